/*
 * Binds the loading dialog layout to typed references to its RelativeLayout root, a LinearLayout,
 * a GIFView and a ProgressBar. The inflate overloads build the view tree from the layout resource
 * and pass it to bind. bind looks up each child by id and throws, naming the first id not found,
 * rather than return a partly filled binding.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;
import com.DaldeRen.model.GIFView;

public final class LoadingDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final GIFView progressBar;

  @NonNull
  public final ProgressBar progressBar1;

  /**
   * Private, so instances come only from bind after all three children were found non-null.
   */
  private LoadingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout parentLayout, @NonNull GIFView progressBar,
      @NonNull ProgressBar progressBar1) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.progressBar = progressBar;
    this.progressBar1 = progressBar1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment to the parent is never done by the inflater. It happens only through the addView
    // below when attachToParent is true, and bind then works on the inflated root.
    View root = inflater.inflate(R.layout.loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.parentLayout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // findChildViewById is generic, so the target type here decides the cast. If the view with
      // this id is not a GIFView, a ClassCastException is thrown at this line instead of the
      // missing-view exception.
      GIFView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the tree passed to bind is not a
      // RelativeLayout, even when every child was found.
      return new LoadingDialogBinding((RelativeLayout) rootView, parentLayout, progressBar,
          progressBar1);
    }
    // Reached only by a break, with id still set to the lookup that returned null. If progressBar1
    // is absent, its resource name is reported even though parentLayout and progressBar were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
