/*
 * Binds the dialog_layout_pop_up_booking layout, whose root is a ScrollView, to eight public final
 * fields: a ProgressBar, two ImageViews, a RelativeLayout and four TextViews. Both inflate
 * overloads produce the tree and delegate to bind. bind checks the children in declaration order
 * and returns an instance only when all eight exist. The first missing id is turned into a
 * resource name and thrown.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class DialogLayoutPopUpBookingBinding implements ViewBinding {
  /**
   * getRoot returns this typed as ScrollView, and bind only succeeds if the root really is one.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Filled from the id idp_prog in bind, so renaming that id in the layout changes which view this
   * field refers to.
   */
  @NonNull
  public final ProgressBar idpProg;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final TextView txtBTitle;

  @NonNull
  public final TextView txtDismiss;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtTitle;

  private DialogLayoutPopUpBookingBinding(@NonNull ScrollView rootView,
      @NonNull ProgressBar idpProg, @NonNull ImageView ivBanner, @NonNull ImageView ivDismiss,
      @NonNull RelativeLayout rlBanner, @NonNull TextView txtBTitle, @NonNull TextView txtDismiss,
      @NonNull TextView txtMessage, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.idpProg = idpProg;
    this.ivBanner = ivBanner;
    this.ivDismiss = ivDismiss;
    this.rlBanner = rlBanner;
    this.txtBTitle = txtBTitle;
    this.txtDismiss = txtDismiss;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutPopUpBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: no parent, no layout params from a container, nothing
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutPopUpBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout root as the return value, which bind needs.
    // Parent is passed only for layout params.
    View root = inflater.inflate(R.layout.dialog_layout_pop_up_booking, parent, false);
    // With attachToParent true, a null parent throws a NullPointerException on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutPopUpBookingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block gives all eight null checks a single exit to the throw after it, and only
    // the constructor call returns normally.
    missingId: {
      id = R.id.idp_prog;
      ProgressBar idpProg = ViewBindings.findChildViewById(rootView, id);
      // Null means no view with id idp_prog exists under rootView. Breaking here reports it first.
      if (idpProg == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ivDismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.rlBanner;
      RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.txtBTitle;
      TextView txtBTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBTitle == null) {
        break missingId;
      }

      id = R.id.txtDismiss;
      TextView txtDismiss = ViewBindings.findChildViewById(rootView, id);
      if (txtDismiss == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The ScrollView cast runs only after every child is found, so a wrong root type fails with
      // ClassCastException only in that case.
      return new DialogLayoutPopUpBookingBinding((ScrollView) rootView, idpProg, ivBanner, ivDismiss,
          rlBanner, txtBTitle, txtDismiss, txtMessage, txtTitle);
    }
    // For example, if rlBanner is absent, the first three lookups pass, id remains R.id.rlBanner,
    // txtBTitle through txtTitle are never searched, and the message ends in id/rlBanner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
