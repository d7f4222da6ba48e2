/*
 * Wraps the view tree of the activity_trip_insurance layout in one object whose sixteen public
 * final fields point at its ID-bearing views, so callers can reach them without doing their own
 * lookups. Either inflate overload builds the tree and hands its root to bind. bind resolves every
 * view in a fixed order and calls the private constructor only when all of them are found. A
 * missing view ends binding with a NullPointerException naming the first absent ID, and each
 * successful call yields a new binding.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityTripInsuranceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView btnContinue;

  @NonNull
  public final ImageView checkInsurance;

  @NonNull
  public final TextView continueTXT;

  @NonNull
  public final TextView headertxt;

  @NonNull
  public final TextView insuranceAmount;

  @NonNull
  public final ConstraintLayout insuranceLayout;

  @NonNull
  public final TextView lorem1;

  @NonNull
  public final TextView lorem2;

  @NonNull
  public final TextView lorem3;

  @NonNull
  public final RelativeLayout mainCnt;

  @NonNull
  public final View mainView;

  @NonNull
  public final TextView otherHeadertxt;

  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final Toolbar tripInsuranceToolbarTitle;

  @NonNull
  public final TextView triptool;

  @NonNull
  public final TextView txtAddInsurance;

  /**
   * Private, so bind is the only way to get an instance, and every field has been checked non-null
   * before it is stored.
   */
  private ActivityTripInsuranceBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView btnContinue, @NonNull ImageView checkInsurance,
      @NonNull TextView continueTXT, @NonNull TextView headertxt, @NonNull TextView insuranceAmount,
      @NonNull ConstraintLayout insuranceLayout, @NonNull TextView lorem1, @NonNull TextView lorem2,
      @NonNull TextView lorem3, @NonNull RelativeLayout mainCnt, @NonNull View mainView,
      @NonNull TextView otherHeadertxt, @NonNull AppBarLayout toolbar,
      @NonNull Toolbar tripInsuranceToolbarTitle, @NonNull TextView triptool,
      @NonNull TextView txtAddInsurance) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.checkInsurance = checkInsurance;
    this.continueTXT = continueTXT;
    this.headertxt = headertxt;
    this.insuranceAmount = insuranceAmount;
    this.insuranceLayout = insuranceLayout;
    this.lorem1 = lorem1;
    this.lorem2 = lorem2;
    this.lorem3 = lorem3;
    this.mainCnt = mainCnt;
    this.mainView = mainView;
    this.otherHeadertxt = otherHeadertxt;
    this.toolbar = toolbar;
    this.tripInsuranceToolbarTitle = tripInsuranceToolbarTitle;
    this.triptool = triptool;
    this.txtAddInsurance = txtAddInsurance;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than parent, which is
    // the view bind needs; a given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_trip_insurance, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripInsuranceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before searching, so a break leaves id holding exactly the absent
    // view's ID, and only the first missing view in field order is reported. Example: if lorem1 is
    // found but lorem2 is not, id equals R.id.lorem2 when control leaves the block.
    missingId: {
      id = R.id.btnContinue;
      // The result is assigned straight to the declared type, so a view of another class carrying
      // this ID raises ClassCastException instead of the missing-view error.
      CardView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.checkInsurance;
      ImageView checkInsurance = ViewBindings.findChildViewById(rootView, id);
      if (checkInsurance == null) {
        break missingId;
      }

      id = R.id.continueTXT;
      TextView continueTXT = ViewBindings.findChildViewById(rootView, id);
      if (continueTXT == null) {
        break missingId;
      }

      id = R.id.headertxt;
      TextView headertxt = ViewBindings.findChildViewById(rootView, id);
      if (headertxt == null) {
        break missingId;
      }

      id = R.id.insuranceAmount;
      TextView insuranceAmount = ViewBindings.findChildViewById(rootView, id);
      if (insuranceAmount == null) {
        break missingId;
      }

      id = R.id.insuranceLayout;
      ConstraintLayout insuranceLayout = ViewBindings.findChildViewById(rootView, id);
      if (insuranceLayout == null) {
        break missingId;
      }

      id = R.id.lorem1;
      TextView lorem1 = ViewBindings.findChildViewById(rootView, id);
      if (lorem1 == null) {
        break missingId;
      }

      id = R.id.lorem2;
      TextView lorem2 = ViewBindings.findChildViewById(rootView, id);
      if (lorem2 == null) {
        break missingId;
      }

      id = R.id.lorem3;
      TextView lorem3 = ViewBindings.findChildViewById(rootView, id);
      if (lorem3 == null) {
        break missingId;
      }

      id = R.id.mainCnt;
      RelativeLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
        break missingId;
      }

      id = R.id.mainView;
      View mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.other_headertxt;
      TextView otherHeadertxt = ViewBindings.findChildViewById(rootView, id);
      if (otherHeadertxt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tripInsurance_toolbar_title;
      Toolbar tripInsuranceToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tripInsuranceToolbarTitle == null) {
        break missingId;
      }

      id = R.id.triptool;
      TextView triptool = ViewBindings.findChildViewById(rootView, id);
      if (triptool == null) {
        break missingId;
      }

      id = R.id.txtAddInsurance;
      TextView txtAddInsurance = ViewBindings.findChildViewById(rootView, id);
      if (txtAddInsurance == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // layout's top element is not a RelativeLayout.
      return new ActivityTripInsuranceBinding((RelativeLayout) rootView, btnContinue, checkInsurance,
          continueTXT, headertxt, insuranceAmount, insuranceLayout, lorem1, lorem2, lorem3,
          mainCnt, mainView, otherHeadertxt, toolbar, tripInsuranceToolbarTitle, triptool,
          txtAddInsurance);
    }
    // Runs only after a break; getResourceName turns the numeric ID into its package:type/name
    // form, so the message ends in, for example, id/lorem2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
