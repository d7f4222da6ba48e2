/*
 * Holds typed references to the views of the my_profile2 layout so callers can reach them without
 * doing their own lookups. The inflate methods turn R.layout.my_profile2 into a view tree and hand
 * its root to bind. bind finds each required child by its R.id value, checks that it is present,
 * and only then calls the private constructor, which stores the views in public final fields.
 * Because the constructor is reached only after every lookup succeeds, a binding never holds a
 * null view. A missing child ends bind with a NullPointerException that names the view's resource.
 * The root must be a ScrollView, or the cast in bind fails.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;
import com.DaldeRen.model.RoundImageview;

/**
 * Implements ViewBinding so generic code can ask for the root through getRoot. Instances are
 * immutable holders: every field is final and set once in the constructor, and the class keeps no
 * other state.
 */
public final class MyProfile2Binding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed only through getRoot, which narrows the return type
   * to ScrollView. bind casts the view it receives to this type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Like every public field below, fixed for the life of the binding: callers change the state of
   * the view it points at, never which view that is. Found through R.id.btn_save.
   */
  @NonNull
  public final AppCompatButton btnSave;

  /**
   * Nine guidelines, guideLine0 to guideLine8, each matched to the R.id of the same name. bind
   * fails if any one of them is absent, even though callers may never touch them.
   */
  @NonNull
  public final Guideline guideLine0;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final Guideline guideLine3;

  @NonNull
  public final Guideline guideLine4;

  @NonNull
  public final Guideline guideLine5;

  @NonNull
  public final Guideline guideLine6;

  @NonNull
  public final Guideline guideLine7;

  @NonNull
  public final Guideline guideLine8;

  /**
   * Found through R.id.img_add_idp. The field name and the resource name differ in form, so
   * renaming the id in the layout means changing the lookup in bind as well.
   */
  @NonNull
  public final AppCompatImageView imgAddIdp;

  @NonNull
  public final ImageView ivLicence;

  @NonNull
  public final ImageView ivLicence2;

  @NonNull
  public final ImageView ivSelfie;

  /**
   * Declared with the project's own RoundImageview type, so the view with R.id.ivUser must be that
   * class or a subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundImageview ivUser;

  @NonNull
  public final LinearLayout licence1;

  @NonNull
  public final LinearLayout licence2;

  @NonNull
  public final LinearLayout licence3;

  @NonNull
  public final ImageView licenceApprove;

  @NonNull
  public final LinearLayout linearIdp;

  @NonNull
  public final ConstraintLayout llAddress;

  @NonNull
  public final ConstraintLayout llDateOfBirth;

  @NonNull
  public final ConstraintLayout llEmail;

  @NonNull
  public final LinearLayout llFavGoBases;

  @NonNull
  public final ConstraintLayout llFullName;

  @NonNull
  public final LinearLayout llLicenceDetail;

  @NonNull
  public final ConstraintLayout llPersonalEmail;

  @NonNull
  public final ConstraintLayout llPhone;

  @NonNull
  public final ConstraintLayout llVatNumber;

  /**
   * Four ProgressBar fields, each found by the R.id of its exact name. Nothing here shows or hides
   * them; that is left to the code using the binding.
   */
  @NonNull
  public final ProgressBar loaderImage;

  @NonNull
  public final ProgressBar loaderImageforLicence1;

  @NonNull
  public final ProgressBar loaderImageforLicence2;

  @NonNull
  public final ProgressBar loaderImageforSelfie;

  /**
   * Only located here. This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerIdp;

  @NonNull
  public final TextView tvAddressLabel;

  @NonNull
  public final TextView tvAddressLine1;

  @NonNull
  public final TextView tvCompleteStatement;

  @NonNull
  public final TextView tvCustId;

  @NonNull
  public final TextView tvCustIdLabel;

  @NonNull
  public final TextView tvDateOfBirth;

  @NonNull
  public final TextView tvDateOfBirthLabel;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailLabel;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextView tvFullNameLabel;

  @NonNull
  public final TextView tvLicenceExpiryText;

  @NonNull
  public final TextView tvLicenceLabel;

  @NonNull
  public final TextView tvLicenceNoText;

  @NonNull
  public final TextView tvNotification;

  @NonNull
  public final TextView tvPersonalEmail;

  @NonNull
  public final TextView tvPersonalEmailLabel;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvPhoneNumberLabel;

  @NonNull
  public final TextView tvProfile;

  @NonNull
  public final TextView tvProfileComplete;

  @NonNull
  public final TextView tvProfileItem;

  @NonNull
  public final TextView tvVatNumber;

  @NonNull
  public final TextView tvVatNumberLabel;

  @NonNull
  public final TextView txt;

  @NonNull
  public final TextView txtBtnEditUpdateYourDetails;

  @NonNull
  public final TextView txtBtnUpdateDrivingLicenceDetails;

  /**
   * From here on, four fields are typed AppCompatTextView rather than TextView, unlike the text
   * fields above.
   */
  @NonNull
  public final AppCompatTextView txtCountry;

  @NonNull
  public final AppCompatTextView txtDrivingPermit;

  @NonNull
  public final AppCompatTextView txtDrivingPermitTitle;

  @NonNull
  public final AppCompatTextView txtTitleCountry;

  @NonNull
  public final LinearLayout viewLicenceDetail;

  /**
   * Private, so bind is the only way to create a binding. It stores each argument unchanged and
   * performs no checks, relying on bind to pass non-null views in this exact order. Many
   * parameters share a type, so swapping two TextView arguments would still compile but would bind
   * the wrong views. Adding a view means adding a field, a parameter here, a lookup in bind and an
   * argument in bind's final call, all in matching positions.
   */
  private MyProfile2Binding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnSave,
      @NonNull Guideline guideLine0, @NonNull Guideline guideLine1, @NonNull Guideline guideLine2,
      @NonNull Guideline guideLine3, @NonNull Guideline guideLine4, @NonNull Guideline guideLine5,
      @NonNull Guideline guideLine6, @NonNull Guideline guideLine7, @NonNull Guideline guideLine8,
      @NonNull AppCompatImageView imgAddIdp, @NonNull ImageView ivLicence,
      @NonNull ImageView ivLicence2, @NonNull ImageView ivSelfie, @NonNull RoundImageview ivUser,
      @NonNull LinearLayout licence1, @NonNull LinearLayout licence2,
      @NonNull LinearLayout licence3, @NonNull ImageView licenceApprove,
      @NonNull LinearLayout linearIdp, @NonNull ConstraintLayout llAddress,
      @NonNull ConstraintLayout llDateOfBirth, @NonNull ConstraintLayout llEmail,
      @NonNull LinearLayout llFavGoBases, @NonNull ConstraintLayout llFullName,
      @NonNull LinearLayout llLicenceDetail, @NonNull ConstraintLayout llPersonalEmail,
      @NonNull ConstraintLayout llPhone, @NonNull ConstraintLayout llVatNumber,
      @NonNull ProgressBar loaderImage, @NonNull ProgressBar loaderImageforLicence1,
      @NonNull ProgressBar loaderImageforLicence2, @NonNull ProgressBar loaderImageforSelfie,
      @NonNull RecyclerView recyclerIdp, @NonNull TextView tvAddressLabel,
      @NonNull TextView tvAddressLine1, @NonNull TextView tvCompleteStatement,
      @NonNull TextView tvCustId, @NonNull TextView tvCustIdLabel, @NonNull TextView tvDateOfBirth,
      @NonNull TextView tvDateOfBirthLabel, @NonNull TextView tvEmail,
      @NonNull TextView tvEmailLabel, @NonNull TextView tvFullName,
      @NonNull TextView tvFullNameLabel, @NonNull TextView tvLicenceExpiryText,
      @NonNull TextView tvLicenceLabel, @NonNull TextView tvLicenceNoText,
      @NonNull TextView tvNotification, @NonNull TextView tvPersonalEmail,
      @NonNull TextView tvPersonalEmailLabel, @NonNull TextView tvPhoneNumber,
      @NonNull TextView tvPhoneNumberLabel, @NonNull TextView tvProfile,
      @NonNull TextView tvProfileComplete, @NonNull TextView tvProfileItem,
      @NonNull TextView tvVatNumber, @NonNull TextView tvVatNumberLabel, @NonNull TextView txt,
      @NonNull TextView txtBtnEditUpdateYourDetails,
      @NonNull TextView txtBtnUpdateDrivingLicenceDetails, @NonNull AppCompatTextView txtCountry,
      @NonNull AppCompatTextView txtDrivingPermit, @NonNull AppCompatTextView txtDrivingPermitTitle,
      @NonNull AppCompatTextView txtTitleCountry, @NonNull LinearLayout viewLicenceDetail) {
    // Each field points at the very view object found in bind, so later changes made through a
    // field show up in the tree that holds the root.
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.guideLine0 = guideLine0;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.guideLine3 = guideLine3;
    this.guideLine4 = guideLine4;
    this.guideLine5 = guideLine5;
    this.guideLine6 = guideLine6;
    this.guideLine7 = guideLine7;
    this.guideLine8 = guideLine8;
    this.imgAddIdp = imgAddIdp;
    this.ivLicence = ivLicence;
    this.ivLicence2 = ivLicence2;
    this.ivSelfie = ivSelfie;
    this.ivUser = ivUser;
    this.licence1 = licence1;
    this.licence2 = licence2;
    this.licence3 = licence3;
    this.licenceApprove = licenceApprove;
    this.linearIdp = linearIdp;
    this.llAddress = llAddress;
    this.llDateOfBirth = llDateOfBirth;
    this.llEmail = llEmail;
    this.llFavGoBases = llFavGoBases;
    this.llFullName = llFullName;
    this.llLicenceDetail = llLicenceDetail;
    this.llPersonalEmail = llPersonalEmail;
    this.llPhone = llPhone;
    this.llVatNumber = llVatNumber;
    this.loaderImage = loaderImage;
    this.loaderImageforLicence1 = loaderImageforLicence1;
    this.loaderImageforLicence2 = loaderImageforLicence2;
    this.loaderImageforSelfie = loaderImageforSelfie;
    this.recyclerIdp = recyclerIdp;
    this.tvAddressLabel = tvAddressLabel;
    this.tvAddressLine1 = tvAddressLine1;
    this.tvCompleteStatement = tvCompleteStatement;
    this.tvCustId = tvCustId;
    this.tvCustIdLabel = tvCustIdLabel;
    this.tvDateOfBirth = tvDateOfBirth;
    this.tvDateOfBirthLabel = tvDateOfBirthLabel;
    this.tvEmail = tvEmail;
    this.tvEmailLabel = tvEmailLabel;
    this.tvFullName = tvFullName;
    this.tvFullNameLabel = tvFullNameLabel;
    this.tvLicenceExpiryText = tvLicenceExpiryText;
    this.tvLicenceLabel = tvLicenceLabel;
    this.tvLicenceNoText = tvLicenceNoText;
    this.tvNotification = tvNotification;
    this.tvPersonalEmail = tvPersonalEmail;
    this.tvPersonalEmailLabel = tvPersonalEmailLabel;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvPhoneNumberLabel = tvPhoneNumberLabel;
    this.tvProfile = tvProfile;
    this.tvProfileComplete = tvProfileComplete;
    this.tvProfileItem = tvProfileItem;
    this.tvVatNumber = tvVatNumber;
    this.tvVatNumberLabel = tvVatNumberLabel;
    this.txt = txt;
    this.txtBtnEditUpdateYourDetails = txtBtnEditUpdateYourDetails;
    this.txtBtnUpdateDrivingLicenceDetails = txtBtnUpdateDrivingLicenceDetails;
    this.txtCountry = txtCountry;
    this.txtDrivingPermit = txtDrivingPermit;
    this.txtDrivingPermitTitle = txtDrivingPermitTitle;
    this.txtTitleCountry = txtTitleCountry;
    this.viewLicenceDetail = viewLicenceDetail;
  }

  /**
   * Returns the same ScrollView that bind received and cast. When the binding is built through
   * inflate, this is the object inflater.inflate produced, and it is the view to place on screen
   * or hand back to the host.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attachment. With no parent, the
   * inflater builds no LayoutParams for the root, so the layout_ attributes on the root element
   * are not applied.
   */
  @NonNull
  public static MyProfile2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyProfile2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the inflated root rather than
    // parent, which bind needs. parent is still passed so the inflater can build LayoutParams for
    // the root that suit that container.
    View root = inflater.inflate(R.layout.my_profile2, parent, false);
    // Attaching is done by hand after inflation. If attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so when a view is missing, the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view that already holds the my_profile2 tree, including one inflated elsewhere.
   * Each lookup searches below rootView, and the final cast requires rootView itself to be a
   * ScrollView.
   */
  @NonNull
  public static MyProfile2Binding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing leaves the block
    // and is reported by its resource name.
    int id;
    // The labelled block acts as a single failure exit. The normal path returns from inside it, so
    // the code after the block runs only after a break.
    missingId: {
      // id is set before each lookup so that, at a break, it still holds the id that failed. The
      // error message is built from that value.
      id = R.id.btn_save;
      // findChildViewById is generic, so the result is cast to AppCompatButton on assignment. A
      // view of another class under this id throws ClassCastException here, not the missing-view
      // exception.
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The order of the lookups decides which absence is reported when several views are missing:
      // only the first one in this sequence is named.
      id = R.id.guideLine0;
      Guideline guideLine0 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine0 == null) {
        break missingId;
      }

      id = R.id.guideLine1;
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guideLine2;
      Guideline guideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.guideLine3;
      Guideline guideLine3 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine3 == null) {
        break missingId;
      }

      id = R.id.guideLine4;
      Guideline guideLine4 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine4 == null) {
        break missingId;
      }

      id = R.id.guideLine5;
      Guideline guideLine5 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine5 == null) {
        break missingId;
      }

      id = R.id.guideLine6;
      Guideline guideLine6 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine6 == null) {
        break missingId;
      }

      id = R.id.guideLine7;
      Guideline guideLine7 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine7 == null) {
        break missingId;
      }

      id = R.id.guideLine8;
      Guideline guideLine8 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine8 == null) {
        break missingId;
      }

      id = R.id.img_add_idp;
      AppCompatImageView imgAddIdp = ViewBindings.findChildViewById(rootView, id);
      if (imgAddIdp == null) {
        break missingId;
      }

      id = R.id.ivLicence;
      ImageView ivLicence = ViewBindings.findChildViewById(rootView, id);
      if (ivLicence == null) {
        break missingId;
      }

      id = R.id.ivLicence2;
      ImageView ivLicence2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLicence2 == null) {
        break missingId;
      }

      id = R.id.ivSelfie;
      ImageView ivSelfie = ViewBindings.findChildViewById(rootView, id);
      if (ivSelfie == null) {
        break missingId;
      }

      id = R.id.ivUser;
      RoundImageview ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      // The lookup goes by R.id.licence_1 while the field is licence1. Only the id in the layout
      // matters for finding the view, and licence_2 and licence_3 follow the same pattern.
      id = R.id.licence_1;
      LinearLayout licence1 = ViewBindings.findChildViewById(rootView, id);
      if (licence1 == null) {
        break missingId;
      }

      id = R.id.licence_2;
      LinearLayout licence2 = ViewBindings.findChildViewById(rootView, id);
      if (licence2 == null) {
        break missingId;
      }

      id = R.id.licence_3;
      LinearLayout licence3 = ViewBindings.findChildViewById(rootView, id);
      if (licence3 == null) {
        break missingId;
      }

      id = R.id.licenceApprove;
      ImageView licenceApprove = ViewBindings.findChildViewById(rootView, id);
      if (licenceApprove == null) {
        break missingId;
      }

      id = R.id.linear_idp;
      LinearLayout linearIdp = ViewBindings.findChildViewById(rootView, id);
      if (linearIdp == null) {
        break missingId;
      }

      id = R.id.llAddress;
      ConstraintLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.llDateOfBirth;
      ConstraintLayout llDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (llDateOfBirth == null) {
        break missingId;
      }

      id = R.id.llEmail;
      ConstraintLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.llFavGoBases;
      LinearLayout llFavGoBases = ViewBindings.findChildViewById(rootView, id);
      if (llFavGoBases == null) {
        break missingId;
      }

      id = R.id.llFullName;
      ConstraintLayout llFullName = ViewBindings.findChildViewById(rootView, id);
      if (llFullName == null) {
        break missingId;
      }

      id = R.id.llLicenceDetail;
      LinearLayout llLicenceDetail = ViewBindings.findChildViewById(rootView, id);
      if (llLicenceDetail == null) {
        break missingId;
      }

      id = R.id.llPersonalEmail;
      ConstraintLayout llPersonalEmail = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalEmail == null) {
        break missingId;
      }

      id = R.id.llPhone;
      ConstraintLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.llVatNumber;
      ConstraintLayout llVatNumber = ViewBindings.findChildViewById(rootView, id);
      if (llVatNumber == null) {
        break missingId;
      }

      id = R.id.loaderImage;
      ProgressBar loaderImage = ViewBindings.findChildViewById(rootView, id);
      if (loaderImage == null) {
        break missingId;
      }

      id = R.id.loaderImageforLicence1;
      ProgressBar loaderImageforLicence1 = ViewBindings.findChildViewById(rootView, id);
      if (loaderImageforLicence1 == null) {
        break missingId;
      }

      id = R.id.loaderImageforLicence2;
      ProgressBar loaderImageforLicence2 = ViewBindings.findChildViewById(rootView, id);
      if (loaderImageforLicence2 == null) {
        break missingId;
      }

      id = R.id.loaderImageforSelfie;
      ProgressBar loaderImageforSelfie = ViewBindings.findChildViewById(rootView, id);
      if (loaderImageforSelfie == null) {
        break missingId;
      }

      // Required like every other child here, so a layout without this list fails bind even if the
      // list would be left empty.
      id = R.id.recycler_idp;
      RecyclerView recyclerIdp = ViewBindings.findChildViewById(rootView, id);
      if (recyclerIdp == null) {
        break missingId;
      }

      id = R.id.tvAddressLabel;
      TextView tvAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressLabel == null) {
        break missingId;
      }

      id = R.id.tvAddressLine1;
      TextView tvAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressLine1 == null) {
        break missingId;
      }

      id = R.id.tvCompleteStatement;
      TextView tvCompleteStatement = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteStatement == null) {
        break missingId;
      }

      id = R.id.tvCustId;
      TextView tvCustId = ViewBindings.findChildViewById(rootView, id);
      if (tvCustId == null) {
        break missingId;
      }

      id = R.id.tvCustIdLabel;
      TextView tvCustIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustIdLabel == null) {
        break missingId;
      }

      id = R.id.tvDateOfBirth;
      TextView tvDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvDateOfBirth == null) {
        break missingId;
      }

      id = R.id.tvDateOfBirthLabel;
      TextView tvDateOfBirthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateOfBirthLabel == null) {
        break missingId;
      }

      // Example: if the layout has no view with R.id.tvEmail, every earlier lookup succeeds, this
      // one returns null, and id stays R.id.tvEmail. The exception message then ends with that
      // id's resource name in the package:id/tvEmail form.
      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvEmailLabel;
      TextView tvEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailLabel == null) {
        break missingId;
      }

      id = R.id.tvFullName;
      TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.tvFullNameLabel;
      TextView tvFullNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFullNameLabel == null) {
        break missingId;
      }

      id = R.id.tvLicenceExpiryText;
      TextView tvLicenceExpiryText = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenceExpiryText == null) {
        break missingId;
      }

      id = R.id.tvLicenceLabel;
      TextView tvLicenceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenceLabel == null) {
        break missingId;
      }

      id = R.id.tvLicenceNoText;
      TextView tvLicenceNoText = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenceNoText == null) {
        break missingId;
      }

      id = R.id.tvNotification;
      TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      id = R.id.tvPersonalEmail;
      TextView tvPersonalEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalEmail == null) {
        break missingId;
      }

      id = R.id.tvPersonalEmailLabel;
      TextView tvPersonalEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalEmailLabel == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumberLabel;
      TextView tvPhoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.tvProfile;
      TextView tvProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvProfile == null) {
        break missingId;
      }

      id = R.id.tvProfileComplete;
      TextView tvProfileComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileComplete == null) {
        break missingId;
      }

      id = R.id.tvProfileItem;
      TextView tvProfileItem = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileItem == null) {
        break missingId;
      }

      id = R.id.tvVatNumber;
      TextView tvVatNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVatNumber == null) {
        break missingId;
      }

      id = R.id.tvVatNumberLabel;
      TextView tvVatNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVatNumberLabel == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // The underscored resource name maps to the camel-case field txtBtnEditUpdateYourDetails.
      // Searching the layout for the field name will not find the view; search for the id.
      id = R.id.txtBtn_edit_update_your_details;
      TextView txtBtnEditUpdateYourDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtBtnEditUpdateYourDetails == null) {
        break missingId;
      }

      id = R.id.txtBtn_update_driving_licence_details;
      TextView txtBtnUpdateDrivingLicenceDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtBtnUpdateDrivingLicenceDetails == null) {
        break missingId;
      }

      // These four lookups assign to AppCompatTextView, so a layout view under one of these ids
      // that is not that class fails with ClassCastException at the assignment.
      id = R.id.txt_country;
      AppCompatTextView txtCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtCountry == null) {
        break missingId;
      }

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

      id = R.id.txt_title_country;
      AppCompatTextView txtTitleCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleCountry == null) {
        break missingId;
      }

      // Last required view. Reaching the return below means all 66 lookups found a view.
      id = R.id.viewLicenceDetail;
      LinearLayout viewLicenceDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewLicenceDetail == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ScrollView. It runs only after all
      // children are found, so a wrongly typed root that also lacks a child reports the missing
      // child first. Arguments must follow the constructor's parameter order.
      return new MyProfile2Binding((ScrollView) rootView, btnSave, guideLine0, guideLine1,
          guideLine2, guideLine3, guideLine4, guideLine5, guideLine6, guideLine7, guideLine8,
          imgAddIdp, ivLicence, ivLicence2, ivSelfie, ivUser, licence1, licence2, licence3,
          licenceApprove, linearIdp, llAddress, llDateOfBirth, llEmail, llFavGoBases, llFullName,
          llLicenceDetail, llPersonalEmail, llPhone, llVatNumber, loaderImage,
          loaderImageforLicence1, loaderImageforLicence2, loaderImageforSelfie, recyclerIdp,
          tvAddressLabel, tvAddressLine1, tvCompleteStatement, tvCustId, tvCustIdLabel,
          tvDateOfBirth, tvDateOfBirthLabel, tvEmail, tvEmailLabel, tvFullName, tvFullNameLabel,
          tvLicenceExpiryText, tvLicenceLabel, tvLicenceNoText, tvNotification, tvPersonalEmail,
          tvPersonalEmailLabel, tvPhoneNumber, tvPhoneNumberLabel, tvProfile, tvProfileComplete,
          tvProfileItem, tvVatNumber, tvVatNumberLabel, txt, txtBtnEditUpdateYourDetails,
          txtBtnUpdateDrivingLicenceDetails, txtCountry, txtDrivingPermit, txtDrivingPermitTitle,
          txtTitleCountry, viewLicenceDetail);
    }
    // Reached only through a break. getResourceName turns the failing id into its full resource
    // name, and it throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so callers learn of the missing id at bind
    // time rather than later when they use a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
