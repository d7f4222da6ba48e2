// Part of the stand-in for the app's web service: the customer's notifications (list, read state,
// on/off switch, the flexible notifications of push type 24) and the change of PIN or password.
package stubs.backend;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * notification_list: model.NotificationSettingModel, one page of the customer's notifications
 * (newest first), or the one named by push_message_id. read_notification: model.NotificationReadModel.
 * read_flexible_notification: marks the notification named by n_h_id read. notification_switch:
 * model.NotificationSwitchModel, stores notification_status. change_pin / change_password:
 * model.ChangePin / model.LoginRespose, the old value checked and the new one held to the rules the
 * screen shows. The customer's notifications_count (user_info) is kept equal to the unread ones.
 */
public final class NotificationsApi {

    /** Notifications per page of notification_list. */
    static final int PAGE_LIMIT = 10;
    /** The PIN's length (the app's maxLengthPinView). */
    static final int PIN_LENGTH = 4;
    /** The password's least length (the app's minLengthPassword). */
    static final int MIN_PASSWORD_LENGTH = 8;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("dd MMM yyyy, HH:mm", Locale.ENGLISH);
    private static final Map<Store, NotificationsApi> BY_STORE = new WeakHashMap<>();

    /** One notification as the service keeps it; its id is both push_message_id and n_h_id. */
    public static final class Notification {
        public final String id;
        public final String customerId;
        public final String title;
        public final String message;
        public final LocalDateTime time;
        public boolean read;

        Notification(String id, String customerId, String title, String message, LocalDateTime time) {
            this.id = id;
            this.customerId = customerId;
            this.title = title;
            this.message = message;
            this.time = time;
        }
    }

    private final Store store;
    /** Oldest first. */
    private final List<Notification> notifications = new ArrayList<>();
    private int nextId = 1;

    private NotificationsApi(Store store) {
        this.store = store;
        LocalDateTime day = LocalDateTime.of(2025, 3, 3, 9, 30);
        add("1", "Welcome", "Welcome aboard, Anna. Your account is approved and you can book a car now.", day, true);
        add("1", "Your access card", "Your access card is on its way. Hold it to the card reader behind the windscreen to open the car.", day.plusDays(2), true);
        add("1", "Booking confirmed", "Your booking at Kreuzberg base is confirmed. The car will be ready 15 minutes before your trip starts.", day.plusDays(9), false);
        add("1", "GoRewards", "You earned 100 points on your last trip. <b>Redeem them</b> on your next booking.", day.plusDays(12), false);
        add("2", "Welcome", "Welcome aboard, Max. Your account is approved and you can book a car now.", day.plusDays(1), false);
    }

    public static void register(Backend b) {
        NotificationsApi api = new NotificationsApi(b.store());
        synchronized (BY_STORE) {
            BY_STORE.put(b.store(), api);
        }
        b.on("notification_list", api::list);
        b.on("read_notification", api::read);
        b.on("read_flexible_notification", api::readFlexible);
        b.on("notification_switch", api::notificationSwitch);
        b.on("change_pin", NotificationsApi::changePin);
        b.on("change_password", NotificationsApi::changePassword);
    }

    /** The notifications of this backend's store. */
    public static NotificationsApi of(Backend b) {
        synchronized (BY_STORE) {
            return BY_STORE.get(b.store());
        }
    }

    /** A new unread notification for the customer, as the service keeps each one it pushes. */
    public Notification add(String customerId, String title, String message) {
        return add(customerId, title, message, LocalDateTime.now().withSecond(0).withNano(0), false);
    }

    /** The notification with this id, or null. */
    public Notification byId(String id) {
        synchronized (store) {
            for (Notification n : notifications) {
                if (n.id.equals(id)) {
                    return n;
                }
            }
            return null;
        }
    }

    private Notification add(String customerId, String title, String message, LocalDateTime time, boolean read) {
        synchronized (store) {
            Notification n = new Notification(String.valueOf(nextId++), customerId, title, message, time);
            n.read = read;
            notifications.add(n);
            countUnread(customerId);
            return n;
        }
    }

    /** The customer's notifications, newest first. */
    private List<Notification> customerNotifications(String customerId) {
        List<Notification> list = new ArrayList<>();
        for (Notification n : notifications) {
            if (n.customerId.equals(customerId)) {
                list.add(0, n);
            }
        }
        return list;
    }

    private void countUnread(String customerId) {
        Store.Customer c = store.customerById(customerId);
        if (c == null) {
            return;
        }
        int unread = 0;
        for (Notification n : notifications) {
            if (n.customerId.equals(customerId) && !n.read) {
                unread++;
            }
        }
        c.set("notifications_count", String.valueOf(unread));
    }

    private void markRead(Notification n) {
        n.read = true;
        countUnread(n.customerId);
    }

