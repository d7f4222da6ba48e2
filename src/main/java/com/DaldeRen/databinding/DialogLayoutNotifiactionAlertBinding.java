/*
 * Binds the dialog_layout_notifiaction_alert layout, a LinearLayout root with two LinearLayouts,
 * four TextViews and one untyped view, to public final fields. The inflate overloads create the
 * tree and forward it to bind. bind resolves the seven children one after another and builds the
 * instance only if all are found. Otherwise it throws naming the first id that is missing, and no
 * later child is looked up.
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

public final class DialogLayoutNotifiactionAlertBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutratingplaystore;

  @NonNull
  public final LinearLayout ratingOptions;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOK;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtTitle;

  /**
   * Declared as View, so whatever view class sits at this id is accepted.
   */
  @NonNull
  public final View view1;

  private DialogLayoutNotifiactionAlertBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutratingplaystore, @NonNull LinearLayout ratingOptions,
      @NonNull TextView tvCancel, @NonNull TextView tvOK, @NonNull TextView txtMsg,
      @NonNull TextView txtTitle, @NonNull View view1) {
    this.rootView = rootView;
    this.layoutratingplaystore = layoutratingplaystore;
    this.ratingOptions = ratingOptions;
    this.tvCancel = tvCancel;
    this.tvOK = tvOK;
    this.txtMsg = txtMsg;
    this.txtTitle = txtTitle;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutNotifiactionAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so nothing is attached and no parent layout
    // params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutNotifiactionAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the returned view is the layout root passed to bind, and attaching
    // is left to the next step.
    View root = inflater.inflate(R.layout.dialog_layout_notifiaction_alert, parent, false);
    // parent must not be null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutNotifiactionAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null check breaks out of this block to the throw below, with id set to the view that
    // failed.
    missingId: {
      id = R.id.layoutratingplaystore;
      LinearLayout layoutratingplaystore = ViewBindings.findChildViewById(rootView, id);
      if (layoutratingplaystore == null) {
        break missingId;
      }

      id = R.id.ratingOptions;
      LinearLayout ratingOptions = ViewBindings.findChildViewById(rootView, id);
      if (ratingOptions == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvOK;
      TextView tvOK = ViewBindings.findChildViewById(rootView, id);
      if (tvOK == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root cast comes after all seven lookups, so a missing child is reported before a
      // non-LinearLayout root would fail.
      return new DialogLayoutNotifiactionAlertBinding((LinearLayout) rootView,
          layoutratingplaystore, ratingOptions, tvCancel, tvOK, txtMsg, txtTitle, view1);
    }
    // For example, if tvCancel is missing, the first two lookups pass, id is R.id.tvCancel, and
    // the exception message ends in id/tvCancel. The lookups for tvOK through view1 never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
