/*
 * Response model for the trip in progress. booking_start_info gathers flags for first trip, unlock
 * state, keyless access and chat, along with car details, time left, the base with its geofence,
 * pricing, device and session values, and a list of bookings. Integer flags read 0 when unset,
 * while string fields read null, so callers must handle the two kinds differently.
 */
package com.DaldeRen.model;

import java.util.List;

public class CurrentTrip {

    public response response;

    public class response {
        public String status;
        public String msg;

        public booking_start_info booking_start_info;

        public class booking_start_info {
            public int ResponseFlag;
            public int is_first_trip;
            public String display_carvaloo_feedback_form;
            public String carvaloo_feedback_url;
            public String carvaloo_feedback_form_title;
            public String carvaloo_feedback_form_description;
            public String car_unlock_status;
            public String keyless_car;
            public String liberkee_keyless_car;
            public String liberkee_vehicleAccessGrantId;
            /**
             * This is the only field here with a getter and setter. The other fields are public
             * and have no accessors.
             */
            public int enable_zendesk_chat;
            public int interval_show_dialog;

            public CarDetail car_details;

            public int getEnable_zendesk_chat() {
                return enable_zendesk_chat;
            }

            public void setEnable_zendesk_chat(int enable_zendesk_chat) {
                this.enable_zendesk_chat = enable_zendesk_chat;
            }

            /**
             * These car details use an int fuel_type, while the other models in this package that
             * carry fuel_type hold it as a String.
             */
            public class CarDetail {
                public String daily_fuel_limit;
                public String minimum_fuel_info;
                public String car_type;
                public String fuelpin;
                public String car_desc;
                public String car_notes;
                public String fuel_fillup_info;
                public String registration_number;
                public int fuel_type;
                public String charge_point_url;
                public int fleetwallet_enabled;

            }

            public time_left time_left;

            /**
             * Splits the time into hours, minutes and seconds as strings. CheckCarPlaceResponse's
             * time_left has no seconds field.
             */
            public class time_left {
                public String hours;
                public String minutes;
                public String seconds;
            }

            public int is_bluetooth_car;
            public String message;
            public String trip_cost;
            public String trip_cost_message;
            public String trip_end_status;
            public String door_status;
            public String is_insurance;
            public String payment_type;
            public String base_id;

            public String base_name;

            public String car_id;
            public String booking_date;
            public String booking_price_type;
            public String net_amount;
            public String promocode_text;
            public String discount_amount;
            public String vat_amount;
            public String vehicle_price;
            public String device_token;
            public String device_qnr;
            public String session_key;
            public String car_type;
            /**
             * show_pin is an int flag and pin is a string. This class does not tie one to the
             * other.
             */
            public int show_pin;
            public String pin;

            public String vehicle_device_type;

            public base_details base_details;

            public class base_details {
                public String return_information;

                public String latitude;
                public String longitude;
                public String allowed_parking_diameter;
                public String base_city;
                /**
                 * Polygon points arrive as a String array with no default, so it stays null until
                 * assigned.
                 */
                public String[] geofence_polygon;
                public String geofence_type;
            }

            /**
             * A list of BookingInfo rows. Every value in a row is a string, including dates,
             * times, used km and driver contact fields.
             */
            public List<BookingInfo> booking_info;

            public class BookingInfo {
                public String car_type,car_id,car_image,trip_length,registration_number,base_name,end_date,start_date,start_time,end_time,
                        booking_id,start_booking_date,end_booking_date,total_used_km,vehicle_type,base_city,model,driver_email,driver_first_name,driver_last_name,
                        driver_phone,driver_account_type;
            }

            public String start_date;
            public String end_date;
            public String start_time;
            public String end_time;
            public String booking_type;
            public String customer_support;

            /**
             * This is the only field here with an initialiser, so it reads "" rather than null.
             * is_first_trip above is a separate int.
             */
            public String first_trip = "";
        }
    }

}
