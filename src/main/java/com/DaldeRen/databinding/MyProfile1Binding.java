/*
 * Wraps the views of the my_profile1 layout in one object, so callers read typed fields instead of
 * calling findViewById again and again. Either inflate overload builds the view tree from
 * R.layout.my_profile1 and passes its root to bind. bind looks up every listed ID in a fixed order
 * and stops at the first one that is absent; when all are found it hands them to the private
 * constructor. An instance holds final references and no other state, and each inflate or bind
 * call builds a new instance over the tree it was given. A tree that lacks any required ID never
 * produces an instance, because bind throws instead.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

/**
 * Implements ViewBinding so that code accepting any binding can still reach the root through
 * getRoot. The class is final and its only constructor is private, so bind is the one way to get
 * an instance; both inflate overloads end by calling it.
 */
public final class MyProfile1Binding implements ViewBinding {
  /**
   * The root of the bound tree. It is kept private and typed as LinearLayoutCompat because bind
   * casts the view it receives to that class, and callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as AppCompatTextView, not as a button class. The lookup in bind casts to the declared
   * type, so if the layout puts an unrelated view class under this ID, bind fails with
   * ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final AppCompatTextView btnProfileRemaining;

  /**
   * Bound from the resource ID btn_save. Snake_case IDs in the layout show up here as camelCase
   * field names, so a search of the layout XML for "btnSave" finds nothing, while a search for
   * btn_save does.
   */
  @NonNull
  public final AppCompatButton btnSave;

  /**
   * The guideDisplayLine fields follow string order of their names, which puts 10 and 11 before 2.
   * The constructor parameters and the arguments in bind's final call use the same order. Because
   * many parameters share a type, swapping two of them would still compile but would bind the
   * wrong views, so any added field must go into the matching place in both lists.
   */
  @NonNull
  public final Guideline guideDisplayLine1;

  @NonNull
  public final Guideline guideDisplayLine10;

  @NonNull
  public final Guideline guideDisplayLine11;

  @NonNull
  public final Guideline guideDisplayLine2;

  @NonNull
  public final Guideline guideDisplayLine3;

  @NonNull
  public final Guideline guideDisplayLine4;

  @NonNull
  public final Guideline guideDisplayLine5;

  @NonNull
  public final Guideline guideDisplayLine6;

  @NonNull
  public final Guideline guideDisplayLine7;

  @NonNull
  public final Guideline guideDisplayLine8;

  @NonNull
  public final AppCompatImageView imgAddIdp;

  /**
   * imgDisplayArrow and imgVerifiedOrNot are AppCompatImageView like imgAddIdp. The class the
   * layout declares under each ID must be this type or a subclass of it.
   */
  @NonNull
  public final AppCompatImageView imgDisplayArrow;

  @NonNull
  public final AppCompatImageView imgVerifiedOrNot;

  /**
   * The iv fields are plain ImageView, unlike the img fields above. Any image view class in the
   * layout, including AppCompatImageView, passes the cast, because those classes extend ImageView.
   */
  @NonNull
  public final ImageView ivDisplaySelfie;

  @NonNull
  public final ImageView ivLicence2Display;

  @NonNull
  public final ImageView ivLicenceDisplay;

  /**
   * Has the same class as the root, but it is a separate view. The lookup in bind searches the
   * root's children and their descendants, so this ID has to sit inside the tree and not on the
   * root itself.
   */
  @NonNull
  public final LinearLayoutCompat layoutDisplayInfo;

  @NonNull
  public final ConstraintLayout layoutDisplayRemainingProfile;

  @NonNull
  public final ConstraintLayout layoutDisplayTitleGoRewards;

  @NonNull
  public final ConstraintLayout layoutLicenceDetails;

  /**
   * The three licenceNDisplay fields come from licence_1_display, licence_2_display and
   * licence_3_display. When the name is converted, the underscores are dropped and each digit
   * stays in its place.
   */
  @NonNull
  public final LinearLayout licence1Display;

  @NonNull
  public final LinearLayout licence2Display;

  @NonNull
  public final LinearLayout licence3Display;

  @NonNull
  public final ImageView licenceDisplayApprove;

  @NonNull
  public final LinearLayout linearIdp;

  @NonNull
  public final LinearLayoutCompat llDisplayAddress;

  @NonNull
  public final LinearLayoutCompat llDisplayDateOfBirth;

  @NonNull
  public final LinearLayoutCompat llDisplayEmail;

  @NonNull
  public final LinearLayoutCompat llDisplayFullName;

  @NonNull
  public final LinearLayout llDisplayLicenceDetail;

  @NonNull
  public final LinearLayoutCompat llDisplayPersonalEmail;

