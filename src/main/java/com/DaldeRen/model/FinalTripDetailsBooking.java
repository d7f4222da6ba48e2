/*
 * Holds the reply of a booking time change: status, message and a trip_info with a flag, a
 * message, an edit status, a counter and a list of booking entries. Each entry carries the ten
 * start and end date values and the cost lines, the same fields for which CustomerTrip's booking
 * has setters.
 */
package com.DaldeRen.model;

import java.util.ArrayList;

/**
 * Reply of confirming a changed booking time; booking_info holds the booking with its new times and
 * costs.
 */
public class FinalTripDetailsBooking {

    public response response;

    public class response {

        public String status;
        public String msg;
        public trip_info trip_info;

        public String getMsg() {
            return msg;
        }

        public trip_info getTrip_info() {
            return trip_info;
        }

        public class trip_info {

            /**
             * invers_counter is an int and reads 0 when unset; the trip_info values are public, so
             * they can be read or written directly as well as through the getters.
             */
            public int invers_counter;
            public String message;
            /**
             * ResponseFlag is a String here, unlike the int flags of other replies, so callers
             * compare it as text; it is null when unset.
             */
            public String ResponseFlag;
            public String trip_edit_status;
            public ArrayList<booking_info> booking_info;

            public String getResponseFlag() {
                return ResponseFlag;
            }

            /**
             * booking_info is a list that may be empty or null; callers must check it before
             * reading an entry.
             */
            public ArrayList<booking_info> getBooking_info() {
                return booking_info;
            }

            public class booking_info {

                private String end_booking_date;
                private String end_date;
                private String end_day;
                private String end_month;
                private String end_time;
                private String start_booking_date;
                private String start_date;
                private String start_day;
                private String start_month;
                private String start_time;
                /**
                 * Uses CustomerTrip's inner cost-line type, so these lines can go straight into a
                 * CustomerTrip booking through setList_of_cost.
                 */
                private ArrayList<CustomerTrip.response.trips_info.booking_details.ListOfCost> list_of_cost;

                public String getEnd_booking_date() {
                    return end_booking_date;
                }

                public String getEnd_date() {
                    return end_date;
                }

                public String getEnd_day() {
                    return end_day;
                }

                public String getEnd_month() {
                    return end_month;
                }

                public String getEnd_time() {
                    return end_time;
                }

                public String getStart_booking_date() {
                    return start_booking_date;
                }

                public String getStart_date() {
                    return start_date;
                }

                public String getStart_day() {
                    return start_day;
                }

                public String getStart_month() {
                    return start_month;
                }

                public String getStart_time() {
                    return start_time;
                }

                public ArrayList<CustomerTrip.response.trips_info.booking_details.ListOfCost> getList_of_cost() {
                    return list_of_cost;
                }
            }
        }
    }
}
