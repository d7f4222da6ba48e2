/*
 * Lets a user edit one section of an authorized driver's details at a time: name, date of birth,
 * phone with country code, address with country and nationality, email, or licence number and
 * dates. The section is chosen by the "flag" intent extra, and onCreate shows only that section's
 * views. It then wires text watchers that colour the apply card and set isEnabled once the
 * section's fields are filled, and setData fills every field from the driver JSON kept under the
 * "save_driver" preference. clickOnApply validates the chosen section; phone and email first pass
 * a server check in an AsyncTask, while the other sections are written straight back. saveObject
 * stores the whole record under the same preference and closes the screen, so values saved on
 * earlier visits are carried forward.
 */
package com.DaldeRen.myprofile;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.model.ResponseModel;
import com.DaldeRen.serverAccess.ServerAccess;
import com.DaldeRen.serverAccess.ServerCall;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Single-section edit screen for a driver record; the activity itself is the click listener for
 * the date-of-birth field and both country-code views, dispatched in onClick.
 */
public class AddDriver extends AppCompatActivity implements View.OnClickListener {
	// UI Components
	Spinner spnCounty, spnCountryOfNationality;
	/**
	 * Container rows for each input; onCreate makes visible only the rows that belong to the
	 * current flag.
	 */
	ConstraintLayout constEmail, constFirstName, constLastName,
	constInputPhone, constInputDateOfBirth, constLicenceExpiry, constLicenceIssueDate;
	LinearLayout snackbar_action;
	/**
	 * Anchor view for snackbars raised from the date-of-birth picker; onCreate points it at the
	 * first-name label.
	 */
	View view;
	TextView inputFirstName, inputLastName, inputAddressLine1, inputPhone, inputDateOfBirth, inputLicenceNo, inputLicenceExpiry, inputLicenceIssueDate;
	TextView inputCountry, inputAddressLine2, inputCity, inputCityOrCounty, inputZipCode, inputEmail;
	TextView toolbar_title, txtApply;
	EditText edAddressLine1, edAddressLine2, edCity, edCityOrCounty, edZipCode, edFirstName, edLastName,
	edPhone, edDateOfBirth, edEmail, edLicenceNo, edLicenceIssueDate, edLicenceExpiry;
	
	LinearLayout layoutCountry, layoutCountryOfNationality;
	CardView btnBirthdateChange;
	private TextView tvCountryCode;
	private ImageView ivCountryCode;
	/**
	 * Declared but never assigned or read in this class.
	 */
	private SpinnerAdapterDriver mAdapterCountry;
	ConstraintLayout constInputAddressLine1, constInputAddressLine2, constInputCity, constCityOrCounty, constZipCode;
	ConstraintLayout constLicenceNo, clIsFirstLicense;
	RadioGroup radioGroupIsFirstLicense;

	/**
	 * Declared but never assigned or read in this class.
	 */
	AuthorizedDrivers.response.drivers_info model;

	/**
	 * Values copied out of the inputs when apply is pressed; phone and pCode must be set before
	 * CheckPhoneExist runs, because its background step sends these fields.
	 */
	String firstname = "", lastname = "", dateOfBirth = "", phone = "", email = "", pCode = "";
	
	/**
	 * Calendar taken when the activity is created; the date-of-birth section uses it as the
	 * default picker date when no birth date is entered.
	 */
	Calendar c = Calendar.getInstance();
	/**
	 * mCYear, mCMonth and mCDay are the date the birth-date picker opens on, and mCMonth and mCDay
	 * are also the month and day the age checks in datepicker compare against.
	 */
	public int mYear, mMonth, mDay, mCDay, mCMonth, mCYear;
	public int minYear, minDay, minMonth, maxYear, maxMonth, maxDay;
	
	/**
	 * Country names in server order, filled by GetCountry; index i here matches index i of
	 * countries.response.getCountries_info(), which the address spinner listener relies on.
	 */
	ArrayList<String> countrylist = new ArrayList<String>();
	/**
	 * Same country entries as countrylist, used for nationality; filled only for customers who are
	 * not business customers.
	 */
	private List<CountryResponse.response.countries_info> mCountryList = new ArrayList<CountryResponse.response.countries_info>();
	private int selectedCountryOfNationalityPosition = 0;
	
	/**
	 * 1 when the current section's watchers find every required field filled, otherwise 0;
	 * clickOnApply does nothing unless it is 1.
	 */
	int isEnabled = 0;
	/**
	 * Country name and id are set only by the address spinner listener, so they stay empty if the
	 * country list never loads.
	 */
	String addressLine1 = "", addressLine2 = "", country = "", country_id = "";
	String countryOfNationality = "", countryOfNationality_id = "";
	String city = "", zipcode = "", cityOrCounty = "";
	
	// Others
	Gson gson = new Gson();
	/**
	 * Progress dialog shown while each AsyncTask runs.
	 */
	Dialog dialog;
	/**
	 * Section selector taken from the intent: "1" name, "2" date of birth, "3" phone, "4" address,
	 * "5" email, "6" licence.
	 */
	String flag;
	/**
	 * Result of the background country fetch; written in GetCountry.doInBackground and read on the
	 * main thread afterwards.
	 */
	CountryResponse countries;
	
