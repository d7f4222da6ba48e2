/*
 * Response envelope for a car availability check. It holds a list of trip_info entries. Each entry
 * pairs a base and a car with the slots on offer and with alternative car types, and each
 * alternative has its own suggested start and stop.
 */
package com.DaldeRen.model;

import java.util.ArrayList;

public class Car_availability {

    public response response;

    public class response {
        public String status;
        public String code;
        public String msg;

        public ArrayList<trip_info> trip_info;

        public class trip_info {
            public base_details base_details;
            public car_details car_details;
            /**
             * Both lists have no default and stay null until assigned, so check them for null
             * before iterating.
             */
            public ArrayList<slot_details> slot_details;
            public ArrayList<other_car_types> other_car_types;

            public class other_car_types {
                public car_details car_details;
                public suggestion suggestion;
            }

            public class suggestion {
                public String suggest_start;
                public String suggest_stop;
            }

            public class slot_details {
                public String suggest_start;
                public String suggest_stop;
            }

            public class car_details {
                public String type_name;
                public String car_type_image;
                public String car_type_id;
                public String car_id;
            }

            public class base_details {
                public String address_line1;
                public String latitude;
                /**
                 * Availability and coordinates are strings here, so callers must parse them before
                 * use.
                 */
                public String is_available;
                public String longitude;
                public String base_id;
                public String base_name;
            }
        }
    }
}
