/*
 * Lets the signed-in customer change their phone number and country dialling code. onCreate reads
 * the cached customer record from the "customer_detail" preference, prefills both fields and
 * attaches text watchers. The watchers reformat the number and enable the submit card only while a
 * validated number and code are present. The code is picked from a bottom sheet backed by a
 * country list, which comes from a secure preference cache or, when that cache is empty, from the
 * "countries" endpoint. Submitting runs checkValidation, which fills phoneNumber and pCode;
 * UpdateData then sends them and, on success, writes them back into the cached customer record and
 * closes the screen.
 */
package com.DaldeRen.myprofile;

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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.R;
import com.DaldeRen.adapter.AdapterCountryCode;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.model.CountryResponse;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.serverAccess.ServerAccess;
import com.DaldeRen.serverAccess.ServerCall;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/*This activity is work for change phone number*/
public class PhoneChange extends AppCompatActivity implements View.OnClickListener {
    EditText edPhone;
    TextView phone_toolbar_title, inputPhone;
    CardView btnPhoneChange;
    LinearLayout snackbar_action;
    PhoneChange act;
    Dialog dialog;
    /**
     * Digits-only number and space-free code captured by checkValidation. UpdateData reads them on
     * its background thread, so they must be set before the task is executed.
     */
    String phoneNumber = "", pCode = "";
    /**
     * Customer record parsed from the "customer_detail" JSON preference; replaced by a fresh parse
     * after a successful update.
     */
    LoginRespose loginRespose;
    private TextView tvCountryCode;
    private ImageView ivCountryCode;
    Gson gson;
    /**
     * Country list shared with the bottom-sheet adapter. getCountry and getAllCountries refill it
     * in place with clear then addAll, so the same list object stays attached to any adapter built
     * from it.
     */
    private ArrayList<CountryResponse.response.countries_info> countriesInfoArrayList = new ArrayList<>();

