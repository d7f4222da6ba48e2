// Part of the stand-in for the app's web service (webservice.php?request=NAME): the sign-in
// requests (log in, terms consent, first password, OTP by SMS, forgotten details, consent
// vendors, membership fee) and the sign-up pages.
package stubs.backend;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Sign-in is a short conversation tied to the device's security token:
 * <ol>
 * <li>auth_login checks the customer number + PIN (login_with "1") or e-mail + password ("2"),
 * issues a new security token to the device and remembers which customer that token is signing
 * in (model.LoginResposeAuthInfo, auth_info).</li>
 * <li>accept_terms, auth_login_create_password and send_otp act only for that customer.</li>
 * <li>send_otp texts a fresh code (otp_length digits of the configuration) to the customer's
 * verified phone, or to the new number sent with the request; verify_otp checks it, marks a new
 * number verified, opens the session and answers the customer (model.LoginRespose, user_info)
 * with the session's security token.</li>
 * </ol>
 * The customer id in these requests is the service's id, except where the app sends what the user
 * typed (customer number or e-mail), MCrypt-encrypted. Wrong PINs/passwords lock the account after
 * {@link #MAX_FAILED_LOGINS} attempts in a row; the customer then has to reset them.
 */
public final class AuthApi {

    /** Failed logins in a row that lock the account. */
    static final int MAX_FAILED_LOGINS = 5;
    /** Wrong codes that void an OTP. */
    static final int MAX_OTP_ATTEMPTS = 3;

    /** The membership fee and what it includes (membership_details). */
    static final String SIGNUP_FEE = "€25.00";

    /** An OTP sent and not yet used. */
    static final class Otp {
        final String customerId;
        final String code;
        /** Where it went; pCode/phone are set when it verifies a new number. */
        final String pCode;
        final String phone;
        final boolean newNumber;
        final long expiresAt;
        int attempts;

        Otp(String customerId, String code, String pCode, String phone, boolean newNumber, long expiresAt) {
            this.customerId = customerId;
            this.code = code;
            this.pCode = pCode;
            this.phone = phone;
            this.newNumber = newNumber;
            this.expiresAt = expiresAt;
        }
    }

    /** A text message the service sent: to (dialling code + number) and the text. */
    public static final class Sms {
        public final String to;
        public final String text;

        Sms(String to, String text) {
            this.to = to;
            this.text = text;
        }
    }

    private static final Map<Backend, AuthApi> AREAS = Collections.synchronizedMap(new WeakHashMap<>());

    private final SecureRandom random = new SecureRandom();
    /** Security token issued by auth_login -> the customer it is signing in. */
    private final Map<String, String> signingIn = new LinkedHashMap<>();
    /** customer id -> its open OTP. */
    private final Map<String, Otp> otps = new LinkedHashMap<>();
    /** customer id -> failed logins in a row. */
    private final Map<String, Integer> failedLogins = new LinkedHashMap<>();
    private final List<Sms> sentSms = new ArrayList<>();

    private AuthApi() {
    }

    public static void register(Backend b) {
        AuthApi a = new AuthApi();
        AREAS.put(b, a);
        b.on("auth_login", a::authLogin);
        b.on("validate_user", a::validateUser);
        b.on("accept_terms", a::acceptTerms);
        b.on("resend_verification_email", a::resendVerificationEmail);
        b.on("forgot_pin", a::forgotPin);
        b.on("forgot_password", a::forgotPassword);
        b.on("forgot_customer_number", a::forgotCustomerNumber);
        b.on("auth_login_create_password", a::createPassword);
        b.on("send_otp", a::sendOtp);
        b.on("verify_otp", a::verifyOtp);
        b.on("save_didomi_vendors ", a::saveDidomiVendors);
        b.on("membership_details", a::membershipDetails);
        b.on("pay_membership", a::payMembership);
        b.onPage("/pages/signup-", a::signupPage);
    }

    /** This area of a running stand-in (tests read the text messages it sent). */
    public static AuthApi of(Backend b) {
        return AREAS.get(b);
    }

    /** The last text message sent to this number (dialling code and number, spaces ignored), or null. */
    public synchronized Sms lastSmsTo(String pCodeAndPhone) {
        String to = pCodeAndPhone.replace(" ", "");
        for (int i = sentSms.size() - 1; i >= 0; i--) {
            if (sentSms.get(i).to.replace(" ", "").equals(to)) {
                return sentSms.get(i);
            }
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------
    // Log in
    // ---------------------------------------------------------------------------------------

    synchronized Reply authLogin(Request r) {
        String loginWith = r.param("login_with", "");
        String login = r.decrypted("customer_id");
        String secret = r.decrypted("password");
        if (!loginWith.equals("1") && !loginWith.equals("2")) {
            return Reply.failure("ERR002", "Invalid login type");
        }
        boolean byNumber = loginWith.equals("1");
        if (isBlank(login) || isBlank(secret)) {
            return Reply.failure("ERR002", byNumber ? "Please enter your customer number and PIN." : "Please enter your e-mail address and password.");
        }
        Store.Customer c = byNumber ? r.store.customerByNumber(login.trim()) : r.store.customerByEmail(login.trim());
        if (c == null) {
            return Reply.failure("ERR003", byNumber
                    ? "We could not find an account with this customer number."
                    : "We could not find an account with this e-mail address.");
        }
        if (!byNumber && c.password == null) {
            return Reply.failure("ERR003", "No password has been set for this account yet. Please log in with your customer number and PIN.");
        }
        if (byNumber && c.pin == null) {
            return Reply.failure("ERR003", "This account has no PIN. Please log in with your e-mail address and password.");
        }
        if (failedLogins.getOrDefault(c.id(), 0) >= MAX_FAILED_LOGINS) {
            return locked(byNumber);
        }
        if (!secret.equals(byNumber ? c.pin : c.password)) {
            int failed = failedLogins.getOrDefault(c.id(), 0) + 1;
            failedLogins.put(c.id(), failed);
            if (failed >= MAX_FAILED_LOGINS) {
                return locked(byNumber);
            }
            return Reply.failure("ERR004", byNumber
                    ? "The PIN you entered is incorrect. Please try again."
                    : "The password you entered is incorrect. Please try again.");
        }
        if (!c.emailVerified) {
            return Reply.failure("ERR001", "Please confirm your e-mail address first. We sent you a link to " + c.email() + ".")
                    .with("v_f", "1");
        }
        failedLogins.remove(c.id());

        String token = r.store.issueSecurityToken(r.param("udid"));
        signingIn.values().remove(c.id());
        signingIn.put(token, c.id());

        Map<String, Object> auth = new LinkedHashMap<>();
        auth.put("customer_id", c.id());
        auth.put("email", c.email());
        auth.put("password_exists", c.password != null ? 1 : 0);
        auth.put("is_mobile_number_valid", c.phoneVerified ? 1 : 0);
        auth.put("is_email_duplicate", isBlank(c.email()) || othersWithEmail(r.store, c, c.email()) ? 1 : 0);
        auth.put("security_token", token);
        auth.put("status", "true");
        auth.put("message", "Welcome back, " + c.get("first_name") + ".");
        auth.put("p_code", c.get("p_code"));
        auth.put("phone", c.get("phone"));
        auth.put("terms_agreed", c.termsAgreed ? "1" : "0");
        return Reply.success("Login successful").with("auth_info", auth);
    }

    private static Reply locked(boolean byNumber) {
        return Reply.failure("ERR001", byNumber
                ? "Your account has been locked after too many incorrect PINs. Please reset your PIN."
                : "Your account has been locked after too many incorrect passwords. Please reset your password.")
                .with("v_f", "2");
    }

    /** Whether the customer number or e-mail the user typed belongs to an account. */
    Reply validateUser(Request r) {
        String login = r.decrypted("customer_id");
        if (isBlank(login)) {
            return Reply.failure("ERR002", "Please enter your customer number or e-mail address.");
        }
        if (r.store.customerByLogin(login) == null) {
            return Reply.failure("ERR003", "We could not find an account with these details.");
        }
        return Reply.success("Account found");
    }

    /** The customer signing in with this request's security token, or null. */
    private Store.Customer signingIn(Request r) {
        String id = signingIn.get(r.param("security_token"));
        return id == null ? null : r.store.customerById(id);
    }

    private static Reply notSigningIn() {
        return Reply.failure("ERR003", "Your login session has expired. Please log in again.");
    }

    synchronized Reply acceptTerms(Request r) {
        Store.Customer c = signingIn(r);
        String login = r.decrypted("customer_id");
        if (c == null || login == null || r.store.customerByLogin(login) != c) {
            return notSigningIn();
        }
        if (!"1".equals(r.param("terms_agreed")) || !"1".equals(r.param("privacy_agreed"))) {
            return Reply.failure("ERR002", "Please accept the Terms of Use and the Privacy Policy.");
        }
        c.termsAgreed = true;
        return Reply.success("Thank you for accepting the Terms of Use and the Privacy Policy.");
    }

    // ---------------------------------------------------------------------------------------
    // Forgotten details: the service e-mails them; the answer says where to
    // ---------------------------------------------------------------------------------------

    /** customer_id: the customer number or e-mail the user typed (encrypted). */
    Reply resendVerificationEmail(Request r) {
        String login = r.decrypted("customer_id");
        if (isBlank(login)) {
            return Reply.failure("ERR002", "Please enter your e-mail address.");
        }
        Store.Customer c = r.store.customerByLogin(login);
        if (c == null) {
            return Reply.failure("ERR003", "We could not find an account with these details.");
        }
        if (c.emailVerified) {
            return Reply.failure("ERR004", "Your e-mail address has already been confirmed. You can log in.");
        }
        return mailed("We have sent a new confirmation link to " + c.email() + ".");
    }

    /** customer_id (customer number) and email, both encrypted. */
    Reply forgotPin(Request r) {
        String number = r.decrypted("customer_id");
        String email = r.decrypted("email");
        if (isBlank(number) || isBlank(email)) {
            return Reply.failure("ERR002", "Please enter your customer number and e-mail address.");
        }
        Store.Customer c = r.store.customerByNumber(number.trim());
        if (c == null || c.pin == null) {
            return Reply.failure("ERR003", "We could not find an account with this customer number.");
        }
        if (!email.trim().equalsIgnoreCase(c.email())) {
            return Reply.failure("ERR004", "This e-mail address does not belong to this customer number.");
        }
        failedLogins.remove(c.id());
        return mailed("We have sent your PIN to " + c.email() + ".");
    }

    /** email, encrypted. */
    Reply forgotPassword(Request r) {
        String email = r.decrypted("email");
        if (isBlank(email)) {
            return Reply.failure("ERR002", "Please enter your e-mail address.");
        }
        Store.Customer c = r.store.customerByEmail(email.trim());
        if (c == null) {
            return Reply.failure("ERR003", "We could not find an account with this e-mail address.");
        }
        if (c.password == null) {
            return Reply.failure("ERR004", "No password has been set for this account yet. Please log in with your customer number and PIN.");
        }
        failedLogins.remove(c.id());
        return mailed("We have sent a link to reset your password to " + c.email() + ".");
    }

    /** email, encrypted. */
    Reply forgotCustomerNumber(Request r) {
        String email = r.decrypted("email");
        if (isBlank(email)) {
            return Reply.failure("ERR002", "Please enter your e-mail address.");
        }
        Store.Customer c = r.store.customerByEmail(email.trim());
        if (c == null) {
            return Reply.failure("ERR003", "We could not find an account with this e-mail address.");
        }
        return mailed("We have sent your customer number to " + c.email() + ".");
    }

    private static Reply mailed(String message) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("message", message);
        info.put("status", true);
        return Reply.success(message).with("user_info", info);
    }

    // ---------------------------------------------------------------------------------------
    // First password
    // ---------------------------------------------------------------------------------------

    /** email and password encrypted; customer_id the service's id. */
    synchronized Reply createPassword(Request r) {
        Store.Customer c = signingIn(r);
        if (c == null || !c.id().equals(r.param("customer_id"))) {
            return notSigningIn();
        }
        String email = r.decrypted("email");
        String password = r.decrypted("password");
        if (isBlank(email) || isBlank(password)) {
            return Reply.failure("ERR002", "Please enter your e-mail address and a password.");
        }
        email = email.trim();
        if (!validEmail(email)) {
            return Reply.failure("ERR002", "Please enter a valid e-mail address.");
        }
        boolean ownEmail = !isBlank(c.email()) && !othersWithEmail(r.store, c, c.email());
        if (ownEmail && !email.equalsIgnoreCase(c.email())) {
            return Reply.failure("ERR002", "Please use the e-mail address of your account.");
        }
        if (!ownEmail && othersWithEmail(r.store, c, email)) {
            return Reply.failure("ERR004", "This e-mail address is already used by another account.");
        }
        if (!strongPassword(password)) {
            return Reply.failure("ERR002", "Your password needs at least 8 characters, an uppercase letter and a special character.");
        }
        c.set("email", email);
        c.password = password;
        Map<String, Object> auth = new LinkedHashMap<>();
        auth.put("customer_id", c.id());
        auth.put("email", email);
        auth.put("status", "true");
        auth.put("message", "Your password has been created.");
        return Reply.success("Your password has been created.").with("auth_info", auth);
    }

    // ---------------------------------------------------------------------------------------
    // OTP
    // ---------------------------------------------------------------------------------------

    /**
     * p_code and phone: a new number to verify, or empty for the customer's verified number.
     * otp_type "1" is the login. resend_otp "1" replaces the open code.
     */
    synchronized Reply sendOtp(Request r) {
        Store.Customer c = signingIn(r);
        if (c == null || !c.id().equals(r.param("customer_id"))) {
            return notSigningIn();
        }
        if (!"1".equals(r.param("otp_type"))) {
            return Reply.failure("ERR002", "Invalid verification type");
        }
        String pCode = r.param("p_code", "").replace(" ", "");
        String phone = r.param("phone", "").replace(" ", "");
        boolean newNumber = !phone.isEmpty() || !pCode.isEmpty();
        if (newNumber) {
            if (!knownDialingCode(r.store, pCode)) {
                return Reply.failure("ERR002", "Please choose your country code.");
            }
            if (!phone.matches("\\d{6,14}")) {
                return Reply.failure("ERR002", "Please enter a valid mobile number.");
            }
            for (Store.Customer other : r.store.customers.values()) {
                if (other != c && other.phoneVerified && pCode.equals(other.get("p_code")) && phone.equals(other.get("phone"))) {
                    return Reply.failure("ERR004", "This mobile number is already registered with another account.");
                }
            }
        } else {
            if (!c.phoneVerified || isBlank(c.get("phone"))) {
                return Reply.failure("ERR002", "Please enter your mobile number.");
            }
            pCode = c.get("p_code");
            phone = c.get("phone");
        }
        int length = Integer.parseInt(CoreApi.OTP_LENGTH);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(random.nextInt(10));
        }
        long expiresAt = System.currentTimeMillis() + Long.parseLong(CoreApi.OTP_EXPIRY) * 1000L;
        otps.put(c.id(), new Otp(c.id(), code.toString(), pCode, phone, newNumber, expiresAt));
        sentSms.add(new Sms(pCode + phone, "<#> " + code + " is your verification code. It is valid for "
                + CoreApi.OTP_EXPIRY + " seconds."));

        Map<String, Object> otpInfo = new LinkedHashMap<>();
        otpInfo.put("status", "true");
        otpInfo.put("message", "We have sent a verification code to " + pCode + " " + masked(phone) + ".");
        return Reply.success("Verification code sent").with("otp_info", otpInfo);
    }

    synchronized Reply verifyOtp(Request r) {
        Store.Customer c = signingIn(r);
        if (c == null || !c.id().equals(r.param("customer_id"))) {
            return notSigningIn();
        }
        if (!"1".equals(r.param("otp_type"))) {
            return Reply.failure("ERR002", "Invalid verification type");
        }
        Otp otp = otps.get(c.id());
        if (otp == null) {
            return Reply.failure("ERR003", "Please request a verification code first.");
        }
        if (System.currentTimeMillis() > otp.expiresAt) {
            otps.remove(c.id());
            return Reply.failure("ERR003", "The verification code has expired. Please request a new one.");
        }
        if (!otp.code.equals(r.param("otp_code", "").trim())) {
            otp.attempts++;
            if (otp.attempts >= MAX_OTP_ATTEMPTS) {
                otps.remove(c.id());
                return Reply.failure("ERR004", "The verification code is incorrect. Please request a new one.");
            }
            return Reply.failure("ERR004", "The verification code is incorrect. Please try again.");
        }
        otps.remove(c.id());
        if (otp.newNumber) {
            c.set("p_code", otp.pCode);
            c.set("phone", otp.phone);
            c.set("phoneNumber", otp.pCode + " " + otp.phone);
            c.phoneVerified = true;
        }
        signingIn.remove(r.param("security_token"));
        r.store.startSession(c);
        Map<String, Object> userInfo = new LinkedHashMap<>(c.info);
        userInfo.put("security_token", r.store.issueSecurityToken(r.param("udid")));
        return Reply.success("Verification successful").with("user_info", userInfo);
    }

    // ---------------------------------------------------------------------------------------
    // Consent vendors, membership fee
    // ---------------------------------------------------------------------------------------

    /** enable_vendors_ids / disable_vendors_ids: comma-separated vendor ids (may be empty). */
    Reply saveDidomiVendors(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return Reply.failure("ERR003", "Your account could not be found.");
        }
        String enabled = r.param("enable_vendors_ids", "").replace(" ", "");
        String disabled = r.param("disable_vendors_ids", "").replace(" ", "");
        if (!enabled.matches("[^,]*(,[^,]+)*") || !disabled.matches("[^,]*(,[^,]+)*")) {
            return Reply.failure("ERR002", "Invalid vendor list");
        }
        List<String> both = new ArrayList<>(Arrays.asList(enabled.split(",")));
        both.retainAll(Arrays.asList(disabled.split(",")));
        both.remove("");
        if (!both.isEmpty()) {
            return Reply.failure("ERR002", "A vendor cannot be both enabled and disabled: " + String.join(",", both));
        }
        c.set("enable_vendors_ids", enabled);
        c.set("disable_vendors_ids", disabled);
        return Reply.success("Your consent choices have been saved.");
    }

    Reply membershipDetails(Request r) {
        if (r.customer() == null) {
            return Reply.failure("ERR003", "Your account could not be found.");
        }
        Map<String, Object> regular = new LinkedHashMap<>();
        regular.put("type_id", "1");
        regular.put("type_name", "Regular User");
        regular.put("condition", "The membership fee is charged once to your default card.");
        regular.put("listing_options", Arrays.asList(
                "No monthly fee",
                "Pay by the hour and by the kilometre",
                "Fuel and insurance included",
                "Access to every car in the fleet"));
        regular.put("car_types", Arrays.asList(
                carType("1", "Small", "€6.50/h"),
                carType("2", "Compact", "€8.00/h"),
                carType("3", "Van", "€11.00/h")));
        regular.put("parent_options", new ArrayList<>());
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("signup_fee", SIGNUP_FEE);
        info.put("member_types", Collections.singletonList(regular));
        return Reply.success("Membership details").with("notification_info", info);
    }

    private static Map<String, String> carType(String id, String name, String rate) {
        Map<String, String> t = new LinkedHashMap<>();
        t.put("type_id", id);
        t.put("type_name", name);
        t.put("type_rate", rate);
        return t;
    }

    /** Charges the fee; the payment stand-in declines unless test code set payments paid. */
    Reply payMembership(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return Reply.failure("ERR003", "Your account could not be found.");
        }
        if ("1".equals(c.get("signup_fee_paid"))) {
            return Reply.failure("ERR004", "Your membership fee has already been paid.");
        }
        if (!r.store.paymentsPaid()) {
            return Reply.failure("ERR002", "Your payment of " + SIGNUP_FEE + " was declined. Please check your card and try again.");
        }
        c.set("signup_fee_paid", "1");
        return Reply.success("Thank you! Your membership fee of " + SIGNUP_FEE + " has been paid.");
    }

    // ---------------------------------------------------------------------------------------
    // Sign-up pages (ps_signup_url, bs_signup_url)
    // ---------------------------------------------------------------------------------------

    /**
     * GET: the form. POST: creates the customer (e-mail and password login, a business account
     * with its VAT number; the mobile number is set up with an SMS code at the first login, the
     * membership fee is still to pay) and sends the web view to the app's
     * gobacktoapploginemail?email=…, which opens the e-mail login; a refused form comes back with
     * the reason.
     */
    void signupPage(Page p) {
        boolean business = p.path.endsWith("business");
        String error = null;
        if (p.method.equals("POST")) {
            String email = p.param("email");
            String password = p.param("password");
            if (isBlank(p.param("first_name")) || isBlank(p.param("last_name")) || isBlank(email) || isBlank(password)
                    || business && isBlank(p.param("vat_number"))) {
                error = "Please fill in every field.";
            } else if (!validEmail(email)) {
                error = "Please enter a valid e-mail address.";
            } else if (p.store.customerByEmail(email) != null) {
                error = "This e-mail address is already used by another account.";
            } else if (!strongPassword(password)) {
                error = "Your password needs at least 8 characters, an uppercase letter and a special character.";
            } else if (!"1".equals(p.param("terms"))) {
                error = "Please accept the Terms of Use and the Privacy Policy.";
            } else {
                Store.Customer c = p.store.addCustomer(p.param("first_name"), p.param("last_name"), email, "", "+49", "2");
                c.password = password;
                c.phoneVerified = false;
                c.set("phoneNumber", "");
                c.set("signup_fee_paid", "0");
                if (business) {
                    c.set("profile_type", "2");
                    c.set("global_profile_type", "2");
                    c.set("vat_number", p.param("vat_number"));
                }
                p.redirect(p.backend.url() + "gobacktoapploginemail?email=" + URLEncoder.encode(email, StandardCharsets.UTF_8));
                return;
            }
        }
        StringBuilder form = new StringBuilder();
        if (error != null) {
            form.append("<p style=\"color:#b00020\">").append(Backend.escape(error)).append("</p>");
        }
        form.append("<form method=\"post\">");
        field(form, p, "first_name", "First name", "text");
        field(form, p, "last_name", "Last name", "text");
        if (business) {
            field(form, p, "vat_number", "VAT number", "text");
        }
        field(form, p, "email", "E-mail", "email");
        field(form, p, "password", "Password", "password");
        form.append("<p><label><input type=\"checkbox\" name=\"terms\" value=\"1\"> I accept the Terms of Use and the Privacy Policy</label></p>")
                .append("<p><button type=\"submit\">Create my account</button></p></form>");
        p.html(200, business ? "Create a business account" : "Create a personal account", form.toString());
    }

    private static void field(StringBuilder form, Page p, String name, String label, String type) {
        String value = type.equals("password") ? "" : p.param(name);
        form.append("<p><label>").append(label).append("<br><input type=\"").append(type).append("\" name=\"").append(name)
                .append("\" value=\"").append(Backend.escape(value)).append("\"></label></p>");
    }

    // ---------------------------------------------------------------------------------------

    private static boolean validEmail(String email) {
        return email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    /** At least 8 characters, an uppercase letter and a special character. */
    private static boolean strongPassword(String password) {
        return password.length() >= 8 && password.matches(".*[A-Z].*") && password.matches("(?s).*[^A-Za-z0-9\\s].*");
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean othersWithEmail(Store store, Store.Customer c, String email) {
        for (Store.Customer other : store.customers.values()) {
            if (other != c && other.email() != null && other.email().equalsIgnoreCase(email)) {
                return true;
            }
        }
        return false;
    }

    private static boolean knownDialingCode(Store store, String pCode) {
        for (Map<String, String> country : store.countries) {
            if (country.get("p_code").equals(pCode)) {
                return true;
            }
        }
        return false;
    }

    /** "1709876543" -> "*******543". */
    private static String masked(String phone) {
        int keep = Math.min(3, phone.length());
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < phone.length() - keep; i++) {
            s.append('*');
        }
        return s.append(phone.substring(phone.length() - keep)).toString();
    }
}