    private static Map<String, Object> json(Notification n) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("push_message_id", n.id);
        m.put("title", n.title);
        m.put("message", n.message);
        m.put("notification_time", TIME.format(n.time));
        m.put("is_readed", n.read ? "1" : "0");
        return m;
    }

    /**
     * With push_message_id: that notification of the customer. Otherwise page page_no (from 1)
     * of PAGE_LIMIT, with total_count and limit for the pages the list may ask for.
     */
    Reply list(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return Reply.failure("ERR003", "Your account could not be found. Please log in again.");
        }
        if (r.has("push_message_id")) {
            Notification n = byId(r.param("push_message_id"));
            if (n == null || !n.customerId.equals(c.id())) {
                return Reply.failure("ERR004", "This notification could not be found.");
            }
            List<Map<String, Object>> one = new ArrayList<>();
            one.add(json(n));
            return Reply.success("Notification").with("total_count", "1").with("limit", "1").with("notification_info", one);
        }
        int page;
        try {
            page = Integer.parseInt(r.param("page_no", ""));
        } catch (NumberFormatException e) {
            return Reply.failure("ERR001", "Missing parameter: page_no");
        }
        if (page < 1) {
            return Reply.failure("ERR001", "Invalid page_no: " + page);
        }
        List<Notification> all = customerNotifications(c.id());
        if (all.isEmpty()) {
            return Reply.failure("ERR004", "You have no notifications yet.");
        }
        int from = (page - 1) * PAGE_LIMIT;
        if (from >= all.size()) {
            return Reply.failure("ERR004", "No more notifications.");
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Notification n : all.subList(from, Math.min(from + PAGE_LIMIT, all.size()))) {
            items.add(json(n));
        }
        return Reply.success("Notifications")
                .with("total_count", String.valueOf(all.size()))
                .with("limit", String.valueOf(PAGE_LIMIT))
                .with("notification_info", items);
    }

    Reply read(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return Reply.failure("ERR003", "Your account could not be found. Please log in again.");
        }
        Notification n = byId(r.param("push_message_id"));
        if (n == null || !n.customerId.equals(c.id())) {
            return Reply.failure("ERR004", "This notification could not be found.");
        }
        markRead(n);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("ResponseFlag", 1);
        return Reply.success("Notification read").with("message", "Notification read").with("notification_info", info);
    }

    /** The app sends only n_h_id (and the common params): the notification names its customer. */
    Reply readFlexible(Request r) {
        if (!r.has("n_h_id")) {
            return Reply.failure("ERR001", "Missing parameter: n_h_id");
        }
        Notification n = byId(r.param("n_h_id"));
        if (n == null) {
            return Reply.failure("ERR004", "This notification could not be found.");
        }
        markRead(n);
        return Reply.success("Notification read");
    }

    Reply notificationSwitch(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return Reply.failure("ERR003", "Your account could not be found. Please log in again.");
        }
        String status = r.param("notification_status");
        if (!"0".equals(status) && !"1".equals(status)) {
            return Reply.failure("ERR001", "Invalid notification_status: " + status);
        }
        c.set("notification_status", status);
        return Reply.success("1".equals(status) ? "Notifications are turned on." : "Notifications are turned off.");
    }

    /** For a customer who signs in with customer number and PIN: old_pin must be theirs. */
    static Reply changePin(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return Reply.failure("ERR003", "Your account could not be found. Please log in again.");
        }
        if (c.pin == null) {
            return Reply.failure("ERR004", "Your account signs in with e-mail and password; it has no PIN.");
        }
        String oldPin = r.decrypted("old_pin");
        String newPin = r.decrypted("new_pin");
        if (oldPin == null || newPin == null) {
            return Reply.failure("ERR001", "Missing parameter: old_pin or new_pin");
        }
        if (!oldPin.equals(c.pin)) {
            return Reply.failure("ERR004", "The current PIN is incorrect.");
        }
        if (!newPin.matches("\\d{" + PIN_LENGTH + "}")) {
            return Reply.failure("ERR004", "Please enter a " + PIN_LENGTH + " digit new PIN.");
        }
        c.pin = newPin;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("message", "Your PIN has been changed.");
        return Reply.success("PIN changed").with("user_info", info);
    }

    /**
     * For a customer who signs in with e-mail and password: old_pwd must be theirs, new_pwd at
     * least MIN_PASSWORD_LENGTH long with an uppercase letter and a special character.
     */
    static Reply changePassword(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return Reply.failure("ERR003", "Your account could not be found. Please log in again.");
        }
        if (c.password == null) {
            return Reply.failure("ERR004", "Your account signs in with customer number and PIN; it has no password.");
        }
        String oldPassword = r.decrypted("old_pwd");
        String newPassword = r.decrypted("new_pwd");
        if (oldPassword == null || newPassword == null) {
            return Reply.failure("ERR001", "Missing parameter: old_pwd or new_pwd");
        }
        if (!oldPassword.equals(c.password)) {
            return Reply.failure("ERR004", "The current password is incorrect.");
        }
        if (newPassword.length() < MIN_PASSWORD_LENGTH || !newPassword.matches(".*[A-Z].*")
                || !newPassword.matches("(?s).*[^A-Za-z0-9\\s].*")) {
            return Reply.failure("ERR004", "The new password needs at least " + MIN_PASSWORD_LENGTH
                    + " characters, an uppercase letter and a special character.");
        }
        c.password = newPassword;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("message", "Your password has been changed.");
        return Reply.success("Password changed").with("user_info", info);
    }
}
