// Part of the stand-in for the app's web service: the booking area (go bases, car types, car
// availability, the trip check, and the booking flow from the authorised driver to the confirmed
// booking).
package stubs.backend;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The booking screen: go_bases (model.go_bases), car_types (model.car_types), car_availability
 * (model.Car_availability), check_trip (model.Check_trip), geo_code (model.Geo_code, the address
 * of a position), get_trip_time_to_start (model.GetTripTimeToStart). The booking flow:
 * booking_drivers, trip_insurance, apply_promo_confirm, confirm_trip, pre_payment,
 * get_invers_status_booking (the names of ServerAccess).
 * <p>
 * Records shared with the other areas, one map per record in Store (seed() fills the first two;
 * Store.reset() calls it). Other areas may add keys of their own to these records.
 * <ul>
 * <li>Store.goBases: base_id, base_name, base_city, address_line1, address_line2, latitude,
 * longitude (decimal strings), base_type ("1"), favourite_of (List of the customer_ids that keep
 * the base as a favourite).</li>
 * <li>Store.cars: car_id, base_id, car_type_id, type_name, car_type_image, car_name (the model),
 * registration_number, display_name (model and registration), fuel_type, is_gofar ("1": the
 * long-distance rate applies), current_latitude, current_longitude.</li>
 * <li>Store.bookings: booking_id, customer_id, driver_id, car_id, car_type_id, base_id,
 * start_booking_date, end_booking_date ("yyyy-MM-dd HH:mm:ss"), booking_status ("1" booked, "2"
 * trip started, "3" cancelled, "4" ended; bookings in "1" and "2" take their car for their
 * times), trip_type ("1" personal, "2" professional), is_gofar ("1"/"0"), estimated_km,
 * add_insurance ("1"/"0"), insurance_amount, promo_code_id, promo_discount, rewards_points,
 * rewards_discount, booking_cost (the vehicle cost), total_payable_amount (what was paid when
 * booking, VAT included), net_amount, vat_amount, payment_type ("1" card, "2" credit),
 * created_date. Amounts are strings with two decimals.</li>
 * </ul>
 * Times come as "yyyy-MM-dd HH:mm:ss" (also "yyyy-MM-dd HH:mm" and "dd/MM/yyyy HH:mm"). The
 * vehicle cost counts started hours, and a started day costs at most the day rate.
 */
public final class BookingApi {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    private static final List<DateTimeFormatter> READ = Arrays.asList(TIME,
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm", Locale.ENGLISH),
            DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm", Locale.ENGLISH));

    /** Rewards: the points of one step and the euro value of a step. */
    static final int REWARD_POINT_STEPS = 100;
    static final int REWARD_SLOT_VALUE = 5;
    /** Charged on a card payment. */
    static final double TRANSACTION_CHARGE = 0.50;
    static final double VAT_RATE = 0.23;
    static final double INSURANCE_PER_HOUR = 1.50;
    static final double INSURANCE_PER_DAY = 15.00;
    /** The estimated distances a customer may pick, in km. */
    static final int ESTIMATED_KM_MIN = 50, ESTIMATED_KM_MAX = 500, ESTIMATED_KM_STEP = 50;
    /** The long-distance rate per km, on cars with is_gofar "1". */
    static final double GOFAR_RATE_PER_KM = 0.10;
    /** get_trip_time_to_start tells of a trip that starts within this many hours. */
    static final int TRIP_ALERT_HOURS = 2;

    /** The car groups of the filter. */
    static final String[][] VARIANTS = {{"1", "Cars"}, {"2", "Vans"}};

    /**
     * A car type and its prices: hourly and day rate, the km included at the standard rate and
     * the rates per km within and beyond it.
     */
    static final class CarType {
        final String id, name, variantId, image;
        final double hourly, daily, rateUnder, rateOver;
        final int kmLimit;

        CarType(String id, String name, String variantId, String image, double hourly, double daily, int kmLimit, double rateUnder, double rateOver) {
            this.id = id;
            this.name = name;
            this.variantId = variantId;
            this.image = image;
            this.hourly = hourly;
            this.daily = daily;
            this.kmLimit = kmLimit;
            this.rateUnder = rateUnder;
            this.rateOver = rateOver;
        }
    }

    static final List<CarType> CAR_TYPES = Arrays.asList(
            new CarType("1", "Small", "1", "small.png", 8.00, 60.00, 50, 0.00, 0.25),
            new CarType("2", "Medium", "1", "medium.png", 10.00, 75.00, 50, 0.00, 0.25),
            new CarType("3", "Van", "2", "van.png", 12.00, 90.00, 50, 0.00, 0.30));

    /**
     * Promo codes for a booking: code, id, discount_type ("1" percent, "2" euro), the discount on
     * the vehicle cost (hourly_discount) and on the km cost (km_discount). Each customer may use a
     * code once.
     */
    static final String[][] PROMO_CODES = {
            {"WELCOME10", "11", "1", "10", "10"},
            {"FIVEOFF", "12", "2", "5", "0"},
            {"FREETRIP", "13", "1", "100", "100"}};

    private BookingApi() {
    }

    public static void register(Backend b) {
        b.on("go_bases", BookingApi::goBases);
        b.on("car_types", BookingApi::carTypes);
        b.on("car_availability", BookingApi::carAvailability);
        b.on("check_trip", BookingApi::checkTrip);
        b.on("geo_code", BookingApi::geoCode);
        b.on("get_trip_time_to_start", BookingApi::tripTimeToStart);
        b.on("booking_drivers", BookingApi::bookingDrivers);
        b.on("trip_insurance", BookingApi::tripInsurance);
        b.on("apply_promo_confirm", BookingApi::applyPromoConfirm);
        b.on("confirm_trip", r -> book(r, false));
        b.on("pre_payment", r -> book(r, true));
        b.on("get_invers_status_booking", BookingApi::inversStatus);
    }

    // ---------------------------------------------------------------------------------------
    // Seed
    // ---------------------------------------------------------------------------------------

    /** The go bases and their cars; called by Store.reset(). */
    static void seed(Store s) {
        base(s, "1", "Grand Canal Dock", "Dublin", "1 Grand Canal Square", "Dublin 2", "53.3395", "-6.2387");
        base(s, "2", "Smithfield", "Dublin", "4 Smithfield Square", "Dublin 7", "53.3486", "-6.2782");
        base(s, "3", "Ranelagh", "Dublin", "20 Ranelagh Road", "Dublin 6", "53.3260", "-6.2560");
        base(s, "4", "Patrick Street", "Cork", "10 Patrick Street", "Cork City", "51.8985", "-8.4756");
        car(s, "101", "1", "1", "Toyota Yaris", "201-D-1001", "Hybrid", "1");
        car(s, "102", "1", "2", "Volkswagen Golf", "201-D-1002", "Petrol", "1");
        car(s, "103", "2", "1", "Toyota Yaris", "201-D-1003", "Hybrid", "0");
        car(s, "104", "2", "3", "Ford Transit", "201-D-1004", "Diesel", "0");
        car(s, "105", "3", "2", "Volkswagen Golf", "201-D-1005", "Petrol", "1");
        car(s, "106", "4", "1", "Toyota Yaris", "201-C-1006", "Hybrid", "0");
        car(s, "107", "4", "3", "Ford Transit", "201-C-1007", "Diesel", "0");
        // A car that asks for start-of-trip photos, and one with a Bluetooth box.
        find(s.cars, "car_id", "101").put("carvaloo_feedback", "1");
        find(s.cars, "car_id", "105").put("is_bluetooth_car", "1");
        find(s.cars, "car_id", "105").put("device_qnr", "QNR1005");
    }

    private static void base(Store s, String id, String name, String city, String line1, String line2, String lat, String lng) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("base_id", id);
        b.put("base_name", name);
        b.put("base_city", city);
        b.put("address_line1", line1);
        b.put("address_line2", line2);
        b.put("latitude", lat);
        b.put("longitude", lng);
        b.put("base_type", "1");
        b.put("favourite_of", new ArrayList<String>());
        s.goBases.add(b);
    }

