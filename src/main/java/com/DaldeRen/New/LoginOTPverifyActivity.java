/*
 * Runs the second login step: the user types a one-time code, which can also arrive by SMS, and
 * the server checks it before the dashboard opens. onCreate reads intent extras and preferences,
 * loads the stored customer JSON into model, registers an SMS Retriever receiver, and then either
 * requests a code or starts the resend countdown. The send button calls callVerifyOtp, whose
 * success sets verifiedLogin. sendVendorsID, callMenuDetails and the Didomi callbacks read that
 * field, so they only make sense after verification. With consent handling on, the Didomi SDK is
 * consulted first, and callMenuDetails and nextNavigation then store the profile and open the
 * dashboard.
 */
package com.DaldeRen.New;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.getIP;
import com.DaldeRen.model.DidomiInfoResponse;
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.model.LoginResposeAuthInfo;
import com.DaldeRen.model.SendOtpResponse;
import com.DaldeRen.mukeshsolanki.OtpView;
import com.DaldeRen.serverAccess.ServerCall;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.events.ConsentChangedEvent;
import io.didomi.sdk.events.ErrorEvent;
import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.events.HideNoticeEvent;
import io.didomi.sdk.events.HidePreferencesEvent;
import io.didomi.sdk.events.LanguageUpdateFailedEvent;
import io.didomi.sdk.events.LanguageUpdatedEvent;
import io.didomi.sdk.events.NoticeClickAgreeEvent;
import io.didomi.sdk.events.NoticeClickDisagreeEvent;
import io.didomi.sdk.events.NoticeClickMoreInfoEvent;
import io.didomi.sdk.events.NoticeClickPrivacyPolicyEvent;
import io.didomi.sdk.events.NoticeClickViewSPIPurposesEvent;
import io.didomi.sdk.events.NoticeClickViewVendorsEvent;
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent;
import io.didomi.sdk.events.PreferencesClickAgreeToAllPurposesEvent;
import io.didomi.sdk.events.PreferencesClickAgreeToAllVendorsEvent;
import io.didomi.sdk.events.PreferencesClickCategoryAgreeEvent;
import io.didomi.sdk.events.PreferencesClickCategoryDisagreeEvent;
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent;
import io.didomi.sdk.events.PreferencesClickDisagreeToAllPurposesEvent;
import io.didomi.sdk.events.PreferencesClickDisagreeToAllVendorsEvent;
import io.didomi.sdk.events.PreferencesClickPurposeAgreeEvent;
import io.didomi.sdk.events.PreferencesClickPurposeDisagreeEvent;
import io.didomi.sdk.events.PreferencesClickResetAllPurposesEvent;
import io.didomi.sdk.events.PreferencesClickSPICategoryAgreeEvent;
import io.didomi.sdk.events.PreferencesClickSPICategoryDisagreeEvent;
import io.didomi.sdk.events.PreferencesClickSPIPurposeAgreeEvent;
import io.didomi.sdk.events.PreferencesClickSPIPurposeDisagreeEvent;
import io.didomi.sdk.events.PreferencesClickSPIPurposeSaveChoicesEvent;
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent;
import io.didomi.sdk.events.PreferencesClickVendorAgreeEvent;
import io.didomi.sdk.events.PreferencesClickVendorDisagreeEvent;
import io.didomi.sdk.events.PreferencesClickVendorSaveChoicesEvent;
import io.didomi.sdk.events.PreferencesClickViewPurposesEvent;
import io.didomi.sdk.events.PreferencesClickViewSPIPurposesEvent;
import io.didomi.sdk.events.PreferencesClickViewVendorsEvent;
import io.didomi.sdk.events.ReadyEvent;
import io.didomi.sdk.events.ShowNoticeEvent;
import io.didomi.sdk.events.ShowPreferencesEvent;
import io.didomi.sdk.events.SyncDoneEvent;
import io.didomi.sdk.events.SyncErrorEvent;
import io.didomi.sdk.exceptions.DidomiNotReadyException;
import io.didomi.sdk.functionalinterfaces.DidomiEventListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * A single onClick serves the back icon, the resend icon and the send button by switching on the
 * view id; initView registers this activity as the listener for all three.
 */
