/*
 * Gives typed access to the views of the activity_car_lock_unlock layout, so callers can reach
 * them without repeated lookups. A caller gets an instance either from inflate, which builds the
 * layout and hands its root to bind, or from bind directly with a root that was already inflated.
 * bind looks up each required child id in a fixed order and builds the object only when all are
 * found. The first absent id stops it with a NullPointerException that names that id. All fields
 * are final, so the references stay fixed for the life of the binding.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;
import com.DaldeRen.config.CircleProgressBarNew;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Implements ViewBinding so generic code can ask for the root through getRoot. Every public field
 * is non-null once an instance exists, because bind never reaches the constructor while a view is
 * missing.
 */
public final class ActivityCarLockUnlockBinding implements ViewBinding {
  /**
   * The inflated root, cast to ConstraintLayout in bind. It is the same object as
   * constCarLockUnlock, so the two names refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatButton btnFAQ;

  @NonNull
  public final AppCompatButton btnRetry;

  @NonNull
  public final CardView cardScan;

  /**
   * Its type is the app's own progress view class, so the layout must declare that class under
   * this id or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CircleProgressBarNew circularProgressBar;

  /**
   * Not found by id. bind stores the root itself here, so changes made through this field apply to
   * the whole layout's root.
   */
  @NonNull
  public final ConstraintLayout constCarLockUnlock;

  @NonNull
  public final ConstraintLayout constMsg;

  @NonNull
  public final ImageView goImage;

  @NonNull
  public final AppCompatImageView imgBluetooth;

  @NonNull
  public final ImageView imgCircle;

  @NonNull
  public final AppCompatImageView imgKey;

  @NonNull
  public final AppCompatImageView imgLockUnlock;

  @NonNull
  public final ConstraintLayout layoutOpenCar;

  @NonNull
  public final AppCompatTextView lblColor;

  @NonNull
  public final TextView lblConnected;

  @NonNull
  public final AppCompatTextView lblModel;

  @NonNull
  public final AppCompatTextView lblRegPlate;

  @NonNull
  public final ProgressBar progressScanning;

  @NonNull
  public final ConstraintLayout scanningViewLiberkee;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView txtColor;

  @NonNull
  public final AppCompatTextView txtContinueOldFlow;

  @NonNull
  public final AppCompatTextView txtHappyDriver;

  @NonNull
  public final AppCompatTextView txtKeyMsg;

  @NonNull
  public final AppCompatTextView txtModel;

  @NonNull
  public final AppCompatTextView txtMsg;

  @NonNull
  public final AppCompatTextView txtMsgReady;

  @NonNull
  public final AppCompatTextView txtMsgYourCarIsOpen;

  @NonNull
  public final AppCompatTextView txtRegPlate;

  @NonNull
  public final AppCompatTextView txtStatus;

  @NonNull
  public final AppCompatTextView txtStatusError;

  @NonNull
  public final TextView txtWaitLiberkee;

