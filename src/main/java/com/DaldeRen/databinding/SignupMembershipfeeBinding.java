/*
 * Binds the signup_membershipfee layout, a screen with pay buttons, four condition text views, a
 * back image and several containers, to typed fields. inflate creates the views and passes the
 * root to bind, which finds fifteen children by id in a fixed order and throws at the first one
 * absent. parentLayout differs from the other fields: it is the root view itself, taken by a cast
 * and not by a search, so it cannot cause a missing-view failure. The result holds final
 * references to one view tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class SignupMembershipfeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnpayalater;

  @NonNull
  public final TextView btnpaynow;

  @NonNull
  public final TextView cond1;

  @NonNull
  public final TextView cond2;

  @NonNull
  public final TextView cond3;

  @NonNull
  public final TextView cond4;

  @NonNull
  public final ImageView ivBackBtn;

  @NonNull
  public final LinearLayout layoutCarNameRate;

  @NonNull
  public final LinearLayout mainCnt;

  @NonNull
  public final LinearLayout numberLayout;

  /**
   * Refers to the same LinearLayout object as rootView, so getRoot and this field return one view.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView signupfee;

  @NonNull
  public final TextView signuptxt;

  @NonNull
  public final TextView txtCondition;

  @NonNull
  public final TextView txtjoinus;

  @NonNull
  public final TextView usertxt;

  /**
   * Receives rootView and parentLayout as separate arguments even though bind passes the same
   * object for both.
   */
  private SignupMembershipfeeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnpayalater,
      @NonNull TextView btnpaynow, @NonNull TextView cond1, @NonNull TextView cond2,
      @NonNull TextView cond3, @NonNull TextView cond4, @NonNull ImageView ivBackBtn,
      @NonNull LinearLayout layoutCarNameRate, @NonNull LinearLayout mainCnt,
      @NonNull LinearLayout numberLayout, @NonNull LinearLayout parentLayout,
      @NonNull TextView signupfee, @NonNull TextView signuptxt, @NonNull TextView txtCondition,
      @NonNull TextView txtjoinus, @NonNull TextView usertxt) {
    this.rootView = rootView;
    this.btnpayalater = btnpayalater;
    this.btnpaynow = btnpaynow;
    this.cond1 = cond1;
    this.cond2 = cond2;
    this.cond3 = cond3;
    this.cond4 = cond4;
    this.ivBackBtn = ivBackBtn;
    this.layoutCarNameRate = layoutCarNameRate;
    this.mainCnt = mainCnt;
    this.numberLayout = numberLayout;
    this.parentLayout = parentLayout;
    this.signupfee = signupfee;
    this.signuptxt = signuptxt;
    this.txtCondition = txtCondition;
    this.txtjoinus = txtjoinus;
    this.usertxt = usertxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupMembershipfeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupMembershipfeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout parameters without attaching it; the flag below decides
    // whether addView runs.
    View root = inflater.inflate(R.layout.signup_membershipfee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupMembershipfeeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // Fifteen lookups follow, each setting id first, so the error path always names the exact view
    // that stopped the binding.
    missingId: {
      id = R.id.btnpayalater;
      TextView btnpayalater = ViewBindings.findChildViewById(rootView, id);
      if (btnpayalater == null) {
        break missingId;
      }

      id = R.id.btnpaynow;
      TextView btnpaynow = ViewBindings.findChildViewById(rootView, id);
      if (btnpaynow == null) {
        break missingId;
      }

      id = R.id.cond1;
      TextView cond1 = ViewBindings.findChildViewById(rootView, id);
      if (cond1 == null) {
        break missingId;
      }

      id = R.id.cond2;
      TextView cond2 = ViewBindings.findChildViewById(rootView, id);
      if (cond2 == null) {
        break missingId;
      }

      id = R.id.cond3;
      TextView cond3 = ViewBindings.findChildViewById(rootView, id);
      if (cond3 == null) {
        break missingId;
      }

      id = R.id.cond4;
      TextView cond4 = ViewBindings.findChildViewById(rootView, id);
      if (cond4 == null) {
        break missingId;
      }

      id = R.id.ivBackBtn;
      ImageView ivBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBackBtn == null) {
        break missingId;
      }

      id = R.id.layoutCarNameRate;
      LinearLayout layoutCarNameRate = ViewBindings.findChildViewById(rootView, id);
      if (layoutCarNameRate == null) {
        break missingId;
      }

      id = R.id.mainCnt;
      LinearLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
        break missingId;
      }

      id = R.id.numberLayout;
      LinearLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      // The root cannot be found by id lookup because ViewBindings.findChildViewById searches only
      // its children, so the root is cast and used directly; id keeps R.id.numberLayout across
      // this step and no break can happen here. A root that is not a LinearLayout throws
      // ClassCastException at this point, before signupfee and the later views are searched.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.signupfee;
      TextView signupfee = ViewBindings.findChildViewById(rootView, id);
      if (signupfee == null) {
        break missingId;
      }

      id = R.id.signuptxt;
      TextView signuptxt = ViewBindings.findChildViewById(rootView, id);
      if (signuptxt == null) {
        break missingId;
      }

      id = R.id.txtCondition;
      TextView txtCondition = ViewBindings.findChildViewById(rootView, id);
      if (txtCondition == null) {
        break missingId;
      }

      id = R.id.txtjoinus;
      TextView txtjoinus = ViewBindings.findChildViewById(rootView, id);
      if (txtjoinus == null) {
        break missingId;
      }

      id = R.id.usertxt;
      TextView usertxt = ViewBindings.findChildViewById(rootView, id);
      if (usertxt == null) {
        break missingId;
      }

      // Both the first and the twelfth arguments are the same root, once as rootView and once as
      // parentLayout.
      return new SignupMembershipfeeBinding((LinearLayout) rootView, btnpayalater, btnpaynow,
          cond1, cond2, cond3, cond4, ivBackBtn, layoutCarNameRate, mainCnt, numberLayout,
          parentLayout, signupfee, signuptxt, txtCondition, txtjoinus, usertxt);
    }
    // For example, if only txtjoinus is absent, all earlier checks pass, id is R.id.txtjoinus,
    // usertxt is never searched, and the message names txtjoinus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
