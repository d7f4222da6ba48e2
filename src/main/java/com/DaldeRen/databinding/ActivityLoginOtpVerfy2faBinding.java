/*
 * Holds typed references to the views of the activity_login_otp_verfy_2fa layout, including a
 * custom OtpView resolved through the same lookup as the platform widgets. inflate parses the
 * layout and hands its root to bind. bind resolves eight children by id in a fixed order and
 * throws on the first one missing. snackbarAction is not looked up but is the root itself, the
 * same object getRoot returns.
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
import com.DaldeRen.mukeshsolanki.OtpView;

public final class ActivityLoginOtpVerfy2faBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSend;

  /**
   * Imageview BACK BUTTON
   */
  @NonNull
  public final ImageView ivBackBtn;

  @NonNull
  public final ImageView ivResendOTP;

  @NonNull
  public final LinearLayout mainCnt;

  /**
   * Typed as OtpView. bind assigns whatever findChildViewById returns for id otp_view, so a view
   * of another class under that id throws ClassCastException at the assignment.
   */
  @NonNull
  public final OtpView otpView;

  /**
   * Same object as the root, assigned in bind without any lookup.
   */
  @NonNull
  public final LinearLayout snackbarAction;

  @NonNull
  public final TextView txtMsg3;

  @NonNull
  public final TextView txtOtpDetails;

  @NonNull
  public final TextView txtResendOtp;

  private ActivityLoginOtpVerfy2faBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSend, @NonNull ImageView ivBackBtn, @NonNull ImageView ivResendOTP,
      @NonNull LinearLayout mainCnt, @NonNull OtpView otpView, @NonNull LinearLayout snackbarAction,
      @NonNull TextView txtMsg3, @NonNull TextView txtOtpDetails, @NonNull TextView txtResendOtp) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.ivBackBtn = ivBackBtn;
    this.ivResendOTP = ivResendOTP;
    this.mainCnt = mainCnt;
    this.otpView = otpView;
    this.snackbarAction = snackbarAction;
    this.txtMsg3 = txtMsg3;
    this.txtOtpDetails = txtOtpDetails;
    this.txtResendOtp = txtResendOtp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginOtpVerfy2faBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root inflated without a parent, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginOtpVerfy2faBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only the layout-parameter type while attachToRoot stays false. The root
    // is added on the next line only when attachToParent is true, so that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_login_otp_verfy_2fa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginOtpVerfy2faBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup leaves the block at once, so later views are never searched and the
    // message names only the earliest missing id in this order.
    missingId: {
      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.ivBackBtn;
      ImageView ivBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBackBtn == null) {
        break missingId;
      }

      id = R.id.ivResendOTP;
      ImageView ivResendOTP = ViewBindings.findChildViewById(rootView, id);
      if (ivResendOTP == null) {
        break missingId;
      }

      id = R.id.mainCnt;
      LinearLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
        break missingId;
      }

      id = R.id.otp_view;
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      // Sits between lookups but does no search and cannot break out. It only aliases the root, so
      // its position does not change which id gets reported.
      LinearLayout snackbarAction = (LinearLayout) rootView;

      id = R.id.txtMsg3;
      TextView txtMsg3 = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg3 == null) {
        break missingId;
      }

      id = R.id.txtOtpDetails;
      TextView txtOtpDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtOtpDetails == null) {
        break missingId;
      }

      id = R.id.txtResendOtp;
      TextView txtResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (txtResendOtp == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException when bind is given a view of
      // another type, such as an inner child instead of the layout's root.
      return new ActivityLoginOtpVerfy2faBinding((LinearLayout) rootView, btnSend, ivBackBtn,
          ivResendOTP, mainCnt, otpView, snackbarAction, txtMsg3, txtOtpDetails, txtResendOtp);
    }
    // Converts the recorded id into a readable package:type/entry name, so the
    // NullPointerException text identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
