// Part of the stand-in for the app's web service: the core requests (generate_token, countries,
// get_user_info, logout).
package stubs.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * generate_token: the app's start (SplashScreen, Maintenance_Activity) sends encoded_key, the
 * Base64 of a fixed string, and gets a security token plus its configuration (model.TokenInfoModel).
 * countries: model.CountryResponse. get_user_info: model.LoginRespose. logout: model.Logout.
 */
public final class CoreApi {

    /** What Maintenance_Activity.random_function() sends as encoded_key. */
    static final String ENCODED_KEY = Base64.getEncoder().encodeToString("oeeCokGTeTCGoo".getBytes(java.nio.charset.StandardCharsets.UTF_8));

    /** The configuration's OTP length (digits) and lifetime (seconds); send_otp follows them. */
    static final String OTP_LENGTH = "6";
    static final String OTP_EXPIRY = "60";

    /** The consent service's key and the vendors the customer decides on, when it is on (Store.setConsentService). */
    static final String CONSENT_API_KEY = "consent-standin-key";
    static final String[][] CONSENT_VENDORS = {{"1", "appsflyer", "AppsFlyer"}, {"2", "braze", "Braze"}, {"3", "google", "Google Analytics"}};

    private CoreApi() {
    }

    public static void register(Backend b) {
        b.on("generate_token", CoreApi::generateToken);
        b.on("countries", CoreApi::countries);
        b.on("get_user_info", CoreApi::getUserInfo);
        b.on("logout", CoreApi::logout);
    }

    static Reply generateToken(Request r) {
        if (!ENCODED_KEY.equals(r.param("encoded_key"))) {
            return Reply.failure("ERR001", "Invalid application key");
        }
        if (r.store.isMaintenance()) {
            String msg = r.store.maintenanceMessage();
            return Reply.failure("ERR002", msg != null ? msg : "The system is under maintenance. Please try again later.");
        }
        String base = r.backend.url();
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("ResponseFlag", 1);
        info.put("token", r.store.issueSecurityToken(r.param("udid")));
        info.put("otp_length", OTP_LENGTH);
        info.put("otp_expiry", OTP_EXPIRY);
        info.put("contact_phone", "+49 30 1234567");
        info.put("contact_email", "support@example.com");
        info.put("contact_hour_title", "Mon-Fri 8:00-20:00");
        info.put("zendesk_dept", "Customer Service");
        info.put("terms_url", base + "pages/terms-of-use");
        info.put("privacy_policy_url", base + "pages/privacy-policy");
        info.put("ps_signup_url", base + "pages/signup-personal");
        info.put("bs_signup_url", base + "pages/signup-business");
        info.put("help_desk_url", base + "pages/help-desk");
        info.put("forgot_something_url", base + "pages/forgot-something");
        info.put("go_bonus_url", base + "pages/bonus");
        info.put("subscription_url", base + "pages/subscription");
        info.put("go_guide_url", base + "pages/guide");
        info.put("signup_alert_link", base + "pages/signup-personal");
        info.put("signup_confirm_msg", "Thank you for signing up. Please confirm your e-mail address.");
        info.put("card_auth_status", 0);
        info.put("card_auth_msg", "A small amount is reserved on your card to check it and released at once.");
        info.put("card_auth_signup_status", 0);
        info.put("card_auth_signup_msg", "");
        info.put("rfid_card_msg", "Hold your access card to the card reader behind the windscreen.");
        info.put("idp_limit", 5);
        info.put("min_idp_limit", 1);
        info.put("force_download", "0");
        info.put("invers_call_interval", 5);
        info.put("liberkee_call_interval", 5);
        info.put("offer_banner_status", 0);
        info.put("offer_banner_msg", "");
        info.put("enable_braze", "0");
        info.put("enable_didomi", r.store.consentService() ? "1" : "0");
        if (r.store.consentService()) {
            List<Map<String, String>> vendors = new ArrayList<>();
            for (String[] v : CONSENT_VENDORS) {
                Map<String, String> vendor = new LinkedHashMap<>();
                vendor.put("id", v[0]);
                vendor.put("vendor_id", v[1]);
                vendor.put("vendor_name", v[2]);
                vendors.add(vendor);
            }
            info.put("didomi_api_key", CONSENT_API_KEY);
            info.put("didomi_vendors", vendors);
        }
        info.put("enable_sfmc", "0");
        info.put("message", "");
        Map<String, Object> cleanliness = new LinkedHashMap<>();
        cleanliness.put("question", "How clean was the car?");
        cleanliness.put("answers", Arrays.asList("Clean", "Slightly dirty", "Very dirty"));
        info.put("cleanliness_question", cleanliness);
        return Reply.success("Token generated").with("token_info", info);
    }

    static Reply countries(Request r) {
        return Reply.success("Countries").with("countries_info", r.store.countries);
    }

    static Reply getUserInfo(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return Reply.failure("ERR003", "Your account could not be found. Please log in again.");
        }
        return Reply.success("User info").with("user_info", c.info);
    }

    /**
     * Ends the session named by login_history_id, or every session of customer_id when no id is
     * sent. The device keeps its security token.
     */
    static Reply logout(Request r) {
        String customerId = r.param("customer_id");
        if (customerId != null && !customerId.isEmpty() && r.customer() == null) {
            return Reply.failure("ERR003", "Your account could not be found.");
        }
        if (r.has("login_history_id")) {
            r.store.endSession(r.param("login_history_id"));
        } else if (customerId != null && !customerId.isEmpty()) {
            r.store.endSessionsOf(customerId);
        } else {
            return Reply.failure("ERR001", "Missing parameter: customer_id");
        }
        Map<String, Object> tokenInfo = new LinkedHashMap<>();
        tokenInfo.put("security_token", r.param("security_token"));
        tokenInfo.put("responseFlag", 1);
        return Reply.success("You have been logged out").with("token_info", tokenInfo);
    }
}
