// Part of the stand-in for the app's web service: the data it keeps in memory in place of the
// service's database.
package stubs.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in's in-memory data. reset() restores the seed:
 * <ul>
 * <li>customer_id "1": customer number "100001", PIN "1234" (login_with "1"), Anna Berg,
 * anna.berg@example.com, +49 1701234567; verified, terms agreed.</li>
 * <li>customer_id "2": customer number "100002", e-mail "driver@example.com", password
 * "Secret#123" (login_with "2"), Max Keller, +49 1709876543; verified, terms agreed.</li>
 * </ul>
 * Switches only test code sets: maintenance mode (generate_token answers ERR002 with its message
 * while on), the consent service (default off: generate_token's enable_didomi "0") and payments
 * paid (default false: every payment is declined / left unpaid).
 */
public class Store {

    /**
     * A customer: the login data the service keeps to itself, and info, the user_info object of
     * model.LoginRespose as the app reads it (all values strings, idp_image a list).
     */
    public static class Customer {
        /** What a customer fills in after signing up: date of birth, address and driving licence. */
        static final String[] PROFILE_ITEMS = {"date_of_birth", "address_line1", "license_number"};

        public String customerNumber;
        public String pin;
        public String password;
        /** "1" customer number + PIN, "2" e-mail + password. */
        public String loginWith;
        public boolean emailVerified;
        public boolean phoneVerified;
        public boolean termsAgreed;
        public final Map<String, Object> info = new LinkedHashMap<>();

        public String id() {
            return get("customer_id");
        }

        public String email() {
            return get("email");
        }

        /** An info field as a string, null when unset. */
        public String get(String field) {
            Object value = info.get(field);
            return value == null ? null : String.valueOf(value);
        }

        /** Sets the field; profile_completed (a percentage) and profile_remaining_count follow PROFILE_ITEMS. */
        public void set(String field, Object value) {
            info.put(field, value);
            int remaining = 0;
            for (String item : PROFILE_ITEMS) {
                remaining += get(item) == null || get(item).isEmpty() ? 1 : 0;
            }
            info.put("profile_remaining_count", String.valueOf(remaining));
            info.put("profile_completed", String.valueOf(100 * (PROFILE_ITEMS.length - remaining) / PROFILE_ITEMS.length));
        }
    }

    public final Map<String, Customer> customers = new LinkedHashMap<>();
    /** Open sessions: login_history_id -> customer_id. */
    public final Map<String, String> sessions = new LinkedHashMap<>();
    /** Issued security tokens: token -> udid of the device that asked. */
    public final Map<String, String> securityTokens = new LinkedHashMap<>();
    /** The countries list, each entry the fields of CountryResponse.response.countries_info. */
    public final List<Map<String, String>> countries = new ArrayList<>();
    /**
     * Shared by the booking, trip and car-access areas: one map per record, its keys the JSON
     * names the app reads. The booking area seeds go bases and cars and defines the booking keys.
     */
    public final List<Map<String, Object>> goBases = new ArrayList<>();
    public final List<Map<String, Object>> cars = new ArrayList<>();
    public final List<Map<String, Object>> bookings = new ArrayList<>();
    /** Uploaded images: path under the base URL, as the app loads it ("uploads/customer/NAME") -> JPEG bytes. */
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();

    private boolean maintenance;
    private String maintenanceMessage;
    private boolean consentService;
    private boolean paymentsPaid;
    private int nextCustomerId;
    private int nextCustomerNumber;
    private int nextSessionId;

    public Store() {
        reset();
    }

    /** Back to the seed; switches off. */
    public synchronized void reset() {
        customers.clear();
        sessions.clear();
        goBases.clear();
        cars.clear();
        bookings.clear();
        uploads.clear();
        securityTokens.clear();
        countries.clear();
        maintenance = false;
        maintenanceMessage = null;
        consentService = false;
        paymentsPaid = false;
        nextCustomerId = 1;
        nextCustomerNumber = 100001;
        nextSessionId = 1;

        country("1", "Germany", "+49", "0", "0", "1");
        country("2", "Austria", "+43", "0", "0", "1");
        country("3", "Switzerland", "+41", "0", "0", "1");
        country("4", "France", "+33", "0", "0", "1");
        country("5", "Netherlands", "+31", "0", "0", "1");
        country("6", "United Kingdom", "+44", "1", "1", "0");
        country("7", "United States", "+1", "1", "1", "0");

        Customer anna = addCustomer("Anna", "Berg", "anna.berg@example.com", "1701234567", "+49", "1");
        anna.pin = "1234";
        anna.set("date_of_birth", "14/03/1988");
        anna.set("address_line1", "Lindenstrasse 12");
        anna.set("city", "Berlin");
        anna.set("zipcode", "10969");
        anna.set("license_number", "B072RRE2I55");
        anna.set("license_expiry", "31/12/2030");
        anna.set("license_issue_date", "02/05/2007");

        Customer max = addCustomer("Max", "Keller", "driver@example.com", "1709876543", "+49", "2");
        max.password = "Secret#123";
        max.set("date_of_birth", "02/11/1979");
        max.set("address_line1", "Hafenweg 3");
        max.set("city", "Hamburg");
        max.set("zipcode", "20457");
        max.set("license_number", "J010000SD51");
        max.set("license_expiry", "30/06/2029");
        max.set("license_issue_date", "15/08/1998");

        BookingApi.seed(this);
    }

    private void country(String id, String name, String pCode, String idpRequired, String idpMinLimit, String ixsafenEnabled) {
        Map<String, String> c = new LinkedHashMap<>();
        c.put("country_id", id);
        c.put("country_name", name);
        c.put("p_code", pCode);
        c.put("idp_required", idpRequired);
        c.put("idp_min_limit", idpMinLimit);
        c.put("ixsafen_enabled", ixsafenEnabled);
        countries.add(c);
    }

    /** The country entry with this id, or null. */
    public synchronized Map<String, String> country(String countryId) {
        for (Map<String, String> c : countries) {
            if (c.get("country_id").equals(countryId)) {
                return c;
            }
        }
        return null;
    }

    /**
     * A new verified customer with the next id and customer number (no PIN or password yet) and
     * every user_info field the app reads set to a neutral value; country Germany.
     */
    public synchronized Customer addCustomer(String firstName, String lastName, String email, String phone, String pCode, String loginWith) {
        Customer c = new Customer();
        String id = String.valueOf(nextCustomerId++);
        c.customerNumber = String.valueOf(nextCustomerNumber++);
        c.loginWith = loginWith;
        c.emailVerified = true;
        c.phoneVerified = true;
        c.termsAgreed = true;

        c.set("customer_id", id);
        c.set("c_id", c.customerNumber);
        c.set("first_name", firstName);
        c.set("last_name", lastName);
        c.set("email", email);
        c.set("phone", phone);
        c.set("p_code", pCode);
        c.set("phoneNumber", pCode + " " + phone);
        c.set("date_of_birth", "");
        c.set("address_line1", "");
        c.set("address_line2", "");
        c.set("city", "");
        c.set("state", "");
        c.set("zipcode", "");
        c.set("country_name", "Germany");
        c.set("country_of_nationality", "1");
        c.set("nationality", "Germany");
        c.set("vat_number", "");
        c.set("profile_pic", "");
        c.set("selfie_image", "");
        c.set("si_image", "");
        c.set("passport_image", "");
        c.set("driving_licence", "");
        c.set("driving_licence2", "");
        c.set("dl_1", "");
        c.set("dl_2", "");
        c.set("driving_licence_country", "1");
        c.set("license_number", "");
        c.set("license_expiry", "");
        c.set("license_issue_date", "");
        c.set("licence_status", "1");
        c.set("license_status_text", "Approved");
        c.set("licence_front_id", "0");
        c.set("licence_back_id", "0");
        c.set("licence_selfie_id", "0");
        c.set("enable_licence_upload", "1");
        c.set("is_first_license", "0");
        c.set("is_license_via_ixsafen", "0");
        c.set("idp_ids", "");
        c.set("idp_image", new ArrayList<Map<String, String>>());
        c.set("idp_required", "0");
        c.set("idp_min_limit", "0");
        c.set("credits", "0");
        c.set("earned_credits", "0");
        c.set("total_rewards_points", "0");
        c.set("deposit_amount", "0");
        c.set("notification_status", "1");
        c.set("notifications_count", "0");
        c.set("is_payment_notification", "0");
        c.set("profile_type", "1");
        c.set("global_profile_type", "1");
        c.set("registration_type", "1");
        c.set("is_personal_profile", "0");
        c.set("personal_profile_id", "0");
        c.set("corporate_profile_id", "0");
        c.set("employee_role", "0");
        c.set("billing_type", "1");
        c.set("payment_method", "1");
        c.set("signup_fee_paid", "1");
        c.set("webview_completed", "1");
        c.set("allow_eu_user", "0");
        c.set("eu_booking_id", "");
        c.set("current_trip", "0");
        c.set("report_submitted", "0");
        c.set("referral_code", "REF" + c.customerNumber);
        c.set("referral_msg", "Invite friends with your code REF" + c.customerNumber + ".");
        c.set("referral_share_msg", "Join with my code REF" + c.customerNumber + ".");
        c.set("referral_usage", "0");
        c.set("subscription_enabled", "0");
        c.set("show_subscription_menu", "0");
        c.set("enable_vendors_ids", "");
        c.set("disable_vendors_ids", "");
        c.set("login_history_id", "0");
        c.set("security_token", "");
        c.set("message", "");
        customers.put(id, c);
        return c;
    }

    public synchronized Customer customerById(String customerId) {
        return customerId == null ? null : customers.get(customerId);
    }

    public synchronized Customer customerByNumber(String customerNumber) {
        for (Customer c : customers.values()) {
            if (c.customerNumber.equals(customerNumber)) {
                return c;
            }
        }
        return null;
    }

    public synchronized Customer customerByEmail(String email) {
        for (Customer c : customers.values()) {
            if (c.email() != null && c.email().equalsIgnoreCase(email)) {
                return c;
            }
        }
        return null;
    }

    /** By customer number, or by e-mail when the text has an "@". */
    public synchronized Customer customerByLogin(String numberOrEmail) {
        if (numberOrEmail == null) {
            return null;
        }
        String text = numberOrEmail.trim();
        return text.contains("@") ? customerByEmail(text) : customerByNumber(text);
    }

    /** Opens a session for the customer; its login_history_id is also put in the customer's info. */
    public synchronized String startSession(Customer c) {
        String id = String.valueOf(nextSessionId++);
        sessions.put(id, c.id());
        c.set("login_history_id", id);
        return id;
    }

    /** Ends a session; false when no such session is open. */
    public synchronized boolean endSession(String loginHistoryId) {
        return loginHistoryId != null && sessions.remove(loginHistoryId) != null;
    }

    /** Ends every open session of the customer; the number ended. */
    public synchronized int endSessionsOf(String customerId) {
        int ended = 0;
        for (java.util.Iterator<Map.Entry<String, String>> it = sessions.entrySet().iterator(); it.hasNext(); ) {
            if (it.next().getValue().equals(customerId)) {
                it.remove();
                ended++;
            }
        }
        return ended;
    }

    /** A fresh security token for the device; the device's earlier tokens stop being valid. */
    public synchronized String issueSecurityToken(String udid) {
        securityTokens.values().removeIf(udid::equals);
        String token = UUID.randomUUID().toString().replace("-", "");
        securityTokens.put(token, udid);
        return token;
    }

    /** True when the token was issued to this device and not replaced since. */
    public synchronized boolean isValidSecurityToken(String token, String udid) {
        return token != null && udid != null && udid.equals(securityTokens.get(token));
    }

    public synchronized void setMaintenance(boolean on, String message) {
        maintenance = on;
        maintenanceMessage = message;
    }

    public synchronized boolean isMaintenance() {
        return maintenance;
    }

    public synchronized String maintenanceMessage() {
        return maintenanceMessage;
    }

    /** On: the configuration turns the app's consent service (Didomi) on, with its key and vendors. */
    public synchronized void setConsentService(boolean on) {
        consentService = on;
    }

    public synchronized boolean consentService() {
        return consentService;
    }

    /** Test code only: true lets payments succeed; false (the default) declines them. */
    public synchronized void setPaymentsPaid(boolean paid) {
        paymentsPaid = paid;
    }

    public synchronized boolean paymentsPaid() {
        return paymentsPaid;
    }
}