  @NonNull
  public final LinearLayoutCompat llDisplayPhone;

  @NonNull
  public final LinearLayoutCompat llDisplayVatNumber;

  @NonNull
  public final LinearLayout llFavGoBases;

  /**
   * The three loader fields keep the lowercase "for" found in their IDs, such as
   * loaderDisplayImageforSelfie. Any code that refers to them has to use that exact casing.
   */
  @NonNull
  public final ProgressBar loaderDisplayImageforSelfie;

  @NonNull
  public final ProgressBar loaderImageforLicence1Display;

  @NonNull
  public final ProgressBar loaderImageforLicence2Display;

  /**
   * This class only holds the RecyclerView reference and never sets a layout manager or an adapter
   * on it, so callers have to do that themselves.
   */
  @NonNull
  public final RecyclerView recyclerIdp;

  /**
   * Each label field and its value field, for example tvDisplayAddressLabel and
   * tvDisplayAddressLine1, are separate references. This class sets no text or visibility on
   * either of them and does not link them.
   */
  @NonNull
  public final AppCompatTextView tvDisplayAddressLabel;

  @NonNull
  public final AppCompatTextView tvDisplayAddressLine1;

  @NonNull
  public final AppCompatTextView tvDisplayCustId;

  @NonNull
  public final AppCompatTextView tvDisplayCustIdLabel;

  @NonNull
  public final AppCompatTextView tvDisplayDateOfBirth;

  @NonNull
  public final AppCompatTextView tvDisplayDateOfBirthLabel;

  @NonNull
  public final AppCompatTextView tvDisplayEmail;

  @NonNull
  public final AppCompatTextView tvDisplayEmailLabel;

  @NonNull
  public final AppCompatTextView tvDisplayFullName;

  @NonNull
  public final AppCompatTextView tvDisplayFullNameLabel;

  /**
   * The three tvDisplayLicence fields are plain TextView, while most text fields nearby are
   * AppCompatTextView. Only TextView methods are available on them without a cast.
   */
  @NonNull
  public final TextView tvDisplayLicenceExpiryText;

  @NonNull
  public final TextView tvDisplayLicenceLabel;

  @NonNull
  public final TextView tvDisplayLicenceNoText;

  @NonNull
  public final AppCompatTextView tvDisplayPersonalEmail;

  @NonNull
  public final AppCompatTextView tvDisplayPersonalEmailLabel;

  @NonNull
  public final AppCompatTextView tvDisplayPhoneNumber;

  @NonNull
  public final AppCompatTextView tvDisplayPhoneNumberLabel;

  @NonNull
  public final AppCompatTextView tvDisplayVatNumber;

  @NonNull
  public final AppCompatTextView tvDisplayVatNumberLabel;

  /**
   * Also typed as plain TextView, so the layout may use any TextView subclass under this ID.
   */
  @NonNull
  public final TextView txtDisplay;

  @NonNull
  public final AppCompatTextView txtDisplayCountry;

  @NonNull
  public final AppCompatTextView txtDisplayGoRewards;

  @NonNull
  public final AppCompatTextView txtDisplayTitleCountry;

  @NonNull
  public final AppCompatTextView txtDisplayTitleGoRewards;

  @NonNull
  public final AppCompatTextView txtDisplayUserName;

  @NonNull
  public final AppCompatTextView txtDisplayVerified;

  @NonNull
  public final AppCompatTextView txtDrivingPermit;

  @NonNull
  public final AppCompatTextView txtDrivingPermitTitle;

  @NonNull
  public final AppCompatTextView txtLicenceDetails;

  @NonNull
  public final AppCompatTextView txtProfileRemaining;

  @NonNull
  public final AppCompatTextView txtTitleProfile;

  /**
   * The last field. It is also the last lookup in bind, so when only this view is absent, every
   * other lookup has already succeeded before bind throws.
   */
  @NonNull
  public final LinearLayout viewDisplayLicenceDetail;

