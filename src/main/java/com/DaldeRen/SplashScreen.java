/*
 * Runs the app's start-up request and routes on its outcome. onCreate makes sure a device id is
 * stored, then calls generateToken when online. Its callback either runs saveConfig and then
 * openNextScreen, runs openMaintenance, or runs showFailure, whose Try again calls generateToken
 * again, so the request can be sent any number of times. Each route that leaves starts one
 * activity and finishes this one.
 */
package com.DaldeRen;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.DaldeRen.New.onBoardingActivity;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.model.TokenInfoModel;
import com.DaldeRen.serverAccess.ServerCall;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.UUID;

/**
 * The launcher. It asks the server for its configuration (generate_token), stores it in the
 * security preferences the way the other screens read it, then opens the dashboard for a verified
 * login or onboarding otherwise. A server in maintenance leads to Maintenance_Activity; any other
 * failure shows its alert, whose Try again sends the request again; a reply that is not JSON opens
 * StatusCodeActivity (ServerCall does that), as in Maintenance_Activity.
 */
public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The device id is made once and sent as udid with every request.
        if (TextUtils.isEmpty(CommonUtilities.getSecurity_Preference(this, "udid"))) {
            // ANDROID_ID may come back empty, and a random UUID is used then. Either way the value
            // is stored only when no udid is stored yet, so later starts keep the first one.
            String udid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            CommonUtilities.setSecurity_Preference(this, "udid", TextUtils.isEmpty(udid) ? UUID.randomUUID().toString() : udid);
        }

        // Offline, only the connection alert is shown and no request is sent.
        if (CommonUtilities.isConnectingToInternet(this)) {
            generateToken();
        } else {
            CommonUtilities.conncetionAlert(this, getString(R.string.val_internet));
        }
    }

    private void generateToken() {
        HashMap<String, String> params = new HashMap<>();
        // NO_WRAP keeps line breaks out of the encoded key.
        params.put("encoded_key", Base64.encodeToString("oeeCokGTeTCGoo".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        params.put("IPAddress", new getIP(this).NetwordDetect());
        ServerCall.getResponse(this, "generate_token", params, false, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                TokenInfoModel model = new Gson().fromJson(result, TokenInfoModel.class);
                // Only the status text "Success" counts as success, and the code ERR002 is looked
                // at only when the status is something else.
                if (model.response.status.equals("Success")) {
                    saveConfig(model.response.token_info);
                    // The configuration is stored before the next screen opens, so that screen can
                    // already read it from the preferences.
                    openNextScreen();
                } else if ("ERR002".equals(model.response.code)) {
                    openMaintenance();
                } else {
                    showFailure(model.response.msg);
                }
            }

            @Override
            public void onError(String error) {
                // No alert is built once the activity is finishing.
                if (!isFinishing()) {
                    showFailure(getString(R.string.val_something));
                }
            }
        });
    }

    /**
     * The alert of a failed start; its Try again asks for the configuration again.
     */
    private void showFailure(String message) {
        // The alert cannot be cancelled, so Try again is its only button and way out; it sends a
        // new generate_token request, and each new failure shows another alert.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.try_again, (dialog, which) -> generateToken())
                .show();
    }

    private void openMaintenance() {
        startActivity(new Intent(this, Maintenance_Activity.class));
        // finish takes the splash off the back stack, so Back from the maintenance screen does not
        // come back here.
        finish();
    }

    /**
     * The keys are the ones the other screens read with getSecurity_Preference.
     */
    private void saveConfig(TokenInfoModel.response.tokenInfo info) {
        CommonUtilities.setSecurity_Preference(this, "security_token", info.token);
        CommonUtilities.setSecurity_Preference(this, "otp_length", info.otp_length);
        // The server's otp_expiry is stored under the key resend_interval.
        CommonUtilities.setSecurity_Preference(this, "resend_interval", info.otp_expiry);
        CommonUtilities.setSecurity_Preference(this, "contact_phone", info.contact_phone);
        CommonUtilities.setSecurity_Preference(this, "contact_email", info.contact_email);
        CommonUtilities.setSecurity_Preference(this, "contact_hour_title", info.contact_hour_title);
        CommonUtilities.setSecurity_Preference(this, "help_desk_url", info.help_desk_url);
        CommonUtilities.setSecurity_Preference(this, "go_guide_url", info.go_guide_url);
        CommonUtilities.setSecurity_Preference(this, "subscription_url", info.subscription_url);
        CommonUtilities.setSecurity_Preference(this, "rfid_card_msg", info.rfid_card_msg);
        CommonUtilities.setSecurity_Preference(this, "splash_status", String.valueOf(info.card_auth_status));
        CommonUtilities.setSecurity_Preference(this, "splash_msg", info.card_auth_msg);
        CommonUtilities.setSecurity_Preference(this, "keyInterval", String.valueOf(info.invers_call_interval));
        CommonUtilities.setSecurity_Preference(this, "keyIntervalLiberkee", String.valueOf(info.liberkee_call_interval));
        // The idp limits are tested for null and stored as an empty string then, rather than
        // passed to String.valueOf.
        CommonUtilities.setSecurity_Preference(this, "pref_idp_limit", info.idp_limit == null ? "" : String.valueOf(info.idp_limit));
        CommonUtilities.setSecurity_Preference(this, "pref_idp_limit_min", info.min_idp_limit == null ? "" : String.valueOf(info.min_idp_limit));
        CommonUtilities.setSecurity_Preference(this, CommonUtilities.pref_terms_url, info.terms_url);
        CommonUtilities.setSecurity_Preference(this, CommonUtilities.pref_privacy_policy_url, info.privacy_policy_url);
        CommonUtilities.setSecurity_Preference(this, CommonUtilities.pref_ps_signup_url, info.ps_signup_url);
        CommonUtilities.setSecurity_Preference(this, CommonUtilities.pref_bs_signup_url, info.bs_signup_url);
        CommonUtilities.setSecurity_Preference(this, CommonUtilities.pref_zendesk_dept_name, info.zendesk_dept);
        // The questions are kept as Gson's JSON text of the field; a null field is stored as the
        // text null.
        CommonUtilities.setSecurity_Preference(this, "cleanliness_question", new Gson().toJson(info.cleanliness_question));
        // Didomi counts as enabled only when enable_didomi is exactly "1"; any other value, null
        // included, stores false.
        CommonUtilities.setBooleanSecurity_Preference(this, CommonUtilities.pref_enable_didomi, "1".equals(info.enable_didomi));
        CommonUtilities.setSecurity_Preference(this, "didomi_api_key", info.didomi_api_key);
        // The vendor ids are joined with commas and no spaces, e.g. vendors 12 and 34 give
        // "12,34"; an empty or null list stores an empty string.
        StringBuilder vendorIds = new StringBuilder();
        if (info.didomi_vendors != null) {
            for (TokenInfoModel.DidomiVendors vendor : info.didomi_vendors) {
                vendorIds.append(vendorIds.length() > 0 ? "," : "").append(vendor.vendor_id);
            }
        }
        CommonUtilities.setSecurity_Preference(this, "didomi_vendor_ids", vendorIds.toString());
    }

    private void openNextScreen() {
        Intent intent;
        // login_varify is read with getBooleanPreference, not from the security store that
        // saveConfig writes.
        if (CommonUtilities.getBooleanPreference(this, "login_varify")) {
            intent = new Intent(this, Dashboard_Activity.class);
        } else {
            intent = new Intent(this, onBoardingActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
