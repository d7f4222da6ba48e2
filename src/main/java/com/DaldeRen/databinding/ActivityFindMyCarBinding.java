/*
 * Gives typed access to the views of the activity_find_my_car layout: an app bar, a Guideline, an
 * inner container, a toolbar and an instruction text. inflate builds the tree and passes its root
 * to bind. bind finds each view by id under that root and either returns a fully set binding or
 * throws for the first id it cannot resolve.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityFindMyCarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The Guideline is a required view like the others: a layout without it makes bind throw, even
   * though a guideline draws nothing.
   */
  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ConstraintLayout mainCnt;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView txtInstruction;

  private ActivityFindMyCarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Guideline guideline4,
      @NonNull ConstraintLayout mainCnt, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView txtInstruction) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.guideline4 = guideline4;
    this.mainCnt = mainCnt;
    this.toolbar = toolbar;
    this.txtInstruction = txtInstruction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindMyCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindMyCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root, which bind needs. The optional
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_find_my_car, parent, false);
    if (attachToParent) {
      // The manual attach needs a non-null parent; a null parent with attachToParent true throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindMyCarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Each lookup first stores its id in id, which is the value reported if the block is left by
      // break.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.mainCnt;
      ConstraintLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtInstruction;
      AppCompatTextView txtInstruction = ViewBindings.findChildViewById(rootView, id);
      if (txtInstruction == null) {
        break missingId;
      }

      // All five lookups succeeded. The cast throws ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new ActivityFindMyCarBinding((ConstraintLayout) rootView, appBarLayout, guideline4,
          mainCnt, toolbar, txtInstruction);
    }
    // The numeric id becomes a package:id/entry name; for example a missing instruction view is
    // reported as id/txtInstruction.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
