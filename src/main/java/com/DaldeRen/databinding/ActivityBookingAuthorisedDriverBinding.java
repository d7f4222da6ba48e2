/*
 * Binds the views of the activity_booking_authorised_driver layout to typed final fields, so
 * callers read widgets directly instead of searching by id each time. A caller either inflates the
 * layout through one of the inflate methods, which pass the new root to bind, or calls bind on a
 * root it already has. bind looks up each required child in a fixed order and builds the object
 * only when all of them are found; otherwise it throws and names the first missing id. The fields
 * are final and set once in the constructor, so a binding keeps referring to the same inflated
 * tree for its whole life.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;
import com.DaldeRen.model.RoundImageview;

public final class ActivityBookingAuthorisedDriverBinding implements ViewBinding {
  /**
   * Root of the bound tree, readable only through getRoot; bind stores this same object in mainCnt
   * as well.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout authoriseDriver;

  @NonNull
  public final TextView bookingEndTime;

  @NonNull
  public final TextView bookingStartTime;

  @NonNull
  public final ConstraintLayout btnBookNow;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnSignup;

  @NonNull
  public final RoundImageview driverProfilePic;

  @NonNull
  public final Spinner driversSpinner;

  @NonNull
  public final LinearLayout gobaseAddressMakeabooking;

  @NonNull
  public final TextView gobaseNameAddress1;

  @NonNull
  public final TextView gobaseNameMakeabooking;

  @NonNull
  public final ImageView gocarIconMakeabooking;

  @NonNull
  public final TextView gocarName;

  @NonNull
  public final RelativeLayout headerMakeabooking;

  @NonNull
  public final TextView inputEmail;

  @NonNull
  public final TextView inputMobile;

  @NonNull
  public final TextView labelInputEmail;

  @NonNull
  public final TextView labelInputMobile;

  @NonNull
  public final TextView lblToolbarMkbooking;

  @NonNull
  public final LinearLayout loginSignupScreen;

  @NonNull
  public final TextView loremText;

  /**
   * Same object as rootView: bind casts the root itself here rather than searching for a child
   * with this id.
   */
  @NonNull
  public final LinearLayout mainCnt;

  @NonNull
  public final Toolbar makebookingToolbarTitle;

  @NonNull
  public final TextView spinnertext;

  @NonNull
  public final TextView txtAuthorizedDriver;

  @NonNull
  public final TextView txtContinue;

  @NonNull
  public final TextView txtSubText;

  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor only stores references and checks nothing itself.
   */
  private ActivityBookingAuthorisedDriverBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout authoriseDriver, @NonNull TextView bookingEndTime,
      @NonNull TextView bookingStartTime, @NonNull ConstraintLayout btnBookNow,
      @NonNull TextView btnLogin, @NonNull TextView btnSignup,
      @NonNull RoundImageview driverProfilePic, @NonNull Spinner driversSpinner,
      @NonNull LinearLayout gobaseAddressMakeabooking, @NonNull TextView gobaseNameAddress1,
      @NonNull TextView gobaseNameMakeabooking, @NonNull ImageView gocarIconMakeabooking,
      @NonNull TextView gocarName, @NonNull RelativeLayout headerMakeabooking,
      @NonNull TextView inputEmail, @NonNull TextView inputMobile,
      @NonNull TextView labelInputEmail, @NonNull TextView labelInputMobile,
      @NonNull TextView lblToolbarMkbooking, @NonNull LinearLayout loginSignupScreen,
      @NonNull TextView loremText, @NonNull LinearLayout mainCnt,
      @NonNull Toolbar makebookingToolbarTitle, @NonNull TextView spinnertext,
      @NonNull TextView txtAuthorizedDriver, @NonNull TextView txtContinue,
      @NonNull TextView txtSubText, @NonNull View view, @NonNull View view1) {
    this.rootView = rootView;
    this.authoriseDriver = authoriseDriver;
    this.bookingEndTime = bookingEndTime;
    this.bookingStartTime = bookingStartTime;
    this.btnBookNow = btnBookNow;
    this.btnLogin = btnLogin;
    this.btnSignup = btnSignup;
    this.driverProfilePic = driverProfilePic;
    this.driversSpinner = driversSpinner;
    this.gobaseAddressMakeabooking = gobaseAddressMakeabooking;
    this.gobaseNameAddress1 = gobaseNameAddress1;
    this.gobaseNameMakeabooking = gobaseNameMakeabooking;
    this.gocarIconMakeabooking = gocarIconMakeabooking;
    this.gocarName = gocarName;
    this.headerMakeabooking = headerMakeabooking;
    this.inputEmail = inputEmail;
    this.inputMobile = inputMobile;
    this.labelInputEmail = labelInputEmail;
    this.labelInputMobile = labelInputMobile;
    this.lblToolbarMkbooking = lblToolbarMkbooking;
    this.loginSignupScreen = loginSignupScreen;
    this.loremText = loremText;
    this.mainCnt = mainCnt;
    this.makebookingToolbarTitle = makebookingToolbarTitle;
    this.spinnertext = spinnertext;
    this.txtAuthorizedDriver = txtAuthorizedDriver;
    this.txtContinue = txtContinue;
    this.txtSubText = txtSubText;
    this.view = view;
    this.view1 = view1;
  }

  /**
   * The return type is narrowed from View to LinearLayout, so callers get the concrete root type
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookingAuthorisedDriverBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to be resolved against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookingAuthorisedDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root, which bind
    // needs; parent still lets the inflater build layout parameters that suit it.
    View root = inflater.inflate(R.layout.activity_booking_authorised_driver, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true and a null parent,
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child makes bind throw even after the root has already been added to parent above.
    return bind(root);
  }

  /**
   * Resolves each required view under rootView in the order written below. An absent view ends in
   * NullPointerException. A view that has the id but is of another class fails with
   * ClassCastException at its assignment, because findChildViewById is generic and the cast is
   * inserted there.
   */
  @NonNull
  public static ActivityBookingAuthorisedDriverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step writes id before its lookup, so when a break leaves the block, id holds the view
    // that was missing. For example, if both btnLogin and txtContinue are absent, the btnLogin
    // check runs first and breaks, so the exception reports btnLogin.
    missingId: {
      id = R.id.authorise_driver;
      LinearLayout authoriseDriver = ViewBindings.findChildViewById(rootView, id);
      if (authoriseDriver == null) {
        break missingId;
      }

      id = R.id.bookingEnd_time;
      TextView bookingEndTime = ViewBindings.findChildViewById(rootView, id);
      if (bookingEndTime == null) {
        break missingId;
      }

      id = R.id.bookingStart_time;
      TextView bookingStartTime = ViewBindings.findChildViewById(rootView, id);
      if (bookingStartTime == null) {
        break missingId;
      }

      id = R.id.btnBookNow;
      ConstraintLayout btnBookNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBookNow == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnSignup;
      TextView btnSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
        break missingId;
      }

      id = R.id.driverProfilePic;
      RoundImageview driverProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (driverProfilePic == null) {
        break missingId;
      }

      id = R.id.driversSpinner;
      Spinner driversSpinner = ViewBindings.findChildViewById(rootView, id);
      if (driversSpinner == null) {
        break missingId;
      }

      id = R.id.gobaseAddress_makeabooking;
      LinearLayout gobaseAddressMakeabooking = ViewBindings.findChildViewById(rootView, id);
      if (gobaseAddressMakeabooking == null) {
        break missingId;
      }

      id = R.id.gobaseName_address1;
      TextView gobaseNameAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (gobaseNameAddress1 == null) {
        break missingId;
      }

      id = R.id.gobaseName_makeabooking;
      TextView gobaseNameMakeabooking = ViewBindings.findChildViewById(rootView, id);
      if (gobaseNameMakeabooking == null) {
        break missingId;
      }

      id = R.id.gocar_icon_makeabooking;
      ImageView gocarIconMakeabooking = ViewBindings.findChildViewById(rootView, id);
      if (gocarIconMakeabooking == null) {
        break missingId;
      }

      id = R.id.gocar_name;
      TextView gocarName = ViewBindings.findChildViewById(rootView, id);
      if (gocarName == null) {
        break missingId;
      }

      id = R.id.header_makeabooking;
      RelativeLayout headerMakeabooking = ViewBindings.findChildViewById(rootView, id);
      if (headerMakeabooking == null) {
        break missingId;
      }

      id = R.id.input_email;
      TextView inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_mobile;
      TextView inputMobile = ViewBindings.findChildViewById(rootView, id);
      if (inputMobile == null) {
        break missingId;
      }

      id = R.id.label_input_email;
      TextView labelInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (labelInputEmail == null) {
        break missingId;
      }

      id = R.id.label_input_mobile;
      TextView labelInputMobile = ViewBindings.findChildViewById(rootView, id);
      if (labelInputMobile == null) {
        break missingId;
      }

      id = R.id.lblToolbar_mkbooking;
      TextView lblToolbarMkbooking = ViewBindings.findChildViewById(rootView, id);
      if (lblToolbarMkbooking == null) {
        break missingId;
      }

      id = R.id.login_signup_screen;
      LinearLayout loginSignupScreen = ViewBindings.findChildViewById(rootView, id);
      if (loginSignupScreen == null) {
        break missingId;
      }

      id = R.id.loremText;
      TextView loremText = ViewBindings.findChildViewById(rootView, id);
      if (loremText == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a LinearLayout fails
      // here with ClassCastException instead of reaching the missing-view error.
      LinearLayout mainCnt = (LinearLayout) rootView;

      id = R.id.makebooking_toolbar_title;
      Toolbar makebookingToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (makebookingToolbarTitle == null) {
        break missingId;
      }

      id = R.id.spinnertext;
      TextView spinnertext = ViewBindings.findChildViewById(rootView, id);
      if (spinnertext == null) {
        break missingId;
      }

      id = R.id.txtAuthorizedDriver;
      TextView txtAuthorizedDriver = ViewBindings.findChildViewById(rootView, id);
      if (txtAuthorizedDriver == null) {
        break missingId;
      }

      id = R.id.txtContinue;
      TextView txtContinue = ViewBindings.findChildViewById(rootView, id);
      if (txtContinue == null) {
        break missingId;
      }

      id = R.id.txtSubText;
      TextView txtSubText = ViewBindings.findChildViewById(rootView, id);
      if (txtSubText == null) {
        break missingId;
      }

      // view and view1 are only checked as plain View, so a widget of any class carrying these ids
      // satisfies the lookup.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again to fit the constructor's
      // LinearLayout parameter.
      return new ActivityBookingAuthorisedDriverBinding((LinearLayout) rootView, authoriseDriver,
          bookingEndTime, bookingStartTime, btnBookNow, btnLogin, btnSignup, driverProfilePic,
          driversSpinner, gobaseAddressMakeabooking, gobaseNameAddress1, gobaseNameMakeabooking,
          gocarIconMakeabooking, gocarName, headerMakeabooking, inputEmail, inputMobile,
          labelInputEmail, labelInputMobile, lblToolbarMkbooking, loginSignupScreen, loremText,
          mainCnt, makebookingToolbarTitle, spinnertext, txtAuthorizedDriver, txtContinue,
          txtSubText, view, view1);
    }
    // getResourceName gives the full package:type/entry name, so the message shows which layout id
    // was absent; the name is resolved only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
