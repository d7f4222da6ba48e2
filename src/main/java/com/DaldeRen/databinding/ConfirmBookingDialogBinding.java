/*
 * Inflates the confirm_booking_dialog layout, or wraps an existing copy, and exposes its required
 * views as typed final fields. The inflate overloads inflate without attaching, optionally add the
 * result to a parent, then hand it to bind. bind resolves each id in order and either throws
 * naming the first missing one or builds the instance. The root must be a ConstraintLayout.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class ConfirmBookingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnoK;

  @NonNull
  public final TextView email1;

  @NonNull
  public final TextView email2;

  @NonNull
  public final ImageView icTick;

  @NonNull
  public final TextView thankYou;

  @NonNull
  public final TextView txtYeah;

  @NonNull
  public final TextView txtalldetailwillbe;

  @NonNull
  public final TextView txtbookingdone;

  @NonNull
  public final TextView txtbookingid;

  /**
   * Typed as plain View, so any view class with this id is accepted; callers get only View methods
   * without a cast.
   */
  @NonNull
  public final View view;

  private ConfirmBookingDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnoK,
      @NonNull TextView email1, @NonNull TextView email2, @NonNull ImageView icTick,
      @NonNull TextView thankYou, @NonNull TextView txtYeah, @NonNull TextView txtalldetailwillbe,
      @NonNull TextView txtbookingdone, @NonNull TextView txtbookingid, @NonNull View view) {
    this.rootView = rootView;
    this.btnoK = btnoK;
    this.email1 = email1;
    this.email2 = email2;
    this.icTick = icTick;
    this.thankYou = thankYou;
    this.txtYeah = txtYeah;
    this.txtalldetailwillbe = txtalldetailwillbe;
    this.txtbookingdone = txtbookingdone;
    this.txtbookingid = txtbookingid;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmBookingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmBookingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters. Attaching happens in the next step, so
    // bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.confirm_booking_dialog, parent, false);
    // A true flag with a null parent fails on addView, so the one-argument overload always passes
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmBookingDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a break, id holds the first missing view's id, checked in the order btnoK through view.
    // The throw after the block is reached only in that case.
    missingId: {
      id = R.id.btnoK;
      Button btnoK = ViewBindings.findChildViewById(rootView, id);
      if (btnoK == null) {
        break missingId;
      }

      id = R.id.email1;
      TextView email1 = ViewBindings.findChildViewById(rootView, id);
      if (email1 == null) {
        break missingId;
      }

      id = R.id.email2;
      TextView email2 = ViewBindings.findChildViewById(rootView, id);
      if (email2 == null) {
        break missingId;
      }

      id = R.id.icTick;
      ImageView icTick = ViewBindings.findChildViewById(rootView, id);
      if (icTick == null) {
        break missingId;
      }

      // The layout id thank_you becomes the field thankYou; the lookup depends only on the R.id
      // constant.
      id = R.id.thank_you;
      TextView thankYou = ViewBindings.findChildViewById(rootView, id);
      if (thankYou == null) {
        break missingId;
      }

      id = R.id.txtYeah;
      TextView txtYeah = ViewBindings.findChildViewById(rootView, id);
      if (txtYeah == null) {
        break missingId;
      }

      id = R.id.txtalldetailwillbe;
      TextView txtalldetailwillbe = ViewBindings.findChildViewById(rootView, id);
      if (txtalldetailwillbe == null) {
        break missingId;
      }

      id = R.id.txtbookingdone;
      TextView txtbookingdone = ViewBindings.findChildViewById(rootView, id);
      if (txtbookingdone == null) {
        break missingId;
      }

      id = R.id.txtbookingid;
      TextView txtbookingid = ViewBindings.findChildViewById(rootView, id);
      if (txtbookingid == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Every child was found by now, but a root that is not a ConstraintLayout still fails this
      // cast with ClassCastException.
      return new ConfirmBookingDialogBinding((ConstraintLayout) rootView, btnoK, email1, email2,
          icTick, thankYou, txtYeah, txtalldetailwillbe, txtbookingdone, txtbookingid, view);
    }
    // Converts the stored numeric id to its resource name so the exception text identifies which
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
