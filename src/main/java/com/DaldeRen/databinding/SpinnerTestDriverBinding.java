/*
 * Binds the spinner_test_driver layout, which must have a LinearLayout root with an
 * AppCompatTextView under id txtSpn. inflate produces the tree, and bind either wraps the two
 * views or throws if txtSpn cannot be found.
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

public final class SpinnerTestDriverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtSpn;

  private SpinnerTestDriverBinding(@NonNull LinearLayout rootView,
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
  public static SpinnerTestDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerTestDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves the root detached, with parent used only for layout params. The root is
    // added afterwards when attachToParent is true, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.spinner_test_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerTestDriverBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.txtSpn;
      // A view under this id of another type throws ClassCastException at this assignment instead
      // of breaking out.
      AppCompatTextView txtSpn = ViewBindings.findChildViewById(rootView, id);
      if (txtSpn == null) {
        break missingId;
      }

      return new SpinnerTestDriverBinding((LinearLayout) rootView, txtSpn);
    }
    // The only lookup is txtSpn, so any failure reported here names R.id.txtSpn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
