/*
 * Wraps an inflated dialog_holding layout and holds its ConstraintLayout root plus four child
 * views, an image and three text views, as final fields. Both inflate overloads build the view
 * tree and pass it to bind. bind looks up each child by id in a fixed order and creates an
 * instance only when all four are found. Otherwise it throws, naming the first id it could not
 * find.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class DialogHoldingBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as ConstraintLayout rather
   * than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgLogo;

  @NonNull
  public final AppCompatTextView lblPleaseWait;

  @NonNull
  public final AppCompatTextView txtMsg;

  @NonNull
  public final AppCompatTextView txtPleaseWait;

  private DialogHoldingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgLogo, @NonNull AppCompatTextView lblPleaseWait,
      @NonNull AppCompatTextView txtMsg, @NonNull AppCompatTextView txtPleaseWait) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.lblPleaseWait = lblPleaseWait;
    this.txtMsg = txtMsg;
    this.txtPleaseWait = txtPleaseWait;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHoldingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHoldingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, because passing true would make
    // inflate return the parent instead of the layout root that bind needs. Parent is still passed
    // so the root gets layout params from it.
    View root = inflater.inflate(R.layout.dialog_holding, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHoldingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgLogo;
      AppCompatImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      // Null means the id was not found below rootView. Breaking out leaves id as R.id.imgLogo so
      // the throw below can name it.
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.lblPleaseWait;
      AppCompatTextView lblPleaseWait = ViewBindings.findChildViewById(rootView, id);
      if (lblPleaseWait == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      AppCompatTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txtPleaseWait;
      AppCompatTextView txtPleaseWait = ViewBindings.findChildViewById(rootView, id);
      if (txtPleaseWait == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a missing child is reported before a
      // root that is not a ConstraintLayout fails with ClassCastException.
      return new DialogHoldingBinding((ConstraintLayout) rootView, imgLogo, lblPleaseWait, txtMsg,
          txtPleaseWait);
    }
    // Reached only through a break. For example, if txtMsg is missing, id still holds R.id.txtMsg
    // and the message ends with a resource name such as ...:id/txtMsg. Lookups after the first
    // failure never run, so only one missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
