/*
 * Binds the row_authorozed_drivers layout, whose root is a LinearLayout. bind looks up seven child
 * views by id, one of them a RoundImageview, and stores them with the root. llView is not looked
 * up; it is the root itself, so llView and getRoot return the same object. The first absent id
 * ends bind with a NullPointerException that names it.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;
import com.DaldeRen.model.RoundImageview;

public final class RowAuthorozedDriversBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RoundImageview, so the view under R.id.imageView must be of that class; otherwise
   * assigning the lookup result throws ClassCastException.
   */
  @NonNull
  public final RoundImageview imageView;

  @NonNull
  public final ImageView imgApproved;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Same object as rootView; bind takes it from the root rather than finding it by id.
   */
  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final TextView txtApproved;

  @NonNull
  public final TextView txtDriver;

  @NonNull
  public final TextView txtMail;

  @NonNull
  public final TextView txtPhone;

  private RowAuthorozedDriversBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageview imageView, @NonNull ImageView imgApproved,
      @NonNull ImageView ivArrow, @NonNull LinearLayout llView, @NonNull TextView txtApproved,
      @NonNull TextView txtDriver, @NonNull TextView txtMail, @NonNull TextView txtPhone) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imgApproved = imgApproved;
    this.ivArrow = ivArrow;
    this.llView = llView;
    this.txtApproved = txtApproved;
    this.txtDriver = txtDriver;
    this.txtMail = txtMail;
    this.txtPhone = txtPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the returned root is attached nowhere.
   */
  @NonNull
  public static RowAuthorozedDriversBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAuthorozedDriversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated row, not the parent, is passed to bind. When
    // attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.row_authorozed_drivers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAuthorozedDriversBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.imageView;
      RoundImageview imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgApproved;
      ImageView imgApproved = ViewBindings.findChildViewById(rootView, id);
      if (imgApproved == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The root is used directly here, with no lookup or null check, so llView can never be the
      // cause of the exception below.
      LinearLayout llView = (LinearLayout) rootView;

      id = R.id.txtApproved;
      TextView txtApproved = ViewBindings.findChildViewById(rootView, id);
      if (txtApproved == null) {
        break missingId;
      }

      id = R.id.txtDriver;
      TextView txtDriver = ViewBindings.findChildViewById(rootView, id);
      if (txtDriver == null) {
        break missingId;
      }

      id = R.id.txtMail;
      TextView txtMail = ViewBindings.findChildViewById(rootView, id);
      if (txtMail == null) {
        break missingId;
      }

      id = R.id.txtPhone;
      TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      return new RowAuthorozedDriversBinding((LinearLayout) rootView, imageView, imgApproved,
          ivArrow, llView, txtApproved, txtDriver, txtMail, txtPhone);
    }
    // Turns the failing id into its package:id/entry name, for example package:id/txtMail if only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
