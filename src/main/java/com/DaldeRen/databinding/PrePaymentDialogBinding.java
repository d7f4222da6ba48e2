/*
 * Binds the pre_payment_dialog layout: three TextViews named btnCANCEL, btnOK and prepaymenttxt
 * under a LinearLayout root. inflate builds the tree and hands its root to bind. bind looks up the
 * three views in that order and returns a binding only if all exist; otherwise it throws with the
 * first missing id.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class PrePaymentDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCANCEL;

  @NonNull
  public final TextView btnOK;

  @NonNull
  public final TextView prepaymenttxt;

  private PrePaymentDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCANCEL,
      @NonNull TextView btnOK, @NonNull TextView prepaymenttxt) {
    this.rootView = rootView;
    this.btnCANCEL = btnCANCEL;
    this.btnOK = btnOK;
    this.prepaymenttxt = prepaymenttxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrePaymentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrePaymentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only contributes layout parameters and bind receives the
    // inflated root.
    View root = inflater.inflate(R.layout.pre_payment_dialog, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrePaymentDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks to the throw with id still set to it; for example, if btnOK is absent,
    // the message names btnOK even though btnCANCEL was found.
    missingId: {
      id = R.id.btnCANCEL;
      TextView btnCANCEL = ViewBindings.findChildViewById(rootView, id);
      if (btnCANCEL == null) {
        break missingId;
      }

      id = R.id.btnOK;
      TextView btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.prepaymenttxt;
      TextView prepaymenttxt = ViewBindings.findChildViewById(rootView, id);
      if (prepaymenttxt == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other type throws ClassCastException.
      return new PrePaymentDialogBinding((LinearLayout) rootView, btnCANCEL, btnOK, prepaymenttxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
