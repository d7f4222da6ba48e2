/*
 * Response envelope for checking where a car is parked. car_info returns placement and trip end
 * state as int flags, along with device and session values, geofence alert text, trip cost, time
 * left and feedback form details.
 */
package com.DaldeRen.model;

public class CheckCarPlaceResponse {

    public response response;

    public class response{
        public car_info car_info;
        public String msg;
        public String status;
        public String code;

        public class car_info{
            public String message;
            public int is_bluetooth_car;
            public int car_at_right_place;
            public String device_token;
            public String session_key;
            public String device_qnr;
            public int invers_counter;
            public int trip_end_status;
            public String geofence_alert_title;
            public String geofence_alert_desc;
            /**
             * This is an int here, while several other responses in this package hold ResponseFlag
             * as a String.
             */
            public int ResponseFlag;
            public String trip_cost;
            public String trip_cost_message;
            public time_left time_left;

            public String carvaloo_feedback_url;
            public String display_carvaloo_feedback_form;

            public class time_left{
                public String hours;
                public String minutes;
            }
        }
    }
}
