/*
 * Shows a screen where a user sets a new password and confirms their email, then sends them on to
 * phone setup or one-time-code verification. onCreate reads a cached login record from
 * preferences, uses it to lock or unlock the email field, and prefills the email. A text watcher
 * updates three rule indicators and a shared validity flag as the password is typed. The update
 * button runs checkValidation, then callSetPassword, and on success either opens phone setup or
 * calls callSendOtp, which opens the OTP screen. Both password fields show asterisks until their
 * eye icon is tapped.
 */
package com.DaldeRen.New;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.model.LoginResposeAuthInfo;
import com.DaldeRen.model.SendOtpResponse;
import com.DaldeRen.serverAccess.MCrypt;
import com.DaldeRen.serverAccess.ServerCall;
import com.github.florent37.viewtooltip.ViewTooltip;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Each clickable view uses this activity as its click listener, and onClick dispatches on the view
 * id.
 */
public class LogInEmailNewPasswordSetupActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView ivBackBtn;
    /**
     * Parsed from the cached preference in onCreate and read again later by checkValidation,
     * callSetPassword and callSendOtp; it may be null if the preference is missing or cannot be
     * parsed.
     */
    private LoginResposeAuthInfo loginResposeAuthInfo;
    private LinearLayout snackbar_action;
    private ImageView iv_must_have_uppercase_letter_a_z, iv_at_least_8_characters, iv_at_least_1_special_character;
    /**
     * Written only by the password text watcher; it stays false until the user edits the password
     * field, and checkValidation rejects the form while it is false.
     */
    private boolean isValidPassword;
    private EditText edEmail, edPassword, edConfirmPassword;
    private LinearLayout llEmail;
    private TextView btnUpdatePassword;
    private ImageView ivPass, ivConfirmPassword, ivHintEmail, ivHintNewPassword, ivHintConfirmPassword;

    ScrollView scroll;
    /**
     * The tooltip opened most recently by a hint icon, kept so the scroll touch listener can close
     * it.
     */
    ViewTooltip.TooltipView viewTooltip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_email_new_password);
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));
        initView();
        Gson gson = new Gson();
        // The preference holds a JSON copy of the login response; Gson maps it into the same model
        // type that the server returns.
        loginResposeAuthInfo = gson.fromJson((CommonUtilities.getPreference(this, "customer_detail_temp")), LoginResposeAuthInfo.class);
        if (loginResposeAuthInfo != null && loginResposeAuthInfo.response != null && loginResposeAuthInfo.response.auth_info != null) {
            // A duplicate flag of 0 makes the email field read-only and dimmed at half opacity;
            // checkValidation then skips the email format check for the same flag.
            if (loginResposeAuthInfo.getResponse().getAuth_info().getIs_email_duplicate() == 0) {
                llEmail.setEnabled(false);
                llEmail.setAlpha(0.5f);
                edEmail.setClickable(false);
                edEmail.setFocusable(false);
            } else {
                llEmail.setEnabled(true);
                llEmail.setAlpha(1.0f);
            }
            // The prefill happens only when the cached email is non-empty, so an empty value
            // leaves the field as the layout defines it.
            if (!TextUtils.isEmpty(loginResposeAuthInfo.response.auth_info.email)) {
                edEmail.setText(loginResposeAuthInfo.response.auth_info.email);
            }
        }
        // Screen-view analytics are sent inside a try block, so a failure there is logged and does
        // not stop the screen from opening.
        try {
            Bundle bundleFile = new Bundle();
            bundleFile.putString("screen_name", "login_password_confirm");
            bundleFile.putString("screen_class", "/login/password-confirm");
            bundleFile.putString(CommonUtilities.KEY_CONTENT_GROUP, "login");
            bundleFile.putString(CommonUtilities.KEY_PREVIOUS_SCREEN_NAME, "login_terms_and_conditions");
            CommonUtilities.trackAppsFirebaseScreenEvent(this, bundleFile);
        } catch (Exception e) {
            CommonUtilities.writeLogs(this, "LogInEmailNewPasswordSetupActivity login login_password_confirm vent Exception>>> " + e);
        }
    }

    private void initView() {
        snackbar_action = findViewById(R.id.snackbarAction);
        scroll = findViewById(R.id.scroll);
        // Any touch on the scroll view closes an open tooltip, and the handler returns false so
        // the scroll view still handles the touch and scrolls.
        scroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                if (viewTooltip != null && viewTooltip.isShown()) {
                    viewTooltip.close();
                }
                return false;
            }
        });
        ivBackBtn = findViewById(R.id.ivBackBtn);
        iv_must_have_uppercase_letter_a_z = findViewById(R.id.iv_must_have_uppercase_letter_a_z);
        iv_at_least_8_characters = findViewById(R.id.iv_at_least_8_characters);
        iv_at_least_1_special_character = findViewById(R.id.iv_at_least_1_special_character);
        ivPass = findViewById(R.id.ivPass);
        ivConfirmPassword = findViewById(R.id.ivConfirmPassword);
        ivHintEmail = findViewById(R.id.ivHintEmail);
        ivHintNewPassword = findViewById(R.id.ivHintNewPassword);
        ivHintConfirmPassword = findViewById(R.id.ivHintConfirmPassword);
        edEmail = findViewById(R.id.edEmail);
        llEmail = findViewById(R.id.llEmail);
        edPassword = findViewById(R.id.edPassword);
        // Both password fields start masked with asterisks; the eye toggles in onClick treat a
        // null transformation method as the visible state.
        edPassword.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        edConfirmPassword = findViewById(R.id.edConfirmPassword);
        edConfirmPassword.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        btnUpdatePassword = findViewById(R.id.btnUpdatePassword);

        ivBackBtn.setOnClickListener(this);
        btnUpdatePassword.setOnClickListener(this);
        ivPass.setOnClickListener(this);
        ivConfirmPassword.setOnClickListener(this);
        ivHintEmail.setOnClickListener(this);
        ivHintNewPassword.setOnClickListener(this);
        ivHintConfirmPassword.setOnClickListener(this);

        // Each edit re-runs the three checks on the whole text, sets each indicator to the green
        // dot or the empty circle, and sets isValidPassword only when all three pass.
        edPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean boolean_upper_case = false;
                boolean boolean_valid_length = false;
                boolean boolean_special_character = false;
                if (CommonUtilities.isValidPasswordUpperCase(s.toString())) {
                    boolean_upper_case = true;
                    iv_must_have_uppercase_letter_a_z.setImageResource(R.mipmap.dot_fill_green);
                } else {
                    boolean_upper_case = false;
                    iv_must_have_uppercase_letter_a_z.setImageResource(R.mipmap.dot_rounded_circle);
                }
                if (CommonUtilities.isValidPasswordValidLength(s.toString())) {
                    boolean_valid_length = true;
                    iv_at_least_8_characters.setImageResource(R.mipmap.dot_fill_green);
                } else {
                    boolean_valid_length = false;
                    iv_at_least_8_characters.setImageResource(R.mipmap.dot_rounded_circle);
                }
                if (CommonUtilities.isValidPassword1SpecialCharacter(s.toString())) {
                    boolean_special_character = true;
                    iv_at_least_1_special_character.setImageResource(R.mipmap.dot_fill_green);
                } else {
                    boolean_special_character = false;
                    iv_at_least_1_special_character.setImageResource(R.mipmap.dot_rounded_circle);
                }
                // For example, if the length and special-character checks pass but the uppercase
                // check fails, isValidPassword becomes false even though two indicators are green.
                if (boolean_upper_case && boolean_valid_length && boolean_special_character) {
                    isValidPassword = true;
                } else {
                    isValidPassword = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBackBtn:
                onBackPressed();
                break;
            case R.id.btnUpdatePassword:
                // Connectivity is checked before validation, so when offline the user sees the
                // internet alert and no form errors.
                if (CommonUtilities.isConnectingToInternet(this)) {
                    if (checkValidation()) {
                        callSetPassword();
                    }
                } else {
                    CommonUtilities.alertdialog(this, getString(R.string.val_internet));
                }
                break;
            case R.id.ivPass:
                // A null transformation method means the text is currently shown in plain form, so
                // this branch masks it again and shows the eye-off icon.
                if (edPassword.getTransformationMethod() == null) {
                    // password is visible, now it will be hidden
                    ivPass.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_eye_off, null));
                    edPassword.setTransformationMethod(new AsteriskPasswordTransformationMethod());
                } else {
                    // password is invisible, now it will be visible
                    ivPass.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_eye_on, null));
                    edPassword.setTransformationMethod(null);
                }
                // After the transformation method changes, the caret is placed at the end of the
                // text so typing continues where it left off.
                edPassword.setSelection(edPassword.length());
                break;
            case R.id.ivConfirmPassword:
                if (edConfirmPassword.getTransformationMethod() == null) {
                    // password is visible, now it will be hidden
                    ivConfirmPassword.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_eye_off, null));
                    edConfirmPassword.setTransformationMethod(new AsteriskPasswordTransformationMethod());
                } else {
                    // password is invisible, now it will be visible
                    ivConfirmPassword.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_eye_on, null));
                    edConfirmPassword.setTransformationMethod(null);
                }
                edConfirmPassword.setSelection(edConfirmPassword.length());
                break;
            // Each hint icon hands the current tooltip to showToolTip and stores the tooltip it
            // returns, so the scroll listener always holds the latest one.
            case R.id.ivHintEmail:
                viewTooltip = CommonUtilities.showToolTip(this, view, getString(R.string.tooltip_email_setup), viewTooltip);
                break;
            case R.id.ivHintNewPassword:
                viewTooltip = CommonUtilities.showToolTip(this, view, getString(R.string.create_a_new_password), viewTooltip);
                break;
            case R.id.ivHintConfirmPassword:
                viewTooltip = CommonUtilities.showToolTip(this, view, getString(R.string.confirm_password_star), viewTooltip);
                break;

        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which is shown in a snackbar, so
     * the user sees one message at a time. Both password values are trimmed before the checks.
     */
    public boolean checkValidation() {
        if (TextUtils.isEmpty(edEmail.getText().toString().trim())) {
            CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_email));
            return false;
        } else if ((loginResposeAuthInfo != null && loginResposeAuthInfo.response != null && loginResposeAuthInfo.response.auth_info != null && loginResposeAuthInfo.getResponse().getAuth_info().getIs_email_duplicate() == 0) || (CommonUtilities.emailValidator(edEmail.getText().toString()))) {
            if (TextUtils.isEmpty(edPassword.getText().toString().trim())) {
                CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_password));
                return false;
            } else if (edPassword.getText().toString().trim().length() < getResources().getInteger(R.integer.minLengthPassword)) {
                CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_password_length));
                return false;
            } else if (!isValidPassword) {
                CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_password_length));
                return false;
            } else if (TextUtils.isEmpty(edConfirmPassword.getText().toString().trim())) {
                CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_confirm_password));
                return false;
            } else if (edConfirmPassword.getText().toString().trim().length() < getResources().getInteger(R.integer.minLengthPassword)) {
                CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_confirm_password_length));
                return false;
            } else if (!edPassword.getText().toString().trim().equals(edConfirmPassword.getText().toString().trim())) {
                CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_password_match));
                return false;
            } else {
                return true;
            }
        } else {
            CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_enter_email));
            return false;
        }
    }

    private void callSetPassword() {
        // This guards both server calls, because the callbacks below read customer_id, the mobile
        // flag and the phone fields from the cached record without checking for null again.
        if (loginResposeAuthInfo == null || loginResposeAuthInfo.response == null || loginResposeAuthInfo.response.auth_info == null) {
            CommonUtilities.alertdialog(this, getString(R.string.val_something));
            return;
        }
        // The email and password are RSA-encrypted through MCrypt before they are sent, while
        // customer_id is sent as stored in the cached record.
        Map<String, String> signUpWithEmail = new HashMap<>();
        signUpWithEmail.put("email", MCrypt.encryptStringRSA(edEmail.getText().toString().trim()));
        signUpWithEmail.put("password", MCrypt.encryptStringRSA(edPassword.getText().toString().trim()));
        signUpWithEmail.put("customer_id", loginResposeAuthInfo.response.auth_info.customer_id);

        // The true argument and the callback are passed to ServerCall under the
        // "auth_login_create_password" key; onError is left empty, so a failed request changes
        // nothing on screen.
        ServerCall.getResponse(LogInEmailNewPasswordSetupActivity.this, "auth_login_create_password", signUpWithEmail, true, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                LoginResposeAuthInfo loginResposeResponseVO = gson.fromJson(response, LoginResposeAuthInfo.class);
                // A response counts as successful if either its status is "Success" or its code is
                // "SUC001", compared without regard to case; the auth_info status must then also
                // be "true" before the user moves on.
                if (loginResposeResponseVO != null && (("Success").equalsIgnoreCase(loginResposeResponseVO.response.status) || ("SUC001").equalsIgnoreCase(loginResposeResponseVO.response.code))) {
                    if (loginResposeResponseVO.response.auth_info != null && loginResposeResponseVO.response.auth_info.status.equalsIgnoreCase("true")) {
                        if (loginResposeResponseVO.response.auth_info.message != null) {
                            CommonUtilities.ShowToast(LogInEmailNewPasswordSetupActivity.this, loginResposeResponseVO.response.auth_info.message);
                        }
                        // The next step depends on the mobile flag in the cached record, not in
                        // the new response: 0 opens phone setup with mode 1, and any other value
                        // sends an OTP first.
                        if (loginResposeAuthInfo.response.getAuth_info().getIs_mobile_number_valid() == 0) {
                            startActivity(LogInPhoneNumberSetupActivity.getStartIntent(LogInEmailNewPasswordSetupActivity.this, 1));
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            callSendOtp("0", 1);
                        }
                    } else if (loginResposeResponseVO.response.auth_info != null && loginResposeResponseVO.response.auth_info.message != null) {
                        CommonUtilities.ShowToast(LogInEmailNewPasswordSetupActivity.this, loginResposeResponseVO.response.auth_info.message);
                    } else if (loginResposeResponseVO.response.msg != null) {
                        CommonUtilities.ShowToast(LogInEmailNewPasswordSetupActivity.this, loginResposeResponseVO.response.msg);
                    }
                } else if (loginResposeResponseVO != null && loginResposeResponseVO.response != null && loginResposeResponseVO.response.msg != null) {
                    CommonUtilities.ShowToast(LogInEmailNewPasswordSetupActivity.this, loginResposeResponseVO.response.msg);
                } else {
                    // The fallback alert is shown only while the activity is not finishing, so it
                    // is not raised on a screen that is closing.
                    if (!isFinishing()) {
                        CommonUtilities.conncetionAlert(LogInEmailNewPasswordSetupActivity.this, getString(R.string.val_something));
                    }
                }
            }

            @Override
            public void onError(String response) {

            }
        });
    }
    /**
     * The internet check is repeated here because this method runs from a network callback, after
     * the connectivity check done at the button click.
     */
    private void callSendOtp(String is_resend_otp, int type) {
        if (!CommonUtilities.isConnectingToInternet(this)) {
            CommonUtilities.alertdialog(this, getString(R.string.val_internet));
        } else {
            Map<String, String> signUpWithEmail = new HashMap<>();
            // Spaces are removed from the stored phone code and number; for example, "555 0100"
            // becomes "5550100". The only call shown comes from the branch where the mobile flag
            // is not 0, so on that path p_code and phone are sent as empty strings.
            if (loginResposeAuthInfo.response.getAuth_info().getIs_mobile_number_valid() == 0) {
                signUpWithEmail.put("p_code", loginResposeAuthInfo.response.auth_info.p_code.replace(" ", "").trim());
                signUpWithEmail.put("phone", loginResposeAuthInfo.response.auth_info.phone.replace(" ", "").trim());
            } else {
                signUpWithEmail.put("p_code", "");
                signUpWithEmail.put("phone", "");
            }
            // The type and the resend marker are sent as strings; callSetPassword passes type 1
            // and resend "0".
            signUpWithEmail.put("otp_type", String.valueOf(type));
            signUpWithEmail.put("resend_otp", is_resend_otp);
            signUpWithEmail.put("customer_id", loginResposeAuthInfo.response.auth_info.customer_id);

            ServerCall.getResponse(LogInEmailNewPasswordSetupActivity.this, "send_otp", signUpWithEmail, true, new ServerCall.VolleyCallback() {
                @Override
                public void onSuccess(String response) {
                    Gson gson = new Gson();
                    SendOtpResponse sendOtpResponse = gson.fromJson(response, SendOtpResponse.class);
                    // The same success rule applies as for the password call: status "Success" or
                    // code "SUC001", and then otp_info.status must be "true".
                    if (sendOtpResponse != null && (("Success").equalsIgnoreCase(sendOtpResponse.response.status) || ("SUC001").equalsIgnoreCase(sendOtpResponse.response.code))) {
                        if (sendOtpResponse.response.otp_info != null && sendOtpResponse.response.otp_info.status.equalsIgnoreCase("true")) {
                            if (!TextUtils.isEmpty(sendOtpResponse.response.otp_info.message)) {
                                CommonUtilities.showSnackbar(snackbar_action, sendOtpResponse.response.otp_info.message);
                            }
                            // The OTP screen receives the unstripped phone code and number from
                            // the cached record, with mode 1 and false, and this screen then
                            // finishes with RESULT_OK.
                            startActivity(LoginOTPverifyActivity.getStartIntent(LogInEmailNewPasswordSetupActivity.this, loginResposeAuthInfo.response.auth_info.p_code, loginResposeAuthInfo.response.auth_info.phone, 1, false));
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else if (sendOtpResponse.response.otp_info != null && !TextUtils.isEmpty(sendOtpResponse.response.otp_info.message)) {
                            CommonUtilities.ShowToast(LogInEmailNewPasswordSetupActivity.this, sendOtpResponse.response.otp_info.message);
                        } else if (!TextUtils.isEmpty(sendOtpResponse.response.msg)) {
                            CommonUtilities.ShowToast(LogInEmailNewPasswordSetupActivity.this, sendOtpResponse.response.msg);
                        }
                    } else if (sendOtpResponse != null && sendOtpResponse.response != null && !TextUtils.isEmpty(sendOtpResponse.response.msg)) {
                        CommonUtilities.ShowToast(LogInEmailNewPasswordSetupActivity.this, sendOtpResponse.response.msg);
                    } else {
                        // Without this check, the generic alert could be shown on an activity that
                        // is already closing.
                        if (!isFinishing())
                            CommonUtilities.conncetionAlert(LogInEmailNewPasswordSetupActivity.this, getString(R.string.val_something));
                    }
                }

                @Override
                public void onError(String response) {

                }
            });
        }
    }

    /**
     * It is a mask for PasswordTransformationMethod
     */
    public class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {

        /**
         * Every draw of the field wraps the current text in a new masking sequence instead of
         * copying it, so edits appear at once.
         */
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new AsteriskPasswordTransformationMethod.PasswordCharSequence(source);
        }

        /**
         * A CharSequence view over the real text that reports the real length but substitutes a
         * character for each position.
         */
        private class PasswordCharSequence implements CharSequence {
            private CharSequence mSource;

            public PasswordCharSequence(CharSequence source) {
                mSource = source; // Store char sequence
            }

            /**
             * Returning the source length keeps caret positions and selection ranges the same as
             * in the unmasked text.
             */
            public int length() {
                return mSource.length(); // Return default
            }

            public CharSequence subSequence(int start, int end) {
                return mSource.subSequence(start, end); // Return default
            }

            /**
             * Every index returns an asterisk, so a password of eight characters is drawn as
             * "********".
             */
            public char charAt(int index) {
                return '*'; // This is the important part
            }
        }
    }
}
