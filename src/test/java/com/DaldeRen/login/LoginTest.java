/*
 * Tests sign-in end to end: from the splash screen, through onboarding and the login choice,
 * against the test backend. It covers e-mail and customer-number login, SMS code checks, the
 * consent and terms dialogs, phone setup, sign-up in a web page, password reset and the membership
 * fee. Each test first sets up the backend store's customers and switches, then taps through the
 * screens. next() asserts the app's next started screen and builds it, while started() only
 * asserts it. SMS codes come from the backend's sent messages, cut to six digits by code().
 * Dialogs are taken from ShadowDialog's latest dialog, mostly after waiting until it shows.
 */
package com.DaldeRen.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.DaldeRen.AppTest;
import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.New.JoinNowActivity;
import com.DaldeRen.New.LogInActivity;
import com.DaldeRen.New.LogInEmailNewPasswordSetupActivity;
import com.DaldeRen.New.LogInPhoneNumberSetupActivity;
import com.DaldeRen.New.LoginOTPverifyActivity;
import com.DaldeRen.New.TermsAndConditionsActivity;
import com.DaldeRen.New.onBoardingActivity;
import com.DaldeRen.R;
import com.DaldeRen.SplashScreen;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.mukeshsolanki.OtpView;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.backend.AuthApi;
import stubs.backend.Reply;

/**
 * Sign-in from the app's start (splash, onboarding, login choice) against the stand-in.
 */
public class LoginTest extends AppTest {

    @Test
    public void emailLoginWithSmsCodeOpensDashboard() {
        LoginWithEmailPassword login = openEmailLogin();
        LoginOTPverifyActivity otp = submitEmailLogin(login, "driver@example.com", "Secret#123");

        // The stand-in texts the code; the SMS Retriever broadcast fills it in.
        String sms = smsTo("+491709876543");
        // A receiver registered with SmsRetriever.SEND_PERMISSION only takes broadcasts from
        // senders holding it, and the test broadcasts as the app.
        shadowOf(app).grantPermissions(SmsRetriever.SEND_PERMISSION);
        // The intent carries a SUCCESS status and the whole SMS text, the extras an SMS Retriever
        // broadcast carries.
        Intent retrieved = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms);
        app.sendBroadcast(retrieved);
        OtpView otpView = otp.findViewById(R.id.otp_view);
        // The view fills asynchronously; the wait compares it with the six digits cut from the
        // same SMS.
        waitFor(() -> otpView.getText().toString().equals(code(sms)));

