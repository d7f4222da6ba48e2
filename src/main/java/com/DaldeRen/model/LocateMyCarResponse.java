/*
 * Holds a car-location reply: response wraps code, msg, status and a car_info bean with car,
 * driver, address, coordinate, device and duration data. Every field is public with no accessors,
 * and the nested classes are inner, so each instance needs an enclosing one.
 */
package com.DaldeRen.model;

public class LocateMyCarResponse {
    public response response;

    public class response{
        public car_info car_info;
        public String msg;
        public String status;
        public String code;
        public class car_info{
            public String car_name;
            public String car_number;
            public String pin;
            public String car_type_name;
            public String car_type_image;
            public String driver_first_name;
            public String driver_last_name;
            public String driver_phone;
            public String driver_email;
            public String distance;
            public String address_line1;
            public String car_unlock_status;
            /**
             * Base and customer coordinates are strings, so callers parse them before doing any
             * arithmetic; distance is also text.
             */
            public String base_latitude;
            public String base_longitude;
            public String customer_latitude;
            public String customer_longitude;
            public duration duration;
            public int is_bluetooth_car;
            public String device_qnr;
            public String device_token;
            public String session_key;
            public String message;
            /**
             * Both ints are declared in one statement and read 0 when never set.
             */
            public int ResponseFlag,enable_zendesk_chat;
            public String base_name;
            public String vehicle_device_type;
            public String liberkee_vehicleAccessGrantId;
            /**
             * Hours and minutes are separate strings, so a caller wanting a total must parse both
             * and combine them: "1" and "30" give 90 minutes.
             */
            public class duration{
                public String hours;
                public String minutes;
            }
        }
    }
}
