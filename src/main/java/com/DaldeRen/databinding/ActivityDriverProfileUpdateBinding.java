/*
 * Finds and holds typed references to the views of the activity_driver_profile_update layout, so
 * callers can reach each view through a field instead of searching by id. Callers either inflate
 * the layout through one of the two inflate methods, which both end in bind, or hand an already
 * inflated root straight to bind. bind looks up every required view under the root in a fixed
 * order and passes them all to the private constructor, which stores each one in a final field. If
 * any lookup fails, no binding is produced and a NullPointerException naming the missing id is
 * thrown instead. The root passed in must be a ConstraintLayout, because bind casts it to that
 * type.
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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Each view is assigned once, at construction, and never changes afterwards. Because the
 * constructor is private, bind is the only path to an instance, so every field of a returned
 * binding has passed bind's null checks.
 */
public final class ActivityDriverProfileUpdateBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as snackbarAction2, since bind passes the cast root
   * for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnBirthdateChange;

  @NonNull
  public final ConstraintLayout clIsFirstLicense;

  @NonNull
  public final ConstraintLayout consSpin;

  @NonNull
  public final ConstraintLayout constCityOrCounty;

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
  public final ConstraintLayout constLicenceCountry;

  @NonNull
  public final ConstraintLayout constLicenceExpiry;

  @NonNull
  public final ConstraintLayout constLicenceIssueDate;

  @NonNull
  public final ConstraintLayout constLicenceNo;

  @NonNull
  public final ConstraintLayout constZipCode;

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

  /**
   * Unlike most other input fields here, this one and inputLastName are declared as
   * TextInputLayout. If that view's class changes in the layout, this type must change too, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextInputLayout inputFirstName;

  @NonNull
  public final TextInputLayout inputLastName;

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

  @NonNull
  public final RadioButton radioButtonNo;

  @NonNull
  public final RadioButton radioButtonYes;

  @NonNull
  public final RadioGroup radioGroupIsFirstLicense;

  /**
   * Not found by id: bind assigns the root view itself to this field. Any change made through it
   * is therefore also a change to getRoot().
   */
  @NonNull
  public final ConstraintLayout snackbarAction2;

  @NonNull
  public final Spinner spnCountry;

  /**
   * Bound from the id spn_country, which is a different resource id from the one behind
   * spnCountry. Both ids must be present in the layout for bind to succeed.
   */
  @NonNull
  public final AppCompatSpinner spnCountry1;

  @NonNull
  public final Spinner spnCountryOfNationality;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final AppCompatTextView txtIsFirstLicense;

  @NonNull
  public final AppCompatTextView txtTitleCountry;

  /**
   * Parameters are positional, and many share a type (ConstraintLayout, EditText, TextView). Any
   * reordering here must be matched exactly at the call in bind.
   */
  private ActivityDriverProfileUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnBirthdateChange, @NonNull ConstraintLayout clIsFirstLicense,
      @NonNull ConstraintLayout consSpin, @NonNull ConstraintLayout constCityOrCounty,
      @NonNull ConstraintLayout constInputAddressLine1,
      @NonNull ConstraintLayout constInputAddressLine2, @NonNull ConstraintLayout constInputCity,
      @NonNull ConstraintLayout constInputDateOfBirth, @NonNull ConstraintLayout constInputPhone,
      @NonNull ConstraintLayout constLicenceCountry, @NonNull ConstraintLayout constLicenceExpiry,
      @NonNull ConstraintLayout constLicenceIssueDate, @NonNull ConstraintLayout constLicenceNo,
      @NonNull ConstraintLayout constZipCode, @NonNull EditText edAddressLine1,
      @NonNull EditText edAddressLine2, @NonNull EditText edCity, @NonNull EditText edCityOrCounty,
      @NonNull EditText edDateOfBirth, @NonNull EditText edFirstName, @NonNull EditText edLastName,
      @NonNull EditText edLicenceExpiry, @NonNull EditText edLicenceIssueDate,
      @NonNull EditText edLicenceNo, @NonNull EditText edPhone, @NonNull EditText edZipCode,
      @NonNull TextView inputAddressLine1, @NonNull TextView inputAddressLine2,
      @NonNull TextView inputCity, @NonNull TextView inputCityOrCounty,
      @NonNull TextView inputCountry, @NonNull TextView inputDateOfBirth,
      @NonNull TextInputLayout inputFirstName, @NonNull TextInputLayout inputLastName,
      @NonNull TextView inputLicenceExpiry, @NonNull TextView inputLicenceIssueDate,
      @NonNull TextView inputLicenceNo, @NonNull TextView inputPhone, @NonNull TextView inputZipCode,
      @NonNull ImageView ivCountryCode, @NonNull LinearLayout layoutCountry,
      @NonNull LinearLayout layoutCountryOfNationality, @NonNull LinearLayout mainCnt,
      @NonNull RadioButton radioButtonNo, @NonNull RadioButton radioButtonYes,
      @NonNull RadioGroup radioGroupIsFirstLicense, @NonNull ConstraintLayout snackbarAction2,
      @NonNull Spinner spnCountry, @NonNull AppCompatSpinner spnCountry1,
      @NonNull Spinner spnCountryOfNationality, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView tvCountryCode,
      @NonNull AppCompatTextView txtIsFirstLicense, @NonNull AppCompatTextView txtTitleCountry) {
    // Only stores the references. The @NonNull annotations are not checked at runtime, so the
    // non-null guarantee comes from the checks in bind.
    this.rootView = rootView;
    this.btnBirthdateChange = btnBirthdateChange;
    this.clIsFirstLicense = clIsFirstLicense;
    this.consSpin = consSpin;
    this.constCityOrCounty = constCityOrCounty;
    this.constInputAddressLine1 = constInputAddressLine1;
    this.constInputAddressLine2 = constInputAddressLine2;
    this.constInputCity = constInputCity;
    this.constInputDateOfBirth = constInputDateOfBirth;
    this.constInputPhone = constInputPhone;
    this.constLicenceCountry = constLicenceCountry;
    this.constLicenceExpiry = constLicenceExpiry;
    this.constLicenceIssueDate = constLicenceIssueDate;
    this.constLicenceNo = constLicenceNo;
    this.constZipCode = constZipCode;
    this.edAddressLine1 = edAddressLine1;
    this.edAddressLine2 = edAddressLine2;
    this.edCity = edCity;
    this.edCityOrCounty = edCityOrCounty;
    this.edDateOfBirth = edDateOfBirth;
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
    this.snackbarAction2 = snackbarAction2;
    this.spnCountry = spnCountry;
    this.spnCountry1 = spnCountry1;
    this.spnCountryOfNationality = spnCountryOfNationality;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvCountryCode = tvCountryCode;
    this.txtIsFirstLicense = txtIsFirstLicense;
    this.txtTitleCountry = txtTitleCountry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same instance that bind received, cast to ConstraintLayout. It is not a fresh copy of the
    // layout.
    return rootView;
  }

  @NonNull
  public static ActivityDriverProfileUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout's root is not measured against any container when inflated.
    // The returned root is not attached to anything, so the caller must place it, for example as
    // an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriverProfileUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent is passed
    // only so the inflater can build layout params suited to it. Attaching is done by hand on the
    // next lines, which keeps the return value the inflated layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_driver_profile_update, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. Passing true with a null parent throws a NullPointerException here, before any
    // view lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw, so no partly filled binding ever reaches the caller. A
    // view added to the parent just above stays attached even if bind then throws.
    return bind(root);
  }

  @NonNull
  public static ActivityDriverProfileUpdateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The block can only be left in two ways: a break when a lookup returns null, or the return at
    // its end once every view is found. So the code after the block runs only on failure. id is
    // declared outside the block so its value survives the break.
    missingId: {
      // id is set before each lookup, so at any break it holds exactly the id that failed. If
      // several views are missing, only the first one in this sequence is reported. The lookups
      // run in the order written here, not in layout order.
      id = R.id.btnBirthdateChange;
      // The search covers views beneath rootView. The generic return type is cast to the declared
      // local type at this assignment, so a view whose class does not match throws
      // ClassCastException rather than returning null.
      CardView btnBirthdateChange = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id exists under the root. The break skips every
      // later lookup and goes straight to building the error.
      if (btnBirthdateChange == null) {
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

      id = R.id.constCityOrCounty;
      ConstraintLayout constCityOrCounty = ViewBindings.findChildViewById(rootView, id);
      if (constCityOrCounty == null) {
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

      id = R.id.constLicenceCountry;
      ConstraintLayout constLicenceCountry = ViewBindings.findChildViewById(rootView, id);
      if (constLicenceCountry == null) {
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

      // Here the lookup result is assigned to a TextInputLayout. A layout that uses a plain
      // TextView under this id would fail at this assignment rather than at the null check.
      id = R.id.inputFirstName;
      TextInputLayout inputFirstName = ViewBindings.findChildViewById(rootView, id);
      if (inputFirstName == null) {
        break missingId;
      }

      id = R.id.inputLastName;
      TextInputLayout inputLastName = ViewBindings.findChildViewById(rootView, id);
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

      // The two radio buttons are checked before their group. This order only decides which id is
      // reported when more than one is absent; it does not change the result when all are present.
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

      // The root is cast, not searched. A root that is not a ConstraintLayout throws
      // ClassCastException here, but only when every earlier lookup has already succeeded;
      // otherwise the earlier NullPointerException wins.
      ConstraintLayout snackbarAction2 = (ConstraintLayout) rootView;

      id = R.id.spnCountry;
      Spinner spnCountry = ViewBindings.findChildViewById(rootView, id);
      if (spnCountry == null) {
        break missingId;
      }

      // The resource ids from here on mix snake_case (spn_country, toolbar_title,
      // txt_is_first_license, txt_title_country) with the camelCase field names. Renaming an id in
      // the layout means editing the R.id reference here; the field name stays as it is.
      id = R.id.spn_country;
      AppCompatSpinner spnCountry1 = ViewBindings.findChildViewById(rootView, id);
      if (spnCountry1 == null) {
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

      // The toolbar title is looked up under the whole root, not only inside the toolbar. So it is
      // found wherever it sits in the hierarchy.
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

      id = R.id.txt_is_first_license;
      AppCompatTextView txtIsFirstLicense = ViewBindings.findChildViewById(rootView, id);
      if (txtIsFirstLicense == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below proves every required view was found,
      // so the constructor receives only non-null references.
      id = R.id.txt_title_country;
      AppCompatTextView txtTitleCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleCountry == null) {
        break missingId;
      }

      // The root appears twice: once as the binding's root and again as snackbarAction2. Because
      // same-typed arguments can be swapped without a compile error, the order must match the
      // constructor's parameters one for one.
      return new ActivityDriverProfileUpdateBinding((ConstraintLayout) rootView, btnBirthdateChange,
          clIsFirstLicense, consSpin, constCityOrCounty, constInputAddressLine1,
          constInputAddressLine2, constInputCity, constInputDateOfBirth, constInputPhone,
          constLicenceCountry, constLicenceExpiry, constLicenceIssueDate, constLicenceNo,
          constZipCode, edAddressLine1, edAddressLine2, edCity, edCityOrCounty, edDateOfBirth,
          edFirstName, edLastName, edLicenceExpiry, edLicenceIssueDate, edLicenceNo, edPhone,
          edZipCode, inputAddressLine1, inputAddressLine2, inputCity, inputCityOrCounty,
          inputCountry, inputDateOfBirth, inputFirstName, inputLastName, inputLicenceExpiry,
          inputLicenceIssueDate, inputLicenceNo, inputPhone, inputZipCode, ivCountryCode,
          layoutCountry, layoutCountryOfNationality, mainCnt, radioButtonNo, radioButtonYes,
          radioGroupIsFirstLicense, snackbarAction2, spnCountry, spnCountry1, spnCountryOfNationality,
          toolbar, toolbarTitle, tvCountryCode, txtIsFirstLicense, txtTitleCountry);
    }
    // Reached only through a break, with id still holding the failed lookup's id. getResourceName
    // turns it into a full name of the form package:id/entry. For example, a missing edCity gives
    // a name ending in id/edCity.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by an unchecked exception rather than a null return, so callers of bind
    // and inflate get either a complete binding or an exception. For the missing edCity example,
    // the message reads "Missing required view with ID: " followed by that full name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
