/*
 * Holds typed references to the views of the fragment_car_rental_in_progress layout, so callers
 * can reach them without repeated id lookups. Both inflate overloads end in bind: the layout
 * resource is inflated, optionally added to a parent, and then bind looks up each required child
 * by its R.id and passes all of them to the private constructor. An instance exists only when
 * every required view was found. Otherwise bind throws a NullPointerException that names the first
 * missing id. The root must be a ConstraintLayout, which getRoot hands back, and all fields are
 * final and set once in the constructor.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;
import com.DaldeRen.config.CircleProgressBarNew;

/**
 * The class is final and its only constructor is private, so the static bind method is the single
 * way to create an instance, and callers read the public final fields directly rather than through
 * getters.
 */
public final class FragmentCarRentalInProgressBinding implements ViewBinding {
  /**
   * The root of the inflated layout is kept private and exposed through getRoot. bind casts the
   * view it receives to ConstraintLayout, so a root of any other type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnFAQ;

  @NonNull
  public final AppCompatButton btnRetry;

  @NonNull
  public final AppCompatButton btnStartReturn;

  @NonNull
  public final CardView cardScan;

  /**
   * This field is typed as CircleProgressBarNew from the app's config package, so the layout must
   * place that class or a subclass under this id. A stock ProgressBar under the same id would fail
   * the assignment in bind.
   */
  @NonNull
  public final CircleProgressBarNew circularProgressBar;

  @NonNull
  public final AppCompatImageView imgArrowWhite;

  @NonNull
  public final AppCompatImageView imgBluetooth;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatImageView imgCloseScanning;

  @NonNull
  public final AppCompatImageView imgCloseToggleHintLiberkee;

  @NonNull
  public final AppCompatImageView imgD2c;

  @NonNull
  public final AppCompatImageView imgKey;

  @NonNull
  public final AppCompatImageView imgLockUnlock;

  /**
   * ivLockUnlock and imgLockUnlock are separate fields bound to separate ids, R.id.ivLockUnlock
   * and R.id.imgLockUnlock. The first is typed as a plain ImageView and the second as
   * AppCompatImageView, so updating one leaves the other unchanged.
   */
  @NonNull
  public final ImageView ivLockUnlock;

  @NonNull
  public final TextView labelCarStatusLiberkee;

  @NonNull
  public final TextView labelUnLockedSlideToggle;

  @NonNull
  public final LinearLayout layoutCarLockUnlockLiberkee;

  @NonNull
  public final ConstraintLayout layoutCarRentalProcessView;

  @NonNull
  public final LinearLayout layoutCarStatusLiberkee;

  @NonNull
  public final ConstraintLayout layoutOpenCarLiberkee;

  @NonNull
  public final LinearLayout layoutToggleHintLiberkee;

  @NonNull
  public final AppCompatTextView lblCarCollection;

  @NonNull
  public final AppCompatTextView lblCarReturn;

  @NonNull
  public final AppCompatTextView lblColor;

  /**
   * lblConnected is declared as a plain TextView while the neighbouring lbl fields are
   * AppCompatTextView, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView lblConnected;

  @NonNull
  public final AppCompatTextView lblDays;

  @NonNull
  public final AppCompatTextView lblHours;

  @NonNull
  public final AppCompatTextView lblMinutes;

  @NonNull
  public final AppCompatTextView lblModel;

  @NonNull
  public final AppCompatTextView lblReadyForCollection;

  @NonNull
  public final AppCompatTextView lblRegPlate;

  @NonNull
  public final AppCompatTextView lblRegPlateCurrent;

  /**
   * progressScanning is a stock ProgressBar, distinct from circularProgressBar. The two are bound
   * from different ids and refer to different widgets.
   */
  @NonNull
  public final ProgressBar progressScanning;

  @NonNull
  public final ConstraintLayout scanningViewLiberkee;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout transparentView;

  @NonNull
  public final AppCompatTextView txtCarCollection;

  @NonNull
  public final AppCompatTextView txtCarReturn;

  @NonNull
  public final TextView txtCarStatusLiberkee;

