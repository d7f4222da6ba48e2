/*
 * Collects a country code and phone number for the two-factor login step and asks the server to
 * send an OTP to it. On create, the screen prefills both fields from a stored customer JSON,
 * choosing the preference key from the "from" extra. It loads the country list from a cached
 * preference or from the "countries" endpoint for the bottom-sheet picker. Text watchers on both
 * fields enable Send only while the number passes validation. Send runs checkValidation, then
 * callSendOtp, which opens the OTP verification screen for a result; an OK result is passed back
 * and this screen closes.
 */
package com.DaldeRen.New;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.R;
import com.DaldeRen.adapter.AdapterCountryCode;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.model.CountryResponse;
import com.DaldeRen.model.LoginResposeAuthInfo;
import com.DaldeRen.model.SendOtpResponse;
import com.DaldeRen.serverAccess.ServerCall;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Listens to its own clicks; onClick dispatches on view id to go back, send the OTP or open the
 * country picker.
 */
public class LogInPhoneNumberSetupActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent extra key that carries the flag chosen by getStartIntent and read in onCreate.
     */
    private static final String EXTRA_FROM = "from";

    private LinearLayout snackbar_action;
    private ImageView ivBackBtn, ivCountryCode;
    private EditText edPhone;
    private TextView tvCountryCode, btnSend;

    /**
     * Defaults to 1 and is replaced in onCreate by the intent extra, which also defaults to 1 when
     * absent.
     */
    private int flag = 1;
    /**
     * Parsed once in onCreate; callSendOtp needs its auth_info for customer_id and the
     * is_mobile_number_valid switch and refuses to run while it is null.
     */
    private LoginResposeAuthInfo loginResposeAuthInfo;
    /**
     * Backing list for the country picker, refilled in place by getCountry and by the network
     * callback in getAllCountries.
     */
    private ArrayList<CountryResponse.response.countries_info> countriesInfoArrayList = new ArrayList<>();

    /**
     * Flag 1 makes onCreate read the "customer_detail_temp" preference; any other value reads
     * "customer_detail".
     */
    public static Intent getStartIntent(Activity activity, int flag) {
        return new Intent(activity, LogInPhoneNumberSetupActivity.class)
                .putExtra(EXTRA_FROM, flag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView runs before the prefill below, so the watchers are attached when setText fires
        // and the Send button state is recomputed for the prefilled number.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_phone_number_2fa);
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));

        initView();

        try {
            flag = getIntent().getIntExtra(EXTRA_FROM, 1);
            Gson gson = new Gson();
            // For example, flag 2 reads "customer_detail"; a missing extra gives 1 and reads
            // "customer_detail_temp".
            String customerInfo = CommonUtilities.getPreference(this, (flag == 1) ? "customer_detail_temp" : "customer_detail");
            loginResposeAuthInfo = gson.fromJson(customerInfo, LoginResposeAuthInfo.class);

            // Each level is null-checked because the preference may be absent or may parse to a
            // partial object.
            if (loginResposeAuthInfo != null
                    && loginResposeAuthInfo.response != null
                    && loginResposeAuthInfo.response.auth_info != null) {

                // Empty stored values leave the layout's current text in place rather than
                // clearing it.
                if (!TextUtils.isEmpty(loginResposeAuthInfo.response.auth_info.p_code))
                    tvCountryCode.setText(loginResposeAuthInfo.response.auth_info.p_code);

                if (!TextUtils.isEmpty(loginResposeAuthInfo.response.auth_info.phone))
                    edPhone.setText(loginResposeAuthInfo.response.auth_info.phone);
            }
        } catch (JsonSyntaxException e) {
            // Malformed JSON is only logged; the screen stays open with empty fields and a null
            // loginResposeAuthInfo.
            e.printStackTrace();
            CommonUtilities.writeLogs(this, "LogInPhoneNumberSetupActivity : JsonSyntaxException : " + e);
        }
    }

    /**
     * Binds views, wires listeners, loads countries, installs the two validating watchers and logs
     * the screen view to analytics.
     */
    private void initView() {
        snackbar_action = findViewById(R.id.snackbarAction);

        ivBackBtn = findViewById(R.id.ivBackBtn);
        ivCountryCode = findViewById(R.id.ivCountryCode);

        edPhone = findViewById(R.id.edPhone);

        btnSend = findViewById(R.id.btnSend);
        tvCountryCode = findViewById(R.id.tvCountryCode);

        ivBackBtn.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        ivCountryCode.setOnClickListener(this);
        tvCountryCode.setOnClickListener(this);

        // Send starts disabled and half transparent; only the watchers below enable it.
        btnSend.setAlpha(0.5f);
        btnSend.setEnabled(false);

        // Runs before any picker can open so the list is filled from cache, or a fetch is started,
        // early.
        getCountry();

        // Changing the country code revalidates the whole number, since the check depends on both
        // fields.
        tvCountryCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The phone is stripped of "(", ")" and spaces before counting; "> min - 1" means
                // at least minLengthPhone digits. With a minimum of 8, "(12) 345 678" becomes
                // "12345678", which has 8 characters and passes this part. The helper must also
                // return a non-empty string.
                if (s.length() > 0 && !TextUtils.isEmpty(edPhone.getText().toString().trim()) &&
                        edPhone.getText().toString().trim().replace("(", "").replace(")", "").replace(" ", "").length() > getResources()
                                .getInteger(R.integer.minLengthPhone) - 1 && 
                        (!TextUtils.isEmpty(CommonUtilities.checkPhoneValidationWithCountryCode(
                                edPhone,
                                edPhone.getText().toString().replace("(", "").replace(")", "").replace(" ", "").trim(),
                                tvCountryCode.getText().toString().replace(" ", "").trim()))
                        )) {
                    btnSend.setAlpha(1f);
                    btnSend.setEnabled(true);
                } else {
                    btnSend.setAlpha(0.5f);
                    btnSend.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // None of these overrides calls super, so the parent class's own formatting never runs;
        // formatting comes only from afterTextChanged below.
        edPhone.addTextChangedListener(new PhoneNumberFormattingTextWatcher() {

            // cursorComplement is the cursor's distance from the end of the text before a change.
            // backspacingFlag marks deletions. editedFlag guards against the re-entrant call
            // caused by setText.
            private int cursorComplement;
            private boolean backspacingFlag = false;
            private boolean editedFlag = false;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Measuring from the end keeps the cursor's offset valid after brackets and spaces
                // are inserted ahead of it.
                cursorComplement = charSequence.length() - edPhone.getSelectionStart();
                // A change that removes more characters than it adds counts as backspacing, and
                // reformatting is then skipped so deleted separators are not put back.
                if (count > after) {
                    backspacingFlag = true;
                } else {
                    backspacingFlag = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The same rule as the country-code watcher, applied to the new text s; Send is
                // enabled only when both fields are filled and valid.
                if (s.length() > 0 && !TextUtils.isEmpty(tvCountryCode.getText().toString().trim()) &&
                        s.toString().trim().replace("(", "").replace(")", "").replace(" ", "").length() > getResources()
                                .getInteger(R.integer.minLengthPhone) - 1 &&
                        (!TextUtils.isEmpty(CommonUtilities.checkPhoneValidationWithCountryCode(
                                edPhone,
                                edPhone.getText().toString().replace("(", "").replace(")", "").replace(" ", "").trim(),
                                tvCountryCode.getText().toString().replace(" ", "").trim()))
                        )) {
                    btnSend.setAlpha(1f);
                    btnSend.setEnabled(true);
                } else {
                    btnSend.setAlpha(0.5f);
                    btnSend.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the digits are kept, so existing brackets and spaces are discarded before
                // reformatting.
                String enteredText = s.toString().replaceAll("[^\\d]", "");

                //Add WhiteSpace and Brackets According to Entered Mobile Number
                if (!editedFlag) {
                    // The branches are checked from the longest threshold down, so the first match
                    // picks the grouping: 13+, 9+, 5+ or 2+ digits. Fewer than 2 digits, or any
                    // deletion, leaves the text as typed.
                    if (enteredText.length() >= 13 && !backspacingFlag) {
                        // Set before setText, because setText re-enters this watcher
                        // synchronously; the nested call sees true, resets it and returns without
                        // formatting again.
                        editedFlag = true;
                        // Example: "12345678901234" becomes "(12) 345 6789 0123 4"; exactly 13
                        // digits leaves a trailing space.
                        String enteredValue = "(" + enteredText.substring(0, 2) + ") " + enteredText.substring(2, 5) + " " + enteredText.substring(5, 9) + " " + enteredText.substring(9, 13)
                                + " " + enteredText.substring(13);
                        edPhone.setText(enteredValue);
                        edPhone.setSelection(edPhone.getText().length() - cursorComplement);

                    } else if (enteredText.length() >= 9 && !backspacingFlag) {
                        editedFlag = true;
                        // Example: "1234567890" becomes "(12) 345 6789 0"; exactly 9 digits gives
                        // "(12) 345 6789 " with a trailing space.
                        String enteredValue = "(" + enteredText.substring(0, 2) + ") " + enteredText.substring(2, 5) + " " + enteredText.substring(5, 9)
                                + " " + enteredText.substring(9);
                        edPhone.setText(enteredValue);
                        // Clamped at 0 so a complement larger than the new text cannot give a
                        // negative selection.
                        edPhone.setSelection(Math.max(edPhone.getText().length() - cursorComplement, 0));

                    } else if (enteredText.length() >= 5 && !backspacingFlag) {
                        editedFlag = true;
                        // Example: "12345678" becomes "(12) 345 678".
                        String enteredValue = "(" + enteredText.substring(0, 2) + ") " + enteredText.substring(2, 5)
                                + " " + enteredText.substring(5);
                        edPhone.setText(enteredValue);
                        edPhone.setSelection(edPhone.getText().length() - cursorComplement);

                    } else if (enteredText.length() >= 2 && !backspacingFlag) {
                        editedFlag = true;
                        // Example: "123" becomes "(12) 3"; exactly 2 digits gives "(12) ".
                        String enteredValue = "(" + enteredText.substring(0, 2) + ") " + enteredText.substring(2);
                        edPhone.setText(enteredValue);
                        edPhone.setSelection(edPhone.getText().length() - cursorComplement);
                    }

                    // This runs in the outer call after any branch, so the cursor always ends at
                    // the end of the text, overriding the position set just above.
                    edPhone.setSelection(edPhone.getText().toString().length());
                } else {
                    // Reached only in the nested call triggered by setText; the reset lets the
                    // next real edit format again.
                    editedFlag = false;
                }
            }
        });

        // Analytics failures are caught and logged so they cannot break screen setup.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("screen_name", "login_2FA_phone_number");
            bundle.putString("screen_class", "/login/2FA-phone-number");
            bundle.putString(CommonUtilities.KEY_CONTENT_GROUP, "login");
            bundle.putString(CommonUtilities.KEY_PREVIOUS_SCREEN_NAME, "login_password_confirm");

            CommonUtilities.trackAppsFirebaseScreenEvent(this, bundle);
        } catch (Exception e) {
            CommonUtilities.writeLogs(this, "LogInPhoneNumberSetupActivity firebaseScreen login_2FA_phone_number event Exception>>> " + e);
        }

    }

    //get countries code
    private void getCountry() {

        // The countries JSON is cached in secure preferences; an empty value means it has not been
        // fetched yet.
        String countries = CommonUtilities.getSecurity_Preference(this, CommonUtilities.key_all_countries);

        if (!TextUtils.isEmpty(countries)) {
            CountryResponse response = new Gson().fromJson(countries, CountryResponse.class);
            // A partial parse leaves the current list untouched instead of clearing it.
            if (response != null && response.response != null && response.response.countries_info != null) {
                countriesInfoArrayList.clear();
                countriesInfoArrayList.addAll(response.response.countries_info);
            }
        } else {
            // The network fetch fills the list asynchronously, so a picker opened before it
            // returns shows whatever the list holds.
            getAllCountries();
        }
    }

    //get all countries
    private void getAllCountries() {
        // Requests the "countries" endpoint with no parameters.
        ServerCall.getResponse(this, "countries", new HashMap<String, String>(), true, new ServerCall.VolleyCallback() {

            @Override
            public void onSuccess(String response) {
                if (response != null) {
                    CountryResponse countryResponse = new Gson().fromJson(response, CountryResponse.class);
                    // Only a "Success" status is cached, so a failed response is not saved and the
                    // next getCountry call fetches again.
                    if (countryResponse.response.status.equals("Success")) {
                        CommonUtilities.setSecurity_Preference(LogInPhoneNumberSetupActivity.this, CommonUtilities.key_all_countries, response);
                        if (countryResponse.response != null && countryResponse.response.countries_info != null) {
                            countriesInfoArrayList.clear();
                            countriesInfoArrayList.addAll(countryResponse.response.countries_info);
                        }
                    }
                }
            }

            @Override
            public void onError(String err) {

            }
        });


    }

    /**
     * Send and the country picker are the only actions with side effects; back simply delegates to
     * onBackPressed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBackBtn:
                onBackPressed();
                break;
            case R.id.btnSend:

                // The connectivity check comes first, so offline users get a dialog and no
                // validation messages.
                if (CommonUtilities.isConnectingToInternet(LogInPhoneNumberSetupActivity.this)) {
                    CommonUtilities.hideSoftKeyboard(LogInPhoneNumberSetupActivity.this);
                    if (checkValidation()) {
                        // otp_type is always 1 from this screen, whatever flag the intent carried.
                        // "0" is passed as resend_otp.
                        callSendOtp("0", 1);
                    }
                } else {
                    CommonUtilities.alertdialog(this, getString(R.string.val_internet));
                }

                break;

            // The icon and the code text both open the same bottom-sheet picker.
            case R.id.ivCountryCode:
            case R.id.tvCountryCode:
                bottomDialog();
                break;

        }
    }

    private void openDialog() {
        final Dialog dialogs = new Dialog(this);
        dialogs.setContentView(R.layout.dialog_country_code);
        if (dialogs.getWindow() != null) {
            dialogs.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogs.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        dialogs.setCancelable(false);
        TextInputEditText edtSearchCountry = dialogs.findViewById(R.id.edtSearchCountry);
        RecyclerView recyclerviewCountryCode = dialogs.findViewById(R.id.recyclerviewCountryCode);
        AppCompatImageView imgCross = dialogs.findViewById(R.id.imgCross);

        recyclerviewCountryCode.setLayoutManager(new LinearLayoutManager(this));

        AdapterCountryCode adapterCountryCode = new AdapterCountryCode(countriesInfoArrayList, this, new AdapterCountryCode.OnCountryClickListener() {
            @Override
            public void onCountryClick(int position) {
                tvCountryCode.setText(countriesInfoArrayList.get(position).getP_code());
                edtSearchCountry.requestFocus();
                dialogs.dismiss();
                getCountry();
            }
        });

        recyclerviewCountryCode.setAdapter(adapterCountryCode);

        edtSearchCountry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                adapterCountryCode.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                adapterCountryCode.filter(s.toString());
            }
        });

        imgCross.setOnClickListener(view -> {
            dialogs.dismiss();
        });

        dialogs.show();
    }

    /**
     * Checks in order and reports only the first failure by snackbar. The length test counts the
     * trimmed field text including brackets and spaces, so "(12) 345" counts as 8.
     */
    public boolean checkValidation() {
        if (TextUtils.isEmpty(tvCountryCode.getText().toString().trim())) {
            CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_enter_country_code));
            return false;
        } else if (TextUtils.isEmpty(edPhone.getText().toString().trim())) {
            CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_telephone));
            return false;
        } else if (edPhone.getText().toString().trim().length() < getResources().getInteger(R.integer.minLengthPhone)) {
            CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_telephone_digit, getResources().getInteger(R.integer.minLengthPhone)));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds a new picker sheet on each call, with its own adapter over the shared country list
     * and a search box that filters it.
     */
    private void bottomDialog() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDilogTheme);
        View bottomSheetView = LayoutInflater.from(this).inflate(R.layout.dialog_bottomsheet_country_code, findViewById(R.id.bottom_sheet));

        AppCompatImageView imgCross = bottomSheetView.findViewById(R.id.imgCross);

        imgCross.setOnClickListener(view -> {
            bottomSheetDialog.cancel();
        });

        TextInputEditText edtSearchCountry = bottomSheetView.findViewById(R.id.edtSearchCountry);

        // Cleared so each new sheet opens with an empty search.
        edtSearchCountry.setText("");

        RecyclerView recyclerviewCountryCode = bottomSheetView.findViewById(R.id.recyclerviewCountryCode);

        recyclerviewCountryCode.setLayoutManager(new LinearLayoutManager(this));

        // A tap copies the chosen entry's p_code into tvCountryCode, which fires the country-code
        // watcher and revalidates Send.
        AdapterCountryCode adapterCountryCode = new AdapterCountryCode(countriesInfoArrayList, this, new AdapterCountryCode.OnCountryClickListener() {
            @Override
            public void onCountryClick(int position) {
                tvCountryCode.setText(countriesInfoArrayList.get(position).getP_code());
                edtSearchCountry.requestFocus();
                bottomSheetDialog.dismiss();
                // Reloads the country list from the cache after the sheet closes.
                getCountry();
            }
        });

        recyclerviewCountryCode.setAdapter(adapterCountryCode);

        edtSearchCountry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on both text callbacks with the same string, so each keystroke
                // filters twice to the same result.
                adapterCountryCode.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                adapterCountryCode.filter(s.toString());
            }
        });

        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();
    }

    private void callSendOtp() {


        tvCountryCode.getText().toString();
        edPhone.getText().toString();

    }

    /**
     * Any request whose result is RESULT_OK finishes this screen with RESULT_OK; other results
     * leave it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            onBackPressed();
        }

    }


    /**
     * resendOtp and otpType go straight into the request body; the OTP screen is then opened with
     * the same otpType.
     */
    private void callSendOtp(String resendOtp, int otpType) {
        // Without the parsed customer record there is no customer_id, so a generic error is shown
        // and no request is sent.
        if (loginResposeAuthInfo == null || loginResposeAuthInfo.response == null
                || loginResposeAuthInfo.response.auth_info == null) {
            CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_something));
            return;
        }
        Map<String, String> mParams = new HashMap<>();

        // When is_mobile_number_valid is 0, the entered number is sent, with the country code
        // stripped of spaces and the phone stripped of "(", ")" and spaces, e.g. "(12) 345 678"
        // becomes "12345678".
        if (loginResposeAuthInfo.response.getAuth_info().getIs_mobile_number_valid() == 0) {
            mParams.put("p_code", tvCountryCode.getText().toString().replace(" ", "").trim());
            mParams.put("phone", edPhone.getText().toString().replace("(", "").replace(")", "").replace(" ", "").trim());
        } else {

            // For any non-zero value, empty strings are sent for both fields and the entered
            // number is ignored.
            mParams.put("p_code", "");
            mParams.put("phone", "");
        }

        mParams.put("otp_type", String.valueOf(otpType));
        mParams.put("resend_otp", resendOtp);
        mParams.put("customer_id", loginResposeAuthInfo.response.auth_info.customer_id);

        // Posts to "send_otp" with the parameters built above.
        ServerCall.getResponse(this, "send_otp", mParams, true, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {

                SendOtpResponse sendOtpResponse = new Gson().fromJson(result, SendOtpResponse.class);

                // The envelope counts as successful if either status equals "Success" or code
                // equals "SUC001", both compared ignoring case.
                if (sendOtpResponse != null &&
                        ("Success".equalsIgnoreCase(sendOtpResponse.response.status) || "SUC001".equalsIgnoreCase(sendOtpResponse.response.code))) {

                    // An OTP is treated as sent only when otp_info.status is the string "true",
                    // ignoring case.
                    if (sendOtpResponse.response.otp_info != null &&
                            sendOtpResponse.response.otp_info.status.equalsIgnoreCase("true")) {

                        if (!TextUtils.isEmpty(sendOtpResponse.response.otp_info.message)) {
                            CommonUtilities.showSnackbar(snackbar_action, sendOtpResponse.response.otp_info.message);
                        }

                        // The formatted field text, not the stripped digits, is passed to the
                        // verification screen; request code 100 leads to onActivityResult when it
                        // returns.
                        startActivityForResult(LoginOTPverifyActivity.getStartIntent(LogInPhoneNumberSetupActivity.this, tvCountryCode.getText().toString()
                                , edPhone.getText().toString(), otpType, false), 100);

                    } else {

                        // On an unsent OTP, otp_info.message takes priority over response.msg; if
                        // both are empty, nothing is shown.
                        if (sendOtpResponse.response.otp_info != null &&
                                !TextUtils.isEmpty(sendOtpResponse.response.otp_info.message)) {
                            CommonUtilities.ShowToast(LogInPhoneNumberSetupActivity.this, sendOtpResponse.response.otp_info.message);

                        } else if (!TextUtils.isEmpty(sendOtpResponse.response.msg)) {
                            CommonUtilities.ShowToast(LogInPhoneNumberSetupActivity.this, sendOtpResponse.response.msg);
                        }
                    }
                } else {

                    // A failed envelope shows the server message if present, otherwise a generic
                    // alert.
                    if (sendOtpResponse != null && sendOtpResponse.response != null
                            && !TextUtils.isEmpty(sendOtpResponse.response.msg)) {
                        CommonUtilities.ShowToast(LogInPhoneNumberSetupActivity.this, sendOtpResponse.response.msg);

                    } else {
                        // The alert is skipped once the activity is finishing, so no dialog is
                        // shown on a closing window.
                        if (!LogInPhoneNumberSetupActivity.this.isFinishing())
                            CommonUtilities.conncetionAlert(LogInPhoneNumberSetupActivity.this, getString(R.string.val_something));
                    }
                }

            }

            @Override
            public void onError(String err) {

            }
        });
    }

}
