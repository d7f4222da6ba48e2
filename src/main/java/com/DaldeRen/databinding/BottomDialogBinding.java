/*
 * Binds the bottom_dialog layout, whose root is a ConstraintLayout, to ten typed child-view
 * fields. inflate always goes through bind, so an instance exists only when every listed id is
 * found beneath the root. Lookups run in a fixed order and stop at the first miss, which a
 * NullPointerException reports by resource name. Callers get the root through getRoot and the
 * children through the public final fields.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class BottomDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCancelForDialog;

  @NonNull
  public final CardView btnGoToSetting;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final CardView dot1;

  @NonNull
  public final CardView dot2;

  @NonNull
  public final ImageView imgPin;

  @NonNull
  public final TextView point1;

  @NonNull
  public final TextView point2;

  @NonNull
  public final TextView txtAllowFor;

  @NonNull
  public final TextView txtHeader;

  /**
   * Private, and reached only from bind after each lookup has returned non-null.
   */
  private BottomDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCancelForDialog, @NonNull CardView btnGoToSetting,
      @NonNull TextView btnText, @NonNull CardView dot1, @NonNull CardView dot2,
      @NonNull ImageView imgPin, @NonNull TextView point1, @NonNull TextView point2,
      @NonNull TextView txtAllowFor, @NonNull TextView txtHeader) {
    this.rootView = rootView;
    this.btnCancelForDialog = btnCancelForDialog;
    this.btnGoToSetting = btnGoToSetting;
    this.btnText = btnText;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.imgPin = imgPin;
    this.point1 = point1;
    this.point2 = point2;
    this.txtAllowFor = txtAllowFor;
    this.txtHeader = txtHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller must place getRoot somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. This way bind always receives the
    // layout root itself, not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.bottom_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null here. Passing null with attachToParent true throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Order matters only for reporting. If dot1 is present but dot2 is absent, id last holds
    // R.id.dot2, the lookups for imgPin through txtHeader never run, and dot2 is the name in the
    // exception.
    missingId: {
      id = R.id.btnCancelForDialog;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // if none carries the id.
      ImageView btnCancelForDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelForDialog == null) {
        break missingId;
      }

      id = R.id.btnGoToSetting;
      CardView btnGoToSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToSetting == null) {
        break missingId;
      }

      id = R.id.btnText;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.dot1;
      CardView dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      CardView dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.imgPin;
      ImageView imgPin = ViewBindings.findChildViewById(rootView, id);
      if (imgPin == null) {
        break missingId;
      }

      id = R.id.point1;
      TextView point1 = ViewBindings.findChildViewById(rootView, id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point2;
      TextView point2 = ViewBindings.findChildViewById(rootView, id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.txtAllowFor;
      TextView txtAllowFor = ViewBindings.findChildViewById(rootView, id);
      if (txtAllowFor == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a ConstraintLayout, even though all ten
      // children were found.
      return new BottomDialogBinding((ConstraintLayout) rootView, btnCancelForDialog,
          btnGoToSetting, btnText, dot1, dot2, imgPin, point1, point2, txtAllowFor, txtHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
