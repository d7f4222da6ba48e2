/*
 * Holds typed references to the views of the address_change layout, so callers read them as fields
 * instead of looking each one up. inflate builds the view tree from that layout and hands its root
 * to bind. bind finds each required child by ID, stops and throws at the first one that is absent,
 * and otherwise passes them all to the private constructor. The resulting object never changes;
 * getRoot returns the LinearLayout that every field sits under, and snackbarAction6 is that same
 * root rather than a child.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

/**
 * Every field is set once in the constructor and is non-null, because bind only constructs an
 * instance after all of its lookups have succeeded.
 */
public final class AddressChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressToolbarTitle;

  @NonNull
  public final CardView btnAddressChange;

  @NonNull
  public final EditText edAddressLine1;

  @NonNull
  public final EditText edAddressLine2;

  @NonNull
  public final EditText edCity;

  @NonNull
  public final EditText edCityOrCounty;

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
  public final TextView inputZipCode;

  @NonNull
  public final LinearLayout llNationality;

  @NonNull
  public final LinearLayout mainCnt;

  /**
   * Refers to the root LinearLayout itself, not to a separate child; bind assigns it from rootView
   * without any lookup, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout snackbarAction6;

  @NonNull
  public final Spinner spnCountry;

  @NonNull
  public final Spinner spnCountryOfNationality;

  @NonNull
  public final Toolbar toolbaraddress;

  /**
   * Private, so bind is the only way to create an instance, and it only gets here once every view
   * has been found.
   */
  private AddressChangeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressToolbarTitle, @NonNull CardView btnAddressChange,
      @NonNull EditText edAddressLine1, @NonNull EditText edAddressLine2, @NonNull EditText edCity,
      @NonNull EditText edCityOrCounty, @NonNull EditText edZipCode,
      @NonNull TextView inputAddressLine1, @NonNull TextView inputAddressLine2,
      @NonNull TextView inputCity, @NonNull TextView inputCityOrCounty,
      @NonNull TextView inputCountry, @NonNull TextView inputZipCode,
      @NonNull LinearLayout llNationality, @NonNull LinearLayout mainCnt,
      @NonNull LinearLayout snackbarAction6, @NonNull Spinner spnCountry,
      @NonNull Spinner spnCountryOfNationality, @NonNull Toolbar toolbaraddress) {
    this.rootView = rootView;
    this.addressToolbarTitle = addressToolbarTitle;
    this.btnAddressChange = btnAddressChange;
    this.edAddressLine1 = edAddressLine1;
    this.edAddressLine2 = edAddressLine2;
    this.edCity = edCity;
    this.edCityOrCounty = edCityOrCounty;
    this.edZipCode = edZipCode;
    this.inputAddressLine1 = inputAddressLine1;
    this.inputAddressLine2 = inputAddressLine2;
    this.inputCity = inputCity;
    this.inputCityOrCounty = inputCityOrCounty;
    this.inputCountry = inputCountry;
    this.inputZipCode = inputZipCode;
    this.llNationality = llNationality;
    this.mainCnt = mainCnt;
    this.snackbarAction6 = snackbarAction6;
    this.spnCountry = spnCountry;
    this.spnCountryOfNationality = spnCountryOfNationality;
    this.toolbaraddress = toolbaraddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, which leaves the caller to add getRoot() to a
   * view hierarchy.
   */
  @NonNull
  public static AddressChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters and
    // the returned view is the layout's own root; attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.address_change, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressChangeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before its lookup, so when a lookup returns null and the break leaves
    // this block, id still holds the ID of the missing view; the checks run in a fixed order and
    // the first missing view is the one reported.
    missingId: {
      id = R.id.address_toolbar_title;
      TextView addressToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressToolbarTitle == null) {
        break missingId;
      }

      id = R.id.btnAddressChange;
      CardView btnAddressChange = ViewBindings.findChildViewById(rootView, id);
      if (btnAddressChange == null) {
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

      id = R.id.inputZipCode;
      TextView inputZipCode = ViewBindings.findChildViewById(rootView, id);
      if (inputZipCode == null) {
        break missingId;
      }

      id = R.id.llNationality;
      LinearLayout llNationality = ViewBindings.findChildViewById(rootView, id);
      if (llNationality == null) {
        break missingId;
      }

      id = R.id.mainCnt;
      LinearLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
        break missingId;
      }

      // Taken directly from rootView with a cast, so it can never be missing; the cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout snackbarAction6 = (LinearLayout) rootView;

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

      id = R.id.toolbaraddress;
      Toolbar toolbaraddress = ViewBindings.findChildViewById(rootView, id);
      if (toolbaraddress == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned a view; the root is cast again here for
      // the private rootView field.
      return new AddressChangeBinding((LinearLayout) rootView, addressToolbarTitle, btnAddressChange,
          edAddressLine1, edAddressLine2, edCity, edCityOrCounty, edZipCode, inputAddressLine1,
          inputAddressLine2, inputCity, inputCityOrCounty, inputCountry, inputZipCode,
          llNationality, mainCnt, snackbarAction6, spnCountry, spnCountryOfNationality,
          toolbaraddress);
    }
    // Turns the numeric ID into its resource name for the message; for example, if edCity was
    // absent, id is R.id.edCity and the message ends with a name of the form package:id/edCity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
