/*
 * Holds typed references to the views of the swipe-card layout so callers reach them as fields
 * instead of looking them up by id. An instance comes from inflate, which builds the view tree
 * from the layout resource and hands its root to bind, or from calling bind directly on a tree
 * that already exists. bind looks up each required child by id and calls the private constructor
 * only after all twelve are found, so every public field is non-null for the life of the instance.
 * Fields are final and set once, and getRoot returns the top-level view for attaching to a window
 * or parent.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivitySwipeCardBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it with its concrete ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout btnCancel;

  @NonNull
  public final ImageView goImage;

  @NonNull
  public final ImageView imgCross;

  @NonNull
  public final ConstraintLayout mainCnt;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView strCancel;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCarNumber;

  @NonNull
  public final TextView txtPleaseSwipe;

  @NonNull
  public final TextView txtRemaining;

  @NonNull
  public final TextView txtSeconds;

  /**
   * Private, so the only way in is bind, which has already null-checked every argument.
   */
  private ActivitySwipeCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout btnCancel, @NonNull ImageView goImage, @NonNull ImageView imgCross,
      @NonNull ConstraintLayout mainCnt, @NonNull LinearLayout mainLayout,
      @NonNull TextView strCancel, @NonNull Toolbar toolbar, @NonNull TextView txtCarNumber,
      @NonNull TextView txtPleaseSwipe, @NonNull TextView txtRemaining, @NonNull TextView txtSeconds) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnCancel = btnCancel;
    this.goImage = goImage;
    this.imgCross = imgCross;
    this.mainCnt = mainCnt;
    this.mainLayout = mainLayout;
    this.strCancel = strCancel;
    this.toolbar = toolbar;
    this.txtCarNumber = txtCarNumber;
    this.txtPleaseSwipe = txtPleaseSwipe;
    this.txtRemaining = txtRemaining;
    this.txtSeconds = txtSeconds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwipeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwipeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build the root's layout params from it, while false
    // stops the inflater from attaching; with true it would return the parent, and bind would then
    // receive the wrong view.
    View root = inflater.inflate(R.layout.activity_swipe_card, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps the returned root the layout's own top-level view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwipeCardBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress; a failed lookup leaves the block with id still set,
    // so the error below names the first missing view in lookup order.
    int id;
    // Each failed lookup breaks out of this labeled block and drops to the throw; reaching the
    // return inside means all twelve views were found.
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches the root's descendants and its result type is taken from the
      // local variable, so a view with this id but another class throws ClassCastException here
      // instead of yielding null.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      ConstraintLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.goImage;
      ImageView goImage = ViewBindings.findChildViewById(rootView, id);
      if (goImage == null) {
        break missingId;
      }

      id = R.id.imgCross;
      ImageView imgCross = ViewBindings.findChildViewById(rootView, id);
      if (imgCross == null) {
        break missingId;
      }

      id = R.id.mainCnt;
      ConstraintLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.strCancel;
      TextView strCancel = ViewBindings.findChildViewById(rootView, id);
      if (strCancel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtCarNumber;
      TextView txtCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCarNumber == null) {
        break missingId;
      }

      id = R.id.txtPleaseSwipe;
      TextView txtPleaseSwipe = ViewBindings.findChildViewById(rootView, id);
      if (txtPleaseSwipe == null) {
        break missingId;
      }

      id = R.id.txtRemaining;
      TextView txtRemaining = ViewBindings.findChildViewById(rootView, id);
      if (txtRemaining == null) {
        break missingId;
      }

      id = R.id.txtSeconds;
      TextView txtSeconds = ViewBindings.findChildViewById(rootView, id);
      if (txtSeconds == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a ConstraintLayout; any other root
      // type throws ClassCastException.
      return new ActivitySwipeCardBinding((ConstraintLayout) rootView, appBar, btnCancel, goImage,
          imgCross, mainCnt, mainLayout, strCancel, toolbar, txtCarNumber, txtPleaseSwipe,
          txtRemaining, txtSeconds);
    }
    // getResourceName turns the integer id into its package:type/entry name, so a missing
    // txtSeconds is reported by that name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
