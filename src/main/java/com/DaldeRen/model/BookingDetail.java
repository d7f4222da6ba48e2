/*
 * Mutable holder for one booking as it is being built: the chosen base, car, slot, driver, times
 * and pricing figures. Everything is read and written through public fields, and the class has no
 * methods.
 */
package com.DaldeRen.model;

public class BookingDetail {
    public String car_type_name;
    public String selected_authorized_driver_id;
    public String selected_authorized_driver_name;
    public String selected_authorized_driver_phone;
    public String selected_authorized_driver_email;
    public String selected_authorized_driver_img;
    public String base_name;
    public String address_line1;
    public String address_line2;
    public String car_types;
    public String gofar_types, gofar_mode;
    public String base_id;
    public String customer_id;
    public String car_type_id;
    public String car_id;
    public String car_name;
    public String departure_time;
    public String arrival_time;
    public String formated_departure_time;
    public String formated_arrival_time;
    public String slot_id;
    public String booking_cost;
    public String car_type_img;
    public String selected_base_lat, selected_base_long;
    public String km_limit_for_standard_rate;
    /**
     * Some string fields start as "0" or as an empty string rather than null. Reading them before
     * assignment therefore gives number-like or empty text instead of null.
     */
    public String estimated_trip_cost = "0";
    public int trip_type;
    public String previous_booking_id = "0";
    public String registration_number = "";
    public String fuel_type = "";
    public String base_city = "";
    public int is_favorite = 0;
    /**
     * Per-km rates are floats, while vehicle and estimated costs are doubles. All start at 0.
     */
    public float ratePerKmOver = 0, ratePerKmUnder = 0;
    public int kmLimitForStandardRate = 0;
    public double vehicleCost = 0, estimatedKmCost = 0, estimatedTotal = 0;
    public int discountValue = 0;
    public String base_type;
    public String selected_rewards_points="";
    public String booking_id;

    public String selected_estimated_km = "";
    public String transaction_charge_msg;
    public String transaction_charge = "0.0";
    public String vehicle_price = "0";

    public String booking_price_type="";
}