  @NonNull
  public final AppCompatTextView txtColon;

  @NonNull
  public final AppCompatTextView txtColor;

  @NonNull
  public final AppCompatTextView txtContinueOldFlow;

  @NonNull
  public final AppCompatTextView txtDays;

  @NonNull
  public final AppCompatTextView txtHappyDriver;

  @NonNull
  public final AppCompatTextView txtHours;

  @NonNull
  public final AppCompatTextView txtKeyMsg;

  @NonNull
  public final AppCompatTextView txtLockToggleHintLiberkee;

  @NonNull
  public final AppCompatTextView txtMin;

  @NonNull
  public final AppCompatTextView txtModel;

  @NonNull
  public final AppCompatTextView txtMsg;

  @NonNull
  public final AppCompatTextView txtRegPlate;

  @NonNull
  public final AppCompatTextView txtRegPlateCurrent;

  @NonNull
  public final AppCompatTextView txtStatus;

  @NonNull
  public final AppCompatTextView txtStatusError;

  @NonNull
  public final TextView txtWaitLiberkee;

  @NonNull
  public final AppCompatTextView txtWhereToReturn;

  /**
   * view through view3 are typed as plain View, so the layout may use any widget class under these
   * ids and bind will still accept it. Callers get only View methods on them.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View viewCarCollection;

  @NonNull
  public final View viewCarReturn;

  @NonNull
  public final View viewReadyForCollection;

  /**
   * Takes the root plus one argument per field, in the same order as the field declarations, and
   * bind passes them positionally. Many adjacent parameters share a type, for example
   * lblCarCollection and lblCarReturn are both AppCompatTextView. Swapping two such arguments
   * would still compile but would wire the wrong view to a field.
   */
  private FragmentCarRentalInProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnFAQ, @NonNull AppCompatButton btnRetry,
      @NonNull AppCompatButton btnStartReturn, @NonNull CardView cardScan,
      @NonNull CircleProgressBarNew circularProgressBar, @NonNull AppCompatImageView imgArrowWhite,
      @NonNull AppCompatImageView imgBluetooth, @NonNull AppCompatImageView imgClose,
      @NonNull AppCompatImageView imgCloseScanning,
      @NonNull AppCompatImageView imgCloseToggleHintLiberkee, @NonNull AppCompatImageView imgD2c,
      @NonNull AppCompatImageView imgKey, @NonNull AppCompatImageView imgLockUnlock,
      @NonNull ImageView ivLockUnlock, @NonNull TextView labelCarStatusLiberkee,
      @NonNull TextView labelUnLockedSlideToggle,
      @NonNull LinearLayout layoutCarLockUnlockLiberkee,
      @NonNull ConstraintLayout layoutCarRentalProcessView,
      @NonNull LinearLayout layoutCarStatusLiberkee, @NonNull ConstraintLayout layoutOpenCarLiberkee,
      @NonNull LinearLayout layoutToggleHintLiberkee, @NonNull AppCompatTextView lblCarCollection,
      @NonNull AppCompatTextView lblCarReturn, @NonNull AppCompatTextView lblColor,
      @NonNull TextView lblConnected, @NonNull AppCompatTextView lblDays,
      @NonNull AppCompatTextView lblHours, @NonNull AppCompatTextView lblMinutes,
      @NonNull AppCompatTextView lblModel, @NonNull AppCompatTextView lblReadyForCollection,
      @NonNull AppCompatTextView lblRegPlate, @NonNull AppCompatTextView lblRegPlateCurrent,
      @NonNull ProgressBar progressScanning, @NonNull ConstraintLayout scanningViewLiberkee,
      @NonNull ScrollView scroll, @NonNull LinearLayout transparentView,
      @NonNull AppCompatTextView txtCarCollection, @NonNull AppCompatTextView txtCarReturn,
      @NonNull TextView txtCarStatusLiberkee, @NonNull AppCompatTextView txtColon,
      @NonNull AppCompatTextView txtColor, @NonNull AppCompatTextView txtContinueOldFlow,
      @NonNull AppCompatTextView txtDays, @NonNull AppCompatTextView txtHappyDriver,
      @NonNull AppCompatTextView txtHours, @NonNull AppCompatTextView txtKeyMsg,
      @NonNull AppCompatTextView txtLockToggleHintLiberkee, @NonNull AppCompatTextView txtMin,
      @NonNull AppCompatTextView txtModel, @NonNull AppCompatTextView txtMsg,
      @NonNull AppCompatTextView txtRegPlate, @NonNull AppCompatTextView txtRegPlateCurrent,
      @NonNull AppCompatTextView txtStatus, @NonNull AppCompatTextView txtStatusError,
      @NonNull TextView txtWaitLiberkee, @NonNull AppCompatTextView txtWhereToReturn,
      @NonNull View view, @NonNull View view1, @NonNull View view2, @NonNull View view3,
      @NonNull View viewCarCollection, @NonNull View viewCarReturn,
      @NonNull View viewReadyForCollection) {
    // The constructor only assigns and checks nothing. The @NonNull guarantee comes from bind,
    // which rejects every null lookup before it calls this constructor.
    this.rootView = rootView;
    this.btnFAQ = btnFAQ;
    this.btnRetry = btnRetry;
    this.btnStartReturn = btnStartReturn;
    this.cardScan = cardScan;
    this.circularProgressBar = circularProgressBar;
    this.imgArrowWhite = imgArrowWhite;
    this.imgBluetooth = imgBluetooth;
    this.imgClose = imgClose;
    this.imgCloseScanning = imgCloseScanning;
    this.imgCloseToggleHintLiberkee = imgCloseToggleHintLiberkee;
    this.imgD2c = imgD2c;
    this.imgKey = imgKey;
    this.imgLockUnlock = imgLockUnlock;
    this.ivLockUnlock = ivLockUnlock;
    this.labelCarStatusLiberkee = labelCarStatusLiberkee;
    this.labelUnLockedSlideToggle = labelUnLockedSlideToggle;
    this.layoutCarLockUnlockLiberkee = layoutCarLockUnlockLiberkee;
    this.layoutCarRentalProcessView = layoutCarRentalProcessView;
    this.layoutCarStatusLiberkee = layoutCarStatusLiberkee;
    this.layoutOpenCarLiberkee = layoutOpenCarLiberkee;
    this.layoutToggleHintLiberkee = layoutToggleHintLiberkee;
    this.lblCarCollection = lblCarCollection;
    this.lblCarReturn = lblCarReturn;
    this.lblColor = lblColor;
    this.lblConnected = lblConnected;
    this.lblDays = lblDays;
    this.lblHours = lblHours;
    this.lblMinutes = lblMinutes;
    this.lblModel = lblModel;
    this.lblReadyForCollection = lblReadyForCollection;
    this.lblRegPlate = lblRegPlate;
    this.lblRegPlateCurrent = lblRegPlateCurrent;
    this.progressScanning = progressScanning;
    this.scanningViewLiberkee = scanningViewLiberkee;
    this.scroll = scroll;
    this.transparentView = transparentView;
    this.txtCarCollection = txtCarCollection;
    this.txtCarReturn = txtCarReturn;
    this.txtCarStatusLiberkee = txtCarStatusLiberkee;
    this.txtColon = txtColon;
    this.txtColor = txtColor;
    this.txtContinueOldFlow = txtContinueOldFlow;
    this.txtDays = txtDays;
    this.txtHappyDriver = txtHappyDriver;
    this.txtHours = txtHours;
    this.txtKeyMsg = txtKeyMsg;
    this.txtLockToggleHintLiberkee = txtLockToggleHintLiberkee;
    this.txtMin = txtMin;
    this.txtModel = txtModel;
    this.txtMsg = txtMsg;
    this.txtRegPlate = txtRegPlate;
    this.txtRegPlateCurrent = txtRegPlateCurrent;
    this.txtStatus = txtStatus;
    this.txtStatusError = txtStatusError;
    this.txtWaitLiberkee = txtWaitLiberkee;
    this.txtWhereToReturn = txtWhereToReturn;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.viewCarCollection = viewCarCollection;
    this.viewCarReturn = viewCarReturn;
    this.viewReadyForCollection = viewReadyForCollection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout instance on every call. Narrowing the return type from
    // View lets callers use ConstraintLayout methods without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentCarRentalInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating with no parent and no attaching. With a null parent the
    // inflater has no container to build layout params from, so layout params declared on the
    // layout's root element are not applied at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarRentalInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, even when the caller wants it
    // attached. With false, LayoutInflater returns the inflated layout root rather than the
    // parent, which is what bind needs. A non-null parent still supplies matching layout params
    // for that root.
    View root = inflater.inflate(R.layout.fragment_car_rental_in_progress, parent, false);
    // Attaching is done by hand after inflation. The precondition is that parent is non-null
    // whenever attachToParent is true, otherwise parent.addView throws a NullPointerException
    // before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when attaching, the view is already in the parent before any
    // lookup happens. A bind that then throws for a missing id does not undo that addView.
    return bind(root);
  }

  /**
   * bind performs no inflation itself. It can be called on any root view built from this layout,
   * including one a caller inflated by other means, and it looks each id up under that root.
   */
  @NonNull
  public static FragmentCarRentalInProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    // The labeled block lets every failed lookup jump straight to the error path with a single
    // break. The only normal exit from the block is the return of the new binding, so reaching the
    // code after it always means some lookup returned null.
    missingId: {
      // Lookups follow the field declaration order, and that order decides which id gets reported.
      // For example, if btnRetry and txtMsg were both absent, btnRetry is checked earlier. The
      // break happens there with id holding R.id.btnRetry, and txtMsg is never looked up.
      id = R.id.btnFAQ;
      // findChildViewById is generic, so its result is cast to the declared local type at this
      // assignment. A view of an incompatible class under this id throws a ClassCastException here
      // instead of taking the missing-id path.
      AppCompatButton btnFAQ = ViewBindings.findChildViewById(rootView, id);
      // Every lookup in this block gets the same null check. That is what backs the @NonNull
      // annotations on the fields: a binding is never constructed with a null view.
      if (btnFAQ == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btnStartReturn;
      AppCompatButton btnStartReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnStartReturn == null) {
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

      id = R.id.imgArrowWhite;
      AppCompatImageView imgArrowWhite = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowWhite == null) {
        break missingId;
      }

      id = R.id.imgBluetooth;
      AppCompatImageView imgBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (imgBluetooth == null) {
        break missingId;
      }

      id = R.id.imgClose;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgCloseScanning;
      AppCompatImageView imgCloseScanning = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseScanning == null) {
        break missingId;
      }

      id = R.id.imgCloseToggleHintLiberkee;
      AppCompatImageView imgCloseToggleHintLiberkee = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseToggleHintLiberkee == null) {
        break missingId;
      }

      id = R.id.imgD2c;
      AppCompatImageView imgD2c = ViewBindings.findChildViewById(rootView, id);
      if (imgD2c == null) {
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

      // ivLockUnlock is looked up as ImageView, a supertype of AppCompatImageView, so either
      // widget class in the layout passes this cast.
      id = R.id.ivLockUnlock;
      ImageView ivLockUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ivLockUnlock == null) {
        break missingId;
      }

      id = R.id.labelCarStatusLiberkee;
      TextView labelCarStatusLiberkee = ViewBindings.findChildViewById(rootView, id);
      if (labelCarStatusLiberkee == null) {
        break missingId;
      }

      id = R.id.labelUnLockedSlideToggle;
      TextView labelUnLockedSlideToggle = ViewBindings.findChildViewById(rootView, id);
      if (labelUnLockedSlideToggle == null) {
        break missingId;
      }

      id = R.id.layoutCarLockUnlockLiberkee;
      LinearLayout layoutCarLockUnlockLiberkee = ViewBindings.findChildViewById(rootView, id);
      if (layoutCarLockUnlockLiberkee == null) {
        break missingId;
      }

      id = R.id.layoutCarRentalProcessView;
      ConstraintLayout layoutCarRentalProcessView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCarRentalProcessView == null) {
        break missingId;
      }

      id = R.id.layoutCarStatusLiberkee;
      LinearLayout layoutCarStatusLiberkee = ViewBindings.findChildViewById(rootView, id);
      if (layoutCarStatusLiberkee == null) {
        break missingId;
      }

      id = R.id.layoutOpenCarLiberkee;
      ConstraintLayout layoutOpenCarLiberkee = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenCarLiberkee == null) {
        break missingId;
      }

      id = R.id.layoutToggleHintLiberkee;
      LinearLayout layoutToggleHintLiberkee = ViewBindings.findChildViewById(rootView, id);
      if (layoutToggleHintLiberkee == null) {
        break missingId;
      }

      id = R.id.lblCarCollection;
      AppCompatTextView lblCarCollection = ViewBindings.findChildViewById(rootView, id);
      if (lblCarCollection == null) {
        break missingId;
      }

      id = R.id.lblCarReturn;
      AppCompatTextView lblCarReturn = ViewBindings.findChildViewById(rootView, id);
      if (lblCarReturn == null) {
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

      id = R.id.lblDays;
      AppCompatTextView lblDays = ViewBindings.findChildViewById(rootView, id);
      if (lblDays == null) {
        break missingId;
      }

      id = R.id.lblHours;
      AppCompatTextView lblHours = ViewBindings.findChildViewById(rootView, id);
      if (lblHours == null) {
        break missingId;
      }

      id = R.id.lblMinutes;
      AppCompatTextView lblMinutes = ViewBindings.findChildViewById(rootView, id);
      if (lblMinutes == null) {
        break missingId;
      }

      id = R.id.lblModel;
      AppCompatTextView lblModel = ViewBindings.findChildViewById(rootView, id);
      if (lblModel == null) {
        break missingId;
      }

      id = R.id.lblReadyForCollection;
      AppCompatTextView lblReadyForCollection = ViewBindings.findChildViewById(rootView, id);
      if (lblReadyForCollection == null) {
        break missingId;
      }

      id = R.id.lblRegPlate;
      AppCompatTextView lblRegPlate = ViewBindings.findChildViewById(rootView, id);
      if (lblRegPlate == null) {
        break missingId;
      }

      id = R.id.lblRegPlateCurrent;
      AppCompatTextView lblRegPlateCurrent = ViewBindings.findChildViewById(rootView, id);
      if (lblRegPlateCurrent == null) {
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

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.transparentView;
      LinearLayout transparentView = ViewBindings.findChildViewById(rootView, id);
      if (transparentView == null) {
        break missingId;
      }

      id = R.id.txtCarCollection;
      AppCompatTextView txtCarCollection = ViewBindings.findChildViewById(rootView, id);
      if (txtCarCollection == null) {
        break missingId;
      }

      id = R.id.txtCarReturn;
      AppCompatTextView txtCarReturn = ViewBindings.findChildViewById(rootView, id);
      if (txtCarReturn == null) {
        break missingId;
      }

      id = R.id.txtCarStatusLiberkee;
      TextView txtCarStatusLiberkee = ViewBindings.findChildViewById(rootView, id);
      if (txtCarStatusLiberkee == null) {
        break missingId;
      }

      id = R.id.txtColon;
      AppCompatTextView txtColon = ViewBindings.findChildViewById(rootView, id);
      if (txtColon == null) {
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

      id = R.id.txtDays;
      AppCompatTextView txtDays = ViewBindings.findChildViewById(rootView, id);
      if (txtDays == null) {
        break missingId;
      }

      id = R.id.txtHappyDriver;
      AppCompatTextView txtHappyDriver = ViewBindings.findChildViewById(rootView, id);
      if (txtHappyDriver == null) {
        break missingId;
      }

      id = R.id.txtHours;
      AppCompatTextView txtHours = ViewBindings.findChildViewById(rootView, id);
      if (txtHours == null) {
        break missingId;
      }

      id = R.id.txtKeyMsg;
      AppCompatTextView txtKeyMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtKeyMsg == null) {
        break missingId;
      }

      id = R.id.txtLockToggleHintLiberkee;
      AppCompatTextView txtLockToggleHintLiberkee = ViewBindings.findChildViewById(rootView, id);
      if (txtLockToggleHintLiberkee == null) {
        break missingId;
      }

      id = R.id.txtMin;
      AppCompatTextView txtMin = ViewBindings.findChildViewById(rootView, id);
      if (txtMin == null) {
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

      id = R.id.txtRegPlate;
      AppCompatTextView txtRegPlate = ViewBindings.findChildViewById(rootView, id);
      if (txtRegPlate == null) {
        break missingId;
      }

      id = R.id.txtRegPlateCurrent;
      AppCompatTextView txtRegPlateCurrent = ViewBindings.findChildViewById(rootView, id);
      if (txtRegPlateCurrent == null) {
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

      id = R.id.txtWhereToReturn;
      AppCompatTextView txtWhereToReturn = ViewBindings.findChildViewById(rootView, id);
      if (txtWhereToReturn == null) {
        break missingId;
      }

      // The plain-View lookups cannot fail the type cast, since every widget is a View. They fail
      // only when the id is absent from the layout.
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

      // The id constant keeps its underscore (view_CarCollection) while the local and the field
      // drop it. The same mapping applies to view_CarReturn and view_ReadyForCollection just
      // below, so renaming one of these ids in the layout means changing the constant here as
      // well.
      id = R.id.view_CarCollection;
      View viewCarCollection = ViewBindings.findChildViewById(rootView, id);
      if (viewCarCollection == null) {
        break missingId;
      }

      id = R.id.view_CarReturn;
      View viewCarReturn = ViewBindings.findChildViewById(rootView, id);
      if (viewCarReturn == null) {
        break missingId;
      }

      id = R.id.view_ReadyForCollection;
      View viewReadyForCollection = ViewBindings.findChildViewById(rootView, id);
      if (viewReadyForCollection == null) {
        break missingId;
      }

      // This line is reached only after every lookup succeeded. The cast of rootView to
      // ConstraintLayout happens only here, so a root of another type whose children are all
      // present fails with a ClassCastException rather than the missing-view NullPointerException.
      // The arguments must stay in the constructor's parameter order.
      return new FragmentCarRentalInProgressBinding((ConstraintLayout) rootView, btnFAQ, btnRetry,
          btnStartReturn, cardScan, circularProgressBar, imgArrowWhite, imgBluetooth, imgClose,
          imgCloseScanning, imgCloseToggleHintLiberkee, imgD2c, imgKey, imgLockUnlock, ivLockUnlock,
          labelCarStatusLiberkee, labelUnLockedSlideToggle, layoutCarLockUnlockLiberkee,
          layoutCarRentalProcessView, layoutCarStatusLiberkee, layoutOpenCarLiberkee,
          layoutToggleHintLiberkee, lblCarCollection, lblCarReturn, lblColor, lblConnected, lblDays,
          lblHours, lblMinutes, lblModel, lblReadyForCollection, lblRegPlate, lblRegPlateCurrent,
          progressScanning, scanningViewLiberkee, scroll, transparentView, txtCarCollection,
          txtCarReturn, txtCarStatusLiberkee, txtColon, txtColor, txtContinueOldFlow, txtDays,
          txtHappyDriver, txtHours, txtKeyMsg, txtLockToggleHintLiberkee, txtMin, txtModel, txtMsg,
          txtRegPlate, txtRegPlateCurrent, txtStatus, txtStatusError, txtWaitLiberkee,
          txtWhereToReturn, view, view1, view2, view3, viewCarCollection, viewCarReturn,
          viewReadyForCollection);
    }
    // Turns the numeric id into the readable "package:type/entry" form, for example
    // "com.DaldeRen:id/btnFAQ". The error then names the view rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with a message such as "Missing required view with ID:
    // com.DaldeRen:id/btnFAQ". Only the first missing view is reported. If several are absent,
    // fixing one can surface the next on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
