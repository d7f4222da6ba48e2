/*
 * Binds the spinner_go_rewards_point_dropdown layout. inflate creates the tree, and bind checks
 * that txtSpnCurrency, txtSpnPoint and view exist under a LinearLayout root, in that order, before
 * wrapping them. A missing view stops the lookups at once and ends in a NullPointerException that
 * names its resource.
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

public final class SpinnerGoRewardsPointDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtSpnCurrency;

  @NonNull
  public final AppCompatTextView txtSpnPoint;

  /**
   * Typed only as View, so any widget with this id satisfies bind; callers that need a subtype
   * must cast it themselves.
   */
  @NonNull
  public final View view;

  private SpinnerGoRewardsPointDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtSpnCurrency, @NonNull AppCompatTextView txtSpnPoint,
      @NonNull View view) {
    this.rootView = rootView;
    this.txtSpnCurrency = txtSpnCurrency;
    this.txtSpnPoint = txtSpnPoint;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerGoRewardsPointDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added to parent only when attachToParent is set, so a true
   * flag needs a non-null parent.
   */
  @NonNull
  public static SpinnerGoRewardsPointDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_go_rewards_point_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerGoRewardsPointDropdownBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.txtSpnCurrency;
      AppCompatTextView txtSpnCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtSpnCurrency == null) {
        break missingId;
      }

      id = R.id.txtSpnPoint;
      AppCompatTextView txtSpnPoint = ViewBindings.findChildViewById(rootView, id);
      if (txtSpnPoint == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, even when
      // every child was found.
      return new SpinnerGoRewardsPointDropdownBinding((LinearLayout) rootView, txtSpnCurrency,
          txtSpnPoint, view);
    }
    // For example, if txtSpnCurrency is found but txtSpnPoint is not, id still holds
    // R.id.txtSpnPoint here, and getResourceName turns it into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
