/*
 * Lets a signed-in customer edit their postal address and, unless they are a business customer,
 * their country of nationality. onCreate reads the cached customer record from the
 * "customer_detail" preference as JSON and prefills the text fields. It then starts GetCountry,
 * which loads countries from the server, fills both spinners and preselects the saved values.
 * Pressing the update card runs checkValidation, which either refetches countries when none were
 * loaded or starts UpdateAddress. On success UpdateAddress writes the new values back into the
 * same cached JSON record and closes the screen.
 */
package com.DaldeRen.myprofile;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.DaldeRen.R;
import com.DaldeRen.adapter.SpinnerAdapterDriver;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.model.CountryResponse;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.serverAccess.ServerAccess;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AddressChange extends AppCompatActivity implements View.OnClickListener {
    TextView inputAddressLine1, inputAddressLine2, inputCountry, inputCity, inputZipCode, text1, address_toolbar_title;
    EditText edAddressLine1, edAddressLine2, edCity, edZipCode, edCityOrCounty;
    CardView btnAddressChange;
    CountryResponse countries;
    /**
     * Country names in server order. Index i here matches entry i of the server response and of
     * mCountryList, so a position from either spinner can be read back through those lists.
     */
    ArrayList<String> countrylist;
    Spinner spnCounty, spnCountryOfNationality;
    Dialog dialog;
    Gson gson;
    LoginRespose loginRespose;
    /**
     * Ids sent to the server. country_id is resolved from the selected name inside UpdateAddress.
     * countryOfNationality_id is set only by the nationality spinner listener and stays empty
     * until that listener fires.
     */
    String country_id = "", countryOfNationality_id ="";
    LinearLayout snackbar_action, llNationality;
    /**
     * Full country entries behind the nationality spinner, filled only for non-business customers
     * after a successful fetch.
     */
    private List<CountryResponse.response.countries_info> mCountryList = new ArrayList<>();
    private int selectedCountryPosition = 0;
    private SpinnerAdapterDriver mAdapterCountry;
    AddressChange act;
    String addressLine1 = "", addressLine2 = "", country = "",countryOfNationality = "", city = "", cityOrCounty = "", zipcode = "",countryvalue="",country_nationality = "";
    /**
     * True only when profile type is "2" and registration type is "1". It hides the nationality
     * section and skips filling mCountryList.
     */
    private boolean isBusinessCustomer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_change);
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));

        Toolbar toolbaraddress = (Toolbar) findViewById(R.id.toolbaraddress);
        setSupportActionBar(toolbaraddress);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        countrylist = new ArrayList<String>();
        hideSoftKeyboard();
        act = this;
        loginRespose = new LoginRespose();
        gson = new Gson();
        // The cached record is required here: its response and user info are used below with no
        // null checks.
        loginRespose = gson.fromJson(CommonUtilities.getPreference(act, "customer_detail"), LoginRespose.class);
        // Both checks must pass to mark a business customer; an empty or different value in either
        // leaves the flag false.
        if (!TextUtils.isEmpty(loginRespose.response.getUser_info().getProfile_type()) && loginRespose.response.getUser_info().getProfile_type().equals("2")) {
            if (!TextUtils.isEmpty(loginRespose.response.getUser_info().getRegistration_type()) && loginRespose.response.getUser_info().getRegistration_type().equals("1")) {
                isBusinessCustomer = true;
            }
        }
        spnCounty = findViewById(R.id.spnCountry);
        spnCountryOfNationality = findViewById(R.id.spnCountryOfNationality);
        inputCountry = findViewById(R.id.inputCountry);
        edAddressLine1 = findViewById(R.id.edAddressLine1);
        edAddressLine2 = findViewById(R.id.edAddressLine2);
        edCity = findViewById(R.id.edCity);
        edCityOrCounty = findViewById(R.id.edCityOrCounty);
        edZipCode = findViewById(R.id.edZipCode);
        inputAddressLine1 = findViewById(R.id.inputAddressLine1);
        inputAddressLine2 = findViewById(R.id.inputAddressLine2);
        inputCity = findViewById(R.id.inputCity);
        inputZipCode = findViewById(R.id.inputZipCode);
        address_toolbar_title = findViewById(R.id.address_toolbar_title);
        btnAddressChange = findViewById(R.id.btnAddressChange);
        snackbar_action = findViewById(R.id.snackbar_action6);
        llNationality = findViewById(R.id.llNationality);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.mipmap.ic_back_arrow);
        }
        set_font_family();
        dialog = new Dialog(act);
        // Prefill comes from the cache, not the server, so the fields show whatever the last saved
        // record held.
        edAddressLine1.setText(loginRespose.response.getUser_info().address_line1);
        edAddressLine2.setText(loginRespose.response.getUser_info().address_line2);
        edCity.setText(loginRespose.response.getUser_info().city);
        edCityOrCounty.setText(loginRespose.response.getUser_info().state);
        edZipCode.setText(loginRespose.response.getUser_info().zipcode);
        // Countries are fetched once per screen start. If offline, the spinners stay empty and
        // checkValidation retries the fetch on the next press.
        boolean isNetworkConnected = CommonUtilities.isConnectingToInternet(AddressChange.this);
        if (isNetworkConnected) {
            new GetCountry().execute();
        } else {
            CommonUtilities.alertdialog(AddressChange.this, getString(R.string.val_internet));
        }
        btnAddressChange.setOnClickListener(this);
        for(int i = 0 ; i<countrylist.size(); i++) {
            if (countrylist.get(i) == loginRespose.response.getUser_info().country_name) {
                spnCounty.setSelection(countrylist.indexOf(i));
            }
        }
        // Stores the chosen name; UpdateAddress later turns it into country_id by looking the name
        // up in the server response.
        spnCounty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                country = countrylist.get(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Business customers never get a nationality listener, so countryOfNationality_id is sent
        // as an empty string for them.
        if (isBusinessCustomer){
            llNationality.setVisibility(View.GONE);
        }else {
            spnCountryOfNationality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes mCountryList directly. This lines up because the adapter's
                    // countrylist and mCountryList are filled from the same response in the same
                    // order.
                    selectedCountryPosition = position;
                    countryOfNationality_id = mCountryList.get(position).getCountry_id();
                    countryOfNationality = mCountryList.get(position).getCountry_name();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * Hides the keyboard only when some view has focus; otherwise it does nothing.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void set_font_family() {
        // Both address lines get the same character set and the limit 50.
        CommonUtilities.RemoveCharacter(edAddressLine1, ",+[]&~#^|$%*!@/()-_\":;?{}=\u00d7\u00f7{}\u20ac\u00a3\u00a5?~`<>.", 50);
        CommonUtilities.RemoveCharacter(edAddressLine2, ",+[]&~#^|$%*!@/()-_\":;?{}=\u00d7\u00f7{}\u20ac\u00a3\u00a5?~`<>.", 50);
    }

    public void checkValidation() {
        addressLine1 = edAddressLine1.getText().toString().trim();
        addressLine2 = edAddressLine2.getText().toString().trim();
        city = edCity.getText().toString().trim();
        zipcode = edZipCode.getText().toString().trim();
        cityOrCounty = edCityOrCounty.getText().toString().trim();
        if (TextUtils.isEmpty(addressLine1)) {
            CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_addressline1));
        } else if (TextUtils.isEmpty(city)) {
            CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_city));
        } else if (TextUtils.isEmpty(cityOrCounty)) {
            CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_city_or_county));
        } else if (TextUtils.isEmpty(zipcode)) {
            CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_zipcode));
        } else {
            boolean isNetworkConnected = CommonUtilities.isConnectingToInternet(this);
            if (isNetworkConnected) {
                // An empty list means no fetch has succeeded yet. This press only fetches
                // countries, so the user must press again to send the update.
                if (countrylist.isEmpty()) {
                    new GetCountry().execute();
                } else {
                    new UpdateAddress().execute();
                }
            } else {
                CommonUtilities.alertdialog(AddressChange.this, getString(R.string.val_internet));
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated, but group 0 is hidden, so no items from it show.
        getMenuInflater().inflate(R.menu.menu_forgotpwd, menu);
        menu.setGroupVisible(0, false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The toolbar up arrow closes this screen rather than navigating up a hierarchy.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAddressChange:
                checkValidation();
                break;
        }
    }

    /**
     * Loads the country list and populates both spinners. It must finish before UpdateAddress,
     * which reads countries and countrylist.
     */
    private class GetCountry extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            if (!isFinishing()) {
                // Skipped when the activity is closing, so the progress dialog is not shown over a
                // dying window.
                dialog.show();
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            ServerAccess access = new ServerAccess();
            countries = access.GetCountry(AddressChange.this);
            // A non-null response whose status is not "Success" returns "false" but leaves
            // countries set. onPostExecute uses that to show a toast instead of the connection
            // alert.
            if (countries != null && countries.response.status.equals("Success")) {
                return "true";
            } else {
                return "false";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismissing can throw if the activity window is already gone, so failures here are
            // only logged and the result is still handled.
            try {
                if (dialog.isShowing())
                    dialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (result.equals("true")) {
                for (int i = 0; i < countries.response.getCountries_info().size(); i++) {
                    String name = countries.response.getCountries_info().get(i).country_name;

                    countrylist.add(name);
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(act, R.layout.customspinner, countrylist);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spnCounty.setAdapter(adapter);
                // The residence country is matched by name, ignoring case. A missing, empty or "0"
                // value falls back to Ireland. If neither matches, the spinner keeps position 0.
                countryvalue=loginRespose.response.getUser_info().country_name;
                if (countryvalue != null && !countryvalue.equals("") && !countryvalue.equals("0")) {
                    for (int i = 0; i < countrylist.size(); i++) {
                        if (countrylist.get(i).toString().equalsIgnoreCase(countryvalue)) {
                            spnCounty.setSelection(i);
                            CommonUtilities.hideSoftKeyboard(act);
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < countrylist.size(); i++) {
                        if (countrylist.get(i).equalsIgnoreCase("Ireland")) {
                            spnCounty.setSelection(i);
                            break;
                        }
                    }
                }
                if (!isBusinessCustomer) {
                    // Filled only for non-business customers, since only the nationality listener
                    // reads it.
                    mCountryList.addAll(countries.response.getCountries_info());

                    if (loginRespose.response.getUser_info().country_of_nationality != null)
                        country_nationality = loginRespose.response.getUser_info().country_of_nationality;

                    ArrayAdapter<String> adapter_nationality = new ArrayAdapter<String>(act, R.layout.customspinner, countrylist);
                    adapter_nationality.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spnCountryOfNationality.setAdapter(adapter_nationality);

                    // Nationality is stored as a country id, so it is matched against ids in
                    // mCountryList rather than names, with the same Ireland fallback for a
                    // missing, empty or "0" value.
                    if (country_nationality != null && !country_nationality.equals("") && !country_nationality.equals("0")) {
                        for (int i = 0; i < mCountryList.size(); i++) {
                            if (country_nationality.equals(mCountryList.get(i).getCountry_id())) {
                                spnCountryOfNationality.setSelection(i);
                                CommonUtilities.hideSoftKeyboard(act);
                                break;
                            }
                        }
                    } else {
                        for (int i = 0; i < countrylist.size(); i++) {
                            if (countrylist.get(i).equalsIgnoreCase("Ireland")) {
                                spnCountryOfNationality.setSelection(i);
                                break;
                            }
                        }
                    }
                }
            } else {
                // countries set but not successful means the server answered without a usable
                // list, which gets a short toast. A null response gets the connection alert
                // instead.
                if (countries != null) {
                    CommonUtilities.ShowToast(act, "Countries not available");
                } else {
                    if (!isFinishing())
                        CommonUtilities.conncetionAlert(AddressChange.this, getString(R.string.val_something));
                }
            }
        }
    }

    /**
     * Sends the edited address to the server and, on success, updates the cached customer record
     * and closes the screen.
     */
    public class UpdateAddress extends AsyncTask<String, Void, String> {
        LoginRespose model;
        /**
         * Read when the task is constructed on the UI thread in checkValidation, before
         * doInBackground runs.
         */
        String customer_id = CommonUtilities.getPreference(act, "customer_id");

        @Override
        protected void onPreExecute() {
            if (!isFinishing()) {
                dialog.show();
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            // Resolves the selected country name to its id; with no break, the last entry carrying
            // that name wins.
            for (int i = 0; i < countrylist.size(); i++) {
                if (countries.response.countries_info.get(i).country_name.equals(country)) {
                    country_id = countries.response.countries_info.get(i).country_id;
                }
            }
            // The values are passed as a positional array, so their order is what carries their
            // meaning to GetUpdateAddress.
            String[] apiparams = {customer_id, addressLine1, addressLine2, city, country_id, zipcode,cityOrCounty,countryOfNationality_id};
            ServerAccess access = new ServerAccess();
            model = access.GetUpdateAddress(AddressChange.this, apiparams);
            if (model != null) {
                String Status = model.response.status;
                // Only the exact status "Success" counts as success; any other status, or a null
                // model, returns "false".
                if (Status.equals("Success")) {
                    return "true";
                } else {
                    return "false";
                }
            } else {
                return "false";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                if (dialog.isShowing())
                    dialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (result.equals("true")) {
                //To get Updated value from session
                loginRespose = gson.fromJson(CommonUtilities.getPreference(act, "customer_detail"), LoginRespose.class);
                loginRespose.response.getUser_info().address_line1 = addressLine1;
                loginRespose.response.getUser_info().address_line2 = addressLine2;
                loginRespose.response.getUser_info().city = city;
                loginRespose.response.getUser_info().country_name = country;
                loginRespose.response.getUser_info().zipcode = zipcode;
                loginRespose.response.getUser_info().state = cityOrCounty;
                // Nationality is stored both as an id, used for matching on the next visit, and as
                // a display name.
                loginRespose.response.getUser_info().country_of_nationality = countryOfNationality_id;
                loginRespose.response.getUser_info().nationality = countryOfNationality;
                String set_userInfo = gson.toJson(loginRespose);
                // Persisting here is what lets the next opening of this screen prefill the new
                // address.
                CommonUtilities.setPreference(act, "customer_detail", set_userInfo);

                edAddressLine1.setText(loginRespose.response.getUser_info().address_line1);
                edAddressLine2.setText(loginRespose.response.getUser_info().address_line2);
                edCity.setText(loginRespose.response.getUser_info().city);
                edZipCode.setText(loginRespose.response.getUser_info().zipcode);
                // The server's own message is shown on both success and failure when a response
                // exists.
                CommonUtilities.ShowToast(getApplicationContext(), model.response.msg);
                finish();
            } else {
                if (model != null) {
                    CommonUtilities.ShowToast(getApplicationContext(), model.response.msg);
                } else {
                    // A null model means no response at all, which gets the generic connection
                    // alert unless the activity is already closing.
                    if (!isFinishing())
                        CommonUtilities.conncetionAlert(AddressChange.this, getString(R.string.val_something));
                }
            }
        }
    }
}