  /**
   * Typed as plain View, so only base View methods are available through view1, view2 and view3
   * without a cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Private, so the only way to get an instance is through bind, which checks each argument first.
   * The constructor only stores references and does no checking of its own.
   */
  private ActivityCarLockUnlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatButton btnFAQ,
      @NonNull AppCompatButton btnRetry, @NonNull CardView cardScan,
      @NonNull CircleProgressBarNew circularProgressBar,
      @NonNull ConstraintLayout constCarLockUnlock, @NonNull ConstraintLayout constMsg,
      @NonNull ImageView goImage, @NonNull AppCompatImageView imgBluetooth,
      @NonNull ImageView imgCircle, @NonNull AppCompatImageView imgKey,
      @NonNull AppCompatImageView imgLockUnlock, @NonNull ConstraintLayout layoutOpenCar,
      @NonNull AppCompatTextView lblColor, @NonNull TextView lblConnected,
      @NonNull AppCompatTextView lblModel, @NonNull AppCompatTextView lblRegPlate,
      @NonNull ProgressBar progressScanning, @NonNull ConstraintLayout scanningViewLiberkee,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView txtColor,
      @NonNull AppCompatTextView txtContinueOldFlow, @NonNull AppCompatTextView txtHappyDriver,
      @NonNull AppCompatTextView txtKeyMsg, @NonNull AppCompatTextView txtModel,
      @NonNull AppCompatTextView txtMsg, @NonNull AppCompatTextView txtMsgReady,
      @NonNull AppCompatTextView txtMsgYourCarIsOpen, @NonNull AppCompatTextView txtRegPlate,
      @NonNull AppCompatTextView txtStatus, @NonNull AppCompatTextView txtStatusError,
      @NonNull TextView txtWaitLiberkee, @NonNull View view1, @NonNull View view2,
      @NonNull View view3) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnFAQ = btnFAQ;
    this.btnRetry = btnRetry;
    this.cardScan = cardScan;
    this.circularProgressBar = circularProgressBar;
    this.constCarLockUnlock = constCarLockUnlock;
    this.constMsg = constMsg;
    this.goImage = goImage;
    this.imgBluetooth = imgBluetooth;
    this.imgCircle = imgCircle;
    this.imgKey = imgKey;
    this.imgLockUnlock = imgLockUnlock;
    this.layoutOpenCar = layoutOpenCar;
    this.lblColor = lblColor;
    this.lblConnected = lblConnected;
    this.lblModel = lblModel;
    this.lblRegPlate = lblRegPlate;
    this.progressScanning = progressScanning;
    this.scanningViewLiberkee = scanningViewLiberkee;
    this.toolbar = toolbar;
    this.txtColor = txtColor;
    this.txtContinueOldFlow = txtContinueOldFlow;
    this.txtHappyDriver = txtHappyDriver;
    this.txtKeyMsg = txtKeyMsg;
    this.txtModel = txtModel;
    this.txtMsg = txtMsg;
    this.txtMsgReady = txtMsgReady;
    this.txtMsgYourCarIsOpen = txtMsgYourCarIsOpen;
    this.txtRegPlate = txtRegPlate;
    this.txtStatus = txtStatus;
    this.txtStatusError = txtStatusError;
    this.txtWaitLiberkee = txtWaitLiberkee;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  /**
   * Returns the exact root that bind received, which is the view to attach to a window or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent. The root gets no layout params from a parent and is attached nowhere.
   */
  @NonNull
  public static ActivityCarLockUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root's layout params are generated from it.
   * attachToRoot is always false, so the inflater returns the layout root rather than the parent,
   * which bind needs. parent may be null only when attachToParent is false.
   */
  @NonNull
  public static ActivityCarLockUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_car_lock_unlock, parent, false);
    if (attachToParent) {
      // Attached by hand after inflation, so bind still receives the layout root and not the
      // parent. parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root already inflated from this layout. rootView must be a ConstraintLayout because
   * it is cast below; any other root gives a ClassCastException instead of the missing-id error.
   */
  @NonNull
  public static ActivityCarLockUnlockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: a null lookup breaks out to the throw below, so only the first missing view
    // is reported. For example, if btnFAQ and toolbar are both absent, the message names btnFAQ
    // because it is checked earlier.
    missingId: {
      // id is set before every lookup, so on failure it holds the id that was just attempted,
      // which the error message then uses.
      id = R.id.appBarLayout;
      // findChildViewById searches the children of rootView and their descendants. The generic
      // result is cast to the declared type on assignment, so a view of the wrong class under this
      // id throws ClassCastException rather than breaking out.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnFAQ;
      AppCompatButton btnFAQ = ViewBindings.findChildViewById(rootView, id);
      if (btnFAQ == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.cardScan;
      CardView cardScan = ViewBindings.findChildViewById(rootView, id);
      if (cardScan == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      CircleProgressBarNew circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, because findChildViewById searches only below
      // the root and would never find the root's own id.
      ConstraintLayout constCarLockUnlock = (ConstraintLayout) rootView;

      id = R.id.constMsg;
      ConstraintLayout constMsg = ViewBindings.findChildViewById(rootView, id);
      if (constMsg == null) {
        break missingId;
      }

      id = R.id.goImage;
      ImageView goImage = ViewBindings.findChildViewById(rootView, id);
      if (goImage == null) {
        break missingId;
      }

      id = R.id.imgBluetooth;
      AppCompatImageView imgBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (imgBluetooth == null) {
        break missingId;
      }

      id = R.id.imgCircle;
      ImageView imgCircle = ViewBindings.findChildViewById(rootView, id);
      if (imgCircle == null) {
        break missingId;
      }

      id = R.id.imgKey;
      AppCompatImageView imgKey = ViewBindings.findChildViewById(rootView, id);
      if (imgKey == null) {
        break missingId;
      }

      id = R.id.imgLockUnlock;
      AppCompatImageView imgLockUnlock = ViewBindings.findChildViewById(rootView, id);
      if (imgLockUnlock == null) {
        break missingId;
      }

      id = R.id.layoutOpenCar;
      ConstraintLayout layoutOpenCar = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenCar == null) {
        break missingId;
      }

      id = R.id.lblColor;
      AppCompatTextView lblColor = ViewBindings.findChildViewById(rootView, id);
      if (lblColor == null) {
        break missingId;
      }

      id = R.id.lblConnected;
      TextView lblConnected = ViewBindings.findChildViewById(rootView, id);
      if (lblConnected == null) {
        break missingId;
      }

      id = R.id.lblModel;
      AppCompatTextView lblModel = ViewBindings.findChildViewById(rootView, id);
      if (lblModel == null) {
        break missingId;
      }

      id = R.id.lblRegPlate;
      AppCompatTextView lblRegPlate = ViewBindings.findChildViewById(rootView, id);
      if (lblRegPlate == null) {
        break missingId;
      }

      id = R.id.progressScanning;
      ProgressBar progressScanning = ViewBindings.findChildViewById(rootView, id);
      if (progressScanning == null) {
        break missingId;
      }

      id = R.id.scanningViewLiberkee;
      ConstraintLayout scanningViewLiberkee = ViewBindings.findChildViewById(rootView, id);
      if (scanningViewLiberkee == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtColor;
      AppCompatTextView txtColor = ViewBindings.findChildViewById(rootView, id);
      if (txtColor == null) {
        break missingId;
      }

      id = R.id.txtContinueOldFlow;
      AppCompatTextView txtContinueOldFlow = ViewBindings.findChildViewById(rootView, id);
      if (txtContinueOldFlow == null) {
        break missingId;
      }

      id = R.id.txtHappyDriver;
      AppCompatTextView txtHappyDriver = ViewBindings.findChildViewById(rootView, id);
      if (txtHappyDriver == null) {
        break missingId;
      }

      id = R.id.txtKeyMsg;
      AppCompatTextView txtKeyMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtKeyMsg == null) {
        break missingId;
      }

      id = R.id.txtModel;
      AppCompatTextView txtModel = ViewBindings.findChildViewById(rootView, id);
      if (txtModel == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      AppCompatTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txtMsgReady;
      AppCompatTextView txtMsgReady = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgReady == null) {
        break missingId;
      }

      id = R.id.txtMsgYourCarIsOpen;
      AppCompatTextView txtMsgYourCarIsOpen = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgYourCarIsOpen == null) {
        break missingId;
      }

      id = R.id.txtRegPlate;
      AppCompatTextView txtRegPlate = ViewBindings.findChildViewById(rootView, id);
      if (txtRegPlate == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      AppCompatTextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtStatusError;
      AppCompatTextView txtStatusError = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusError == null) {
        break missingId;
      }

      id = R.id.txtWaitLiberkee;
      TextView txtWaitLiberkee = ViewBindings.findChildViewById(rootView, id);
      if (txtWaitLiberkee == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The argument order must match the
      // constructor's parameter order exactly. Many neighbours share a type, such as the many
      // AppCompatTextViews, so a swapped pair would still compile and bind the wrong views.
      return new ActivityCarLockUnlockBinding((ConstraintLayout) rootView, appBarLayout, btnFAQ,
          btnRetry, cardScan, circularProgressBar, constCarLockUnlock, constMsg, goImage,
          imgBluetooth, imgCircle, imgKey, imgLockUnlock, layoutOpenCar, lblColor, lblConnected,
          lblModel, lblRegPlate, progressScanning, scanningViewLiberkee, toolbar, txtColor,
          txtContinueOldFlow, txtHappyDriver, txtKeyMsg, txtModel, txtMsg, txtMsgReady,
          txtMsgYourCarIsOpen, txtRegPlate, txtStatus, txtStatusError, txtWaitLiberkee, view1,
          view2, view3);
    }
    // getResourceName gives the "package:type/entry" form, e.g. "com.DaldeRen:id/btnRetry".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here names the absent id as soon as bind runs, instead of leaving a null field to
    // fail later at its first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
