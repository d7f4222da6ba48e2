/*
 * Gives final typed fields for each view of the successful-swipe layout, so screen code works with
 * them directly instead of searching by id. inflate creates the view tree from the layout resource
 * and passes its root to bind, and bind can also wrap a tree that already exists. bind checks nine
 * required views one by one and calls the constructor only when all are present, so each field is
 * non-null for as long as the object lives. A missing view stops binding with an exception that
 * names it.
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

public final class ActivitySwipeCardSucessBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout btnGotIt;

  @NonNull
  public final ImageView goImage;

  @NonNull
  public final ImageView imgTimerFail;

  @NonNull
  public final ConstraintLayout mainCnt;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView strTryAgain;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtYourCardWas;

  /**
   * Private; bind is the only caller and has already checked each view for null.
   */
  private ActivitySwipeCardSucessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout btnGotIt,
      @NonNull ImageView goImage, @NonNull ImageView imgTimerFail,
      @NonNull ConstraintLayout mainCnt, @NonNull LinearLayout mainLayout,
      @NonNull TextView strTryAgain, @NonNull Toolbar toolbar, @NonNull TextView txtYourCardWas) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnGotIt = btnGotIt;
    this.goImage = goImage;
    this.imgTimerFail = imgTimerFail;
    this.mainCnt = mainCnt;
    this.mainLayout = mainLayout;
    this.strTryAgain = strTryAgain;
    this.toolbar = toolbar;
    this.txtYourCardWas = txtYourCardWas;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwipeCardSucessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwipeCardSucessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with false the inflater returns the new root
    // instead of the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_swipe_card_sucess, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation so that the view passed to bind is still the layout's
      // own root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwipeCardSucessBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the message after the block can name the first view in check
    // order that was not found.
    int id;
    // A break from this labeled block skips the return and reaches the throw.
    missingId: {
      id = R.id.appBar;
      // The lookup's result is cast to the declared type, so a view with this id but another class
      // throws ClassCastException instead of giving null.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnGotIt;
      ConstraintLayout btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.goImage;
      ImageView goImage = ViewBindings.findChildViewById(rootView, id);
      if (goImage == null) {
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

      id = R.id.txtYourCardWas;
      TextView txtYourCardWas = ViewBindings.findChildViewById(rootView, id);
      if (txtYourCardWas == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top-level element is not a ConstraintLayout.
      return new ActivitySwipeCardSucessBinding((ConstraintLayout) rootView, appBar, btnGotIt,
          goImage, imgTimerFail, mainCnt, mainLayout, strTryAgain, toolbar, txtYourCardWas);
    }
    // Turns the integer id into its package:type/entry resource name, so the error points at the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
