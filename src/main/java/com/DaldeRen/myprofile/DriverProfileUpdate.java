/*
 * Edits one section of a stored driver record, chosen by the "flag" intent extra: name ("1"), date
 * of birth ("2"), phone with dial code ("3"), address with country and nationality ("4") or
 * licence details ("5"). onCreate shows only that section's views, and setData fills the fields
 * from the "driver_detail" preference. clickOnApply then validates the section and
 * UpdateDriverProfile posts it in the background. On success the cached driver JSON is rewritten
 * and the screen closes; for the licence section it may instead log out or start an Ixsafen
 * document workflow, whose result comes back through ixsafenResultLauncher. Country data is
 * shared: countriesInfoArrayList feeds the licence spinner and the dial-code sheet, while
 * countrylist and mCountryList feed the address spinners.
 */
package com.DaldeRen.myprofile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.R;
import com.DaldeRen.adapter.AdapterCountryCode;
import com.DaldeRen.adapter.SpinnerAdapterDriver;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.model.AuthorizedDrivers;
import com.DaldeRen.model.CountryResponse;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.GCAppData;
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.model.IxsafenWorkflowRun;
import com.DaldeRen.serverAccess.ServerAccess;
import com.DaldeRen.serverAccess.ServerCall;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.ixsafen.android.sdk.capture.ExitCode;
import com.ixsafen.workflow.IxsafenWorkflow;
import com.ixsafen.workflow.WorkflowConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * onClick handles only the birth-date field and the two dial-code views; all other input goes
 * through listeners attached in onCreate.
 */
public class DriverProfileUpdate extends AppCompatActivity implements View.OnClickListener {

    /**
     * Section selector read from the intent in onCreate. Every branch compares it with "1" to "5",
     * and several checks call flag.equals, so the launching intent must supply it.
     */
    String flag = "";
    /**
     * Values copied from the fields by clickOnApply just before UpdateDriverProfile runs.
     * doInBackground sends them and onPostExecute writes them into authorizedDrivers, so they must
     * be set before execute().
     */
    String firstname = "", lastname = "", dateOfBirth = "", phone = "", pCode = "";
    EditText edDateOfBirth;

    Dialog dialog;

    TextInputLayout inputFirstName, inputLastName;
    /**
     * Calendar captured when the activity is created; the birth-date section uses it for today's
     * year, month and day when no date is entered.
     */
    Calendar c = Calendar.getInstance();
    public int mYear;
    public int mMonth;
    public int mDay;
    /**
     * Starting day, month and year of the birth-date picker, set in onCreate for section "2".
     * datepicker opens at mCMonth - 1 and compares picked months and days against mCMonth and
     * mCDay.
     */
    public int mCYear;
    public int mCMonth;
    public int mCDay;
    Spinner spnCounty, spnCountryOfNationality;
    ArrayList<String> countrylist = new ArrayList<String>();

    View view;

    TextView toolbar_title, inputDateOfBirth, inputAddressLine1, inputAddressLine2, inputCity, inputCityOrCounty, inputZipCode, inputPhone, inputCountry;
    CardView btnBirthdateChange;
    LinearLayout layoutCountry, layoutCountryOfNationality;

    /**
     * Address-section values. country and countryOfNationality hold names, and the _id fields hold
     * ids from the country list. The server receives the ids, while the cached driver gets the
     * country name and both forms of nationality.
     */
    String addressLine1 = "", addressLine2 = "", country = "", country_id = "", countryOfNationality = "", countryOfNationality_id = "", city = "", zipcode = "", cityOrCounty = "";

    public int minDay;
    public int minMonth;
    public int minYear;

    TextView inputLicenceNo;
    TextView inputLicenceExpiry;
    ConstraintLayout constInputPhone, constInputDateOfBirth, constInputAddressLine1, constInputAddressLine2, constInputCity, constCityOrCounty, constZipCode, constLicenceNo, constLicenceExpiry;
    ConstraintLayout constLicenceCountry, constLicenceIssueDate;
    EditText edFirstName, edLastName, edAddressLine1, edAddressLine2, edCity, edCityOrCounty, edZipCode, edPhone;
    EditText edLicenceNo;
    EditText edLicenceExpiry, edLicenceIssueDate;
    ConstraintLayout snackbar_action;
    public int maxDay;
    public int maxMonth;
    public int maxYear;
    CountryResponse countries;
    /**
     * Driver being edited, parsed from the "driver_detail" preference by setData and again by
     * setExistingCountry. onPostExecute updates it and writes it back to that preference.
     */
    public AuthorizedDrivers.response.drivers_info authorizedDrivers;
    private Activity mActivity;
    private SpinnerAdapterDriver mAdapterCountry;


    private RadioGroup radioGroupIsFirstLicense;


    private TextView tvCountryCode;
    private ImageView ivCountryCode;
    /**
     * Country list behind the licence spinner (mAdapterCountry) and the dial-code sheet. In the
     * licence section, index 0 is a "Select country" placeholder with id "0", so server entries
     * start at index 1.
     */
    private ArrayList<CountryResponse.response.countries_info> countriesInfoArrayList = new ArrayList<>();
    /**
     * Index into countriesInfoArrayList chosen on the licence-country spinner. Value 0 means the
     * placeholder, and it blocks both the button and clickOnApply.
     */
    private int selectedCountryPosition = 0;
    private int selectedCountryOfNationalityPosition = 0;
    private GCAppData gCAppData;
    /**
     * True when the stored customer has profile type "2" and registration type "1". It hides the
     * nationality spinner and skips filling it in GetCountry.
     */
    private boolean isBusinessCustomer;
    /**
     * Countries in server order for the nationality spinner, filled by GetCountry from the same
     * response as countrylist, so a spinner position indexes both lists alike.
     */
    private List<CountryResponse.response.countries_info> mCountryList = new ArrayList<>();
    /**
     * Taken from the "is_same_user" extra; it decides whether a blocking licence response logs out
     * or just saves and closes.
     */
    private boolean isSameUser;
    private String license_expiry,license_issue_date,license_number;
    /**
     * Replaced in onCreate by the "ixsafen_enabled" extra; onPostExecute compares it with "1"
     * before starting Ixsafen.
     */
    private String ixsafen_enabled="0";
    /**
     * Licence-country spinner bound to R.id.spn_country. It is a different view from spnCounty,
     * which is the address country spinner bound to R.id.spnCountry.
     */
    private Spinner spnCountry;
    /**
     * Backing dates for the two licence pickers. setData seeds them from stored dd/MM/yyyy
     * strings, and clickOnApply formats them as yyyy-MM-dd for the server.
     */
    private Calendar calLicenceExpiry = Calendar.getInstance();
    private Calendar calLicenceIssue = Calendar.getInstance();
    private ConstraintLayout clIsFirstLicense;
    private IxsafenWorkflow ixsafenWorkflow;
    private ActivityResultLauncher<Intent> ixsafenResultLauncher;


