/*
 * Holds typed references to the views of the activity_add_driver_detail layout, so callers reach
 * them as fields instead of looking each one up by id. The inflate overloads turn the layout
 * resource into a view tree and hand its root to bind. bind finds every required child by id,
 * stops at the first one that is absent and throws an exception naming it, and otherwise passes
 * all of them to the private constructor. The resulting object only stores references and keeps no
 * other state, and getRoot gives back the tree's top-level LinearLayout.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;
import com.DaldeRen.model.RoundImageview;

/**
 * Unchanging once built: every field is final and set once in the constructor, and bind constructs
 * an instance only after all lookups succeed, so no public field is ever null.
 */
public final class ActivityAddDriverDetailBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and reached through getRoot, which types it as
   * LinearLayout; snackbarAction2 holds the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView btnStartVerification;

  @NonNull
  public final ConstraintLayout consSelectCountry;

  @NonNull
  public final TextView continueTXT;

  /**
   * The five guidelines come from the ids guidLine_1 to guidLine_5; the Java names drop the
   * underscore in the same way that img_add_idp becomes imgAddIdp and recycler_idp becomes
   * recyclerIdp.
   */
  @NonNull
  public final Guideline guidLine1;

  @NonNull
  public final Guideline guidLine2;

  @NonNull
  public final Guideline guidLine3;

  @NonNull
  public final Guideline guidLine4;

  @NonNull
  public final Guideline guidLine5;

  @NonNull
  public final AppCompatImageView imgAddIdp;

  @NonNull
  public final ImageView imgCamera;

  /**
   * Declared with the app's own RoundImageview type, so the view under this id must be of that
   * class; any other class fails with a ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final RoundImageview imgDriver;

  @NonNull
  public final ImageView imgLicence;

  @NonNull
  public final ImageView imgLicence2;

  @NonNull
  public final ImageView imgSelfie;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LinearLayout layoutAddress;

  @NonNull
  public final LinearLayout layoutDate;

  @NonNull
  public final LinearLayout layoutEmail;

  @NonNull
  public final LinearLayout layoutFullName;

  @NonNull
  public final LinearLayout layoutLicenceDetails;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final TextView lblAddress;

  @NonNull
  public final TextView lblDate;

  @NonNull
  public final TextView lblEmail;

  @NonNull
  public final TextView lblFullName;

  @NonNull
  public final TextView lblPhone;

  @NonNull
  public final LinearLayout linearIdp;

  @NonNull
  public final LinearLayout llDrivingLicence;

  @NonNull
  public final LinearLayout llUploadDl;

  @NonNull
  public final LinearLayout mainCnt;

  @NonNull
  public final RecyclerView recyclerIdp;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Not a separate child view: bind stores the root itself here, so this field and getRoot return
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout snackbarAction2;

  @NonNull
  public final AppCompatSpinner spnCountry;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvLicenceExpiryText;

  @NonNull
  public final TextView tvLicenceLabel;

  @NonNull
  public final TextView tvLicenceNoText;

  @NonNull
  public final TextView txtAddress;

  /**
   * Despite the txt prefix, txtCancel is a CardView and not a TextView, and bind looks it up with
   * that type; txtSave below is a CardView too.
   */
  @NonNull
  public final CardView txtCancel;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final AppCompatTextView txtDrivingPermit;

  @NonNull
  public final AppCompatTextView txtDrivingPermitTitle;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtFullName;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final CardView txtSave;

  @NonNull
  public final TextView txtStartVerification;

  @NonNull
  public final AppCompatTextView txtTitleCountry;

  /**
   * Private, so instances come only from bind, which has already checked every argument. Many
   * parameters share a type, such as the TextView and LinearLayout runs, so the argument list in
   * bind must keep exactly this order: a swapped pair would still compile but would put views in
   * the wrong fields.
   */
  private ActivityAddDriverDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CardView btnStartVerification, @NonNull ConstraintLayout consSelectCountry,
      @NonNull TextView continueTXT, @NonNull Guideline guidLine1, @NonNull Guideline guidLine2,
      @NonNull Guideline guidLine3, @NonNull Guideline guidLine4, @NonNull Guideline guidLine5,
      @NonNull AppCompatImageView imgAddIdp, @NonNull ImageView imgCamera,
      @NonNull RoundImageview imgDriver, @NonNull ImageView imgLicence,
      @NonNull ImageView imgLicence2, @NonNull ImageView imgSelfie, @NonNull ImageView imgStatus,
      @NonNull LinearLayout layoutAddress, @NonNull LinearLayout layoutDate,
      @NonNull LinearLayout layoutEmail, @NonNull LinearLayout layoutFullName,
      @NonNull LinearLayout layoutLicenceDetails, @NonNull LinearLayout layoutPhone,
      @NonNull TextView lblAddress, @NonNull TextView lblDate, @NonNull TextView lblEmail,
      @NonNull TextView lblFullName, @NonNull TextView lblPhone, @NonNull LinearLayout linearIdp,
      @NonNull LinearLayout llDrivingLicence, @NonNull LinearLayout llUploadDl,
      @NonNull LinearLayout mainCnt, @NonNull RecyclerView recyclerIdp,
      @NonNull ScrollView scrollView, @NonNull LinearLayout snackbarAction2,
      @NonNull AppCompatSpinner spnCountry, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView tvLicenceExpiryText,
      @NonNull TextView tvLicenceLabel, @NonNull TextView tvLicenceNoText,
      @NonNull TextView txtAddress, @NonNull CardView txtCancel, @NonNull TextView txtDate,
      @NonNull AppCompatTextView txtDrivingPermit, @NonNull AppCompatTextView txtDrivingPermitTitle,
      @NonNull TextView txtEmail, @NonNull TextView txtFullName, @NonNull TextView txtPhone,
      @NonNull CardView txtSave, @NonNull TextView txtStartVerification,
      @NonNull AppCompatTextView txtTitleCountry) {
    // Only stores references; no listeners, text or visibility are set here, so the views stay as
    // the layout defined them.
    this.rootView = rootView;
    this.btnStartVerification = btnStartVerification;
    this.consSelectCountry = consSelectCountry;
    this.continueTXT = continueTXT;
    this.guidLine1 = guidLine1;
    this.guidLine2 = guidLine2;
    this.guidLine3 = guidLine3;
    this.guidLine4 = guidLine4;
    this.guidLine5 = guidLine5;
    this.imgAddIdp = imgAddIdp;
    this.imgCamera = imgCamera;
    this.imgDriver = imgDriver;
    this.imgLicence = imgLicence;
    this.imgLicence2 = imgLicence2;
    this.imgSelfie = imgSelfie;
    this.imgStatus = imgStatus;
    this.layoutAddress = layoutAddress;
    this.layoutDate = layoutDate;
    this.layoutEmail = layoutEmail;
    this.layoutFullName = layoutFullName;
    this.layoutLicenceDetails = layoutLicenceDetails;
    this.layoutPhone = layoutPhone;
    this.lblAddress = lblAddress;
    this.lblDate = lblDate;
    this.lblEmail = lblEmail;
    this.lblFullName = lblFullName;
    this.lblPhone = lblPhone;
    this.linearIdp = linearIdp;
    this.llDrivingLicence = llDrivingLicence;
    this.llUploadDl = llUploadDl;
    this.mainCnt = mainCnt;
    this.recyclerIdp = recyclerIdp;
    this.scrollView = scrollView;
    this.snackbarAction2 = snackbarAction2;
    this.spnCountry = spnCountry;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvLicenceExpiryText = tvLicenceExpiryText;
    this.tvLicenceLabel = tvLicenceLabel;
    this.tvLicenceNoText = tvLicenceNoText;
    this.txtAddress = txtAddress;
    this.txtCancel = txtCancel;
    this.txtDate = txtDate;
    this.txtDrivingPermit = txtDrivingPermit;
    this.txtDrivingPermitTitle = txtDrivingPermitTitle;
    this.txtEmail = txtEmail;
    this.txtFullName = txtFullName;
    this.txtPhone = txtPhone;
    this.txtSave = txtSave;
    this.txtStartVerification = txtStartVerification;
    this.txtTitleCountry = txtTitleCountry;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast to use the root
   * as one.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: with no parent, no container's layout params are applied to the root,
   * and it is not added anywhere.
   */
  @NonNull
  public static ActivityAddDriverDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_add_driver_detail and binds it; with attachToParent true, addView appends
   * the new root as the parent's last child.
   */
  @NonNull
  public static ActivityAddDriverDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, which is what bind needs; the parent is still passed so the inflater can build
    // matching layout params for the root.
    View root = inflater.inflate(R.layout.activity_add_driver_detail, parent, false);
    // When attachToParent is true the parent must be non-null, because it is dereferenced here;
    // with false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere, as long as it is a LinearLayout holding every required
   * id. The checks run in a fixed order that decides which id is reported: if both toolbar and
   * txtSave are missing, toolbar is checked first, so its name is the one in the message.
   */
  @NonNull
  public static ActivityAddDriverDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the shared throw
    // with id still set; the block never ends normally because its last statement returns.
    missingId: {
      id = R.id.btnStartVerification;
      // findChildViewById searches the views under rootView for the id and returns null when
      // nothing matches; its generic result is cast to the declared variable type when it is
      // assigned.
      CardView btnStartVerification = ViewBindings.findChildViewById(rootView, id);
      if (btnStartVerification == null) {
        break missingId;
      }

      id = R.id.consSelectCountry;
      ConstraintLayout consSelectCountry = ViewBindings.findChildViewById(rootView, id);
      if (consSelectCountry == null) {
        break missingId;
      }

      id = R.id.continueTXT;
      TextView continueTXT = ViewBindings.findChildViewById(rootView, id);
      if (continueTXT == null) {
        break missingId;
      }

      // Guidelines are matched by id like any other view, so they are required too, even though
      // they only serve as anchors for positioning other views.
      id = R.id.guidLine_1;
      Guideline guidLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guidLine1 == null) {
        break missingId;
      }

      id = R.id.guidLine_2;
      Guideline guidLine2 = ViewBindings.findChildViewById(rootView, id);
      if (guidLine2 == null) {
        break missingId;
      }

      id = R.id.guidLine_3;
      Guideline guidLine3 = ViewBindings.findChildViewById(rootView, id);
      if (guidLine3 == null) {
        break missingId;
      }

      id = R.id.guidLine_4;
      Guideline guidLine4 = ViewBindings.findChildViewById(rootView, id);
      if (guidLine4 == null) {
        break missingId;
      }

      id = R.id.guidLine_5;
      Guideline guidLine5 = ViewBindings.findChildViewById(rootView, id);
      if (guidLine5 == null) {
        break missingId;
      }

      id = R.id.img_add_idp;
      AppCompatImageView imgAddIdp = ViewBindings.findChildViewById(rootView, id);
      if (imgAddIdp == null) {
        break missingId;
      }

      id = R.id.imgCamera;
      ImageView imgCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgCamera == null) {
        break missingId;
      }

      id = R.id.imgDriver;
      RoundImageview imgDriver = ViewBindings.findChildViewById(rootView, id);
      if (imgDriver == null) {
        break missingId;
      }

      id = R.id.imgLicence;
      ImageView imgLicence = ViewBindings.findChildViewById(rootView, id);
      if (imgLicence == null) {
        break missingId;
      }

      id = R.id.imgLicence2;
      ImageView imgLicence2 = ViewBindings.findChildViewById(rootView, id);
      if (imgLicence2 == null) {
        break missingId;
      }

      id = R.id.imgSelfie;
      ImageView imgSelfie = ViewBindings.findChildViewById(rootView, id);
      if (imgSelfie == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.layoutAddress;
      LinearLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.layoutDate;
      LinearLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.layoutEmail;
      LinearLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layoutFullName;
      LinearLayout layoutFullName = ViewBindings.findChildViewById(rootView, id);
      if (layoutFullName == null) {
        break missingId;
      }

      id = R.id.layoutLicenceDetails;
      LinearLayout layoutLicenceDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutLicenceDetails == null) {
        break missingId;
      }

      id = R.id.layoutPhone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.lblAddress;
      TextView lblAddress = ViewBindings.findChildViewById(rootView, id);
      if (lblAddress == null) {
        break missingId;
      }

      id = R.id.lblDate;
      TextView lblDate = ViewBindings.findChildViewById(rootView, id);
      if (lblDate == null) {
        break missingId;
      }

      id = R.id.lblEmail;
      TextView lblEmail = ViewBindings.findChildViewById(rootView, id);
      if (lblEmail == null) {
        break missingId;
      }

      id = R.id.lblFullName;
      TextView lblFullName = ViewBindings.findChildViewById(rootView, id);
      if (lblFullName == null) {
        break missingId;
      }

      id = R.id.lblPhone;
      TextView lblPhone = ViewBindings.findChildViewById(rootView, id);
      if (lblPhone == null) {
        break missingId;
      }

      id = R.id.linear_idp;
      LinearLayout linearIdp = ViewBindings.findChildViewById(rootView, id);
      if (linearIdp == null) {
        break missingId;
      }

      id = R.id.llDrivingLicence;
      LinearLayout llDrivingLicence = ViewBindings.findChildViewById(rootView, id);
      if (llDrivingLicence == null) {
        break missingId;
      }

      id = R.id.llUploadDl;
      LinearLayout llUploadDl = ViewBindings.findChildViewById(rootView, id);
      if (llUploadDl == null) {
        break missingId;
      }

      id = R.id.mainCnt;
      LinearLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
        break missingId;
      }

      id = R.id.recycler_idp;
      RecyclerView recyclerIdp = ViewBindings.findChildViewById(rootView, id);
      if (recyclerIdp == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // No lookup: the root itself fills this slot, so it can never lead to the missing-id path.
      // If rootView is not a LinearLayout, this cast throws a ClassCastException before
      // spn_country and the later ids are checked.
      LinearLayout snackbarAction2 = (LinearLayout) rootView;

      id = R.id.spn_country;
      AppCompatSpinner spnCountry = ViewBindings.findChildViewById(rootView, id);
      if (spnCountry == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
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

      id = R.id.txtAddress;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      CardView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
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

      id = R.id.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtFullName;
      TextView txtFullName = ViewBindings.findChildViewById(rootView, id);
      if (txtFullName == null) {
        break missingId;
      }

      id = R.id.txtPhone;
      TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txtSave;
      CardView txtSave = ViewBindings.findChildViewById(rootView, id);
      if (txtSave == null) {
        break missingId;
      }

      id = R.id.txtStartVerification;
      TextView txtStartVerification = ViewBindings.findChildViewById(rootView, id);
      if (txtStartVerification == null) {
        break missingId;
      }

      id = R.id.txt_title_country;
      AppCompatTextView txtTitleCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleCountry == null) {
        break missingId;
      }

      // Every lookup has passed, so no argument is null; rootView is cast again to match the
      // constructor's LinearLayout parameter.
      return new ActivityAddDriverDetailBinding((LinearLayout) rootView, btnStartVerification,
          consSelectCountry, continueTXT, guidLine1, guidLine2, guidLine3, guidLine4, guidLine5,
          imgAddIdp, imgCamera, imgDriver, imgLicence, imgLicence2, imgSelfie, imgStatus,
          layoutAddress, layoutDate, layoutEmail, layoutFullName, layoutLicenceDetails, layoutPhone,
          lblAddress, lblDate, lblEmail, lblFullName, lblPhone, linearIdp, llDrivingLicence,
          llUploadDl, mainCnt, recyclerIdp, scrollView, snackbarAction2, spnCountry, toolbar,
          toolbarTitle, tvLicenceExpiryText, tvLicenceLabel, tvLicenceNoText, txtAddress, txtCancel,
          txtDate, txtDrivingPermit, txtDrivingPermitTitle, txtEmail, txtFullName, txtPhone, txtSave,
          txtStartVerification, txtTitleCountry);
    }
    // Reached only through a break. getResourceName gives the full name, such as
    // com.DaldeRen:id/toolbar when the toolbar is absent, so the message names the view as it
    // appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException reports the absence as a null view and propagates to whichever
    // caller inflated or bound the layout; no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