	/**
	 * Driver record being edited; setData replaces it with the saved JSON, and saveObject writes
	 * it back in full.
	 */
	public AuthorizedDrivers.response.drivers_info authorizedDrivers;
	/**
	 * Backing calendars for the licence expiry and issue pickers; setData seeds them from saved
	 * dates so the pickers open on those dates.
	 */
	private Calendar calLicenceExpiry = Calendar.getInstance();
	private Calendar calLicenceIssue = Calendar.getInstance();
	/**
	 * "1" for a first licence, "0" for not, "" when unanswered or when the question does not
	 * apply.
	 */
	private String isFirstLicenseValue = "";
	/**
	 * Country list shown in the country-code bottom sheet, filled from the cached preference or
	 * the countries call.
	 */
	private ArrayList<CountryResponse.response.countries_info> countriesInfoArrayList = new ArrayList<>();
	/**
	 * True when the logged-in user has profile type "2" and registration type "1"; such users get
	 * no nationality field.
	 */
	private boolean isBusinessCustomer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before any findViewById call below.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_driver);
		EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));
		
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeAsUpIndicator(R.mipmap.ic_back_arrow);
		}
		// Reads the logged-in customer from the "customer_detail" preference; the chained getters
		// assume that JSON is present and holds user info.
		LoginRespose loginResponse = new Gson().fromJson(CommonUtilities.getPreference(this, "customer_detail"), LoginRespose.class);
		// Both values are compared as strings, and the flag only turns on when each is non-empty
		// and equal to its expected value.
		if (!TextUtils.isEmpty(loginResponse.response.getUser_info().getProfile_type())
			    && loginResponse.response.getUser_info().getProfile_type().equals("2")
			    && !TextUtils.isEmpty(loginResponse.response.getUser_info().getRegistration_type())
			    && loginResponse.response.getUser_info().getRegistration_type().equals("1")) {
			isBusinessCustomer = true;
		}
		// Find View By Id for Text Views
		view = findViewById(R.id.inputFirstName);
		inputFirstName = findViewById(R.id.inputFirstName);
		inputLastName = findViewById(R.id.inputLastName);
		inputPhone = findViewById(R.id.inputPhone);
		inputDateOfBirth = findViewById(R.id.inputDateOfBirth);
		inputAddressLine1 = findViewById(R.id.inputAddressLine1);
		inputAddressLine2 = findViewById(R.id.inputAddressLine2);
		inputCity = findViewById(R.id.inputCity);
		inputCityOrCounty = findViewById(R.id.inputCityOrCounty);
		inputZipCode = findViewById(R.id.inputZipCode);
		inputEmail = findViewById(R.id.inputEmail);
		spnCounty = findViewById(R.id.spnCountry);
		spnCountryOfNationality = findViewById(R.id.spnCountryOfNationality);
		btnBirthdateChange = findViewById(R.id.btnBirthdateChange);
		txtApply = findViewById(R.id.txtApply);
		toolbar_title = findViewById(R.id.toolbar_title);
		inputCountry = findViewById(R.id.inputCountry);
		layoutCountry = findViewById(R.id.layoutCountry);
		layoutCountryOfNationality = findViewById(R.id.layoutCountryOfNationality);
		
		// Find View By id for Edit Text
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
		edEmail = findViewById(R.id.edEmail);
		edLicenceNo = findViewById(R.id.edLicenceNo);
		edLicenceExpiry = findViewById(R.id.edLicenceExpiry);
		inputLicenceNo = findViewById(R.id.inputLicenceNo);
		inputLicenceExpiry = findViewById(R.id.inputLicenceExpiry);
		constFirstName = findViewById(R.id.constFirstName);
		constLastName = findViewById(R.id.constLastName);
		constEmail = findViewById(R.id.constEmail);
		constInputPhone = findViewById(R.id.constInputPhone);
		constInputDateOfBirth = findViewById(R.id.constInputDateOfBirth);
		constInputAddressLine1 = findViewById(R.id.constInputAddressLine1);
		constInputAddressLine2 = findViewById(R.id.constInputAddressLine2);
		constInputCity = findViewById(R.id.constInputCity);
		constCityOrCounty = findViewById(R.id.constCityOrCounty);
		constZipCode = findViewById(R.id.constZipCode);
		constLicenceNo = findViewById(R.id.constLicenceNo);
		edLicenceIssueDate = findViewById(R.id.edLicenceIssueDate);
		inputLicenceIssueDate = findViewById(R.id.inputLicenceIssueDate);
		constLicenceIssueDate = findViewById(R.id.constLicenceIssueDate);
		clIsFirstLicense = findViewById(R.id.clIsFirstLicense);
		radioGroupIsFirstLicense = findViewById(R.id.radioGroupIsFirstLicense);
		constLicenceExpiry = findViewById(R.id.constLicenceExpiry);
		// The issue-date row starts hidden; only the licence section shows it, and setData uses
		// its visibility to tell whether the first-licence question may appear.
		constLicenceIssueDate.setVisibility(View.GONE);
		
		// Empty record built through the nested inner-class chain; it is kept only if no saved
		// driver JSON exists.
		authorizedDrivers = new AuthorizedDrivers().new response().new drivers_info();
		dialog = new Dialog(AddDriver.this);
		Intent intent = getIntent();
		// The extra must be present, since the "1" to "5" branches call flag.equals and would
		// throw on null; only the licence branch uses the null-tolerant "6".equals(flag).
		flag = intent.getStringExtra("flag");
		// Restrict input characters and length
		set_Fonts();
		// Each branch shows its own rows and registers watchers; all of it must happen before
		// setData, because setText in setData fires these watchers and so sets the initial button
		// state for restored values.
		if (flag.equals("1")) {
			toolbar_title.setText(getString(R.string.name_));
			inputFirstName.setVisibility(View.VISIBLE);
			edFirstName.setVisibility(View.VISIBLE);
			constFirstName.setVisibility(View.VISIBLE);
			inputLastName.setVisibility(View.VISIBLE);
			edLastName.setVisibility(View.VISIBLE);
			constLastName.setVisibility(View.VISIBLE);
			inputFirstName.requestFocus();
			// Both name watchers apply the same rule: the card turns lime with black text and
			// isEnabled becomes 1 only while both names are non-empty.
			edFirstName.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (!edFirstName.getText().toString().isEmpty() && !edLastName.getText().toString().isEmpty()) {
						btnBirthdateChange.setCardBackgroundColor(getResources().getColor(R.color.lime));
						txtApply.setTextColor(getResources().getColor(R.color.black));
						isEnabled = 1;
					} else {
						btnBirthdateChange.setCardBackgroundColor(getResources().getColor(R.color.color_D6F1BF));
						txtApply.setTextColor(getResources().getColor(R.color.color_82AF8F));
						isEnabled = 0;
					}
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
				
				@Override
				public void afterTextChanged(Editable s) { }
			});
			edLastName.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (!edFirstName.getText().toString().isEmpty() && !edLastName.getText().toString().isEmpty()) {
						btnBirthdateChange.setCardBackgroundColor(getResources().getColor(R.color.lime));
						txtApply.setTextColor(getResources().getColor(R.color.black));
						isEnabled = 1;
					} else {
						btnBirthdateChange.setCardBackgroundColor(getResources().getColor(R.color.color_D6F1BF));
						txtApply.setTextColor(getResources().getColor(R.color.color_82AF8F));
						isEnabled = 0;
					}
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
				}
			});
		} else if (flag.equals("2")) {
			// Enables apply as soon as the birth-date field holds any text; the text only changes
			// through the picker.
			edDateOfBirth.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (!edDateOfBirth.getText().toString().isEmpty()) {
						btnBirthdateChange.setCardBackgroundColor(getResources().getColor(R.color.lime));
						txtApply.setTextColor(getResources().getColor(R.color.black));
						isEnabled = 1;
					} else {
						btnBirthdateChange.setCardBackgroundColor(getResources().getColor(R.color.color_D6F1BF));
						txtApply.setTextColor(getResources().getColor(R.color.color_82AF8F));
						isEnabled = 0;
					}
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			// Splits a "/"-separated birth date into day, month and year for the picker; with no
			// text it opens on the activity's creation date.
			if (!TextUtils.isEmpty(edDateOfBirth.getText().toString())) {
				String dob = edDateOfBirth.getText().toString();
				String[] arrayDOB = dob.split("/");
				mCDay = Integer.parseInt(arrayDOB[0]);
				mCMonth = Integer.parseInt(arrayDOB[1]);
				mCYear = Integer.parseInt(arrayDOB[2]);
			} else {
				mCYear = c.get(Calendar.YEAR);
				mCMonth = c.get(Calendar.MONTH);
				mCDay = c.get(Calendar.DAY_OF_MONTH);
			}
			// The birth date is picked from a dialog, so the soft keyboard is kept hidden.
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			toolbar_title.setText(getString(R.string.date_of_birth_));
			inputDateOfBirth.setVisibility(View.VISIBLE);
			edDateOfBirth.setVisibility(View.VISIBLE);
			constInputDateOfBirth.setVisibility(View.VISIBLE);
		} else if (flag.equals("3")) {
			// Loads the country-code list now so the bottom sheet has entries when it is opened.
			getCountry();
			toolbar_title.setText(getString(R.string.phone_number_));
			inputPhone.setVisibility(View.VISIBLE);
			edPhone.setVisibility(View.VISIBLE);
			ivCountryCode.setVisibility(View.VISIBLE);
			tvCountryCode.setVisibility(View.VISIBLE);
			constInputPhone.setVisibility(View.VISIBLE);
			inputPhone.requestFocus();
			// Re-runs the phone rule when a country code is chosen: code non-empty, digits with
			// brackets and spaces removed at least minLengthPhone long, and a non-empty result
			// from the country-aware check.
			tvCountryCode.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (s.length() > 0 && !TextUtils.isEmpty(edPhone.getText().toString().trim()) && edPhone.getText().toString().trim().replace("(", "").replace(")", "").replace(" ", "").length() > getResources().getInteger(R.integer.minLengthPhone) - 1 && !TextUtils.isEmpty(CommonUtilities.checkPhoneValidationWithCountryCode(edPhone, edPhone.getText().toString().replace("(", "").replace(")", "").replace(" ", "").trim(), tvCountryCode.getText().toString().replace(" ", "").trim()))) {
						btnBirthdateChange.setCardBackgroundColor(getResources().getColor(R.color.lime));
						txtApply.setTextColor(getResources().getColor(R.color.black));
						isEnabled = 1;
					} else {
						btnBirthdateChange.setCardBackgroundColor(getResources().getColor(R.color.color_D6F1BF));
						txtApply.setTextColor(getResources().getColor(R.color.color_82AF8F));
						isEnabled = 0;
					}
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			// Overrides every callback without calling super, so the base class's own formatting
			// never runs and this watcher's grouping is used instead.
			edPhone.addTextChangedListener(
					new PhoneNumberFormattingTextWatcher() {
						// cursorComplement is the number of characters after the cursor, recorded
						// before the edit so the cursor can be put back at the same distance from
						// the end after reformatting.
						private int cursorComplement;
						private boolean backspacingFlag = false;
						private boolean editedFlag = false;
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {
							// A deletion is recognised when more characters are removed than
							// added; while backspacing, no regrouping is done.
							cursorComplement = s.length() - edPhone.getSelectionStart();
							if (count > after) {
								backspacingFlag = true;
							} else {
								backspacingFlag = false;
							}
						}
				
						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {
							// Same rule as the country-code watcher, applied to the phone text as
							// it changes.
							if (s.length() > 0 && !TextUtils.isEmpty(tvCountryCode.getText().toString().trim())
									    && s.toString().trim().replace("(", "").replace(")", "").replace(" ", "").length() > getResources().getInteger(R.integer.minLengthPhone) - 1 && !TextUtils.isEmpty(CommonUtilities.checkPhoneValidationWithCountryCode(edPhone, edPhone.getText().toString().replace("(", "").replace(")", "").replace(" ", "").trim(), tvCountryCode.getText().toString().replace(" ", "").trim()))) {
								btnBirthdateChange.setCardBackgroundColor(getResources().getColor(R.color.lime));
								txtApply.setTextColor(getResources().getColor(R.color.black));
								isEnabled = 1;
							} else {
								btnBirthdateChange.setCardBackgroundColor(getResources().getColor(R.color.color_D6F1BF));
								txtApply.setTextColor(getResources().getColor(R.color.color_82AF8F));
								isEnabled = 0;
							}
						}
				
						@Override
						public void afterTextChanged(Editable s) {
							String string = s.toString();
							// Works on digits only, so any brackets and spaces from earlier
							// formatting are discarded before regrouping.
							String phone = string.replaceAll("[^\\d]", "");
							// setText below fires this callback again; editedFlag makes that
							// nested call only reset the flag instead of formatting a second time.
							if (!editedFlag) {
								// Groups digits as (2) 3 4 4 rest, using the largest pattern the
								// length allows; for example 10 digits "0871234567" take the next
								// branch and become "(08) 712 3456 7".
								if (phone.length() >= 13 && !backspacingFlag) {
									editedFlag = true;
									String ans = "(" + phone.substring(0, 2) + ") "
											    + phone.substring(2, 5) + " "
											    + phone.substring(5, 9) + " "
											    + phone.substring(9, 13) + " "
											    + phone.substring(13);
									edPhone.setText(ans);
									// Keeps the cursor the same number of characters from the end
									// as before the edit.
									edPhone.setSelection(edPhone.getText().length() - cursorComplement);
								} else if (phone.length() >= 9 && !backspacingFlag) {
									editedFlag = true;
									String ans = "(" + phone.substring(0, 2) + ") "
											    + phone.substring(2, 5) + " "
											    + phone.substring(5, 9) + " "
											    + phone.substring(9);
									edPhone.setText(ans);
									edPhone.setSelection(edPhone.getText().length() - cursorComplement);
								} else if (phone.length() >= 5 && !backspacingFlag) {
									editedFlag = true;
									String ans = "(" + phone.substring(0, 2) + ") "
											    + phone.substring(2, 5) + " "
											    + phone.substring(5);
									edPhone.setText(ans);
									edPhone.setSelection(edPhone.getText().length() - cursorComplement);
								} else if (phone.length() >= 2 && !backspacingFlag) {
									editedFlag = true;
									String ans = "(" + phone.substring(0, 2) + ") "
											    + phone.substring(2);
									edPhone.setText(ans);
									edPhone.setSelection(edPhone.getText().length() - cursorComplement);
								}
							} else {
								editedFlag = false;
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
			inputAddressLine1.requestFocus();
			
			// Country and nationality spinners are filled only for this section, by a background
			// fetch that needs a connection.
			if (CommonUtilities.isConnectingToInternet(AddDriver.this)) new GetCountry().execute();
			else
				CommonUtilities.alertdialog(AddDriver.this, getString(R.string.val_internet));
			edAddressLine1.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (!edAddressLine1.getText().toString().isEmpty() && !edCity.getText().toString().isEmpty() && !edCityOrCounty.getText().toString().isEmpty() && !edZipCode.getText().toString().isEmpty()) {
						btnBirthdateChange.setCardBackgroundColor(getResources().getColor(R.color.lime));
						txtApply.setTextColor(getResources().getColor(R.color.black));
						isEnabled = 1;
					} else {
						btnBirthdateChange.setCardBackgroundColor(getResources().getColor(R.color.color_D6F1BF));
						txtApply.setTextColor(getResources().getColor(R.color.color_82AF8F));
						isEnabled = 0;
					}
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			edAddressLine2.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (!edAddressLine1.getText().toString().isEmpty() && !edCity.getText().toString().isEmpty() && !edCityOrCounty.getText().toString().isEmpty() && !edZipCode.getText().toString().isEmpty()) {
						btnBirthdateChange.setCardBackgroundColor(getResources().getColor(R.color.lime));
						txtApply.setTextColor(getResources().getColor(R.color.black));
						isEnabled = 1;
					} else {
						btnBirthdateChange.setCardBackgroundColor(getResources().getColor(R.color.color_D6F1BF));
						txtApply.setTextColor(getResources().getColor(R.color.color_82AF8F));
						isEnabled = 0;
					}
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			edCity.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (!edAddressLine1.getText().toString().isEmpty() && !edCity.getText().toString().isEmpty() && !edCityOrCounty.getText().toString().isEmpty() && !edZipCode.getText().toString().isEmpty()) {
						btnBirthdateChange.setCardBackgroundColor(getResources().getColor(R.color.lime));
						txtApply.setTextColor(getResources().getColor(R.color.black));
						isEnabled = 1;
					} else {
						btnBirthdateChange.setCardBackgroundColor(getResources().getColor(R.color.color_D6F1BF));
						txtApply.setTextColor(getResources().getColor(R.color.color_82AF8F));
						isEnabled = 0;
					}
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			edCityOrCounty.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (!edAddressLine1.getText().toString().isEmpty() && !edCity.getText().toString().isEmpty() && !edCityOrCounty.getText().toString().isEmpty() && !edZipCode.getText().toString().isEmpty()) {
						btnBirthdateChange.setCardBackgroundColor(getResources().getColor(R.color.lime));
						txtApply.setTextColor(getResources().getColor(R.color.black));
						isEnabled = 1;
					} else {
						btnBirthdateChange.setCardBackgroundColor(getResources().getColor(R.color.color_D6F1BF));
						txtApply.setTextColor(getResources().getColor(R.color.color_82AF8F));
						isEnabled = 0;
					}
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			edZipCode.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (!edAddressLine1.getText().toString().isEmpty() && !edCity.getText().toString().isEmpty() && !edCityOrCounty.getText().toString().isEmpty() && !edZipCode.getText().toString().isEmpty()) {
						btnBirthdateChange.setCardBackgroundColor(getResources().getColor(R.color.lime));
						txtApply.setTextColor(getResources().getColor(R.color.black));
						isEnabled = 1;
					} else {
						btnBirthdateChange.setCardBackgroundColor(getResources().getColor(R.color.color_D6F1BF));
						txtApply.setTextColor(getResources().getColor(R.color.color_82AF8F));
						isEnabled = 0;
					}
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
				}
			});
		} else if (flag.equals("5")) {
			toolbar_title.setText(getString(R.string.email_));
			inputEmail.setVisibility(View.VISIBLE);
			edEmail.setVisibility(View.VISIBLE);
			constEmail.setVisibility(View.VISIBLE);
			inputEmail.requestFocus();
			edEmail.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (!edEmail.getText().toString().isEmpty()) {
						btnBirthdateChange.setCardBackgroundColor(getResources().getColor(R.color.lime));
						txtApply.setTextColor(getResources().getColor(R.color.black));
						isEnabled = 1;
					} else {
						btnBirthdateChange.setCardBackgroundColor(getResources().getColor(R.color.color_D6F1BF));
						txtApply.setTextColor(getResources().getColor(R.color.color_82AF8F));
						isEnabled = 0;
					}
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
				}
			});
		} else if ("6".equals(flag)) {
			toolbar_title.setText(getString(R.string.licence_details_));
			inputLicenceNo.setVisibility(View.VISIBLE);
			edLicenceNo.setVisibility(View.VISIBLE);
			constLicenceNo.setVisibility(View.VISIBLE);
			inputLicenceExpiry.setVisibility(View.VISIBLE);
			edLicenceExpiry.setVisibility(View.VISIBLE);
			constLicenceExpiry.setVisibility(View.VISIBLE);
			constLicenceIssueDate.setVisibility(View.VISIBLE);
			inputLicenceIssueDate.setVisibility(View.VISIBLE);
			edLicenceIssueDate.setVisibility(View.VISIBLE);
			edLicenceNo.requestFocus();
			edLicenceNo.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// The licence watchers require number, expiry and issue date to be non-empty
					// for isEnabled; the first-licence answer is checked separately by
					// isUpdateBtmEnable.
					if (!edLicenceNo.getText().toString().isEmpty() && !edLicenceExpiry.getText().toString().isEmpty() && !edLicenceIssueDate.getText().toString().isEmpty()) {
						btnBirthdateChange.setCardBackgroundColor(getResources().getColor(R.color.lime));
						txtApply.setTextColor(getResources().getColor(R.color.black));
						isEnabled = 1;
					} else {
						btnBirthdateChange.setCardBackgroundColor(getResources().getColor(R.color.color_D6F1BF));
						txtApply.setTextColor(getResources().getColor(R.color.color_82AF8F));
						isEnabled = 0;
					}
					// Only the licence-number watcher also refreshes the enabled state and alpha
					// of the card; the date fields do this from their picker callbacks.
					isUpdateBtmEnable();
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			edLicenceExpiry.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (!edLicenceNo.getText().toString().isEmpty() && !edLicenceExpiry.getText().toString().isEmpty() && !edLicenceIssueDate.getText().toString().isEmpty()) {
						btnBirthdateChange.setCardBackgroundColor(getResources().getColor(R.color.lime));
						txtApply.setTextColor(getResources().getColor(R.color.black));
						isEnabled = 1;
					} else {
						btnBirthdateChange.setCardBackgroundColor(getResources().getColor(R.color.color_D6F1BF));
						txtApply.setTextColor(getResources().getColor(R.color.color_82AF8F));
						isEnabled = 0;
					}
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			edLicenceIssueDate.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (!edLicenceNo.getText().toString().isEmpty() && !edLicenceExpiry.getText().toString().isEmpty() && !edLicenceIssueDate.getText().toString().isEmpty()) {
						btnBirthdateChange.setCardBackgroundColor(getResources().getColor(R.color.lime));
						txtApply.setTextColor(getResources().getColor(R.color.black));
						isEnabled = 1;
					} else {
						btnBirthdateChange.setCardBackgroundColor(getResources().getColor(R.color.color_D6F1BF));
						txtApply.setTextColor(getResources().getColor(R.color.color_82AF8F));
						isEnabled = 0;
					}
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
				}
			});
		}
		// Fills every field, shown or not, so the watchers registered above update the button for
		// the restored values.
		setData();
		/**
		 * Apply listener on the country spinner and retrieve the selected country
		 */
		spnCounty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				country = countrylist.get(position).toString();
				// Looks up the id by the same position because countrylist was built from
				// countries_info in the same order.
				country_id = countries.response.getCountries_info().get(position).getCountry_id();
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// Business customers get no nationality field; their listener is never set, so the
		// nationality values stay empty and are saved that way.
		if (isBusinessCustomer) {
			layoutCountryOfNationality.setVisibility(View.GONE);
		} else {
			spnCountryOfNationality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// Position indexes mCountryList, which holds the same entries in the same
					// order as the names in the spinner.
					selectedCountryOfNationalityPosition = position;
					countryOfNationality = mCountryList.get(position).getCountry_name();
					countryOfNationality_id = mCountryList.get(position).getCountry_id();
				}
				
				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
		}
		// The licence date fields are picker-only and open their dialogs on tap.
		edLicenceExpiry.setOnClickListener(v -> showDatePicker());
		edLicenceIssueDate.setOnClickListener(v -> showDatePickerIssue());
		// Records the first-licence answer as "1" or "0" and re-checks whether the licence form is
		// complete.
		radioGroupIsFirstLicense.setOnCheckedChangeListener((radioGroup, checkedId) -> {
			switch (checkedId) {
				case R.id.radioButtonYes:
					isFirstLicenseValue = "1";
					break;
				case R.id.radioButtonNo:
					isFirstLicenseValue = "0";
					break;
				default:
					break;
			}
			isUpdateBtmEnable();
		});

		// Routes taps on the birth-date field to onClick, which hides the keyboard and opens the
		// picker.
		edDateOfBirth.setOnClickListener(this);
	}
	
	/**
	 * Opens on the saved or last chosen expiry date; today is the earliest allowed date, so an
	 * expiry can never be set in the past.
	 */
	private void showDatePicker() {
		DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view, year, month, day) -> {
			// Keeps the calendar in step with the text, since clickOnApply builds the saved
			// yyyy-MM-dd value from the calendar, not from the text.
			calLicenceExpiry.set(year, month, day);
			edLicenceExpiry.setText(CommonUtilities.getStringFromDate(calLicenceExpiry.getTime(), "dd/MM/yyyy")
					);
			isUpdateBtmEnable();
		}, calLicenceExpiry.get(Calendar.YEAR), calLicenceExpiry.get(Calendar.MONTH), calLicenceExpiry.get(Calendar.DAY_OF_MONTH)) {
		};
		datePickerDialog.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis());
		if (!isFinishing()) datePickerDialog.show();
	}
	
	/**
	 * Issue dates range from 1 January 1900 up to today; calendar here only holds that lower
	 * bound.
	 */
	private void showDatePickerIssue() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, 1900);
		calendar.set(Calendar.MONTH, Calendar.JANUARY);
		calendar.set(Calendar.DATE, 1);
		DatePickerDialog datePickerDialog = new DatePickerDialog(this, (datePicker, year, month, day) -> {
			calLicenceIssue.set(year, month, day);
			edLicenceIssueDate.setText(CommonUtilities.getStringFromDate(calLicenceIssue.getTime(), "dd/MM/yyyy")
					);
			// For an issue date under two years old the first-licence question is shown, and any
			// answer already checked is kept; otherwise the question is hidden and the answer
			// cleared.
			if (isIssueDateLessThenTwoYer(CommonUtilities.getStringFromDate(calLicenceIssue.getTime(), "dd/MM/yyyy"))) {
				clIsFirstLicense.setVisibility(View.VISIBLE);
				int checkedRadioButtonId = radioGroupIsFirstLicense.getCheckedRadioButtonId();
				if (checkedRadioButtonId == R.id.radioButtonYes) {
					isFirstLicenseValue = "1";
				} else if (checkedRadioButtonId == R.id.radioButtonNo) {
					isFirstLicenseValue = "0";
				} else isFirstLicenseValue = "";
			} else {
				clIsFirstLicense.setVisibility(View.GONE);
				isFirstLicenseValue = "";
			}
			isUpdateBtmEnable();
		}, calLicenceIssue.get(Calendar.YEAR), calLicenceIssue.get(Calendar.MONTH), calLicenceIssue.get(Calendar.DAY_OF_MONTH)) {
		};
		datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
		datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
		if (!isFinishing()) datePickerDialog.show();
	}
	
	/**
	 * Decides whether a dd/MM/yyyy date is less than two full calendar years before today,
	 * comparing year, then month, then day.
	 */
	private boolean isIssueDateLessThenTwoYer(String date) {
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
		try {
			Date issueDate = format.parse(date);
			Calendar today = Calendar.getInstance();
			today.setTime(new Date());
			Calendar issued = Calendar.getInstance();
			issued.setTime(issueDate);
			// Year difference only; a difference of exactly 2 falls back to comparing month and
			// day.
			int diff = today.get(Calendar.YEAR) - issued.get(Calendar.YEAR);
			if (diff > 2) {
				return false;
			} else if (diff == 2) {
				// Example: today is 10 May of year Y. Issued 20 May of Y-2: same month and 10 <
				// 20, so true. Issued 1 March of Y-2: today's month is later, so false.
				if (today.get(Calendar.MONTH) < issued.get(Calendar.MONTH)) {
					return true;
				} else if (today.get(Calendar.MONTH) == issued.get(Calendar.MONTH)) {
					return today.get(Calendar.DAY_OF_MONTH) < issued.get(Calendar.DAY_OF_MONTH);
				}
				return false;
			}
			// Reached only for differences below 2, so this is always true here, including issue
			// dates later than today.
			return diff <= 2;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// An unparsable date counts as not under two years, so the question stays hidden.
		return false;
	}
	
	// Set data on different fields
	private void setData() {
		// A non-empty saved record replaces the empty one built in onCreate, so sections edited
		// earlier in the same flow are kept.
		if (!CommonUtilities.getPreference(AddDriver.this, "save_driver").equals("")) {
			authorizedDrivers = gson.fromJson(CommonUtilities.getPreference(AddDriver.this, "save_driver"), AuthorizedDrivers.response.drivers_info.class);
		}
		if (authorizedDrivers != null) {
			if (authorizedDrivers.getFirst_name() != null)
				edFirstName.setText("" + authorizedDrivers.getFirst_name());
			if (authorizedDrivers.getLast_name() != null)
				edLastName.setText("" + authorizedDrivers.getLast_name());
			if (authorizedDrivers.getDate_of_birth() != null)
				edDateOfBirth.setText("" + authorizedDrivers.getDate_of_birth());
			// The country code is copied only when non-empty, so an empty saved code leaves the
			// view's existing text in place.
			if (!TextUtils.isEmpty(authorizedDrivers.p_code))
				tvCountryCode.setText(authorizedDrivers.p_code);
			if (authorizedDrivers.getPhone() != null)
				edPhone.setText("" + authorizedDrivers.getPhone());
			if (authorizedDrivers.getEmail() != null) edEmail.setText("" + authorizedDrivers.getEmail());
			if (authorizedDrivers.getAddress_line1() != null)
				edAddressLine1.setText("" + authorizedDrivers.getAddress_line1());
			if (authorizedDrivers.getAddress_line2() != null)
				edAddressLine2.setText("" + authorizedDrivers.getAddress_line2());
			if (authorizedDrivers.getCity() != null) edCity.setText("" + authorizedDrivers.getCity());
			if (authorizedDrivers.getState() != null)
				edCityOrCounty.setText("" + authorizedDrivers.getState());
			if (authorizedDrivers.getZipcode() != null) edZipCode.setText("" + authorizedDrivers.getZipcode());
			if (authorizedDrivers.license_expiry != null) {
				Calendar cal = Calendar.getInstance();
				// Licence dates are stored as yyyy-MM-dd and shown as dd/MM/yyyy; the calendar is
				// seeded too, so the picker opens on the saved date and apply saves it unchanged.
				cal.setTime(CommonUtilities.getDateFromString(authorizedDrivers.license_expiry, "yyyy-MM-dd"));
				edLicenceExpiry.setText(CommonUtilities.getStringFromDate(cal.getTime(), "dd/MM/yyyy"));
				calLicenceExpiry.setTime(cal.getTime());
			}
			if (authorizedDrivers.license_issue_date != null) {
				Calendar cal = Calendar.getInstance();
				cal.setTime(CommonUtilities.getDateFromString(authorizedDrivers.license_issue_date, "yyyy-MM-dd"));
				edLicenceIssueDate.setText(CommonUtilities.getStringFromDate(cal.getTime(), "dd/MM/yyyy"));
				calLicenceIssue.setTime(cal.getTime());
				// Same under-two-years rule as the issue-date picker, applied to the saved date.
				if (isIssueDateLessThenTwoYer(CommonUtilities.getStringFromDate(cal.getTime(), "dd/MM/yyyy"))) {
					// setData runs for every flag, so the question is shown only when the licence
					// section is visible.
					if (constLicenceIssueDate.getVisibility() == View.VISIBLE) {
						clIsFirstLicense.setVisibility(View.VISIBLE);
					}
					int checkedRadioButtonId = radioGroupIsFirstLicense.getCheckedRadioButtonId();
					if (checkedRadioButtonId == R.id.radioButtonYes) {
						isFirstLicenseValue = "1";
					} else if (checkedRadioButtonId == R.id.radioButtonNo) {
						isFirstLicenseValue = "0";
					} else isFirstLicenseValue = "";
				} else {
					clIsFirstLicense.setVisibility(View.GONE);
					isFirstLicenseValue = "";
				}
			}
			// Refreshes the card's enabled state now that the licence fields are restored.
			if ("6".equals(flag)) isUpdateBtmEnable();
			if (authorizedDrivers.is_first_license != null) {
				// Checking a radio button fires the group listener, which sets isFirstLicenseValue
				// and re-runs isUpdateBtmEnable; any other stored value hides the question.
				if (authorizedDrivers.is_first_license.equals("1"))
					radioGroupIsFirstLicense.check(R.id.radioButtonYes);
				else if (authorizedDrivers.is_first_license.equals("0"))
					radioGroupIsFirstLicense.check(R.id.radioButtonNo);
				else clIsFirstLicense.setVisibility(View.GONE);
			}
			if (authorizedDrivers.license_number != null) edLicenceNo.setText(authorizedDrivers.license_number);
		}
	}
	
	// Save Button Click Listener
	public void clickOnApply(View v) {
		// Nothing happens while the section's watchers report missing fields.
		if (isEnabled == 1) {
			if (flag.equals("1")) {
				if (TextUtils.isEmpty(edFirstName.getText().toString()))
					CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_firstname));
				else if (TextUtils.isEmpty(edLastName.getText().toString()))
					CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_surname));
				else {
					// Set first name and last name on the saved object
					firstname = edFirstName.getText().toString();
					lastname = edLastName.getText().toString();
					authorizedDrivers.setFirst_name(firstname);
					authorizedDrivers.setLast_name(lastname);
					saveObject();
				}
			} else if (flag.equals("2")) {
				if (TextUtils.isEmpty(edDateOfBirth.getText().toString()))
					CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_dateofbirth));
				else {
					dateOfBirth = edDateOfBirth.getText().toString();
					authorizedDrivers.setDate_of_birth(dateOfBirth);
					saveObject();
				}
			} else if (flag.equals("3")) {
				// Brackets and spaces from the formatter are removed; the cleaned values are left
				// in the phone and pCode fields for CheckPhoneExist.
				phone = edPhone.getText().toString().replace("(", "").replace(")", "").replace(" ", "").trim();
				pCode = tvCountryCode.getText().toString().replace(" ", "").trim();
				if (TextUtils.isEmpty(pCode)) {
					CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_enter_country_code));
				} else if (TextUtils.isEmpty(phone.trim())) {
					CommonUtilities.showSnackbar(snackbar_action, getString(R.string.please_enter_phone_no));
				} else if (phone.trim().length() < getResources().getInteger(R.integer.minLengthPhone)) {
					CommonUtilities.hideSoftKeyboard(AddDriver.this);
					CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_telephone_digit, getResources().getInteger(R.integer.minLengthPhone)));
				} else if (CommonUtilities.isConnectingToInternet(this)) new CheckPhoneExist().execute();
				else {
					CommonUtilities.alertdialog(this, getString(R.string.val_internet));
				}
			} else if (flag.equals("4")) {
				addressLine1 = edAddressLine1.getText().toString();
				addressLine2 = edAddressLine2.getText().toString();
				city = edCity.getText().toString();
				cityOrCounty = edCityOrCounty.getText().toString();
				zipcode = edZipCode.getText().toString();

				if (TextUtils.isEmpty(addressLine1))
					CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_addressline1));
				else if (TextUtils.isEmpty(city))
					CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_city));
				else if (TextUtils.isEmpty(cityOrCounty))
					CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_city_or_county));
				else if (TextUtils.isEmpty(zipcode))
					CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_zipcode));
				else {
					authorizedDrivers.setAddress_line1(addressLine1);
					authorizedDrivers.setAddress_line2(addressLine2);
					authorizedDrivers.setCity(city);
					authorizedDrivers.setState(cityOrCounty);
					authorizedDrivers.setZipcode(zipcode);
					// Country and nationality come from the spinner listeners, not from text
					// fields; if the lists never loaded they are saved as empty strings.
					authorizedDrivers.setCountry(country);
					authorizedDrivers.setCountry_id(country_id);
					authorizedDrivers.setNationality(countryOfNationality);
					authorizedDrivers.setCountry_of_nationality(countryOfNationality_id);
					saveObject();
				}
			} else if (flag.equals("5")) {
				if (TextUtils.isEmpty(edEmail.getText().toString())) {
					CommonUtilities.showSnackbar(snackbar_action, getString(R.string.please_enter_email_address));
				} else if (!CommonUtilities.emailValidator(edEmail.getText().toString())) {
					CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_enter_email));
				} else {
					// Kept for CheckEmail, which reads this field in the background.
					email = edEmail.getText().toString();
					if (CommonUtilities.isConnectingToInternet(this)) {
						new CheckEmail().execute();
					} else {
						CommonUtilities.alertdialog(this, getString(R.string.val_internet));
					}
				}
			} else if ("6".equals(flag)) {
				if (edLicenceNo.getText().toString().trim().isEmpty()) {
					CommonUtilities.showSnackbar(v, "Please enter " + getString(R.string.txt_licence_number));
					edLicenceNo.requestFocus();
				} else if (edLicenceExpiry.getText().toString().trim().isEmpty())
					CommonUtilities.showSnackbar(v, "Please select " + getString(R.string.txt_licence_expiry));
				else if (edLicenceIssueDate.getText().toString().trim().isEmpty())
					CommonUtilities.showSnackbar(v, "Please select " + getString(R.string.txt_issue_Date));
				else {
					authorizedDrivers.license_number = edLicenceNo.getText().toString().trim();
					// Dates go into the record as yyyy-MM-dd, the same format setData parses.
					authorizedDrivers.license_expiry = CommonUtilities.getStringFromDate(calLicenceExpiry.getTime(), "yyyy-MM-dd");
					authorizedDrivers.license_issue_date = CommonUtilities.getStringFromDate(calLicenceIssue.getTime(), "yyyy-MM-dd");
					// "" when the question was hidden or left unanswered.
					authorizedDrivers.is_first_license = isFirstLicenseValue;
					saveObject();
				}
			}
		}
	}
	
	/**
	 * Works apart from isEnabled: it sets enabled state and alpha on the card, and it treats a
	 * visible first-licence question with no answer as incomplete.
	 */
	private void isUpdateBtmEnable() {
		if (edLicenceNo.getText().toString().trim().isEmpty() ||
				    edLicenceExpiry.getText().toString().trim().isEmpty() ||
				    edLicenceIssueDate.getText().toString().trim().isEmpty() ||
				    (clIsFirstLicense.getVisibility() == View.VISIBLE && isFirstLicenseValue.isEmpty())) {
			btnBirthdateChange.setEnabled(false);
			btnBirthdateChange.setAlpha(0.5F);
		} else {
			btnBirthdateChange.setEnabled(true);
			btnBirthdateChange.setAlpha(1F);
		}
	}
	
	/* save object */
	private void saveObject() {
		// save object
		CommonUtilities.setPreference(AddDriver.this, "save_driver", gson.toJson(authorizedDrivers));
		// finish activity
		finish();
	}
	
	// Restrict the characters and length allowed in the input fields
	private void set_Fonts() {
		// Each call limits one field to 20 characters for names or 50 for address lines; digits
		// are excluded only from the name fields.
		CommonUtilities.RemoveCharacter(edFirstName, ",+[]&~#^|$%*!@/()-_\":;?{}=\u00d7\u00f7{}\u20ac\u00a3\u00a5?`0123456789<>. ", 20);
		CommonUtilities.RemoveCharacter(edLastName, ",+[]&~#^|$%*!@/()-_\":;?{}=\u00d7\u00f7{}\u20ac\u00a3\u00a5?`0123456789<>. ", 20);
		CommonUtilities.RemoveCharacter(edAddressLine1, ",+[]&~#^|$%*!@/()-_\":;?{}=\u00d7\u00f7{}\u20ac\u00a3\u00a5?~`<>.", 50);
		CommonUtilities.RemoveCharacter(edAddressLine2, ",+[]&~#^|$%*!@/()-_\":;?{}=\u00d7\u00f7{}\u20ac\u00a3\u00a5?~`<>.", 50);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Keyboard is hidden before the picker opens so it does not cover the dialog.
		if (id == R.id.edDateOfBirth) {
			CommonUtilities.hideSoftKeyboard(AddDriver.this);
			datepicker();
		} else if (id == R.id.ivCountryCode || id == R.id.tvCountryCode) {
			bottomDialog();
		}
	}
	
	// Pop up Date Picker
	public void datepicker() {
		final Calendar c = Calendar.getInstance();
		// Limits on either side of the current year: 100 years ahead and 100 years back.
		int maxYear1 = c.get(Calendar.YEAR) + 100;
		int minYear1 = c.get(Calendar.YEAR) - 100;
		// These fields are assigned here but not read anywhere in this class.
		maxMonth = mMonth;
		maxDay = mDay;
		minYear = mYear - 21;
		minMonth = mMonth;
		minDay = mDay;
		DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				// Too young: the year is after (current year − 21), or it equals that year with a
				// later month, or a later day in the same month, than mCMonth and mCDay. The
				// alert's OK reopens the picker.
				if (year > c.get(Calendar.YEAR) - 21 || (month > mCMonth && year == c.get(Calendar.YEAR) - 21) || (day > mCDay && year == c.get(Calendar.YEAR) - 21 && month == mCMonth)) {
					AlertDialog.Builder builder = new AlertDialog.Builder(AddDriver.this);
					builder.setTitle(R.string.app_name);
					builder.setIcon(R.mipmap.app_icon);
					builder.setMessage(getString(R.string.val_18plus_dateofbirth));
					builder.setCancelable(true);
					builder.setPositiveButton(getString(R.string.ok_capital),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();
									// Reopening from the alert lets the user choose again right
									// away.
									datepicker();
								}
							});
					AlertDialog alertDialog = builder.create();
					if (!isFinishing()) alertDialog.show();
					CommonUtilities.hideSoftKeyboard(AddDriver.this);
				} else if (year > maxYear1 || (month > mCMonth && year == maxYear1) || (day > mCDay && year == maxYear1 && month == mCMonth)) {
					CommonUtilities.showSnackbar(AddDriver.this.view, getString(R.string.your_age_must_be_less_than_100_years));
					CommonUtilities.hideSoftKeyboard(AddDriver.this);
				} else if (year < minYear1 || (month < mCMonth && year == minYear1) || (day < mCDay && year == minYear1 && month == mCMonth)) {
					CommonUtilities.showSnackbar(AddDriver.this.view, getString(R.string.your_age_must_be_greater_than_100_years));
					CommonUtilities.hideSoftKeyboard(AddDriver.this);
				} else {
					c.set(year, month, day);
					// Month is zero-padded but day is not; for example day 5 with month index 2
					// becomes "5/03/" followed by the year.
					if ((String.valueOf(month + 1).length()) < 2) {
						edDateOfBirth.setText(String.valueOf(day) + "/" + "0" + String.valueOf(month + 1) + "/" + String.valueOf(year));
					} else {
						edDateOfBirth.setText(String.valueOf(day) + "/" + String.valueOf(month + 1) + "/" + String.valueOf(year));
					}
				}
			}
		}, mCYear, mCMonth, mCDay) {
		};
		if (!isFinishing()) {
			datePickerDialog.show();
		}
	}
	
	/* method called on create option menu */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		// The shared menu is inflated so the bar is set up, but its group 0 items are hidden on
		// this screen.
		menu.setGroupVisible(0, false);
		return true;
	}
	
	/* Select option menu */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The toolbar arrow acts like the back button.
			case android.R.id.home:
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/* Called when press hardware back button */
	@Override
	public void onBackPressed() {
		// Leaving by back saves nothing; only saveObject writes the record.
		super.onBackPressed();
		finish();
	}
	
	/**
	 * Load countries from the cached preference, or fetch them when not cached
	 */
	private void getCountry() {
		// Uses the cached response when present; otherwise it fetches from the server, and that
		// call fills the cache for later.
		String resString = CommonUtilities.getSecurity_Preference(AddDriver.this, CommonUtilities.key_all_countries);
		if (!TextUtils.isEmpty(resString)) {
			CountryResponse countryResponse = new Gson().fromJson(resString, CountryResponse.class);
			if (countryResponse != null) {
				if (countryResponse.response != null) {
					if (countryResponse.response.countries_info != null) {
						// The list is cleared and refilled in place, so the same list object stays
						// shared with any code-picker adapter built from it.
						countriesInfoArrayList.clear();
						countriesInfoArrayList.addAll(countryResponse.response.countries_info);
					}
				}
			}
		} else {
			getAllCountries();
		}
	}

	/**
	 * Call Get All Countries Api Method
	 */
	private void getAllCountries() {
		Map<String, String> params = new HashMap<>();
		// Sends the "countries" request with no parameters; errors are ignored, so the list just
		// stays as it was.
		ServerCall.getResponse(AddDriver.this, "countries", params, true, new ServerCall.VolleyCallback() {
			@Override
			public void onSuccess(String result) {
				if (result != null) {
					CountryResponse countryResponse = new Gson().fromJson(result, CountryResponse.class);
					// Only a "Success" status is cached and used; other responses leave both the
					// cache and the list unchanged.
					if (countryResponse != null && countryResponse.response != null && "Success".equals(countryResponse.response.status)) {
						CommonUtilities.setSecurity_Preference(AddDriver.this, CommonUtilities.key_all_countries, result);
						if (countryResponse.response != null) {
							if (countryResponse.response.countries_info != null) {
								countriesInfoArrayList.clear();
								countriesInfoArrayList.addAll(countryResponse.response.countries_info);
							}
						}
					}
				}
			}

			@Override
			public void onError(String error) {
			}
		});
	}
	/**
	 * Bottom sheet that lists countriesInfoArrayList with a search box; picking an entry writes
	 * its phone code into tvCountryCode, which fires that view's watcher.
	 */
	private void bottomDialog() {
		final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDilogTheme);
		View bottomSheet = LayoutInflater.from(this).inflate(R.layout.dialog_bottomsheet_country_code, findViewById(R.id.bottom_sheet));
		AppCompatImageView imgCross = bottomSheet.findViewById(R.id.imgCross);
		imgCross.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bottomSheetDialog.cancel();
			}
		});
		final TextInputEditText edtSearchCountry = bottomSheet.findViewById(R.id.edtSearchCountry);
		edtSearchCountry.setText("");
		RecyclerView recyclerviewCountryCode = bottomSheet.findViewById(R.id.recyclerviewCountryCode);
		recyclerviewCountryCode.setLayoutManager(new LinearLayoutManager(this));
		final AdapterCountryCode adapterCountryCode = new AdapterCountryCode(countriesInfoArrayList, this, new AdapterCountryCode.OnCountryClickListener() {
			@Override
			public void onCountryClick(int pos) {
				// pos indexes countriesInfoArrayList directly.
				tvCountryCode.setText(countriesInfoArrayList.get(pos).getP_code());
				edtSearchCountry.requestFocus();
				bottomSheetDialog.dismiss();
				// Reloads the list from the cache after the sheet closes.
				getCountry();
			}
		});
		recyclerviewCountryCode.setAdapter(adapterCountryCode);
		edtSearchCountry.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Filtering runs on both onTextChanged and afterTextChanged with the same text.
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
		bottomSheetDialog.setContentView(bottomSheet);
		bottomSheetDialog.show();
	}
	/* AsyncTask to Get Country */
	private class GetCountry extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			if (!isFinishing()) dialog.show();
		}
		
		@Override
		protected String doInBackground(String... params) {
			ServerAccess access = new ServerAccess();
			countries = access.GetCountry(AddDriver.this);
			
			// "true" only for a non-null response whose status is "Success"; onPostExecute
			// branches on this string.
			if (countries != null && countries.response.status.equals("Success"))
				return "true";
			else
				return "false";
		}
		
		@Override
		protected void onPostExecute(String result) {
			try {
				// Dismissal is wrapped so that a dialog whose window is already gone does not stop
				// the result handling below.
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (result.equals("true")) {
				String countryname = "";
				// Appends to countrylist without clearing it, keeping the names in server order so
				// positions match countries_info.
				for (int i = 0; i < countries.response.getCountries_info().size(); i++) {
					countryname = countries.response.getCountries_info().get(i).country_name;
					countrylist.add(countryname);
				}
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(AddDriver.this, R.layout.customspinner, countrylist);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				// Setting the adapter and then the selection fires the spinner listener, which
				// fills country and country_id.
				spnCounty.setAdapter(adapter);
				if (authorizedDrivers.getCountry() != null) {
					for (int i = 0; i < countrylist.size(); i++) {
						// The saved country is matched by name ignoring case; with no saved
						// country, "Ireland" is chosen if listed.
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
				if (!isBusinessCustomer) {
					// The nationality spinner shows the names from countrylist, while mCountryList
					// holds the matching entries at the same indexes so the selection can be
					// matched by id.
					mCountryList.addAll(countries.response.getCountries_info());
					ArrayAdapter<String> adapterNationality = new ArrayAdapter<>(AddDriver.this, R.layout.customspinner, countrylist);
					adapterNationality.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spnCountryOfNationality.setAdapter(adapterNationality);
					if (authorizedDrivers.getCountry_of_nationality() != null) {
						for (int i = 0; i < mCountryList.size(); i++) {
							// Unlike the address country, nationality is matched by country id.
							if (authorizedDrivers.getCountry_of_nationality() != null && mCountryList.get(i).getCountry_id().equals(authorizedDrivers.getCountry_of_nationality())) {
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
				// A response that came back without "Success" gives a toast, while no response at
				// all gives the connection alert.
				if (countries != null)
					CommonUtilities.ShowToast(AddDriver.this, "No Country available");
				else {
					if (!isFinishing()) CommonUtilities.conncetionAlert(AddDriver.this, getString(R.string.val_something));
				}
			}
		}
	}
	/**
	 * Checks the phone number and code with the server for the current customer before saving them
	 * to the record.
	 */
	private class CheckPhoneExist extends AsyncTask<String, Void, String> {
		/**
		 * Server response, kept so onPostExecute can show its message on failure.
		 */
		ResponseModel model;
		@Override
		protected void onPreExecute() {
			if (!isFinishing()) dialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
			ServerAccess access = new ServerAccess();
			model = access.checkPhoneExists(AddDriver.this,
				    CommonUtilities.getPreference(AddDriver.this, "customer_id"),
				    phone,pCode);
			if (model != null && model.response.status.equals("Success")) {
				return "true";
			} else {
				return "false";
			}
		}
		@Override
		protected void onPostExecute(String result) {
			try {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// On "Success" the cleaned number and code go into the record and the screen closes;
			// otherwise the server's message is shown if there is one, else a generic alert.
			if (result.equals("true")) {
				authorizedDrivers.setPhone(phone);
				authorizedDrivers.p_code = pCode;
				saveObject();
			} else {
				if (model != null && model.response != null && model.response.msg != null) {
					CommonUtilities.ShowToast(AddDriver.this, model.response.msg);
				} else {
					if (!isFinishing())
						CommonUtilities.conncetionAlert(AddDriver.this, getString(R.string.val_something));
				}
			}
		}
	}
	/**
	 * Checks the entered email with the server before saving it; the failure handling matches
	 * CheckPhoneExist.
	 */
	private class CheckEmail extends AsyncTask<String, Void, String> {
		ResponseModel model;
		@Override
		protected void onPreExecute() {
			if (!isFinishing()) dialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
			ServerAccess access = new ServerAccess();
			// Sends the email captured in clickOnApply.
			model = access.checkEmailExists(AddDriver.this, email);
			if (model != null && model.response.status.equals("Success")) {
				return "true";
			} else {
				return "false";
			}
		}
		@Override
		protected void onPostExecute(String result) {
			try {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (result.equals("true")) {
				// Saves the field's current text, the same value that was checked unless it was
				// edited during the request.
				authorizedDrivers.setEmail(edEmail.getText().toString());
				saveObject();
			} else {
				if (model != null && model.response != null && model.response.msg != null) {
					CommonUtilities.ShowToast(AddDriver.this, model.response.msg);
				} else {
					if (!isFinishing())
						CommonUtilities.conncetionAlert(AddDriver.this, getString(R.string.val_something));
				}
			}
		}
	}
}
