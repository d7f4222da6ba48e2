/*
 * Binds the views of the activity_referral_code layout to typed public fields, so callers do not
 * have to search for them by ID. inflate builds the layout, attaches it to the given parent only
 * on request, and then passes the new root to bind. bind looks up seventeen descendants in a fixed
 * order, recording each ID before its lookup, and stops at the first one that is absent. Unlike
 * the layouts that also expose their root as a field, this root is cast to ConstraintLayout only
 * when the constructor is called, after every lookup has succeeded.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * Instances come only from bind, so a caller never sees a binding with a missing view; the fields
 * are final and fixed at construction.
 */
public final class ActivityReferralCodeBinding implements ViewBinding {
  /**
   * This root is kept private and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CardView btnShare;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ConstraintLayout ivBackground;

  @NonNull
  public final ConstraintLayout mainCnt;

  @NonNull
  public final TextView pr1;

  @NonNull
  public final TextView promotext;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final Toolbar toolbarbirthdate;

  @NonNull
  public final TextView txtCopyto;

  @NonNull
  public final TextView txtEarned;

  @NonNull
  public final TextView txtEarnedCredit;

  @NonNull
  public final TextView txtRefer;

  @NonNull
  public final TextView txtReferralUsage;

  @NonNull
  public final TextView txtShare;

  @NonNull
  public final TextView txtUsage;

  /**
   * The field is typed as plain View, so callers must cast it to use any subclass methods.
   */
  @NonNull
  public final View view;

  private ActivityReferralCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CardView btnShare, @NonNull ImageView imgShare,
      @NonNull ConstraintLayout ivBackground, @NonNull ConstraintLayout mainCnt,
      @NonNull TextView pr1, @NonNull TextView promotext, @NonNull TextView toolbarTitle,
      @NonNull Toolbar toolbarbirthdate, @NonNull TextView txtCopyto, @NonNull TextView txtEarned,
      @NonNull TextView txtEarnedCredit, @NonNull TextView txtRefer,
      @NonNull TextView txtReferralUsage, @NonNull TextView txtShare, @NonNull TextView txtUsage,
      @NonNull View view) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnShare = btnShare;
    this.imgShare = imgShare;
    this.ivBackground = ivBackground;
    this.mainCnt = mainCnt;
    this.pr1 = pr1;
    this.promotext = promotext;
    this.toolbarTitle = toolbarTitle;
    this.toolbarbirthdate = toolbarbirthdate;
    this.txtCopyto = txtCopyto;
    this.txtEarned = txtEarned;
    this.txtEarnedCredit = txtEarnedCredit;
    this.txtRefer = txtRefer;
    this.txtReferralUsage = txtReferralUsage;
    this.txtShare = txtShare;
    this.txtUsage = txtUsage;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferralCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false. The returned root has no parent and must be
    // added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferralCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so at most one addView happens, below. Passing parent
    // only lets the inflater derive layout parameters for root. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_referral_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view still throws even though root is already in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityReferralCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID still set.
    int id;
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches only beneath rootView and returns null when no descendant has
      // the ID. A view found with the wrong class fails at this assignment with ClassCastException
      // instead.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnShare;
      CardView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ConstraintLayout ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.mainCnt;
      ConstraintLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
        break missingId;
      }

      id = R.id.pr1;
      TextView pr1 = ViewBindings.findChildViewById(rootView, id);
      if (pr1 == null) {
        break missingId;
      }

      id = R.id.promotext;
      TextView promotext = ViewBindings.findChildViewById(rootView, id);
      if (promotext == null) {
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

      id = R.id.txtCopyto;
      TextView txtCopyto = ViewBindings.findChildViewById(rootView, id);
      if (txtCopyto == null) {
        break missingId;
      }

      id = R.id.txtEarned;
      TextView txtEarned = ViewBindings.findChildViewById(rootView, id);
      if (txtEarned == null) {
        break missingId;
      }

      id = R.id.txtEarnedCredit;
      TextView txtEarnedCredit = ViewBindings.findChildViewById(rootView, id);
      if (txtEarnedCredit == null) {
        break missingId;
      }

      id = R.id.txtRefer;
      TextView txtRefer = ViewBindings.findChildViewById(rootView, id);
      if (txtRefer == null) {
        break missingId;
      }

      id = R.id.txtReferralUsage;
      TextView txtReferralUsage = ViewBindings.findChildViewById(rootView, id);
      if (txtReferralUsage == null) {
        break missingId;
      }

      id = R.id.txtShare;
      TextView txtShare = ViewBindings.findChildViewById(rootView, id);
      if (txtShare == null) {
        break missingId;
      }

      id = R.id.txtUsage;
      TextView txtUsage = ViewBindings.findChildViewById(rootView, id);
      if (txtUsage == null) {
        break missingId;
      }

      id = R.id.view;
      // A View-typed lookup accepts any view carrying this ID, so only its absence can fail this
      // step.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast runs only after all seventeen lookups succeed. A root of another class therefore
      // throws ClassCastException instead of the missing-view exception.
      return new ActivityReferralCodeBinding((ConstraintLayout) rootView, appBar, btnShare,
          imgShare, ivBackground, mainCnt, pr1, promotext, toolbarTitle, toolbarbirthdate,
          txtCopyto, txtEarned, txtEarnedCredit, txtRefer, txtReferralUsage, txtShare, txtUsage,
          view);
    }
    // getResourceName yields package:type/entry, e.g. "Missing required view with ID:
    // com.DaldeRen:id/view".
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first absent view in lookup order. For example, if both pr1 and
    // txtUsage are missing, only pr1 is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
