/*
 * Binds the row_rewards_info layout, a LinearLayoutCompat root that holds a single text view, to a
 * typed object. The inflate methods build the tree and then hand it to bind, which looks up the
 * one child and either returns the binding or throws.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class RowRewardsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView txtInfo;

  private RowRewardsInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView txtInfo) {
    this.rootView = rootView;
    this.txtInfo = txtInfo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRewardsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout_ attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRewardsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the row is added through
    // parent.addView after inflation.
    View root = inflater.inflate(R.layout.row_rewards_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRewardsInfoBinding bind(@NonNull View rootView) {
    // With only one child to find, the id is used directly instead of being tracked across several
    // lookups, and the check runs inline.
    AppCompatTextView txtInfo = ViewBindings.findChildViewById(rootView, R.id.txtInfo);
    if (txtInfo == null) {
      String missingId = rootView.getResources().getResourceName(R.id.txtInfo);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root of the view to be a LinearLayoutCompat; any other type throws
    // ClassCastException here.
    return new RowRewardsInfoBinding((LinearLayoutCompat) rootView, txtInfo);
  }
}
