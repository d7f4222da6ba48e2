/*
 * Binds the spinner_test_without_margin layout, which holds the same single txtSpn text view under
 * a LinearLayout root. inflate creates the tree, and bind either returns the pair of views or
 * throws, naming the missing id.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class SpinnerTestWithoutMarginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtSpn;

  private SpinnerTestWithoutMarginBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtSpn) {
    this.rootView = rootView;
    this.txtSpn = txtSpn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerTestWithoutMarginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerTestWithoutMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; addView below runs only when attachToParent is true, so a
    // null parent is allowed only with false.
    View root = inflater.inflate(R.layout.spinner_test_without_margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerTestWithoutMarginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.txtSpn;
      // Typed by this assignment, so a view with this id that is not an AppCompatTextView throws
      // ClassCastException rather than reaching the missing-view branch.
      AppCompatTextView txtSpn = ViewBindings.findChildViewById(rootView, id);
      if (txtSpn == null) {
        break missingId;
      }

      return new SpinnerTestWithoutMarginBinding((LinearLayout) rootView, txtSpn);
    }
    // The break above is the only way here, so id is R.id.txtSpn and getResourceName gives its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
