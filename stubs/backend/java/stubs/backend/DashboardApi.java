// Part of the stand-in for the app's web service: the requests of the main screen (app settings,
// vehicle information page, account switch, the car-not-back choices) and the subscription page.
package stubs.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * get_app_data: the app settings (model.GCAppData app_data) for a customer. gocar_info: the
 * service's page about its vehicles (model.goinfo_model). switch_customer_account: moves a
 * customer to their linked personal or professional account (model.switch_customer_model).
 * wait_for_car and cancel_booking_by_notification (model.ResponseModel): the customer's answer
 * to "your car has not been returned yet" for a booking (Store.bookings, keys as the booking area
 * defines them) whose car is still out on an earlier trip. The subscription page
 * (subscription_url) shows the subscription of the customer its request headers name.
 */
public final class DashboardApi {

    /** Credit cards a customer may keep. */
    static final int MAX_CARD_LIMIT = 2;
    /** GoRewards: points earned per step and the euro value of one slot of points. */
    static final String REWARD_POINT_STEPS = "100";
    static final String REWARD_SLOT_VALUE = "5";

    /** The vehicle information page the service publishes. */
    static final String VEHICLE_INFO_PAGE = "<html><body><h1>Our vehicles</h1>"
            + "<p>Every car is parked at a base and opened with the app or your access card.</p>"
            + "<ul><li>Small: city cars for up to 4 people</li><li>Medium: family cars for up to 5 people</li>"
            + "<li>Van: vans for moving and transport</li></ul></body></html>";

    private DashboardApi() {
    }

    public static void register(Backend b) {
        b.on("get_app_data", DashboardApi::getAppData);
        b.on("gocar_info", DashboardApi::gocarInfo);
        b.on("switch_customer_account", DashboardApi::switchCustomerAccount);
        b.on("wait_for_car", DashboardApi::waitForCar);
        b.on("cancel_booking_by_notification", DashboardApi::cancelBookingByNotification);
        b.onPage("/pages/subscription", DashboardApi::subscriptionPage);
    }

    /**
     * The customer of the headers customer_id, udid and security_token (the device's token, the
     * customer signed in): their name, customer number and subscription.
     */
    static void subscriptionPage(Page p) {
        Store.Customer c = p.store.customerById(p.header("customer_id"));
        if (c == null || !p.store.isValidSecurityToken(p.header("security_token"), p.header("udid"))
                || !p.store.sessions.containsValue(c.id())) {
            p.html(401, "Subscription", "<p>Please log in to the app to see your subscription.</p>");
            return;
        }
        p.html(200, "Subscription", "<p>" + Backend.escape(c.get("first_name") + " " + c.get("last_name"))
                + ", customer number " + Backend.escape(c.customerNumber) + "</p><p>"
                + ("1".equals(c.get("subscription_enabled")) ? "Your subscription is active." : "You have no subscription yet.")
                + "</p>");
    }