    private static void car(Store s, String id, String baseId, String typeId, String model, String registration, String fuel, String gofar) {
        Map<String, Object> base = find(s.goBases, "base_id", baseId);
        CarType type = type(typeId);
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("car_id", id);
        c.put("base_id", baseId);
        c.put("car_type_id", typeId);
        c.put("type_name", type.name);
        c.put("car_type_image", type.image);
        c.put("car_name", model);
        c.put("registration_number", registration);
        c.put("display_name", model + " " + registration);
        c.put("fuel_type", fuel);
        c.put("is_gofar", gofar);
        c.put("current_latitude", base.get("latitude"));
        c.put("current_longitude", base.get("longitude"));
        s.cars.add(c);
    }

    // ---------------------------------------------------------------------------------------
    // The booking screen
    // ---------------------------------------------------------------------------------------

    /**
     * Every base with its cars counted (car_count cars, van_count vans), the car types it has,
     * those with the long-distance rate, its distance from latitude/longitude when sent (nearest
     * first) and whether the customer keeps it as a favourite; favourite_bases lists those.
     */
    static Reply goBases(Request r) {
        Store.Customer c = optionalCustomer(r);
        if (c == null && r.has("customer_id")) {
            return noCustomer();
        }
        double[] from = position(r);
        List<Map<String, Object>> all = new ArrayList<>();
        List<Map<String, Object>> favourites = new ArrayList<>();
        for (Map<String, Object> base : r.store.goBases) {
            Map<String, Object> row = baseRow(base, from);
            Set<String> types = new LinkedHashSet<>();
            Set<String> gofarTypes = new LinkedHashSet<>();
            int cars = 0, vans = 0;
            for (Map<String, Object> car : carsAt(r.store, str(base, "base_id"))) {
                CarType type = type(str(car, "car_type_id"));
                types.add(type.id);
                if ("1".equals(car.get("is_gofar"))) {
                    gofarTypes.add(type.id);
                }
                if ("2".equals(type.variantId)) {
                    vans++;
                } else {
                    cars++;
                }
            }
            row.put("active_base", cars + vans > 0 ? 1 : 0);
            row.put("car_count", String.valueOf(cars));
            row.put("van_count", String.valueOf(vans));
            row.put("cars_count", String.valueOf(cars + vans));
            row.put("car_types", String.join(",", types));
            row.put("gofar_types", String.join(",", gofarTypes));
            row.put("base_color_flag", cars + vans > 0 ? "1" : "0");
            boolean favourite = c != null && favouriteOf(base).contains(c.id());
            row.put("is_favorite", favourite ? 1 : 0);
            all.add(row);
            if (favourite) {
                Map<String, Object> fav = new LinkedHashMap<>(row);
                fav.remove("active_base");
                fav.remove("base_color_flag");
                favourites.add(fav);
            }
        }
        if (from != null) {
            Comparator<Map<String, Object>> nearest = Comparator.comparingDouble(m -> (Double) m.get("km"));
            all.sort(nearest);
            favourites.sort(nearest);
        }
        all.forEach(m -> m.remove("km"));
        favourites.forEach(m -> m.remove("km"));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("all_bases", all);
        info.put("favourite_bases", favourites);
        return Reply.success("Bases").with("bases_info", info);
    }

