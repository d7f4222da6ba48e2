/*
 * Binds the dialog_layout_add_card layout, whose root is a LinearLayout holding two LinearLayout
 * containers and three TextViews, to typed public fields. Either inflate overload builds the tree
 * and calls bind. bind finds the five children in a fixed order and builds the instance only when
 * none is missing. A missing child ends the search and raises a NullPointerException carrying that
 * child's resource name.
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

public final class DialogLayoutAddCardBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutratingplaystore;

  @NonNull
  public final LinearLayout ratingOptions;

  @NonNull
  public final TextView tvAddACard;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView txtMsg;

  private DialogLayoutAddCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutratingplaystore, @NonNull LinearLayout ratingOptions,
      @NonNull TextView tvAddACard, @NonNull TextView tvSkip, @NonNull TextView txtMsg) {
    this.rootView = rootView;
    this.layoutratingplaystore = layoutratingplaystore;
    this.ratingOptions = ratingOptions;
    this.tvAddACard = tvAddACard;
    this.tvSkip = tvSkip;
    this.txtMsg = txtMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the layout's own root, which bind
    // needs. Passing parent still lets it supply layout params.
    View root = inflater.inflate(R.layout.dialog_layout_add_card, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutAddCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layoutratingplaystore;
      LinearLayout layoutratingplaystore = ViewBindings.findChildViewById(rootView, id);
      // Null here means no view with this id exists below rootView.
      if (layoutratingplaystore == null) {
        break missingId;
      }

      id = R.id.ratingOptions;
      LinearLayout ratingOptions = ViewBindings.findChildViewById(rootView, id);
      if (ratingOptions == null) {
        break missingId;
      }

      id = R.id.tvAddACard;
      TextView tvAddACard = ViewBindings.findChildViewById(rootView, id);
      if (tvAddACard == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type surfaces as ClassCastException only when
      // all five children exist.
      return new DialogLayoutAddCardBinding((LinearLayout) rootView, layoutratingplaystore,
          ratingOptions, tvAddACard, tvSkip, txtMsg);
    }
    // The id left from the failing step is turned into a resource name. For example, a missing
    // tvSkip gives a message ending in id/tvSkip, and the check for txtMsg is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