    /**
     * First-licence answer: "1" for yes, "0" for no, and empty when unanswered or when the issue
     * date is not within two years. It is sent to the server, and while the question is visible an
     * empty value keeps the button disabled.
     */
    private String isFirstLicenseValue="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_profile_update);
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));
        mActivity = this;
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.mipmap.ic_back_arrow);
        }

        ixsafen_enabled=getIntent().getStringExtra("ixsafen_enabled");
        isSameUser = getIntent().getBooleanExtra("is_same_user", false);
        // Both preferences hold Gson JSON. customerDetail.response is read below without a null
        // check, so a stored customer record is required before this screen opens.
        LoginRespose customerDetail = new Gson().fromJson(CommonUtilities.getPreference(this, "customer_detail"), LoginRespose.class);

        gCAppData = new Gson().fromJson(CommonUtilities.getPreference(this, "gc_app_data"), GCAppData.class);
        if (!TextUtils.isEmpty(customerDetail.response.getUser_info().getProfile_type()) && customerDetail.response.getUser_info().getProfile_type().equals("2")
                && !TextUtils.isEmpty(customerDetail.response.getUser_info().getRegistration_type()
        ) && customerDetail.response.getUser_info().getRegistration_type().equals("1")) {
            isBusinessCustomer = true;
        }
        inputFirstName = (TextInputLayout) findViewById(R.id.inputFirstName);
        inputLastName = (TextInputLayout) findViewById(R.id.inputLastName);
        inputPhone = findViewById(R.id.inputPhone);
        inputDateOfBirth = findViewById(R.id.inputDateOfBirth);
        inputAddressLine1 = findViewById(R.id.inputAddressLine1);
        inputAddressLine2 = findViewById(R.id.inputAddressLine2);
        inputCity = findViewById(R.id.inputCity);
        inputCityOrCounty = findViewById(R.id.inputCityOrCounty);
        inputZipCode = findViewById(R.id.inputZipCode);
        spnCounty = (Spinner) findViewById(R.id.spnCountry);
        spnCountryOfNationality = (Spinner) findViewById(R.id.spnCountryOfNationality);
        btnBirthdateChange = findViewById(R.id.btnBirthdateChange);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        inputCountry = findViewById(R.id.inputCountry);
        layoutCountry = findViewById(R.id.layoutCountry);
        layoutCountryOfNationality = findViewById(R.id.layoutCountryOfNationality);
        // view points at the first-name layout and serves as the snackbar anchor for the
        // birth-date range messages in datepicker.
        view = findViewById(R.id.inputFirstName);
        edAddressLine1 = findViewById(R.id.edAddressLine1);
        edAddressLine2 = findViewById(R.id.edAddressLine2);
        edCity = findViewById(R.id.edCity);
        edCityOrCounty = findViewById(R.id.edCityOrCounty);
        edZipCode = findViewById(R.id.edZipCode);
        edFirstName = findViewById(R.id.edFirstName);
        edLastName = findViewById(R.id.edLastName);
        edPhone = findViewById(R.id.edPhone);
        tvCountryCode = findViewById(R.id.tvCountryCode);
        tvCountryCode.setOnClickListener(this);
        ivCountryCode = findViewById(R.id.ivCountryCode);
        ivCountryCode.setOnClickListener(this);
        snackbar_action = findViewById(R.id.snackbar_action2);
        edDateOfBirth = findViewById(R.id.edDateOfBirth);
        // One progress dialog is shared by both AsyncTasks: they show it in onPreExecute and
        // dismiss it in onPostExecute.
        dialog = new Dialog(this);

        edLicenceNo = findViewById(R.id.edLicenceNo);
        edLicenceExpiry = findViewById(R.id.edLicenceExpiry);

        inputLicenceNo = findViewById(R.id.inputLicenceNo);
        inputLicenceExpiry = findViewById(R.id.inputLicenceExpiry);




        constInputPhone = findViewById(R.id.constInputPhone);
        constInputDateOfBirth = findViewById(R.id.constInputDateOfBirth);
        constInputAddressLine1 = findViewById(R.id.constInputAddressLine1);
        constInputAddressLine2 = findViewById(R.id.constInputAddressLine2);
        constInputCity = findViewById(R.id.constInputCity);
        constCityOrCounty = findViewById(R.id.constCityOrCounty);
        constZipCode = findViewById(R.id.constZipCode);

        constLicenceNo = findViewById(R.id.constLicenceNo);
        constLicenceExpiry = findViewById(R.id.constLicenceExpiry);
        constLicenceCountry = findViewById(R.id.constLicenceCountry);

        spnCountry = (Spinner) findViewById(R.id.spn_country);
        edLicenceIssueDate = findViewById(R.id.edLicenceIssueDate);
        clIsFirstLicense = findViewById(R.id.clIsFirstLicense);
        constLicenceIssueDate = findViewById(R.id.constLicenceIssueDate);
        radioGroupIsFirstLicense = findViewById(R.id.radioGroupIsFirstLicense);


        // Licence-only views start hidden and the "5" branch shows them. The first-licence group
        // appears only once an issue date within two years is known.
        clIsFirstLicense.setVisibility(View.GONE);
        edLicenceIssueDate.setVisibility(View.GONE);

        constLicenceExpiry.setVisibility(View.GONE);
        constLicenceIssueDate.setVisibility(View.GONE);
        constLicenceCountry.setVisibility(View.GONE);

        set_Fonts();

        flag = getIntent().getStringExtra("flag");

        if (flag.equals("1")) {

            toolbar_title.setText(getString(R.string.name_));
            inputFirstName.setVisibility(View.VISIBLE);
            inputLastName.setVisibility(View.VISIBLE);
        } else if (flag.equals("2")) {

            // Start the picker at the entered date, or today when none is set
            if (!TextUtils.isEmpty(edDateOfBirth.getText().toString())) {
                // Expects day/month/year text. The month stays 1-based here, and datepicker
                // subtracts one when opening the picker.
                String[] date = edDateOfBirth.getText().toString().split("/");
                mCDay = Integer.parseInt(date[0]);
                mCMonth = Integer.parseInt(date[1]);
                mCYear = Integer.parseInt(date[2]);
            } else {
                mCYear = c.get(Calendar.YEAR);
                mCMonth = c.get(Calendar.MONTH);
                mCDay = c.get(Calendar.DAY_OF_MONTH);
            }
            // The keyboard stays hidden, because the birth date is entered through a picker.
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            toolbar_title.setText(getString(R.string.date_of_birth_));
            inputDateOfBirth.setVisibility(View.VISIBLE);
            edDateOfBirth.setVisibility(View.VISIBLE);

            constInputDateOfBirth.setVisibility(View.VISIBLE);
        } else if (flag.equals("3")) {
            // Loads countriesInfoArrayList so the dial-code sheet opened from tvCountryCode has
            // entries to list.
            getCountry();
            toolbar_title.setText(getString(R.string.phone_number_));
            inputPhone.setVisibility(View.VISIBLE);
            edPhone.setVisibility(View.VISIBLE);
            ivCountryCode.setVisibility(View.VISIBLE);
            tvCountryCode.setVisibility(View.VISIBLE);

            constInputPhone.setVisibility(View.VISIBLE);

            // Re-checks the phone whenever the dial code changes, because a new code can make the
            // same number valid or invalid.
            tvCountryCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // The button turns on only when all three hold: a code is set; the number,
                    // without brackets and spaces, has at least minLengthPhone characters (length
                    // > min - 1); and checkPhoneValidationWithCountryCode returns a non-empty
                    // result.
                    if (charSequence.length() > 0 && !TextUtils.isEmpty(edPhone.getText().toString().trim())
                            && edPhone.getText().toString().trim().replace("(", "").replace(
                                    ")", "").replace(
                                    " ", "").length() > getResources().getInteger(R.integer.minLengthPhone) - 1 && !TextUtils
                            .isEmpty(CommonUtilities.checkPhoneValidationWithCountryCode(edPhone, edPhone.getText().toString().replace("(", "").replace(
                                    ")", "").replace(
                                    " ", "").trim(), tvCountryCode.getText().toString().replace(" ", "").trim()))) {
                        btnBirthdateChange.setAlpha(1.0F);
                        btnBirthdateChange.setEnabled(true);
                    } else {
                        btnBirthdateChange.setAlpha(0.5F);
                        btnBirthdateChange.setEnabled(false);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            // None of these overrides call super, so PhoneNumberFormattingTextWatcher's own
            // formatting does not run. The grouping comes from afterTextChanged below.
            edPhone.addTextChangedListener(new PhoneNumberFormattingTextWatcher() {
                private boolean backspacingFlag = false;
                private boolean editedFlag = false;
                private int cursorComplement;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Records how many characters were after the cursor, so the cursor can be put
                    // back at the same distance from the end once the text is regrouped.
                    cursorComplement = s.length() - edPhone.getSelectionStart();
                    // A deletion is detected when more characters are removed than added.
                    // Regrouping is then skipped so backspace can pass over brackets and spaces.
                    if (count > after) {
                        backspacingFlag = true;
                    } else {
                        backspacingFlag = false;
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() > 0 && !TextUtils.isEmpty(tvCountryCode.getText().toString().trim())
                            && s.toString().trim().replace("(", "").replace(
                                    ")", "").replace(
                                    " ", "").length() > getResources().getInteger(R.integer.minLengthPhone) - 1 && !TextUtils
                            .isEmpty(CommonUtilities.checkPhoneValidationWithCountryCode(edPhone, edPhone.getText().toString().replace("(", "").replace(
                                    ")", "").replace(
                                    " ", "").trim(), tvCountryCode.getText().toString().replace(" ", "").trim()))) {
                        btnBirthdateChange.setAlpha(1.0F);
                        btnBirthdateChange.setEnabled(true);
                    } else {
                        btnBirthdateChange.setAlpha(0.5F);
                        btnBirthdateChange.setEnabled(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Works on digits only, then regroups them as two in brackets, then three,
                    // four and four, followed by the rest. Example: typing 1234567890 gives ten
                    // digits, takes the ">= 9" branch, and yields "(12) 345 6789 0".
                    String str = s.toString().replaceAll("[^\\d]", "");
                    String phone = "";
                    // setText below fires this watcher again. editedFlag makes that nested call
                    // return at once, so the text is not regrouped twice and the watcher does not
                    // recurse.
                    if (editedFlag) {
                        editedFlag = false;
                        return;
                    }
                    // Branches run from longest to shortest, so each digit count uses as many
                    // groups as it can fill. Fewer than two digits are left as typed.
                    if (str.length() >= 13 && !backspacingFlag) {
                        editedFlag = true;
                        phone = "(" + str.substring(0, 2) + ") " + str.substring(2, 5) + " " + str.substring(5, 9) + " " + str.substring(9, 13) + " " + str.substring(13);
                        edPhone.setText(phone);
                        edPhone.setSelection(edPhone.getText().length() - cursorComplement);

                    } else if (str.length() >= 9 && !backspacingFlag) {
                        editedFlag = true;
                        phone = "(" + str.substring(0, 2) + ") " + str.substring(2, 5) + " " + str.substring(5, 9) + " " + str.substring(9);
                        edPhone.setText(phone);
                        edPhone.setSelection(edPhone.getText().length() - cursorComplement);
                    } else if (str.length() >= 5 && !backspacingFlag) {
                        editedFlag = true;
                        phone = "(" + str.substring(0, 2) + ") " + str.substring(2, 5) + " " + str.substring(5);
                        edPhone.setText(phone);
                        edPhone.setSelection(edPhone.getText().length() - cursorComplement);
                    } else if (str.length() >= 2 && !backspacingFlag) {
                        editedFlag = true;
                        phone = "(" + str.substring(0, 2) + ") " + str.substring(2);
                        edPhone.setText(phone);
                        edPhone.setSelection(edPhone.getText().length() - cursorComplement);
                    }
                }
            });
        } else if (flag.equals("4")) {

            toolbar_title.setText(getString(R.string.address_));
            inputAddressLine1.setVisibility(View.VISIBLE);
            edAddressLine1.setVisibility(View.VISIBLE);

            constInputAddressLine1.setVisibility(View.VISIBLE);

            inputAddressLine2.setVisibility(View.VISIBLE);
            edAddressLine2.setVisibility(View.VISIBLE);
            constInputAddressLine2.setVisibility(View.VISIBLE);

            inputCity.setVisibility(View.VISIBLE);
            inputCityOrCounty.setVisibility(View.VISIBLE);
            edCity.setVisibility(View.VISIBLE);
            edCityOrCounty.setVisibility(View.VISIBLE);

            constInputCity.setVisibility(View.VISIBLE);
            constCityOrCounty.setVisibility(View.VISIBLE);

            layoutCountry.setVisibility(View.VISIBLE);
            layoutCountryOfNationality.setVisibility(View.VISIBLE);
            inputZipCode.setVisibility(View.VISIBLE);
            edZipCode.setVisibility(View.VISIBLE);

            constZipCode.setVisibility(View.VISIBLE);


            // Business customers get no nationality spinner, so countryOfNationality_id keeps its
            // empty initial value and is sent that way.
            if (isBusinessCustomer) {
                layoutCountryOfNationality.setVisibility(View.GONE);
            } else {
                spnCountryOfNationality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                        // Positions index mCountryList, which GetCountry fills in the same order
                        // as the spinner's countrylist labels.
                        selectedCountryOfNationalityPosition = pos;
                        countryOfNationality = mCountryList.get(pos).getCountry_name();
                        countryOfNationality_id = mCountryList.get(pos).getCountry_id();

                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }


            // Fetches the countries for the address and nationality spinners; the listeners read
            // them by position once they arrive.
            new GetCountry().execute();


        } else if ("5".equals(flag)) {
            // The adapter wraps countriesInfoArrayList itself, so when getCountry refills that
            // list and setExistingCountry calls notifyDataSetChanged, this spinner updates.
            mAdapterCountry = new SpinnerAdapterDriver(this, countriesInfoArrayList);
            spnCountry.setAdapter(mAdapterCountry);
            spnCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    selectedCountryPosition = pos;
                    isUpdateBtmEnable();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            // Called after the adapter is set, so setExistingCountry finds mAdapterCountry and can
            // select the driver's stored licence country.
            getCountry();


            toolbar_title.setText(getString(R.string.licence_details_));
            inputLicenceNo.setVisibility(View.VISIBLE);
            edLicenceNo.setVisibility(View.VISIBLE);

            constLicenceNo.setVisibility(View.VISIBLE);

            inputLicenceExpiry.setVisibility(View.VISIBLE);
            edLicenceExpiry.setVisibility(View.VISIBLE);
            edLicenceIssueDate.setVisibility(View.VISIBLE);
            constLicenceExpiry.setVisibility(View.VISIBLE);
            constLicenceIssueDate.setVisibility(View.VISIBLE);
            constLicenceCountry.setVisibility(View.VISIBLE);
            edLicenceNo.requestFocus();
            edLicenceNo.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    isUpdateBtmEnable();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Sets the first button state. setData then fills the licence number, which fires the
            // watcher above and recomputes it.
            isUpdateBtmEnable();
        }

        // Runs after the section branches, so watchers such as the licence-number one are already
        // attached and react to the stored values.
        setData();

        // Attached for every section, but only GetCountry fills its adapter. Positions index both
        // countrylist and countries, which are built from the same response.
        spnCounty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                country = countrylist.get(pos).toString();
                country_id = countries.response.getCountries_info().get(pos).getCountry_id();

            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        edLicenceExpiry.setOnClickListener(view -> showDatePicker());
        edLicenceIssueDate.setOnClickListener(view -> showDatePickerIssue());


        // Updates the answer and the button state whenever the radio choice changes. It is
        // attached after setData, so setData's own check() calls do not reach it.
        radioGroupIsFirstLicense.setOnCheckedChangeListener(
                (group, checkedId) -> {
                    switch (checkedId) {
                        case R.id.radioButtonNo:
                            isFirstLicenseValue = "0";
                            break;
                        case R.id.radioButtonYes:
                            isFirstLicenseValue = "1";
                            break;

                    }
                    isUpdateBtmEnable();
                }
        );


        edDateOfBirth.setOnClickListener(this);
        // The result launcher is registered during onCreate because the Activity Result API
        // requires registration before the activity starts.
        ixsafenWorkflow = IxsafenWorkflow.create(this);
        ixsafenResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result != null) {

                    int resultCode = result.getResultCode();
                    Intent data = result.getData();

                    // handleActivityResult turns the raw result code and data into one of the
                    // three callbacks below.
                    ixsafenWorkflow.handleActivityResult(resultCode, data, new IxsafenWorkflow.ResultListener() {
                        @Override
                        public void onUserCompleted() {
                            // Workflow type "2" asks the server, through
                            // callChangeIxsafenWorkFlowApi, whether another run is needed. Any
                            // other type treats completion as final and closes after the alert.
                            if(Objects.equals(gCAppData.response.app_data.ixsafen_workflow_type,"2")){
                                callChangeIxsafenWorkFlowApi();
                            }else {
                                CommonUtilities.alertDialog(DriverProfileUpdate.this, "Document upload successfully",
                                        "Ok", "",
                                        (dialog, btnclick) -> finish());
                            }
                        }

                        @Override
                        public void onUserExited(ExitCode exitCode) {
                            // Leaving the SDK is only logged; the screen stays open.
                            Log.d("===", "onUserExited successful: " + exitCode);
                        }

                        @Override
                        public void onException(IxsafenWorkflow.WorkflowException exception) {
                            // The customer id is passed in both id positions of
                            // trackIxsafenException.
                            String customersId = CommonUtilities.getPreference(DriverProfileUpdate.this, "customer_id");
                            CommonUtilities.trackIxsafenException(DriverProfileUpdate.this, exception, customersId, customersId,
                                    DriverProfileUpdate.class.getName());
                        }
                    });
                }

            }
        });

    }

    /**
     * Posts the customer and driver ids to change_ixsafen_workflow after an Ixsafen run completes.
     */
    private void callChangeIxsafenWorkFlowApi() {
        String customer_id = CommonUtilities.getPreference(this, "customer_id");
        Map<String, String> params = new HashMap<>();
        params.put("customer_id", customer_id);
        params.put("driver_id", authorizedDrivers.getDriver_id());
        ServerCall.getResponse(this, "change_ixsafen_workflow", params, true, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {


                IxsafenWorkflowRun ixsafenWorkflowRun = new Gson().fromJson(result, IxsafenWorkflowRun.class);
                // A reply whose status is not "Success" shows its message and closes the screen.
                if (ixsafenWorkflowRun == null || !ixsafenWorkflowRun.getResponse().status.equals("Success")) {
                    CommonUtilities.showSnackbar(snackbar_action, ixsafenWorkflowRun.response.msg);
                    finish();
                } else if (ixsafenWorkflowRun.getResponse().getIxsafen_workflow_data().getReinit_status().equals("1") ) {
                    if (ixsafenWorkflowRun.getResponse().getIxsafen_workflow_data().getPode_required().equals("1")) {

                        CommonUtilities.customDialog(DriverProfileUpdate.this,
                                ixsafenWorkflowRun.getResponse().getIxsafen_workflow_data().getPode_title(),
                                ixsafenWorkflowRun.getResponse().getIxsafen_workflow_data().getPode_description(), view ->
                                {
                                    WorkflowConfig workflowConfig = new WorkflowConfig.Builder(ixsafenWorkflowRun.getResponse().getIxsafen_workflow_data().sdk_token,
                                            ixsafenWorkflowRun.getResponse().getIxsafen_workflow_data().getWorkflow_run_id()).build();
                                    Intent ixsafenActivityLauncher = ixsafenWorkflow.createIntent(workflowConfig);
                                    ixsafenResultLauncher.launch(ixsafenActivityLauncher);
                                });

                    } else {
                        WorkflowConfig workflowConfig = new WorkflowConfig.Builder(ixsafenWorkflowRun.getResponse().getIxsafen_workflow_data().sdk_token,
                                ixsafenWorkflowRun.getResponse().getIxsafen_workflow_data().getWorkflow_run_id()).build();
                        Intent ixsafenActivityLauncher = ixsafenWorkflow.createIntent(workflowConfig);
                        ixsafenResultLauncher.launch(ixsafenActivityLauncher);
                    }
                } else {
                    // No new run is required, so the upload is reported and the screen closes
                    // after OK.
                    CommonUtilities.alertDialog(DriverProfileUpdate.this, "Document upload successfully",
                            "Ok", "",
                            (dialog, btnclick) -> finish());
                }

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Despite its name, this sets no fonts. It passes the two name fields and two address lines to
     * CommonUtilities.RemoveCharacter with a character list and a limit: 20 for names and 50 for
     * address lines. The name lists include digits and a space; the address lists do not.
     */
    private void set_Fonts() {

        CommonUtilities.RemoveCharacter(edFirstName, ",+[]&~#^|$%*!@/()-_\":;?{}=\u00d7\u00f7{}\u20ac\u00a3\u00a5?`0123456789<>. ", 20);
        CommonUtilities.RemoveCharacter(edLastName, ",+[]&~#^|$%*!@/()-_\":;?{}=\u00d7\u00f7{}\u20ac\u00a3\u00a5?`0123456789<>. ", 20);

        CommonUtilities.RemoveCharacter(edAddressLine1, ",+[]&~#^|$%*!@/()-_\":;?{}=\u00d7\u00f7{}\u20ac\u00a3\u00a5?~`<>.", 50);
        CommonUtilities.RemoveCharacter(edAddressLine2, ",+[]&~#^|$%*!@/()-_\":;?{}=\u00d7\u00f7{}\u20ac\u00a3\u00a5?~`<>.", 50);

    }

    /**
     * Opens at calLicenceExpiry, which setData seeds from the stored expiry, and forbids past days
     * with setMinDate(now). The picked date is shown as dd/MM/yyyy and the button state is
     * recomputed.
     */
    private void showDatePicker() {
        DatePickerDialog dialog1 = new DatePickerDialog(this, (datePicker, year, month, day) -> {
            calLicenceExpiry.set(year, month, day);
            edLicenceExpiry.setText(CommonUtilities.getStringFromDate(calLicenceExpiry.getTime(), "dd/MM/yyyy"));
            isUpdateBtmEnable();
        }, calLicenceExpiry.get(Calendar.YEAR), calLicenceExpiry.get(Calendar.MONTH), calLicenceExpiry.get(Calendar.DAY_OF_MONTH)) {

        };
        dialog1.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis());
        if (!isFinishing()) {
            dialog1.show();
        }
    }

    private void showDatePickerIssue() {
        // Lower bound for the issue-date picker, built from the fields set below. The upper bound
        // set later is now, so an issue date cannot lie in the future.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, 1900);
        cal.set(Calendar.MONTH, Calendar.JANUARY);
        cal.set(Calendar.DAY_OF_MONTH, 1);

        DatePickerDialog dialog2 = new DatePickerDialog(this, (datePicker, year, month, day) -> {
            calLicenceIssue.set(year, month, day);
            edLicenceIssueDate.setText(CommonUtilities.getStringFromDate(calLicenceIssue.getTime(), "dd/MM/yyyy"));
            // An issue date within two years shows the first-licence question and reloads its
            // answer from the radio group, so an earlier answer still counts. Older dates hide the
            // question and clear the answer.
            if (isIssueDateLessThenTwoYer(CommonUtilities.getStringFromDate(calLicenceIssue.getTime(), "dd/MM/yyyy"))) {
                clIsFirstLicense.setVisibility(View.VISIBLE);
                int selectedId=radioGroupIsFirstLicense.getCheckedRadioButtonId();
                if(selectedId==R.id.radioButtonYes){
                    isFirstLicenseValue="1";
                }else  if(selectedId==R.id.radioButtonNo){
                    isFirstLicenseValue="0";
                }else{
                    isFirstLicenseValue="";
                }

            }else{
                clIsFirstLicense.setVisibility(View.GONE);
                isFirstLicenseValue="";

            }
        }, calLicenceIssue.get(Calendar.YEAR), calLicenceIssue.get(Calendar.MONTH), calLicenceIssue.get(Calendar.DAY_OF_MONTH)) {

        };
        dialog2.getDatePicker().setMinDate(cal.getTimeInMillis());
        dialog2.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());

        if (!isFinishing()) {
            dialog2.show();
        }
    }

    /**
     * Compares calendar fields, not elapsed time. A year gap above 2 gives false; a gap below 2,
     * including a negative one, gives true. A gap of exactly 2 is true only while today's month,
     * or today's day in the same month, is still before the issue one. Example: today is day 10 of
     * month 5 in year Y; issue day 12 of month 5 in Y-2 gives 10 < 12, so true, and issue day 8
     * gives false. A parse failure returns false.
     */
    private boolean isIssueDateLessThenTwoYer(String date) {

        //String date to compare
        //SimpleDateFormat converts the string format to date object
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date issueDate = null;
        try {
            issueDate = sdf.parse(date);
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(new Date());
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(issueDate);
            int diffYear = endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR);
            if (diffYear > 2) {
                return false;
            } else if (diffYear == 2) {
                if (endCalendar.get(Calendar.MONTH) < startCalendar.get(Calendar.MONTH)) {
                    return true;
                } else if (endCalendar.get(Calendar.MONTH) == startCalendar.get(Calendar.MONTH)) {
                    return endCalendar.get(Calendar.DAY_OF_MONTH) < startCalendar.get(Calendar.DAY_OF_MONTH);
                } else {
                    return false;
                }
            } else {
                return diffYear <= 2;
            }


        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

    }

    private void setData() {
        // Fills every section's fields, hidden ones included, so the button checks and later
        // listeners see the stored values.
        authorizedDrivers = new Gson().fromJson(CommonUtilities.getPreference(this, "driver_detail"), AuthorizedDrivers.response.drivers_info.class);
        if (authorizedDrivers != null) {

            edFirstName.setText("" + authorizedDrivers.getFirst_name());
            edDateOfBirth.setText("" + authorizedDrivers.getDate_of_birth());
            // The dial code is replaced only when a stored code exists; otherwise tvCountryCode
            // keeps what it already shows.
            if (!TextUtils.isEmpty(authorizedDrivers.p_code)) {
                tvCountryCode.setText(authorizedDrivers.p_code);
            }
            edPhone.setText("" + authorizedDrivers.getPhone());
            edLastName.setText("" + authorizedDrivers.getLast_name());
            edAddressLine1.setText("" + authorizedDrivers.getAddress_line1());
            edAddressLine2.setText("" + authorizedDrivers.getAddress_line2());
            edCity.setText("" + authorizedDrivers.getCity());

            if (!TextUtils.isEmpty(authorizedDrivers.getState()))
                edCityOrCounty.setText("" + authorizedDrivers.getState());
            edZipCode.setText("" + authorizedDrivers.getZipcode());
            if(authorizedDrivers.license_expiry!=null) {
                edLicenceExpiry.setText(authorizedDrivers.license_expiry);
                calLicenceExpiry.setTime(CommonUtilities.getDateFromString(authorizedDrivers.license_expiry,
                        "dd/MM/yyyy"));
            }

            // Pre-checks the stored answer. Any value other than "1" or "0" hides the question.
            if(authorizedDrivers.is_first_license!=null) {
                if(authorizedDrivers.is_first_license.equals("1")){
                    radioGroupIsFirstLicense.check(R.id.radioButtonYes);
                }else if(authorizedDrivers.is_first_license.equals("0")){
                    radioGroupIsFirstLicense.check(R.id.radioButtonNo);
                }else{
                    clIsFirstLicense.setVisibility(View.GONE);
                }

            }


            if (authorizedDrivers.license_issue_date != null) {
                edLicenceIssueDate.setText(authorizedDrivers.license_issue_date);
                calLicenceIssue.setTime(CommonUtilities.getDateFromString(authorizedDrivers.license_issue_date,
                        "dd/MM/yyyy"));


                // The question is shown only while the issue-date row is visible, which holds only
                // in the licence section. The answer is synced from the radio group either way.
                if (isIssueDateLessThenTwoYer(authorizedDrivers.license_issue_date)) {
                    if(constLicenceIssueDate.getVisibility()==View.VISIBLE){
                        clIsFirstLicense.setVisibility(View.VISIBLE);
                    }

                    int selectedId=radioGroupIsFirstLicense.getCheckedRadioButtonId();
                    if(selectedId==R.id.radioButtonYes){
                        isFirstLicenseValue="1";
                    }else  if(selectedId==R.id.radioButtonNo){
                        isFirstLicenseValue="0";
                    }else{
                        isFirstLicenseValue="";
                    }

                }else{
                    clIsFirstLicense.setVisibility(View.GONE);
                    isFirstLicenseValue="";
                }
            }
            if(authorizedDrivers.license_number!=null){
                edLicenceNo.setText(authorizedDrivers.license_number);
            }

        }


    }

    private void setExistingCountry() {
        // Reparses the driver from the preference, replacing the in-memory authorizedDrivers. It
        // then, in the licence section only, selects the first entry whose id equals
        // driving_licence_country. It runs each time getCountry refills the list, including after
        // a dial-code pick.
        authorizedDrivers = new Gson().fromJson(CommonUtilities.getPreference(this, "driver_detail"), AuthorizedDrivers.response.drivers_info.class);
        if (authorizedDrivers != null) {
            if ("5".equals(flag)) {
                if (mAdapterCountry != null && spnCountry != null) {
                    // Refreshes the adapter first so setSelection works against the newly filled
                    // list.
                    mAdapterCountry.notifyDataSetChanged();

                    if (!TextUtils.isEmpty(authorizedDrivers.driving_licence_country)) {
                        for (int i = 0; i < countriesInfoArrayList.size(); i++) {
                            if (authorizedDrivers.driving_licence_country.equals(countriesInfoArrayList.get(i).country_id)) {
                                spnCountry.setSelection(i);
                                Log.e("TAG", "setExistingCountry: "+spnCountry.getCount());
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Validates the current section in order and stops at the first problem with a snackbar;
     * otherwise it copies the values into fields and starts UpdateDriverProfile. Name and address
     * checks only test for empty text, and the birth-date section sends the field as it is.
     */
    public void clickOnApply(View v) {

        if (flag.equals("1")) {
            if (TextUtils.isEmpty(edFirstName.getText().toString())) {
                CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_firstname));
                return;
            } else if (TextUtils.isEmpty(edLastName.getText().toString())) {
                CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_surname));
                return;
            }
            firstname = edFirstName.getText().toString();
            lastname = edLastName.getText().toString();

            new UpdateDriverProfile().execute();

        } else if (flag.equals("2")) {

            dateOfBirth = edDateOfBirth.getText().toString();
            new UpdateDriverProfile().execute();

        } else if (flag.equals("3")) {
            // Brackets and spaces added by the phone watcher are removed before sending, and
            // spaces are removed from the dial code.
            phone = edPhone.getText().toString().replace("(", "").replace(
                    ")", "").replace(
                    " ", "").trim();
            pCode = tvCountryCode.getText().toString().replace(" ", "").trim();
            if (TextUtils.isEmpty(pCode)) {
                CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_enter_country_code));
                return;
            } else if (TextUtils.isEmpty(phone)) {
                CommonUtilities.showSnackbar(snackbar_action, getString(R.string.please_enter_phone_no));
                return;
            } else if (phone.length() < (getResources().getInteger(R.integer.minLengthPhone))) {
                CommonUtilities.hideSoftKeyboard(this);
                CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_telephone_digit, getResources().getInteger(R.integer.minLengthPhone)));
                return;
            }


            new UpdateDriverProfile().execute();


        } else if (flag.equals("4")) {
            addressLine1 = edAddressLine1.getText().toString();
            addressLine2 = edAddressLine2.getText().toString();
            city = edCity.getText().toString();
            zipcode = edZipCode.getText().toString();
            cityOrCounty = edCityOrCounty.getText().toString();

            if (TextUtils.isEmpty(addressLine1)) {
                CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_addressline1));
                return;
            } else if (TextUtils.isEmpty(city)) {
                CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_city));
                return;
            } else if (TextUtils.isEmpty(cityOrCounty)) {
                CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_city_or_county));
                return;
            } else if (TextUtils.isEmpty(zipcode)) {
                CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_zipcode));
                return;
            }
            // If the country list has not loaded, it is fetched again and nothing is sent; the
            // user must apply again.
            if (countrylist.isEmpty()) {
                new GetCountry().execute();
                return;
            }
            new UpdateDriverProfile().execute();

        } else if ("5".equals(flag)) {
            if (edLicenceNo.getText().toString().trim().isEmpty()) {
                CommonUtilities.showSnackbar(v, "Please enter " + getString(R.string.txt_licence_number));

                edLicenceNo.requestFocus();
                return;
            } else if (edLicenceExpiry.getText().toString().trim().isEmpty()) {
                CommonUtilities.showSnackbar(v, "Please select " + getString(R.string.txt_licence_expiry));
                return;
            } else if (edLicenceIssueDate.getText().toString().trim().isEmpty()) {
                CommonUtilities.showSnackbar(v, "Please select " + getString(R.string.txt_issue_Date));
                return;
            } else if (selectedCountryPosition == 0) {
                CommonUtilities.showSnackbar(snackbar_action, getString(R.string.validate_country));
                return;
            }

            license_number =edLicenceNo.getText().toString().trim();
            // The server receives yyyy-MM-dd from the calendars, while the fields and the cached
            // driver keep dd/MM/yyyy.
            license_expiry =CommonUtilities.getStringFromDate(calLicenceExpiry.getTime(), "yyyy-MM-dd");
            license_issue_date =CommonUtilities.getStringFromDate(calLicenceIssue.getTime(), "yyyy-MM-dd");
            // This is stored before the request so that onPostExecute can check the new answer
            // when deciding whether to start Ixsafen.
            authorizedDrivers.is_first_license=isFirstLicenseValue;
            new UpdateDriverProfile().execute();
        }

    }

    /**
     * Gate for the licence section's button. It stays disabled while the number, expiry, issue
     * date or country is missing, or while the first-licence question is shown and unanswered. It
     * runs from the watcher, spinner, expiry picker and radio group.
     */
    private void isUpdateBtmEnable() {
        if (edLicenceNo.getText().toString().trim().isEmpty() || edLicenceExpiry.getText().toString().trim().isEmpty() || edLicenceIssueDate.getText().toString().trim().isEmpty() || selectedCountryPosition == 0 || (clIsFirstLicense.getVisibility()==View.VISIBLE&&isFirstLicenseValue.isEmpty())) {
            btnBirthdateChange.setEnabled(false);
            btnBirthdateChange.setAlpha(0.5F);
        } else {
            btnBirthdateChange.setEnabled(true);
            btnBirthdateChange.setAlpha(1.0F);
        }
    }

    @Override
    public void onClick(View v) {

        // The birth-date field opens the picker; both the dial-code text and its icon open the
        // country-code sheet.
        switch (v.getId()) {
            case R.id.edDateOfBirth:
                CommonUtilities.hideSoftKeyboard(this);
                datepicker();
                break;

            case R.id.ivCountryCode:
            case R.id.tvCountryCode:
                bottomDialog();
                break;
        }
    }

    /**
     * Sends the edited section to the server in the background. On success it updates the cached
     * driver and decides whether to finish, log out or start Ixsafen.
     */
    public class UpdateDriverProfile extends AsyncTask<String, Void, String> {

        /**
         * Response of the update call, read by onPostExecute for its status, message and licence
         * flags. It is null when the call returned nothing.
         */
        AuthorizedDrivers model;

        @Override
        protected String doInBackground(String... params) {
            ServerAccess access = new ServerAccess();
            if (flag.equals("1")) {
                // Column names and values are paired by index, so both arrays must keep the same
                // order and length.
                String colNames[] = {"driver_id", "first_name", "last_name", "flag"};
                String colValues[] = {authorizedDrivers.getDriver_id(), firstname, lastname, "1"};
                model = access.UpdateDriverProfile(DriverProfileUpdate.this, colNames, colValues, 1);
            }
            if (flag.equals("2")) {
                String colNames[] = {"driver_id", "date_of_birth", "flag"};
                String colValues[] = {authorizedDrivers.getDriver_id(), dateOfBirth, "2"};
                model = access.UpdateDriverProfile(DriverProfileUpdate.this, colNames, colValues, 2);
            }
            if (flag.equals("3")) {
                String colNames[] = {"driver_id", "phone", "p_code", "flag"};
                String colValues[] = {authorizedDrivers.getDriver_id(), phone, pCode, "3"};
                model = access.UpdateDriverProfile(DriverProfileUpdate.this, colNames, colValues, 3);
            }

            if (flag.equals("4")) {
                String colNames[] = {"driver_id", "address_line1", "address_line2", "city", "country", "zipcode", "state", "country_of_nationality", "flag"};
                String colValues[] = {authorizedDrivers.getDriver_id(), addressLine1, addressLine2, city, country_id, zipcode, cityOrCounty, countryOfNationality_id, "4"};
                model = access.UpdateDriverProfile(DriverProfileUpdate.this, colNames, colValues, 4);
            }
            if ("5".equals(flag)) {
                // For the licence section the flag column carries "10" while the last argument is
                // 5. The country id is read at selectedCountryPosition, which validation has kept
                // above 0.
                String colNames[] = {"driver_id", "license_number", "license_expiry","license_issue_date", "driver_licence_country", "is_first_license", "flag"};
                String colValues[] = {authorizedDrivers.getDriver_id(), license_number, license_expiry,license_issue_date
                        , countriesInfoArrayList.get(selectedCountryPosition).country_id, isFirstLicenseValue, "10"};
                model = access.UpdateDriverProfile(DriverProfileUpdate.this, colNames, colValues, 5);
            }

            // Only a "Success" status counts; anything else, including a null model, returns
            // "false".
            if (model != null && model.response.getStatus().equals("Success")) {
                return "true";
            }
            return "false";
        }

        /**
         * Skips the dialog when the activity is finishing, because showing a dialog on a finishing
         * activity can fail.
         */
        protected void onPreExecute() {
            if (!DriverProfileUpdate.this.isFinishing()) {
                dialog.show();
            }
        }

        protected void onPostExecute(String result) {

            // Dismissal is wrapped because the dialog's window may already be gone when the task
            // ends.
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (final IllegalArgumentException e) {
                e.printStackTrace();
            } catch (final Exception e) {
                e.printStackTrace();
            }

            if (result.equals("true")) {

                // Mirrors the sent values into the cached driver so the stored JSON matches the
                // server without another fetch.
                if (flag.equals("1")) {
                    authorizedDrivers.setFirst_name(firstname);
                    authorizedDrivers.setLast_name(lastname);
                } else if (flag.equals("2")) {
                    authorizedDrivers.setDate_of_birth(dateOfBirth);
                } else if (flag.equals("3")) {
                    authorizedDrivers.setPhone(phone);
                    authorizedDrivers.p_code = pCode;
                } else if (flag.equals("4")) {
                    authorizedDrivers.setAddress_line1(addressLine1);
                    authorizedDrivers.setAddress_line2(addressLine2);
                    authorizedDrivers.setCity(city);
                    authorizedDrivers.setState(cityOrCounty);

                    authorizedDrivers.setZipcode(zipcode);
                    authorizedDrivers.setCountry(country);
                    authorizedDrivers.setCountry_of_nationality(countryOfNationality_id);
                    authorizedDrivers.setNationality(countryOfNationality);
                } else if ("5".equals(flag)) {
                    // Dates are cached as the dd/MM/yyyy field text, the format setData parses
                    // back.
                    authorizedDrivers.license_expiry =
                            edLicenceExpiry.getText().toString().trim();

                    authorizedDrivers.license_issue_date =
                            edLicenceIssueDate.getText().toString().trim();


                    authorizedDrivers.license_number = license_number;
                    authorizedDrivers.driving_licence_country = countriesInfoArrayList.get(selectedCountryPosition).country_id;
                    // IDP values come from the chosen country entry, not from the server reply.
                    authorizedDrivers.setIdp_required(countriesInfoArrayList.get(selectedCountryPosition).getIdp_required());
                    authorizedDrivers.setIdp_min_limit(countriesInfoArrayList.get(selectedCountryPosition).getIdp_min_limit());
                    // The Ixsafen flag from the server is copied only when present. The check below
                    // reads it from the response itself.
                    if (!TextUtils.isEmpty(model.response.user_info.is_license_via_ixsafen)) {
                        authorizedDrivers.is_license_via_ixsafen = model.response.user_info.is_license_via_ixsafen;
                    }
                }

                // For a licence reply whose r_f equals CommonUtilities.RF_BLOCK, the server
                // message is shown. On OK, the same user is logged out when online; any other
                // driver is saved, and the screen closes with RESULT_OK.
                if ("5".equals(flag) && model.response.user_info.r_f == CommonUtilities.RF_BLOCK) {
                    CommonUtilities.alertDialog(mActivity, model.response.user_info.message, getString(R.string.ok),
                            null, (dialog, btnclick) -> {
                                if (isSameUser) {
                                    if (CommonUtilities.isConnectingToInternet(mActivity))
                                        new CommonUtilities.ValidateLogout(mActivity).execute();
                                    else
                                        CommonUtilities.alertdialog(mActivity, getString(R.string.val_internet));
                                } else {
                                    String jsonDriverDetail = new Gson().toJson(authorizedDrivers);
                                    CommonUtilities.setPreference(DriverProfileUpdate.this, "driver_detail", jsonDriverDetail);
                                    CommonUtilities.ShowToast(getApplicationContext(), model.response.getMsg());
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                }
                            });
                }   else {
                    // Normal path: save and show the message, then choose between Ixsafen and
                    // closing.
                    String jsonDriverDetail = new Gson().toJson(authorizedDrivers);
                    CommonUtilities.setPreference(DriverProfileUpdate.this, "driver_detail", jsonDriverDetail);
                    CommonUtilities.ShowToast(getApplicationContext(), model.response.getMsg());

                    // Ixsafen starts only when all four conditions hold: this is the licence
                    // screen, the caller enabled Ixsafen, the driver said "0" to first licence, and
                    // the server reports the licence goes through Ixsafen. In every other case the
                    // screen just closes.
                    if ("5".equals(flag) && ixsafen_enabled.equals("1") && authorizedDrivers.is_first_license.equals("0") && model.response.user_info.is_license_via_ixsafen.equals("1")) {
                        // startVerificationWithIxsafen leaves the screen open; it closes later
                        // through the SDK result callbacks.
                        startVerificationWithIxsafen();
                    } else {
                        finish();
                    }

                }

            } else {
                // On failure, the server message is shown when there is a reply; otherwise a
                // generic connection alert appears.
                if (model != null) {
                    CommonUtilities.ShowToast(getApplicationContext(), model.response.getMsg());
                } else {
                    if (!DriverProfileUpdate.this.isFinishing()) {
                        CommonUtilities.conncetionAlert(DriverProfileUpdate.this, getString(R.string.val_something));
                    }
                }

            }
        }
    }

    /**
     * Opens the birth-date picker at mCDay, mCMonth - 1 and mCYear. maxYear here is a local set to
     * this year + 100, and minmaxYear is this year - 100; onDateSet checks against both.
     */
    public void datepicker() {

        Calendar c = Calendar.getInstance();
        maxMonth = mMonth;
        maxDay = mDay;
        int maxYear = c.get(Calendar.YEAR) + 100;
        int minmaxYear = c.get(Calendar.YEAR) - 100;
        minYear = mYear - 21;
        minMonth = mMonth;
        minDay = mDay;

        DatePickerDialog pickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // Rejects dates later than 21 years back, using mCMonth and mCDay as the month and
                // day. With current year Y, any year after Y-21 fails, and year Y-21 fails on a
                // later month or a later day. The alert's OK reopens the picker.
                if ((year > (c.get(Calendar.YEAR) - 21))
                        || (month > mCMonth && (year == (c.get(Calendar.YEAR) - 21)))
                        || (day > mCDay && (year == (c.get(Calendar.YEAR) - 21) && month == mCMonth))) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(DriverProfileUpdate.this);
                    builder.setTitle(R.string.app_name);
                    builder.setIcon(R.mipmap.app_icon);
                    builder.setMessage(getString(R.string.val_18plus_dateofbirth));
                    builder.setCancelable(true);

                    builder.setPositiveButton(getString(R.string.ok_capital), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.cancel();
                            datepicker();
                        }
                    });

                    AlertDialog alert = builder.create();
                    if (!isFinishing()) {
                        alert.show();
                    }

                    CommonUtilities.hideSoftKeyboard(DriverProfileUpdate.this);

                } else if ((year > maxYear)
                        || (month > mCMonth && (year == maxYear))
                        || (day > mCDay && (year == maxYear && month == mCMonth))) {
                    // Dates past maxYear, or in that year past mCMonth and mCDay, show a snackbar
                    // and keep the previous value.
                    CommonUtilities.showSnackbar(DriverProfileUpdate.this.view, getString(R.string.your_age_must_be_less_than_100_years));

                    CommonUtilities.hideSoftKeyboard(DriverProfileUpdate.this);

                } else if ((year < minmaxYear)
                        || (month < mCMonth && (year == minmaxYear))
                        || (day < mCDay && (year == minmaxYear && month == mCMonth))) {
                    // Dates before minmaxYear, or in that year before mCMonth and mCDay, show a
                    // snackbar and keep the previous value.
                    CommonUtilities.showSnackbar(DriverProfileUpdate.this.view, getString(R.string.your_age_must_be_greater_than_100_years));
                    CommonUtilities.hideSoftKeyboard(DriverProfileUpdate.this);

                } else {
                    // c is this method's local calendar. The text is day/month/year, with the
                    // 1-based month padded to two digits and the day unpadded: day 5 with month
                    // index 2 gives "5/03/" followed by the year.
                    c.set(Calendar.YEAR, year);
                    c.set(Calendar.MONTH, month);
                    c.set(Calendar.DAY_OF_MONTH, day);

                    if (String.valueOf(month + 1).length() < 2) {
                        edDateOfBirth.setText(day + "/0" + (month + 1) + "/" + year);
                    } else {
                        edDateOfBirth.setText(day + "/" + (month + 1) + "/" + year);
                    }

                }

            }
        }, mCYear, mCMonth - 1, mCDay) {

        };
        if (!isFinishing()) {
            pickerDialog.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Items in group 0 of the shared main menu are hidden, so the toolbar shows only the up
        // arrow.
        menu.setGroupVisible(0, false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {

            default:
                break;
            // The toolbar's up arrow behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * Reads the country list cached under key_all_countries. With a cache it refills
     * countriesInfoArrayList at once; otherwise getAllCountries loads it and refills it when the
     * reply arrives. The licence section puts a "Select country" placeholder with id "0" first.
     */
    private void getCountry() {
        /** GET ALL COUNTRIES LIST **/
        String countryString = CommonUtilities.getSecurity_Preference(this, CommonUtilities.key_all_countries);
        if (!TextUtils.isEmpty(countryString)) {
            CountryResponse countryResponse = new Gson().fromJson(countryString, CountryResponse.class);
            if (countryResponse != null && countryResponse.response != null && countryResponse.response.countries_info != null) {
                // Cleared before refilling, so repeated calls, such as after a dial-code pick, do
                // not duplicate entries.
                countriesInfoArrayList.clear();
                if ("5".equals(flag)) {
                    countriesInfoArrayList.add(new CountryResponse.response.countries_info("0", "Select country"));
                }
                countriesInfoArrayList.addAll(countryResponse.response.countries_info);
                setExistingCountry();
            }
        } else {
            getAllCountries();
        }
    }


    private void getAllCountries() {
        // Only a "Success" reply is cached, so after a failure the next getCountry asks the server
        // again. Errors are ignored.
        ServerCall.getResponse(this, "countries", new HashMap<>(), true, new ServerCall.VolleyCallback() {
            public void onSuccess(String result) {
                if (result != null) {
                    CountryResponse countryResponse = new Gson().fromJson(result, CountryResponse.class);
                    if (countryResponse != null && countryResponse.response != null && "Success".equals(countryResponse.response.status)) {
                        CommonUtilities.setSecurity_Preference(DriverProfileUpdate.this, CommonUtilities.key_all_countries, result);

                        if (countryResponse != null && countryResponse.response != null && countryResponse.response.countries_info != null) {
                            countriesInfoArrayList.clear();
                            if ("5".equals(flag)) {
                                countriesInfoArrayList.add(new CountryResponse.response.countries_info("0", "Select country"));
                            }
                            countriesInfoArrayList.addAll(countryResponse.response.countries_info);
                            setExistingCountry();
                        }

                    }
                }}

            public void onError(String error) {

            }
        });


    }


    /**
     * Loads countries through ServerAccess in the background for the address section and builds
     * both address spinners from the result.
     */
    private class GetCountry extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            ServerAccess access = new ServerAccess();
            countries = access.GetCountry(DriverProfileUpdate.this);

            if (countries != null && countries.response.status.equals("Success")) {
                return "true";
            }
            return "false";
        }

        protected void onPreExecute() {
            if (!DriverProfileUpdate.this.isFinishing()) {
                dialog.show();
            }
        }

        protected void onPostExecute(String result) {

            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (final IllegalArgumentException e) {
                e.printStackTrace();
            } catch (final Exception e) {
                e.printStackTrace();
            }

            if (result.equals("true")) {
                // countrylist is appended to without clearing; clickOnApply re-runs this task only
                // when the list is empty.
                for (int i = 0; i < countries.response.getCountries_info().size(); i++) {

                    String countryname = countries.response.getCountries_info().get(i).country_name;
                    countrylist.add(countryname);
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(DriverProfileUpdate.this, R.layout.customspinner, countrylist);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spnCounty.setAdapter(adapter);


                // The address country is matched by name, ignoring case. With no stored country,
                // or "0", "Ireland" is selected by default.
                if (authorizedDrivers.getCountry() != null && !authorizedDrivers.getCountry().equals("0") && !authorizedDrivers.getCountry().equals("")) {

                    for (int i = 0; i < countrylist.size(); i++) {

                        if (countrylist.get(i).toString().equalsIgnoreCase(authorizedDrivers.getCountry())) {

                            spnCounty.setSelection(i);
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
                // The nationality spinner reuses countrylist as its labels, while selections read
                // mCountryList; both come from this response, so positions match. The stored
                // nationality is matched by id, with "Ireland" as the default.
                if (!isBusinessCustomer) {
                    mCountryList.addAll(countries.response.getCountries_info());
                    ArrayAdapter<String> countryAdapter = new ArrayAdapter<>(DriverProfileUpdate.this,
                            R.layout.customspinner, countrylist);
                    countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spnCountryOfNationality.setAdapter(countryAdapter);

                    if (authorizedDrivers.getCountry_of_nationality() != null && !authorizedDrivers.getCountry_of_nationality().equals("") && !authorizedDrivers.getCountry_of_nationality().equals("0")) {
                        for (int i = 0; i < mCountryList.size(); i++) {
                            if (authorizedDrivers.getCountry_of_nationality().equals(mCountryList.get(i).getCountry_id())) {
                                spnCountryOfNationality.setSelection(i);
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
                // A reply that arrived but failed shows a toast; no reply shows the generic
                // connection alert.
                if (countries != null) {
                    CommonUtilities.ShowToast(DriverProfileUpdate.this, "Countries not avilable");
                } else {
                    if (!DriverProfileUpdate.this.isFinishing()) {
                        CommonUtilities.conncetionAlert(DriverProfileUpdate.this, getString(R.string.val_something));
                    }
                }

            }
        }
    }

    /**
     * Bottom sheet that lists countriesInfoArrayList, with a search box that filters the adapter
     * as the user types. Picking a row sets tvCountryCode to that entry's p_code, which fires the
     * dial-code watcher; the sheet then closes and getCountry reloads the list.
     */
    private void bottomDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDilogTheme);
        View bottomSheetDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_bottomsheet_country_code, (ViewGroup) findViewById(R.id.bottom_sheet));
        AppCompatImageView imgCross = bottomSheetDialogView.findViewById(R.id.imgCross);
        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.cancel();

            }
        });
        TextInputEditText editSearchCountry = bottomSheetDialogView.findViewById(R.id.edtSearchCountry);
        editSearchCountry.setText("");
        RecyclerView recyclerviewCountryCode = bottomSheetDialogView.findViewById(R.id.recyclerviewCountryCode);
        recyclerviewCountryCode.setLayoutManager(new LinearLayoutManager(DriverProfileUpdate.this));
        final AdapterCountryCode adapterCountryCode = new AdapterCountryCode(countriesInfoArrayList, DriverProfileUpdate.this, new AdapterCountryCode.OnCountryClickListener() {
            @Override
            public void onCountryClick(int position) {
                tvCountryCode.setText(countriesInfoArrayList.get(position).getP_code());
                editSearchCountry.requestFocus();
                bottomSheetDialog.dismiss();
                getCountry();
            }
        });
        recyclerviewCountryCode.setAdapter(adapterCountryCode);
        editSearchCountry.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs in both onTextChanged and afterTextChanged, so each edit filters
                // twice with the same text.
                adapterCountryCode.filter(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                adapterCountryCode.filter(s.toString());
            }
        });
        bottomSheetDialog.setContentView(bottomSheetDialogView);
        bottomSheetDialog.show();
    }
    /**
     * Asks the server to start an Ixsafen workflow run for this driver and launches the SDK with
     * the returned token and run id.
     */
    private void startVerificationWithIxsafen() {
        // Relies on authorizedDrivers from setData for the driver id; the customer id comes from
        // preferences.
        String customersId = CommonUtilities.getPreference(DriverProfileUpdate.this, "customer_id");
        Map<String, String> params = new HashMap<>();
        params.put("customer_id", customersId);
        params.put("driver_id", authorizedDrivers.getDriver_id());
        ServerCall.getResponse(this, "ixsafen_workflow_run", params, true, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {


                IxsafenWorkflowRun mRespose = new Gson().fromJson(result, IxsafenWorkflowRun.class);
                // A missing or failed response shows a generic alert, and the Ixsafen SDK is not
                // started.
                if (mRespose == null || !mRespose.getResponse().status.equals("Success")) {

                    if (!isFinishing()) {
                        CommonUtilities.conncetionAlert(DriverProfileUpdate.this,
                                getString(R.string.val_something));
                    }
                } else {

                    // pode_required "1" shows customDialog with the returned title and
                    // description, and the SDK is launched from its callback; otherwise the SDK
                    // starts at once. The result arrives in the launcher registered in onCreate.
                    if (mRespose.getResponse().getIxsafen_workflow_data().getPode_required().equals("1")) {

                        CommonUtilities.customDialog(DriverProfileUpdate.this,
                                mRespose.getResponse().getIxsafen_workflow_data().getPode_title(),
                                mRespose.getResponse().getIxsafen_workflow_data().getPode_description(), view ->
                                {
                                    WorkflowConfig workflowConfig = new WorkflowConfig.Builder(mRespose.getResponse().getIxsafen_workflow_data().sdk_token,
                                            mRespose.getResponse().getIxsafen_workflow_data().getWorkflow_run_id()).build();
                                    Intent ixsafenActivityLauncher = ixsafenWorkflow.createIntent(workflowConfig);
                                    ixsafenResultLauncher.launch(ixsafenActivityLauncher);
                                });



                    } else {
                        WorkflowConfig workflowConfig = new WorkflowConfig.Builder(mRespose.getResponse().getIxsafen_workflow_data().sdk_token,
                                mRespose.getResponse().getIxsafen_workflow_data().getWorkflow_run_id()).build();
                        Intent ixsafenActivityLauncher = ixsafenWorkflow.createIntent(workflowConfig);
                        ixsafenResultLauncher.launch(ixsafenActivityLauncher);
                    }
                }

            }

            // Errors are ignored, and the screen stays open with the update already saved.
            @Override
            public void onError(String error) {

            }
        });
    }
}
