/*
 * Binds the item_spinner_selected layout: a ConstraintLayout root with a Guideline and two text
 * views, txtCountryName and txtcountryCode. bind is the only path to the constructor and requires
 * all three children, the Guideline included, even though a Guideline is a ConstraintLayout helper
 * rather than a visible widget. inflate wraps LayoutInflater and then calls bind on the result.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class ItemSpinnerSelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView txtCountryName;

  /**
   * Note the lowercase c: txtcountryCode and txtCountryName are distinct IDs, and mixing them up
   * picks the other view.
   */
  @NonNull
  public final AppCompatTextView txtcountryCode;

  private ItemSpinnerSelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull AppCompatTextView txtCountryName,
      @NonNull AppCompatTextView txtcountryCode) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.txtCountryName = txtCountryName;
    this.txtcountryCode = txtcountryCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller owns attaching the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_spinner_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerSelectedBinding bind(@NonNull View rootView) {

    int id;
    // Checks guideline, txtCountryName, then txtcountryCode; the first that is missing is named in
    // the exception, so a layout lacking only guideline fails on guideline before either text view
    // is searched.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.txtCountryName;
      AppCompatTextView txtCountryName = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryName == null) {
        break missingId;
      }

      id = R.id.txtcountryCode;
      AppCompatTextView txtcountryCode = ViewBindings.findChildViewById(rootView, id);
      if (txtcountryCode == null) {
        break missingId;
      }

      return new ItemSpinnerSelectedBinding((ConstraintLayout) rootView, guideline, txtCountryName,
          txtcountryCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