        otp.findViewById(R.id.btnSend).performClick();
        Dashboard_Activity dashboard = next(Dashboard_Activity.class);
        assertEquals("Max Keller", this.<TextView>view(dashboard, R.id.custname).getText().toString());
        // login_varify is the flag stored once the code was accepted; wrongSmsCodeIsRefused
        // expects it false.
        assertTrue(CommonUtilities.getBooleanPreference(app, "login_varify"));
    }

    @Test
    public void consentIsAskedAfterSmsCodeWhenTheConsentServiceIsOn() {
        // With the consent service on, a consent notice follows the accepted code before the
        // dashboard opens.
        backend.store().setConsentService(true);
        LoginOTPverifyActivity otp = submitEmailLogin(openEmailLogin(), "driver@example.com", "Secret#123");
        // The code is typed straight into the view here, skipping the retriever broadcast.
        this.<OtpView>view(otp, R.id.otp_view).setText(code(smsTo("+491709876543")));
        otp.findViewById(R.id.btnSend).performClick();

        // The consent notice; Agree enables every vendor of the configuration.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(Dashboard_Activity.class);
        // The stored value is a comma-separated list, so it is compared as a set and its order
        // does not matter.
        assertEquals(new HashSet<>(Arrays.asList("appsflyer", "braze", "google")),
                new HashSet<>(Arrays.asList(backend.store().customerById("2").get("enable_vendors_ids").split(","))));
    }

    @Test
    public void customerNumberLoginSetsFirstPasswordThenOpensDashboard() {
        LogInActivity choice = openLogIn();
        // Customer-number login: the account used has no password yet.
        choice.findViewById(R.id.li_log_with_customer_login).performClick();
        LoginWithCustomerNumber login = next(LoginWithCustomerNumber.class);
        this.<EditText>view(login, R.id.edCustomerNumber).setText("100001");
        this.<EditText>view(login, R.id.edPin).setText("1234");
        login.findViewById(R.id.btnLogin).performClick();

        // The account has no password yet: terms, then the password for e-mail login.
        TermsAndConditionsActivity terms = next(TermsAndConditionsActivity.class);
        terms.findViewById(R.id.llTermsConditions).performClick();
        terms.findViewById(R.id.btnConfirm).performClick();
        LogInEmailNewPasswordSetupActivity setup = next(LogInEmailNewPasswordSetupActivity.class);
        // The setup screen is prefilled with the e-mail address of the account the customer number
        // belongs to.
        assertEquals("anna.berg@example.com", this.<EditText>view(setup, R.id.edEmail).getText().toString());
        this.<EditText>view(setup, R.id.edPassword).setText("Garage#2024");
        this.<EditText>view(setup, R.id.edConfirmPassword).setText("Garage#2024");
        setup.findViewById(R.id.btnUpdatePassword).performClick();

        LoginOTPverifyActivity otp = next(LoginOTPverifyActivity.class);
        // The code goes to that account's stored phone number.
        this.<OtpView>view(otp, R.id.otp_view).setText(code(smsTo("+491701234567")));
        otp.findViewById(R.id.btnSend).performClick();
        // started() only checks that the dashboard was launched; it is never built.
        started(Dashboard_Activity.class);
        // The password chosen on the setup screen is now the customer's stored one, and the
        // customer_id preference names customer 1.
        assertEquals("Garage#2024", backend.store().customerById("1").password);
        assertEquals("1", CommonUtilities.getPreference(app, "customer_id"));
    }

    @Test
    public void termsAreAcceptedInConsentDialogBeforeSmsCode() {
        // A customer who has not agreed to the terms gets the consent dialog before any SMS code.
        backend.store().customerById("2").termsAgreed = false;
        LoginWithEmailPassword login = openEmailLogin();
        this.<EditText>view(login, R.id.edEmail).setText("driver@example.com");
        this.<EditText>view(login, R.id.edPassword).setText("Secret#123");
        login.findViewById(R.id.btnLogin).performClick();

        // The consent dialog is recognised by its apply button, loginApplyTermsPrivacy.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.loginApplyTermsPrivacy) != null);
        Dialog consent = ShadowDialog.getLatestDialog();
        // The terms link shows the page the server configured.
        consent.findViewById(R.id.loginlayouttermsofuse).performClick();
        webview_terms page = next(webview_terms.class);
        assertEquals("Terms of Use", this.<TextView>view(page, R.id.toolbar_title).getText().toString());
        // The page address is the backend's base URL joined with the terms page path.
        assertEquals(backend.url() + "pages/terms-of-use", shadowOf((WebView) page.findViewById(R.id.activity_main_webview)).getLastLoadedUrl());

        // Both the terms and the privacy boxes are ticked before applying.
        consent.findViewById(R.id.loginimgterms).performClick();
        consent.findViewById(R.id.loginimgprivacy).performClick();
        consent.findViewById(R.id.loginApplyTermsPrivacy).performClick();

        next(LoginOTPverifyActivity.class);
        assertTrue(backend.store().customerById("2").termsAgreed);
        // The dialog is closed once the terms are applied and the code screen opens.
        assertFalse(consent.isShowing());
    }

    @Test
    public void unverifiedPhoneIsSetUpWithSmsCodeToNewNumber() {
        // An unverified phone sends the login to phone setup instead of the code screen.
        backend.store().customerById("2").phoneVerified = false;
        LoginWithEmailPassword login = openEmailLogin();
        this.<EditText>view(login, R.id.edEmail).setText("driver@example.com");
        this.<EditText>view(login, R.id.edPassword).setText("Secret#123");
        login.findViewById(R.id.btnLogin).performClick();

        LogInPhoneNumberSetupActivity phone = next(LogInPhoneNumberSetupActivity.class);
        // The country picker's list comes from the server when none is cached.
        waitFor(() -> !CommonUtilities.getSecurity_Preference(app, CommonUtilities.key_all_countries).isEmpty());
        // The code shown here is joined to the typed digits, so the SMS goes to +49 followed by
        // 1701112233.
        assertEquals("+49", this.<TextView>view(phone, R.id.tvCountryCode).getText().toString());
        this.<EditText>view(phone, R.id.edPhone).setText("1701112233");
        phone.findViewById(R.id.btnSend).performClick();

        LoginOTPverifyActivity otp = next(LoginOTPverifyActivity.class);
        this.<OtpView>view(otp, R.id.otp_view).setText(code(smsTo("+491701112233")));
        otp.findViewById(R.id.btnSend).performClick();
        started(Dashboard_Activity.class);
        // The backend stores the number without its country code, and marks it verified.
        assertEquals("1701112233", backend.store().customerById("2").get("phone"));
        assertTrue(backend.store().customerById("2").phoneVerified);
    }

    @Test
    public void signUpPageLeadsBackToEmailLoginWithNewAddress() throws IOException {
        LogInActivity choice = openLogIn();
        choice.findViewById(R.id.txtJoinNow).performClick();
        JoinNowActivity join = next(JoinNowActivity.class);
        // Advances Robolectric's system clock by two seconds, so the tap comes at a later time
        // than the screen's start.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        join.findViewById(R.id.btnPersonalAccount).performClick();

        webview_join_now2 page = next(webview_join_now2.class);
        WebView web = page.findViewById(R.id.activity_main_webview);
        assertEquals(backend.url() + "pages/signup-personal", shadowOf(web).getLastLoadedUrl());
        // The page is loaded with a udid header that equals the udid stored in the app's secure
        // preferences.
        assertEquals(CommonUtilities.getSecurity_Preference(app, "udid"), shadowOf(web).getLastAdditionalHttpHeaders().get("udid"));

        // The page's form creates the customer and sends the page on to its gobacktoapploginemail address.
        String end = submit(shadowOf(web).getLastLoadedUrl(), "first_name=Lena&last_name=Vogt&email=new.driver%40example.com&password=Drive%232025&terms=1");
        // The redirect address is given to the web view client as if the web view were navigating
        // there; the client answers by opening e-mail login.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, end);
        LoginWithEmailPassword login = next(LoginWithEmailPassword.class);
        assertEquals("new.driver@example.com", this.<EditText>view(login, R.id.edEmail).getText().toString());
        // The sign-up page finishes as e-mail login opens.
        assertTrue(page.isFinishing());
        // The form's Drive%232025 is URL-decoded by the backend to Drive#2025, like
        // new.driver%40example.com to the address.
        assertEquals("Drive#2025", backend.store().customerByEmail("new.driver@example.com").password);
    }

    @Test
    public void wrongPasswordIsRefusedWithServerMessage() {
        LoginWithEmailPassword login = openEmailLogin();
        this.<EditText>view(login, R.id.edEmail).setText("driver@example.com");
        // The password differs from the right one only in its last digit.
        this.<EditText>view(login, R.id.edPassword).setText("Secret#124");
        login.findViewById(R.id.btnLogin).performClick();

        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("The password you entered is incorrect. Please try again.", message(ShadowDialog.getLatestDialog()));
        // getNextStartedActivity returns null when no screen was launched, so the login stopped at
        // the error.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A login reply without auth_info is shown as a failure on both login screens. */
    @Test
    public void loginReplyWithoutAuthInfoIsShownAsFailure() {
        // Every auth_login request is answered with a success reply that carries a message but no
        // auth_info.
        backend.on("auth_login", r -> Reply.success("Login successful"));
        LoginWithEmailPassword email = openEmailLogin();
        this.<EditText>view(email, R.id.edEmail).setText("driver@example.com");
        this.<EditText>view(email, R.id.edPassword).setText("Secret#123");
        email.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // Both screens show the generic val_something message for such a reply.
        assertEquals(app.getString(R.string.val_something), message(ShadowDialog.getLatestDialog()));
        assertNull(shadowOf(app).getNextStartedActivity());

        // The same reply is then tried through customer-number login, from a fresh splash screen.
        LogInActivity choice = openLogIn();
        choice.findViewById(R.id.li_log_with_customer_login).performClick();
        LoginWithCustomerNumber number = next(LoginWithCustomerNumber.class);
        this.<EditText>view(number, R.id.edCustomerNumber).setText("100001");
        this.<EditText>view(number, R.id.edPin).setText("1234");
        number.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(R.string.val_something), message(ShadowDialog.getLatestDialog()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        LoginOTPverifyActivity otp = submitEmailLogin(openEmailLogin(), "driver@example.com", "Secret#123");
        String code = code(smsTo("+491709876543"));
        // Only the first digit changes, to 9, or to 0 if it already is 9: 123456 becomes 923456,
        // 912345 becomes 012345.
        String wrong = (code.charAt(0) == '9' ? "0" : "9") + code.substring(1);

        this.<OtpView>view(otp, R.id.otp_view).setText(wrong);
        otp.findViewById(R.id.btnSend).performClick();
        // A wrong code is reported by a toast, not a dialog.
        waitFor(() -> "The verification code is incorrect. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(CommonUtilities.getBooleanPreference(app, "login_varify"));
    }

    @Test
    public void emptyPinIsCaughtBeforeAnyRequest() {
        LogInActivity choice = openLogIn();
        choice.findViewById(R.id.li_log_with_customer_login).performClick();
        LoginWithCustomerNumber login = next(LoginWithCustomerNumber.class);
        this.<EditText>view(login, R.id.edCustomerNumber).setText("100001");
        // The PIN is left empty.
        login.findViewById(R.id.btnLogin).performClick();

        // Searches the whole window for a shown TextView with the val_pin text, whatever view
        // shows it.
        waitFor(() -> showsText(login.getWindow().getDecorView(), app.getString(R.string.val_pin)));
        // The login task would have shown its progress dialog before posting.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void forgotPasswordSendsResetLinkToAccountEmail() {
        LoginWithEmailPassword login = openEmailLogin();
        // The forgot-password link on the e-mail login screen.
        login.findViewById(R.id.forgot_pwd).performClick();
        forgotpassword forgot = next(forgotpassword.class);
        this.<EditText>view(forgot, R.id.edForgotPwd).setText("driver@example.com");
        forgot.findViewById(R.id.btnForgotPwd).performClick();

        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog sent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("We have sent a link to reset your password to driver@example.com.", message(sent));
        // The confirmation's positive button closes the reset screen.
        sent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(forgot::isFinishing);
    }

    @Test
    public void membershipFeeIsDeclinedUntilPaymentSucceeds() throws Exception {
        // The customer has not paid the fee yet; payments are still declined.
        backend.store().customerById("2").set("signup_fee_paid", "0");
        loginAs("2");
        // The fee screen is built directly, opened as from the payment settings.
        Signup_Membership fee = Robolectric.buildActivity(Signup_Membership.class,
                new Intent(app, Signup_Membership.class).putExtra("fromPaymentSettings", true)).setup().get();
        // The fee amount is fetched after the screen opens, so the wait checks for its text.
        waitFor(() -> "€25.00".equals(this.<TextView>view(fee, R.id.signupfee).getText().toString()));

        fee.findViewById(R.id.btnpaynow).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Your payment of €25.00 was declined. Please check your card and try again.", message(ShadowDialog.getLatestDialog()));
        // A declined payment leaves signup_fee_paid at 0.
        assertEquals("0", backend.store().customerById("2").get("signup_fee_paid"));

        backend.store().setPaymentsPaid(true);
        fee.findViewById(R.id.btnpaynow).performClick();
        // The decline dialog from the first try may still be the latest at first, so the wait also
        // checks for the thank-you message.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && message(ShadowDialog.getLatestDialog()).equals("Thank you! Your membership fee of €25.00 has been paid."));
        // A paid fee sets signup_fee_paid to 1 in the backend.
        assertEquals("1", backend.store().customerById("2").get("signup_fee_paid"));
    }

    // -------------------------------------------------------------------------------------------

    /** Launcher -> onboarding -> "Log in". */
    private LogInActivity openLogIn() {
        // The splash screen is built and set up directly; every later screen comes from next(),
        // which checks that the app started it.
        Robolectric.buildActivity(SplashScreen.class).setup();
        onBoardingActivity onBoarding = next(onBoardingActivity.class);
        onBoarding.findViewById(R.id.txtLogin).performClick();
        return next(LogInActivity.class);
    }

    private LoginWithEmailPassword openEmailLogin() {
        LogInActivity choice = openLogIn();
        choice.findViewById(R.id.li_log_with_email).performClick();
        return next(LoginWithEmailPassword.class);
    }

    private LoginOTPverifyActivity submitEmailLogin(LoginWithEmailPassword login, String email, String password) {
        this.<EditText>view(login, R.id.edEmail).setText(email);
        this.<EditText>view(login, R.id.edPassword).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        // Fails unless the app's next started screen is the code screen, as it is when the backend
        // accepts the login.
        return next(LoginOTPverifyActivity.class);
    }

    /** Posts a page's form as the web view does; the address the answer sends the page on to. */
    private static String submit(String url, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are not followed, so the 303 answer and its Location header can be read.
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // 303 See Other, whose Location names the address to open next.
        assertEquals(303, c.getResponseCode());
        return c.getHeaderField("Location");
    }

    /** The text of the last SMS the stand-in sent to this number. */
    private String smsTo(String number) {
        AuthApi auth = AuthApi.of(backend);
        // The SMS is sent as the app's request is handled, so the wait polls until one to this
        // number is recorded.
        waitFor(() -> auth.lastSmsTo(number) != null);
        return auth.lastSmsTo(number).text;
    }

    private static String code(String sms) {
        // Six digits between word boundaries, so a longer run of digits does not match: in "123
        // 482913." only 482913 matches.
        Matcher m = Pattern.compile("\\b(\\d{6})\\b").matcher(sms);
        // The SMS text is the failure message, to show what was sent when no code is found.
        assertTrue(sms, m.find());
        return m.group(1);
    }

    /** The app started this activity next (not launched here). */
    private void started(Class<? extends Activity> type) {
        // A one-element array lets the lambda keep the intent it polled.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
    }

    /**
     * The cast is not checked: a wrong view type throws ClassCastException where the result is
     * assigned.
     */
    @SuppressWarnings("unchecked")
    private <V extends View> V view(Activity activity, int id) {
        return (V) activity.findViewById(id);
    }

    private static String message(Dialog dialog) {
        // android.R.id.message is the TextView of a dialog's message.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static boolean showsText(View view, String text) {
        // contentEquals also matches styled text; isShown requires every ancestor to be visible
        // too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return true;
        }
        // Walks the tree depth first and stops at the first match.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