    /*activity for phone change*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_number_change);
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarphone);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        act = this;
        dialog = new Dialog(act);
        loginRespose = new LoginRespose();
        /*Create Object of Gson*/
        gson = new Gson();
        String lResponse = CommonUtilities.getPreference(act, "customer_detail");
        // The whole screen depends on this parsed record: its phone and p_code fields prefill the
        // inputs at the end of onCreate.
        loginRespose = gson.fromJson(lResponse, LoginRespose.class);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        edPhone = (EditText) findViewById(R.id.edPhone);
        tvCountryCode = (TextView) findViewById(R.id.tvCountryCode);
        tvCountryCode.setOnClickListener(this);
        ivCountryCode = (ImageView) findViewById(R.id.ivCountryCode);
        ivCountryCode.setOnClickListener(this);
        phone_toolbar_title = (TextView) findViewById(R.id.phone_toolbar_title);
        inputPhone = (TextView) findViewById(R.id.inputPhone);
        btnPhoneChange = (CardView) findViewById(R.id.btnPhoneChange);
        snackbar_action = (LinearLayout) findViewById(R.id.snackbar_action3);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(R.mipmap.ic_back_arrow);
        }
        btnPhoneChange.setOnClickListener(this);
        // The submit card starts half transparent and disabled; only the watchers below switch it
        // on.
        btnPhoneChange.setAlpha((float) 0.5);
        btnPhoneChange.setEnabled(false);
        // Loads the countries before the picker can be opened, either from cache or with a network
        // request.
        getCountry();

        // Re-evaluates the submit card whenever the code text changes. Choosing a code in the
        // bottom sheet can therefore enable or disable submission without touching the number.
        tvCountryCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Requires a non-empty code and at least minLengthPhone digits once parentheses
                // and spaces are stripped (length greater than min - 1). A non-empty result from
                // checkPhoneValidationWithCountryCode then enables the card at full opacity;
                // anything else disables it at half opacity.
                if (s.length() > 0 && !TextUtils.isEmpty(edPhone.getText().toString().trim()) && (edPhone.getText().toString().trim()).replace("(", "").replace(")", "").replace(" ", "").length() > (getResources().getInteger(R.integer.minLengthPhone) - 1)) {
                    if (!TextUtils.isEmpty(CommonUtilities.checkPhoneValidationWithCountryCode(edPhone, edPhone.getText().toString().replace("(", "").replace(")", "").replace(" ", "").trim(), tvCountryCode.getText().toString().replace(" ", "").trim()))) {
                        btnPhoneChange.setAlpha((float) 1.0);
                        btnPhoneChange.setEnabled(true);
                    } else {
                        btnPhoneChange.setAlpha((float) 0.5);
                        btnPhoneChange.setEnabled(false);
                    }
                } else {
                    btnPhoneChange.setAlpha((float) 0.5);
                    btnPhoneChange.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        /*Add text watcher to phone number edit text*/
        edPhone.addTextChangedListener(new PhoneNumberFormattingTextWatcher() {
            // backspacingFlag marks a deletion, editedFlag marks text being replaced by this
            // watcher itself, and cursorComplement holds how many characters sat after the cursor.
            boolean backspacingFlag = false;
            boolean editedFlag = false;
            int cursorComplement;


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

                // Measured before the edit so the cursor can be put back the same distance from
                // the end after reformatting. For example, length 8 with the cursor at 8 gives 0,
                // which keeps the cursor at the end.
                cursorComplement = s.length() - edPhone.getSelectionStart();
                // we've just detected backspacing
                if (count > after) {
                    backspacingFlag = true;
                } else {
                    backspacingFlag = false;
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Same rule as the code watcher, except that the number is measured from s and the
                // code is only checked for being non-empty.
                if (s.length() > 0 && !TextUtils.isEmpty(tvCountryCode.getText().toString().trim()) && (s.toString().trim()).replace("(", "").replace(")", "").replace(" ", "").length() > (getResources().getInteger(R.integer.minLengthPhone) - 1)) {
                    if (!TextUtils.isEmpty(CommonUtilities.checkPhoneValidationWithCountryCode(edPhone, edPhone.getText().toString().replace("(", "").replace(")", "").replace(" ", "").trim(), tvCountryCode.getText().toString().replace(" ", "").trim()))) {
                        btnPhoneChange.setAlpha((float) 1.0);
                        btnPhoneChange.setEnabled(true);
                    } else {
                        btnPhoneChange.setAlpha((float) 0.5);
                        btnPhoneChange.setEnabled(false);
                    }
                } else {
                    btnPhoneChange.setAlpha((float) 0.5);
                    btnPhoneChange.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputed = s.toString();
                // Keeps digits only, so brackets and spaces from earlier formatting never count
                // toward the group lengths.
                String numberEnteredRaw = inputed.replaceAll("[^\\d]", "");

                // setText below fires this watcher again from inside this call. Because editedFlag
                // is set, that nested call skips formatting and only resets the flag, which stops
                // the reformat from recursing.
                if (!editedFlag) {
                    // Branches are tried longest first: 13 or more digits give five groups, 9 or
                    // more give four, 5 or more give three and 2 or more give two. The last group
                    // takes whatever digits remain.
                    if (numberEnteredRaw.length() >= 13 && !backspacingFlag) {
                        editedFlag = true;
                        String one = numberEnteredRaw.substring(0, 2);
                        String two = numberEnteredRaw.substring(2, 5);
                        String three = numberEnteredRaw.substring(5, 9);
                        String four = numberEnteredRaw.substring(9, 13);
                        String five = numberEnteredRaw.substring(13);
                        // Example: "12345678901234" becomes "(12) 345 6789 0123 4".
                        String telephone = "(" + one + ") " + two + " " + three + " " + four + " " + five;
                        edPhone.setText(telephone);
                        // Puts the cursor back at the same distance from the end of the text as
                        // before the edit.
                        edPhone.setSelection(edPhone.getText().length() - cursorComplement);
                    } else if (numberEnteredRaw.length() >= 9 && !backspacingFlag) {
                        editedFlag = true;
                        String one = numberEnteredRaw.substring(0, 2);
                        String two = numberEnteredRaw.substring(2, 5);
                        String three = numberEnteredRaw.substring(5, 9);
                        String four = numberEnteredRaw.substring(9);
                        String telephone = "(" + one + ") " + two + " " + three + " " + four;
                        edPhone.setText(telephone);
                        edPhone.setSelection(edPhone.getText().length() - cursorComplement);
                    } else if (numberEnteredRaw.length() >= 5 && !backspacingFlag) {
                        editedFlag = true;
                        String one = numberEnteredRaw.substring(0, 2);
                        String two = numberEnteredRaw.substring(2, 5);
                        String three = numberEnteredRaw.substring(5);
                        // Example: "5551234" becomes "(55) 512 34".
                        String telephone = "(" + one + ") " + two + " " + three;
                        edPhone.setText(telephone);
                        edPhone.setSelection(edPhone.getText().length() - cursorComplement);

                    } else if (numberEnteredRaw.length() >= 2 && !backspacingFlag) {
                        editedFlag = true;
                        String one = numberEnteredRaw.substring(0, 2);
                        String two = numberEnteredRaw.substring(2);
                        String telephone = "(" + one + ") " + two;
                        edPhone.setText(telephone);
                        edPhone.setSelection(edPhone.getText().length() - cursorComplement);
                    }
                } else {
                    editedFlag = false;
                }
            }
        });
        // The prefill runs after both watchers are attached, so the stored values are formatted
        // and the submit card state is evaluated as if they had been typed.
        if (!TextUtils.isEmpty(loginRespose.response.getUser_info().phone)) {
            edPhone.setText(loginRespose.response.getUser_info().phone);
        }
        if (!TextUtils.isEmpty(loginRespose.response.getUser_info().p_code)) {
            tvCountryCode.setText(loginRespose.response.getUser_info().p_code);
        }
    }

    /*get country code and all other*/
    private void getCountry() {
        // Uses the cached countries JSON when it is non-empty; only an empty cache triggers a
        // network fetch. A cached payload without countries_info leaves the list unchanged.
        String countryDataStr = CommonUtilities.getSecurity_Preference(PhoneChange.this, CommonUtilities.key_all_countries);
        if (!TextUtils.isEmpty(countryDataStr)) {
            CountryResponse countryResponse = new Gson().fromJson(countryDataStr, CountryResponse.class);
            if (countryResponse != null && countryResponse.response != null && countryResponse.response.countries_info != null) {
                countriesInfoArrayList.clear();
                countriesInfoArrayList.addAll(countryResponse.response.countries_info);
            }
        } else {
            getAllCountries();
        }
    }

    /*all country */
    private void getAllCountries() {
        HashMap<String, String> params = new HashMap<>();
        String url = "countries";
        // The response is cached and copied into the list only when the parsed status is
        // "Success". Errors, null bodies and any other status leave both the cache and the list as
        // they were, so the picker can open with an empty list.
        ServerCall.getResponse(PhoneChange.this, url, params, true, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String str) {
                if (str != null) {
                    CountryResponse countryResponse = new Gson().fromJson(str, CountryResponse.class);
                    if (countryResponse != null && countryResponse.response != null && "Success".equals(countryResponse.response.status)) {
                        CommonUtilities.setSecurity_Preference(PhoneChange.this, CommonUtilities.key_all_countries, str);
                        if (countryResponse != null && countryResponse.response != null && countryResponse.response.countries_info != null) {
                            countriesInfoArrayList.clear();
                            countriesInfoArrayList.addAll(countryResponse.response.countries_info);
                        }
                    }
                }
            }

            @Override
            public void onError(String str) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Hides the items of menu group 0 while still returning true so the menu is created.
        menu.setGroupVisible(0, false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here; the Home/Up button goes back.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Up navigation goes through onBackPressed, so both ways of leaving the screen take
            // the same path.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /*back button*/
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    /*Set validation for phone number*/
    public void checkValidation() {
        // Strips the formatting added by the phone watcher; for example "(55) 512 34" becomes
        // "5551234".
        phoneNumber = edPhone.getText().toString().replace("(", "").replace(")", "").replace(" ", "").trim();

        pCode = tvCountryCode.getText().toString().replace(" ", "").trim();

        // Checks run in this order and only the first failure is reported: missing code, missing
        // number, too few digits, then no connectivity. UpdateData starts only when all of them
        // pass.
        if (TextUtils.isEmpty(pCode)) {
            CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_enter_country_code));
        } else if (TextUtils.isEmpty(phoneNumber)) {
            CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_phone));
        } else if (phoneNumber.length() < getResources().getInteger(R.integer.minLengthPhone)) {
            CommonUtilities.hideSoftKeyboard(act);
            CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_telephone_digit, getResources().getInteger(R.integer.minLengthPhone)));
        } else if (CommonUtilities.isConnectingToInternet(act)) {
            new UpdateData().execute();

        } else {
            CommonUtilities.alertdialog(act, getString(R.string.val_internet));
        }
    }

    /*Click listener*/
    @Override
    public void onClick(View v) {
        // The country icon and the code text both open the picker; the submit card runs
        // validation.
        switch (v.getId()) {
            case R.id.btnPhoneChange:
                checkValidation();
                break;
            case R.id.ivCountryCode:
            case R.id.tvCountryCode:
                bottomDialog();
                break;
        }
    }

    /*This method for show bottomsheet for selectr country code*/
    private void bottomDialog() {
        // A new sheet, adapter and search watcher are built on every open, and the search field is
        // cleared, so each opening starts unfiltered.
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(PhoneChange.this, R.style.BottomSheetDilogTheme);
        View bottomSheetView = LayoutInflater.from(PhoneChange.this).inflate(R.layout.dialog_bottomsheet_country_code, (ViewGroup) findViewById(R.id.bottom_sheet));
        //find imgView by id
        AppCompatImageView imgCross = bottomSheetView.findViewById(R.id.imgCross);
        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.cancel();
            }
        });
        final TextInputEditText editSearchCountry = bottomSheetView.findViewById(R.id.edtSearchCountry);
        editSearchCountry.setText("");
        RecyclerView recyclerview = bottomSheetView.findViewById(R.id.recyclerviewCountryCode);
        recyclerview.setLayoutManager(new LinearLayoutManager(PhoneChange.this));
        // The adapter receives the shared country list. A tap writes the p_code at that position
        // into tvCountryCode, which fires the code watcher and re-checks the submit card.
        final AdapterCountryCode adapterCountryCode = new AdapterCountryCode(countriesInfoArrayList, PhoneChange.this, new AdapterCountryCode.OnCountryClickListener() {
            @Override
            public void onCountryClick(int pos) {
                tvCountryCode.setText(countriesInfoArrayList.get(pos).getP_code());

                editSearchCountry.requestFocus();
                bottomSheetDialog.dismiss();
                // Reloads the country list after each selection, from cache or by refetching when
                // the cache is empty.
                getCountry();
            }
        });
        recyclerview.setAdapter(adapterCountryCode);
        // Filters the adapter by the current search text on each change.
        editSearchCountry.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                adapterCountryCode.filter(editable.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                String text = s.toString();
                adapterCountryCode.filter(text);

            }
        });

        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();

    }

    /*Update phone class*/
    public class UpdateData extends AsyncTask<String, Void, String> {
        LoginRespose model;
        /**
         * Read when the task object is constructed in checkValidation, on the UI thread and before
         * execute.
         */
        String customer_id = CommonUtilities.getPreference(act, "customer_id");

        @Override
        protected void onPreExecute() {
            // The progress dialog is only shown while the activity is not finishing.
            if (!act.isFinishing()) {
                dialog.show();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // Parallel name and value arrays matched by index; flag is sent as the fixed value
            // "3".
            String[] name = {"customer_id", "flag", "phone", "p_code"};
            String[] values = {customer_id, "3", phoneNumber, pCode};
            model = new ServerAccess().GetUpdateDetailsPhone(PhoneChange.this, name, values);
            // Counts as success only when the model is non-null and its response status is exactly
            // "Success".
            if (model != null && model.response.status.equals("Success")) {
                return "true";
            }
            return "false";
        }

        @Override
        protected void onPostExecute(String result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (result.equals("true")) {
                /*Create json and store the value in prefrence*/
                String lResponse = CommonUtilities.getPreference(act, "customer_detail");
                loginRespose = gson.fromJson(lResponse, LoginRespose.class);
                loginRespose.response.getUser_info().phone = phoneNumber;
                loginRespose.response.getUser_info().p_code = pCode;
                String json = new Gson().toJson(loginRespose);
                /*set value in prefrence*/
                CommonUtilities.setPreference(act, "customer_detail", json);
                /*set value in phone editbox */
                edPhone.setText(loginRespose.response.getUser_info().getPhone());
                tvCountryCode.setText(loginRespose.response.getUser_info().p_code);
                // Shows the server's message, then closes the screen.
                CommonUtilities.ShowToast(getApplicationContext(), model.getResponse().getMsg());
                finish();

            } else {
                // On failure the server message is shown when a reply was parsed. Otherwise a
                // generic alert appears, unless the activity is already finishing.
                if (model != null) {
                    CommonUtilities.ShowToast(getApplicationContext(), model.getResponse().getMsg());
                } else {
                    if (!isFinishing()) {
                        CommonUtilities.conncetionAlert(PhoneChange.this, getString(R.string.val_something));
                    }
                }
            }

        }

    }
}
