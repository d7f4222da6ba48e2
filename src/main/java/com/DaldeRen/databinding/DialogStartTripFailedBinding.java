/*
 * Binds the views of the R.layout.dialog_start_trip_failed layout, whose root is a LinearLayout,
 * to typed fields. inflate builds the tree and calls bind, which looks up each required child.
 * bind either returns a complete binding or throws with the name of the first missing id.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class DialogStartTripFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCall;

  /**
   * Declared as TextView, unlike the AppCompatButton field above, so the view under this id may be
   * any TextView, including a Button subclass.
   */
  @NonNull
  public final TextView btnOk;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout lltitle;

  @NonNull
  public final AppCompatTextView txtMsg;

  @NonNull
  public final AppCompatTextView txtTitleEndTrip;

  /**
   * Reached only from bind, with every argument already checked for null.
   */
  private DialogStartTripFailedBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCall, @NonNull TextView btnOk, @NonNull LinearLayout llButtons,
      @NonNull LinearLayout lltitle, @NonNull AppCompatTextView txtMsg,
      @NonNull AppCompatTextView txtTitleEndTrip) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnOk = btnOk;
    this.llButtons = llButtons;
    this.lltitle = lltitle;
    this.txtMsg = txtMsg;
    this.txtTitleEndTrip = txtTitleEndTrip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStartTripFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent; the root is added after inflation, so bind
   * still receives the root rather than the parent.
   */
  @NonNull
  public static DialogStartTripFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_start_trip_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStartTripFailedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null, leaving id set to that view's
    // resource id for the error path below.
    missingId: {
      id = R.id.btnCall;
      AppCompatButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnOk;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.lltitle;
      LinearLayout lltitle = ViewBindings.findChildViewById(rootView, id);
      if (lltitle == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      AppCompatTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txtTitleEndTrip;
      AppCompatTextView txtTitleEndTrip = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleEndTrip == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a root of another type passes every lookup and then fails
      // this cast.
      return new DialogStartTripFailedBinding((LinearLayout) rootView, btnCall, btnOk, llButtons,
          lltitle, txtMsg, txtTitleEndTrip);
    }
    // getResourceName gives the full package:type/entry name of the missing id, which is easier to
    // read in a crash report than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
