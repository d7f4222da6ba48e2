/*
 * Wraps one inflated item_cleanliness_option layout, holding its ConstraintLayout root and the
 * chbOption checkbox so callers reach both without their own lookups. Either inflate overload
 * funnels into bind, which locates the checkbox and throws if it is absent, so every instance
 * holds non-null views.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class ItemCleanlinessOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox chbOption;

  private ItemCleanlinessOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox chbOption) {
    this.rootView = rootView;
    this.chbOption = chbOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCleanlinessOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCleanlinessOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // while the attach itself is done below; attachToParent true with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.item_cleanliness_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCleanlinessOptionBinding bind(@NonNull View rootView) {

    AppCompatCheckBox chbOption = ViewBindings.findChildViewById(rootView, R.id.chbOption);
    // A missing checkbox is reported by its resource name, of the form package:id/chbOption,
    // rather than by returning a half-filled binding.
    if (chbOption == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.chbOption);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemCleanlinessOptionBinding((ConstraintLayout) rootView, chbOption);
  }
}