  private MyProfile1Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnProfileRemaining, @NonNull AppCompatButton btnSave,
      @NonNull Guideline guideDisplayLine1, @NonNull Guideline guideDisplayLine10,
      @NonNull Guideline guideDisplayLine11, @NonNull Guideline guideDisplayLine2,
      @NonNull Guideline guideDisplayLine3, @NonNull Guideline guideDisplayLine4,
      @NonNull Guideline guideDisplayLine5, @NonNull Guideline guideDisplayLine6,
      @NonNull Guideline guideDisplayLine7, @NonNull Guideline guideDisplayLine8,
      @NonNull AppCompatImageView imgAddIdp, @NonNull AppCompatImageView imgDisplayArrow,
      @NonNull AppCompatImageView imgVerifiedOrNot, @NonNull ImageView ivDisplaySelfie,
      @NonNull ImageView ivLicence2Display, @NonNull ImageView ivLicenceDisplay,
      @NonNull LinearLayoutCompat layoutDisplayInfo,
      @NonNull ConstraintLayout layoutDisplayRemainingProfile,
      @NonNull ConstraintLayout layoutDisplayTitleGoRewards,
      @NonNull ConstraintLayout layoutLicenceDetails, @NonNull LinearLayout licence1Display,
      @NonNull LinearLayout licence2Display, @NonNull LinearLayout licence3Display,
      @NonNull ImageView licenceDisplayApprove, @NonNull LinearLayout linearIdp,
      @NonNull LinearLayoutCompat llDisplayAddress,
      @NonNull LinearLayoutCompat llDisplayDateOfBirth,
      @NonNull LinearLayoutCompat llDisplayEmail, @NonNull LinearLayoutCompat llDisplayFullName,
      @NonNull LinearLayout llDisplayLicenceDetail,
      @NonNull LinearLayoutCompat llDisplayPersonalEmail, @NonNull LinearLayoutCompat llDisplayPhone,
      @NonNull LinearLayoutCompat llDisplayVatNumber, @NonNull LinearLayout llFavGoBases,
      @NonNull ProgressBar loaderDisplayImageforSelfie,
      @NonNull ProgressBar loaderImageforLicence1Display,
      @NonNull ProgressBar loaderImageforLicence2Display, @NonNull RecyclerView recyclerIdp,
      @NonNull AppCompatTextView tvDisplayAddressLabel,
      @NonNull AppCompatTextView tvDisplayAddressLine1, @NonNull AppCompatTextView tvDisplayCustId,
      @NonNull AppCompatTextView tvDisplayCustIdLabel,
      @NonNull AppCompatTextView tvDisplayDateOfBirth,
      @NonNull AppCompatTextView tvDisplayDateOfBirthLabel,
      @NonNull AppCompatTextView tvDisplayEmail, @NonNull AppCompatTextView tvDisplayEmailLabel,
      @NonNull AppCompatTextView tvDisplayFullName,
      @NonNull AppCompatTextView tvDisplayFullNameLabel,
      @NonNull TextView tvDisplayLicenceExpiryText, @NonNull TextView tvDisplayLicenceLabel,
      @NonNull TextView tvDisplayLicenceNoText,
      @NonNull AppCompatTextView tvDisplayPersonalEmail,
      @NonNull AppCompatTextView tvDisplayPersonalEmailLabel,
      @NonNull AppCompatTextView tvDisplayPhoneNumber,
      @NonNull AppCompatTextView tvDisplayPhoneNumberLabel,
      @NonNull AppCompatTextView tvDisplayVatNumber,
      @NonNull AppCompatTextView tvDisplayVatNumberLabel, @NonNull TextView txtDisplay,
      @NonNull AppCompatTextView txtDisplayCountry,
      @NonNull AppCompatTextView txtDisplayGoRewards,
      @NonNull AppCompatTextView txtDisplayTitleCountry,
      @NonNull AppCompatTextView txtDisplayTitleGoRewards,
      @NonNull AppCompatTextView txtDisplayUserName,
      @NonNull AppCompatTextView txtDisplayVerified, @NonNull AppCompatTextView txtDrivingPermit,
      @NonNull AppCompatTextView txtDrivingPermitTitle,
      @NonNull AppCompatTextView txtLicenceDetails, @NonNull AppCompatTextView txtProfileRemaining,
      @NonNull AppCompatTextView txtTitleProfile,
      @NonNull LinearLayout viewDisplayLicenceDetail) {
    // These assignments do not depend on each other, so their order has no effect. What matters is
    // the parameter order.
    this.rootView = rootView;
    this.btnProfileRemaining = btnProfileRemaining;
    this.btnSave = btnSave;
    this.guideDisplayLine1 = guideDisplayLine1;
    this.guideDisplayLine10 = guideDisplayLine10;
    this.guideDisplayLine11 = guideDisplayLine11;
    this.guideDisplayLine2 = guideDisplayLine2;
    this.guideDisplayLine3 = guideDisplayLine3;
    this.guideDisplayLine4 = guideDisplayLine4;
    this.guideDisplayLine5 = guideDisplayLine5;
    this.guideDisplayLine6 = guideDisplayLine6;
    this.guideDisplayLine7 = guideDisplayLine7;
    this.guideDisplayLine8 = guideDisplayLine8;
    this.imgAddIdp = imgAddIdp;
    this.imgDisplayArrow = imgDisplayArrow;
    this.imgVerifiedOrNot = imgVerifiedOrNot;
    this.ivDisplaySelfie = ivDisplaySelfie;
    this.ivLicence2Display = ivLicence2Display;
    this.ivLicenceDisplay = ivLicenceDisplay;
    this.layoutDisplayInfo = layoutDisplayInfo;
    this.layoutDisplayRemainingProfile = layoutDisplayRemainingProfile;
    this.layoutDisplayTitleGoRewards = layoutDisplayTitleGoRewards;
    this.layoutLicenceDetails = layoutLicenceDetails;
    this.licence1Display = licence1Display;
    this.licence2Display = licence2Display;
    this.licence3Display = licence3Display;
    this.licenceDisplayApprove = licenceDisplayApprove;
    this.linearIdp = linearIdp;
    this.llDisplayAddress = llDisplayAddress;
    this.llDisplayDateOfBirth = llDisplayDateOfBirth;
    this.llDisplayEmail = llDisplayEmail;
    this.llDisplayFullName = llDisplayFullName;
    this.llDisplayLicenceDetail = llDisplayLicenceDetail;
    this.llDisplayPersonalEmail = llDisplayPersonalEmail;
    this.llDisplayPhone = llDisplayPhone;
    this.llDisplayVatNumber = llDisplayVatNumber;
    this.llFavGoBases = llFavGoBases;
    this.loaderDisplayImageforSelfie = loaderDisplayImageforSelfie;
    this.loaderImageforLicence1Display = loaderImageforLicence1Display;
    this.loaderImageforLicence2Display = loaderImageforLicence2Display;
    this.recyclerIdp = recyclerIdp;
    this.tvDisplayAddressLabel = tvDisplayAddressLabel;
    this.tvDisplayAddressLine1 = tvDisplayAddressLine1;
    this.tvDisplayCustId = tvDisplayCustId;
    this.tvDisplayCustIdLabel = tvDisplayCustIdLabel;
    this.tvDisplayDateOfBirth = tvDisplayDateOfBirth;
    this.tvDisplayDateOfBirthLabel = tvDisplayDateOfBirthLabel;
    this.tvDisplayEmail = tvDisplayEmail;
    this.tvDisplayEmailLabel = tvDisplayEmailLabel;
    this.tvDisplayFullName = tvDisplayFullName;
    this.tvDisplayFullNameLabel = tvDisplayFullNameLabel;
    this.tvDisplayLicenceExpiryText = tvDisplayLicenceExpiryText;
    this.tvDisplayLicenceLabel = tvDisplayLicenceLabel;
    this.tvDisplayLicenceNoText = tvDisplayLicenceNoText;
    this.tvDisplayPersonalEmail = tvDisplayPersonalEmail;
    this.tvDisplayPersonalEmailLabel = tvDisplayPersonalEmailLabel;
    this.tvDisplayPhoneNumber = tvDisplayPhoneNumber;
    this.tvDisplayPhoneNumberLabel = tvDisplayPhoneNumberLabel;
    this.tvDisplayVatNumber = tvDisplayVatNumber;
    this.tvDisplayVatNumberLabel = tvDisplayVatNumberLabel;
    this.txtDisplay = txtDisplay;
    this.txtDisplayCountry = txtDisplayCountry;
    this.txtDisplayGoRewards = txtDisplayGoRewards;
    this.txtDisplayTitleCountry = txtDisplayTitleCountry;
    this.txtDisplayTitleGoRewards = txtDisplayTitleGoRewards;
    this.txtDisplayUserName = txtDisplayUserName;
    this.txtDisplayVerified = txtDisplayVerified;
    this.txtDrivingPermit = txtDrivingPermit;
    this.txtDrivingPermitTitle = txtDrivingPermitTitle;
    this.txtLicenceDetails = txtLicenceDetails;
    this.txtProfileRemaining = txtProfileRemaining;
    this.txtTitleProfile = txtTitleProfile;
    this.viewDisplayLicenceDetail = viewDisplayLicenceDetail;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayoutCompat, so callers can use methods of
   * that class without a cast. Each call returns the same stored object.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes cannot be turned into layout params
   * at inflation time. The caller must supply params or attach the view later.
   */
  @NonNull
  public static MyProfile1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent together with false, so the attach branch in the overload below is
    // never taken and addView is never called on null.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, inflation
   * succeeds but the parent.addView call then throws NullPointerException.
   */
  @NonNull
  public static MyProfile1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is wanted, because with true LayoutInflater returns the
    // parent instead of the inflated root, and bind would then search the wrong tree. With a
    // non-null parent, the inflater still builds the root's layout params from it.
    View root = inflater.inflate(R.layout.my_profile1, parent, false);
    // Attaching happens only after inflation has finished. addView adds the root as the parent's
    // last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the layout lacks a required ID, bind throws here. When attachToParent is true, the root
    // has already been added to the parent by that point and stays attached after the exception.
    return bind(root);
  }

  /**
   * Works on any view tree, including one inflated elsewhere, as long as the root is a
   * LinearLayoutCompat and every required ID is present with a compatible class. Each call does 72
   * separate searches, one for each field besides the root.
   */
  @NonNull
  public static MyProfile1Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so after a break it still holds the ID whose lookup just
    // failed. The code after the block turns that ID into the error message.
    int id;
    // A failed check runs break missingId, which skips the return and lands on the error path
    // below the block. Only when every check passes is the return inside the block reached, so the
    // error path runs only after a break.
    missingId: {
      id = R.id.btnProfileRemaining;
      // findChildViewById is generic, so this assignment includes a cast to AppCompatTextView. A
      // view of an unrelated class under this ID throws ClassCastException here and never reaches
      // the null check.
      AppCompatTextView btnProfileRemaining = ViewBindings.findChildViewById(rootView, id);
      // The result is null only when no view below the root has this ID. The first null ends the
      // whole search, so later IDs are never looked up.
      if (btnProfileRemaining == null) {
        break missingId;
      }

      // Example: if btn_save is absent, id holds R.id.btn_save when the break runs, and the
      // message below names btn_save. btnProfileRemaining, found one step earlier, is then
      // dropped.
      id = R.id.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The lookups run in the order 1, 10, 11, then 2 to 8. If guideDisplayLine2 and
      // guideDisplayLine10 are both absent, the error names guideDisplayLine10, because it is
      // checked first.
      id = R.id.guideDisplayLine1;
      Guideline guideDisplayLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideDisplayLine1 == null) {
        break missingId;
      }

      id = R.id.guideDisplayLine10;
      Guideline guideDisplayLine10 = ViewBindings.findChildViewById(rootView, id);
      if (guideDisplayLine10 == null) {
        break missingId;
      }

      id = R.id.guideDisplayLine11;
      Guideline guideDisplayLine11 = ViewBindings.findChildViewById(rootView, id);
      if (guideDisplayLine11 == null) {
        break missingId;
      }

      id = R.id.guideDisplayLine2;
      Guideline guideDisplayLine2 = ViewBindings.findChildViewById(rootView, id);
      if (guideDisplayLine2 == null) {
        break missingId;
      }

      id = R.id.guideDisplayLine3;
      Guideline guideDisplayLine3 = ViewBindings.findChildViewById(rootView, id);
      if (guideDisplayLine3 == null) {
        break missingId;
      }

      id = R.id.guideDisplayLine4;
      Guideline guideDisplayLine4 = ViewBindings.findChildViewById(rootView, id);
      if (guideDisplayLine4 == null) {
        break missingId;
      }

      id = R.id.guideDisplayLine5;
      Guideline guideDisplayLine5 = ViewBindings.findChildViewById(rootView, id);
      if (guideDisplayLine5 == null) {
        break missingId;
      }

      id = R.id.guideDisplayLine6;
      Guideline guideDisplayLine6 = ViewBindings.findChildViewById(rootView, id);
      if (guideDisplayLine6 == null) {
        break missingId;
      }

      id = R.id.guideDisplayLine7;
      Guideline guideDisplayLine7 = ViewBindings.findChildViewById(rootView, id);
      if (guideDisplayLine7 == null) {
        break missingId;
      }

      id = R.id.guideDisplayLine8;
      Guideline guideDisplayLine8 = ViewBindings.findChildViewById(rootView, id);
      if (guideDisplayLine8 == null) {
        break missingId;
      }

      // img_add_idp becomes the field imgAddIdp. The ID keeps its underscores, so it differs from
      // the field name.
      id = R.id.img_add_idp;
      AppCompatImageView imgAddIdp = ViewBindings.findChildViewById(rootView, id);
      if (imgAddIdp == null) {
        break missingId;
      }

      id = R.id.imgDisplayArrow;
      AppCompatImageView imgDisplayArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgDisplayArrow == null) {
        break missingId;
      }

      id = R.id.imgVerifiedOrNot;
      AppCompatImageView imgVerifiedOrNot = ViewBindings.findChildViewById(rootView, id);
      if (imgVerifiedOrNot == null) {
        break missingId;
      }

      id = R.id.ivDisplaySelfie;
      ImageView ivDisplaySelfie = ViewBindings.findChildViewById(rootView, id);
      if (ivDisplaySelfie == null) {
        break missingId;
      }

      id = R.id.ivLicence2Display;
      ImageView ivLicence2Display = ViewBindings.findChildViewById(rootView, id);
      if (ivLicence2Display == null) {
        break missingId;
      }

      id = R.id.ivLicenceDisplay;
      ImageView ivLicenceDisplay = ViewBindings.findChildViewById(rootView, id);
      if (ivLicenceDisplay == null) {
        break missingId;
      }

      // Finding a container such as layoutDisplayInfo says nothing about its children. Each child
      // ID is checked on its own further down, and any of them can still end the search.
      id = R.id.layoutDisplayInfo;
      LinearLayoutCompat layoutDisplayInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisplayInfo == null) {
        break missingId;
      }

      id = R.id.layoutDisplayRemainingProfile;
      ConstraintLayout layoutDisplayRemainingProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisplayRemainingProfile == null) {
        break missingId;
      }

      id = R.id.layoutDisplayTitleGoRewards;
      ConstraintLayout layoutDisplayTitleGoRewards = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisplayTitleGoRewards == null) {
        break missingId;
      }

      id = R.id.layoutLicenceDetails;
      ConstraintLayout layoutLicenceDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutLicenceDetails == null) {
        break missingId;
      }

      // licence_1_display becomes licence1Display. The lookups for licence_2_display and
      // licence_3_display follow and work the same way.
      id = R.id.licence_1_display;
      LinearLayout licence1Display = ViewBindings.findChildViewById(rootView, id);
      if (licence1Display == null) {
        break missingId;
      }

      id = R.id.licence_2_display;
      LinearLayout licence2Display = ViewBindings.findChildViewById(rootView, id);
      if (licence2Display == null) {
        break missingId;
      }

      id = R.id.licence_3_display;
      LinearLayout licence3Display = ViewBindings.findChildViewById(rootView, id);
      if (licence3Display == null) {
        break missingId;
      }

      // Cast to plain ImageView, like the iv fields, so any ImageView subclass in the layout
      // passes.
      id = R.id.licenceDisplayApprove;
      ImageView licenceDisplayApprove = ViewBindings.findChildViewById(rootView, id);
      if (licenceDisplayApprove == null) {
        break missingId;
      }

      id = R.id.linear_idp;
      LinearLayout linearIdp = ViewBindings.findChildViewById(rootView, id);
      if (linearIdp == null) {
        break missingId;
      }

      id = R.id.llDisplayAddress;
      LinearLayoutCompat llDisplayAddress = ViewBindings.findChildViewById(rootView, id);
      if (llDisplayAddress == null) {
        break missingId;
      }

      id = R.id.llDisplayDateOfBirth;
      LinearLayoutCompat llDisplayDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (llDisplayDateOfBirth == null) {
        break missingId;
      }

      id = R.id.llDisplayEmail;
      LinearLayoutCompat llDisplayEmail = ViewBindings.findChildViewById(rootView, id);
      if (llDisplayEmail == null) {
        break missingId;
      }

      id = R.id.llDisplayFullName;
      LinearLayoutCompat llDisplayFullName = ViewBindings.findChildViewById(rootView, id);
      if (llDisplayFullName == null) {
        break missingId;
      }

      id = R.id.llDisplayLicenceDetail;
      LinearLayout llDisplayLicenceDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDisplayLicenceDetail == null) {
        break missingId;
      }

      id = R.id.llDisplayPersonalEmail;
      LinearLayoutCompat llDisplayPersonalEmail = ViewBindings.findChildViewById(rootView, id);
      if (llDisplayPersonalEmail == null) {
        break missingId;
      }

      id = R.id.llDisplayPhone;
      LinearLayoutCompat llDisplayPhone = ViewBindings.findChildViewById(rootView, id);
      if (llDisplayPhone == null) {
        break missingId;
      }

      id = R.id.llDisplayVatNumber;
      LinearLayoutCompat llDisplayVatNumber = ViewBindings.findChildViewById(rootView, id);
      if (llDisplayVatNumber == null) {
        break missingId;
      }

      id = R.id.llFavGoBases;
      LinearLayout llFavGoBases = ViewBindings.findChildViewById(rootView, id);
      if (llFavGoBases == null) {
        break missingId;
      }

      // The three ProgressBar lookups come one after another. If the selfie loader is absent,
      // neither licence loader is ever looked up.
      id = R.id.loaderDisplayImageforSelfie;
      ProgressBar loaderDisplayImageforSelfie = ViewBindings.findChildViewById(rootView, id);
      if (loaderDisplayImageforSelfie == null) {
        break missingId;
      }

      id = R.id.loaderImageforLicence1Display;
      ProgressBar loaderImageforLicence1Display = ViewBindings.findChildViewById(rootView, id);
      if (loaderImageforLicence1Display == null) {
        break missingId;
      }

      id = R.id.loaderImageforLicence2Display;
      ProgressBar loaderImageforLicence2Display = ViewBindings.findChildViewById(rootView, id);
      if (loaderImageforLicence2Display == null) {
        break missingId;
      }

      // recycler_idp has to be a RecyclerView or a subclass of it, or the cast in this assignment
      // throws.
      id = R.id.recycler_idp;
      RecyclerView recyclerIdp = ViewBindings.findChildViewById(rootView, id);
      if (recyclerIdp == null) {
        break missingId;
      }

      id = R.id.tvDisplayAddressLabel;
      AppCompatTextView tvDisplayAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayAddressLabel == null) {
        break missingId;
      }

      id = R.id.tvDisplayAddressLine1;
      AppCompatTextView tvDisplayAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayAddressLine1 == null) {
        break missingId;
      }

      id = R.id.tvDisplayCustId;
      AppCompatTextView tvDisplayCustId = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayCustId == null) {
        break missingId;
      }

      id = R.id.tvDisplayCustIdLabel;
      AppCompatTextView tvDisplayCustIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayCustIdLabel == null) {
        break missingId;
      }

      id = R.id.tvDisplayDateOfBirth;
      AppCompatTextView tvDisplayDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayDateOfBirth == null) {
        break missingId;
      }

      id = R.id.tvDisplayDateOfBirthLabel;
      AppCompatTextView tvDisplayDateOfBirthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayDateOfBirthLabel == null) {
        break missingId;
      }

      id = R.id.tvDisplayEmail;
      AppCompatTextView tvDisplayEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayEmail == null) {
        break missingId;
      }

      id = R.id.tvDisplayEmailLabel;
      AppCompatTextView tvDisplayEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayEmailLabel == null) {
        break missingId;
      }

      id = R.id.tvDisplayFullName;
      AppCompatTextView tvDisplayFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayFullName == null) {
        break missingId;
      }

      id = R.id.tvDisplayFullNameLabel;
      AppCompatTextView tvDisplayFullNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayFullNameLabel == null) {
        break missingId;
      }

      // Cast to plain TextView. An AppCompatTextView in the layout also passes, because it extends
      // TextView.
      id = R.id.tvDisplayLicenceExpiryText;
      TextView tvDisplayLicenceExpiryText = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayLicenceExpiryText == null) {
        break missingId;
      }

      id = R.id.tvDisplayLicenceLabel;
      TextView tvDisplayLicenceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayLicenceLabel == null) {
        break missingId;
      }

      id = R.id.tvDisplayLicenceNoText;
      TextView tvDisplayLicenceNoText = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayLicenceNoText == null) {
        break missingId;
      }

      id = R.id.tvDisplayPersonalEmail;
      AppCompatTextView tvDisplayPersonalEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayPersonalEmail == null) {
        break missingId;
      }

      id = R.id.tvDisplayPersonalEmailLabel;
      AppCompatTextView tvDisplayPersonalEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayPersonalEmailLabel == null) {
        break missingId;
      }

      id = R.id.tvDisplayPhoneNumber;
      AppCompatTextView tvDisplayPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvDisplayPhoneNumberLabel;
      AppCompatTextView tvDisplayPhoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayPhoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.tvDisplayVatNumber;
      AppCompatTextView tvDisplayVatNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayVatNumber == null) {
        break missingId;
      }

      id = R.id.tvDisplayVatNumberLabel;
      AppCompatTextView tvDisplayVatNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayVatNumberLabel == null) {
        break missingId;
      }

      // Another plain TextView lookup, with the same rule about subclasses.
      id = R.id.txtDisplay;
      TextView txtDisplay = ViewBindings.findChildViewById(rootView, id);
      if (txtDisplay == null) {
        break missingId;
      }

      // txt_display_country becomes txtDisplayCountry. txt_display_title_country, looked up a few
      // steps later, follows the same rule.
      id = R.id.txt_display_country;
      AppCompatTextView txtDisplayCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtDisplayCountry == null) {
        break missingId;
      }

      id = R.id.txtDisplayGoRewards;
      AppCompatTextView txtDisplayGoRewards = ViewBindings.findChildViewById(rootView, id);
      if (txtDisplayGoRewards == null) {
        break missingId;
      }

      id = R.id.txt_display_title_country;
      AppCompatTextView txtDisplayTitleCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtDisplayTitleCountry == null) {
        break missingId;
      }

      id = R.id.txtDisplayTitleGoRewards;
      AppCompatTextView txtDisplayTitleGoRewards = ViewBindings.findChildViewById(rootView, id);
      if (txtDisplayTitleGoRewards == null) {
        break missingId;
      }

      id = R.id.txtDisplayUserName;
      AppCompatTextView txtDisplayUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtDisplayUserName == null) {
        break missingId;
      }

      id = R.id.txtDisplayVerified;
      AppCompatTextView txtDisplayVerified = ViewBindings.findChildViewById(rootView, id);
      if (txtDisplayVerified == null) {
        break missingId;
      }

      // txt_driving_permit and then txt_driving_permit_title are looked up in this order. If the
      // first is absent, the second is never checked.
      id = R.id.txt_driving_permit;
      AppCompatTextView txtDrivingPermit = ViewBindings.findChildViewById(rootView, id);
      if (txtDrivingPermit == null) {
        break missingId;
      }

      id = R.id.txt_driving_permit_title;
      AppCompatTextView txtDrivingPermitTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDrivingPermitTitle == null) {
        break missingId;
      }

      id = R.id.txtLicenceDetails;
      AppCompatTextView txtLicenceDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtLicenceDetails == null) {
        break missingId;
      }

      id = R.id.txtProfileRemaining;
      AppCompatTextView txtProfileRemaining = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileRemaining == null) {
        break missingId;
      }

      id = R.id.txtTitleProfile;
      AppCompatTextView txtTitleProfile = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleProfile == null) {
        break missingId;
      }

      // The final lookup. If it succeeds, every required view is known to be present.
      id = R.id.viewDisplayLicenceDetail;
      LinearLayout viewDisplayLicenceDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewDisplayLicenceDetail == null) {
        break missingId;
      }

      // Reached only after all checks pass. The cast to LinearLayoutCompat runs last, so a root of
      // another class throws ClassCastException only after all 72 lookups have succeeded. The
      // arguments are positional and must follow the constructor's parameter order exactly.
      return new MyProfile1Binding((LinearLayoutCompat) rootView, btnProfileRemaining, btnSave,
          guideDisplayLine1, guideDisplayLine10, guideDisplayLine11, guideDisplayLine2,
          guideDisplayLine3, guideDisplayLine4, guideDisplayLine5, guideDisplayLine6,
          guideDisplayLine7, guideDisplayLine8, imgAddIdp, imgDisplayArrow, imgVerifiedOrNot,
          ivDisplaySelfie, ivLicence2Display, ivLicenceDisplay, layoutDisplayInfo,
          layoutDisplayRemainingProfile, layoutDisplayTitleGoRewards, layoutLicenceDetails,
          licence1Display, licence2Display, licence3Display, licenceDisplayApprove, linearIdp,
          llDisplayAddress, llDisplayDateOfBirth, llDisplayEmail, llDisplayFullName,
          llDisplayLicenceDetail, llDisplayPersonalEmail, llDisplayPhone, llDisplayVatNumber,
          llFavGoBases, loaderDisplayImageforSelfie, loaderImageforLicence1Display,
          loaderImageforLicence2Display, recyclerIdp, tvDisplayAddressLabel, tvDisplayAddressLine1,
          tvDisplayCustId, tvDisplayCustIdLabel, tvDisplayDateOfBirth, tvDisplayDateOfBirthLabel,
          tvDisplayEmail, tvDisplayEmailLabel, tvDisplayFullName, tvDisplayFullNameLabel,
          tvDisplayLicenceExpiryText, tvDisplayLicenceLabel, tvDisplayLicenceNoText,
          tvDisplayPersonalEmail, tvDisplayPersonalEmailLabel, tvDisplayPhoneNumber,
          tvDisplayPhoneNumberLabel, tvDisplayVatNumber, tvDisplayVatNumberLabel, txtDisplay,
          txtDisplayCountry, txtDisplayGoRewards, txtDisplayTitleCountry, txtDisplayTitleGoRewards,
          txtDisplayUserName, txtDisplayVerified, txtDrivingPermit, txtDrivingPermitTitle,
          txtLicenceDetails, txtProfileRemaining, txtTitleProfile, viewDisplayLicenceDetail);
    }
    // The ID comes from R, so it resolves to a full resource name in the standard
    // package:type/entry form. An example is "com.DaldeRen:id/btn_save" when the button lookup
    // failed. Only the first missing view is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a caller always gets either a complete binding or an
    // exception. The resource name is appended to the fixed prefix. If the ID has no name in the
    // resources, getResourceName throws Resources.NotFoundException before this line runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
