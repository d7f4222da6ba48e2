/*
 * Gives typed access to every child view of the authorized-drivers detail layout, so callers can
 * reach each one without repeated lookups. The inflate overloads turn the layout resource into a
 * view tree and pass its root to bind. bind fetches each required child by id and stops at the
 * first absent one, throwing with that id's resource name. Only when all 55 lookups succeed does
 * bind call the private constructor, which stores every view in a final field. An instance never
 * queries the tree again, so a layout that drops a view fails at bind time rather than later at
 * first use.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;
import com.DaldeRen.model.RoundImageview;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Implementing ViewBinding lets generic helpers call getRoot without knowing this layout. Every
 * view field is public final and set exactly once by the constructor. Field names follow the
 * layout ids with underscores dropped and the next letter capitalized; guidLine_1 becomes
 * guidLine1 and img_add_idp becomes imgAddIdp, as the lookups in bind show.
 */
public final class AuthorizedDriversDetailBinding implements ViewBinding {
  /**
   * The ConstraintLayout that bind received. It is the same object stored in snackbarAction2,
   * because bind casts the root for both fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar LoaderDriver;

  @NonNull
  public final ProgressBar LoaderLicence;

  @NonNull
  public final ProgressBar LoaderLicence2;

  @NonNull
  public final ProgressBar LoaderSelfie;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView btnProfileChange;

  @NonNull
  public final CardView btnUploadLicence;

  @NonNull
  public final LinearLayout clLicence;

  @NonNull
  public final LinearLayoutCompat clLicenceApprove;

  /**
   * The six Guideline references come from ConstraintLayout's guideline widget; each is looked up
   * and required like any other view, so removing one from the layout makes bind throw.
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
  public final Guideline guidLine6;

  @NonNull
  public final AppCompatImageView imgAddIdp;

  @NonNull
  public final ImageView imgCamera;

  /**
   * Declared with the app's own RoundImageview type. The view under this id must be that class or
   * a subclass, or the assignment in bind fails with a cast error instead of the missing-view
   * message.
   */
  @NonNull
  public final RoundImageview imgDriver;

  @NonNull
  public final ImageView imgLicence;

  @NonNull
  public final ImageView imgLicence2;

  @NonNull
  public final AppCompatImageView imgLicenceStatus;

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
  public final ConstraintLayout mainCnt;

  /**
   * Typed as plain View, so any view class under this id satisfies bind, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View mainView;

  @NonNull
  public final RecyclerView recyclerIdp;

  /**
   * Not found by id. bind assigns the root itself here, so this field and getRoot() return the
   * same instance.
   */
  @NonNull
  public final ConstraintLayout snackbarAction2;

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
  public final AppCompatTextView tvLicenceStates;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final AppCompatTextView txtCountry;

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
  public final AppCompatTextView txtTitleCountry;

  @NonNull
  public final TextView txtUploadLicence;

