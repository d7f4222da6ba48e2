/*
 * Binds the success dialog layout to typed references to its FrameLayout root and four child
 * views, so callers reach them without repeated id lookups. Both inflate overloads turn the layout
 * resource into a view tree and hand it to bind. bind can also be called directly on a tree
 * inflated elsewhere. It checks every child by id and throws before any instance exists if one is
 * absent.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class LayoutSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView labelThanks2;

  @NonNull
  public final LinearLayout layoutExtendeReduceCost;

  @NonNull
  public final TextView txtOk;

  @NonNull
  public final TextView txtSuccessMsg;

  /**
   * Private, so every instance comes from bind, which has already confirmed that none of these
   * four views is null.
   */
  private LayoutSuccessDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView labelThanks2, @NonNull LinearLayout layoutExtendeReduceCost,
      @NonNull TextView txtOk, @NonNull TextView txtSuccessMsg) {
    this.rootView = rootView;
    this.labelThanks2 = labelThanks2;
    this.layoutExtendeReduceCost = layoutExtendeReduceCost;
    this.txtOk = txtOk;
    this.txtSuccessMsg = txtSuccessMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here because attachment is forced off. The
    // explicit addView below is therefore the only way the root joins the parent.
    View root = inflater.inflate(R.layout.layout_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSuccessDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.labelThanks2;
      TextView labelThanks2 = ViewBindings.findChildViewById(rootView, id);
      if (labelThanks2 == null) {
        break missingId;
      }

      id = R.id.layoutExtendeReduceCost;
      LinearLayout layoutExtendeReduceCost = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtendeReduceCost == null) {
        break missingId;
      }

      id = R.id.txtOk;
      TextView txtOk = ViewBindings.findChildViewById(rootView, id);
      if (txtOk == null) {
        break missingId;
      }

      id = R.id.txtSuccessMsg;
      TextView txtSuccessMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtSuccessMsg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout, even when all
      // four children were found.
      return new LayoutSuccessDialogBinding((FrameLayout) rootView, labelThanks2,
          layoutExtendeReduceCost, txtOk, txtSuccessMsg);
    }
    // Reached only through a break, when id still holds the id whose lookup returned null. A tree
    // lacking txtOk reports txtOk's resource name, not labelThanks2 or txtSuccessMsg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
