// Part of the stand-in for the app's web service: the trip requests (the customer's upcoming and
// past trips, changing, cancelling and tracking a booking, its confirmation mail, share link and
// invoice link and the invoice itself as a PDF, reopening the car after a trip), computed from the
// bookings in Store.
package stubs.backend;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The trip screens' requests. A booking is a map in Store.bookings with the app's JSON names:
 * booking_id, customer_id, driver_id, car_id, base_id, booking_status ("1" booked, "2" trip
 * started, "3" cancelled, "4" trip ended), start_booking_date and end_booking_date
 * ("yyyy-MM-dd HH:mm:ss"), total_payable_amount (what was paid), payment_type ("1" card, "2"
 * credit), rewards_points (spent on it) and optional details (estimated_km, trip_type,
 * rewards_earned_points, total_used_km, door_status, trip_end_time, list_of_cost, ...). Car and
 * go base details come from the booking or else from its car in Store.cars (type_name, car_name,
 * registration_number) and base in Store.goBases (base_name, base_city, latitude, longitude).
 * <p>
 * Rules: the upcoming list (key_trip_type "1") holds the booked and started bookings that have not
 * run out; the past list ("2") the ended, the cancelled and the run-out ones. Cancelling is free
 * until {@link #FREE_CANCEL_HOURS} hours before the departure and costs half the price after; the
 * refund goes back to the credit when the booking was paid from it, and spent reward points come
 * back. A change of times is refused when the car is taken then (BookingApi.isCarFree); it costs
 * the difference of the vehicle cost (and insurance) at the booking area's rates, and a dearer
 * change asks for a pre-payment of it (final_edit_booking), which is declined unless payments are
 * switched to paid. The car's box must take every change of a booking (cancel,
 * new times, door command): it gets the command with the first request and has carried it out by
 * the next one, so the first answer is "pending" (status "0") and the app's poll gets the result.
 * The car of an ended trip can be reopened or closed for {@link #REOPEN_MINUTES} minutes after
 * its end (the lost-and-found window).
 */
public final class TripsApi {

    static final int PAGE_SIZE = 10;
    static final long FREE_CANCEL_HOURS = 24;
    static final long TRACK_HOURS = 2;
    static final long REOPEN_MINUTES = 15;
    /** How often (in polls) the app shows the pending message again. */
    static final int POLL_MESSAGE_EVERY = 3;

    static final String BOOKED = "1", STARTED = "2", CANCELLED = "3", ENDED = "4";

    private static final DateTimeFormatter APP_TIME = DateTimeFormatter.ofPattern("dd/MM/uuuu HH:mm").withResolverStyle(ResolverStyle.STRICT);
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final DateTimeFormatter STAMP = BookingApi.TIME;
    private static final DateTimeFormatter WEEKDAY = DateTimeFormatter.ofPattern("EEEE", Locale.ENGLISH);
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("MMMM", Locale.ENGLISH);
    private static final DateTimeFormatter MONTH_YEAR = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH);

    /** Commands sent to a car's box and not carried out yet: booking id -> command. */
    private final Map<String, String> sentToBox = new HashMap<>();

    private TripsApi() {
    }

    public static void register(Backend b) {
        TripsApi api = new TripsApi();
        b.on("customer_trips", api::customerTrips);
        b.on("cancel_booking_charge", api::cancelBookingCharge);
        b.on("cancel_booking", api::cancelBooking);
        b.on("edit_booking", api::editBooking);
        b.on("final_edit_booking", api::finalEditBooking);
        b.on("resend_booking_mail", api::resendBookingMail);
        b.on("check_car_status", api::checkCarStatus);
        b.on("share_trip", api::shareTrip);
        b.on("reopen_car", api::reopenCar);
        b.onPage("/invoices/invoice-", api::invoicePdf);
    }

    // -----------------------------------------------------------------------------------------
    // Lists
    // -----------------------------------------------------------------------------------------

    /** model.CustomerTrip / CustomerPastTrip: one page of PAGE_SIZE bookings, by month. */
    Reply customerTrips(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return Reply.failure("ERR003", "Your account could not be found. Please log in again.");
        }
        boolean past = "2".equals(r.param("key_trip_type"));
        int page = Math.max(1, parseInt(r.param("page_no"), 1));
        LocalDateTime now = LocalDateTime.now();
        List<Map<String, Object>> trips = new ArrayList<>();
        for (Map<String, Object> b : r.store.bookings) {
            if (c.id().equals(str(b.get("customer_id"))) && isPast(b, now) == past) {
                trips.add(b);
            }
        }
        // upcoming: the next departure first; past: the latest first (by departure, as the months)
        trips.sort(past ? Comparator.comparing(TripsApi::start).reversed() : Comparator.comparing(TripsApi::start));
        int from = (page - 1) * PAGE_SIZE;
        if (from >= trips.size()) {
            return Reply.failure("ERR004", past ? "You have no past trips." : "You have no upcoming trips.");
        }
        Map<String, Map<String, Object>> months = new LinkedHashMap<>();
        for (Map<String, Object> b : trips.subList(from, Math.min(from + PAGE_SIZE, trips.size()))) {
            String month = start(b).format(MONTH_YEAR);
            Map<String, Object> section = months.computeIfAbsent(month, m -> {
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("month", m);
                s.put("booking_details", new ArrayList<Map<String, Object>>());
                return s;
            });
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> details = (List<Map<String, Object>>) section.get("booking_details");
            details.add(details(r, b, past, now));
        }
        return Reply.success(past ? "Past trips" : "Upcoming trips")
                .with("limit", String.valueOf(PAGE_SIZE))
                .with("total_count", String.valueOf(trips.size()))
                .with("trips_info", new ArrayList<>(months.values()));
    }

    /** Ended or cancelled, or booked but never started before its end. */
    static boolean isPast(Map<String, Object> b, LocalDateTime now) {
        String status = status(b);
        return ENDED.equals(status) || CANCELLED.equals(status) || (BOOKED.equals(status) && !end(b).isAfter(now));
    }

    /** The booking_details entry of a list. */
    private Map<String, Object> details(Request r, Map<String, Object> b, boolean past, LocalDateTime now) {
        Map<String, Object> car = car(r.store, b);
        Map<String, Object> base = base(r.store, b, car);
        Store.Customer driver = r.store.customerById(first(b.get("driver_id"), b.get("customer_id")));
        LocalDateTime start = start(b), end = end(b);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("booking_id", str(b.get("booking_id")));
        d.put("booking_status", status(b));
        d.put("car_id", str(b.get("car_id")));
        d.put("car_type", first(b.get("car_type"), car.get("car_type"), car.get("type_name")));
        d.put("model", first(b.get("model"), car.get("model"), car.get("car_name")));
        d.put("registration_number", first(b.get("registration_number"), car.get("registration_number")));
        d.put("base_name", first(b.get("base_name"), base.get("base_name")));
        d.put("base_city", first(b.get("base_city"), base.get("base_city")));
        d.put("latitude", first(b.get("latitude"), base.get("latitude"), car.get("latitude")));
        d.put("longitude", first(b.get("longitude"), base.get("longitude"), car.get("longitude")));
        d.put("driver_first_name", driver == null ? "" : driver.get("first_name"));
        d.put("driver_last_name", driver == null ? "" : driver.get("last_name"));
        d.put("driver_email", driver == null ? "" : driver.email());
        d.put("driver_phone", driver == null ? "" : driver.get("phoneNumber"));
        d.put("driver_image", driver == null ? "" : first(driver.get("profile_pic")));
        d.put("enable_zendesk_chat", 1);
        putTimes(d, start, end);
        d.put("estimated_km", first(b.get("estimated_km"), b.get("selected_estimated_km"), "0"));
        d.put("is_gofar", "1".equals(first(b.get("is_gofar"), b.get("gofar_mode"))) ? 1 : 0);
        d.put("is_eu_trip", "1".equals(str(b.get("is_eu_trip"))) ? 1 : 0);
        d.put("rewards_earned_points", first(b.get("rewards_earned_points"), "0"));
        // what the trip costs the customer: once cancelled, the cancellation charge
        d.put("total_payable_amount", money(CANCELLED.equals(status(b)) ? parseDouble(b.get("cancellation_charge")) : paid(b)));
        d.put("trip_type", first(b.get("trip_type"), "1"));
        d.put("zoom_flag", first(b.get("zoom_flag"), "0"));
        d.put("list_of_cost", costs(b));
        if (!past) {
            d.put("start_booking_date", start.format(DATE));
            d.put("end_booking_date", end.format(DATE));
            d.put("track_my_trip", BOOKED.equals(status(b)) ? "1" : "0");
        } else {
            String deviceType = first(b.get("vehicle_device_type"), car.get("vehicle_device_type"), "2");
            d.put("company_id", first(b.get("company_id"), "1"));
            d.put("door_status", first(b.get("door_status"), car.get("door_status"), "locked"));
            d.put("end_trip_diff", ENDED.equals(status(b)) ? Math.max(0, Duration.between(now, tripEnd(b).plusMinutes(REOPEN_MINUTES)).getSeconds()) : 0L);
            d.put("invoice_url", hasInvoice(b) ? r.backend.url() + "invoices/invoice-" + str(b.get("booking_id")) + ".pdf" : "");
            d.put("total_used_km", first(b.get("total_used_km"), "0"));
            d.put("trip_status", ENDED.equals(status(b)) ? "1" : CANCELLED.equals(status(b)) ? "2" : "3");
            d.put("vehicle_device_type", deviceType);
        }
        return d;
    }

    private static void putTimes(Map<String, Object> d, LocalDateTime start, LocalDateTime end) {
        d.put("start_day", start.format(WEEKDAY));
        d.put("start_month", start.format(MONTH));
        d.put("start_date", String.valueOf(start.getDayOfMonth()));
        d.put("start_time", start.format(TIME));
        d.put("end_day", end.format(WEEKDAY));
        d.put("end_month", end.format(MONTH));
        d.put("end_date", String.valueOf(end.getDayOfMonth()));
        d.put("end_time", end.format(TIME));
    }

    /**
     * The booking's cost lines: its own list when it has one, else vehicle, insurance, discounts
     * and what was paid, and once cancelled the charge and the refund.
     */
    private static Object costs(Map<String, Object> b) {
        if (b.get("list_of_cost") instanceof List) {
            return b.get("list_of_cost");
        }
        List<Map<String, String>> lines = new ArrayList<>();
        long hours = Math.max(1, (Duration.between(start(b), end(b)).toMinutes() + 59) / 60);
        double vehicle = b.containsKey("booking_cost") ? parseDouble(b.get("booking_cost")) : paid(b);
        double insurance = parseDouble(b.get("insurance_amount"));
        double promo = parseDouble(b.get("promo_discount"));
        double rewards = parseDouble(b.get("rewards_discount"));
        lines.add(cost("Vehicle (" + hours + " h)", vehicle));
        if (insurance > 0) {
            lines.add(cost("Trip insurance", insurance));
        }
        if (promo > 0) {
            lines.add(cost("Promo code", -promo));
        }
        if (rewards > 0) {
            lines.add(cost("Rewards points", -rewards));
        }
        double km = parseDouble(b.get("km_charge"));
        if (km > 0) {
            lines.add(cost("Distance (" + b.get("total_used_km") + " km)", km));
        }
        double charge = paid(b) - (vehicle + insurance - promo - rewards + km);
        if (charge > 0.005) {
            lines.add(cost("Transaction charge", charge));
        }
        lines.add(cost("Total paid", paid(b)));
        if (CANCELLED.equals(status(b))) {
            double cancellation = parseDouble(b.get("cancellation_charge"));
            lines.add(cost("Cancellation charge", cancellation));
            lines.add(cost("Refund", paid(b) - cancellation));
        }
        return lines;
    }

    private static Map<String, String> cost(String title, double amount) {
        Map<String, String> line = new LinkedHashMap<>();
        line.put("title", title);
        line.put("amount", (amount < 0 ? "-\u20AC" : "\u20AC") + money(Math.abs(amount)));
        return line;
    }

    /** An ended trip, or a cancellation that cost something. */
    private static boolean hasInvoice(Map<String, Object> b) {
        return ENDED.equals(status(b)) || (CANCELLED.equals(status(b)) && parseDouble(b.get("cancellation_charge")) > 0);
    }

    /** GET /invoices/invoice-BOOKING.pdf: the trip's invoice (car, times, cost lines), a one-page PDF. */
    @SuppressWarnings("unchecked")
    void invoicePdf(Page p) {
        String bookingId = p.path.substring("/invoices/invoice-".length()).replaceAll("\\.pdf$", "");
        Map<String, Object> b = booking(p.store, bookingId);
        Store.Customer c = b == null ? null : p.store.customerById(str(b.get("customer_id")));
        if (c == null || !hasInvoice(b)) {
            p.html(404, "Invoice", "<p>This invoice could not be found.</p>");
            return;
        }
        Map<String, Object> car = car(p.store, b);
        List<String> lines = new ArrayList<>();
        lines.add("Booking n°" + bookingId + ": " + first(b.get("registration_number"), car.get("registration_number"))
                + ", " + start(b).format(APP_TIME) + " to " + tripEnd(b).format(APP_TIME));
        for (Map<String, Object> line : (List<Map<String, Object>>) costs(b)) {
            lines.add(line.get("title") + ": " + line.get("amount"));
        }
        p.file("application/pdf", PaymentsApi.invoice("invoice-" + bookingId, c, lines));
    }

    // -----------------------------------------------------------------------------------------
    // Cancel
    // -----------------------------------------------------------------------------------------

    /** model.CancelChargeModel: what cancelling now would cost and give back. */
    Reply cancelBookingCharge(Request r) {
        Map<String, Object> b = booking(r.store, r.param("booking_id"));
        if (b == null) {
            return Reply.failure("ERR007", "This booking could not be found.");
        }
        if (!BOOKED.equals(status(b)) || !start(b).isAfter(LocalDateTime.now())) {
            return Reply.failure("ERR008", "This booking can no longer be cancelled.");
        }
        double total = paid(b);
        double charge = cancellationCharge(b, LocalDateTime.now());
        double refund = total - charge;
        double points = parseDouble(b.get("rewards_points"));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("total_booking_amount", money(total));
        info.put("cancellation_charge", money(charge));
        info.put("refund_amount", money(refund));
        info.put("total_booking_amount_message", "Booking amount: \u20AC" + money(total));
        info.put("cancellation_charge_message", charge > 0
                ? "Cancellation charge: \u20AC" + money(charge) + " (less than " + FREE_CANCEL_HOURS + " hours before the departure)"
                : "Cancellation charge: \u20AC" + money(charge));
        info.put("refund_amount_message", (byCredit(b) ? "Refund to your credit: \u20AC" : "Refund to your card: \u20AC") + money(refund));
        info.put("rewards_refund_points", points);
        info.put("rewards_refund_amount", money(parseDouble(b.get("rewards_discount"))));
        info.put("refund_as_rewards_message", points > 0 ? "Your " + (long) points + " reward points will be returned to your account." : "");
        return Reply.success("Cancellation charge").with("cancel_info", info);
    }

    /** Free until FREE_CANCEL_HOURS before the departure, half the price after. */
    static double cancellationCharge(Map<String, Object> b, LocalDateTime now) {
        return Duration.between(now, start(b)).toMinutes() >= FREE_CANCEL_HOURS * 60 ? 0 : round(paid(b) / 2);
    }

    /** model.CancelTrip: pending while the car's box takes the cancellation, then cancelled. */
    Reply cancelBooking(Request r) {
        Store.Customer c = r.customer();
        Map<String, Object> b = booking(r.store, r.param("booking_id"));
        if (c == null || b == null || !c.id().equals(str(b.get("customer_id")))) {
            return Reply.failure("ERR007", "This booking could not be found.");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("invers_counter", POLL_MESSAGE_EVERY);
        if (CANCELLED.equals(status(b))) {
            return refused(info, "This booking is already cancelled.");
        }
        if (!BOOKED.equals(status(b)) || !start(b).isAfter(LocalDateTime.now())) {
            return refused(info, "This booking can no longer be cancelled.");
        }
        if (!boxHasDone(b, "cancel")) {
            info.put("ResponseFlag", "1");
            info.put("trip_cancel_status", "0");
            info.put("message", "Your cancellation is being sent to the car. Please wait.");
            return Reply.success("Cancellation pending").with("booking_info", info);
        }
        double total = paid(b);
        double charge = cancellationCharge(b, LocalDateTime.now());
        b.put("booking_status", CANCELLED);
        b.put("cancellation_charge", money(charge));
        b.put("refund_amount", money(total - charge));
        b.put("cancelled_at", LocalDateTime.now().format(STAMP));
        // the refund goes back where the payment came from, and spent reward points come back
        if (byCredit(b)) {
            c.set("credits", money(parseDouble(c.get("credits")) + total - charge));
        }
        long points = (long) parseDouble(b.get("rewards_points"));
        if (points > 0) {
            c.set("total_rewards_points", String.valueOf((long) parseDouble(c.get("total_rewards_points")) + points));
        }
        info.put("ResponseFlag", "1");
        info.put("trip_cancel_status", "1");
        info.put("message", "Your booking has been cancelled.");
        info.put("is_refund", total - charge > 0 ? 1 : 0);
        info.put("total_cost", money(total));
        info.put("cancellation_charge", money(charge));
        info.put("net_amount", money(charge));
        info.put("vat_amount", money(charge - charge / (1 + BookingApi.VAT_RATE)));
        info.put("discount", "");
        info.put("discount_amount", "");
        info.put("coupon", "");
        info.put("promocode_text", "");
        info.put("is_insurance", first(b.get("add_insurance"), "0"));
        info.put("payment_type", first(b.get("payment_type"), "1"));
        info.put("fuel_type", first(car(r.store, b).get("fuel_type")));
        info.put("booking_type", first(b.get("trip_type"), "1"));
        info.put("booking_price_type", "standard");
        info.put("booking_kilometers", first(b.get("estimated_km"), b.get("selected_estimated_km"), "0"));
        info.put("booking_date", first(b.get("created_date")));
        info.put("base_id", str(b.get("base_id")));
        info.put("vehicle_price", money(total));
        return Reply.success("Your booking n\u00B0" + str(b.get("booking_id")) + " has been cancelled.").with("booking_info", info);
    }

    private static Reply refused(Map<String, Object> info, String message) {
        info.put("ResponseFlag", "2");
        info.put("trip_cancel_status", "2");
        info.put("message", message);
        return Reply.success(message).with("booking_info", info);
    }

    // -----------------------------------------------------------------------------------------
    // Change of times
    // -----------------------------------------------------------------------------------------

    /** model.TripDetailsBooking: new departure and arrival for a booked trip. */
    Reply editBooking(Request r) {
        return edit(r, false);
    }

    /** model.FinalTripDetailsBooking: the change after the pre-payment prompt, on the car offered. */
    Reply finalEditBooking(Request r) {
        return edit(r, true);
    }

    private Reply edit(Request r, boolean prepaid) {
        Store.Customer c = r.customer();
        Map<String, Object> b = booking(r.store, r.param("booking_id"));
        if (c == null || b == null || !c.id().equals(str(b.get("customer_id")))) {
            return Reply.failure("ERR007", "This booking could not be found.");
        }
        LocalDateTime departure = appTime(r.param("departure_time"));
        LocalDateTime arrival = appTime(r.param("arrival_time"));
        if (departure == null || arrival == null) {
            return Reply.failure("ERR001", "Invalid departure or arrival time.");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("invers_counter", POLL_MESSAGE_EVERY);
        if (!BOOKED.equals(status(b)) || !start(b).isAfter(LocalDateTime.now())) {
            return editRefused(info, "This booking can no longer be changed.");
        }
        if (!departure.isAfter(LocalDateTime.now())) {
            return editRefused(info, "The departure must be in the future.");
        }
        if (!arrival.isAfter(departure)) {
            return editRefused(info, "The arrival must be after the departure.");
        }
        String carId = prepaid && r.has("car_id") ? r.param("car_id") : str(b.get("car_id"));
        Map<String, Object> car = BookingApi.find(r.store.cars, "car_id", carId);
        if (car == null) {
            return Reply.failure("ERR001", "This car could not be found.");
        }
        if (!BookingApi.isCarFree(r.store, carId, departure, arrival, str(b.get("booking_id")))) {
            return editRefused(info, "The car is already booked for these times. Your booking has not been changed.");
        }
        double paid = paid(b);
        // what the new times cost more (or less) than the booked ones, at the booking's rates
        double price = round(paid + cost(b, car, departure, arrival) - cost(b, car(r.store, b), start(b), end(b)));
        if (price > paid + 0.005) {
            if (!prepaid) {
                info.put("ResponseFlag", "3");
                info.put("avail_car_id", carId);
                info.put("message", "Your new times cost \u20AC" + money(price) + ", \u20AC" + money(price - paid)
                        + " more than you paid. Do you want to pay the difference to change your booking?");
                return Reply.success("Pre-payment needed").with("trip_info", info);
            }
            if (!r.store.paymentsPaid()) {
                return editRefused(info, "Your payment of \u20AC" + money(price - paid) + " was declined. Your booking has not been changed.");
            }
        }
        if (!boxHasDone(b, "edit " + departure + " " + arrival + " " + carId)) {
            info.put("ResponseFlag", "1");
            info.put("trip_edit_status", "0");
            info.put("message", "Your change is being sent to the car. Please wait.");
            return Reply.success("Change pending").with("trip_info", info);
        }
        setTimes(b, departure, arrival);
        b.put("car_id", carId);
        b.put("booking_cost", money(BookingApi.vehicleCost(carType(car), departure, arrival)));
        if ("1".equals(str(b.get("add_insurance")))) {
            b.put("insurance_amount", money(BookingApi.insurance(departure, arrival)));
        }
        b.put("total_payable_amount", money(Math.max(0, price)));
        b.remove("list_of_cost");
        Map<String, Object> booking = new LinkedHashMap<>();
        putTimes(booking, departure, arrival);
        booking.put("start_booking_date", departure.format(DATE));
        booking.put("end_booking_date", arrival.format(DATE));
        booking.put("list_of_cost", costs(b));
        info.put("ResponseFlag", "1");
        info.put("trip_edit_status", "1");
        info.put("message", "Your booking has been changed.");
        info.put("booking_info", Collections.singletonList(booking));
        return Reply.success("Your booking has been changed.").with("trip_info", info);
    }

    private static Reply editRefused(Map<String, Object> info, String message) {
        info.put("ResponseFlag", "2");
        info.put("message", message);
        return Reply.success(message).with("trip_info", info);
    }

    /** The vehicle cost of the car's type for the times, and the insurance when the booking has it. */
    private static double cost(Map<String, Object> b, Map<String, Object> car, LocalDateTime from, LocalDateTime to) {
        double vehicle = BookingApi.vehicleCost(carType(car), from, to);
        return "1".equals(str(b.get("add_insurance"))) ? vehicle + BookingApi.insurance(from, to) : vehicle;
    }

    private static BookingApi.CarType carType(Map<String, Object> car) {
        String id = str(car.get("car_type_id"));
        for (BookingApi.CarType t : BookingApi.CAR_TYPES) {
            if (t.id.equals(id)) {
                return t;
            }
        }
        throw new IllegalStateException("car " + car.get("car_id") + " has no known car_type_id");
    }

    // -----------------------------------------------------------------------------------------
    // Mail, tracking, sharing
    // -----------------------------------------------------------------------------------------

    /** model.ResponseModel: sends the booking confirmation to the customer's e-mail again. */
    Reply resendBookingMail(Request r) {
        Store.Customer c = r.customer();
        Map<String, Object> b = booking(r.store, r.param("booking_id"));
        if (c == null || b == null || !c.id().equals(str(b.get("customer_id")))) {
            return Reply.failure("ERR007", "This booking could not be found.");
        }
        if (CANCELLED.equals(status(b))) {
            return Reply.failure("ERR008", "This booking has been cancelled.");
        }
        int sent = parseInt(str(b.get("confirmation_mails")), 0) + 1;
        b.put("confirmation_mails", String.valueOf(sent));
        return Reply.success("The booking confirmation has been sent to " + c.email() + ".");
    }

    /** model.CheckMyCarStatus: an empty message lets the app show the car on the map. */
    Reply checkCarStatus(Request r) {
        Store.Customer c = r.customer();
        Map<String, Object> b = booking(r.store, r.param("booking_id"));
        if (c == null || b == null || !c.id().equals(str(b.get("customer_id")))) {
            return Reply.failure("ERR007", "This booking could not be found.");
        }
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("is_cancelled", CANCELLED.equals(status(b)) ? "1" : "0");
        status.put("display_car_popup", "0");
        status.put("display_call_center", "0");
        String message = "";
        if (CANCELLED.equals(status(b))) {
            message = "This booking has been cancelled.";
        } else if (ENDED.equals(status(b))) {
            message = "This trip has ended.";
        } else if (Duration.between(LocalDateTime.now(), start(b)).toMinutes() > TRACK_HOURS * 60) {
            message = "The exact location of your car will be available " + TRACK_HOURS + " hours before your scheduled collection.";
        }
        status.put("message", message);
        return Reply.success("Car status").with("car_status", status);
    }

    /** model.ShareTrip: a link to the trip's page. */
    Reply shareTrip(Request r) {
        Map<String, Object> b = booking(r.store, r.param("booking_id"));
        if (b == null) {
            return Reply.failure("ERR007", "This booking could not be found.");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("share_url", r.backend.url() + "trips/trip-" + str(b.get("booking_id")));
        return Reply.success("Share link").with("share_trip_info", info);
    }

    // -----------------------------------------------------------------------------------------
    // Reopen the car after the trip
    // -----------------------------------------------------------------------------------------

    /**
     * model.LiberkeeLockUnlock: status "unlock" or "lock" for the car of an ended trip, within
     * the lost-and-found window. door_request_status "0" pending, "1" done, "2" refused.
     */
    Reply reopenCar(Request r) {
        Store.Customer c = r.customer();
        Map<String, Object> b = booking(r.store, r.param("booking_id"));
        if (c == null || b == null || !c.id().equals(str(b.get("customer_id")))) {
            return Reply.failure("ERR007", "This booking could not be found.");
        }
        String command = r.param("status", "");
        if (!command.equals("unlock") && !command.equals("lock")) {
            return Reply.failure("ERR001", "Missing parameter: status");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        String door = first(b.get("door_status"), car(r.store, b).get("door_status"), "locked");
        info.put("door_status", door);
        String carId = str(b.get("car_id"));
        LocalDateTime now = LocalDateTime.now();
        if (r.has("car_id") && !r.param("car_id").equals(carId)) {
            return doorRefused(info, "This is not the car of your trip.");
        }
        if (!ENDED.equals(status(b))) {
            return doorRefused(info, "Only the car of an ended trip can be reopened.");
        }
        if (now.isAfter(tripEnd(b).plusMinutes(REOPEN_MINUTES))) {
            return doorRefused(info, "The time to reopen the car has passed. Please contact us.");
        }
        if (!BookingApi.isCarFree(r.store, carId, now, now.plusSeconds(1), str(b.get("booking_id")))) {
            return doorRefused(info, "The car is now booked by another driver. Please contact us.");
        }
        if (!boxHasDone(b, command)) {
            info.put("door_request_status", "0");
            info.put("message", "Waiting for the car to answer.");
            return Reply.success("Request sent to the car").with("car_info", info);
        }
        String newDoor = command.equals("unlock") ? "unlocked" : "locked";
        b.put("door_status", newDoor);
        info.put("door_status", newDoor);
        info.put("door_request_status", "1");
        info.put("message", command.equals("unlock") ? "Car unlocked" : "Car locked");
        return Reply.success("Car " + newDoor).with("car_info", info);
    }

    private static Reply doorRefused(Map<String, Object> info, String message) {
        info.put("door_request_status", "2");
        info.put("message", message);
        return Reply.success(message).with("car_info", info);
    }

    // -----------------------------------------------------------------------------------------
    // The car's box
    // -----------------------------------------------------------------------------------------

    /**
     * True when the box has carried out this command of the booking (it got it with an earlier
     * request); otherwise the command is sent to it now and false is returned.
     */
    private boolean boxHasDone(Map<String, Object> b, String command) {
        String id = str(b.get("booking_id"));
        if (command.equals(sentToBox.get(id))) {
            sentToBox.remove(id);
            return true;
        }
        sentToBox.put(id, command);
        return false;
    }

    // -----------------------------------------------------------------------------------------
    // Booking records
    // -----------------------------------------------------------------------------------------

    static Map<String, Object> booking(Store store, String bookingId) {
        if (bookingId == null) {
            return null;
        }
        for (Map<String, Object> b : store.bookings) {
            if (bookingId.equals(str(b.get("booking_id")))) {
                return b;
            }
        }
        return null;
    }

    private static Map<String, Object> car(Store store, Map<String, Object> b) {
        return find(store.cars, "car_id", str(b.get("car_id")));
    }

    private static Map<String, Object> base(Store store, Map<String, Object> b, Map<String, Object> car) {
        return find(store.goBases, "base_id", first(b.get("base_id"), car.get("base_id")));
    }

    private static Map<String, Object> find(List<Map<String, Object>> records, String key, String value) {
        for (Map<String, Object> m : records) {
            if (!value.isEmpty() && value.equals(str(m.get(key)))) {
                return m;
            }
        }
        return Collections.emptyMap();
    }

    static String status(Map<String, Object> b) {
        return first(b.get("booking_status"), BOOKED);
    }

    /** Paid from the customer's credit (payment_type "2") rather than by card. */
    private static boolean byCredit(Map<String, Object> b) {
        return "2".equals(str(b.get("payment_type")));
    }

    static double paid(Map<String, Object> b) {
        return parseDouble(b.get("total_payable_amount"));
    }

    static LocalDateTime start(Map<String, Object> b) {
        return time(b, "start_booking_date");
    }

    static LocalDateTime end(Map<String, Object> b) {
        return time(b, "end_booking_date");
    }

    /** When the trip actually ended: trip_end_time when the record has it, else the booked end. */
    private static LocalDateTime tripEnd(Map<String, Object> b) {
        LocalDateTime ended = BookingApi.parse(str(b.get("trip_end_time")));
        return ended != null ? ended : end(b);
    }

    private static LocalDateTime time(Map<String, Object> b, String key) {
        LocalDateTime t = BookingApi.parse(str(b.get(key)));
        if (t == null) {
            throw new IllegalStateException("booking " + b.get("booking_id") + " has no valid " + key);
        }
        return t;
    }

    private static void setTimes(Map<String, Object> b, LocalDateTime start, LocalDateTime end) {
        b.put("start_booking_date", BookingApi.TIME.format(start));
        b.put("end_booking_date", BookingApi.TIME.format(end));
    }

    /** "dd/MM/yyyy HH:mm" as the app sends times, or null. */
    static LocalDateTime appTime(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return LocalDateTime.parse(text.trim(), APP_TIME);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static String str(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return String.valueOf(value);
    }

    /** The first value that is not empty, as a string; "" when none is. */
    private static String first(Object... values) {
        for (Object v : values) {
            String s = str(v);
            if (!s.isEmpty()) {
                return s;
            }
        }
        return "";
    }

    private static int parseInt(String text, int def) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static double parseDouble(Object value) {
        try {
            return Double.parseDouble(str(value).replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", round(amount));
    }
}