  /**
   * Also typed as plain View, so like mainView it accepts whatever view class the layout places
   * under its id.
   */
  @NonNull
  public final View viewLicenceDetail;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null. The 57
   * parameters are positional and many share a type, such as the TextViews and Guidelines.
   * Swapping two of the same type at the call site would still compile but would bind the wrong
   * views.
   */
  private AuthorizedDriversDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar LoaderDriver, @NonNull ProgressBar LoaderLicence,
      @NonNull ProgressBar LoaderLicence2, @NonNull ProgressBar LoaderSelfie,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView btnProfileChange,
      @NonNull CardView btnUploadLicence, @NonNull LinearLayout clLicence,
      @NonNull LinearLayoutCompat clLicenceApprove, @NonNull Guideline guidLine1,
      @NonNull Guideline guidLine2, @NonNull Guideline guidLine3, @NonNull Guideline guidLine4,
      @NonNull Guideline guidLine5, @NonNull Guideline guidLine6,
      @NonNull AppCompatImageView imgAddIdp, @NonNull ImageView imgCamera,
      @NonNull RoundImageview imgDriver, @NonNull ImageView imgLicence,
      @NonNull ImageView imgLicence2, @NonNull AppCompatImageView imgLicenceStatus,
      @NonNull ImageView imgSelfie, @NonNull ImageView imgStatus,
      @NonNull LinearLayout layoutAddress, @NonNull LinearLayout layoutDate,
      @NonNull LinearLayout layoutEmail, @NonNull LinearLayout layoutFullName,
      @NonNull LinearLayout layoutLicenceDetails, @NonNull LinearLayout layoutPhone,
      @NonNull TextView lblAddress, @NonNull TextView lblDate, @NonNull TextView lblEmail,
      @NonNull TextView lblFullName, @NonNull TextView lblPhone,
      @NonNull LinearLayout linearIdp, @NonNull ConstraintLayout mainCnt, @NonNull View mainView,
      @NonNull RecyclerView recyclerIdp, @NonNull ConstraintLayout snackbarAction2,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull TextView tvLicenceExpiryText, @NonNull TextView tvLicenceLabel,
      @NonNull TextView tvLicenceNoText, @NonNull AppCompatTextView tvLicenceStates,
      @NonNull TextView txtAddress, @NonNull AppCompatTextView txtCountry, @NonNull TextView txtDate,
      @NonNull AppCompatTextView txtDrivingPermit,
      @NonNull AppCompatTextView txtDrivingPermitTitle, @NonNull TextView txtEmail,
      @NonNull TextView txtFullName, @NonNull TextView txtPhone,
      @NonNull AppCompatTextView txtTitleCountry, @NonNull TextView txtUploadLicence,
      @NonNull View viewLicenceDetail) {
    // Plain reference assignments with no checks; the @NonNull marks are hints and do nothing at
    // runtime, so the non-null guarantee rests entirely on bind.
    this.rootView = rootView;
    this.LoaderDriver = LoaderDriver;
    this.LoaderLicence = LoaderLicence;
    this.LoaderLicence2 = LoaderLicence2;
    this.LoaderSelfie = LoaderSelfie;
    this.appBarLayout = appBarLayout;
    this.btnProfileChange = btnProfileChange;
    this.btnUploadLicence = btnUploadLicence;
    this.clLicence = clLicence;
    this.clLicenceApprove = clLicenceApprove;
    this.guidLine1 = guidLine1;
    this.guidLine2 = guidLine2;
    this.guidLine3 = guidLine3;
    this.guidLine4 = guidLine4;
    this.guidLine5 = guidLine5;
    this.guidLine6 = guidLine6;
    this.imgAddIdp = imgAddIdp;
    this.imgCamera = imgCamera;
    this.imgDriver = imgDriver;
    this.imgLicence = imgLicence;
    this.imgLicence2 = imgLicence2;
    this.imgLicenceStatus = imgLicenceStatus;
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
    this.mainCnt = mainCnt;
    this.mainView = mainView;
    this.recyclerIdp = recyclerIdp;
    this.snackbarAction2 = snackbarAction2;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvLicenceExpiryText = tvLicenceExpiryText;
    this.tvLicenceLabel = tvLicenceLabel;
    this.tvLicenceNoText = tvLicenceNoText;
    this.tvLicenceStates = tvLicenceStates;
    this.txtAddress = txtAddress;
    this.txtCountry = txtCountry;
    this.txtDate = txtDate;
    this.txtDrivingPermit = txtDrivingPermit;
    this.txtDrivingPermitTitle = txtDrivingPermitTitle;
    this.txtEmail = txtEmail;
    this.txtFullName = txtFullName;
    this.txtPhone = txtPhone;
    this.txtTitleCountry = txtTitleCountry;
    this.txtUploadLicence = txtUploadLicence;
    this.viewLicenceDetail = viewLicenceDetail;
  }

  /**
   * Returns the root that bind received; every field refers to a view inside this tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent and false means the layout's root gets no layout params generated from
   * its parent, since there is no parent to create them.
   */
  @NonNull
  public static AuthorizedDriversDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the step below calls parent.addView
   * directly.
   */
  @NonNull
  public static AuthorizedDriversDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attach set to true, LayoutInflater.inflate
    // returns the parent instead of the layout's own root, and bind would then get the wrong view.
    // Attaching is done by hand below, so root stays the layout's top view.
    View root = inflater.inflate(R.layout.authorized_drivers_detail, parent, false);
    // The view is added only after inflation, and the parent is still passed above so the root
    // receives layout params suited to that parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups search below root, so attaching first or not gives the same result.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. Otherwise the casts for snackbarAction2 and for the
   * constructor argument throw ClassCastException once all lookups have passed.
   * ViewBindings.findChildViewById searches only the root's children and their descendants, never
   * the root itself.
   */
  @NonNull
  public static AuthorizedDriversDetailBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the labeled block with its id kept for the error message.
    int id;
    // id always holds the id of the most recent lookup, so after a break it names the view that
    // was absent. The lookups run in a fixed order and the first failure wins. If both imgCamera
    // and toolbar are absent, the error names imgCamera, because its lookup comes first.
    missingId: {
      id = R.id.LoaderDriver;
      // findChildViewById is generic, and its result is cast to the declared local type at this
      // assignment. A view of the wrong class under this id throws a cast error here rather than
      // breaking out of the block.
      ProgressBar LoaderDriver = ViewBindings.findChildViewById(rootView, id);
      if (LoaderDriver == null) {
        break missingId;
      }

      id = R.id.LoaderLicence;
      ProgressBar LoaderLicence = ViewBindings.findChildViewById(rootView, id);
      if (LoaderLicence == null) {
        break missingId;
      }

      id = R.id.LoaderLicence2;
      ProgressBar LoaderLicence2 = ViewBindings.findChildViewById(rootView, id);
      if (LoaderLicence2 == null) {
        break missingId;
      }

      id = R.id.LoaderSelfie;
      ProgressBar LoaderSelfie = ViewBindings.findChildViewById(rootView, id);
      if (LoaderSelfie == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnProfileChange;
      CardView btnProfileChange = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileChange == null) {
        break missingId;
      }

      id = R.id.btnUploadLicence;
      CardView btnUploadLicence = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadLicence == null) {
        break missingId;
      }

      id = R.id.clLicence;
      LinearLayout clLicence = ViewBindings.findChildViewById(rootView, id);
      if (clLicence == null) {
        break missingId;
      }

      id = R.id.clLicenceApprove;
      LinearLayoutCompat clLicenceApprove = ViewBindings.findChildViewById(rootView, id);
      if (clLicenceApprove == null) {
        break missingId;
      }

      // The resource id keeps its underscore, guidLine_1, while the local variable and field drop
      // it, giving guidLine1.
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

      id = R.id.guidLine_6;
      Guideline guidLine6 = ViewBindings.findChildViewById(rootView, id);
      if (guidLine6 == null) {
        break missingId;
      }

      // Here the id img_add_idp maps to the local variable imgAddIdp; later pairs such as
      // linear_idp and recycler_idp follow the same pattern.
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

      // Requires the RoundImageview class for this id. An ImageView placed here would pass the
      // null check but fail at this cast.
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

      id = R.id.imgLicenceStatus;
      AppCompatImageView imgLicenceStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgLicenceStatus == null) {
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

      id = R.id.mainCnt;
      ConstraintLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
        break missingId;
      }

      id = R.id.mainView;
      // Any view class satisfies this lookup, because the local variable is typed as View.
      View mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.recycler_idp;
      RecyclerView recyclerIdp = ViewBindings.findChildViewById(rootView, id);
      if (recyclerIdp == null) {
        break missingId;
      }

      // Taken from the root by cast instead of a lookup. findChildViewById never tests the root's
      // own id, so a lookup for the root would always come back null and make bind throw.
      ConstraintLayout snackbarAction2 = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The id toolbar_title maps to the local variable toolbarTitle. Because this view is
      // searched for from the layout root, it is found wherever it sits inside the Toolbar.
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

      id = R.id.tvLicenceStates;
      AppCompatTextView tvLicenceStates = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenceStates == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      // The id txt_country maps to txtCountry. In the same way, txt_driving_permit,
      // txt_driving_permit_title and txt_title_country map to their camel-case names below.
      id = R.id.txt_country;
      AppCompatTextView txtCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtCountry == null) {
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

      id = R.id.viewLicenceDetail;
      // This is the last required lookup. Passing it means all 55 lookups returned a view, and
      // control falls through to the return below.
      View viewLicenceDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewLicenceDetail == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. rootView is cast here
      // to ConstraintLayout a second time, and snackbarAction2 is the same object.
      return new AuthorizedDriversDetailBinding((ConstraintLayout) rootView, LoaderDriver,
          LoaderLicence, LoaderLicence2, LoaderSelfie, appBarLayout, btnProfileChange,
          btnUploadLicence, clLicence, clLicenceApprove, guidLine1, guidLine2, guidLine3, guidLine4,
          guidLine5, guidLine6, imgAddIdp, imgCamera, imgDriver, imgLicence, imgLicence2,
          imgLicenceStatus, imgSelfie, imgStatus, layoutAddress, layoutDate, layoutEmail,
          layoutFullName, layoutLicenceDetails, layoutPhone, lblAddress, lblDate, lblEmail,
          lblFullName, lblPhone, linearIdp, mainCnt, mainView, recyclerIdp, snackbarAction2, toolbar,
          toolbarTitle, tvLicenceExpiryText, tvLicenceLabel, tvLicenceNoText, tvLicenceStates,
          txtAddress, txtCountry, txtDate, txtDrivingPermit, txtDrivingPermitTitle, txtEmail,
          txtFullName, txtPhone, txtTitleCountry, txtUploadLicence, viewLicenceDetail);
    }
    // Reached only through a break, with id set to the failing lookup. getResourceName returns the
    // full package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never get a partly bound object whose fields could be null. The
    // failure shows up as a NullPointerException that names the missing view's resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
