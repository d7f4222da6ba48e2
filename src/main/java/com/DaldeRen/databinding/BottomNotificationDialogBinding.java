/*
 * Binds the bottom_notification_dialog layout, turning its ConstraintLayout root and seven
 * required children into non-null public fields. Every instance is built through bind, reached
 * directly or via either inflate overload. Either every lookup succeeds, or a NullPointerException
 * names the first id that was not found.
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

public final class BottomNotificationDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCancelForDialog;

  @NonNull
  public final CardView btnGoToSetting;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final ImageView imgPin;

  @NonNull
  public final TextView txtAllowFor;

  @NonNull
  public final TextView txtHeader;

  /**
   * Typed only as View, so callers must cast before using any subclass behaviour. bind does not
   * check its concrete type.
   */
  @NonNull
  public final View view;

  /**
   * Only bind calls this, after confirming that each argument is non-null.
   */
  private BottomNotificationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCancelForDialog, @NonNull CardView btnGoToSetting,
      @NonNull TextView btnText, @NonNull ImageView imgPin, @NonNull TextView txtAllowFor,
      @NonNull TextView txtHeader, @NonNull View view) {
    this.rootView = rootView;
    this.btnCancelForDialog = btnCancelForDialog;
    this.btnGoToSetting = btnGoToSetting;
    this.btnText = btnText;
    this.imgPin = imgPin;
    this.txtAllowFor = txtAllowFor;
    this.txtHeader = txtHeader;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNotificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached, and its root has no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root, which bind needs.
    // With true it would return the parent, and bind would run against the parent instead of the
    // layout root.
    View root = inflater.inflate(R.layout.bottom_notification_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNotificationDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Reaching the end of this block means all seven views exist. Breaking out leaves id at the
    // lookup that failed: for example, a missing view after six successes reports R.id.view.
    missingId: {
      id = R.id.btnCancelForDialog;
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

      id = R.id.imgPin;
      ImageView imgPin = ViewBindings.findChildViewById(rootView, id);
      if (imgPin == null) {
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new BottomNotificationDialogBinding((ConstraintLayout) rootView, btnCancelForDialog,
          btnGoToSetting, btnText, imgPin, txtAllowFor, txtHeader, view);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
