/*
 * Maps the activity_rewards_point_history layout onto typed fields, so callers can reach its views
 * directly. inflate creates the view tree and hands the root to bind, and bind can also be called
 * on a tree inflated elsewhere. bind assigns each ID before looking it up, so the labelled block
 * can exit with the ID of whichever view was missing. It finds eleven descendants and takes main
 * by casting the root itself. An instance exists only if every view was found.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The public fields never change after construction, and none of them is null, because bind only
 * calls the constructor once every lookup has succeeded.
 */
public final class ActivityRewardsPointHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final NestedScrollView layoutNestedScroll;

  @NonNull
  public final AppCompatTextView lblPoint;

  @NonNull
  public final RecyclerView listRewardsHistory;

  /**
   * main is the same object as the root that getRoot returns, not a separate child.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ConstraintLayout mainCnt;

  /**
   * The field is typed as plain View, so callers get no subclass methods without a cast.
   */
  @NonNull
  public final View mainView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final Toolbar toolbarbirthdate;

  @NonNull
  public final AppCompatTextView txtTitle;

  private ActivityRewardsPointHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull NestedScrollView layoutNestedScroll,
      @NonNull AppCompatTextView lblPoint, @NonNull RecyclerView listRewardsHistory,
      @NonNull ConstraintLayout main, @NonNull ConstraintLayout mainCnt, @NonNull View mainView,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView toolbarTitle, @NonNull Toolbar toolbarbirthdate,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.layoutNestedScroll = layoutNestedScroll;
    this.lblPoint = lblPoint;
    this.listRewardsHistory = listRewardsHistory;
    this.main = main;
    this.mainCnt = mainCnt;
    this.mainView = mainView;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarTitle = toolbarTitle;
    this.toolbarbirthdate = toolbarbirthdate;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardsPointHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, so the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardsPointHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the addView below. The parent argument only supplies layout
    // parameters for the inflated root, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_rewards_point_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardsPointHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID still set.
    int id;
    missingId: {
      id = R.id.appBar;
      // findChildViewById returns null when no descendant of rootView has the ID. The generic
      // result is cast to the variable's type, so a view of the wrong class throws
      // ClassCastException here.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.layoutNestedScroll;
      NestedScrollView layoutNestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (layoutNestedScroll == null) {
        break missingId;
      }

      id = R.id.lblPoint;
      AppCompatTextView lblPoint = ViewBindings.findChildViewById(rootView, id);
      if (lblPoint == null) {
        break missingId;
      }

      id = R.id.listRewardsHistory;
      RecyclerView listRewardsHistory = ViewBindings.findChildViewById(rootView, id);
      if (listRewardsHistory == null) {
        break missingId;
      }

      // The root is cast instead of searched for, because findChildViewById does not match the
      // root itself. A root of another class throws ClassCastException at this point, so the
      // lookups after it are skipped.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.mainCnt;
      ConstraintLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
        break missingId;
      }

      id = R.id.mainView;
      View mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbarbirthdate;
      Toolbar toolbarbirthdate = ViewBindings.findChildViewById(rootView, id);
      if (toolbarbirthdate == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // This line runs only after all eleven lookups have succeeded. The same root object fills
      // both the rootView and main parameters.
      return new ActivityRewardsPointHistoryBinding((ConstraintLayout) rootView, appBar,
          layoutNestedScroll, lblPoint, listRewardsHistory, main, mainCnt, mainView, progressBar,
          swipeRefreshLayout, toolbarTitle, toolbarbirthdate, txtTitle);
    }
    // A missing progressBar would read "Missing required view with ID:
    // com.DaldeRen:id/progressBar", as getResourceName returns package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is named, even if others are also missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
