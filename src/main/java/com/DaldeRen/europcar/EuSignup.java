/*
 * Hosts a sign-up web page in a WebView and polls the server every five seconds until the customer
 * is both allowed and finished. The page comes from the intent's endpoint, and the token is sent
 * in a custom request header. callEuValidateCustomer reads each poll reply. It either shows a
 * non-cancelable waiting dialog with animated dots, or it stores the login data and leaves for the
 * dashboard or back to the caller. When the Didomi preference flag is on, that final step first
 * reconciles vendor consent between the SDK, local preferences and the server, through
 * initDidomiSdk, its consentChanged listener and sendVendorsID. Their success or fallback paths
 * call callEuValidateCustomer again to carry on. onDestroy stops the poll, the dot loop and the
 * listener.
 */
package com.DaldeRen.europcar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.model.DidomiInfoResponse;
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.serverAccess.ServerCall;
import com.google.gson.Gson;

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

public class EuSignup extends AppCompatActivity {

    private static final String URL_SIGN_UP = "https://auth.example/direct-to-car/auth-via-header";
    /**
     * Intent extra keys read in onCreate. The token is sent as the value of the header whose name
     * comes from EXTRA_HEADER, and it is also posted as rental_uuid on every poll. EXTRA_ENDPOINT
     * is the URL the WebView loads.
     */
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_HEADER = "header";
    public static final String EXTRA_ENDPOINT = "endpoint";
    /**
     * Int extra. Only the value 1 changes behaviour: the toolbar with a back arrow is shown, and
     * on completion the activity sets RESULT_OK and finishes. Any other value, or no extra at all
     * (read as 0), restarts the dashboard in a cleared task instead.
     */
    public static final String EXTRA_FROM = "from";
    /**
     * The same object as this, kept so that anonymous callbacks, where this means the callback,
     * can still pass the activity as a Context.
     */
    private Activity mActivity;
    /**
     * Created in onCreate on the main thread, so the poll runnable and the delayed retries in
     * sendVendorsID run on the UI thread.
     */
    private Handler mHandler;
    private WebView webviewEuSignUp;
    /**
     * Gap between two polls, and the wait before retrying validation after a failed vendor save.
     */
    private static final long DELAY = 5000; // 5 seconds
    AlertDialog dialogDia;
    /**
     * Keeps the dialog created in showCompletedDialog so the allowed-and-completed branch can
     * dismiss it before leaving.
     */
    private android.app.Dialog holdingDialog;
    Thread splashTimer;
    TextView txtPleaseWait;
    /**
     * Makes sure the waiting dialog is shown only once, although polls keep returning "completed
     * but not allowed" every five seconds.
     */
    private boolean isCompletedDialogShown;
    private Toolbar toolbar2;
    /**
     * Loading dialog shown in onCreate and dismissed when a page finishes loading.
     */
    private com.DaldeRen.model.Dialog dialog;
    /**
     * Poll loop. Each run sends one validation request and then reposts itself DELAY later, giving
     * calls at 0 s, 5 s, 10 s and so on. The next run is scheduled without waiting for the
     * previous reply, so replies can arrive in any order relative to later polls.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (hasToCall) {
                callEuValidateCustomer();
                mHandler.postDelayed(this, DELAY);
            } else {
                // Nothing is reposted here, so the loop stays stopped. Setting hasToCall back to
                // true does not by itself restart it; only a new post of runnable does.
                mHandler.removeCallbacks(this);
            }
        }
    };
    /**
     * Gate for the poll loop and for the retry in sendVendorsID. onDestroy clears it and onResume
     * sets it.
     */
    private boolean hasToCall = true;
    private String token;
    /**
     * Holds the listener currently registered with Didomi, so it can be removed before being
     * replaced in onReady and again in onDestroy.
     */
    DidomiEventListener didomiEventListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eu_signup);
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));
        mActivity = this;
        toolbar2 = findViewById(R.id.toolbar2);
        mHandler = new Handler();
        dialog = new com.DaldeRen.model.Dialog(mActivity);
        dialog.show();
        webviewEuSignUp = findViewById(R.id.webviewEuSignUp);
        // One-entry header map. For example, header "X-Auth" with token "abc" adds "X-Auth: abc"
        // to the initial page request only, not to later navigations.
        Map<String, String> extraHeaders = new HashMap<>();
        token = getIntent().getStringExtra(EXTRA_TOKEN);
        extraHeaders.put(getIntent().getStringExtra(EXTRA_HEADER), token);
        webviewEuSignUp.loadUrl(getIntent().getStringExtra(EXTRA_ENDPOINT), extraHeaders);
        // Starts the poll loop. The server, not the page, decides when sign-up is done.
        mHandler.post(runnable);

        // The page needs JavaScript to run, but scripts may not open new windows on their own.
        webviewEuSignUp.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webviewEuSignUp.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to an external browser.
        webviewEuSignUp.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                CommonUtilities.writeLogs(EuSignup.this, "EuSignup :: >>> webviewEuSignUp: onPageFinished url:: "+url);
                // onPageFinished fires for every page and redirect, so dismiss can run several
                // times or after the window has gone. Any exception is only printed.
                try {
                    dialog.dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        if (getIntent().hasExtra(EXTRA_FROM) && getIntent().getIntExtra(EXTRA_FROM, 0) == 1) {
            toolbar2.setVisibility(View.VISIBLE);
            setSupportActionBar(toolbar2);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setTitle("");
                getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_arrow);
            }
        } else {
            toolbar2.setVisibility(View.GONE);
        }
        // The token itself never reaches the log. It is written as "***" when present and as an
        // empty string otherwise, while the header name and endpoint are logged in full.
        CommonUtilities.writeLogs(EuSignup.this, "EuSignup :: " +
                ">>> token: "+ (TextUtils.isEmpty(token) ? "" : "***") +
                "\n>>> header: "+getIntent().getStringExtra(EXTRA_HEADER) +
                "\n>>> endpoint: "+getIntent().getStringExtra(EXTRA_ENDPOINT));
        // With false, initDidomiSdk only initialises the SDK and registers the consent listener.
        // It does not run the post-ready validation branch.
        if (CommonUtilities.getBooleanSecurity_Preference(this, CommonUtilities.pref_enable_didomi)) {
            initDidomiSdk(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow goes through onBackPressed, so it steps back in WebView history
        // before leaving the screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hasToCall = true;
    }

    @Override
    protected void onDestroy() {
        // Both flags are cleared before the callbacks are removed. A poll already running then
        // won't repost itself, and the dot thread leaves its loop within about 300 ms.
        hasToCall = false;
        showLoading = false;
        if (mHandler != null && runnable != null) {
            mHandler.removeCallbacks(runnable);
        }
        super.onDestroy();
        // Unregisters the consent listener so it cannot call callEuValidateCustomer after this
        // screen is gone.
        if (didomiEventListener != null) {
            Didomi.getInstance().removeEventListener(didomiEventListener);
        }
    }

    /**
     * Asks the server whether the rental token's customer has finished. customer_id is always sent
     * as "0". The reply is read from user_info.allow_eu_user and webview_completed. With 0/0
     * nothing happens. With 0/1 the waiting dialog appears once. With 1/1 login completes. Any
     * other pair, such as 1/0 or a value of 2, does nothing, and the next poll asks again.
     */
    private void callEuValidateCustomer() {
        Map<String, String> mPostParam = new HashMap<>();
        mPostParam.put("rental_uuid", token);
        mPostParam.put("customer_id", "0");

        ServerCall.getResponse(mActivity, CommonUtilities.key_eu_validate_customer, mPostParam, false, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                // Gson returns null for an empty body, which the check below catches. The nested
                // response and user_info objects are then used without their own null checks.
                LoginRespose loginRespose = new Gson().fromJson(result, LoginRespose.class);
                if (loginRespose != null && (loginRespose.response.user_info.allow_eu_user != 0 || loginRespose.response.user_info.webview_completed != 0)) {
                    if (loginRespose.response.user_info.allow_eu_user == 0 && loginRespose.response.user_info.webview_completed == 1) {
                        if (!isCompletedDialogShown) {
                            isCompletedDialogShown = true;
                            showCompletedDialog();
                        }
                    } else if (loginRespose.response.user_info.allow_eu_user == 1 && loginRespose.response.user_info.webview_completed == 1) {
                        // Clearing this flag ends the dot-animation loop in splashTimer. It is
                        // also cleared in onDestroy.
                        showLoading = false;
                        if (dialogDia != null && dialogDia.isShowing()) {
                            dialogDia.dismiss();
                        }
                        if (holdingDialog != null && holdingDialog.isShowing()) {
                            holdingDialog.dismiss();
                        }
                        // Didomi reconciliation. The three branches below exclude one another on
                        // the local vendor preferences versus the server lists. Each matching
                        // branch returns early, so the login data is not stored on this pass and
                        // the flow resumes through a later callEuValidateCustomer call.
                        if (CommonUtilities.getBooleanSecurity_Preference(mActivity, CommonUtilities.pref_enable_didomi)) {

                            try {
                                // Stops the periodic poll, so from here on validation is driven
                                // only by the Didomi callbacks and sendVendorsID.
                                if (mHandler != null && runnable != null) {
                                    mHandler.removeCallbacks(runnable);
                                }
                                // First case: SDK ready, user status complete, at least one local
                                // vendor list stored, and either the local consent-changed flag is
                                // set or the server has no lists yet. The local lists are then
                                // pushed to the server.
                                if (Didomi.getInstance().isInitialized() && Didomi.getInstance().isReady() && !Didomi.getInstance().isUserStatusPartial() && (!TextUtils.isEmpty(CommonUtilities.getPreference(mActivity, CommonUtilities.pref_enabled_didomi_vendors)) || !TextUtils.isEmpty(CommonUtilities.getPreference(mActivity, CommonUtilities.pref_disabled_didomi_vendors)))
                                        && (CommonUtilities.getBooleanPreference(mActivity, CommonUtilities.pref_is_consent_changes) || TextUtils.isEmpty(loginRespose.response.getUser_info().getEnable_vendors_ids()) && TextUtils.isEmpty(loginRespose.response.getUser_info().getDisable_vendors_ids()))
                                ) {
                                    sendVendorsID(CommonUtilities.getPreference(mActivity, CommonUtilities.pref_enabled_didomi_vendors), CommonUtilities.getPreference(mActivity, CommonUtilities.pref_disabled_didomi_vendors), loginRespose);
                                    return;
                                } else if (Didomi.getInstance().isInitialized() && Didomi.getInstance().isReady() && TextUtils.isEmpty(CommonUtilities.getPreference(mActivity, CommonUtilities.pref_enabled_didomi_vendors)) && TextUtils.isEmpty(CommonUtilities.getPreference(mActivity, CommonUtilities.pref_disabled_didomi_vendors))
                                        && TextUtils.isEmpty(loginRespose.response.getUser_info().getEnable_vendors_ids()) && TextUtils.isEmpty(loginRespose.response.getUser_info().getDisable_vendors_ids())) {
                                    CommonUtilities.writeLogs(mActivity, "callEuValidateCustomer: Didomi.getInstance().reset();");
                                    Didomi.getInstance().reset();
                                    initDidomiSdk(true);
                                    return;
                                } else if (Didomi.getInstance().isInitialized() && Didomi.getInstance().isReady() && TextUtils.isEmpty(CommonUtilities.getPreference(mActivity, CommonUtilities.pref_enabled_didomi_vendors)) && TextUtils.isEmpty(CommonUtilities.getPreference(mActivity, CommonUtilities.pref_disabled_didomi_vendors))
                                        && (!TextUtils.isEmpty(loginRespose.response.getUser_info().getEnable_vendors_ids()) || !TextUtils.isEmpty(loginRespose.response.getUser_info().getDisable_vendors_ids()))) {

                                    // Enabled purposes are the SDK's required purpose IDs, and
                                    // only when the server sent enabled vendors. For example,
                                    // enable "12,34" with disable "" gives enabled vendors {12,
                                    // 34}, disabled {} and purposes equal to the required set.
                                    // Entries are taken exactly as they appear between the commas.
                                    final Set<String> itemsEnabledPurposesId = new HashSet<>();
                                    List<String> itemsEnabledVendorsId = Arrays.asList(new String[0]);
                                    List<String> itemsDisabledVendorsId = Arrays.asList(new String[0]);
                                    if (!TextUtils.isEmpty(loginRespose.response.getUser_info().getEnable_vendors_ids())) {
                                        itemsEnabledVendorsId = Arrays.asList(loginRespose.response.getUser_info().getEnable_vendors_ids().split(","));
                                        itemsEnabledPurposesId.addAll(Didomi.getInstance().getRequiredPurposeIds());
                                    }
                                    if (!TextUtils.isEmpty(loginRespose.response.getUser_info().getDisable_vendors_ids())) {
                                        itemsDisabledVendorsId = Arrays.asList(loginRespose.response.getUser_info().getDisable_vendors_ids().split(","));
                                    }

                                    CommonUtilities.writeLogs(mActivity, "callEuValidateCustomer: itemsEnabledPurposesId: " + itemsEnabledPurposesId);
                                    CommonUtilities.writeLogs(mActivity, "callEuValidateCustomer: itemsEnabledVendorsId: " + itemsEnabledVendorsId);
                                    CommonUtilities.writeLogs(mActivity, "callEuValidateCustomer: itemsDisabledVendorsId: " + itemsDisabledVendorsId);


                                    // Only the first set (purposes) and the fifth and sixth sets
                                    // (vendors) carry values; the rest are empty. Nothing here
                                    // calls validation again, and the poll was removed above, so
                                    // continuing depends on the registered listener's
                                    // consentChanged callback.
                                    Didomi.getInstance().setUserStatus(
                                            itemsEnabledPurposesId,
                                            new HashSet<>(Arrays.asList(new String[0])),
                                            new HashSet<>(Arrays.asList(new String[0])),
                                            new HashSet<>(Arrays.asList(new String[0])),
                                            new HashSet<>(itemsEnabledVendorsId),
                                            new HashSet<>(itemsDisabledVendorsId),
                                            new HashSet<>(Arrays.asList(new String[0])),
                                            new HashSet<>(Arrays.asList(new String[0]))
                                    );
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        // enable/disable vendors in didomi sdk
                        CommonUtilities.enableORdisableVendors(mActivity, loginRespose, false);

                        // These preferences mark the user as logged in. security_token and
                        // login_history_id go to the security store, the rest to plain
                        // preferences.
                        CommonUtilities.setSecurity_Preference(mActivity, "security_token", loginRespose.response.user_info.security_token);
                        CommonUtilities.setPreference(mActivity, "customer_id", loginRespose.response.user_info.customer_id);
                        CommonUtilities.setSecurity_Preference(mActivity, "login_history_id", loginRespose.response.user_info.getLogin_history_id());
                        CommonUtilities.setBooleanPreference(mActivity, "login_varify", true);

                        // A profile ID of "0" means none. The personal ID wins over the corporate
                        // one, and only one of the two is written here.
                        if (!loginRespose.response.user_info.personal_profile_id.equals("0")) {
                            CommonUtilities.setPreference(mActivity, "customer_personal_id", loginRespose.response.user_info.personal_profile_id);
                        } else if (!loginRespose.response.user_info.corporate_profile_id.equals("0")) {
                            CommonUtilities.setPreference(mActivity, "customer_professional", loginRespose.response.user_info.corporate_profile_id);
                        }

                        // Profile type "2" overwrites customer_professional with customer_id. For
                        // example, personal "0", corporate "77", type "2" and customer_id "5"
                        // leave customer_professional as "5".
                        if (loginRespose.response.user_info.profile_type.equals("2")) {
                            CommonUtilities.setPreference(mActivity, "customer_professional", loginRespose.response.user_info.customer_id);
                        }
                        CommonUtilities.setPreference(mActivity, "global_profile_type", loginRespose.response.user_info.global_profile_type);
                        // The whole parsed reply is stored again as JSON under customer_detail.
                        String response = new Gson().toJson(loginRespose);
                        CommonUtilities.setPreference(mActivity, "customer_detail", response);
                        if (getIntent().hasExtra(EXTRA_FROM) && getIntent().getIntExtra(EXTRA_FROM, 0) == 1) {
                            setResult(RESULT_OK);
                        } else {
                            // NEW_TASK together with CLEAR_TASK empties the current task, so the
                            // dashboard starts alone and this screen cannot be returned to with
                            // back. isReload and open_eu are set for the dashboard to read.
                            CommonUtilities.isReload = "1";
                            Intent dashboardIntent = new Intent(mActivity, Dashboard_Activity.class);
                            dashboardIntent.putExtra("open_eu", true);
                            dashboardIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(dashboardIntent);
                        }
                        // Reached in both branches. When started from inside the app, the caller
                        // receives RESULT_OK.
                        finish();
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (!mActivity.isFinishing())
                    CommonUtilities.conncetionAlert(mActivity, getString(R.string.val_something));
            }
        });
    }

    /**
     * Loop condition for the dot animation thread. It is cleared on successful completion and in
     * onDestroy, and never set back to true.
     */
    boolean showLoading = true;

    /**
     * Called from the splashTimer background thread, so the view update is handed to the UI
     * thread.
     */
    private void setText(final String text) {
        runOnUiThread(() -> txtPleaseWait.setText(text));
    }

    /**
     * Cycles 1, 2, 3 to choose one, two or three dots.
     */
    int dotCount = 1;

    /**
     * Shows the waiting dialog for a customer who has finished but is not yet allowed. It cannot
     * be cancelled, so it stays until the allowed-and-completed reply dismisses it or the screen
     * is destroyed.
     */
    private void showCompletedDialog() {
        android.app.Dialog dialog = new android.app.Dialog(mActivity);
        holdingDialog = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_holding, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
        // Full width and wrap height, applied after show. The transparent InsetDrawable leaves a
        // 40-pixel margin on every side.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
            InsetDrawable inset = new InsetDrawable(back, 40);
            dialog.getWindow().setBackgroundDrawable(inset);
        }
        // Must be assigned before the thread starts, because setText reads this field.
        txtPleaseWait = view.findViewById(R.id.txtPleaseWait);

        // Every 300 ms writes the next dot pattern. The sleep comes first, so "." appears at 300
        // ms, ".." at 600 ms and "..." at 900 ms. dotCount then wraps from 4 back to 1 and the
        // cycle repeats.
        splashTimer = new Thread() {
            @Override
            public void run() {


                while (showLoading) {
                    try {

                        sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    String text = dotCount == 1 ? "." : (dotCount == 2) ? ".." : "...";
                    setText(text);
                    dotCount++;
                    if (dotCount == 4)
                        dotCount = 1;
                }
            }
        };
        splashTimer.start();
    }


    @Override
    public void onBackPressed() {

        // Back walks the WebView's history first and leaves the screen only once there is no page
        // left to go back to.
        if (webviewEuSignUp.canGoBack()) {
            webviewEuSignUp.goBack();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Called with false from onCreate, only to register the consent listener. Called with true
     * after a consent reset, to ask the user or skip Didomi. The onError callback waits four
     * seconds, turns the Didomi flag off and validates again, so later replies bypass
     * reconciliation.
     */
    private void initDidomiSdk(boolean validateAfterReady) {
        final String TAG = this.getClass().getSimpleName();
        try {
            CommonUtilities.initializeDidomiSDK(this);
            Didomi.getInstance().onReady(() -> {
                CommonUtilities.writeLogs(this, TAG + " :initDidomiSdk: " + "The SDK is ready, you can now interact with it");
                CommonUtilities.writeLogs(this, TAG + " :initDidomiSdk: " + "The SDK is ready Didomi.getInstance().isUserStatusPartial(): " + Didomi.getInstance().isUserStatusPartial());
                CommonUtilities.writeLogs(this, TAG + " :initDidomiSdk: " + "Didomi.getInstance().getCurrentUserStatus().getVendors(): " + Didomi.getInstance().getCurrentUserStatus().getVendors());
                // Removes the previous listener so that running setup twice (onCreate, then after
                // reset) leaves only one. With two listeners, one consent change would trigger two
                // validations.
                if (didomiEventListener != null) {
                    Didomi.getInstance().removeEventListener(didomiEventListener);
                }

                didomiEventListener = new EventListener() {

                    @Override
                    public void consentChanged(ConsentChangedEvent event) {
                        super.consentChanged(event);
                        try {
                            CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "consentChanged: " + "Didomi.getInstance().getCurrentUserStatus().getVendors(): " + Didomi.getInstance().getCurrentUserStatus().getVendors());
                            Didomi.getInstance().removeEventListener(this);
                            CommonUtilities.setBooleanPreference(mActivity, CommonUtilities.pref_is_consent_changes, true);

                            String vendorsId = CommonUtilities.getVendorsIdFromDidomiSdk(true, true).replace(" ", "");
                            String disableVendorsId = CommonUtilities.getVendorsIdFromDidomiSdk(false, true).replace(" ", "");
                            CommonUtilities.setPreference(mActivity, CommonUtilities.pref_enabled_didomi_vendors, vendorsId);
                            CommonUtilities.setPreference(mActivity, CommonUtilities.pref_disabled_didomi_vendors, disableVendorsId);
                            callEuValidateCustomer();
                        } catch (DidomiNotReadyException e) {
                            e.printStackTrace();
                        }
                    }

                    // This and the remaining overrides only forward to the base class and log the
                    // event; consentChanged is the only one that drives the flow.
                    @Override
                    public void error(ErrorEvent event) {
                        super.error(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "error: " + event.toString());
                    }

                    @Override
                    public void hideNotice(HideNoticeEvent event) {
                        super.hideNotice(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "hideNotice: " + event.toString());
                    }

                    @Override
                    public void hidePreferences(HidePreferencesEvent event) {
                        super.hidePreferences(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "hidePreferences: " + event.toString());
                    }

                    @Override
                    public void languageUpdateFailed(LanguageUpdateFailedEvent event) {
                        super.languageUpdateFailed(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "languageUpdateFailed: " + event.toString());
                    }

                    @Override
                    public void languageUpdated(LanguageUpdatedEvent event) {
                        super.languageUpdated(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "languageUpdated: " + event.toString());
                    }

                    @Override
                    public void noticeClickAgree(NoticeClickAgreeEvent event) {
                        super.noticeClickAgree(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "noticeClickAgree: " + event.toString());
                    }

                    @Override
                    public void noticeClickDisagree(NoticeClickDisagreeEvent event) {
                        super.noticeClickDisagree(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "noticeClickDisagree: " + event.toString());
                    }

                    @Override
                    public void noticeClickMoreInfo(NoticeClickMoreInfoEvent event) {
                        super.noticeClickMoreInfo(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "noticeClickMoreInfo: " + event.toString());
                    }

                    @Override
                    public void noticeClickPrivacyPolicy(NoticeClickPrivacyPolicyEvent event) {
                        super.noticeClickPrivacyPolicy(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "noticeClickPrivacyPolicy: " + event.toString());
                    }

                    @Override
                    public void noticeClickViewSPIPurposes(NoticeClickViewSPIPurposesEvent event) {
                        super.noticeClickViewSPIPurposes(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "noticeClickViewSPIPurposes: " + event.toString());
                    }

                    @Override
                    public void noticeClickViewVendors(NoticeClickViewVendorsEvent event) {
                        super.noticeClickViewVendors(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "noticeClickViewVendors: " + event.toString());
                    }

                    @Override
                    public void preferencesClickAgreeToAll(PreferencesClickAgreeToAllEvent event) {
                        super.preferencesClickAgreeToAll(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "preferencesClickAgreeToAll: " + event.toString());
                    }

                    @Override
                    public void preferencesClickAgreeToAllPurposes(PreferencesClickAgreeToAllPurposesEvent event) {
                        super.preferencesClickAgreeToAllPurposes(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "preferencesClickAgreeToAllPurposes: " + event.toString());
                    }

                    @Override
                    public void preferencesClickAgreeToAllVendors(PreferencesClickAgreeToAllVendorsEvent event) {
                        super.preferencesClickAgreeToAllVendors(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "preferencesClickAgreeToAllVendors: " + event.toString());
                    }

                    @Override
                    public void preferencesClickCategoryAgree(PreferencesClickCategoryAgreeEvent event) {
                        super.preferencesClickCategoryAgree(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "preferencesClickCategoryAgree: " + event.toString());
                    }

                    @Override
                    public void preferencesClickCategoryDisagree(PreferencesClickCategoryDisagreeEvent event) {
                        super.preferencesClickCategoryDisagree(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "preferencesClickCategoryDisagree: " + event.toString());
                    }

                    @Override
                    public void preferencesClickDisagreeToAll(PreferencesClickDisagreeToAllEvent event) {
                        super.preferencesClickDisagreeToAll(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "preferencesClickDisagreeToAll: " + event.toString());
                    }

                    @Override
                    public void preferencesClickDisagreeToAllPurposes(PreferencesClickDisagreeToAllPurposesEvent event) {
                        super.preferencesClickDisagreeToAllPurposes(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "preferencesClickDisagreeToAllPurposes: " + event.toString());
                    }

                    @Override
                    public void preferencesClickDisagreeToAllVendors(PreferencesClickDisagreeToAllVendorsEvent event) {
                        super.preferencesClickDisagreeToAllVendors(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "preferencesClickDisagreeToAllVendors: " + event.toString());
                    }

                    @Override
                    public void preferencesClickPurposeAgree(PreferencesClickPurposeAgreeEvent event) {
                        super.preferencesClickPurposeAgree(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "preferencesClickPurposeAgree: " + event.toString());
                    }

                    @Override
                    public void preferencesClickPurposeDisagree(PreferencesClickPurposeDisagreeEvent event) {
                        super.preferencesClickPurposeDisagree(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "preferencesClickPurposeDisagree: " + event.toString());
                    }

                    @Override
                    public void preferencesClickResetAllPurposes(PreferencesClickResetAllPurposesEvent event) {
                        super.preferencesClickResetAllPurposes(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "preferencesClickResetAllPurposes: " + event.toString());
                    }

                    @Override
                    public void preferencesClickSPICategoryAgree(PreferencesClickSPICategoryAgreeEvent event) {
                        super.preferencesClickSPICategoryAgree(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "preferencesClickSPICategoryAgree: " + event.toString());
                    }

                    @Override
                    public void preferencesClickSPICategoryDisagree(PreferencesClickSPICategoryDisagreeEvent event) {
                        super.preferencesClickSPICategoryDisagree(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "preferencesClickSPICategoryDisagree: " + event.toString());
                    }

                    @Override
                    public void preferencesClickSPIPurposeAgree(PreferencesClickSPIPurposeAgreeEvent event) {
                        super.preferencesClickSPIPurposeAgree(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "preferencesClickSPIPurposeAgree: " + event.toString());
                    }

                    @Override
                    public void preferencesClickSPIPurposeDisagree(PreferencesClickSPIPurposeDisagreeEvent event) {
                        super.preferencesClickSPIPurposeDisagree(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "preferencesClickSPIPurposeDisagree: " + event.toString());
                    }

                    @Override
                    public void preferencesClickSPIPurposeSaveChoices(PreferencesClickSPIPurposeSaveChoicesEvent event) {
                        super.preferencesClickSPIPurposeSaveChoices(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "preferencesClickSPIPurposeSaveChoices: " + event.toString());
                    }

                    @Override
                    public void preferencesClickSaveChoices(PreferencesClickSaveChoicesEvent event) {
                        super.preferencesClickSaveChoices(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "preferencesClickSaveChoices: " + event.toString());
                    }

                    @Override
                    public void preferencesClickVendorAgree(PreferencesClickVendorAgreeEvent event) {
                        super.preferencesClickVendorAgree(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "preferencesClickVendorAgree: " + event.toString());
                    }

                    @Override
                    public void preferencesClickVendorDisagree(PreferencesClickVendorDisagreeEvent event) {
                        super.preferencesClickVendorDisagree(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "preferencesClickVendorDisagree: " + event.toString());
                    }

                    @Override
                    public void preferencesClickVendorSaveChoices(PreferencesClickVendorSaveChoicesEvent event) {
                        super.preferencesClickVendorSaveChoices(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "preferencesClickVendorSaveChoices: " + event.toString());
                    }

                    @Override
                    public void preferencesClickViewPurposes(PreferencesClickViewPurposesEvent event) {
                        super.preferencesClickViewPurposes(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "preferencesClickViewPurposes: " + event.toString());
                    }

                    @Override
                    public void preferencesClickViewSPIPurposes(PreferencesClickViewSPIPurposesEvent event) {
                        super.preferencesClickViewSPIPurposes(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "preferencesClickViewSPIPurposes: " + event.toString());
                    }

                    @Override
                    public void preferencesClickViewVendors(PreferencesClickViewVendorsEvent event) {
                        super.preferencesClickViewVendors(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "preferencesClickViewVendors: " + event.toString());
                    }

                    @Override
                    public void ready(ReadyEvent event) {
                        super.ready(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "ready: " + event.toString());
                    }

                    @Override
                    public void showNotice(ShowNoticeEvent event) {
                        super.showNotice(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "showNotice: " + event.toString());
                    }

                    @Override
                    public void showPreferences(ShowPreferencesEvent event) {
                        super.showPreferences(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "showPreferences: " + event.toString());
                    }

                    @Override
                    public void syncDone(SyncDoneEvent event) {
                        super.syncDone(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "syncDone: " + event.toString());
                    }

                    @Override
                    public void syncError(SyncErrorEvent event) {
                        super.syncError(event);
                        CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "syncError: " + event.toString());
                    }
                };
                // Adds an event listener that will be notified each time consent status changes throughout the app
                Didomi.getInstance().addEventListener(didomiEventListener);
                // Only the post-reset path gets here. A partial status means the user has not
                // chosen for every item, so the consent UI is prepared and the user is asked.
                // Otherwise Didomi is turned off and validation runs directly.
                if (validateAfterReady) {
                    if (Didomi.getInstance().isUserStatusPartial()) {
                        Didomi.getInstance().setupUI(this);
                        // After one second the preferences screen opens on its vendors view,
                        // unless the notice is already showing. Any failure to show it is ignored,
                        // and the flow waits for consentChanged.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    if (!Didomi.getInstance().isNoticeVisible()) {
                                        Didomi.getInstance().showPreferences(EuSignup.this, "vendors");
                                    }
                                } catch (Exception e) {

                                }
                            }
                        }, 1000);
                    } else {
                        // With the flag off, the next allowed-and-completed reply skips
                        // reconciliation and stores the login data straight away.
                        CommonUtilities.setBooleanSecurity_Preference(mActivity, CommonUtilities.pref_enable_didomi, false);
                        callEuValidateCustomer();
                    }
                }
                CommonUtilities.writeLogs(this, TAG + " :initDidomiSdk: " + "The SDK is ready getRequiredVendorIds: " + Didomi.getInstance().getRequiredVendorIds());
                CommonUtilities.writeLogs(this, TAG + " :initDidomiSdk: " + "The SDK is ready getRequiredPurposeIds: " + Didomi.getInstance().getRequiredPurposeIds());
            });


            // If the SDK fails to become ready, Didomi is turned off after 4 × 1000 ms and
            // validation is called once more.
            Didomi.getInstance().onError(() ->
            {
                CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk: " + "onError The SDK not ready");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        CommonUtilities.setBooleanSecurity_Preference(mActivity, CommonUtilities.pref_enable_didomi, false);
                        callEuValidateCustomer();
                    }
                }, 4 * 1000);
            });
        } catch (Exception e) {
            // Failures are only logged here, and no validation call is made from this path.
            CommonUtilities.writeLogs(mActivity, TAG + " :initDidomiSdk " + "Error while initializing the Didomi SDK : " + e);
        }
    }

    //send vendors id on server
    private void sendVendorsID(String enabeldVendorID, String disableVendorID, LoginRespose loginRespose) {
        // Sends the locally stored vendor lists for the customer named in the reply.
        Map<String, String> mPostParam = new HashMap<>();
        mPostParam.put("enable_vendors_ids", enabeldVendorID);
        mPostParam.put("disable_vendors_ids", disableVendorID);
        mPostParam.put("customer_id", loginRespose.response.user_info.customer_id);

        ServerCall.getResponse(this, "save_didomi_vendors ", mPostParam, true, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                DidomiInfoResponse didomiInfoResponse = new Gson().fromJson(result, DidomiInfoResponse.class);
                // Only the exact status "Success" counts. The consent-changed flag is then
                // cleared, and if the next reply carries the saved lists, none of the three
                // reconciliation cases match, so validation goes on to store the login data.
                if (didomiInfoResponse != null && didomiInfoResponse.response.status.equals("Success")) {
                    CommonUtilities.setBooleanPreference(mActivity, CommonUtilities.pref_is_consent_changes, false);
                    callEuValidateCustomer();
                } else {
                    // A reply other than "Success" only shows an alert. Nothing is retried and the
                    // poll is already stopped.
                    if (!EuSignup.this.isFinishing())
                        CommonUtilities.conncetionAlert(mActivity, getString(R.string.val_something));
                }
            }

            @Override
            public void onError(String error) {
                // On a network error, validation is retried once after five seconds, and only
                // while the screen has not been destroyed.
                mHandler.postDelayed(() -> {
                    if (hasToCall) {
                        callEuValidateCustomer();
                    }
                }, DELAY);
            }
        });
    }

}
