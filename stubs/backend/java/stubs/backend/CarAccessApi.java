// Part of the stand-in for the app's web service: the partner rental (booking info, licence
// check, photos, start and end of the rental) and the car access requests (lock/unlock, trip start
// and end over Bluetooth, damage feedback and checklist photos, and the Current Journey of a normal
// booking: its details, where its car is, its start and its end).
package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The partner rental and car access requests. A booking is a map in Store.bookings with the app's
 * JSON names (booking_id, customer_id, car_id, booking_status "1" booked, "2" started, "3"
 * cancelled, "4" ended, as BookingApi defines them; its times as start_booking_date / start_time and
 * end_booking_date / end_time, a whole "yyyy-MM-dd HH:mm:ss" in start_booking_date /
 * end_booking_date, or departure_time / arrival_time), and for a partner rental is_eu_trip "1",
 * eu_rental_terms, parking_slot, pickup_additional_info, return_additional_info,
 * eu_cancelled_by_threshold. The car's details (registration_number, model, colour,
 * is_bluetooth_car, vehicle_device_type, device_qnr, door_status) come from the booking or else
 * from its car in Store.cars.
 * <p>
 * The car's box: vehicle_device_type "3" is a box reached through the vehicle access library;
 * for it the service issues the keyring and access grant that its mock box accepts
 * ({@link #KEYRING}, {@link #ACCESS_GRANT}) as device_token and liberkee_vehicleAccessGrantId.
 * Any other car with is_bluetooth_car 1 has a Bluetooth box that takes an authentication token
 * and commands signed with a session key: the service makes both per booking, random, and keeps
 * them (device_token and session_key, Base64).
 * <p>
 * Rules: a rental starts only once, only while it is booked, its licence is approved (the
 * customer's licence_status "1") and it is time (from {@link #EARLY_START_MINUTES} minutes before
 * the pick-up until the return); it ends only when it has started. The car opens with the start
 * and locks with the end. During the trip lock_unlock_car records what the phone did over
 * Bluetooth at once (is_bluetooth_car "1"), else sends the command to the box, which has carried
 * it out by the app's next poll (the first answer is pending, door_request_status "0"). Uploaded
 * licence documents put the licence in review (licence_status "0") until it is approved. Photos
 * and feedback images are kept per booking.
 * <p>
 * A normal booking's trip (current_trip_details, locate_my_car, start_trip, end_trip) starts
 * within the same window, and the box keys of both kinds of booking are handed out only within
 * it. A car's mileage (Store.cars "mileage", km) gives the distance of a trip; a car with
 * carvaloo_feedback "1" asks for the four start-of-trip photos.
 */
public final class CarAccessApi {

    /** booking_status values (as BookingApi defines them). */
    public static final String BOOKED = "1", STARTED = "2", CANCELLED = "3", ENDED = "4";
    /** How early before the pick-up time the car can be opened. */
    static final long EARLY_START_MINUTES = 15;
    /** next_screen_interval of a started rental: minutes until the open-car screen closes. */
    static final int NEXT_SCREEN_MINUTES = 2;

    /** The access grant in {@link #KEYRING}. */
    public static final String ACCESS_GRANT = "3d2a6c17-2358-42e2-a856-9b0e0de48e0a";
    /** The keyring (lease token and box blob of the demo vehicle) that the library's mock box accepts. */
    public static final String KEYRING = "{ \"tacsLeaseTokenTableVersion\": \"1667989796859\", "
            + "\"tacsLeaseTokenTable\": [ { \"vehicleAccessGrantId\": \"" + ACCESS_GRANT + "\", \"leaseToken\": { \"leaseId\": \"" + ACCESS_GRANT + "\", \"userId\": \"demo_user\", \"sorcId\": \"784b69c3-86a8-4241-a74b-fc173fda33ca\", \"serviceGrantList\": [ "
            + grant("1") + ", " + grant("2") + ", " + grant("3") + ", " + grant("4") + ", " + grant("5") + ", " + grant("6") + ", " + grant("9") + ", " + grant("10")
            + " ], \"leaseTokenDocumentVersion\": \"1\", \"leaseTokenId\": \"63d09752-3a03-4be7-ac00-a56b764f464f\", \"sorcAccessKey\": \"YOUR_SORC_ACCESS_KEY\", \"startTime\":\"2022-11-01T00:00:00.000Z\", \"endTime\":\"2022-12-01T00:00:00.000Z\" } } ], \"tacsSorcBlobTableVersion\": \"1667989796859\", "
            + "\"tacsSorcBlobTable\": [ { \"tenantId\": \"default\", \"externalVehicleRef\": \"demo_vehicle_1\", "
            + "\"blob\": { \"sorcId\": \"784b69c3-86a8-4241-a74b-fc173fda33ca\", \"blob\": \"AXhLacOGqEJBp0v8Fz/aM8oBALAAAABIQUkG2osXnyFZWbAWjGrmfotrzo70d24cNC0NPmHc/q+WeAw1iQfFeV8YolDjMeCMc3t4ApAv74drysWcxtuyEp+bIpiKg6xZThem3VoZQ6agmiA+36SEppadBm26bgFKjAsYHh9ccySHQ8O+29ZGMjODoqli5oNSOBBxRqXZHdpuLDaxhJgbAbxPIO7gx9260W35Mw3FbwnqqUdUKLSy1iIvGSQVggxjJ4vDipediN0SDXTdWcgshQ6ZRLJd/GqK/N4eK780cZV+orW0BAiVGkm5AUEX16/1YtCTH7dJjCbmsH2W8VR63bQ6ASQRTn8G4Ps4By0EKprYrvloOhRQjSVxLf7MKR2oZNH55TPWEoRpSMrkiylP9qbwKI0q9tsSmfUnDCpJPfFa2hKD515SAj4MKpTyg34Cb2P6sw6fJDOdsyWJK/Er7IQosRNDBdnRb7r2uSCfGOB+gcZtwBNAchLlw5FfQ8/tUMEna7A8ajTcS9qte6j9pHVIJH8DmAGKirrBTJdSNg4EQCcAnwZl8TWL2ndAHcBxpcHJ96Am7JSxBqdxkIo8b0n4OoNHO4AhRy2DMvhDBgjhR+9n78mT6IYh4I2HeeEig6i5pSRGmaFsaU5MY40VUxonfKemvR2/ByRw60Wy1Ta9zfgVU8mD7knWp3z+lfSFH2bbxN45DvoBaUYHGLsDJP5ncvrkLv1lWpGAq+BT1P9Ub/7xhiIlVLUpxtFo0SK9SeKOtUBUyi/0wDNCtd4LPl5jQojICNjG4YomKBoV4AZNH85TxDWbOORBNL/YDvh+Dl0p1BqPYyGbDKFieoHoRTs1TjNETJU0Fi1pYFwFV1E+25Tz8ZeNZmi+G/ddV7a1fkWY+luaDlEp2kRau9advnH3MSQnh022lyAazULXwR4CLRNAdSwooCJjmvFlLE8oBXzDIbhUzUeXUGdEFX75Wi4MZqZ4/EW6q4TRwleY5KFXjKi173/tJPGhR6DHv7RXLY/GH4GES+xICjKZW/EynJoZEMsxMrR6NWdPjpNAD6hJB/fDIabz86IpsxRiM+w9iN0CWtbIqGyNKrRVIPch6v+eJTrdmMyw5GQb6JHYP25ilyrsVsIQDl6AgXPE/UP1PV1d1n8iJ/y2l/CYuSyPfejGEqZM1IoBn8yOYwDASoObIfCLl3XWJ8rdEuUadoMz7K1bJrQgApOAp+L/y10A3eU5O8PXak9mM1VaayYYYGMtWJi+Yy97cRNEpsLBofm4Kb9efuh7TAYNQglzUG/72X+EQzrWy4QWrWl1RzXA/pI5ncc7K6yb5PRuDvaA0vBAnQSaviXtRhYLITMOBsAQu1gX1V9CtStcFQG2rp6I2jBWL85zRE6JnfX3nUptt0qkkJ2lAp6n07QQm91SPHe3iSfABZMpsKmAHhKRvkk7NJjeYdmhjaVA9RFK1tJjva37h9irrujv8t1WVACaCLV/rBLZZtbnyq62IV6OkcLLM21UoYbHPKA0JeN1scoI5qQtPQnaFEeZyJMruOUoz3PxVk9Aj7ib1ZEa2R8dOLBePEldZwM47AI9xZRfhlpzpANgRfEgUUDdG87BFUcp3P1p1u1aYM3gM4pNRPsxMbmgsqS6SSfgY97cC39lamTyzVzn3u/lnRP4OFYewl4b53ielZNY9LLCMuMeE+n12j3ZPCHn+6ucIVD4entfXkOoYaFKBfryVCjFChloQ+SY9ip/PEQ7D5IIigw=\", \"blobMessageCounter\": \"176\" } } ] }";

    private static final DateTimeFormatter APP_TIME = DateTimeFormatter.ofPattern("dd/MM/uuuu HH:mm").withResolverStyle(ResolverStyle.STRICT);
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd MMM, HH:mm", Locale.ENGLISH);

    /** The area of each running stand-in, for test code (rentals). */
    private static final Map<Backend, CarAccessApi> AREAS = Collections.synchronizedMap(new WeakHashMap<>());

    /** A partner sign-up: the customer it belongs to, and whether the partner's page finished it. */
    private static final class Rental {
        final String customerId;
        final String bookingId;
        boolean completed;

        Rental(String customerId, String bookingId) {
            this.customerId = customerId;
            this.bookingId = bookingId;
        }
    }

    private final SecureRandom random = new SecureRandom();
    /** Partner sign-ups by rental_uuid. */
    private final Map<String, Rental> rentals = new HashMap<>();
    /** Customers who went past the partner rental's welcome. */
    private final List<String> welcomed = new ArrayList<>();
    /** Kept files: booking id (or "customer-" + id for licence documents) -> kind -> files. */
    private final Map<String, Map<String, List<byte[]>>> files = new HashMap<>();
    /** Door commands sent to a box and not carried out yet: booking id -> "lock" / "unlock". */
    private final Map<String, String> sentToBox = new HashMap<>();
    /** Damage feedback: booking id -> "saved" / "skipped". */
    private final Map<String, String> feedback = new HashMap<>();

    private CarAccessApi() {
    }

    public static void register(Backend b) {
        CarAccessApi api = new CarAccessApi();
        AREAS.put(b, api);
        b.on("get_booking_info", api::getBookingInfo);
        b.on("eu_general_data", api::generalData);
        b.on("eu_profile_completed", api::profileCompleted);
        b.on("eu_validate_licence", api::validateLicence);
        b.on("eu_validate_customer", api::validateCustomer);
        b.on("eu_accept_rental_terms", api::acceptRentalTerms);
        b.on("upload_eu_photos", api::uploadEuPhotos);
        b.on("eu_start_trip", r -> api.startTrip(r, false));
        b.on("start_trip_via_bluetooth", r -> api.startTrip(r, true));
        b.on("eu_end_trip", r -> api.endTrip(r, false));
        b.on("end_trip_via_bluetooth", r -> api.endTrip(r, true));
        b.on("lock_unlock_car", api::lockUnlockCar);
        b.on("save_carvaloo_feedback", api::saveFeedback);
        b.on("skip_carvaloo_feedback", api::skipFeedback);
        b.on("upload_check_list", api::uploadCheckList);
        b.on("current_trip_details", api::currentTripDetails);
        b.on("locate_my_car", api::locateMyCar);
        b.on("start_trip", api::startJourney);
        b.on("end_trip", api::endJourney);
        // Registered after the booking area's: answers the car being opened for a journey's start,
        // the booking area's answer otherwise.
        Handler bookingStatus = b.handler("get_invers_status_booking");
        b.on("get_invers_status_booking", r -> api.carOpenStatus(r, bookingStatus));
    }

    /** The area of a running stand-in (test code). */
    public static CarAccessApi of(Backend backend) {
        return AREAS.get(backend);
    }

    /**
     * Test code, in place of the partner: a sign-up under this rental_uuid for the customer and
     * booking; completed when the partner's page has finished it.
     */
    public synchronized void partnerSignup(String rentalUuid, String customerId, String bookingId, boolean completed) {
        Rental rental = new Rental(customerId, bookingId);
        rental.completed = completed;
        rentals.put(rentalUuid, rental);
    }

    /** The files kept for a booking under a kind (open_car, close_car, parking_car, idp, ...). */
    public synchronized List<byte[]> files(String bookingId, String kind) {
        Map<String, List<byte[]>> kinds = files.get(bookingId);
        List<byte[]> list = kinds == null ? null : kinds.get(kind);
        return list == null ? Collections.emptyList() : list;
    }

    /** "saved" or "skipped" once the damage feedback of the booking is in, else null. */
    public synchronized String feedback(String bookingId) {
        return feedback.get(bookingId);
    }

    // ---------------------------------------------------------------------------------------
    // Partner rental
    // ---------------------------------------------------------------------------------------

    /** model.EuBookingDetail: response.booking_info.booking_info. */
    synchronized Reply getBookingInfo(Request r) {
        Map<String, Object> b = booking(r.store, r.param("booking_id"));
        if (b == null) {
            return Reply.failure("ERR003", "This booking could not be found.");
        }
        Map<String, Object> car = car(r.store, b);
        String bookingId = str(b.get("booking_id"));
        boolean assigned = !str(b.get("car_id")).isEmpty() || !first(b.get("car_reg_number"), b.get("registration_number")).isEmpty();
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("booking_id", bookingId);
        info.put("booking_status", status(b));
        info.put("car_reg_number", assigned ? first(b.get("car_reg_number"), b.get("registration_number"), car.get("registration_number"), car.get("car_reg_number")) : "");
        info.put("model", first(b.get("model"), car.get("model"), car.get("car_name")));
        info.put("colour", first(b.get("colour"), car.get("colour"), car.get("color")));
        info.put("parking_slot", first(b.get("parking_slot")));
        info.put("pickup_datetime", start(b).format(STAMP));
        info.put("return_datetime", end(b).format(STAMP));
        info.put("current_datetime", LocalDateTime.now().format(STAMP));
        info.put("is_cancelled", CANCELLED.equals(status(b)) ? 1 : 0);
        info.put("eu_cancelled_by_threshold", integer(b.get("eu_cancelled_by_threshold")));
        info.put("cancellation_message", first(b.get("cancellation_message"), "Your booking has been cancelled."));
        info.put("eu_cancelled_threshold_title", first(b.get("eu_cancelled_threshold_title"), "Booking cancelled"));
        info.put("eu_cancelled_threshold_msg", first(b.get("eu_cancelled_threshold_msg"), "Your licence could not be checked in time, so your booking was cancelled."));
        info.put("eu_rental_terms", integer(b.get("eu_rental_terms")));
        info.put("open_car_images", files(bookingId, "open_car").size());
        info.put("close_car_images", files(bookingId, "close_car").size());
        info.put("parking_car_images", files(bookingId, "parking_car").size());
        info.put("pickup_additional_info", first(b.get("pickup_additional_info"), "Your car is parked at the partner's pick-up area. Show this screen at the exit."));
        info.put("return_additional_info", first(b.get("return_additional_info"), "Return the car to the partner's return area and park it in a marked bay."));
        info.put("pickup_latitude", first(b.get("pickup_latitude"), b.get("latitude"), car.get("current_latitude"), car.get("latitude")));
        info.put("pickup_longitude", first(b.get("pickup_longitude"), b.get("longitude"), car.get("current_longitude"), car.get("longitude")));
        info.put("return_latitude", first(b.get("return_latitude"), b.get("latitude"), car.get("current_latitude"), car.get("latitude")));
        info.put("return_longitude", first(b.get("return_longitude"), b.get("longitude"), car.get("current_longitude"), car.get("longitude")));
        info.put("door_status", doorStatus(b, car));
        String deviceType = first(b.get("vehicle_device_type"), car.get("vehicle_device_type"), "2");
        int bluetooth = integer(first(b.get("is_bluetooth_car"), car.get("is_bluetooth_car"), "0"));
        info.put("vehicle_device_type", deviceType);
        info.put("is_bluetooth_car", bluetooth);
        info.put("device_qnr", first(b.get("device_qnr"), car.get("device_qnr")));
        // Access to the car only for a rental that is running or may start now.
        boolean access = assigned && mayOpen(b, LocalDateTime.now());
        boolean accessLibrary = "3".equals(deviceType);
        info.put("device_token", !access ? "" : accessLibrary ? KEYRING : bluetooth == 1 ? boxKey(b, "device_token", 48) : "");
        info.put("session_key", !access || accessLibrary || bluetooth != 1 ? "" : boxKey(b, "session_key", 16));
        info.put("liberkee_vehicleAccessGrantId", access && accessLibrary ? ACCESS_GRANT : "");
        info.put("liberkee_keyless_car", accessLibrary ? first(b.get("liberkee_keyless_car"), car.get("liberkee_keyless_car"), "1") : "0");
        Map<String, Object> wrapper = new LinkedHashMap<>();
        wrapper.put("booking_info", info);
        return Reply.success("Booking info").with("booking_info", wrapper);
    }

    /** model.EuGeneralData: links, the licence message and the checklist before locking the car. */
    Reply generalData(Request r) {
        String base = r.backend.url();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("eu_rental_terms", base + "pages/partner-rental-terms");
        data.put("eu_faq_link", base + "pages/partner-rental-faq");
        data.put("eu_licence_success", "Thank you! We are checking your licence and will let you know shortly.");
        data.put("eu_twitter_link", base + "pages/social-twitter");
        data.put("eu_fb_link", base + "pages/social-facebook");
        data.put("eu_ln_link", base + "pages/social-linkedin");
        data.put("lock_car_chklist", Arrays.asList(
                "Take all your belongings with you",
                "Switch off the lights",
                "Close all windows and doors",
                "Put the key back in the key holder",
                "Park the car in a marked bay"));
        return Reply.success("General data").with("eu_general_data", data);
    }

    /** The customer went past the welcome of the partner rental. */
    synchronized Reply profileCompleted(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return Reply.failure("ERR003", "Your account could not be found. Please log in again.");
        }
        if (!welcomed.contains(c.id())) {
            welcomed.add(c.id());
        }
        return Reply.success("Profile completed");
    }

    /** model.EuLicenceInfo: the customer's stored licence state for the booking. */
    synchronized Reply validateLicence(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return Reply.failure("ERR003", "Your account could not be found. Please log in again.");
        }
        Map<String, Object> b = booking(r.store, r.param("booking_id"));
        if (b == null || !c.id().equals(str(b.get("customer_id")))) {
            return Reply.failure("ERR003", "This booking could not be found.");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("eu_licence_status", integer(c.get("licence_status")));
        info.put("is_cancelled", CANCELLED.equals(status(b)) ? 1 : 0);
        info.put("eu_cancelled_by_threshold", integer(b.get("eu_cancelled_by_threshold")));
        return Reply.success(c.get("license_status_text")).with("eu_licence_info", info);
    }

    /**
     * model.LoginRespose for the partner's sign-up page: not finished yet (allow_eu_user 0,
     * webview_completed 0), or finished, which signs the customer in on this device.
     */
    synchronized Reply validateCustomer(Request r) {
        Rental rental = rentals.get(r.param("rental_uuid", ""));
        if (rental == null) {
            return Reply.failure("ERR003", "This rental could not be found.");
        }
        Store.Customer c = r.store.customerById(rental.customerId);
        if (c == null) {
            return Reply.failure("ERR003", "Your account could not be found.");
        }
        if (!rental.completed) {
            Map<String, Object> waiting = new LinkedHashMap<>();
            waiting.put("allow_eu_user", 0);
            waiting.put("webview_completed", 0);
            return Reply.success("Sign-up not finished").with("user_info", waiting);
        }
        c.set("allow_eu_user", "1");
        c.set("webview_completed", "1");
        c.set("eu_booking_id", rental.bookingId);
        r.store.startSession(c);
        Map<String, Object> info = new LinkedHashMap<>(c.info);
        info.put("security_token", r.param("security_token"));
        return Reply.success("Welcome").with("user_info", info);
    }

    /** The customer accepted the rental terms of the booking. */
    synchronized Reply acceptRentalTerms(Request r) {
        Store.Customer c = r.customer();
        Map<String, Object> b = booking(r.store, r.param("booking_id"));
        if (c == null || b == null || !c.id().equals(str(b.get("customer_id")))) {
            return Reply.failure("ERR003", "This booking could not be found.");
        }
        if (!BOOKED.equals(status(b))) {
            return Reply.failure("ERR004", "The terms can only be accepted before the rental starts.");
        }
        b.put("eu_rental_terms", "1");
        return Reply.success("Thank you for accepting the rental terms.");
    }

    /**
     * Multipart: upload_type "1" the licence documents (front_licence, back_licence, selfie,
     * passport, idp[]), "2" photos of the booking's car: trip_type "2" open_car[] before the
     * start, "3" close_car[] and "4" parking_car[] before the end.
     */
    synchronized Reply uploadEuPhotos(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return Reply.failure("ERR003", "Your account could not be found. Please log in again.");
        }
        if ("1".equals(r.param("upload_type"))) {
            String owner = "customer-" + c.id();
            int kept = 0;
            for (String kind : Arrays.asList("front_licence", "back_licence", "selfie", "passport", "idp[]")) {
                List<byte[]> parts = parts(r, kind);
                if (parts.isEmpty()) {
                    continue;
                }
                String name = kind.replace("[]", "");
                if (!kind.endsWith("[]")) {
                    kinds(owner).remove(name);
                }
                for (byte[] part : parts) {
                    keep(owner, name, part);
                    kept++;
                    String image = name + "_" + c.id() + "-" + files(owner, name).size() + ".jpg";
                    r.store.uploads.put("uploads/" + (name.endsWith("licence") ? "licence" : name) + "/" + image, part);
                    switch (kind) {
                        case "front_licence":
                            c.set("driving_licence", image);
                            break;
                        case "back_licence":
                            c.set("driving_licence2", image);
                            break;
                        case "selfie":
                            c.set("selfie_image", image);
                            break;
                        case "passport":
                            c.set("passport_image", image);
                            break;
                        default:
                            @SuppressWarnings("unchecked")
                            List<Map<String, String>> idp = c.info.get("idp_image") instanceof List
                                    ? (List<Map<String, String>>) c.info.get("idp_image") : new ArrayList<>();
                            Map<String, String> page = new LinkedHashMap<>();
                            page.put("idp_id", String.valueOf(idp.size() + 1));
                            page.put("idp_image", image);
                            page.put("idp_name", image);
                            idp.add(page);
                            c.set("idp_image", idp);
                    }
                }
            }
            if (kept == 0) {
                return Reply.failure("ERR001", "Please add photos of your documents.");
            }
            c.set("licence_status", "0");
            c.set("license_status_text", "In review");
            return Reply.success("Thank you! We are checking your licence and will let you know shortly.");
        }
        Map<String, Object> b = booking(r.store, r.param("booking_id"));
        if (b == null || !c.id().equals(str(b.get("customer_id")))) {
            return Reply.failure("ERR003", "This booking could not be found.");
        }
        String tripType = r.param("trip_type", "");
        String kind = "2".equals(tripType) ? "open_car" : "3".equals(tripType) ? "close_car" : "4".equals(tripType) ? "parking_car" : null;
        if (!"2".equals(r.param("upload_type")) || kind == null) {
            return Reply.failure("ERR001", "Unknown upload.");
        }
        String wanted = "open_car".equals(kind) ? BOOKED : STARTED;
        if (!wanted.equals(status(b))) {
            return Reply.failure("ERR004", BOOKED.equals(wanted) ? "The photos before the trip can only be sent before it starts." : "The photos of the return can only be sent during the trip.");
        }
        List<byte[]> photos = parts(r, kind + "[]");
        if (photos.isEmpty()) {
            return Reply.failure("ERR001", "Please add the photos of the car.");
        }
        String bookingId = str(b.get("booking_id"));
        kinds(bookingId).remove(kind);
        for (byte[] photo : photos) {
            keep(bookingId, kind, photo);
        }
        return Reply.success(photos.size() == 1 ? "Thank you, your photo has been saved." : "Thank you, your " + photos.size() + " photos have been saved.");
    }

    /** model.EuStartBooking: starts the rental (the car opens). */
    synchronized Reply startTrip(Request r, boolean bluetooth) {
        Store.Customer c = r.customer();
        Map<String, Object> b = booking(r.store, r.param("booking_id"));
        if (c == null || b == null || !c.id().equals(str(b.get("customer_id")))) {
            return Reply.failure("ERR003", "This booking could not be found.");
        }
        switch (status(b)) {
            case STARTED:
                return Reply.failure("ERR004", "Your trip has already started.");
            case ENDED:
                return Reply.failure("ERR004", "This trip has already ended.");
            case CANCELLED:
                return Reply.failure("ERR004", "This booking has been cancelled.");
            default:
        }
        if (!"1".equals(c.get("licence_status"))) {
            return Reply.failure("ERR004", "Your licence has not been approved yet.");
        }
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime pickUp = start(b);
        if (now.isBefore(pickUp.minusMinutes(EARLY_START_MINUTES))) {
            return startInfo(2, "Your rental starts on " + pickUp.format(SHOWN) + ". You can open the car from " + EARLY_START_MINUTES + " minutes before.", 0);
        }
        if (!now.isBefore(end(b))) {
            return startInfo(2, "The rental period of this booking is over.", 0);
        }
        b.put("booking_status", STARTED);
        b.put("trip_start_time", now.format(STAMP));
        b.put("start_latitude", r.param("latitude", ""));
        b.put("start_longitude", r.param("longitude", ""));
        b.put("start_network_type", r.param("network_type", ""));
        b.put("started_via_bluetooth", bluetooth ? "1" : "0");
        b.put("door_status", "unlocked");
        c.set("current_trip", str(b.get("booking_id")));
        Reply reply = startInfo(1, "Your car is open. Happy driving!", NEXT_SCREEN_MINUTES);
        reply.put("msg", "Your trip has started.");
        return reply;
    }

    /** model.EuStartBooking: ends the rental (the car locks). */
    synchronized Reply endTrip(Request r, boolean bluetooth) {
        Store.Customer c = r.customer();
        Map<String, Object> b = booking(r.store, r.param("booking_id"));
        if (c == null || b == null || !c.id().equals(str(b.get("customer_id")))) {
            return Reply.failure("ERR003", "This booking could not be found.");
        }
        if (ENDED.equals(status(b))) {
            return Reply.failure("ERR004", "This trip has already ended.");
        }
        if (!STARTED.equals(status(b))) {
            return Reply.failure("ERR004", "Your trip has not started.");
        }
        b.put("booking_status", ENDED);
        b.put("trip_end_time", LocalDateTime.now().format(STAMP));
        b.put("end_latitude", r.param("latitude", ""));
        b.put("end_longitude", r.param("longitude", ""));
        b.put("end_network_type", r.param("network_type", ""));
        b.put("ended_via_bluetooth", bluetooth ? "1" : "0");
        b.put("door_status", "locked");
        sentToBox.remove(str(b.get("booking_id")));
        if (str(b.get("booking_id")).equals(c.get("current_trip"))) {
            c.set("current_trip", "0");
        }
        Reply reply = startInfo(1, "Thank you! Your rental has ended. We hope you enjoyed your trip.", 0);
        reply.put("msg", "Your trip has ended.");
        return reply;
    }

    private static Reply startInfo(int flag, String message, int nextScreenMinutes) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("ResponseFlag", flag);
        info.put("message", message);
        info.put("next_screen_interval", nextScreenMinutes);
        return Reply.success(message).with("eu_booking_start_info", info);
    }

    // ---------------------------------------------------------------------------------------
    // Car access during the trip
    // ---------------------------------------------------------------------------------------

    /**
     * model.LiberkeeLockUnlock: status "lock" / "unlock". door_request_status "1" done (with the
     * door_status), "0" sent to the box (the app asks again), "2" refused (with the message).
     */
    synchronized Reply lockUnlockCar(Request r) {
        Store.Customer c = r.customer();
        Map<String, Object> b = booking(r.store, r.param("booking_id"));
        if (c == null || b == null || !c.id().equals(str(b.get("customer_id")))) {
            return Reply.failure("ERR003", "This booking could not be found.").with("car_info", carInfo("This booking could not be found.", "", ""));
        }
        String status = r.param("status", "").toLowerCase(Locale.ROOT);
        if (!status.equals("lock") && !status.equals("unlock")) {
            return Reply.failure("ERR001", "Unknown door command.").with("car_info", carInfo("Unknown door command.", "", ""));
        }
        String bookingId = str(b.get("booking_id"));
        String door = doorStatus(b, car(r.store, b));
        if (!STARTED.equals(status(b))) {
            return Reply.success("Refused").with("car_info", carInfo("You can lock and unlock the car only during your trip.", door, "2"));
        }
        String wanted = status.equals("lock") ? "locked" : "unlocked";
        if ("1".equals(r.param("is_bluetooth_car"))) {
            // The phone has done it over Bluetooth: recorded as the car's state.
            sentToBox.remove(bookingId);
            b.put("door_status", wanted);
            return Reply.success("Done").with("car_info", carInfo(status.equals("lock") ? "Your car is locked." : "Your car is unlocked.", wanted, "1"));
        }
        if (!status.equals(sentToBox.get(bookingId)) || "1".equals(r.param("invers_call_no", "1"))) {
            sentToBox.put(bookingId, status);
            return Reply.success("Sent").with("car_info", carInfo("Your request has been sent to the car. Please wait.", door, "0"));
        }
        sentToBox.remove(bookingId);
        b.put("door_status", wanted);
        return Reply.success("Done").with("car_info", carInfo(status.equals("lock") ? "Your car is locked." : "Your car is unlocked.", wanted, "1"));
    }

    private static Map<String, Object> carInfo(String message, String doorStatus, String requestStatus) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("message", message);
        info.put("door_status", doorStatus);
        info.put("door_request_status", requestStatus);
        return info;
    }

    /** model.StartTripCarDetails: the four damage photos ("~"-joined Base64) of the booking's car. */
    synchronized Reply saveFeedback(Request r) {
        Map<String, Object> b = ownBooking(r);
        if (b == null) {
            return Reply.failure("ERR003", "This booking could not be found.");
        }
        String[] images = r.param("carvaloo_feedback_image", "").split("~", -1);
        List<byte[]> photos = new ArrayList<>();
        for (String image : images) {
            byte[] photo = base64(image);
            if (photo == null || photo.length == 0) {
                return Reply.failure("ERR001", "Please add all four photos of the car.");
            }
            photos.add(photo);
        }
        if (photos.size() != 4) {
            return Reply.failure("ERR001", "Please add all four photos of the car.");
        }
        String bookingId = str(b.get("booking_id"));
        kinds(bookingId).remove("feedback");
        for (byte[] photo : photos) {
            keep(bookingId, "feedback", photo);
        }
        feedback.put(bookingId, "saved");
        return Reply.success("Feedback saved").with("car_info", feedbackInfo("Thank you for your feedback."));
    }

    /** model.StartTripCarDetails: the customer skipped the damage photos. */
    synchronized Reply skipFeedback(Request r) {
        Map<String, Object> b = ownBooking(r);
        if (b == null) {
            return Reply.failure("ERR003", "This booking could not be found.");
        }
        feedback.putIfAbsent(str(b.get("booking_id")), "skipped");
        return Reply.success("Feedback skipped").with("car_info", feedbackInfo("You can report damage later from your trip."));
    }

    private static Map<String, Object> feedbackInfo(String message) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("message", message);
        info.put("vehicle_type", "");
        info.put("is_keyless_vehicle", "0");
        info.put("car_type_description", "");
        return info;
    }

    /** model.ResponseModel: one damage photo (Base64 JPEG, numbered image_no) of the trip's checklist. */
    synchronized Reply uploadCheckList(Request r) {
        Map<String, Object> b = ownBooking(r);
        if (b == null) {
            return Reply.failure("ERR003", "This booking could not be found.");
        }
        byte[] photo = base64(r.param("damage_photo"));
        if (!"1".equals(r.param("is_skip")) && (photo == null || photo.length == 0)) {
            return Reply.failure("ERR001", "The photo could not be read.");
        }
        String bookingId = str(b.get("booking_id"));
        if (photo != null && photo.length > 0) {
            keep(bookingId, "checklist", photo);
        }
        b.put("cleanliness_level", r.param("cleanliness_level", ""));
        b.put("damage_description", r.param("damage_description", ""));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("ResponseFlag", 1);
        info.put("message", "Photo " + r.param("image_no", "1") + " received.");
        info.put("alert_message", "");
        return Reply.success("Photo received").with("trip_info", info);
    }

    // ---------------------------------------------------------------------------------------
    // Current Journey: a normal booking's trip
    // ---------------------------------------------------------------------------------------

    /**
     * model.CurrentTrip: the booking_id sent (booked or running), else the customer's current
     * trip: the running one, or a booked one that may start now.
     */
    synchronized Reply currentTripDetails(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return Reply.failure("ERR003", "Your account could not be found. Please log in again.");
        }
        LocalDateTime now = LocalDateTime.now();
        String asked = r.param("booking_id", "");
        Map<String, Object> current = null;
        for (Map<String, Object> b : r.store.bookings) {
            boolean own = c.id().equals(str(b.get("customer_id"))) && !"1".equals(str(b.get("is_eu_trip")));
            boolean match = asked.isEmpty() ? mayOpen(b, now) : asked.equals(str(b.get("booking_id"))) && (BOOKED.equals(status(b)) || STARTED.equals(status(b)));
            if (own && match && (current == null || STARTED.equals(status(b)))) {
                current = b;
            }
        }
        if (current == null) {
            return Reply.failure("ERR004", "You have no trip in progress.");
        }
        return Reply.success("Trip details").with("booking_start_info", tripInfo(r, current, 1, ""));
    }

    /** model.LocateMyCarResponse: the booking's car, where it is and how far from the customer. */
    synchronized Reply locateMyCar(Request r) {
        Map<String, Object> b = ownBooking(r);
        if (b == null || "1".equals(str(b.get("is_eu_trip"))) || !(BOOKED.equals(status(b)) || STARTED.equals(status(b)))) {
            return Reply.failure("ERR003", "This booking could not be found.");
        }
        if (BOOKED.equals(status(b)) && LocalDateTime.now().isBefore(start(b).minusHours(TripsApi.TRACK_HOURS))) {
            return Reply.failure("ERR004", "The exact location of your car will be available " + TripsApi.TRACK_HOURS + " hours before your scheduled collection.");
        }
        Map<String, Object> car = car(r.store, b);
        Map<String, Object> base = BookingApi.find(r.store.goBases, "base_id", first(b.get("base_id"), car.get("base_id")));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("car_name", first(car.get("car_name")));
        info.put("car_number", first(car.get("registration_number")));
        info.put("car_type_name", first(car.get("type_name")));
        info.put("car_type_image", first(car.get("car_type_image")));
        info.put("base_name", first(base.get("base_name")));
        info.put("address_line1", first(base.get("address_line1")));
        info.put("base_latitude", first(car.get("current_latitude"), base.get("latitude")));
        info.put("base_longitude", first(car.get("current_longitude"), base.get("longitude")));
        info.put("customer_latitude", r.param("latitude", ""));
        info.put("customer_longitude", r.param("longitude", ""));
        double[] customer = BookingApi.position(r);
        if (customer == null) {
            info.put("distance", "");
        } else {
            Map<String, Object> carPosition = new LinkedHashMap<>();
            carPosition.put("latitude", info.get("base_latitude"));
            carPosition.put("longitude", info.get("base_longitude"));
            double km = BookingApi.km(customer, carPosition);
            // on foot, at 5 km/h
            long minutes = Math.round(km / 5 * 60);
            Map<String, Object> duration = new LinkedHashMap<>();
            duration.put("hours", String.valueOf(minutes / 60));
            duration.put("minutes", String.valueOf(minutes % 60));
            info.put("distance", String.format(Locale.ENGLISH, "%.1f", km));
            info.put("duration", duration);
        }
        putBox(info, b, car);
        info.put("car_unlock_status", STARTED.equals(status(b)) ? "1" : "0");
        info.put("message", "");
        return Reply.success("Car located").with("car_info", info);
    }

    /**
     * model.CurrentTrip: starts the trip within the booking's times. is_bluetooth_car "1": the
     * phone has opened the car over Bluetooth; else the service sends the box the command, which
     * it has carried out by the app's second get_invers_status_booking.
     */
    synchronized Reply startJourney(Request r) {
        Store.Customer c = r.customer();
        Map<String, Object> b = ownBooking(r);
        if (b == null || "1".equals(str(b.get("is_eu_trip")))) {
            return Reply.failure("ERR003", "This booking could not be found.");
        }
        LocalDateTime now = LocalDateTime.now();
        String refusal = STARTED.equals(status(b)) ? "Your trip has already started."
                : ENDED.equals(status(b)) ? "This trip has already ended."
                : CANCELLED.equals(status(b)) ? "This booking has been cancelled."
                : now.isBefore(start(b).minusMinutes(EARLY_START_MINUTES)) ? "Your trip starts on " + start(b).format(SHOWN) + ". You can start it from " + EARLY_START_MINUTES + " minutes before."
                : !now.isBefore(end(b)) ? "The time of this booking is over." : null;
        if (refusal != null) {
            return Reply.success("Refused").with("booking_start_info", tripInfo(r, b, 2, refusal));
        }
        String bookingId = str(b.get("booking_id"));
        boolean bluetooth = "1".equals(r.param("is_bluetooth_car"));
        b.put("booking_status", STARTED);
        b.put("trip_start_time", now.format(STAMP));
        b.put("start_mileage", integer(car(r.store, b).get("mileage")));
        b.put("start_latitude", r.param("latitude", ""));
        b.put("start_longitude", r.param("longitude", ""));
        b.put("started_via_bluetooth", bluetooth ? "1" : "0");
        if (bluetooth) {
            b.put("door_status", "unlocked");
        } else {
            sentToBox.put(bookingId, "open");
        }
        c.set("current_trip", bookingId);
        return Reply.success("Trip started").with("booking_start_info", tripInfo(r, b, 1, bluetooth ? "Your car is open. Have a good journey." : "Your car is being opened."));
    }

    /** model.BookingCheckInvers: "0" while the box opens the car for the start, then "1". */
    synchronized Reply carOpenStatus(Request r, Handler bookingStatus) throws Exception {
        String bookingId = r.param("booking_id", "");
        if (!"open".equals(sentToBox.get(bookingId))) {
            return bookingStatus.handle(r);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("invers_counter", TripsApi.POLL_MESSAGE_EVERY);
        if ("1".equals(r.param("invers_call_no", "1"))) {
            info.put("ResponseFlag", "0");
            info.put("message", "Your car is being opened. Please wait.");
        } else {
            sentToBox.remove(bookingId);
            booking(r.store, bookingId).put("door_status", "unlocked");
            info.put("ResponseFlag", "1");
            info.put("message", "Your car is open. Have a good journey.");
        }
        return Reply.success("Car status").with("user_info", info);
    }

    /**
     * model.CurrentTrip: ends the running trip and locks the car (the phone has locked it over
     * Bluetooth when is_bluetooth_car is "1"). The distance is the car's mileage since the start;
     * beyond the car type's included km it costs the type's rate per km, added to what was paid.
     */
    synchronized Reply endJourney(Request r) {
        Store.Customer c = r.customer();
        Map<String, Object> b = ownBooking(r);
        if (b == null || "1".equals(str(b.get("is_eu_trip")))) {
            return Reply.failure("ERR003", "This booking could not be found.");
        }
        if (!STARTED.equals(status(b))) {
            return Reply.success("Refused").with("booking_start_info", tripInfo(r, b, 2, ENDED.equals(status(b)) ? "This trip has already ended." : "Your trip has not started."));
        }
        Map<String, Object> car = car(r.store, b);
        BookingApi.CarType type = BookingApi.type(str(car.get("car_type_id")));
        int km = Math.max(0, integer(car.get("mileage")) - integer(b.get("start_mileage")));
        double kmCharge = Math.min(km, type.kmLimit) * type.rateUnder + Math.max(0, km - type.kmLimit) * type.rateOver;
        String bookingId = str(b.get("booking_id"));
        b.put("booking_status", ENDED);
        b.put("trip_end_time", LocalDateTime.now().format(STAMP));
        b.put("end_latitude", r.param("latitude", ""));
        b.put("end_longitude", r.param("longitude", ""));
        b.put("ended_via_bluetooth", "1".equals(r.param("is_bluetooth_car")) ? "1" : "0");
        b.put("door_status", "locked");
        b.put("total_used_km", String.valueOf(km));
        b.put("km_charge", BookingApi.money(kmCharge));
        b.put("total_payable_amount", BookingApi.money(TripsApi.paid(b) + kmCharge));
        sentToBox.remove(bookingId);
        if (bookingId.equals(c.get("current_trip"))) {
            c.set("current_trip", "0");
        }
        return Reply.success("Trip ended").with("booking_start_info", tripInfo(r, b, 1, "Your trip has ended. You drove " + km + " km."));
    }

    /** booking_start_info of model.CurrentTrip. */
    private Map<String, Object> tripInfo(Request r, Map<String, Object> b, int flag, String message) {
        Map<String, Object> car = car(r.store, b);
        Map<String, Object> base = BookingApi.find(r.store.goBases, "base_id", first(b.get("base_id"), car.get("base_id")));
        String bookingId = str(b.get("booking_id"));
        Map<String, Object> booking = new LinkedHashMap<>();
        booking.put("booking_id", bookingId);
        booking.put("car_id", str(b.get("car_id")));
        booking.put("car_type", first(car.get("type_name")));
        booking.put("car_image", first(car.get("car_type_image")));
        booking.put("model", first(car.get("car_name")));
        booking.put("registration_number", first(car.get("registration_number")));
        booking.put("base_name", first(base.get("base_name")));
        booking.put("base_city", first(base.get("base_city")));
        booking.put("start_date", start(b).format(DATE));
        booking.put("start_time", start(b).format(TIME));
        booking.put("end_date", end(b).format(DATE));
        booking.put("end_time", end(b).format(TIME));
        booking.put("total_used_km", first(b.get("total_used_km"), "0"));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("ResponseFlag", flag);
        info.put("message", message);
        info.put("booking_info", Collections.singletonList(booking));
        putBox(info, b, car);
        info.put("car_unlock_status", STARTED.equals(status(b)) ? "1" : "0");
        info.put("door_status", doorStatus(b, car));
        info.put("trip_cost", BookingApi.money(TripsApi.paid(b)));
        // The start-of-trip photos of a car that asks for them, until they are in or skipped.
        info.put("display_carvaloo_feedback_form", STARTED.equals(status(b)) && "1".equals(str(car.get("carvaloo_feedback"))) && feedback(bookingId) == null ? "1" : "0");
        info.put("carvaloo_feedback_url", "");
        return info;
    }

    /** The car's box; its keys only while the booking may be opened. */
    private void putBox(Map<String, Object> info, Map<String, Object> b, Map<String, Object> car) {
        boolean bluetooth = "1".equals(first(b.get("is_bluetooth_car"), car.get("is_bluetooth_car")));
        boolean access = bluetooth && mayOpen(b, LocalDateTime.now());
        info.put("is_bluetooth_car", bluetooth ? 1 : 0);
        info.put("vehicle_device_type", first(b.get("vehicle_device_type"), car.get("vehicle_device_type"), "2"));
        info.put("device_qnr", first(b.get("device_qnr"), car.get("device_qnr")));
        info.put("device_token", access ? boxKey(b, "device_token", 48) : "");
        info.put("session_key", access ? boxKey(b, "session_key", 16) : "");
    }

    /** Running, or booked and within its start window (the pick-up less EARLY_START_MINUTES until the return). */
    private static boolean mayOpen(Map<String, Object> b, LocalDateTime now) {
        return STARTED.equals(status(b)) || BOOKED.equals(status(b)) && !now.isBefore(start(b).minusMinutes(EARLY_START_MINUTES)) && now.isBefore(end(b));
    }

    // ---------------------------------------------------------------------------------------
    // Records
    // ---------------------------------------------------------------------------------------

    private Map<String, Object> ownBooking(Request r) {
        Store.Customer c = r.customer();
        Map<String, Object> b = booking(r.store, r.param("booking_id"));
        return c == null || b == null || !c.id().equals(str(b.get("customer_id"))) ? null : b;
    }

    private static Map<String, Object> booking(Store store, String bookingId) {
        if (bookingId == null || bookingId.isEmpty()) {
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
        String carId = str(b.get("car_id"));
        for (Map<String, Object> car : store.cars) {
            if (!carId.isEmpty() && carId.equals(str(car.get("car_id")))) {
                return car;
            }
        }
        return Collections.emptyMap();
    }

    private static String doorStatus(Map<String, Object> b, Map<String, Object> car) {
        return first(b.get("door_status"), car.get("door_status"), "locked");
    }

    /** The booking's key for its box (random, Base64, made once). */
    private String boxKey(Map<String, Object> b, String name, int bytes) {
        String key = str(b.get(name));
        if (key.isEmpty()) {
            byte[] value = new byte[bytes];
            random.nextBytes(value);
            key = Base64.getEncoder().encodeToString(value);
            b.put(name, key);
        }
        return key;
    }

    /** The file parts of a field, in the order sent (Multipart keeps a repeated name as name#2, ...). */
    private static List<byte[]> parts(Request r, String field) {
        List<byte[]> parts = new ArrayList<>();
        for (Map.Entry<String, byte[]> e : r.files.entrySet()) {
            if ((e.getKey().equals(field) || e.getKey().startsWith(field + "#")) && e.getValue().length > 0) {
                parts.add(e.getValue());
            }
        }
        return parts;
    }

    private Map<String, List<byte[]>> kinds(String owner) {
        return files.computeIfAbsent(owner, k -> new HashMap<>());
    }

    private void keep(String owner, String kind, byte[] content) {
        kinds(owner).computeIfAbsent(kind, k -> new ArrayList<>()).add(content);
    }

    private static byte[] base64(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return Base64.getMimeDecoder().decode(text.trim().getBytes(StandardCharsets.US_ASCII));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static String status(Map<String, Object> b) {
        return first(b.get("booking_status"), BOOKED);
    }

    static LocalDateTime start(Map<String, Object> b) {
        return time(b, "start_booking_date", "start_time", "departure_time");
    }

    static LocalDateTime end(Map<String, Object> b) {
        return time(b, "end_booking_date", "end_time", "arrival_time");
    }

    /** The date key holds a date (with the time under the time key) or a whole "yyyy-MM-dd HH:mm[:ss]". */
    private static LocalDateTime time(Map<String, Object> b, String dateKey, String timeKey, String appKey) {
        String date = str(b.get(dateKey)).trim();
        if (date.contains(" ")) {
            return LocalDateTime.parse(date.length() == 16 ? date + ":00" : date, STAMP);
        }
        if (!date.isEmpty()) {
            String t = first(b.get(timeKey), "00:00:00");
            return LocalDate.parse(date, DATE).atTime(LocalTime.parse(t.length() == 5 ? t + ":00" : t, TIME));
        }
        try {
            return LocalDateTime.parse(str(b.get(appKey)).trim(), APP_TIME);
        } catch (DateTimeParseException e) {
            throw new IllegalStateException("booking " + b.get("booking_id") + " has no " + dateKey + " or " + appKey);
        }
    }

    private static String grant(String id) {
        return "{ \"serviceGrantId\": \"" + id + "\", \"validators\": { \"startTime\":\"2022-11-01T00:00:00.000Z\", \"endTime\":\"2022-12-01T00:00:00.000Z\" } }";
    }

    private static int integer(Object value) {
        try {
            return Integer.parseInt(str(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String str(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private static String first(Object... values) {
        for (Object value : values) {
            String s = str(value);
            if (!s.isEmpty()) {
                return s;
            }
        }
        return "";
    }
}
