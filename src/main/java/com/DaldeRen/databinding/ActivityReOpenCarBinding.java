/*
 * Gives typed access to the views of the activity_re_open_car layout, so callers do not have to
 * look up each view by ID themselves. Callers either use inflate, which builds the layout and then
 * passes its root to bind, or call bind on a view tree inflated elsewhere. bind checks each
 * required child in a fixed order and constructs the binding only after every check succeeds. The
 * first view that cannot be found ends the search and becomes a NullPointerException naming that
 * view's ID. Every field is set once in the private constructor and does not change afterwards.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;
import com.DaldeRen.journey.CircularProgressBar;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Each public field holds a non-null view once an instance exists, because bind only reaches the
 * constructor after every lookup has returned a view.
 */
public final class ActivityReOpenCarBinding implements ViewBinding {
  /**
   * The layout's top view, reachable only through getRoot; main refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final ConstraintLayout constMsg;

  @NonNull
  public final ImageView imgCircle;

  @NonNull
  public final ImageView imgLockUnlock;

  @NonNull
  public final ConstraintLayout layoutOpenCar;

  /**
   * main is the root itself rather than a separate child, as bind shows.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ConstraintLayout mainCnt;

  @NonNull
  public final RelativeLayout rlLockUnlock;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final AppCompatTextView txtMsg;

  @NonNull
  public final AppCompatTextView txtMsgReady;

  @NonNull
  public final TextView txtWaitLiberkee;

  private ActivityReOpenCarBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CircularProgressBar circularProgressBar, @NonNull ConstraintLayout constMsg,
      @NonNull ImageView imgCircle, @NonNull ImageView imgLockUnlock,
      @NonNull ConstraintLayout layoutOpenCar, @NonNull ConstraintLayout main,
      @NonNull ConstraintLayout mainCnt, @NonNull RelativeLayout rlLockUnlock,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull AppCompatTextView txtMsg,
      @NonNull AppCompatTextView txtMsgReady, @NonNull TextView txtWaitLiberkee) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.circularProgressBar = circularProgressBar;
    this.constMsg = constMsg;
    this.imgCircle = imgCircle;
    this.imgLockUnlock = imgLockUnlock;
    this.layoutOpenCar = layoutOpenCar;
    this.main = main;
    this.mainCnt = mainCnt;
    this.rlLockUnlock = rlLockUnlock;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtMsg = txtMsg;
    this.txtMsgReady = txtMsgReady;
    this.txtWaitLiberkee = txtWaitLiberkee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReOpenCarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container until something
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReOpenCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, and attaching is done by the addView below instead. A given
    // parent still lets the inflater build layout parameters for root. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_re_open_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReOpenCarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID still set.
    int id;
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches the root's descendants and returns null when none has this ID.
      // The result type is inferred from the variable, so a view of another class fails with
      // ClassCastException rather than returning null.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.constMsg;
      ConstraintLayout constMsg = ViewBindings.findChildViewById(rootView, id);
      if (constMsg == null) {
        break missingId;
      }

      id = R.id.imgCircle;
      ImageView imgCircle = ViewBindings.findChildViewById(rootView, id);
      if (imgCircle == null) {
        break missingId;
      }

      id = R.id.imgLockUnlock;
      ImageView imgLockUnlock = ViewBindings.findChildViewById(rootView, id);
      if (imgLockUnlock == null) {
        break missingId;
      }

      id = R.id.layoutOpenCar;
      ConstraintLayout layoutOpenCar = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenCar == null) {
        break missingId;
      }

      // main is not looked up, because findChildViewById searches only below the root; the root is
      // cast instead. A root that is not a ConstraintLayout throws ClassCastException here, and
      // the later lookups never run.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.mainCnt;
      ConstraintLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
        break missingId;
      }

      id = R.id.rlLockUnlock;
      RelativeLayout rlLockUnlock = ViewBindings.findChildViewById(rootView, id);
      if (rlLockUnlock == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      AppCompatTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txtMsgReady;
      AppCompatTextView txtMsgReady = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgReady == null) {
        break missingId;
      }

      id = R.id.txtWaitLiberkee;
      TextView txtWaitLiberkee = ViewBindings.findChildViewById(rootView, id);
      if (txtWaitLiberkee == null) {
        break missingId;
      }

      // This line is reached only when all thirteen lookups found a view. The root object is
      // passed twice, once as rootView and once as main.
      return new ActivityReOpenCarBinding((ConstraintLayout) rootView, appBar,
          circularProgressBar, constMsg, imgCircle, imgLockUnlock, layoutOpenCar, main, mainCnt,
          rlLockUnlock, toolbar, toolbarTitle, txtMsg, txtMsgReady, txtWaitLiberkee);
    }
    // getResourceName returns package:type/entry. A missing appBar therefore reads "Missing
    // required view with ID: com.DaldeRen:id/appBar".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order is reported, even when later views are absent as
    // well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
