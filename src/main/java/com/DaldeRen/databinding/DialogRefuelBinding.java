/*
 * Gives typed, non-null access to the views of the R.layout.dialog_refuel layout, so callers read
 * fields instead of calling findViewById. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each required child by id, in a fixed order, and either builds the
 * binding from all of them or throws, naming the first id it could not find. An instance only
 * holds final references to the root and its children, and each bind call makes a new instance
 * over the same views.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

/**
 * Implements ViewBinding so that generic code can call getRoot without knowing the concrete
 * layout; here the root type is narrowed to ConstraintLayout.
 */
public final class DialogRefuelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnUsePointsNow;

  @NonNull
  public final ConstraintLayout clFuelDocs;

  @NonNull
  public final ConstraintLayout clImgDieselPartner;

  @NonNull
  public final ConstraintLayout clRechargeNote;

  /**
   * Declared as LinearLayoutCompat rather than ConstraintLayout, so the layout's view under this
   * id must be that class or a subclass, or bind fails with a ClassCastException instead of the
   * missing-id exception.
   */
  @NonNull
  public final LinearLayoutCompat clRegNum;

  @NonNull
  public final ConstraintLayout cons;

  @NonNull
  public final ConstraintLayout cvChargeCardDetails;

  @NonNull
  public final ConstraintLayout cvFuelCardDetails;

  @NonNull
  public final AppCompatImageView imgDieselPartner;

  @NonNull
  public final AppCompatImageView imgFuelCard;

  @NonNull
  public final AppCompatImageView ivCloseDialogRefuel;

  @NonNull
  public final AppCompatImageView ivFindChargePointInfo;

  @NonNull
  public final LinearLayoutCompat llChargeCardImg;

  @NonNull
  public final ConstraintLayout llFindChargePointInfo;

  @NonNull
  public final LinearLayoutCompat llFuelFillUpInfo;

  @NonNull
  public final LinearLayoutCompat llMinimumFuelInfo;

  @NonNull
  public final LinearLayout llRegNum;

  @NonNull
  public final AppCompatTextView txtCarPartnerInfo;

  @NonNull
  public final AppCompatTextView txtChargeCard;

  @NonNull
  public final AppCompatTextView txtContent;

  @NonNull
  public final AppCompatTextView txtDailyFuelLimit;

  @NonNull
  public final AppCompatTextView txtDailyFuelLimitLabel;

  @NonNull
  public final AppCompatTextView txtDieselPartner;

  @NonNull
  public final AppCompatTextView txtFindChargePointInfo;

  @NonNull
  public final AppCompatTextView txtFuelFillUpInfo;

  @NonNull
  public final AppCompatTextView txtMinimumFuelInfo;

  @NonNull
  public final AppCompatTextView txtPIN;

  @NonNull
  public final AppCompatTextView txtRegNum;

  @NonNull
  public final AppCompatTextView txtTitlePIN;

  @NonNull
  public final AppCompatTextView txtTitleRefuel;

  @NonNull
  public final AppCompatTextView txtTitleRegNum;

  /**
   * Typed as plain View, so a view of any class under this id is accepted, and callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View viewInfo;

  /**
   * Private, so instances come only from bind, which checks every argument for null first. The
   * parameter order must match the argument order in bind, because many parameters share a type
   * and a swap would still compile.
   */
  private DialogRefuelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnUsePointsNow, @NonNull ConstraintLayout clFuelDocs,
      @NonNull ConstraintLayout clImgDieselPartner, @NonNull ConstraintLayout clRechargeNote,
      @NonNull LinearLayoutCompat clRegNum, @NonNull ConstraintLayout cons,
      @NonNull ConstraintLayout cvChargeCardDetails, @NonNull ConstraintLayout cvFuelCardDetails,
      @NonNull AppCompatImageView imgDieselPartner, @NonNull AppCompatImageView imgFuelCard,
      @NonNull AppCompatImageView ivCloseDialogRefuel,
      @NonNull AppCompatImageView ivFindChargePointInfo,
      @NonNull LinearLayoutCompat llChargeCardImg, @NonNull ConstraintLayout llFindChargePointInfo,
      @NonNull LinearLayoutCompat llFuelFillUpInfo,
      @NonNull LinearLayoutCompat llMinimumFuelInfo, @NonNull LinearLayout llRegNum,
      @NonNull AppCompatTextView txtCarPartnerInfo, @NonNull AppCompatTextView txtChargeCard,
      @NonNull AppCompatTextView txtContent, @NonNull AppCompatTextView txtDailyFuelLimit,
      @NonNull AppCompatTextView txtDailyFuelLimitLabel,
      @NonNull AppCompatTextView txtDieselPartner,
      @NonNull AppCompatTextView txtFindChargePointInfo,
      @NonNull AppCompatTextView txtFuelFillUpInfo, @NonNull AppCompatTextView txtMinimumFuelInfo,
      @NonNull AppCompatTextView txtPIN, @NonNull AppCompatTextView txtRegNum,
      @NonNull AppCompatTextView txtTitlePIN, @NonNull AppCompatTextView txtTitleRefuel,
      @NonNull AppCompatTextView txtTitleRegNum, @NonNull View view1, @NonNull View view2,
      @NonNull View viewInfo) {
    this.rootView = rootView;
    this.btnUsePointsNow = btnUsePointsNow;
    this.clFuelDocs = clFuelDocs;
    this.clImgDieselPartner = clImgDieselPartner;
    this.clRechargeNote = clRechargeNote;
    this.clRegNum = clRegNum;
    this.cons = cons;
    this.cvChargeCardDetails = cvChargeCardDetails;
    this.cvFuelCardDetails = cvFuelCardDetails;
    this.imgDieselPartner = imgDieselPartner;
    this.imgFuelCard = imgFuelCard;
    this.ivCloseDialogRefuel = ivCloseDialogRefuel;
    this.ivFindChargePointInfo = ivFindChargePointInfo;
    this.llChargeCardImg = llChargeCardImg;
    this.llFindChargePointInfo = llFindChargePointInfo;
    this.llFuelFillUpInfo = llFuelFillUpInfo;
    this.llMinimumFuelInfo = llMinimumFuelInfo;
    this.llRegNum = llRegNum;
    this.txtCarPartnerInfo = txtCarPartnerInfo;
    this.txtChargeCard = txtChargeCard;
    this.txtContent = txtContent;
    this.txtDailyFuelLimit = txtDailyFuelLimit;
    this.txtDailyFuelLimitLabel = txtDailyFuelLimitLabel;
    this.txtDieselPartner = txtDieselPartner;
    this.txtFindChargePointInfo = txtFindChargePointInfo;
    this.txtFuelFillUpInfo = txtFuelFillUpInfo;
    this.txtMinimumFuelInfo = txtMinimumFuelInfo;
    this.txtPIN = txtPIN;
    this.txtRegNum = txtRegNum;
    this.txtTitlePIN = txtTitlePIN;
    this.txtTitleRefuel = txtTitleRefuel;
    this.txtTitleRegNum = txtTitleRegNum;
    this.view1 = view1;
    this.view2 = view2;
    this.viewInfo = viewInfo;
  }

  /**
   * Returns the same object that was given to bind, already typed as ConstraintLayout, so it can
   * be set as the dialog's content without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent layout params and is left unattached, for callers that
   * add it themselves.
   */
  @NonNull
  public static DialogRefuelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView is then called on it; a
   * null parent with false behaves like the one-argument overload.
   */
  @NonNull
  public static DialogRefuelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from parent
    // without adding the root. The add happens separately below, so bind always gets the inflated
    // root and not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.dialog_refuel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout with every listed id beneath it. The first
   * absent id stops the search, so a later missing id goes unreported until the earlier one is
   * restored.
   */
  @NonNull
  public static DialogRefuelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup jumps straight to the error path with id still holding the failing
    // resource id; control never falls out of the block normally, because its last statement
    // returns.
    missingId: {
      id = R.id.btnUsePointsNow;
      // findChildViewById is generic, so this assignment casts the found view to the declared
      // type; a view of another class under this id throws ClassCastException here rather than
      // reaching the missing-id branch.
      AppCompatButton btnUsePointsNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUsePointsNow == null) {
        break missingId;
      }

      // Every step reuses the single id variable, so after a break it holds the id of the lookup
      // that failed, and that is the id the error message reports.
      id = R.id.clFuelDocs;
      ConstraintLayout clFuelDocs = ViewBindings.findChildViewById(rootView, id);
      if (clFuelDocs == null) {
        break missingId;
      }

      id = R.id.clImgDieselPartner;
      ConstraintLayout clImgDieselPartner = ViewBindings.findChildViewById(rootView, id);
      if (clImgDieselPartner == null) {
        break missingId;
      }

      id = R.id.clRechargeNote;
      ConstraintLayout clRechargeNote = ViewBindings.findChildViewById(rootView, id);
      if (clRechargeNote == null) {
        break missingId;
      }

      id = R.id.clRegNum;
      LinearLayoutCompat clRegNum = ViewBindings.findChildViewById(rootView, id);
      if (clRegNum == null) {
        break missingId;
      }

      id = R.id.cons;
      ConstraintLayout cons = ViewBindings.findChildViewById(rootView, id);
      if (cons == null) {
        break missingId;
      }

      id = R.id.cvChargeCardDetails;
      ConstraintLayout cvChargeCardDetails = ViewBindings.findChildViewById(rootView, id);
      if (cvChargeCardDetails == null) {
        break missingId;
      }

      id = R.id.cvFuelCardDetails;
      ConstraintLayout cvFuelCardDetails = ViewBindings.findChildViewById(rootView, id);
      if (cvFuelCardDetails == null) {
        break missingId;
      }

      id = R.id.imgDieselPartner;
      AppCompatImageView imgDieselPartner = ViewBindings.findChildViewById(rootView, id);
      if (imgDieselPartner == null) {
        break missingId;
      }

      id = R.id.imgFuelCard;
      AppCompatImageView imgFuelCard = ViewBindings.findChildViewById(rootView, id);
      if (imgFuelCard == null) {
        break missingId;
      }

      id = R.id.ivCloseDialogRefuel;
      AppCompatImageView ivCloseDialogRefuel = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialogRefuel == null) {
        break missingId;
      }

      id = R.id.ivFindChargePointInfo;
      AppCompatImageView ivFindChargePointInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivFindChargePointInfo == null) {
        break missingId;
      }

      id = R.id.llChargeCardImg;
      LinearLayoutCompat llChargeCardImg = ViewBindings.findChildViewById(rootView, id);
      if (llChargeCardImg == null) {
        break missingId;
      }

      id = R.id.llFindChargePointInfo;
      ConstraintLayout llFindChargePointInfo = ViewBindings.findChildViewById(rootView, id);
      if (llFindChargePointInfo == null) {
        break missingId;
      }

      id = R.id.llFuelFillUpInfo;
      LinearLayoutCompat llFuelFillUpInfo = ViewBindings.findChildViewById(rootView, id);
      if (llFuelFillUpInfo == null) {
        break missingId;
      }

      id = R.id.llMinimumFuelInfo;
      LinearLayoutCompat llMinimumFuelInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMinimumFuelInfo == null) {
        break missingId;
      }

      id = R.id.llRegNum;
      LinearLayout llRegNum = ViewBindings.findChildViewById(rootView, id);
      if (llRegNum == null) {
        break missingId;
      }

      id = R.id.txtCarPartnerInfo;
      AppCompatTextView txtCarPartnerInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtCarPartnerInfo == null) {
        break missingId;
      }

      id = R.id.txtChargeCard;
      AppCompatTextView txtChargeCard = ViewBindings.findChildViewById(rootView, id);
      if (txtChargeCard == null) {
        break missingId;
      }

      id = R.id.txtContent;
      AppCompatTextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtDailyFuelLimit;
      AppCompatTextView txtDailyFuelLimit = ViewBindings.findChildViewById(rootView, id);
      if (txtDailyFuelLimit == null) {
        break missingId;
      }

      id = R.id.txtDailyFuelLimitLabel;
      AppCompatTextView txtDailyFuelLimitLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtDailyFuelLimitLabel == null) {
        break missingId;
      }

      id = R.id.txtDieselPartner;
      AppCompatTextView txtDieselPartner = ViewBindings.findChildViewById(rootView, id);
      if (txtDieselPartner == null) {
        break missingId;
      }

      id = R.id.txtFindChargePointInfo;
      AppCompatTextView txtFindChargePointInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtFindChargePointInfo == null) {
        break missingId;
      }

      id = R.id.txtFuelFillUpInfo;
      AppCompatTextView txtFuelFillUpInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtFuelFillUpInfo == null) {
        break missingId;
      }

      id = R.id.txtMinimumFuelInfo;
      AppCompatTextView txtMinimumFuelInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtMinimumFuelInfo == null) {
        break missingId;
      }

      id = R.id.txtPIN;
      AppCompatTextView txtPIN = ViewBindings.findChildViewById(rootView, id);
      if (txtPIN == null) {
        break missingId;
      }

      id = R.id.txtRegNum;
      AppCompatTextView txtRegNum = ViewBindings.findChildViewById(rootView, id);
      if (txtRegNum == null) {
        break missingId;
      }

      id = R.id.txtTitlePIN;
      AppCompatTextView txtTitlePIN = ViewBindings.findChildViewById(rootView, id);
      if (txtTitlePIN == null) {
        break missingId;
      }

      id = R.id.txtTitleRefuel;
      AppCompatTextView txtTitleRefuel = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleRefuel == null) {
        break missingId;
      }

      id = R.id.txtTitleRegNum;
      AppCompatTextView txtTitleRegNum = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleRegNum == null) {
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

      // This is the last lookup; once it passes, every local is non-null, so the constructor below
      // never receives a null.
      id = R.id.viewInfo;
      View viewInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewInfo == null) {
        break missingId;
      }

      // This cast makes the root type a precondition: a root that is not a ConstraintLayout passes
      // every lookup and then fails here with ClassCastException.
      return new DialogRefuelBinding((ConstraintLayout) rootView, btnUsePointsNow, clFuelDocs,
          clImgDieselPartner, clRechargeNote, clRegNum, cons, cvChargeCardDetails,
          cvFuelCardDetails, imgDieselPartner, imgFuelCard, ivCloseDialogRefuel,
          ivFindChargePointInfo, llChargeCardImg, llFindChargePointInfo, llFuelFillUpInfo,
          llMinimumFuelInfo, llRegNum, txtCarPartnerInfo, txtChargeCard, txtContent,
          txtDailyFuelLimit, txtDailyFuelLimitLabel, txtDieselPartner, txtFindChargePointInfo,
          txtFuelFillUpInfo, txtMinimumFuelInfo, txtPIN, txtRegNum, txtTitlePIN, txtTitleRefuel,
          txtTitleRegNum, view1, view2, viewInfo);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, if
    // btnUsePointsNow is found but clFuelDocs is absent, id holds R.id.clFuelDocs and the name
    // reads com.DaldeRen:id/clFuelDocs.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never see a partly filled binding; the
    // message carries the resource name from the previous step.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