public class LoginOTPverifyActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout snackbar_action;
    private ImageView ivBackBtn, ivResendOTP;
    private OtpView otp_view;
    private TextView btnSend, txtResendOtp, txtOtpDetails;
    /**
     * Resend countdown length in seconds. onCreate replaces the default 120 with the
     * resend_interval security preference when that is set. The stored value must be a whole
     * number, because Long.parseLong runs inside a try that catches only JsonSyntaxException.
     */
    private long INTERVAL = 120L;
    /**
     * Number of code digits. onCreate sets it from the maxLengthOTPview integer resource and then
     * from the otp_length preference if present, before initView uses it for the box count. The
     * text watcher and checkValidation compare entries against this same value.
     */
    private int OTP_LENGTH = 6;
    /**
     * Customer record parsed in onCreate from the stored JSON preference. Gson returns null for
     * empty input, so callSendOtp and callVerifyOtp check this field, its response and its
     * auth_info before reading customer_id.
     */
    private LoginResposeAuthInfo model;
    /**
     * Countdown started by startTimer. Each call to startTimer replaces this reference, and
     * onDestroy cancels the timer it currently holds.
     */
    private CountDownTimer countDownTimer;

    /**
     * Receiver for SMS Retriever broadcasts. It is unregistered in onDestroy, where the null check
     * covers an onCreate that threw before creating it.
     */
    private MySMSBroadcastReceiver mySMSBroadcastReceiver;
    /**
     * Listener that initDidomiSdk registers once the SDK is ready. Keeping the reference lets a
     * later init remove the old listener first, lets callVerifyOtp detach it before setting
     * consent from server data, and lets onDestroy detach it.
     */
    DidomiEventListener didomiEventListener;
    /**
     * Login kind taken from the from extra, with a default of 1. It picks the preference that
     * holds the customer JSON and is sent as otp_type to both code endpoints. Only when it is 1
     * does callVerifyOtp run the consent handling and nextNavigation send the login tracking
     * event.
     */
    private int flag = 1;
    /**
     * Intent extra keys shared by getStartIntent and onCreate. Both sides must use these same
     * constants.
     */
    private static final String EXTRA_CODE = "p_code";
    private static final String EXTRA_PHONE = "phone";
    private static final String EXTRA_FROM = "from";
    private static final String EXTRA_CALL_API = "call_api";
    /**
     * Country code and phone taken from the extras; they stay empty strings when the extras are
     * missing or empty. They fill the message text and are sent by callSendOtp only when the
     * server reports the number as not valid.
     */
    private String str_p_code = "";
    private String str_phone = "";
    /**
     * Supplies the device IP address that callMenuDetails sends.
     */
    getIP getip;
    /**
     * When true, onCreate requests a code at once with resend_otp set to 0. When false, onCreate
     * only starts the resend countdown.
     */
    private boolean callApi;

    /**
     * Builds the intent for this screen with the four extras that onCreate reads. from travels as
     * an int and call_api as a boolean, matching the getIntExtra and getBooleanExtra calls on the
     * receiving side.
     */
    public static Intent getStartIntent(Activity activity, String code, String phone, int from, boolean call_api) {
        return new Intent(activity, LoginOTPverifyActivity.class).putExtra(EXTRA_CODE, code).putExtra(EXTRA_PHONE, phone).putExtra(EXTRA_FROM, from).putExtra(EXTRA_CALL_API, call_api);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_otp_verfy_2fa);

        // Insets are applied to the root container so the content is laid out clear of the system
        // bars on every side.
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));
        // Only a JsonSyntaxException from parsing the customer JSON is caught here. If one is
        // thrown, the SMS receiver and Didomi setup below are skipped. The callApi block after the
        // try still runs with model left null, so callSendOtp shows its error snackbar.
        try {
            getip = new getIP(this);
            if (!TextUtils.isEmpty(CommonUtilities.getSecurity_Preference(this, "resend_interval")))
                INTERVAL = Long.parseLong(CommonUtilities.getSecurity_Preference(this, "resend_interval"));
            // The resource value is applied first and the preference override second. Both happen
            // before initView, so the boxes get the final length.
            OTP_LENGTH = getResources().getInteger(R.integer.maxLengthOTPview);
            if (!TextUtils.isEmpty(CommonUtilities.getSecurity_Preference(this, "otp_length")))
                OTP_LENGTH = Integer.parseInt(CommonUtilities.getSecurity_Preference(this, "otp_length"));
            if (getIntent().hasExtra(EXTRA_CALL_API)) {
                callApi = getIntent().getBooleanExtra(EXTRA_CALL_API, false);
            }
            if (getIntent().hasExtra(EXTRA_FROM)) {
                flag = getIntent().getIntExtra(EXTRA_FROM, 1);
            }
            // Each string extra is taken only when it is non-empty; otherwise the field keeps its
            // empty default.
            if (getIntent().hasExtra(EXTRA_CODE) && !TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE)))
                str_p_code = getIntent().getStringExtra(EXTRA_CODE);
            // Parentheses are stripped and spaces are kept, so "(61) 2345" becomes "61 2345". A
            // phone that still contains a space is shown exactly as given, because initView
            // formats only phones without spaces.
            if (getIntent().hasExtra(EXTRA_PHONE) && !TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_PHONE)))
                str_phone = getIntent().getStringExtra(EXTRA_PHONE).replace("(", "").replace(")", "");
            // Runs only after OTP_LENGTH and the phone fields are final, because it sizes the code
            // boxes and builds the message from them.
            initView();

            Gson gson = new Gson();
            String prefKey = "customer_detail";
            // When flag is 1, the customer_detail_temp preference is read. Any other value reads
            // customer_detail, the key that nextNavigation writes after a login.
            if (flag == 1) prefKey = "customer_detail_temp";
            String customer_detail = CommonUtilities.getPreference(this, prefKey);
            model = gson.fromJson(customer_detail, LoginResposeAuthInfo.class);


            // Listening starts before the receiver is registered. The retriever later sends one
            // SMS_RETRIEVED_ACTION broadcast, either for a matching message or for a timeout, and
            // the receiver turns it into the callbacks below.
            startSMSRetrieverClient();
            mySMSBroadcastReceiver = new MySMSBroadcastReceiver();
            // Passing SmsRetriever.SEND_PERMISSION accepts only broadcasts from senders that hold
            // that permission. From API 33 the overload with an explicit flag is used, and
            // RECEIVER_EXPORTED lets the broadcast from the Play services process reach this
            // receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                registerReceiver(mySMSBroadcastReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
            else
                registerReceiver(mySMSBroadcastReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), SmsRetriever.SEND_PERMISSION, null);
            mySMSBroadcastReceiver.init(new MySMSBroadcastReceiver.OTPReceiveListener() {
                @Override
                public void onOTPReceived(String otp) {
                    try {
                        // The boxes are filled only with an all-digit code whose length equals the
                        // box count. With 6 boxes, "482913" is set, while "48291" and "48a913" are
                        // ignored. Setting the text fires the watcher, which enables the send
                        // button; the code is not submitted automatically.
                        if (!TextUtils.isEmpty(otp) && TextUtils.isDigitsOnly(otp)) {
                            if (otp_view.getItemCount() == otp.length()) {
                                otp_view.setText(otp);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onOTPTimeOut() {
                    try {
                        // A timeout ends that listening session, so a new session is started to
                        // keep catching a late code.
                        startSMSRetrieverClient();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // With consent handling enabled, the SDK is set up here with fromVerify false. That
            // setup only registers the event listener and opens no consent screen.
            if (CommonUtilities.getBooleanSecurity_Preference(LoginOTPverifyActivity.this, CommonUtilities.pref_enable_didomi)) {
                initDidomiSdk(false);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            CommonUtilities.writeLogs(this, "LoginOTPverifyActivity : JsonSyntaxException : " + e);
        }
        // This block sits outside the try, so it runs even when parsing failed. A first send
        // passes resend_otp 0, and the countdown then starts only if callSendOtp gets a successful
        // reply. Without callApi the countdown starts at once and no request is made.
        if (callApi) {
            if (CommonUtilities.isConnectingToInternet(this)) {
                callSendOtp("0", flag);
            } else {
                CommonUtilities.alertdialog(this, getString(R.string.val_internet));
            }
        } else {
            startTimer();
        }
    }

    private void initView() {
        snackbar_action = (LinearLayout) findViewById(R.id.snackbarAction);
        ivBackBtn = (ImageView) findViewById(R.id.ivBackBtn);
        ivResendOTP = (ImageView) findViewById(R.id.ivResendOTP);
        otp_view = (OtpView) findViewById(R.id.otp_view);
        // Must run after OTP_LENGTH is final, because onOTPReceived compares each incoming code
        // with this count.
        otp_view.setItemCount(OTP_LENGTH);
        btnSend = (TextView) findViewById(R.id.btnSend);
        txtResendOtp = (TextView) findViewById(R.id.txtResendOtp);
        txtOtpDetails = (TextView) findViewById(R.id.txtOtpDetails);
        ivBackBtn.setOnClickListener(this);
        ivResendOTP.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        // The send button starts dimmed and disabled. The text watcher enables it only when the
        // entry reaches OTP_LENGTH characters.
        btnSend.setAlpha(0.5f);
        btnSend.setEnabled(false);


        try {
            String formattedPhone = str_phone;
            // A phone without spaces is split into groups of 2, 3, 4 and 4 characters with the
            // rest after them, using the longest rule its length allows. For example,
            // "61234567890" (11 characters) becomes "61 234 5678 90" and "612345" becomes "61 234
            // 5". A 1-character phone is left unchanged. The whole nested if-else chain belongs to
            // this first if.
            if (!formattedPhone.contains(" "))
                if (str_phone.length() >= 13)
                    formattedPhone = str_phone.substring(0, 2) + " " + str_phone.substring(2, 5) + " " + str_phone.substring(5, 9) + " " + str_phone.substring(9, 13) + " " + str_phone.substring(13);
                else if (str_phone.length() >= 9)
                    formattedPhone = str_phone.substring(0, 2) + " " + str_phone.substring(2, 5) + " " + str_phone.substring(5, 9) + " " + str_phone.substring(9);
                else if (str_phone.length() >= 5)
                    formattedPhone = str_phone.substring(0, 2) + " " + str_phone.substring(2, 5) + " " + str_phone.substring(5);
                else if (str_phone.length() >= 2)
                    formattedPhone = str_phone.substring(0, 2) + " " + str_phone.substring(2);
            // The message joins the resource text, the country code, one space and the formatted
            // phone. Code "33" with the 11-character phone above ends the text with "33 61 234
            // 5678 90".
            SpannableStringBuilder sbn = new SpannableStringBuilder(getString(R.string.we_have_send_a_verification_code_to_n) + str_p_code + " " + formattedPhone);

            // the phone number after the fixed-length prefix text is shown in bold
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From API 28 a TypefaceSpan can take a Typeface, so the bundled bold font is
                // used. Older versions fall back to a plain bold StyleSpan.
                Typeface typeface2 = Typeface.create(ResourcesCompat.getFont(this, R.font.montserrat_bold), Typeface.BOLD);
                sbn.setSpan(new TypefaceSpan(typeface2), 36, sbn.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                sbn.setSpan(new StyleSpan(Typeface.BOLD), 36, sbn.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            txtOtpDetails.setText(sbn);

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        otp_view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled only at exactly OTP_LENGTH characters. Any shorter entry,
                // including one cleared by a resend, disables and dims it again.
                if (s.length() == OTP_LENGTH) {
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
        try {
            // Focus goes to the code boxes so the user can start typing without tapping first.
            otp_view.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The screen event is posted 500 ms later through a Handler on the main thread. It names
        // this screen and the phone-number screen before it, and any failure is only written to
        // the log.
        new Handler().postDelayed(() -> {
            try {
                Bundle params = new Bundle();
                params.putString("screen_name", "login_2FA_code");
                params.putString("screen_class", "/login/2FA-code");
                params.putString(CommonUtilities.KEY_CONTENT_GROUP, "login");
                params.putString(CommonUtilities.KEY_PREVIOUS_SCREEN_NAME, "login_2FA_phone_number");
                CommonUtilities.trackAppsFirebaseScreenEvent(LoginOTPverifyActivity.this, params);
            } catch (Exception e) {
                CommonUtilities.writeLogs(this, "LoginOTPverifyActivity firebaseScreen login_2FA_code event Exception>>> " + e);
            }
        }, 500);
    }

    /**
     * Disables the resend icon and counts down INTERVAL seconds in one-second ticks. It is called
     * from onCreate when callApi is false and after each successful send.
     */
    private void startTimer() {
        ivResendOTP.setEnabled(false);
        ivResendOTP.setAlpha(0.5f);
        countDownTimer = new CountDownTimer(TimeUnit.SECONDS.toMillis(INTERVAL), 1000) {
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 119,600 ms left is shown as 119 followed by the
                // countdown text.
                long sec = (millisUntilFinished / 1000);
                txtResendOtp.setText(String.valueOf(sec) + " " + getString(R.string.countdown_to_resend));
            }

            public void onFinish() {
                // timer finished: resending is allowed again
                ivResendOTP.setEnabled(true);
                ivResendOTP.setAlpha(1f);
                txtResendOtp.setText(getString(R.string.resend_code));
            }
        }.start();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnSend) {
            // The button is disabled at once and re-enabled 10 seconds later whatever the outcome.
            // This blocks repeated verify requests during that time unless the entry is edited,
            // because the text watcher sets the enabled state again on each change.
            btnSend.setEnabled(false);
            if (CommonUtilities.isConnectingToInternet(LoginOTPverifyActivity.this)) {
                CommonUtilities.hideSoftKeyboard(this);
                // The keyboard is hidden first. The code is sent only if checkValidation passes;
                // otherwise a snackbar explains the problem.
                if (checkValidation()) callVerifyOtp(otp_view.getText().toString());
            } else {
                CommonUtilities.alertdialog(this, getString(R.string.val_internet));
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    btnSend.setEnabled(true);
                }
            }, 10000L);
        } else if (id == R.id.ivBackBtn) {
            onBackPressed();
        } else if (id == R.id.ivResendOTP) {
            if (CommonUtilities.isConnectingToInternet(this)) {
                // Clearing the boxes also disables the send button through the watcher. resend_otp
                // 1 marks this as a repeat request.
                otp_view.setText("");
                callSendOtp("1", flag);
            } else {
                CommonUtilities.alertdialog(this, getString(R.string.val_internet));
            }
        }
    }

    /**
     * Returns false and shows a snackbar when the trimmed entry is empty or shorter than
     * OTP_LENGTH. With 6 boxes, "48291" fails the length check and "482913" passes. Entries longer
     * than OTP_LENGTH are not rejected here.
     */
    public boolean checkValidation() {
        boolean ret = true;
        if (TextUtils.isEmpty(otp_view.getText().toString().trim())) {
            CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_otp));
            ret = false;
        } else if (otp_view.getText().toString().trim().length() < OTP_LENGTH) {
            CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_otp_length));
            ret = false;
        }
        return ret;
    }

    /**
     * Requests a code for the customer held in model. resendOtp is "0" for the first send from
     * onCreate and "1" from the resend icon, and otp_type carries flag. Returns early with a
     * snackbar when the stored customer data is missing.
     */
    private void callSendOtp(String resendOtp, int otp_type) {
        if (model == null || model.response == null || model.response.auth_info == null) {
            CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_something));
            return;
        }

        Map<String, String> params = new HashMap<>();
        // The code and phone are sent only when auth_info reports is_mobile_number_valid as 0. For
        // any other value, both go as empty strings.
        if (model.response.getAuth_info().getIs_mobile_number_valid() == 0) {
            params.put("p_code", str_p_code.replace(" ", "").trim());
            params.put("phone", str_phone.replace(" ", "").trim());
        } else {
            params.put("p_code", "");
            params.put("phone", "");
        }
        params.put("otp_type", String.valueOf(otp_type));
        params.put("resend_otp", resendOtp);
        params.put("customer_id", model.response.auth_info.customer_id);
        ServerCall.getResponse(LoginOTPverifyActivity.this, "send_otp", params, true, new ServerCall.VolleyCallback() {

            @Override
            public void onSuccess(String result) {
                // This local model shadows the field, so inside the callback it holds the send
                // response, not the customer record.
                SendOtpResponse model = new Gson().fromJson(result, SendOtpResponse.class);
                // A reply counts as successful when status is Success or code is SUC001, ignoring
                // case. Inside that branch, otp_info.status must be the text true for the
                // countdown to restart. Otherwise a toast shows the otp_info message or, if that
                // is empty, the general msg.
                if (model != null && ("Success".equalsIgnoreCase(model.response.status) || "SUC001".equalsIgnoreCase(model.response.code))) {
                    if (model.response.otp_info != null && model.response.otp_info.status.equalsIgnoreCase("true")) {
                        if (!TextUtils.isEmpty(model.response.otp_info.message))
                            CommonUtilities.showSnackbar(snackbar_action, model.response.otp_info.message);
                        startTimer();
                    } else {
                        if (model.response.otp_info != null && !TextUtils.isEmpty(model.response.otp_info.message)) {
                            CommonUtilities.ShowToast(LoginOTPverifyActivity.this, model.response.otp_info.message);
                        } else if (!TextUtils.isEmpty(model.response.msg)) {
                            CommonUtilities.ShowToast(LoginOTPverifyActivity.this, model.response.msg);
                        }
                    }
                } else {
                    // On failure, a toast shows the server message when there is one. Otherwise a
                    // generic alert appears, which is skipped while the activity is finishing.
                    if (model != null && model.response != null && !TextUtils.isEmpty(model.response.msg)) {
                        CommonUtilities.ShowToast(LoginOTPverifyActivity.this, model.response.msg);
                    } else if (!isFinishing())
                        CommonUtilities.conncetionAlert(LoginOTPverifyActivity.this, getString(R.string.val_something));
                }
            }

            @Override
            public void onError(String result) {

            }
        });
    }

    /**
     * Verified login response, null until callVerifyOtp succeeds. sendVendorsID and
     * callMenuDetails dereference it directly, while the consentChanged handler and the SDK error
     * callback check it first. nextNavigation receives it on the direct and fallback paths.
     */
    private LoginRespose verifiedLogin;

    /**
     * Sends the entered code with otp_type set to flag and the customer id. On success it stores
     * the new security token, then either navigates at once when consent handling is off or runs
     * the consent paths below.
     */
    private void callVerifyOtp(String otp_code) {
        if (model == null || model.response == null || model.response.auth_info == null) {
            CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_something));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("otp_type", String.valueOf(flag));
        params.put("otp_code", otp_code);
        params.put("customer_id", model.response.auth_info.customer_id);
        ServerCall.getResponse(LoginOTPverifyActivity.this, "verify_otp", params, true, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                LoginRespose verifyResponse = new Gson().fromJson(result, LoginRespose.class);
                if (verifyResponse != null && ("Success".equalsIgnoreCase(verifyResponse.response.status) || "SUC001".equalsIgnoreCase(verifyResponse.response.code))) {
                    verifiedLogin = verifyResponse;
                    CommonUtilities.setSecurity_Preference(LoginOTPverifyActivity.this, "security_token", verifiedLogin.response.user_info.security_token);
                    // With the consent preference off, nextNavigation runs with this response
                    // straight away and no user-info request is made.
                    if (!CommonUtilities.getBooleanSecurity_Preference(LoginOTPverifyActivity.this, CommonUtilities.pref_enable_didomi))
                        nextNavigation(verifiedLogin);
                    else {
                        // Consent handling runs only when flag is 1. Any exception inside it falls
                        // back to nextNavigation with the verified login.
                        if (flag == 1)
                            try {
                                // First path: the SDK is ready, but neither the local preferences
                                // nor the server response hold vendor ids. The SDK is reset and
                                // set up again with fromVerify true. That setup opens the vendor
                                // preferences when the user status is partial; otherwise it turns
                                // consent handling off and calls callMenuDetails.
                                if (Didomi.getInstance().isInitialized() && Didomi.getInstance().isReady() &&
                                        TextUtils.isEmpty(CommonUtilities.getPreference(LoginOTPverifyActivity.this, CommonUtilities.pref_enabled_didomi_vendors)) &&
                                        TextUtils.isEmpty(CommonUtilities.getPreference(LoginOTPverifyActivity.this, CommonUtilities.pref_disabled_didomi_vendors)) &&
                                        TextUtils.isEmpty(verifiedLogin.response.getUser_info().getEnable_vendors_ids()) && TextUtils.isEmpty(verifiedLogin.response.getUser_info().getDisable_vendors_ids())
                                ) {
                                    CommonUtilities.writeLogs(LoginOTPverifyActivity.this, "callVerifyOtp: Didomi.getInstance().reset();");
                                    Didomi.getInstance().reset();
                                    initDidomiSdk(true);
                                } else if (Didomi.getInstance().isInitialized() && Didomi.getInstance().isReady() && (TextUtils.isEmpty(CommonUtilities.getPreference(LoginOTPverifyActivity.this, CommonUtilities.pref_enabled_didomi_vendors)) && TextUtils.isEmpty(CommonUtilities.getPreference(LoginOTPverifyActivity.this, CommonUtilities.pref_disabled_didomi_vendors))) &&
                                        !(TextUtils.isEmpty(verifiedLogin.response.getUser_info().getEnable_vendors_ids()) && TextUtils.isEmpty(verifiedLogin.response.getUser_info().getDisable_vendors_ids()))
                                ) {
                                    // no local consent yet: apply the vendors stored on the server to the SDK
                                    if (didomiEventListener != null)
                                        Didomi.getInstance().removeEventListener(didomiEventListener);
                                    // The listener was detached just above so that its
                                    // consentChanged handler, which saves and sends ids itself,
                                    // does not react to the status set here. Both vendor lists
                                    // default to empty and are replaced only by non-empty server
                                    // fields.
                                    Set<String> itemsEnabledPurposesId = new HashSet<>();
                                    List<String> itemsEnabledVendorsId = Arrays.asList(new String[0]);
                                    List<String> itemsDisabledVendorsId = Arrays.asList(new String[0]);
                                    if (!TextUtils.isEmpty(verifiedLogin.response.getUser_info().getEnable_vendors_ids())) {
                                        // Comma lists from the server are split, so "12,34" gives
                                        // 12 and 34. Required purposes are enabled only when at
                                        // least one vendor is enabled; otherwise the purpose set
                                        // stays empty.
                                        itemsEnabledVendorsId = Arrays.asList(verifiedLogin.response.getUser_info().getEnable_vendors_ids().split(","));
                                        itemsEnabledPurposesId = new HashSet<>(Didomi.getInstance().getRequiredPurposeIds());
                                    }
                                    if (!TextUtils.isEmpty(verifiedLogin.response.getUser_info().getDisable_vendors_ids()))
                                        itemsDisabledVendorsId = Arrays.asList(verifiedLogin.response.getUser_info().getDisable_vendors_ids().split(","));
                                    CommonUtilities.writeLogs(LoginOTPverifyActivity.this, "callVerifyOtp: itemsEnabledPurposesId: " + itemsEnabledPurposesId);
                                    CommonUtilities.writeLogs(LoginOTPverifyActivity.this, "callVerifyOtp: itemsEnabledVendorsId: " + itemsEnabledVendorsId);
                                    CommonUtilities.writeLogs(LoginOTPverifyActivity.this, "callVerifyOtp: itemsDisabledVendorsId: " + itemsDisabledVendorsId);
                                    // Only the enabled purposes and the enabled and disabled
                                    // vendors are set. Every other set passed here is empty.
                                    Didomi.getInstance().setUserStatus(
                                            itemsEnabledPurposesId,
                                            new HashSet<String>(Arrays.asList(new String[0])),
                                            new HashSet<String>(Arrays.asList(new String[0])),
                                            new HashSet<String>(Arrays.asList(new String[0])),
                                            new HashSet<String>(itemsEnabledVendorsId),
                                            new HashSet<String>(itemsDisabledVendorsId),
                                            new HashSet<String>(Arrays.asList(new String[0])),
                                            new HashSet<String>(Arrays.asList(new String[0]))
                                    );
                                    // The ids are read back from the SDK rather than copied from
                                    // the server strings, with spaces removed. They are stored as
                                    // the local vendor preferences and sent with sendVendorsID,
                                    // whose success leads to callMenuDetails.
                                    String enabledId = CommonUtilities.getVendorsIdFromDidomiSdk(true, true).replace(" ", "");
                                    String disabledId = CommonUtilities.getVendorsIdFromDidomiSdk(false, true).replace(" ", "");
                                    CommonUtilities.setPreference(LoginOTPverifyActivity.this, CommonUtilities.pref_enabled_didomi_vendors, enabledId);
                                    CommonUtilities.setPreference(LoginOTPverifyActivity.this, CommonUtilities.pref_disabled_didomi_vendors, disabledId);
                                    if (verifiedLogin != null) sendVendorsID(enabledId, disabledId);
                                } else {
                                    // Last path: local vendor preferences already exist, or the
                                    // SDK is not initialized and ready. The SDK's current ids are
                                    // sent without updating the local preferences.
                                    CommonUtilities.writeLogs(LoginOTPverifyActivity.this, "callVerifyOtp: sendVendorsID(enabledId, disabledId);");
                                    String enabledId = CommonUtilities.getVendorsIdFromDidomiSdk(true, true).replace(" ", "");
                                    String disabledId = CommonUtilities.getVendorsIdFromDidomiSdk(false, true).replace(" ", "");
                                    sendVendorsID(enabledId, disabledId);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                nextNavigation(verifiedLogin);
                            }
                    }
                } else {
                    // When the code is rejected, an interaction error is tracked for this screen.
                    // Then the server message or a generic alert is shown.
                    CommonUtilities.trackInteractionErrorEvents(LoginOTPverifyActivity.this, "login_2FA_code");
                    if (verifyResponse != null && verifyResponse.response != null && !TextUtils.isEmpty(verifyResponse.response.msg))
                        CommonUtilities.ShowToast(LoginOTPverifyActivity.this, verifyResponse.response.msg);
                    else if (!isFinishing())
                        CommonUtilities.conncetionAlert(LoginOTPverifyActivity.this, getString(R.string.val_something));
                }
            }

            @Override
            public void onError(String result) {

            }
        });
    }

    /**
     * Persists the verified account and opens the dashboard. It receives either the verify
     * response or the user-info response from callMenuDetails, and its parameter shadows the model
     * field.
     */
    public void nextNavigation(LoginRespose model) {
        CommonUtilities.enableORdisableVendors(LoginOTPverifyActivity.this, model, true);
        CommonUtilities.setPreference(LoginOTPverifyActivity.this, "customer_id", model.response.user_info.customer_id);
        CommonUtilities.setSecurity_Preference(LoginOTPverifyActivity.this, "login_history_id", model.response.user_info.getLogin_history_id());
        CommonUtilities.setBooleanPreference(LoginOTPverifyActivity.this, "login_varify", true);

        // A personal profile id other than "0" is stored as the personal id; failing that, a
        // corporate id other than "0" is stored as the professional one. A profile_type of "2"
        // then overwrites the professional entry with customer_id. For example, personal "0",
        // corporate "15", type "2" and customer "9" leave customer_professional as "9".
        if (!model.response.user_info.personal_profile_id.equals("0"))
            CommonUtilities.setPreference(LoginOTPverifyActivity.this, "customer_personal_id", model.response.user_info.personal_profile_id);
        else if (!model.response.user_info.corporate_profile_id.equals("0"))
            CommonUtilities.setPreference(LoginOTPverifyActivity.this, "customer_professional", model.response.user_info.corporate_profile_id);
        if (model.response.user_info.profile_type.equals("2"))
            CommonUtilities.setPreference(LoginOTPverifyActivity.this, "customer_professional", model.response.user_info.customer_id);
        CommonUtilities.setPreference(LoginOTPverifyActivity.this, "global_profile_type", model.response.user_info.global_profile_type);
        // The whole response is saved under customer_detail, the key onCreate reads when flag is
        // not 1.
        CommonUtilities.setPreference(LoginOTPverifyActivity.this, "customer_detail", new Gson().toJson(model));

        CommonUtilities.isReload = "1";

        Map<String, Object> map = new HashMap<>();
        // The tracking user id is c_id with a gc_ prefix, so c_id 42 gives gc_42. The login event
        // is sent only when flag is 1, and a failure is only logged.
        map.put(CommonUtilities.KEY_AF_USER_ID, "gc_" + model.response.user_info.c_id);
        try {
            if (flag == 1)
                CommonUtilities.trackAppsFlyerEventNew(LoginOTPverifyActivity.this, CommonUtilities.KEY_AF_LOGIN, map, getClass().getSimpleName());
        } catch (Exception e) {
            CommonUtilities.writeLogs(LoginOTPverifyActivity.this, "LoginOTPverifyActivity AppsFlyerEventNew KEY_AF_LOGIN event Exception>>> " + e);
            CommonUtilities.log("error logging events");
        }
        // Each tracking call has its own try, so a failure in one still lets the others and the
        // navigation run.
        try {
            Bundle params = new Bundle();
            params.putString(CommonUtilities.KEY_CONTENT_GROUP, "login");
            params.putString(CommonUtilities.KEY_SCREEN_CLASS, "/map");
            params.putString(CommonUtilities.KEY_SCREEN_NAME, "map");
            params.putString(CommonUtilities.KEY_ENV_APP_OS, CommonUtilities.ENV_APP_OS_VALUE);
            params.putString(CommonUtilities.KEY_ENV_APP_VERSION, "2.1.1");
            params.putString(CommonUtilities.KEY_ENV_COUNTRY, CommonUtilities.ENV_COUNTRY_VALUE);
            params.putString(CommonUtilities.KEY_ENV_LANGUAGE, CommonUtilities.ENV_LANGUAGE_VALUE);
            params.putString(CommonUtilities.KEY_ENV_PLATFORM, CommonUtilities.ENV_PLATFORM_VALUE);
            params.putString(CommonUtilities.KEY_ENV_WORK, CommonUtilities.ENV_WORK_VALUE);
            params.putString(CommonUtilities.KEY_PREVIOUS_SCREEN_NAME, "login_2FA_code");
            params.putString(CommonUtilities.KEY_CUSTOM_TIMESTAMP, CommonUtilities.getCurrentDateTime());
            params.putString(CommonUtilities.KEY_METHOD, CommonUtilities.METHOD_VALUE);

            params.putString(CommonUtilities.KEY_LEAD_TYPE, CommonUtilities.getLeadType(this));
            params.putString(CommonUtilities.KEY_DRIVER_TYPE, CommonUtilities.getDriverType(this));
            CommonUtilities.trackAppsFirebaseNew(LoginOTPverifyActivity.this, CommonUtilities.KEY_LOGIN, params);
        } catch (Exception e) {
            CommonUtilities.writeLogs(LoginOTPverifyActivity.this, "LoginOTPverifyActivity firebasenew KEY_LOGIN event Exception>>> " + e);
        }

        try {
            CommonUtilities.trackBrazeEvent(this, getString(R.string.firebase_event_3), null);
        } catch (Exception e) {
            CommonUtilities.log("error logging events in braze");
        }

        // NEW_TASK with CLEAR_TASK starts the dashboard in a fresh task and finishes this screen
        // and every activity beneath it, so back does not return to the login flow.
        Intent it = new Intent(this, Dashboard_Activity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(it);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver, cancels the countdown and detaches the consent listener, so
        // none of them calls back into a destroyed activity.
        if (mySMSBroadcastReceiver != null)
            unregisterReceiver(mySMSBroadcastReceiver);
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (didomiEventListener != null) {
            Didomi.getInstance().removeEventListener(didomiEventListener);
        }
    }

    /**
     * Starts one SMS Retriever session, whose result arrives later as a broadcast to
     * mySMSBroadcastReceiver. A failure to start is only logged, in which case the code has to be
     * typed by hand.
     */
    private void startSMSRetrieverClient() {
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();

        task.addOnSuccessListener(aVoid -> {
            Log.d("startSMSRetrieverClient", "Successfully started retriever, expect broadcast intent");
        });

        task.addOnFailureListener(e -> {
            Log.d("startSMSRetrieverClient", "Failed to start retriever, Exception: " + e);
            CommonUtilities.writeLogs(LoginOTPverifyActivity.this, "LoginOTPverifyActivity : startSMSRetrieverClient : addOnFailureListener : " + e);
        });
    }

    /**
     * Sets up the Didomi SDK and waits for it to become ready. The ready callback swaps in a new
     * event listener, and with fromVerify true it also decides whether the user must choose
     * vendors or consent handling can be turned off. The error callback continues the login
     * without consent handling once verification has succeeded.
     */
    private void initDidomiSdk(boolean fromVerify) {
        final String TAG = getClass().getSimpleName();
        try {
            CommonUtilities.initializeDidomiSDK(this);
            Didomi.getInstance().onReady(() -> {
                CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: The SDK is ready, you can now interact with it");
                CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: The SDK is ready Didomi.getInstance().isUserStatusPartial(): " + Didomi.getInstance().isUserStatusPartial());
                CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: Didomi.getInstance().getCurrentUserStatus().getVendors(): " + Didomi.getInstance().getCurrentUserStatus().getVendors());

                // Removing the previous listener keeps only one registered, since this method can
                // run again after the reset in callVerifyOtp.
                if (didomiEventListener != null) {
                    Didomi.getInstance().removeEventListener(didomiEventListener);
                }
                didomiEventListener = new EventListener() {
                    @Override
                    public void consentChanged(@NonNull ConsentChangedEvent event) {
                        super.consentChanged(event);
                        // A consent change is handled once: the listener removes itself, then
                        // stores the SDK's enabled and disabled vendor ids locally. The ids are
                        // sent to the server only after verification, so a change before that only
                        // updates the preferences.
                        try {
                            CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: consentChanged: Didomi.getInstance().getCurrentUserStatus().getVendors(): " + Didomi.getInstance().getCurrentUserStatus().getVendors());
                            Didomi.getInstance().removeEventListener(this);
                            String enabledId = CommonUtilities.getVendorsIdFromDidomiSdk(true, true).replace(" ", "");
                            String disabledId = CommonUtilities.getVendorsIdFromDidomiSdk(false, true).replace(" ", "");
                            CommonUtilities.setPreference(LoginOTPverifyActivity.this, CommonUtilities.pref_enabled_didomi_vendors, enabledId);
                            CommonUtilities.setPreference(LoginOTPverifyActivity.this, CommonUtilities.pref_disabled_didomi_vendors, disabledId);
                            if (verifiedLogin != null) sendVendorsID(enabledId, disabledId);
                        } catch (DidomiNotReadyException e) {
                            e.printStackTrace();
                        }
                    }

                    // This override and every one below it only call super and write the event to
                    // the log; none of them changes any state.
                    @Override
                    public void error(@NonNull ErrorEvent event) {
                        super.error(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: error: " + event.toString());
                    }

                    @Override
                    public void hideNotice(@NonNull HideNoticeEvent event) {
                        super.hideNotice(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: hideNotice: " + event.toString());
                    }

                    @Override
                    public void hidePreferences(@NonNull HidePreferencesEvent event) {
                        super.hidePreferences(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: hidePreferences: " + event.toString());
                    }

                    @Override
                    public void languageUpdateFailed(@NonNull LanguageUpdateFailedEvent event) {
                        super.languageUpdateFailed(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: languageUpdateFailed: " + event.toString());
                    }

                    @Override
                    public void languageUpdated(@NonNull LanguageUpdatedEvent event) {
                        super.languageUpdated(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: languageUpdated: " + event.toString());
                    }

                    @Override
                    public void noticeClickAgree(@NonNull NoticeClickAgreeEvent event) {
                        super.noticeClickAgree(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: noticeClickAgree: " + event.toString());
                    }

                    @Override
                    public void noticeClickDisagree(@NonNull NoticeClickDisagreeEvent event) {
                        super.noticeClickDisagree(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: noticeClickDisagree: " + event.toString());
                    }

                    @Override
                    public void noticeClickMoreInfo(@NonNull NoticeClickMoreInfoEvent event) {
                        super.noticeClickMoreInfo(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: noticeClickMoreInfo: " + event.toString());
                    }

                    @Override
                    public void noticeClickPrivacyPolicy(@NonNull NoticeClickPrivacyPolicyEvent event) {
                        super.noticeClickPrivacyPolicy(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: noticeClickPrivacyPolicy: " + event.toString());
                    }

                    @Override
                    public void noticeClickViewSPIPurposes(@NonNull NoticeClickViewSPIPurposesEvent event) {
                        super.noticeClickViewSPIPurposes(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: noticeClickViewSPIPurposes: " + event.toString());
                    }

                    @Override
                    public void noticeClickViewVendors(@NonNull NoticeClickViewVendorsEvent event) {
                        super.noticeClickViewVendors(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: noticeClickViewVendors: " + event.toString());
                    }

                    @Override
                    public void preferencesClickAgreeToAll(@NonNull PreferencesClickAgreeToAllEvent event) {
                        super.preferencesClickAgreeToAll(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: preferencesClickAgreeToAll: " + event.toString());
                    }

                    @Override
                    public void preferencesClickAgreeToAllPurposes(@NonNull PreferencesClickAgreeToAllPurposesEvent event) {
                        super.preferencesClickAgreeToAllPurposes(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: preferencesClickAgreeToAllPurposes: " + event.toString());
                    }

                    @Override
                    public void preferencesClickAgreeToAllVendors(@NonNull PreferencesClickAgreeToAllVendorsEvent event) {
                        super.preferencesClickAgreeToAllVendors(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: preferencesClickAgreeToAllVendors: " + event.toString());
                    }

                    @Override
                    public void preferencesClickCategoryAgree(@NonNull PreferencesClickCategoryAgreeEvent event) {
                        super.preferencesClickCategoryAgree(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: preferencesClickCategoryAgree: " + event.toString());
                    }

                    @Override
                    public void preferencesClickCategoryDisagree(@NonNull PreferencesClickCategoryDisagreeEvent event) {
                        super.preferencesClickCategoryDisagree(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: preferencesClickCategoryDisagree: " + event.toString());
                    }

                    @Override
                    public void preferencesClickDisagreeToAll(@NonNull PreferencesClickDisagreeToAllEvent event) {
                        super.preferencesClickDisagreeToAll(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: preferencesClickDisagreeToAll: " + event.toString());
                    }

                    @Override
                    public void preferencesClickDisagreeToAllPurposes(@NonNull PreferencesClickDisagreeToAllPurposesEvent event) {
                        super.preferencesClickDisagreeToAllPurposes(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: preferencesClickDisagreeToAllPurposes: " + event.toString());
                    }

                    @Override
                    public void preferencesClickDisagreeToAllVendors(@NonNull PreferencesClickDisagreeToAllVendorsEvent event) {
                        super.preferencesClickDisagreeToAllVendors(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: preferencesClickDisagreeToAllVendors: " + event.toString());
                    }

                    @Override
                    public void preferencesClickPurposeAgree(@NonNull PreferencesClickPurposeAgreeEvent event) {
                        super.preferencesClickPurposeAgree(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: preferencesClickPurposeAgree: " + event.toString());
                    }

                    @Override
                    public void preferencesClickPurposeDisagree(@NonNull PreferencesClickPurposeDisagreeEvent event) {
                        super.preferencesClickPurposeDisagree(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: preferencesClickPurposeDisagree: " + event.toString());
                    }

                    @Override
                    public void preferencesClickResetAllPurposes(@NonNull PreferencesClickResetAllPurposesEvent event) {
                        super.preferencesClickResetAllPurposes(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: preferencesClickResetAllPurposes: " + event.toString());
                    }

                    @Override
                    public void preferencesClickSPICategoryAgree(@NonNull PreferencesClickSPICategoryAgreeEvent event) {
                        super.preferencesClickSPICategoryAgree(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: preferencesClickSPICategoryAgree: " + event.toString());
                    }

                    @Override
                    public void preferencesClickSPICategoryDisagree(@NonNull PreferencesClickSPICategoryDisagreeEvent event) {
                        super.preferencesClickSPICategoryDisagree(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: preferencesClickSPICategoryDisagree: " + event.toString());
                    }

                    @Override
                    public void preferencesClickSPIPurposeAgree(@NonNull PreferencesClickSPIPurposeAgreeEvent event) {
                        super.preferencesClickSPIPurposeAgree(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: preferencesClickSPIPurposeAgree: " + event.toString());
                    }

                    @Override
                    public void preferencesClickSPIPurposeDisagree(@NonNull PreferencesClickSPIPurposeDisagreeEvent event) {
                        super.preferencesClickSPIPurposeDisagree(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: preferencesClickSPIPurposeDisagree: " + event.toString());
                    }

                    @Override
                    public void preferencesClickSPIPurposeSaveChoices(@NonNull PreferencesClickSPIPurposeSaveChoicesEvent event) {
                        super.preferencesClickSPIPurposeSaveChoices(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: preferencesClickSPIPurposeSaveChoices: " + event.toString());
                    }

                    @Override
                    public void preferencesClickSaveChoices(@NonNull PreferencesClickSaveChoicesEvent event) {
                        super.preferencesClickSaveChoices(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: preferencesClickSaveChoices: " + event.toString());
                    }

                    @Override
                    public void preferencesClickVendorAgree(@NonNull PreferencesClickVendorAgreeEvent event) {
                        super.preferencesClickVendorAgree(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: preferencesClickVendorAgree: " + event.toString());
                    }

                    @Override
                    public void preferencesClickVendorDisagree(@NonNull PreferencesClickVendorDisagreeEvent event) {
                        super.preferencesClickVendorDisagree(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: preferencesClickVendorDisagree: " + event.toString());
                    }

                    @Override
                    public void preferencesClickVendorSaveChoices(@NonNull PreferencesClickVendorSaveChoicesEvent event) {
                        super.preferencesClickVendorSaveChoices(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: preferencesClickVendorSaveChoices: " + event.toString());
                    }

                    @Override
                    public void preferencesClickViewPurposes(@NonNull PreferencesClickViewPurposesEvent event) {
                        super.preferencesClickViewPurposes(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: preferencesClickViewPurposes: " + event.toString());
                    }

                    @Override
                    public void preferencesClickViewSPIPurposes(@NonNull PreferencesClickViewSPIPurposesEvent event) {
                        super.preferencesClickViewSPIPurposes(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: preferencesClickViewSPIPurposes: " + event.toString());
                    }

                    @Override
                    public void preferencesClickViewVendors(@NonNull PreferencesClickViewVendorsEvent event) {
                        super.preferencesClickViewVendors(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: preferencesClickViewVendors: " + event.toString());
                    }

                    @Override
                    public void ready(@NonNull ReadyEvent event) {
                        super.ready(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: ready: " + event.toString());
                    }

                    @Override
                    public void showNotice(@NonNull ShowNoticeEvent event) {
                        super.showNotice(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: showNotice: " + event.toString());
                    }

                    @Override
                    public void showPreferences(@NonNull ShowPreferencesEvent event) {
                        super.showPreferences(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: showPreferences: " + event.toString());
                    }

                    @Override
                    public void syncDone(@NonNull SyncDoneEvent event) {
                        super.syncDone(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: syncDone: " + event.toString());
                    }

                    @Override
                    public void syncError(@NonNull SyncErrorEvent event) {
                        super.syncError(event);
                        CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: syncError: " + event.toString());
                    }

                };
                Didomi.getInstance().addEventListener(didomiEventListener);
                // Only the reset path in callVerifyOtp passes true. A partial user status means
                // consent choices remain. The SDK UI is then set up with this activity (the
                // lambda's this), and one second later the vendor preferences open unless the
                // consent notice is already showing.
                if (fromVerify) {
                    if (Didomi.getInstance().isUserStatusPartial()) {
                        Didomi.getInstance().setupUI(this);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (!Didomi.getInstance().isNoticeVisible())
                                        Didomi.getInstance().showPreferences(LoginOTPverifyActivity.this, "vendors");
                                } catch (Exception e) {
                                }
                            }
                        }, 1000L);
                    } else {
                        // With a complete status there is nothing to ask. The consent preference
                        // is turned off, which makes later verifications skip the consent paths,
                        // and the login continues with callMenuDetails.
                        CommonUtilities.setBooleanSecurity_Preference(this, CommonUtilities.pref_enable_didomi, false);
                        callMenuDetails();
                    }
                }
                CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: The SDK is ready getRequiredVendorIds: " + Didomi.getInstance().getRequiredVendorIds());
                CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: The SDK is ready getRequiredPurposeIds: " + Didomi.getInstance().getRequiredPurposeIds());
            });
            // SDK failed to become ready: turn Didomi off and continue the login
            Didomi.getInstance().onError(() -> {
                CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: onError The SDK not ready");
                // The delayed step waits four seconds and navigates only if the code was already
                // verified. Before verification, verifiedLogin is null and the step does nothing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (verifiedLogin != null) {
                            CommonUtilities.setBooleanSecurity_Preference(LoginOTPverifyActivity.this, CommonUtilities.pref_enable_didomi, false);
                            nextNavigation(verifiedLogin);
                        }
                    }
                }, 4000L);
            });
        } catch (Exception e) {
            CommonUtilities.writeLogs(LoginOTPverifyActivity.this, TAG + " :initDidomiSdk: Error while initializing the Didomi SDK : " + e);
        }
    }

    /**
     * Saves the enabled and disabled vendor id strings for the verified customer. verifiedLogin
     * must already be set, because its customer_id is read directly. On success it clears the
     * consent-changed flag and continues with callMenuDetails.
     */
    private void sendVendorsID(String enabledId, String disabledId) {
        Map<String, String> params = new HashMap<>();
        params.put("enable_vendors_ids", enabledId);
        params.put("disable_vendors_ids", disabledId);
        params.put("customer_id", verifiedLogin.response.user_info.customer_id);

        ServerCall.getResponse(LoginOTPverifyActivity.this, "save_didomi_vendors ", params, true, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                DidomiInfoResponse model = new Gson().fromJson(result, DidomiInfoResponse.class);
                // Unlike the verify check, this status must equal Success exactly, including case.
                // Anything else shows a generic alert unless the activity is finishing.
                if ((model != null && model.response.status.equals("Success"))) {
                    CommonUtilities.setBooleanPreference(LoginOTPverifyActivity.this, CommonUtilities.pref_is_consent_changes, false);
                    callMenuDetails();
                } else {
                    if (!isFinishing())
                        CommonUtilities.conncetionAlert(LoginOTPverifyActivity.this, getString(R.string.val_something));
                }
            }

            @Override
            public void onError(String result) {
            }
        });
    }

    /**
     * Loads user info with the device IP. A success navigates with this fresh response, not with
     * verifiedLogin.
     */
    void callMenuDetails() {
        Map<String, String> params = new HashMap<String, String>();
        // The customer id comes from verifiedLogin, so this request also depends on a verified
        // code. NetwordDetect supplies the IP address value.
        params.put("customer_id", verifiedLogin.response.user_info.customer_id);
        params.put("IPAddress", getip.NetwordDetect());

        ServerCall.getResponse(this, "get_user_info", params, true, new ServerCall.VolleyCallback() {

            @Override
            public void onSuccess(String result) {
                LoginRespose model = new Gson().fromJson(result, LoginRespose.class);
                // An exact Success status navigates with the fresh response, which nextNavigation
                // then stores under customer_detail.
                if ((model != null && model.response.status.equals("Success"))) {
                    nextNavigation(model);
                } else if (model != null) {
                    // ERR003 shows a non-cancelable dialog whose OK button runs ValidateLogout.
                    // The dialog is built first but shown only when the activity is not finishing.
                    if (model.response.code.equals("ERR003")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(LoginOTPverifyActivity.this);
                        builder.setTitle(R.string.app_name);
                        builder.setIcon(R.mipmap.app_icon);
                        builder.setMessage(model.response.msg);
                        builder.setCancelable(false);
                        builder.setPositiveButton(getString(R.string.ok_capital), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                new CommonUtilities.ValidateLogout(LoginOTPverifyActivity.this).execute();
                            }
                        });
                        AlertDialog alert = builder.create();
                        if (isFinishing()) return;
                        alert.show();
                    } else {
                        // Any other error code shows the server message as a toast.
                        if (model != null)
                            CommonUtilities.ShowToast(LoginOTPverifyActivity.this, model.response.msg);
                    }
                } else {
                    // When no response object was parsed, a generic alert is shown, except while
                    // the activity is finishing.
                    if (isFinishing()) return;
                    CommonUtilities.conncetionAlert(LoginOTPverifyActivity.this, getString(R.string.val_something));
                }

            }

            @Override
            public void onError(String result) {

            }
        });
    }

}
