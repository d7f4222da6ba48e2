/*
 * Response model for a trip check. trip_info carries per-km rates, the estimated km range and
 * step, reward point settings, the transaction charge and trip cost with their messages, car and
 * booking price fields, and a list of Trips_details. Each Trips_details pairs a base and a car
 * type with slots and alternative car types. Several string getters replace a null or empty value
 * with a numeric default, so code reading through them can parse the result without a null check.
 * Direct field reads still see the raw value.
 */
package com.DaldeRen.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class Check_trip
{
    public class response
    {
        public String code;
        public trip_info trip_info;
        public String msg;
        public String status;

        public class trip_info
        {
            public String ResponseFlag;
            /**
             * The estimated km bounds and step are ints and read 0 until set.
             */
            public int estimated_km_min, estimated_km_max, estimated_km_step;
            public String rate_per_km_over;
            /**
             * Reward settings arrive as strings and have plain accessors with no default.
             */
            public String reward_point_steps, reward_slot_value;
            public String transaction_charge_msg;
            public String transaction_charge;
            public String trip_cost_msg;
            public String trip_cost;
            public int total_rewards_points;

            public String driver_role;

            /**
             * Trips_details is nested inside trip_info. Its nested classes reuse names from
             * Car_availability but are separate types with different fields, such as is_favorite,
             * an int is_available, and is_gofar.
             */
            public class Trips_details
            {
                public base_details base_details;
                public car_details car_details;
                public ArrayList<slot_details> slot_details;
                public ArrayList<other_car_types> other_car_types;

                public class base_details
                {
                    public String base_name;
                    public String latitude;
                    /**
                     * Initialised to 0. is_available has no initialiser, but as an int it also
                     * reads 0.
                     */
                    public int is_favorite = 0;
                    public int is_available;
                    public String longitude;
                    public String address_line1;
                    public String address_line2;
                    public String base_id;
                    public String message;
                }

                public class car_details
                {
                    public String car_type_id;
                    public String type_name;
                    public String car_type_image;
                    public String is_gofar;
                }

                public class slot_details
                {
                    public String suggest_start;
                    public String suggest_stop;
                }

                /**
                 * Each alternative pairs a suggested time window with a car type of the same
                 * car_details shape as the main car, plus its own message.
                 */
                public class other_car_types
                {
                    public suggestion suggestion;
                    public car_details car_details;
                    public String message;
                }

                public class suggestion
                {
                    public String suggest_start;
                    public String suggest_stop;
                }
            }

            public String rate_per_km_under;

            public String km_limit_for_standard_rate;
            public String car_id;
            public String car_name;
            /**
             * Initialised to empty strings, so these read "" rather than null until assigned.
             */
            public String booking_price_type="";

            public String vehicle_price="";
            /**
             * TextUtils.isEmpty is true for null and for a zero-length string. For example, null
             * or "" returns "0.0", while "2.50" returns "2.50". A string of spaces is not empty
             * and passes through unchanged.
             */
            public String getTransaction_charge()
            {
                if(TextUtils.isEmpty(transaction_charge))
                {
                    return "0.0";
                }
                return transaction_charge;
            }

            /**
             * Stores the value as given. The fallback applies only on read, so the field itself
             * can stay null.
             */
            public void setTransaction_charge(String transaction_charge)
            {
                this.transaction_charge = transaction_charge;
            }

            public String getTransaction_charge_msg()
            {
                return transaction_charge_msg;
            }

            public void setTransaction_charge_msg(String transaction_charge_msg)
            {
                this.transaction_charge_msg = transaction_charge_msg;
            }

            public String getReward_point_steps() {
                return reward_point_steps;
            }

            public void setReward_point_steps(String reward_point_steps) {
                this.reward_point_steps = reward_point_steps;
            }

            public String getReward_slot_value() {
                return reward_slot_value;
            }

            public void setReward_slot_value(String reward_slot_value) {
                this.reward_slot_value = reward_slot_value;
            }

            public int getEstimated_km_min() {
                return estimated_km_min;
            }

            public void setEstimated_km_min(int estimated_km_min) {
                this.estimated_km_min = estimated_km_min;
            }

            public int getEstimated_km_max() {
                return estimated_km_max;
            }

            public void setEstimated_km_max(int estimated_km_max) {
                this.estimated_km_max = estimated_km_max;
            }

            public int getEstimated_km_step() {
                return estimated_km_step;
            }

            public void setEstimated_km_step(int estimated_km_step) {
                this.estimated_km_step = estimated_km_step;
            }

            /**
             * Falls back to "0" rather than "0.0", so a missing limit yields integer-shaped text
             * that Integer.parseInt can read.
             */
            public String getKm_limit_for_standard_rate()
            {
                if(TextUtils.isEmpty(km_limit_for_standard_rate))
                {
                    return "0";
                }
                return km_limit_for_standard_rate;
            }

            public void setKm_limit_for_standard_rate(String km_limit_for_standard_rate)
            {
                this.km_limit_for_standard_rate = km_limit_for_standard_rate;
            }

            /**
             * Uses the same fallback: null or "" gives "0", and any other text, including " ", is
             * returned unchanged.
             */
            public String getRate_per_km_under()
            {
                if(TextUtils.isEmpty(rate_per_km_under))
                {
                    return "0";
                }
                return rate_per_km_under;
            }

            public void setRate_per_km_under(String rate_per_km_under)
            {
                this.rate_per_km_under = rate_per_km_under;
            }

            /**
             * Mirrors the under rate. For example, an empty rate_per_km_over returns "0", which
             * parses to zero.
             */
            public String getRate_per_km_over()
            {
                if(TextUtils.isEmpty(rate_per_km_over))
                {
                    return "0";
                }
                return rate_per_km_over;
            }

            public void setRate_per_km_over(String rate_per_km_over)
            {
                this.rate_per_km_over = rate_per_km_over;
            }

            /**
             * Has no default, so it stays null until assigned.
             */
            public ArrayList<Trips_details> Trips_details;
            /**
             * These three start empty rather than null.
             */
            public String registration_number = "";
            public String fuel_type = "";
            public String base_city = "";
            public String slot_id;
            public String yearly_insurance;
            public String estimated_trip_cost;
        }
    }

    public response response;
}
