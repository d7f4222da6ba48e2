/*
 * Holds one page of the customer's past trips: totals as strings, a list of month sections, and
 * under each the bookings of that month with driver, car, base, time, distance, payment and
 * invoice values. Bookings use CustomerTrip's cost-line type for their cost breakdown, so both
 * trip lists share one shape for costs. The lists can be swapped through setters, while each
 * booking is read-only: its fields are private with getters only. All nested classes are inner, so
 * every booking keeps a reference to its month section, and the section one to the reply.
 */
package com.DaldeRen.model;

import java.util.ArrayList;

/**
 * Past trips of the customer, paged and grouped by month like CustomerTrip. Also kept as JSON in
 * the preference "past_trip".
 */
public class CustomerPastTrip {

    public response response;

    public class response {

        public String status;
        /**
         * limit and total_count are strings, null unless set; a caller that pages must parse them
         * to numbers first.
         */
        public String limit;
        public String total_count;
        public ArrayList<trips_info> trips_info;

        public String getTotal_count() {
            return total_count;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to it changes this reply; it is
         * null if no list was set.
         */
        public ArrayList<trips_info> getTrips_info() {
            return trips_info;
        }

        /**
         * Replaces the whole month list; nothing here merges it with an earlier page.
         */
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
             * Like getTrips_info, this gives the live list, possibly null.
             */
            public ArrayList<booking_details> getBooking_details() {
                return booking_details;
            }

            public void setBooking_details(ArrayList<booking_details> booking_details) {
                this.booking_details = booking_details;
            }

            /**
             * Has no setters, so outside code can change a past booking only by replacing the list
             * it sits in; CustomerTrip's booking, by contrast, has setters for its dates and
             * costs.
             */
            public class booking_details {

                /**
                 * Unlike an upcoming booking it has company_id, door_status, end_trip_diff,
                 * invoice_url, total_used_km and vehicle_device_type, and lacks estimated_km,
                 * is_eu_trip, track_my_trip, trip_type and the two booking dates.
                 */
                private String base_city;
                private String base_name;
                private String booking_id;
                private String booking_status;
                private String car_id;
                private String car_type;
                private String company_id;
                private String door_status;
                private String driver_email;
                private String driver_first_name;
                private String driver_image;
                private String driver_last_name;
                private String driver_phone;
                /**
                 * enable_zendesk_chat and is_gofar are ints, so when unset they read as 0; the
                 * other flags here, such as zoom_flag and door_status, are strings and read as
                 * null instead.
                 */
                private int enable_zendesk_chat;
                private String end_date;
                private String end_day;
                private String end_month;
                private String end_time;
                /**
                 * end_trip_diff is the only long in the booking and reads 0 when unset.
                 */
                private long end_trip_diff;
                private String invoice_url;
                private int is_gofar;
                private String latitude;
                private String longitude;
                private String model;
                private String registration_number;
                private String rewards_earned_points;
                private String start_date;
                private String start_day;
                private String start_month;
                private String start_time;
                private String total_payable_amount;
                private String total_used_km;
                private String trip_status;
                private String vehicle_device_type;
                private String zoom_flag;
                /**
                 * Uses the inner ListOfCost of CustomerTrip, so in plain Java a new cost line can
                 * only be created through an enclosing CustomerTrip booking; lines of a past trip
                 * keep the same title and amount getters.
                 */
                private ArrayList<CustomerTrip.response.trips_info.booking_details.ListOfCost> list_of_cost;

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

                public String getCompany_id() {
                    return company_id;
                }

                public String getDoor_status() {
                    return door_status;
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

                public long getEnd_trip_diff() {
                    return end_trip_diff;
                }

                public String getInvoice_url() {
                    return invoice_url;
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

                public String getTotal_payable_amount() {
                    return total_payable_amount;
                }

                public String getTotal_used_km() {
                    return total_used_km;
                }

                public String getTrip_status() {
                    return trip_status;
                }

                public String getVehicle_device_type() {
                    return vehicle_device_type;
                }

                public String getZoom_flag() {
                    return zoom_flag;
                }

                public ArrayList<CustomerTrip.response.trips_info.booking_details.ListOfCost> getList_of_cost() {
                    return list_of_cost;
                }
            }
        }
    }
}
