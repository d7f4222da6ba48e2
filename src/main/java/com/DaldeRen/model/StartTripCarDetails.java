/*
 * Holds the car details sent when a trip starts. Every value is text, including
 * is_keyless_vehicle, so flags are compared as strings.
 */
package com.DaldeRen.model;

public class StartTripCarDetails {


    public Response response;

    public class Response {
        public String status;
        public String msg;
        public CarInfo car_info;

        public class CarInfo {
            public String vehicle_type;
            public String message;
            public String is_keyless_vehicle;
            public String car_type_description;

        }

    }
}
