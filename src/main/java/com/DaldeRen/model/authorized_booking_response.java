/*
 * Holds the drivers authorised on a booking. response carries the status fields and a drivers_info
 * list, and each entry holds identity, contact, licence and insurance texts. The phone number is
 * the only value derived rather than stored.
 */
package com.DaldeRen.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class authorized_booking_response {
    public response response;

    public class response {
        public String status;
        public String msg;
        public String code;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public ArrayList<drivers_info> drivers_info;

        /**
         * Returns the live list, which is null until set. There is no setter, so callers assign
         * the public field directly.
         */
        public ArrayList<drivers_info> getDrivers_info() {
            return drivers_info;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public class drivers_info {
            public String driver_id;
            public String first_name;
            public String last_name;
            public String p_code;
            public String phone;
            public String profile_pic;
            public String email;
            public String driving_licence;
            public String yearly_insurance;

            /**
             * Joins the code and number with one space: p_code "+44" and phone "7700900" give "+44
             * 7700900". A null or empty p_code returns phone alone, and a null phone with a code
             * set yields "+44 null" through string concatenation.
             */
            public String getPhoneNumber(){
                return TextUtils.isEmpty(p_code)? phone: p_code + " " + phone;
            }
        }


    }
}
