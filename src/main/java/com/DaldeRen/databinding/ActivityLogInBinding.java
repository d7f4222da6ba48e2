/*
 * Holds direct references to the views of the activity_log_in layout, so callers reach them as
 * fields instead of repeated lookups. Either inflate overload parses the layout and passes the
 * root to bind. bind finds six required children by id, throws on the first one that is absent,
 * and otherwise builds one immutable instance. getRoot then returns the outermost RelativeLayout,
 * which is the view to install as the screen's content.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class ActivityLogInBinding implements ViewBinding {
  /**
   * Outermost view of the layout. bind casts the view it receives to RelativeLayout, so a layout
   * whose top element is another type fails at that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCar;

  @NonNull
  public final LinearLayout liLogWithCustomerLogin;

  @NonNull
  public final LinearLayout liLogWithEmail;

  @NonNull
  public final LinearLayout liLogWithGoogle;

  @NonNull
  public final RelativeLayout mainCnt;

  @NonNull
  public final TextView txtJoinNow;

  private ActivityLogInBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgCar,
      @NonNull LinearLayout liLogWithCustomerLogin, @NonNull LinearLayout liLogWithEmail,
      @NonNull LinearLayout liLogWithGoogle, @NonNull RelativeLayout mainCnt,
      @NonNull TextView txtJoinNow) {
    this.rootView = rootView;
    this.imgCar = imgCar;
    this.liLogWithCustomerLogin = liLogWithCustomerLogin;
    this.liLogWithEmail = liLogWithEmail;
    this.liLogWithGoogle = liLogWithGoogle;
    this.mainCnt = mainCnt;
    this.txtJoinNow = txtJoinNow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogInBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false. The root is therefore returned
    // unattached, and its own layout_ attributes get no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed here with attachToRoot false, so the inflater builds layout
    // parameters of the parent's type for the root without adding it. Adding happens below only
    // when attachToParent is true, so a non-null parent is required in that case.
    View root = inflater.inflate(R.layout.activity_log_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogInBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order. The first null jumps past this block with id still holding
    // that view's id, and reaching the return means all six were found.
    missingId: {
      id = R.id.imgCar;
      ImageView imgCar = ViewBindings.findChildViewById(rootView, id);
      if (imgCar == null) {
        break missingId;
      }

      id = R.id.li_log_with_customer_login;
      LinearLayout liLogWithCustomerLogin = ViewBindings.findChildViewById(rootView, id);
      if (liLogWithCustomerLogin == null) {
        break missingId;
      }

      id = R.id.li_log_with_email;
      LinearLayout liLogWithEmail = ViewBindings.findChildViewById(rootView, id);
      if (liLogWithEmail == null) {
        break missingId;
      }

      id = R.id.li_log_with_google;
      LinearLayout liLogWithGoogle = ViewBindings.findChildViewById(rootView, id);
      if (liLogWithGoogle == null) {
        break missingId;
      }

      id = R.id.mainCnt;
      RelativeLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
        break missingId;
      }

      id = R.id.txtJoinNow;
      TextView txtJoinNow = ViewBindings.findChildViewById(rootView, id);
      if (txtJoinNow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a RelativeLayout, for example
      // when bind is handed a child view rather than the layout's root.
      return new ActivityLogInBinding((RelativeLayout) rootView, imgCar, liLogWithCustomerLogin,
          liLogWithEmail, liLogWithGoogle, mainCnt, txtJoinNow);
    }
    // getResourceName expands the numeric id into its package:type/entry form. The message
    // therefore names the absent view, for example an entry ending in id/txtJoinNow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