    static Reply carTypes(Request r) {
        List<Map<String, Object>> types = new ArrayList<>();
        for (CarType t : CAR_TYPES) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("car_type_id", t.id);
            m.put("type_name", t.name);
            m.put("car_variant_ids", t.variantId);
            m.put("car_image", t.image);
            types.add(m);
        }
        List<Map<String, Object>> variants = new ArrayList<>();
        for (String[] v : VARIANTS) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("car_variant_id", v[0]);
            m.put("type_name", v[1]);
            variants.add(m);
        }
        return Reply.success("Car types").with("car_types_info", types).with("car_variant", variants);
    }

    /**
     * For each car type at the base (every base when none is sent), filtered by car_type_id and,
     * with gofar_mode "1", to cars with the long-distance rate: whether a car of it is free for
     * the whole time (is_available, car_id of that car). A type with none free gets the nearest
     * free times of the same length (slot_details) and the other types that are free then
     * (other_car_types).
     */
    static Reply carAvailability(Request r) {
        LocalDateTime[] times = new LocalDateTime[2];
        Reply refused = readTimes(r, times);
        if (refused != null) {
            return refused;
        }
        String baseId = r.param("base_id", "");
        if (!baseId.isEmpty() && find(r.store.goBases, "base_id", baseId) == null) {
            return Reply.failure("ERR001", "Unknown base");
        }
        String typeId = r.param("car_type_id", "0");
        boolean gofar = "1".equals(r.param("gofar_mode"));
        List<Map<String, Object>> tripInfo = new ArrayList<>();
        for (Map<String, Object> base : r.store.goBases) {
            if (!baseId.isEmpty() && !baseId.equals(base.get("base_id"))) {
                continue;
            }
            List<String> typesHere = typesAt(r.store, str(base, "base_id"), gofar);
            for (String t : typesHere) {
                if (!"0".equals(typeId) && !typeId.equals(t)) {
                    continue;
                }
                Map<String, Object> free = freeCar(r.store, str(base, "base_id"), t, gofar, times[0], times[1]);
                Map<String, Object> entry = new LinkedHashMap<>();
                Map<String, Object> baseDetails = new LinkedHashMap<>();
                baseDetails.put("address_line1", base.get("address_line1"));
                baseDetails.put("latitude", base.get("latitude"));
                baseDetails.put("is_available", free != null ? "1" : "0");
                baseDetails.put("longitude", base.get("longitude"));
                baseDetails.put("base_id", base.get("base_id"));
                baseDetails.put("base_name", base.get("base_name"));
                entry.put("base_details", baseDetails);
                entry.put("car_details", carDetails(type(t), free));
                List<Map<String, Object>> slots = new ArrayList<>();
                List<Map<String, Object>> others = new ArrayList<>();
                if (free == null) {
                    for (LocalDateTime start : freeStarts(r.store, str(base, "base_id"), t, gofar, times[0], times[1])) {
                        slots.add(suggestion(start, start.plus(Duration.between(times[0], times[1]))));
                    }
                    for (String other : typesHere) {
                        Map<String, Object> otherCar = other.equals(t) ? null : freeCar(r.store, str(base, "base_id"), other, gofar, times[0], times[1]);
                        if (otherCar != null) {
                            Map<String, Object> o = new LinkedHashMap<>();
                            o.put("car_details", carDetails(type(other), otherCar));
                            o.put("suggestion", suggestion(times[0], times[1]));
                            others.add(o);
                        }
                    }
                }
                entry.put("slot_details", slots);
                entry.put("other_car_types", others);
                tripInfo.add(entry);
            }
        }
        return Reply.success(tripInfo.isEmpty() ? "No car available at this base" : "Availability").with("trip_info", tripInfo);
    }

    /**
     * The price of one car for the times: the vehicle cost, the km rates (the long-distance rate
     * with gofar_mode "1"), the estimated distances to pick from, the customer's rewards points,
     * the transaction charge, and whether the customer picks a driver (driver_role "1", an
     * account holder) and has yearly insurance. Refused when the car is taken for the times.
     */
    static Reply checkTrip(Request r) {
        Store.Customer c = optionalCustomer(r);
        if (c == null && r.has("customer_id")) {
            return noCustomer();
        }
        LocalDateTime[] times = new LocalDateTime[2];
        Reply refused = readTimes(r, times);
        if (refused != null) {
            return refused;
        }
        Map<String, Object> car = find(r.store.cars, "car_id", r.param("car_id"));
        if (car == null || !car.get("base_id").equals(r.param("base_id")) || !car.get("car_type_id").equals(r.param("car_type_id"))) {
            return Reply.failure("ERR001", "This car is not at this base.");
        }
        boolean gofar = "1".equals(r.param("gofar_mode"));
        if (gofar && !"1".equals(car.get("is_gofar"))) {
            return Reply.failure("ERR001", "The long-distance rate does not apply to this car.");
        }
        if (!isCarFree(r.store, str(car, "car_id"), times[0], times[1], r.param("previous_booking_id"))) {
            return taken();
        }
        CarType type = type(str(car, "car_type_id"));
        Map<String, Object> base = find(r.store.goBases, "base_id", str(car, "base_id"));
        long hours = hours(times[0], times[1]);
        double cost = vehicleCost(type, times[0], times[1]);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("ResponseFlag", "1");
        info.put("car_id", car.get("car_id"));
        info.put("car_name", car.get("display_name"));
        info.put("registration_number", car.get("registration_number"));
        info.put("fuel_type", car.get("fuel_type"));
        info.put("base_city", base.get("base_city"));
        info.put("slot_id", "0");
        info.put("trip_cost", money(cost));
        info.put("trip_cost_msg", hours + (hours == 1 ? " hour" : " hours") + " at \u20ac" + money(type.hourly) + "/hour, at most \u20ac" + money(type.daily) + " a day");
        info.put("km_limit_for_standard_rate", gofar ? "0" : String.valueOf(type.kmLimit));
        info.put("rate_per_km_under", money(gofar ? GOFAR_RATE_PER_KM : type.rateUnder));
        info.put("rate_per_km_over", money(gofar ? GOFAR_RATE_PER_KM : type.rateOver));
        info.put("estimated_km_min", ESTIMATED_KM_MIN);
        info.put("estimated_km_max", ESTIMATED_KM_MAX);
        info.put("estimated_km_step", ESTIMATED_KM_STEP);
        info.put("reward_point_steps", String.valueOf(REWARD_POINT_STEPS));
        info.put("reward_slot_value", String.valueOf(REWARD_SLOT_VALUE));
        info.put("total_rewards_points", c == null ? 0 : intOf(c.get("total_rewards_points")));
        info.put("transaction_charge", money(TRANSACTION_CHARGE));
        info.put("transaction_charge_msg", "A transaction charge of \u20ac" + money(TRANSACTION_CHARGE) + " applies to card payments.");
        info.put("driver_role", c == null ? "0" : "1");
        info.put("yearly_insurance", "0");
        info.put("estimated_trip_cost", money(cost));
        info.put("vehicle_price", money(type.hourly));
        info.put("booking_price_type", gofar ? "gofar" : (cost < hours * type.hourly ? "daily" : "hourly"));
        Map<String, Object> details = new LinkedHashMap<>();
        Map<String, Object> baseDetails = new LinkedHashMap<>();
        baseDetails.put("base_name", base.get("base_name"));
        baseDetails.put("latitude", base.get("latitude"));
        baseDetails.put("is_favorite", c != null && favouriteOf(base).contains(c.id()) ? 1 : 0);
        baseDetails.put("is_available", 1);
        baseDetails.put("longitude", base.get("longitude"));
        baseDetails.put("address_line1", base.get("address_line1"));
        baseDetails.put("address_line2", base.get("address_line2"));
        baseDetails.put("base_id", base.get("base_id"));
        baseDetails.put("message", "");
        details.put("base_details", baseDetails);
        Map<String, Object> carDetails = new LinkedHashMap<>();
        carDetails.put("car_type_id", type.id);
        carDetails.put("type_name", type.name);
        carDetails.put("car_type_image", type.image);
        carDetails.put("is_gofar", car.get("is_gofar"));
        details.put("car_details", carDetails);
        info.put("Trips_details", Arrays.asList(details));
        return Reply.success("Trip details").with("trip_info", info);
    }

    /** The address of the nearest base to latitude/longitude: the places the service knows. */
    static Reply geoCode(Request r) {
        double[] at = position(r);
        if (at == null) {
            return Reply.failure("ERR001", "Missing parameter: latitude, longitude");
        }
        Map<String, Object> nearest = null;
        double best = Double.MAX_VALUE;
        for (Map<String, Object> base : r.store.goBases) {
            double km = km(at, base);
            if (km < best) {
                best = km;
                nearest = base;
            }
        }
        List<Map<String, Object>> results = new ArrayList<>();
        if (nearest != null) {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("formatted_address", nearest.get("address_line1") + ", " + nearest.get("address_line2") + ", " + nearest.get("base_city"));
            results.add(result);
        }
        return Reply.success("Address").with("results", results);
    }

    /** The customer's next booked trip when it starts within TRIP_ALERT_HOURS. */
    static Reply tripTimeToStart(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return noCustomer();
        }
        LocalDateTime now = LocalDateTime.now();
        Map<String, Object> next = null;
        for (Map<String, Object> b : r.store.bookings) {
            LocalDateTime start = parse(str(b, "start_booking_date"));
            if (c.id().equals(b.get("customer_id")) && "1".equals(b.get("booking_status")) && start != null
                    && start.isAfter(now) && !start.isAfter(now.plusHours(TRIP_ALERT_HOURS))
                    && (next == null || start.isBefore(parse(str(next, "start_booking_date"))))) {
                next = b;
            }
        }
        if (next == null) {
            return Reply.failure("ERR004", "No trip starts within the next " + TRIP_ALERT_HOURS + " hours.");
        }
        Map<String, Object> car = find(r.store.cars, "car_id", str(next, "car_id"));
        Map<String, Object> base = find(r.store.goBases, "base_id", str(next, "base_id"));
        long minutes = Duration.between(now, parse(str(next, "start_booking_date"))).toMinutes() + 1;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("car_number", car.get("registration_number"));
        info.put("car_name", car.get("car_name"));
        info.put("car_type_image", car.get("car_type_image"));
        info.put("alert_message", "Your trip starts in " + minutes + " min");
        info.put("message", "Your " + car.get("car_name") + " is waiting at " + base.get("base_name") + ", "
                + base.get("address_line1") + ", from " + str(next, "start_booking_date").substring(11, 16) + ".");
        info.put("black_alert", "0");
        return Reply.success("Trip starts soon").with("trip_info", info);
    }

    // ---------------------------------------------------------------------------------------
    // The booking flow
    // ---------------------------------------------------------------------------------------

    /**
     * Who may drive a booking of the customer: the account holder and the authorised drivers the
     * profile area keeps (its get_drivers), none with yearly insurance.
     */
    @SuppressWarnings("unchecked")
    static Reply bookingDrivers(Request r) throws Exception {
        Store.Customer c = r.customer();
        if (c == null) {
            return noCustomer();
        }
        List<String> ids = new ArrayList<>();
        ids.add(c.id());
        Handler getDrivers = r.backend.handler("get_drivers");
        if (getDrivers != null) {
            Map<String, String> params = new LinkedHashMap<>(r.params);
            params.put("page_no", "1");
            Reply all = getDrivers.handle(new Request("get_drivers", params, new LinkedHashMap<>(), r.store, r.backend));
            if (Reply.SUCCESS.equals(all.get("status"))) {
                for (Map<String, Object> d : (List<Map<String, Object>>) all.get("drivers_info")) {
                    if (!ids.contains(str(d, "driver_id"))) {
                        ids.add(str(d, "driver_id"));
                    }
                }
            }
        }
        List<Map<String, Object>> drivers = new ArrayList<>();
        for (String id : ids) {
            Store.Customer driver = r.store.customerById(id);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("driver_id", driver.id());
            d.put("first_name", driver.get("first_name"));
            d.put("last_name", driver.get("last_name"));
            d.put("p_code", driver.get("p_code"));
            d.put("phone", driver.get("phone"));
            d.put("profile_pic", driver.get("profile_pic"));
            d.put("email", driver.email());
            d.put("driving_licence", driver.get("driving_licence"));
            d.put("yearly_insurance", "0");
            drivers.add(d);
        }
        return Reply.success("Drivers").with("drivers_info", drivers);
    }

    /** The trip insurance for the times: per started hour, at most the day price a started day. */
    static Reply tripInsurance(Request r) {
        if (r.customer() == null) {
            return noCustomer();
        }
        LocalDateTime[] times = new LocalDateTime[2];
        Reply refused = readTimes(r, times);
        if (refused != null) {
            return refused;
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("insurance_amount", money(insurance(times[0], times[1])));
        info.put("insurance_reduce_excess_txt", "Reduce your excess from \u20ac1,500 to \u20ac150 for this trip.");
        info.put("support_email", "support@example.com");
        info.put("insurance_per_hour", money(INSURANCE_PER_HOUR));
        return Reply.success("Trip insurance").with("insurance_info", info);
    }

    /** A promo code for this booking: known, not used before by the customer. */
    static Reply applyPromoConfirm(Request r) {
        if (r.customer() == null) {
            return noCustomer();
        }
        String[] promo = promoByCode(r.param("promo_code", ""));
        if (promo == null) {
            return Reply.failure("ERR001", "This promo code is not valid.");
        }
        if (promoUsed(r.store, r.param("customer_id"), promo[1])) {
            return Reply.failure("ERR001", "You have already used this promo code.");
        }
        if (find(r.store.cars, "car_id", r.param("car_id")) == null) {
            return Reply.failure("ERR001", "Unknown car");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("promo_code_id", promo[1]);
        info.put("discount_type", promo[2]);
        info.put("discount", promo[3]);
        info.put("km_discount", promo[4]);
        info.put("hourly_discount", promo[3]);
        return Reply.success("Promo code " + promo[0] + " applied").with("promocode_info", info);
    }

    /**
     * confirm_trip and pre_payment. Both check the customer (a refused licence: ResponseFlag
     * "4"), the times, the car (taken for the times: ResponseFlag "2"), the promo code and the
     * rewards points. confirm_trip books at once when the customer's credit covers the amount
     * (or nothing is due), else answers ResponseFlag "3" with the amount the card will be charged;
     * pre_payment charges the card (refused unless payments are set paid) and books.
     */
    static Reply book(Request r, boolean payByCard) {
        Store.Customer c = r.customer();
        if (c == null) {
            return noCustomer();
        }
        LocalDateTime[] times = new LocalDateTime[2];
        Reply refused = readTimes(r, times);
        if (refused != null) {
            return refused;
        }
        Map<String, Object> car = find(r.store.cars, "car_id", r.param("car_id"));
        if (car == null || !car.get("base_id").equals(r.param("base_id")) || !car.get("car_type_id").equals(r.param("car_type_id"))) {
            return Reply.failure("ERR001", "This car is not at this base.");
        }
        if (!"1".equals(c.get("licence_status"))) {
            return flag("4", "Your driving licence has not been approved yet. Please contact us before booking.");
        }
        if (!isCarFree(r.store, str(car, "car_id"), times[0], times[1], r.param("previous_booking_id"))) {
            return flag("2", "This car has just been booked for these times. Please choose another car or other times.");
        }
        CarType type = type(str(car, "car_type_id"));
        double vehicle = vehicleCost(type, times[0], times[1]);
        int points = intOf(r.param("selected_rewards_points", "0"));
        if (points < 0 || points > intOf(c.get("total_rewards_points"))) {
            return Reply.failure("ERR001", "You do not have enough rewards points.");
        }
        double rewards = Math.min(vehicle, (points / REWARD_POINT_STEPS) * (double) REWARD_SLOT_VALUE);
        String promoId = r.param("promo_code_id", "");
        double promo = 0;
        boolean fullPromo = false;
        if (!promoId.isEmpty()) {
            String[] code = promoById(promoId);
            if (code == null || promoUsed(r.store, c.id(), promoId)) {
                return Reply.failure("ERR001", "This promo code is not valid.");
            }
            double rate = Double.parseDouble(code[3]);
            promo = Math.min(vehicle - rewards, "1".equals(code[2]) ? (vehicle - rewards) * rate / 100 : rate);
            // a code that takes all of both costs also takes the transaction charge
            fullPromo = "1".equals(code[2]) && "100".equals(code[3]) && "100".equals(code[4]);
        }
        boolean insured = "1".equals(r.param("add_insurance_flag"));
        double insurance = insured ? insurance(times[0], times[1]) : 0;
        double due = round(vehicle - rewards - promo + insurance);
        double charge = due > 0 && !fullPromo ? TRANSACTION_CHARGE : 0;
        double credits = Double.parseDouble(c.get("credits") == null ? "0" : c.get("credits"));
        boolean byCredit = due <= credits;
        if (!payByCard && !byCredit) {
            return flag("3", "\u20ac" + money(due + charge) + " will be charged to your default card now to confirm this booking"
                    + " (\u20ac" + money(charge) + " transaction charge included).");
        }
        double paid = payByCard ? round(due + charge) : due;
        if (payByCard && paid > 0 && !r.store.paymentsPaid()) {
            return Reply.failure("ERR009", "Your card payment was declined. Please check your card or add another one.");
        }
        if (!payByCard) {
            c.set("credits", money(credits - due));
        }
        c.set("total_rewards_points", String.valueOf(intOf(c.get("total_rewards_points")) - points));
        boolean firstTrip = true;
        for (Map<String, Object> b : r.store.bookings) {
            firstTrip &= !c.id().equals(b.get("customer_id"));
        }
        String tripType = "2".equals(c.get("profile_type")) ? "2" : "1";
        Map<String, Object> booking = new LinkedHashMap<>();
        booking.put("booking_id", nextBookingId(r.store));
        booking.put("customer_id", c.id());
        booking.put("driver_id", r.param("driver_id", c.id()));
        booking.put("car_id", car.get("car_id"));
        booking.put("car_type_id", car.get("car_type_id"));
        booking.put("base_id", car.get("base_id"));
        booking.put("start_booking_date", TIME.format(times[0]));
        booking.put("end_booking_date", TIME.format(times[1]));
        booking.put("booking_status", "1");
        booking.put("trip_type", tripType);
        booking.put("is_gofar", "1".equals(r.param("gofar_mode")) ? "1" : "0");
        booking.put("estimated_km", r.param("selected_estimated_km", "0"));
        booking.put("add_insurance", insured ? "1" : "0");
        booking.put("insurance_amount", money(insurance));
        booking.put("promo_code_id", promoId);
        booking.put("promo_discount", money(promo));
        booking.put("rewards_points", String.valueOf(points));
        booking.put("rewards_discount", money(rewards));
        booking.put("booking_cost", money(vehicle));
        booking.put("total_payable_amount", money(paid));
        booking.put("net_amount", money(paid / (1 + VAT_RATE)));
        booking.put("vat_amount", money(paid - paid / (1 + VAT_RATE)));
        booking.put("payment_type", payByCard ? "1" : "2");
        booking.put("created_date", TIME.format(LocalDateTime.now()));
        r.store.bookings.add(booking);

        Map<String, Object> info = new LinkedHashMap<>();
        info.put("ResponseFlag", "1");
        info.put("booking_id", booking.get("booking_id"));
        info.put("vat_amount", booking.get("vat_amount"));
        info.put("net_amount", booking.get("net_amount"));
        info.put("car_name", car.get("display_name"));
        info.put("car_type_name", type.name);
        info.put("car_type_image", type.image);
        info.put("message", "Your booking n\u00ba " + booking.get("booking_id") + " is made.");
        Store.Customer driver = r.store.customerById(str(booking, "driver_id"));
        info.put("send_emails", driver == null || driver == c ? c.email() : c.email() + "," + driver.email());
        info.put("booking_type", tripType);
        info.put("booking_by_sms_price", "0.20");
        info.put("payment_type", booking.get("payment_type"));
        info.put("first_trip", firstTrip ? "1" : "0");
        info.put("is_gofar_booking", booking.get("is_gofar"));
        return Reply.success("Booking made").with("booking_info", info);
    }

    /**
     * Whether the booking is set up on its car: a booked (or started, or ended) booking is ready,
     * ResponseFlag "1"; a cancelled one failed, "2".
     */
    static Reply inversStatus(Request r) {
        Map<String, Object> b = find(r.store.bookings, "booking_id", r.param("booking_id"));
        if (b == null) {
            return Reply.failure("ERR001", "Unknown booking");
        }
        boolean cancelled = "3".equals(b.get("booking_status"));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("ResponseFlag", cancelled ? "2" : "1");
        info.put("invers_counter", 3);
        info.put("message", cancelled ? "This booking was cancelled." : "Your booking is confirmed.");
        return Reply.success("Booking status").with("user_info", info);
    }

    // ---------------------------------------------------------------------------------------
    // Rules other areas may use
    // ---------------------------------------------------------------------------------------

    /**
     * True when no booking in "1" (booked) or "2" (started) has the car for any part of
     * [from, to); the booking exceptBookingId (one being changed) does not count.
     */
    static boolean isCarFree(Store s, String carId, LocalDateTime from, LocalDateTime to, String exceptBookingId) {
        for (Map<String, Object> b : s.bookings) {
            if (!carId.equals(b.get("car_id")) || b.get("booking_id").equals(exceptBookingId)) {
                continue;
            }
            String status = str(b, "booking_status");
            if (!"1".equals(status) && !"2".equals(status)) {
                continue;
            }
            LocalDateTime start = parse(str(b, "start_booking_date"));
            LocalDateTime end = parse(str(b, "end_booking_date"));
            if (start.isBefore(to) && end.isAfter(from)) {
                return false;
            }
        }
        return true;
    }

    /** A booking time in any of the forms the app sends, or null. */
    static LocalDateTime parse(String text) {
        if (text == null) {
            return null;
        }
        for (DateTimeFormatter f : READ) {
            try {
                return LocalDateTime.parse(text.trim(), f);
            } catch (DateTimeParseException e) {
                // next form
            }
        }
        return null;
    }

    /** Started hours of the time, at least one. */
    static long hours(LocalDateTime from, LocalDateTime to) {
        long minutes = Duration.between(from, to).toMinutes();
        return Math.max(1, (minutes + 59) / 60);
    }

    /** Each started day: its started hours at the hourly rate, at most the day rate. */
    static double vehicleCost(CarType type, LocalDateTime from, LocalDateTime to) {
        long hours = hours(from, to);
        double cost = 0;
        for (long h = hours; h > 0; h -= 24) {
            cost += Math.min(Math.min(h, 24) * type.hourly, type.daily);
        }
        return round(cost);
    }

    static double insurance(LocalDateTime from, LocalDateTime to) {
        long hours = hours(from, to);
        double cost = 0;
        for (long h = hours; h > 0; h -= 24) {
            cost += Math.min(Math.min(h, 24) * INSURANCE_PER_HOUR, INSURANCE_PER_DAY);
        }
        return round(cost);
    }

    // ---------------------------------------------------------------------------------------
    // Helpers
    // ---------------------------------------------------------------------------------------

    /**
     * Reads departure_time and arrival_time into times; a refusal when one is missing, the
     * departure has passed or the arrival is not after the departure.
     */
    private static Reply readTimes(Request r, LocalDateTime[] times) {
        if (!r.has("departure_time") || !r.has("arrival_time")) {
            return Reply.failure("ERR001", "Please select your departure and arrival times.");
        }
        times[0] = parse(r.param("departure_time"));
        times[1] = parse(r.param("arrival_time"));
        if (times[0] == null || times[1] == null) {
            return Reply.failure("ERR001", "The departure or arrival time could not be read.");
        }
        if (times[0].isBefore(LocalDateTime.now().minusMinutes(5))) {
            return Reply.failure("ERR007", "Time selections must be in the future.");
        }
        if (!times[1].isAfter(times[0])) {
            return Reply.failure("ERR007", "The arrival must be after the departure.");
        }
        return null;
    }

    private static Reply flag(String responseFlag, String message) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("ResponseFlag", responseFlag);
        info.put("message", message);
        return Reply.success(message).with("booking_info", info);
    }

    private static Reply taken() {
        return Reply.failure("ERR008", "This car is no longer available for these times. Please choose another one.");
    }

    private static Reply noCustomer() {
        return Reply.failure("ERR003", "Your account could not be found. Please log in again.");
    }

    /** The customer of customer_id, or null when none is sent (or it is unknown). */
    private static Store.Customer optionalCustomer(Request r) {
        return r.has("customer_id") ? r.customer() : null;
    }

    private static Map<String, Object> baseRow(Map<String, Object> base, double[] from) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String key : Arrays.asList("base_id", "base_name", "base_city", "latitude", "longitude", "address_line1", "address_line2", "base_type")) {
            row.put(key, base.get(key));
        }
        double km = from == null ? 0 : km(from, base);
        row.put("km", km);
        row.put("distance", from == null ? "" : String.format(Locale.ENGLISH, "%.1f km", km));
        return row;
    }

    private static Map<String, Object> carDetails(CarType type, Map<String, Object> car) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type_name", type.name);
        m.put("car_type_image", type.image);
        m.put("car_type_id", type.id);
        m.put("car_id", car == null ? "" : car.get("car_id"));
        return m;
    }

    private static Map<String, Object> suggestion(LocalDateTime from, LocalDateTime to) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("suggest_start", TIME.format(from));
        m.put("suggest_stop", TIME.format(to));
        return m;
    }

    private static List<Map<String, Object>> carsAt(Store s, String baseId) {
        List<Map<String, Object>> cars = new ArrayList<>();
        for (Map<String, Object> car : s.cars) {
            if (baseId.equals(car.get("base_id"))) {
                cars.add(car);
            }
        }
        return cars;
    }

    /** The car types at the base, in the order of CAR_TYPES. */
    private static List<String> typesAt(Store s, String baseId, boolean gofarOnly) {
        List<String> types = new ArrayList<>();
        for (CarType t : CAR_TYPES) {
            for (Map<String, Object> car : carsAt(s, baseId)) {
                if (t.id.equals(car.get("car_type_id")) && (!gofarOnly || "1".equals(car.get("is_gofar"))) && !types.contains(t.id)) {
                    types.add(t.id);
                }
            }
        }
        return types;
    }

    private static Map<String, Object> freeCar(Store s, String baseId, String typeId, boolean gofarOnly, LocalDateTime from, LocalDateTime to) {
        for (Map<String, Object> car : carsAt(s, baseId)) {
            if (typeId.equals(car.get("car_type_id")) && (!gofarOnly || "1".equals(car.get("is_gofar")))
                    && isCarFree(s, str(car, "car_id"), from, to, null)) {
                return car;
            }
        }
        return null;
    }

    /**
     * Up to three starts, in whole hours before or after the asked start (nearest first, not
     * in the past), at which a car of the type is free for the same length.
     */
    private static List<LocalDateTime> freeStarts(Store s, String baseId, String typeId, boolean gofarOnly, LocalDateTime from, LocalDateTime to) {
        List<LocalDateTime> starts = new ArrayList<>();
        Duration length = Duration.between(from, to);
        LocalDateTime now = LocalDateTime.now();
        for (int h = 1; h <= 72 && starts.size() < 3; h++) {
            for (LocalDateTime start : Arrays.asList(from.minusHours(h), from.plusHours(h))) {
                if (starts.size() < 3 && start.isAfter(now) && freeCar(s, baseId, typeId, gofarOnly, start, start.plus(length)) != null) {
                    starts.add(start);
                }
            }
        }
        return starts;
    }

    private static String nextBookingId(Store s) {
        int max = 1000;
        for (Map<String, Object> b : s.bookings) {
            max = Math.max(max, intOf(str(b, "booking_id")));
        }
        return String.valueOf(max + 1);
    }

    private static String[] promoByCode(String code) {
        for (String[] p : PROMO_CODES) {
            if (p[0].equalsIgnoreCase(code.trim())) {
                return p;
            }
        }
        return null;
    }

    private static String[] promoById(String id) {
        for (String[] p : PROMO_CODES) {
            if (p[1].equals(id)) {
                return p;
            }
        }
        return null;
    }

    private static boolean promoUsed(Store s, String customerId, String promoId) {
        for (Map<String, Object> b : s.bookings) {
            if (customerId.equals(b.get("customer_id")) && promoId.equals(b.get("promo_code_id")) && !"3".equals(b.get("booking_status"))) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static List<String> favouriteOf(Map<String, Object> base) {
        return (List<String>) base.computeIfAbsent("favourite_of", k -> new ArrayList<String>());
    }

    static CarType type(String id) {
        for (CarType t : CAR_TYPES) {
            if (t.id.equals(id)) {
                return t;
            }
        }
        throw new IllegalArgumentException("unknown car type " + id);
    }

    static Map<String, Object> find(List<Map<String, Object>> records, String key, String value) {
        for (Map<String, Object> m : records) {
            if (value != null && value.equals(m.get(key))) {
                return m;
            }
        }
        return null;
    }

    /** latitude/longitude when both are sent and not 0,0 (no fix). */
    static double[] position(Request r) {
        try {
            double lat = Double.parseDouble(r.param("latitude", "0"));
            double lng = Double.parseDouble(r.param("longitude", "0"));
            return lat == 0 && lng == 0 ? null : new double[]{lat, lng};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in km. */
    static double km(double[] from, Map<String, Object> base) {
        double lat1 = Math.toRadians(from[0]), lat2 = Math.toRadians(Double.parseDouble(str(base, "latitude")));
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(Double.parseDouble(str(base, "longitude")) - from[1]);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? null : String.valueOf(v);
    }

    private static int intOf(String text) {
        try {
            return text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    static String money(double amount) {
        return String.format(Locale.ENGLISH, "%.2f", amount);
    }
}
