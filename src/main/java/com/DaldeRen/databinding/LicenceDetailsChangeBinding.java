/*
 * Binds the licence-details form layout to typed references to its LinearLayout root and nineteen
 * views: text fields, labels, a spinner, a toolbar, a radio group with two buttons and their
 * containers. The inflate overloads turn the layout resource into a view tree and pass it to bind.
 * bind resolves each child by id in field order and either builds the instance or throws naming
 * the first id it could not find. snackbarAction4 is not a child but the root itself, so it needs
 * no lookup and can never be reported missing.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class LicenceDetailsChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnApply;

  @NonNull
  public final ConstraintLayout clIsFirstLicense;

  @NonNull
  public final ConstraintLayout consSpin;

  @NonNull
  public final EditText edLicenceExpiry;

  @NonNull
  public final EditText edLicenceIssueDate;

  @NonNull
  public final EditText edLicenceNo;

  @NonNull
  public final TextView inputLicenceExpiry;

  @NonNull
  public final TextView inputLicenceIssueDate;

  @NonNull
  public final TextView inputLicenceNo;

  @NonNull
  public final LinearLayout mainCnt;

  @NonNull
  public final TextView phoneToolbarTitle;

  @NonNull
  public final RadioButton radioButtonNo;

  @NonNull
  public final RadioButton radioButtonYes;

  @NonNull
  public final RadioGroup radioGroupIsFirstLicense;

  /**
   * Holds the same object as rootView, so this field and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout snackbarAction4;

  @NonNull
  public final AppCompatSpinner spnCountry;

  @NonNull
  public final Toolbar toolbarbirthdate;

  @NonNull
  public final AppCompatTextView txtIsFirstLicense;

  @NonNull
  public final AppCompatTextView txtTitleCountry;

  /**
   * All twenty arguments are positional, and several share a type: four TextViews besides the
   * AppCompat ones, three EditTexts, two ConstraintLayouts, two RadioButtons. Swapping two of the
   * same type would still compile but bind the wrong views, so the call in bind must keep this
   * exact order.
   */
  private LicenceDetailsChangeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnApply,
      @NonNull ConstraintLayout clIsFirstLicense, @NonNull ConstraintLayout consSpin,
      @NonNull EditText edLicenceExpiry, @NonNull EditText edLicenceIssueDate,
      @NonNull EditText edLicenceNo, @NonNull TextView inputLicenceExpiry,
      @NonNull TextView inputLicenceIssueDate, @NonNull TextView inputLicenceNo,
      @NonNull LinearLayout mainCnt, @NonNull TextView phoneToolbarTitle,
      @NonNull RadioButton radioButtonNo, @NonNull RadioButton radioButtonYes,
      @NonNull RadioGroup radioGroupIsFirstLicense, @NonNull LinearLayout snackbarAction4,
      @NonNull AppCompatSpinner spnCountry, @NonNull Toolbar toolbarbirthdate,
      @NonNull AppCompatTextView txtIsFirstLicense, @NonNull AppCompatTextView txtTitleCountry) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.clIsFirstLicense = clIsFirstLicense;
    this.consSpin = consSpin;
    this.edLicenceExpiry = edLicenceExpiry;
    this.edLicenceIssueDate = edLicenceIssueDate;
    this.edLicenceNo = edLicenceNo;
    this.inputLicenceExpiry = inputLicenceExpiry;
    this.inputLicenceIssueDate = inputLicenceIssueDate;
    this.inputLicenceNo = inputLicenceNo;
    this.mainCnt = mainCnt;
    this.phoneToolbarTitle = phoneToolbarTitle;
    this.radioButtonNo = radioButtonNo;
    this.radioButtonYes = radioButtonYes;
    this.radioGroupIsFirstLicense = radioGroupIsFirstLicense;
    this.snackbarAction4 = snackbarAction4;
    this.spnCountry = spnCountry;
    this.toolbarbirthdate = toolbarbirthdate;
    this.txtIsFirstLicense = txtIsFirstLicense;
    this.txtTitleCountry = txtTitleCountry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LicenceDetailsChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's own layout attributes are not applied. The caller must supply parameters when it adds
    // the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LicenceDetailsChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the root's layout attributes be resolved against
    // the parent without adding it. Attachment is left to the explicit addView below, so bind
    // always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.licence_details_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LicenceDetailsChangeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order and the first null ends the block. A layout missing both
      // btnApply and spn_country therefore reports only btnApply, and the later lookups never run.
      id = R.id.btnApply;
      TextView btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.clIsFirstLicense;
      ConstraintLayout clIsFirstLicense = ViewBindings.findChildViewById(rootView, id);
      if (clIsFirstLicense == null) {
        break missingId;
      }

      id = R.id.consSpin;
      ConstraintLayout consSpin = ViewBindings.findChildViewById(rootView, id);
      if (consSpin == null) {
        break missingId;
      }

      id = R.id.edLicenceExpiry;
      EditText edLicenceExpiry = ViewBindings.findChildViewById(rootView, id);
      if (edLicenceExpiry == null) {
        break missingId;
      }

      id = R.id.edLicenceIssueDate;
      EditText edLicenceIssueDate = ViewBindings.findChildViewById(rootView, id);
      if (edLicenceIssueDate == null) {
        break missingId;
      }

      id = R.id.edLicenceNo;
      EditText edLicenceNo = ViewBindings.findChildViewById(rootView, id);
      if (edLicenceNo == null) {
        break missingId;
      }

      id = R.id.inputLicenceExpiry;
      TextView inputLicenceExpiry = ViewBindings.findChildViewById(rootView, id);
      if (inputLicenceExpiry == null) {
        break missingId;
      }

      id = R.id.inputLicenceIssueDate;
      TextView inputLicenceIssueDate = ViewBindings.findChildViewById(rootView, id);
      if (inputLicenceIssueDate == null) {
        break missingId;
      }

      id = R.id.inputLicenceNo;
      TextView inputLicenceNo = ViewBindings.findChildViewById(rootView, id);
      if (inputLicenceNo == null) {
        break missingId;
      }

      id = R.id.mainCnt;
      LinearLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
        break missingId;
      }

      // The id constant keeps the layout's underscores while the field is camel case. Renaming the
      // id in the layout means changing this constant too, or the lookup fails at compile time.
      id = R.id.phone_toolbar_title;
      TextView phoneToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneToolbarTitle == null) {
        break missingId;
      }

      id = R.id.radioButtonNo;
      RadioButton radioButtonNo = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonNo == null) {
        break missingId;
      }

      id = R.id.radioButtonYes;
      RadioButton radioButtonYes = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonYes == null) {
        break missingId;
      }

      // The group and its two buttons are each searched from the root rather than from within the
      // group. Passing these checks shows only that all three exist under the root, not that the
      // buttons sit inside this group.
      id = R.id.radioGroupIsFirstLicense;
      RadioGroup radioGroupIsFirstLicense = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupIsFirstLicense == null) {
        break missingId;
      }

      // No id is assigned because no lookup happens, so a later break still reports whichever id
      // was set last. If spn_country is missing, id is updated just below before the break. This
      // cast throws ClassCastException when the root is not a LinearLayout, before any remaining
      // child is checked.
      LinearLayout snackbarAction4 = (LinearLayout) rootView;

      id = R.id.spn_country;
      AppCompatSpinner spnCountry = ViewBindings.findChildViewById(rootView, id);
      if (spnCountry == null) {
        break missingId;
      }

      id = R.id.toolbarbirthdate;
      Toolbar toolbarbirthdate = ViewBindings.findChildViewById(rootView, id);
      if (toolbarbirthdate == null) {
        break missingId;
      }

      id = R.id.txt_is_first_license;
      AppCompatTextView txtIsFirstLicense = ViewBindings.findChildViewById(rootView, id);
      if (txtIsFirstLicense == null) {
        break missingId;
      }

      id = R.id.txt_title_country;
      AppCompatTextView txtTitleCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleCountry == null) {
        break missingId;
      }

      // rootView appears here as the root and, through snackbarAction4, as a second field, so both
      // refer to the same view.
      return new LicenceDetailsChangeBinding((LinearLayout) rootView, btnApply, clIsFirstLicense,
          consSpin, edLicenceExpiry, edLicenceIssueDate, edLicenceNo, inputLicenceExpiry,
          inputLicenceIssueDate, inputLicenceNo, mainCnt, phoneToolbarTitle, radioButtonNo,
          radioButtonYes, radioGroupIsFirstLicense, snackbarAction4, spnCountry, toolbarbirthdate,
          txtIsFirstLicense, txtTitleCountry);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message names the
    // view from the layout instead of an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
