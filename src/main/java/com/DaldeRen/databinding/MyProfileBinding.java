/*
 * Connects the views of the my_profile layout to typed fields so callers can reach them without
 * doing their own id lookups. inflate builds the layout from R.layout.my_profile and hands its
 * root to bind, and bind can also be called directly on a view tree inflated elsewhere. bind looks
 * up each required child by id in a fixed order. It stops at the first one that is absent and
 * throws a NullPointerException naming it; otherwise it passes every found view to the private
 * constructor. One child is an included layout, which is wrapped in its own MyProfile1Binding
 * rather than kept as a plain view, and every field is final, so a binding stays tied to the one
 * view tree it was made from.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;
import com.DaldeRen.model.RoundImageview;

public final class MyProfileBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot. bind casts the view it
   * receives to ConstraintLayout, so the layout's top-level element has to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnProfileChange;

  /**
   * Field names follow the layout ids with underscores turned into camel case, so id btn_save
   * becomes btnSave and licence_1 becomes licence1. Renaming an id in the layout means renaming
   * the field, the constructor parameter and the lookup in bind together.
   */
  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final CardView btnUploadLicence;

  @NonNull
  public final ConstraintLayout clLicence;

  @NonNull
  public final LinearLayoutCompat clLicenceApprove;

  /**
   * Not a view but a nested binding for the element found under id displayProfileInfoLayout. Reach
   * that included layout's children through this object's fields.
   */
  @NonNull
  public final MyProfile1Binding displayProfileInfoLayout;

  /**
   * Bound from id guidLine_6 and separate from guideLine6 below, which comes from id guideLine6.
   * The two names differ by one letter but refer to two different guidelines, and both must exist
   * in the layout.
   */
  @NonNull
  public final Guideline guidLine6;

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
  public final AppCompatImageView imgAddIdp;

  @NonNull
  public final AppCompatImageView imgLicence;

  /**
   * Declared as AppCompatTextView, matching the type bind assigns from the lookup for id
   * imgUpdateProfile, so text methods apply to it and image-only methods do not.
   */
  @NonNull
  public final AppCompatTextView imgUpdateProfile;

  @NonNull
  public final ImageView ivLicence;

  @NonNull
  public final ImageView ivLicence2;

  @NonNull
  public final ImageView ivSelfie;

  @NonNull
  public final RoundImageview ivUser;

  @NonNull
  public final ConstraintLayout layoutEditUpdateButton;

  @NonNull
  public final LinearLayoutCompat layoutUpdate;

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
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llChangeConsent;

  @NonNull
  public final LinearLayout llDateOfBirth;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llFavGoBases;

  @NonNull
  public final LinearLayout llFullName;

  @NonNull
  public final LinearLayout llLicenceDetail;

  @NonNull
  public final LinearLayout llPersonalEmail;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llVatNumber;

  @NonNull
  public final LinearLayout llViewVatNum;

  @NonNull
  public final ProgressBar loaderImage;

  @NonNull
  public final ProgressBar loaderImageforLicence1;

  @NonNull
  public final ProgressBar loaderImageforLicence2;

  @NonNull
  public final ProgressBar loaderImageforSelfie;

  @NonNull
  public final LinearLayout personalEmailLine;

  /**
   * Bound only as a view; nothing in this class sets an adapter or layout manager on it, so the
   * caller supplies both before it can show items.
   */
  @NonNull
  public final RecyclerView recyclerIdp;

  @NonNull
  public final ScrollView scrollLayout;

  @NonNull
  public final TextView tvAddressLabel;

  @NonNull
  public final TextView tvAddressLine1;

  @NonNull
  public final TextView tvCompleteStatement;

  @NonNull
  public final TextView tvCompletion;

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
  public final AppCompatTextView tvLicenceStates;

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
  public final TextView tvVatNumber;

  @NonNull
  public final TextView tvVatNumberLabel;

  @NonNull
  public final TextView txt;

  @NonNull
  public final AppCompatTextView txtCountry;

  @NonNull
  public final AppCompatTextView txtDrivingPermit;

  @NonNull
  public final AppCompatTextView txtDrivingPermitTitle;

  @NonNull
  public final AppCompatTextView txtTitleCountry;

  @NonNull
  public final TextView txtUploadLicence;

  @NonNull
  public final LinearLayout viewLLConsent;

  @NonNull
  public final LinearLayout viewLicenceDetail;

  /**
   * Stores each argument in the field of the same name. Since it is private, bind is its only
   * caller and is what guarantees that no argument is null. The parameter list has many neighbours
   * of the same type, so its order and the argument order in bind must agree exactly: swapping two
   * TextView parameters would still compile but point each field at the other's view.
   */
  private MyProfileBinding(@NonNull ConstraintLayout rootView, @NonNull CardView btnProfileChange,
      @NonNull AppCompatButton btnSave, @NonNull CardView btnUploadLicence,
      @NonNull ConstraintLayout clLicence, @NonNull LinearLayoutCompat clLicenceApprove,
      @NonNull MyProfile1Binding displayProfileInfoLayout, @NonNull Guideline guidLine6,
      @NonNull Guideline guideLine1, @NonNull Guideline guideLine2, @NonNull Guideline guideLine3,
      @NonNull Guideline guideLine4, @NonNull Guideline guideLine5, @NonNull Guideline guideLine6,
      @NonNull Guideline guideLine7, @NonNull AppCompatImageView imgAddIdp,
      @NonNull AppCompatImageView imgLicence, @NonNull AppCompatTextView imgUpdateProfile,
      @NonNull ImageView ivLicence, @NonNull ImageView ivLicence2, @NonNull ImageView ivSelfie,
      @NonNull RoundImageview ivUser, @NonNull ConstraintLayout layoutEditUpdateButton,
      @NonNull LinearLayoutCompat layoutUpdate, @NonNull LinearLayout licence1,
      @NonNull LinearLayout licence2, @NonNull LinearLayout licence3,
      @NonNull ImageView licenceApprove, @NonNull LinearLayout linearIdp,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llChangeConsent,
      @NonNull LinearLayout llDateOfBirth, @NonNull LinearLayout llEmail,
      @NonNull LinearLayout llFavGoBases, @NonNull LinearLayout llFullName,
      @NonNull LinearLayout llLicenceDetail, @NonNull LinearLayout llPersonalEmail,
      @NonNull LinearLayout llPhone, @NonNull LinearLayout llVatNumber,
      @NonNull LinearLayout llViewVatNum, @NonNull ProgressBar loaderImage,
      @NonNull ProgressBar loaderImageforLicence1, @NonNull ProgressBar loaderImageforLicence2,
      @NonNull ProgressBar loaderImageforSelfie, @NonNull LinearLayout personalEmailLine,
      @NonNull RecyclerView recyclerIdp, @NonNull ScrollView scrollLayout,
      @NonNull TextView tvAddressLabel, @NonNull TextView tvAddressLine1,
      @NonNull TextView tvCompleteStatement, @NonNull TextView tvCompletion,
      @NonNull TextView tvCustId, @NonNull TextView tvCustIdLabel, @NonNull TextView tvDateOfBirth,
      @NonNull TextView tvDateOfBirthLabel, @NonNull TextView tvEmail,
      @NonNull TextView tvEmailLabel, @NonNull TextView tvFullName,
      @NonNull TextView tvFullNameLabel, @NonNull TextView tvLicenceExpiryText,
      @NonNull TextView tvLicenceLabel, @NonNull TextView tvLicenceNoText,
      @NonNull AppCompatTextView tvLicenceStates, @NonNull TextView tvNotification,
      @NonNull TextView tvPersonalEmail, @NonNull TextView tvPersonalEmailLabel,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvPhoneNumberLabel,
      @NonNull TextView tvVatNumber, @NonNull TextView tvVatNumberLabel, @NonNull TextView txt,
      @NonNull AppCompatTextView txtCountry, @NonNull AppCompatTextView txtDrivingPermit,
      @NonNull AppCompatTextView txtDrivingPermitTitle,
      @NonNull AppCompatTextView txtTitleCountry, @NonNull TextView txtUploadLicence,
      @NonNull LinearLayout viewLLConsent, @NonNull LinearLayout viewLicenceDetail) {
    this.rootView = rootView;
    this.btnProfileChange = btnProfileChange;
    this.btnSave = btnSave;
    this.btnUploadLicence = btnUploadLicence;
    this.clLicence = clLicence;
    this.clLicenceApprove = clLicenceApprove;
    this.displayProfileInfoLayout = displayProfileInfoLayout;
    this.guidLine6 = guidLine6;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.guideLine3 = guideLine3;
    this.guideLine4 = guideLine4;
    this.guideLine5 = guideLine5;
    this.guideLine6 = guideLine6;
    this.guideLine7 = guideLine7;
    this.imgAddIdp = imgAddIdp;
    this.imgLicence = imgLicence;
    this.imgUpdateProfile = imgUpdateProfile;
    this.ivLicence = ivLicence;
    this.ivLicence2 = ivLicence2;
    this.ivSelfie = ivSelfie;
    this.ivUser = ivUser;
    this.layoutEditUpdateButton = layoutEditUpdateButton;
    this.layoutUpdate = layoutUpdate;
    this.licence1 = licence1;
    this.licence2 = licence2;
    this.licence3 = licence3;
    this.licenceApprove = licenceApprove;
    this.linearIdp = linearIdp;
    this.llAddress = llAddress;
    this.llChangeConsent = llChangeConsent;
    this.llDateOfBirth = llDateOfBirth;
    this.llEmail = llEmail;
    this.llFavGoBases = llFavGoBases;
    this.llFullName = llFullName;
    this.llLicenceDetail = llLicenceDetail;
    this.llPersonalEmail = llPersonalEmail;
    this.llPhone = llPhone;
    this.llVatNumber = llVatNumber;
    this.llViewVatNum = llViewVatNum;
    this.loaderImage = loaderImage;
    this.loaderImageforLicence1 = loaderImageforLicence1;
    this.loaderImageforLicence2 = loaderImageforLicence2;
    this.loaderImageforSelfie = loaderImageforSelfie;
    this.personalEmailLine = personalEmailLine;
    this.recyclerIdp = recyclerIdp;
    this.scrollLayout = scrollLayout;
    this.tvAddressLabel = tvAddressLabel;
    this.tvAddressLine1 = tvAddressLine1;
    this.tvCompleteStatement = tvCompleteStatement;
    this.tvCompletion = tvCompletion;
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
    this.tvLicenceStates = tvLicenceStates;
    this.tvNotification = tvNotification;
    this.tvPersonalEmail = tvPersonalEmail;
    this.tvPersonalEmailLabel = tvPersonalEmailLabel;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvPhoneNumberLabel = tvPhoneNumberLabel;
    this.tvVatNumber = tvVatNumber;
    this.tvVatNumberLabel = tvVatNumberLabel;
    this.txt = txt;
    this.txtCountry = txtCountry;
    this.txtDrivingPermit = txtDrivingPermit;
    this.txtDrivingPermitTitle = txtDrivingPermitTitle;
    this.txtTitleCountry = txtTitleCountry;
    this.txtUploadLicence = txtUploadLicence;
    this.viewLLConsent = viewLLConsent;
    this.viewLicenceDetail = viewLicenceDetail;
  }

  /**
   * Returns the same ConstraintLayout that bind received, as a narrower type than the View
   * declared by ViewBinding. Pass it to setContentView or add it to a parent to show the screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with no parent and no attach, so the returned root is detached and the
   * caller must place it in a hierarchy, for example with setContentView. With no parent, the
   * inflater does not turn layout_ attributes on the root element into layout params.
   */
  @NonNull
  public static MyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.my_profile, optionally adds its root to parent, and binds the result. The
   * returned binding's getRoot is the inflated layout root in both branches, never parent.
   */
  @NonNull
  public static MyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when attachToParent is true keeps the return value the layout root.
    // LayoutInflater.inflate with attach set to true returns parent instead, which bind would then
    // receive and cast. A non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.my_profile, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it
    // directly. The view is added only after inflation so that the step above returns the root
    // itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // If any required id is absent from the inflated tree, bind throws here. When attachToParent
    // was true, the root has already been added to parent by then and stays there.
    return bind(root);
  }

  /**
   * Builds a binding over a view tree that already exists, such as the root from inflate. It
   * throws NullPointerException naming the first required id that is not found, and
   * ClassCastException if rootView is not a ConstraintLayout; the binding is constructed only when
   * every lookup succeeds.
   */
  @NonNull
  public static MyProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Lookups run in the order below, and the first absent view ends the block, so one call
    // reports only one id. If both clLicence and txt were missing, the message would name
    // clLicence, which is checked earlier, and nothing after it would be looked up. Each step
    // assigns id before its lookup so that, at a break, id names the view that was just tried.
    missingId: {
      id = R.id.btnProfileChange;
      // The lookup result takes the declared type of this variable, and Java checks that type at
      // the assignment. A view found under this id but of another class therefore fails with
      // ClassCastException here instead of reaching the missing-view message.
      CardView btnProfileChange = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileChange == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnUploadLicence;
      CardView btnUploadLicence = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadLicence == null) {
        break missingId;
      }

      id = R.id.clLicence;
      ConstraintLayout clLicence = ViewBindings.findChildViewById(rootView, id);
      if (clLicence == null) {
        break missingId;
      }

      id = R.id.clLicenceApprove;
      LinearLayoutCompat clLicenceApprove = ViewBindings.findChildViewById(rootView, id);
      if (clLicenceApprove == null) {
        break missingId;
      }

      id = R.id.displayProfileInfoLayout;
      // Kept as a plain View because the element with this id is wrapped by MyProfile1Binding
      // below rather than stored directly.
      View displayProfileInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (displayProfileInfoLayout == null) {
        break missingId;
      }
      // The included layout is bound here, in the middle of the lookups. Anything
      // MyProfile1Binding.bind throws leaves this method at once, before the later ids are checked
      // and without the missing-view message built at the end of this method.
      MyProfile1Binding binding_displayProfileInfoLayout = MyProfile1Binding.bind(displayProfileInfoLayout);

      // Id guidLine_6, not guideLine6; both this and the guideLine6 lookup further down must
      // succeed, so a layout that provides only one of them fails at the other.
      id = R.id.guidLine_6;
      Guideline guidLine6 = ViewBindings.findChildViewById(rootView, id);
      if (guidLine6 == null) {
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

      // Separate from the guidLine_6 view looked up above, even though both fields end in 6.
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

      id = R.id.img_add_idp;
      AppCompatImageView imgAddIdp = ViewBindings.findChildViewById(rootView, id);
      if (imgAddIdp == null) {
        break missingId;
      }

      id = R.id.imgLicence;
      AppCompatImageView imgLicence = ViewBindings.findChildViewById(rootView, id);
      if (imgLicence == null) {
        break missingId;
      }

      id = R.id.imgUpdateProfile;
      AppCompatTextView imgUpdateProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgUpdateProfile == null) {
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

      // The element with id ivUser must be a RoundImageview or a subclass of it for this typed
      // assignment to succeed.
      id = R.id.ivUser;
      RoundImageview ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.layoutEditUpdateButton;
      ConstraintLayout layoutEditUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditUpdateButton == null) {
        break missingId;
      }

      id = R.id.layoutUpdate;
      LinearLayoutCompat layoutUpdate = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpdate == null) {
        break missingId;
      }

      // The three licence rows use ids licence_1 to licence_3, and each is required like every
      // other lookup here; a layout that drops one of them fails at this point.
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
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.llChangeConsent;
      LinearLayout llChangeConsent = ViewBindings.findChildViewById(rootView, id);
      if (llChangeConsent == null) {
        break missingId;
      }

      id = R.id.llDateOfBirth;
      LinearLayout llDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (llDateOfBirth == null) {
        break missingId;
      }

      id = R.id.llEmail;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.llFavGoBases;
      LinearLayout llFavGoBases = ViewBindings.findChildViewById(rootView, id);
      if (llFavGoBases == null) {
        break missingId;
      }

      id = R.id.llFullName;
      LinearLayout llFullName = ViewBindings.findChildViewById(rootView, id);
      if (llFullName == null) {
        break missingId;
      }

      id = R.id.llLicenceDetail;
      LinearLayout llLicenceDetail = ViewBindings.findChildViewById(rootView, id);
      if (llLicenceDetail == null) {
        break missingId;
      }

      id = R.id.llPersonalEmail;
      LinearLayout llPersonalEmail = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalEmail == null) {
        break missingId;
      }

      id = R.id.llPhone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.llVatNumber;
      LinearLayout llVatNumber = ViewBindings.findChildViewById(rootView, id);
      if (llVatNumber == null) {
        break missingId;
      }

      id = R.id.llViewVatNum;
      LinearLayout llViewVatNum = ViewBindings.findChildViewById(rootView, id);
      if (llViewVatNum == null) {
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

      id = R.id.personalEmailLine;
      LinearLayout personalEmailLine = ViewBindings.findChildViewById(rootView, id);
      if (personalEmailLine == null) {
        break missingId;
      }

      id = R.id.recycler_idp;
      RecyclerView recyclerIdp = ViewBindings.findChildViewById(rootView, id);
      if (recyclerIdp == null) {
        break missingId;
      }

      id = R.id.scrollLayout;
      ScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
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

      id = R.id.tvCompletion;
      TextView tvCompletion = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletion == null) {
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

      id = R.id.tvLicenceStates;
      AppCompatTextView tvLicenceStates = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenceStates == null) {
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

      id = R.id.txtUploadLicence;
      TextView txtUploadLicence = ViewBindings.findChildViewById(rootView, id);
      if (txtUploadLicence == null) {
        break missingId;
      }

      id = R.id.viewLLConsent;
      LinearLayout viewLLConsent = ViewBindings.findChildViewById(rootView, id);
      if (viewLLConsent == null) {
        break missingId;
      }

      // Last check in the sequence. Passing it means every required view was found, and the block
      // ends with the return below rather than a break.
      id = R.id.viewLicenceDetail;
      LinearLayout viewLicenceDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewLicenceDetail == null) {
        break missingId;
      }

      // Passes binding_displayProfileInfoLayout, not the raw view from its lookup. rootView is
      // cast only now, so a root of the wrong type is reported after all the lookups have
      // succeeded.
      return new MyProfileBinding((ConstraintLayout) rootView, btnProfileChange, btnSave,
          btnUploadLicence, clLicence, clLicenceApprove, binding_displayProfileInfoLayout,
          guidLine6, guideLine1, guideLine2, guideLine3, guideLine4, guideLine5, guideLine6,
          guideLine7, imgAddIdp, imgLicence, imgUpdateProfile, ivLicence, ivLicence2, ivSelfie,
          ivUser, layoutEditUpdateButton, layoutUpdate, licence1, licence2, licence3, licenceApprove,
          linearIdp, llAddress, llChangeConsent, llDateOfBirth, llEmail, llFavGoBases, llFullName,
          llLicenceDetail, llPersonalEmail, llPhone, llVatNumber, llViewVatNum, loaderImage,
          loaderImageforLicence1, loaderImageforLicence2, loaderImageforSelfie, personalEmailLine,
          recyclerIdp, scrollLayout, tvAddressLabel, tvAddressLine1, tvCompleteStatement,
          tvCompletion, tvCustId, tvCustIdLabel, tvDateOfBirth, tvDateOfBirthLabel, tvEmail,
          tvEmailLabel, tvFullName, tvFullNameLabel, tvLicenceExpiryText, tvLicenceLabel,
          tvLicenceNoText, tvLicenceStates, tvNotification, tvPersonalEmail, tvPersonalEmailLabel,
          tvPhoneNumber, tvPhoneNumberLabel, tvVatNumber, tvVatNumberLabel, txt, txtCountry,
          txtDrivingPermit, txtDrivingPermitTitle, txtTitleCountry, txtUploadLicence, viewLLConsent,
          viewLicenceDetail);
    }
    // Reached only through a break, so id holds the first missing view's id. getResourceName
    // returns the full name in the form package:type/entry. A missing btn_save, for example, gives
    // "com.DaldeRen:id/btn_save".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message is the fixed prefix followed by
    // the resolved name. A missing ivUser, for example, yields "Missing required view with ID:
    // com.DaldeRen:id/ivUser".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
