/*
 * Binds a layout whose root is itself a CheckedTextView. bind does no child lookups: it
 * null-checks the root and exposes that same view both through getRoot and as text1.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.DaldeRen.R;

public final class SpinnerItemAuthorisedDriverBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text1;

  private SpinnerItemAuthorisedDriverBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemAuthorisedDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemAuthorisedDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the root joins parent only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.spinner_item_authorised_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemAuthorisedDriverBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts and yield a binding whose fields are
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 and rootView are one object; the cast throws ClassCastException if the layout root is
    // another view type.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new SpinnerItemAuthorisedDriverBinding((CheckedTextView) rootView, text1);
  }
}
