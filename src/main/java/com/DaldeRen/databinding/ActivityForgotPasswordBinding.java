/*
 * Gives typed access to the views of the activity_forgot_password layout: two text inputs with
 * their containers, labels, a back image, a message view and a text used as the submit control.
 * inflate builds the tree and hands its root to bind. bind resolves eleven views by id, takes
 * snackbarAction1 from the root itself, and then either constructs the binding or throws naming
 * the first missing id. The root must be a LinearLayout, both for the snackbarAction1 cast and for
 * the final constructor call.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnForgotPwd;

  @NonNull
  public final TextView displayMsg;

  @NonNull
  public final EditText edForgotId;

  @NonNull
  public final EditText edForgotPwd;

  @NonNull
  public final TextView forgotCust;

  @NonNull
  public final ImageView ivBackbtn;

  @NonNull
  public final LinearLayout layoutId;

  @NonNull
  public final LinearLayout layoutpin;

  @NonNull
  public final LinearLayout mainCnt;

  /**
   * Refers to the same object as rootView, because bind fills it from the root itself rather than
   * by an id lookup. getRoot() and this field are therefore interchangeable.
   */
  @NonNull
  public final LinearLayout snackbarAction1;

  @NonNull
  public final TextView txtEmailorPin;

  @NonNull
  public final TextView txtLabel;

  private ActivityForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnForgotPwd, @NonNull TextView displayMsg, @NonNull EditText edForgotId,
      @NonNull EditText edForgotPwd, @NonNull TextView forgotCust, @NonNull ImageView ivBackbtn,
      @NonNull LinearLayout layoutId, @NonNull LinearLayout layoutpin,
      @NonNull LinearLayout mainCnt, @NonNull LinearLayout snackbarAction1,
      @NonNull TextView txtEmailorPin, @NonNull TextView txtLabel) {
    this.rootView = rootView;
    this.btnForgotPwd = btnForgotPwd;
    this.displayMsg = displayMsg;
    this.edForgotId = edForgotId;
    this.edForgotPwd = edForgotPwd;
    this.forgotCust = forgotCust;
    this.ivBackbtn = ivBackbtn;
    this.layoutId = layoutId;
    this.layoutpin = layoutpin;
    this.mainCnt = mainCnt;
    this.snackbarAction1 = snackbarAction1;
    this.txtEmailorPin = txtEmailorPin;
    this.txtLabel = txtLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, not the parent, before bind
    // runs.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run in declaration order, and the first failure ends the block, so views after it
      // are not checked or reported.
      id = R.id.btnForgotPwd;
      TextView btnForgotPwd = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPwd == null) {
        break missingId;
      }

      id = R.id.displayMsg;
      TextView displayMsg = ViewBindings.findChildViewById(rootView, id);
      if (displayMsg == null) {
        break missingId;
      }

      id = R.id.edForgotId;
      EditText edForgotId = ViewBindings.findChildViewById(rootView, id);
      if (edForgotId == null) {
        break missingId;
      }

      id = R.id.edForgotPwd;
      EditText edForgotPwd = ViewBindings.findChildViewById(rootView, id);
      if (edForgotPwd == null) {
        break missingId;
      }

      // The resource entry forgot_cust differs from the field name forgotCust; error messages use
      // the resource entry.
      id = R.id.forgot_cust;
      TextView forgotCust = ViewBindings.findChildViewById(rootView, id);
      if (forgotCust == null) {
        break missingId;
      }

      id = R.id.ivBackbtn;
      ImageView ivBackbtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBackbtn == null) {
        break missingId;
      }

      id = R.id.layoutId;
      LinearLayout layoutId = ViewBindings.findChildViewById(rootView, id);
      if (layoutId == null) {
        break missingId;
      }

      id = R.id.layoutpin;
      LinearLayout layoutpin = ViewBindings.findChildViewById(rootView, id);
      if (layoutpin == null) {
        break missingId;
      }

      id = R.id.mainCnt;
      LinearLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
        break missingId;
      }

      // There is no lookup here, so id keeps the previous value and this step cannot break out. If
      // the root is not a LinearLayout, the cast throws ClassCastException after the nine earlier
      // lookups have already succeeded.
      LinearLayout snackbarAction1 = (LinearLayout) rootView;

      id = R.id.txtEmailorPin;
      TextView txtEmailorPin = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailorPin == null) {
        break missingId;
      }

      // The entry txt_label maps to the field txtLabel, so a failure here is reported as
      // id/txt_label.
      id = R.id.txt_label;
      TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view. rootView and snackbarAction1 are
      // passed as the same object.
      return new ActivityForgotPasswordBinding((LinearLayout) rootView, btnForgotPwd, displayMsg,
          edForgotId, edForgotPwd, forgotCust, ivBackbtn, layoutId, layoutpin, mainCnt,
          snackbarAction1, txtEmailorPin, txtLabel);
    }
    // id holds the last id assigned before the break. getResourceName turns it into a
    // package:id/entry string, or throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
