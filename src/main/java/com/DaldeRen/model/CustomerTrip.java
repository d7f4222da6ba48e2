/*
 * Holds one page of the customer's upcoming trips: string totals, month sections, and under each
 * the bookings with driver, car, base, date, time, distance, payment and tracking values. Unlike
 * the past-trip list, each booking has setters for its ten start and end date fields and for its
 * cost lines, so a booking already in the list can be updated in place; its other values are
 * read-only. Every nested class is inner, so each object keeps a reference to the one that
 * encloses it.
 */
package com.DaldeRen.model;

import java.util.ArrayList;

/**
 * Upcoming trips of the customer, one page at a time: trips_info holds a section per month,
 * booking_details the bookings of that month. Also kept as JSON in the preference "upcoming_trip".
 */
public class CustomerTrip {

    /**
     * The field shares its name with the nested class; in expressions response means the field, so
     * the type is written CustomerTrip.response, as CustomerPastTrip does when naming ListOfCost.
     */
    public response response;

    public class response {

        public String status;
        /**
         * limit and total_count are strings, null unless set; a caller paging through trips must
         * parse them before comparing counts.
         */
        public String limit;
        public String total_count;
        public ArrayList<trips_info> trips_info;

        public String getTotal_count() {
            return total_count;
        }

        /**
         * Returns the live list, not a copy, and may be null; setTrips_info swaps in a whole new
         * list.
         */
        public ArrayList<trips_info> getTrips_info() {
            return trips_info;
        }

        public void setTrips_info(ArrayList<trips_info> trips_info) {
            this.trips_info = trips_info;
        }

        public class trips_info {

            private String month;
            private ArrayList<booking_details> booking_details;

            public String getMonth() {
                return month;
            }

            /**
             * Returns the live booking list of this month section; setBooking_details replaces it
             * outright.
             */
            public ArrayList<booking_details> getBooking_details() {
                return booking_details;
            }

            public void setBooking_details(ArrayList<booking_details> booking_details) {
                this.booking_details = booking_details;
            }

            /**
             * As an inner class, a booking can only be created through an enclosing month section;
             * plain code writes section.new booking_details().
             */
            public class booking_details {

                private String base_city;
                private String base_name;
                private String booking_id;
                private String booking_status;
                private String car_id;
                private String car_type;
                private String driver_email;
                private String driver_first_name;
                private String driver_image;
                private String driver_last_name;
                private String driver_phone;
                /**
                 * enable_zendesk_chat, is_eu_trip and is_gofar are ints, so an unset flag reads 0;
                 * every other flag here, such as track_my_trip or zoom_flag, is a string and reads
                 * null.
                 */
                private int enable_zendesk_chat;
                /**
                 * Two kinds of date sit side by side: end_booking_date and start_booking_date next
                 * to the date, day, month and time fields; the setters below cover all five of
                 * each end, matching the fields FinalTripDetailsBooking.booking_info returns, so
                 * values from that reply can be copied across one by one.
                 */
                private String end_booking_date;
                private String end_date;
                private String end_day;
                private String end_month;
                private String end_time;
                private String estimated_km;
                private int is_eu_trip;
                private int is_gofar;
                private String latitude;
                private String longitude;
                private String model;
                private String registration_number;
                private String rewards_earned_points;
                private String start_booking_date;
                private String start_date;
                private String start_day;
                private String start_month;
                private String start_time;
                private String total_payable_amount;
                private String track_my_trip;
                private String trip_type;
                private String zoom_flag;
                private ArrayList<ListOfCost> list_of_cost;

                public String getBase_city() {
                    return base_city;
                }

                public String getBase_name() {
                    return base_name;
                }

                public String getBooking_id() {
                    return booking_id;
                }

                public String getBooking_status() {
                    return booking_status;
                }

                public String getCar_id() {
                    return car_id;
                }

                public String getCar_type() {
                    return car_type;
                }

                public String getDriver_email() {
                    return driver_email;
                }

                public String getDriver_first_name() {
                    return driver_first_name;
                }

                public String getDriver_image() {
                    return driver_image;
                }

                public String getDriver_last_name() {
                    return driver_last_name;
                }

                public String getDriver_phone() {
                    return driver_phone;
                }

                public int getEnable_zendesk_chat() {
                    return enable_zendesk_chat;
                }

                public String getEnd_booking_date() {
                    return end_booking_date;
                }

                /**
                 * Changing one date field leaves the rest as they were; a caller updating a
                 * booking's time must set each related field, or the booking holds a mix of old
                 * and new values.
                 */
                public void setEnd_booking_date(String end_booking_date) {
                    this.end_booking_date = end_booking_date;
                }

                public String getEnd_date() {
                    return end_date;
                }

                public void setEnd_date(String end_date) {
                    this.end_date = end_date;
                }

                public String getEnd_day() {
                    return end_day;
                }

                public void setEnd_day(String end_day) {
                    this.end_day = end_day;
                }

                public String getEnd_month() {
                    return end_month;
                }

                public void setEnd_month(String end_month) {
                    this.end_month = end_month;
                }

                public String getEnd_time() {
                    return end_time;
                }

                public void setEnd_time(String end_time) {
                    this.end_time = end_time;
                }

                public String getEstimated_km() {
                    return estimated_km;
                }

                /**
                 * Reads 0 when unset, which callers cannot tell apart from a 0 in the reply.
                 */
                public int getIs_eu_trip() {
                    return is_eu_trip;
                }

                public int getIs_gofar() {
                    return is_gofar;
                }

                public String getLatitude() {
                    return latitude;
                }

                public String getLongitude() {
                    return longitude;
                }

                public String getModel() {
                    return model;
                }

                public String getRegistration_number() {
                    return registration_number;
                }

                public String getRewards_earned_points() {
                    return rewards_earned_points;
                }

                public String getStart_booking_date() {
                    return start_booking_date;
                }

                public void setStart_booking_date(String start_booking_date) {
                    this.start_booking_date = start_booking_date;
                }

                public String getStart_date() {
                    return start_date;
                }

                public void setStart_date(String start_date) {
                    this.start_date = start_date;
                }

                public String getStart_day() {
                    return start_day;
                }

                public void setStart_day(String start_day) {
                    this.start_day = start_day;
                }

                public String getStart_month() {
                    return start_month;
                }

                public void setStart_month(String start_month) {
                    this.start_month = start_month;
                }

                public String getStart_time() {
                    return start_time;
                }

                public void setStart_time(String start_time) {
                    this.start_time = start_time;
                }

                public String getTotal_payable_amount() {
                    return total_payable_amount;
                }

                public String getTrack_my_trip() {
                    return track_my_trip;
                }

                public String getTrip_type() {
                    return trip_type;
                }

                public String getZoom_flag() {
                    return zoom_flag;
                }

                public ArrayList<ListOfCost> getList_of_cost() {
                    return list_of_cost;
                }

                /**
                 * Replaces the cost lines wholesale; total_payable_amount has no setter, so it
                 * keeps its old value unless the whole booking is replaced.
                 */
                public void setList_of_cost(ArrayList<ListOfCost> list_of_cost) {
                    this.list_of_cost = list_of_cost;
                }

                /**
                 * One line of the booking's cost breakdown; CustomerPastTrip and
                 * FinalTripDetailsBooking use this type too.
                 */
                public class ListOfCost {

                    /**
                     * amount is kept as a string, so any arithmetic on it needs parsing first.
                     */
                    private String amount;
                    private String title;

                    public String getAmount() {
                        return amount;
                    }

                    public String getTitle() {
                        return title;
                    }
                }
            }
        }
    }
}
