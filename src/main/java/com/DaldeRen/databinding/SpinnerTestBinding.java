/*
 * Binds the spinner_test layout: a LinearLayout root holding one AppCompatTextView with id txtSpn.
 * inflate builds the tree, and bind returns the binding or throws when txtSpn is absent.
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

public final class SpinnerTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtSpn;

  private SpinnerTestBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView txtSpn) {
    this.rootView = rootView;
    this.txtSpn = txtSpn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. The view joins it through addView, which
    // needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.spinner_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.txtSpn;
      // The generic lookup takes its type from this assignment, so a view with this id that is not
      // an AppCompatTextView fails with ClassCastException, not the missing-view error.
      AppCompatTextView txtSpn = ViewBindings.findChildViewById(rootView, id);
      if (txtSpn == null) {
        break missingId;
      }

      return new SpinnerTestBinding((LinearLayout) rootView, txtSpn);
    }
    // Reachable only through the break above, so id is R.id.txtSpn and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
