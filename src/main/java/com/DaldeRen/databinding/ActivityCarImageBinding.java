/*
 * Binds the views of the activity_car_image layout, whose root is a ConstraintLayout, to typed
 * final fields. inflate creates the tree and hands its root to bind, and bind can also be called
 * directly on an existing root. bind checks nineteen children in a fixed order and either builds
 * the binding with all of them or throws naming the first missing id, so a constructed instance
 * never holds a null field.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityCarImageBinding implements ViewBinding {
  /**
   * Root of the bound tree, readable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final ConstraintLayout consBottomLeft;

  @NonNull
  public final ConstraintLayout consBottomRight;

  @NonNull
  public final ConstraintLayout consTopLeft;

  @NonNull
  public final ConstraintLayout consTopRight;

  @NonNull
  public final ImageView goImage;

  /**
   * A Guideline only positions other views and is not drawn, yet it is bound like any widget, and
   * its absence fails bind in the same way.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final AppCompatImageView imgBackLeft;

  @NonNull
  public final AppCompatImageView imgBackRight;

  @NonNull
  public final AppCompatImageView imgFrontLeft;

  @NonNull
  public final AppCompatImageView imgFrontRight;

  @NonNull
  public final AppCompatTextView lblBackLeft;

  @NonNull
  public final AppCompatTextView lblFrontRight;

  /**
   * Unlike rootView, this one is found by an id lookup under the root rather than by casting the
   * root, so it is a different view from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainCnt;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView txtHeader;

  @NonNull
  public final AppCompatTextView txtMsg;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private ActivityCarImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnSave, @NonNull ConstraintLayout consBottomLeft,
      @NonNull ConstraintLayout consBottomRight, @NonNull ConstraintLayout consTopLeft,
      @NonNull ConstraintLayout consTopRight, @NonNull ImageView goImage,
      @NonNull Guideline guideline3, @NonNull AppCompatImageView imgBackLeft,
      @NonNull AppCompatImageView imgBackRight, @NonNull AppCompatImageView imgFrontLeft,
      @NonNull AppCompatImageView imgFrontRight, @NonNull AppCompatTextView lblBackLeft,
      @NonNull AppCompatTextView lblFrontRight, @NonNull ConstraintLayout mainCnt,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView txtHeader,
      @NonNull AppCompatTextView txtMsg) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.consBottomLeft = consBottomLeft;
    this.consBottomRight = consBottomRight;
    this.consTopLeft = consTopLeft;
    this.consTopRight = consTopRight;
    this.goImage = goImage;
    this.guideline3 = guideline3;
    this.imgBackLeft = imgBackLeft;
    this.imgBackRight = imgBackRight;
    this.imgFrontLeft = imgFrontLeft;
    this.imgFrontRight = imgFrontRight;
    this.lblBackLeft = lblBackLeft;
    this.lblFrontRight = lblFrontRight;
    this.mainCnt = mainCnt;
    this.toolbar = toolbar;
    this.txtHeader = txtHeader;
    this.txtMsg = txtMsg;
  }

  /**
   * Narrowed return type lets callers use the root as a ConstraintLayout without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout_ attributes have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root for bind; parent only
    // supplies layout parameters here.
    View root = inflater.inflate(R.layout.activity_car_image, parent, false);
    // Attaching is manual; a true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup must succeed. A view of the wrong class under one of these ids throws
   * ClassCastException at its assignment instead of the missing-view error.
   */
  @NonNull
  public static ActivityCarImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it holding the failing id. For example, if
    // btnSave and txtMsg are both missing, the btnSave check comes first and its id is the one
    // reported.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.consBottomLeft;
      ConstraintLayout consBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (consBottomLeft == null) {
        break missingId;
      }

      id = R.id.consBottomRight;
      ConstraintLayout consBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (consBottomRight == null) {
        break missingId;
      }

      id = R.id.consTopLeft;
      ConstraintLayout consTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (consTopLeft == null) {
        break missingId;
      }

      id = R.id.consTopRight;
      ConstraintLayout consTopRight = ViewBindings.findChildViewById(rootView, id);
      if (consTopRight == null) {
        break missingId;
      }

      id = R.id.goImage;
      ImageView goImage = ViewBindings.findChildViewById(rootView, id);
      if (goImage == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.imgBackLeft;
      AppCompatImageView imgBackLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgBackLeft == null) {
        break missingId;
      }

      id = R.id.imgBackRight;
      AppCompatImageView imgBackRight = ViewBindings.findChildViewById(rootView, id);
      if (imgBackRight == null) {
        break missingId;
      }

      id = R.id.imgFrontLeft;
      AppCompatImageView imgFrontLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgFrontLeft == null) {
        break missingId;
      }

      id = R.id.imgFrontRight;
      AppCompatImageView imgFrontRight = ViewBindings.findChildViewById(rootView, id);
      if (imgFrontRight == null) {
        break missingId;
      }

      id = R.id.lblBackLeft;
      AppCompatTextView lblBackLeft = ViewBindings.findChildViewById(rootView, id);
      if (lblBackLeft == null) {
        break missingId;
      }

      id = R.id.lblFrontRight;
      AppCompatTextView lblFrontRight = ViewBindings.findChildViewById(rootView, id);
      if (lblFrontRight == null) {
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

      id = R.id.txtHeader;
      AppCompatTextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      AppCompatTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      // Reached only when every view was found; the cast throws ClassCastException if the root is
      // not a ConstraintLayout, and it runs only after all lookups have passed.
      return new ActivityCarImageBinding((ConstraintLayout) rootView, appBarLayout, btnCancel,
          btnSave, consBottomLeft, consBottomRight, consTopLeft, consTopRight, goImage, guideline3,
          imgBackLeft, imgBackRight, imgFrontLeft, imgFrontRight, lblBackLeft, lblFrontRight,
          mainCnt, toolbar, txtHeader, txtMsg);
    }
    // getResourceName yields the package:type/entry form, so the message names the absent id; it
    // is looked up only when bind fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
