/*
 * Binds the spinner_test_dropdown layout: a LinearLayout root with an AppCompatTextView under id
 * txtSpn. inflate hands the freshly built root to bind, which returns the binding or throws a
 * NullPointerException naming the missing id.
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

public final class SpinnerTestDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtSpn;

  private SpinnerTestDropdownBinding(@NonNull LinearLayout rootView,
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
  public static SpinnerTestDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerTestDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the root unattached while still letting parent supply layout params; attaching
    // happens below only on request and requires parent to be non-null.
    View root = inflater.inflate(R.layout.spinner_test_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerTestDropdownBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.txtSpn;
      // The lookup searches below rootView; null means no view with this id was found there.
      AppCompatTextView txtSpn = ViewBindings.findChildViewById(rootView, id);
      if (txtSpn == null) {
        break missingId;
      }

      // Even with txtSpn present, a root that is not a LinearLayout throws ClassCastException at
      // this cast.
      return new SpinnerTestDropdownBinding((LinearLayout) rootView, txtSpn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