    /**
     * The settings for the customer: the account messages, the card limit, the reward steps, and
     * the identity-verification flow of the country that issued the customer's licence.
     */
    static Reply getAppData(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return Reply.failure("ERR003", "Your account could not be found. Please log in again.");
        }
        Map<String, String> country = r.store.country(c.get("driving_licence_country"));
        String ixsafenEnabled = country == null ? "0" : country.get("ixsafen_enabled");
        Map<String, Object> appData = new LinkedHashMap<>();
        appData.put("acc_pending_msg", "Your account is being reviewed. We will let you know once it is approved.");
        appData.put("acc_approve_msg", "Your account is approved. You can book a car now.");
        appData.put("driver_acc_pending_msg", "The driver's account is being reviewed.");
        appData.put("driver_acc_approve_msg", "The driver's account is approved.");
        appData.put("max_card_limit", MAX_CARD_LIMIT);
        appData.put("ixsafen_enabled", ixsafenEnabled);
        appData.put("ixsafen_workflow_type", "1".equals(ixsafenEnabled) ? "2" : "1");
        appData.put("pay_posttrip_tooltip", "Pay after your trip: the trip is charged to your default card when it ends.");
        appData.put("reward_point_steps", REWARD_POINT_STEPS);
        appData.put("reward_slot_value", REWARD_SLOT_VALUE);
        appData.put("rewards_expiry_title", "Points expire 12 months after they were earned.");
        appData.put("total_discounts", String.valueOf(PaymentsApi.of(r.backend).discountCount(c.id())));
        return Reply.success("App data").with("app_data", appData);
    }

    static Reply gocarInfo(Request r) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("page_info", VEHICLE_INFO_PAGE);
        return Reply.success("Vehicle information").with("gocar_info", info);
    }

    /**
     * profile_type "1" asks for the customer's personal account (their personal_profile_id),
     * "2" for the professional one (their corporate_profile_id). The account named must exist
     * and name the customer back as its own link.
     */
    static Reply switchCustomerAccount(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return Reply.failure("ERR003", "Your account could not be found. Please log in again.");
        }
        String profileType = r.param("profile_type");
        if (!"1".equals(profileType) && !"2".equals(profileType)) {
            return Reply.failure("ERR001", "Missing parameter: profile_type");
        }
        if (profileType.equals(c.get("profile_type"))) {
            return Reply.failure("ERR004", "You are already using this account.");
        }
        String linkField = "1".equals(profileType) ? "personal_profile_id" : "corporate_profile_id";
        String backField = "1".equals(profileType) ? "corporate_profile_id" : "personal_profile_id";
        Store.Customer linked = r.store.customerById(c.get(linkField));
        if (linked == null || !profileType.equals(linked.get("profile_type")) || !c.id().equals(linked.get(backField))) {
            return Reply.failure("ERR004", "You have no " + ("1".equals(profileType) ? "personal" : "professional") + " account.");
        }
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("status", 1);
        account.put("new_customer_id", linked.id());
        return Reply.success("Account switched").with("switch_customer_account", account);
    }

    /**
     * Keeps the booking; the customer is told when the car is back ("wait_for_car" "1" on the
     * booking).
     */
    static Reply waitForCar(Request r) {
        Reply refused = refuseUnlessCarNotBack(r);
        if (refused != null) {
            return refused;
        }
        booking(r).put("wait_for_car", "1");
        return Reply.success("We will let you know as soon as your car is back.");
    }

    /**
     * Cancels the booking free of charge ("3", cancellation_charge "0.00"), since the car it was
     * for is not back.
     */
    static Reply cancelBookingByNotification(Request r) {
        Reply refused = refuseUnlessCarNotBack(r);
        if (refused != null) {
            return refused;
        }
        Map<String, Object> booking = booking(r);
        booking.put("booking_status", "3");
        booking.put("cancellation_charge", "0.00");
        return Reply.success("Your booking has been cancelled free of charge.");
    }

    /** The customer's booking named by booking_id, or null. */
    private static Map<String, Object> booking(Request r) {
        for (Map<String, Object> b : r.store.bookings) {
            if (String.valueOf(b.get("booking_id")).equals(r.param("booking_id"))
                    && String.valueOf(b.get("customer_id")).equals(r.param("customer_id"))) {
                return b;
            }
        }
        return null;
    }

    /**
     * Null when the customer's booking is booked ("1") and its car is still on another
     * booking's started trip ("2"); else the failure to answer.
     */
    private static Reply refuseUnlessCarNotBack(Request r) {
        if (r.customer() == null) {
            return Reply.failure("ERR003", "Your account could not be found. Please log in again.");
        }
        if (!r.has("booking_id")) {
            return Reply.failure("ERR001", "Missing parameter: booking_id");
        }
        Map<String, Object> booking = booking(r);
        if (booking == null) {
            return Reply.failure("ERR004", "This booking could not be found.");
        }
        if (!"1".equals(String.valueOf(booking.get("booking_status")))) {
            return Reply.failure("ERR004", "This booking can no longer be changed.");
        }
        for (Map<String, Object> b : r.store.bookings) {
            if (b != booking && String.valueOf(b.get("car_id")).equals(String.valueOf(booking.get("car_id")))
                    && "2".equals(String.valueOf(b.get("booking_status")))) {
                return null;
            }
        }
        return Reply.failure("ERR004", "Your car is back. You can start your trip.");
    }
}
