/*
 * Binds the views of the failed-swipe layout into final fields, one per required view, so screen
 * code can set text and listeners without id lookups. inflate turns the layout resource into a
 * view tree and passes the root to bind; bind can also be called on a tree built elsewhere. bind
 * resolves all twelve required children in a fixed order and builds the object only once each is
 * found, so no public field can be null. The first view that cannot be found ends binding with an
 * exception naming its resource, and no partial instance is ever returned.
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

public final class ActivitySwipeCardFailedBinding implements ViewBinding {
  /**
   * Reachable only via getRoot, which exposes it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout btnCancel;

  @NonNull
  public final ConstraintLayout btnTryAgain;

  @NonNull
  public final ImageView goImage;

  @NonNull
  public final ImageView imgCross;

  @NonNull
  public final ImageView imgTimerFail;

  @NonNull
  public final ConstraintLayout mainCnt;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView strCancel;

  @NonNull
  public final TextView strTryAgain;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtWedidntDetect;

  /**
   * Private so that every instance passes through the null checks in bind first.
   */
  private ActivitySwipeCardFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout btnCancel,
      @NonNull ConstraintLayout btnTryAgain, @NonNull ImageView goImage,
      @NonNull ImageView imgCross, @NonNull ImageView imgTimerFail,
      @NonNull ConstraintLayout mainCnt, @NonNull LinearLayout mainLayout,
      @NonNull TextView strCancel, @NonNull TextView strTryAgain, @NonNull Toolbar toolbar,
      @NonNull TextView txtWedidntDetect) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnCancel = btnCancel;
    this.btnTryAgain = btnTryAgain;
    this.goImage = goImage;
    this.imgCross = imgCross;
    this.imgTimerFail = imgTimerFail;
    this.mainCnt = mainCnt;
    this.mainLayout = mainLayout;
    this.strCancel = strCancel;
    this.strTryAgain = strTryAgain;
    this.toolbar = toolbar;
    this.txtWedidntDetect = txtWedidntDetect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwipeCardFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a container, so the root is neither attached nor
    // given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwipeCardFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params for the root; false keeps inflate from
    // returning the parent, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_swipe_card_failed, parent, false);
    if (attachToParent) {
      // Adds the root by hand when asked, after inflation, so the view handed to bind stays
      // unchanged.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwipeCardFailedBinding bind(@NonNull View rootView) {
    // Records which id is being looked up; when a lookup fails, id still holds it, and the throw
    // below reports that view, the earliest missing one in the order checked.
    int id;
    // Any break leaves this block early and reaches the throw; only a pass through every lookup
    // reaches the constructor call.
    missingId: {
      id = R.id.appBar;
      // The generic lookup casts to the variable's type, so a view with this id but the wrong
      // class fails with ClassCastException rather than returning null.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      ConstraintLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnTryAgain;
      ConstraintLayout btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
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

      id = R.id.imgTimerFail;
      ImageView imgTimerFail = ViewBindings.findChildViewById(rootView, id);
      if (imgTimerFail == null) {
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

      id = R.id.strTryAgain;
      TextView strTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (strTryAgain == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtWedidntDetect;
      TextView txtWedidntDetect = ViewBindings.findChildViewById(rootView, id);
      if (txtWedidntDetect == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; if the layout's top-level element is of another type,
      // this cast throws ClassCastException.
      return new ActivitySwipeCardFailedBinding((ConstraintLayout) rootView, appBar, btnCancel,
          btnTryAgain, goImage, imgCross, imgTimerFail, mainCnt, mainLayout, strCancel, strTryAgain,
          toolbar, txtWedidntDetect);
    }
    // Converts the numeric id to its package:type/entry resource name, so a missing btnTryAgain,
    // for example, appears in the message by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
