/*
 * Models a reply whose trip_info carries the car's number, name and image plus alert and message
 * texts, all strings that may be null.
 */
package com.DaldeRen.model;

public class GetTripTimeToStart {

    public response response;
    public class response{
        public String code;
        public String msg;
        public String status;

        public trip_info trip_info;
        public class trip_info{

            public String car_number;
            public String car_name;
            public String car_type_image;
            public String alert_message;
            public String message;
            public String black_alert;
        }
    }


}
