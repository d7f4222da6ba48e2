/*
 * Gives typed access to every view of the R.layout.activity_add_driver layout so callers reach
 * them through fields instead of repeated id lookups. Callers either inflate the layout through
 * one of the inflate methods or pass an already built tree to bind, and both paths end in bind.
 * bind looks up each required child by id in a fixed order, stops at the first one not found and
 * throws with that id's resource name. Only when every lookup succeeds does it call the private
 * constructor, which stores the root and all children in final fields, so a binding is tied for
 * life to the one tree it was built from.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

/**
 * The constructor is private, so bind is the only way to create an instance, and every instance it
 * creates has all its view fields filled.
 */
public final class ActivityAddDriverBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class before construction; the same
   * object is also stored in snackbarAction2.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is set once from the matching lookup in bind and cannot be null
   * afterwards, since bind throws instead of building a binding with a missing view.
   */
  @NonNull
  public final CardView btnBirthdateChange;

  @NonNull
  public final ConstraintLayout clIsFirstLicense;

  /**
   * The const fields are ConstraintLayout views found under ids of the same names; removing any of
   * them from the layout makes bind throw for every caller.
   */
  @NonNull
  public final ConstraintLayout constCityOrCounty;

  @NonNull
  public final ConstraintLayout constEmail;

  @NonNull
  public final ConstraintLayout constFirstName;

  @NonNull
  public final ConstraintLayout constInputAddressLine1;

  @NonNull
  public final ConstraintLayout constInputAddressLine2;

  @NonNull
  public final ConstraintLayout constInputCity;

  @NonNull
  public final ConstraintLayout constInputDateOfBirth;

  @NonNull
  public final ConstraintLayout constInputPhone;

  @NonNull
  public final ConstraintLayout constLastName;

  @NonNull
  public final ConstraintLayout constLicenceExpiry;

  @NonNull
  public final ConstraintLayout constLicenceIssueDate;

  @NonNull
  public final ConstraintLayout constLicenceNo;

  @NonNull
  public final ConstraintLayout constZipCode;

  /**
   * The ed fields are the EditText views; their ids match the field names exactly, so renaming an
   * id in the layout means renaming both the field and its lookup in bind.
   */
  @NonNull
  public final EditText edAddressLine1;

  @NonNull
  public final EditText edAddressLine2;

  @NonNull
  public final EditText edCity;

  @NonNull
  public final EditText edCityOrCounty;

  @NonNull
  public final EditText edDateOfBirth;

  @NonNull
  public final EditText edEmail;

  @NonNull
  public final EditText edFirstName;

  @NonNull
  public final EditText edLastName;

  @NonNull
  public final EditText edLicenceExpiry;

  @NonNull
  public final EditText edLicenceIssueDate;

  @NonNull
  public final EditText edLicenceNo;

  @NonNull
  public final EditText edPhone;

  @NonNull
  public final EditText edZipCode;

  /**
   * The input fields are plain TextView views found under ids of the same names.
   */
  @NonNull
  public final TextView inputAddressLine1;

  @NonNull
  public final TextView inputAddressLine2;

  @NonNull
  public final TextView inputCity;

  @NonNull
  public final TextView inputCityOrCounty;

  @NonNull
  public final TextView inputCountry;

  @NonNull
  public final TextView inputDateOfBirth;

  @NonNull
  public final TextView inputEmail;

  @NonNull
  public final TextView inputFirstName;

  @NonNull
  public final TextView inputLastName;

  @NonNull
  public final TextView inputLicenceExpiry;

  @NonNull
  public final TextView inputLicenceIssueDate;

  @NonNull
  public final TextView inputLicenceNo;

  @NonNull
  public final TextView inputPhone;

  @NonNull
  public final TextView inputZipCode;

  @NonNull
  public final ImageView ivCountryCode;

  @NonNull
  public final LinearLayout layoutCountry;

  @NonNull
  public final LinearLayout layoutCountryOfNationality;

  @NonNull
  public final LinearLayout mainCnt;

  /**
   * Both radio buttons are looked up from the root, not from radioGroupIsFirstLicense, so bind
   * only requires them to exist somewhere under the root, not inside that group.
   */
  @NonNull
  public final RadioButton radioButtonNo;

  @NonNull
  public final RadioButton radioButtonYes;

  @NonNull
  public final RadioGroup radioGroupIsFirstLicense;

  /**
   * Not a separate child view: bind stores the root here, so this field and getRoot() return the
   * same object.
   */
  @NonNull
  public final LinearLayout snackbarAction2;

  @NonNull
  public final Spinner spnCountry;

  @NonNull
  public final Spinner spnCountryOfNationality;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Backed by the resource id toolbar_title; the field name is the camel-case form of that id.
   */
  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView txtApply;

  /**
   * Backed by the id txt_is_first_license and typed AppCompatTextView, so the view under that id
   * must be that class or a subclass, otherwise bind fails with a ClassCastException at its
   * lookup.
   */
  @NonNull
  public final AppCompatTextView txtIsFirstLicense;

  /**
   * Only stores references and checks nothing, relying on bind to have resolved every view first.
   * Many parameters share a type, so a swap in the argument order would still compile while wiring
   * a field to the wrong view; the order here and in bind must match the field list one for one.
   */
  private ActivityAddDriverBinding(@NonNull LinearLayout rootView,
      @NonNull CardView btnBirthdateChange, @NonNull ConstraintLayout clIsFirstLicense,
      @NonNull ConstraintLayout constCityOrCounty, @NonNull ConstraintLayout constEmail,
      @NonNull ConstraintLayout constFirstName, @NonNull ConstraintLayout constInputAddressLine1,
      @NonNull ConstraintLayout constInputAddressLine2, @NonNull ConstraintLayout constInputCity,
      @NonNull ConstraintLayout constInputDateOfBirth, @NonNull ConstraintLayout constInputPhone,
      @NonNull ConstraintLayout constLastName, @NonNull ConstraintLayout constLicenceExpiry,
      @NonNull ConstraintLayout constLicenceIssueDate, @NonNull ConstraintLayout constLicenceNo,
      @NonNull ConstraintLayout constZipCode, @NonNull EditText edAddressLine1,
      @NonNull EditText edAddressLine2, @NonNull EditText edCity, @NonNull EditText edCityOrCounty,
      @NonNull EditText edDateOfBirth, @NonNull EditText edEmail, @NonNull EditText edFirstName,
      @NonNull EditText edLastName, @NonNull EditText edLicenceExpiry,
      @NonNull EditText edLicenceIssueDate, @NonNull EditText edLicenceNo,
      @NonNull EditText edPhone, @NonNull EditText edZipCode,
      @NonNull TextView inputAddressLine1, @NonNull TextView inputAddressLine2,
      @NonNull TextView inputCity, @NonNull TextView inputCityOrCounty,
      @NonNull TextView inputCountry, @NonNull TextView inputDateOfBirth,
      @NonNull TextView inputEmail, @NonNull TextView inputFirstName,
      @NonNull TextView inputLastName, @NonNull TextView inputLicenceExpiry,
      @NonNull TextView inputLicenceIssueDate, @NonNull TextView inputLicenceNo,
      @NonNull TextView inputPhone, @NonNull TextView inputZipCode,
      @NonNull ImageView ivCountryCode, @NonNull LinearLayout layoutCountry,
      @NonNull LinearLayout layoutCountryOfNationality, @NonNull LinearLayout mainCnt,
      @NonNull RadioButton radioButtonNo, @NonNull RadioButton radioButtonYes,
      @NonNull RadioGroup radioGroupIsFirstLicense, @NonNull LinearLayout snackbarAction2,
      @NonNull Spinner spnCountry, @NonNull Spinner spnCountryOfNationality,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull TextView tvCountryCode,
      @NonNull TextView txtApply, @NonNull AppCompatTextView txtIsFirstLicense) {
    this.rootView = rootView;
    this.btnBirthdateChange = btnBirthdateChange;
    this.clIsFirstLicense = clIsFirstLicense;
    this.constCityOrCounty = constCityOrCounty;
    this.constEmail = constEmail;
    this.constFirstName = constFirstName;
    this.constInputAddressLine1 = constInputAddressLine1;
    this.constInputAddressLine2 = constInputAddressLine2;
    this.constInputCity = constInputCity;
    this.constInputDateOfBirth = constInputDateOfBirth;
    this.constInputPhone = constInputPhone;
    this.constLastName = constLastName;
    this.constLicenceExpiry = constLicenceExpiry;
    this.constLicenceIssueDate = constLicenceIssueDate;
    this.constLicenceNo = constLicenceNo;
    this.constZipCode = constZipCode;
    this.edAddressLine1 = edAddressLine1;
    this.edAddressLine2 = edAddressLine2;
    this.edCity = edCity;
    this.edCityOrCounty = edCityOrCounty;
    this.edDateOfBirth = edDateOfBirth;
    this.edEmail = edEmail;
    this.edFirstName = edFirstName;
    this.edLastName = edLastName;
    this.edLicenceExpiry = edLicenceExpiry;
    this.edLicenceIssueDate = edLicenceIssueDate;
    this.edLicenceNo = edLicenceNo;
    this.edPhone = edPhone;
    this.edZipCode = edZipCode;
    this.inputAddressLine1 = inputAddressLine1;
    this.inputAddressLine2 = inputAddressLine2;
    this.inputCity = inputCity;
    this.inputCityOrCounty = inputCityOrCounty;
    this.inputCountry = inputCountry;
    this.inputDateOfBirth = inputDateOfBirth;
    this.inputEmail = inputEmail;
    this.inputFirstName = inputFirstName;
    this.inputLastName = inputLastName;
    this.inputLicenceExpiry = inputLicenceExpiry;
    this.inputLicenceIssueDate = inputLicenceIssueDate;
    this.inputLicenceNo = inputLicenceNo;
    this.inputPhone = inputPhone;
    this.inputZipCode = inputZipCode;
    this.ivCountryCode = ivCountryCode;
    this.layoutCountry = layoutCountry;
    this.layoutCountryOfNationality = layoutCountryOfNationality;
    this.mainCnt = mainCnt;
    this.radioButtonNo = radioButtonNo;
    this.radioButtonYes = radioButtonYes;
    this.radioGroupIsFirstLicense = radioGroupIsFirstLicense;
    // Receives the root a second time, as passed in from bind.
    this.snackbarAction2 = snackbarAction2;
    this.spnCountry = spnCountry;
    this.spnCountryOfNationality = spnCountryOfNationality;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvCountryCode = tvCountryCode;
    this.txtApply = txtApply;
    this.txtIsFirstLicense = txtIsFirstLicense;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, which holds because bind casts
   * the root before construction.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Without a parent the inflater builds no layout
   * params for the root, and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ActivityAddDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root by hand afterwards. Had inflate
   * attached, it would have returned the parent, not the layout's own root, and bind would look in
   * the wrong tree. Passing parent still lets the inflater build layout params for the root from
   * it.
   */
  @NonNull
  public static ActivityAddDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_driver, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added to parent, so if a required child is missing the
    // exception is thrown while the tree is already attached.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a LinearLayout holding these ids, not only one made by inflate
   * here. Lookups run in field order and stop at the first miss, so the error names only the first
   * missing id even when several are absent.
   */
  @NonNull
  public static ActivityAddDriverBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, on a break, it still holds the id whose view
      // was not found.
      id = R.id.btnBirthdateChange;
      // findChildViewById takes its return type from the variable, so a view of another class
      // under this id fails here with a ClassCastException instead of giving null.
      CardView btnBirthdateChange = ViewBindings.findChildViewById(rootView, id);
      if (btnBirthdateChange == null) {
        break missingId;
      }

      id = R.id.clIsFirstLicense;
      ConstraintLayout clIsFirstLicense = ViewBindings.findChildViewById(rootView, id);
      if (clIsFirstLicense == null) {
        break missingId;
      }

      id = R.id.constCityOrCounty;
      ConstraintLayout constCityOrCounty = ViewBindings.findChildViewById(rootView, id);
      if (constCityOrCounty == null) {
        break missingId;
      }

      id = R.id.constEmail;
      ConstraintLayout constEmail = ViewBindings.findChildViewById(rootView, id);
      if (constEmail == null) {
        break missingId;
      }

      id = R.id.constFirstName;
      ConstraintLayout constFirstName = ViewBindings.findChildViewById(rootView, id);
      if (constFirstName == null) {
        break missingId;
      }

      id = R.id.constInputAddressLine1;
      ConstraintLayout constInputAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (constInputAddressLine1 == null) {
        break missingId;
      }

      id = R.id.constInputAddressLine2;
      ConstraintLayout constInputAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (constInputAddressLine2 == null) {
        break missingId;
      }

      id = R.id.constInputCity;
      ConstraintLayout constInputCity = ViewBindings.findChildViewById(rootView, id);
      if (constInputCity == null) {
        break missingId;
      }

      id = R.id.constInputDateOfBirth;
      ConstraintLayout constInputDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (constInputDateOfBirth == null) {
        break missingId;
      }

      id = R.id.constInputPhone;
      ConstraintLayout constInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (constInputPhone == null) {
        break missingId;
      }

      id = R.id.constLastName;
      ConstraintLayout constLastName = ViewBindings.findChildViewById(rootView, id);
      if (constLastName == null) {
        break missingId;
      }

      id = R.id.constLicenceExpiry;
      ConstraintLayout constLicenceExpiry = ViewBindings.findChildViewById(rootView, id);
      if (constLicenceExpiry == null) {
        break missingId;
      }

      id = R.id.constLicenceIssueDate;
      ConstraintLayout constLicenceIssueDate = ViewBindings.findChildViewById(rootView, id);
      if (constLicenceIssueDate == null) {
        break missingId;
      }

      id = R.id.constLicenceNo;
      ConstraintLayout constLicenceNo = ViewBindings.findChildViewById(rootView, id);
      if (constLicenceNo == null) {
        break missingId;
      }

      id = R.id.constZipCode;
      ConstraintLayout constZipCode = ViewBindings.findChildViewById(rootView, id);
      if (constZipCode == null) {
        break missingId;
      }

      // From here the EditText lookups follow; a miss at any step ends the method before any later
      // view, such as the spinners or the toolbar, is searched for.
      id = R.id.edAddressLine1;
      EditText edAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (edAddressLine1 == null) {
        break missingId;
      }

      id = R.id.edAddressLine2;
      EditText edAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (edAddressLine2 == null) {
        break missingId;
      }

      id = R.id.edCity;
      EditText edCity = ViewBindings.findChildViewById(rootView, id);
      if (edCity == null) {
        break missingId;
      }

      id = R.id.edCityOrCounty;
      EditText edCityOrCounty = ViewBindings.findChildViewById(rootView, id);
      if (edCityOrCounty == null) {
        break missingId;
      }

      id = R.id.edDateOfBirth;
      EditText edDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (edDateOfBirth == null) {
        break missingId;
      }

      id = R.id.edEmail;
      EditText edEmail = ViewBindings.findChildViewById(rootView, id);
      if (edEmail == null) {
        break missingId;
      }

      id = R.id.edFirstName;
      EditText edFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edFirstName == null) {
        break missingId;
      }

      id = R.id.edLastName;
      EditText edLastName = ViewBindings.findChildViewById(rootView, id);
      if (edLastName == null) {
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

      id = R.id.edPhone;
      EditText edPhone = ViewBindings.findChildViewById(rootView, id);
      if (edPhone == null) {
        break missingId;
      }

      id = R.id.edZipCode;
      EditText edZipCode = ViewBindings.findChildViewById(rootView, id);
      if (edZipCode == null) {
        break missingId;
      }

      // The TextView lookups follow in the same pattern; a view under one of these ids must be a
      // TextView or a subclass of it.
      id = R.id.inputAddressLine1;
      TextView inputAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (inputAddressLine1 == null) {
        break missingId;
      }

      id = R.id.inputAddressLine2;
      TextView inputAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (inputAddressLine2 == null) {
        break missingId;
      }

      id = R.id.inputCity;
      TextView inputCity = ViewBindings.findChildViewById(rootView, id);
      if (inputCity == null) {
        break missingId;
      }

      id = R.id.inputCityOrCounty;
      TextView inputCityOrCounty = ViewBindings.findChildViewById(rootView, id);
      if (inputCityOrCounty == null) {
        break missingId;
      }

      id = R.id.inputCountry;
      TextView inputCountry = ViewBindings.findChildViewById(rootView, id);
      if (inputCountry == null) {
        break missingId;
      }

      id = R.id.inputDateOfBirth;
      TextView inputDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (inputDateOfBirth == null) {
        break missingId;
      }

      id = R.id.inputEmail;
      TextView inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.inputFirstName;
      TextView inputFirstName = ViewBindings.findChildViewById(rootView, id);
      if (inputFirstName == null) {
        break missingId;
      }

      id = R.id.inputLastName;
      TextView inputLastName = ViewBindings.findChildViewById(rootView, id);
      if (inputLastName == null) {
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

      id = R.id.inputPhone;
      TextView inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.inputZipCode;
      TextView inputZipCode = ViewBindings.findChildViewById(rootView, id);
      if (inputZipCode == null) {
        break missingId;
      }

      id = R.id.ivCountryCode;
      ImageView ivCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryCode == null) {
        break missingId;
      }

      id = R.id.layoutCountry;
      LinearLayout layoutCountry = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountry == null) {
        break missingId;
      }

      id = R.id.layoutCountryOfNationality;
      LinearLayout layoutCountryOfNationality = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountryOfNationality == null) {
        break missingId;
      }

      id = R.id.mainCnt;
      LinearLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
        break missingId;
      }

      // The radio views are checked one by one; a layout holding the group but lacking one button
      // still fails here.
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

      id = R.id.radioGroupIsFirstLicense;
      RadioGroup radioGroupIsFirstLicense = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupIsFirstLicense == null) {
        break missingId;
      }

      // No lookup at this step: the root itself becomes snackbarAction2. The cast throws a
      // ClassCastException when the root is not a LinearLayout, and id is left unchanged, so this
      // step never produces a missing-id error.
      LinearLayout snackbarAction2 = (LinearLayout) rootView;

      // id still holds R.id.radioGroupIsFirstLicense until this reassignment, which does no harm
      // because that lookup already succeeded.
      id = R.id.spnCountry;
      Spinner spnCountry = ViewBindings.findChildViewById(rootView, id);
      if (spnCountry == null) {
        break missingId;
      }

      id = R.id.spnCountryOfNationality;
      Spinner spnCountryOfNationality = ViewBindings.findChildViewById(rootView, id);
      if (spnCountryOfNationality == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The id is toolbar_title, so a miss here gives a message naming toolbar_title, not
      // toolbarTitle.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.txtApply;
      TextView txtApply = ViewBindings.findChildViewById(rootView, id);
      if (txtApply == null) {
        break missingId;
      }

      // As with the toolbar title, the message on a miss names txt_is_first_license, the id in the
      // layout.
      id = R.id.txt_is_first_license;
      AppCompatTextView txtIsFirstLicense = ViewBindings.findChildViewById(rootView, id);
      if (txtIsFirstLicense == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the root is cast again for the rootView
      // field, and it is the same object handed to snackbarAction2.
      return new ActivityAddDriverBinding((LinearLayout) rootView, btnBirthdateChange,
          clIsFirstLicense, constCityOrCounty, constEmail, constFirstName, constInputAddressLine1,
          constInputAddressLine2, constInputCity, constInputDateOfBirth, constInputPhone,
          constLastName, constLicenceExpiry, constLicenceIssueDate, constLicenceNo, constZipCode,
          edAddressLine1, edAddressLine2, edCity, edCityOrCounty, edDateOfBirth, edEmail,
          edFirstName, edLastName, edLicenceExpiry, edLicenceIssueDate, edLicenceNo, edPhone,
          edZipCode, inputAddressLine1, inputAddressLine2, inputCity, inputCityOrCounty,
          inputCountry, inputDateOfBirth, inputEmail, inputFirstName, inputLastName,
          inputLicenceExpiry, inputLicenceIssueDate, inputLicenceNo, inputPhone, inputZipCode,
          ivCountryCode, layoutCountry, layoutCountryOfNationality, mainCnt, radioButtonNo,
          radioButtonYes, radioGroupIsFirstLicense, snackbarAction2, spnCountry,
          spnCountryOfNationality, toolbar, toolbarTitle, tvCountryCode, txtApply,
          txtIsFirstLicense);
    }
    // getResourceName turns the numeric id into the package:type/entry form; when edEmail is the
    // first view not found, the message reads Missing required view with ID:
    // com.DaldeRen:id/edEmail.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so callers of bind or inflate never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
