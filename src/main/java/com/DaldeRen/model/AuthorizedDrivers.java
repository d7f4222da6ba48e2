/*
 * Holds a driver-list or driver-update reply as plain public fields: response carries the status
 * and message, the paging values limit and total_count, the list of drivers_info entries and, for
 * an update, user_info. The nested classes are inner (non-static), so a drivers_info or user_info
 * instance can exist only with an enclosing response instance. The accessors only return or assign
 * fields; getPhoneNumber is the one member that derives a value.
 */
package com.DaldeRen.model;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * The drivers authorised on the customer's account (paged), and the reply of a driver update. A
 * single drivers_info is also kept as JSON in the preferences "driver_detail" and "save_driver".
 */
public class AuthorizedDrivers {

    /**
     * Root of every value in the reply: all nested data is reached through this one field, so when
     * it is null nothing else can be read.
     */
    public response response;

    public class response {

        public String status;
        public String msg;
        /**
         * Paging values are kept as text; compare them only after parsing, since as strings "10"
         * sorts before "9".
         */
        public String limit;
        public String total_count;
        public ArrayList<drivers_info> drivers_info;
        public user_info user_info;

        public String getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public String getLimit() {
            return limit;
        }

        public String getTotal_count() {
            return total_count;
        }

        public ArrayList<drivers_info> getDrivers_info() {
            return drivers_info;
        }

        /**
         * Stores the given list reference itself, so later changes to that list show through
         * getDrivers_info.
         */
        public void setDrivers_info(ArrayList<drivers_info> drivers_info) {
            this.drivers_info = drivers_info;
        }

        /**
         * One driver's profile, licence and address data, every field a String, flags included.
         */
        public class drivers_info {

            public String address_line1;
            public String address_line2;
            public String block_account;
            public String city;
            public String country;
            public String country_id;
            public String country_of_nationality;
            public String date_of_birth;
            public String driver_id;
            public String driving_licence_country;
            public String email;
            public String first_name;
            public String idp_min_limit;
            public String idp_required;
            public String is_first_license;
            public String is_license_via_ixsafen;
            public String last_name;
            public String licence_status;
            public String license_expiry;
            public String license_issue_date;
            public String license_number;
            public String license_status_text;
            public String nationality;
            public String p_code;
            public String phone;
            public String profile_pic;
            public String state;
            public String zipcode;

            /**
             * The fields are public, so these accessors sit beside direct access: country_id,
             * idp_min_limit, idp_required and nationality have only a setter, while block_account,
             * driver_id, licence_status and profile_pic have only a getter.
             */
            public String getAddress_line1() {
                return address_line1;
            }

            public void setAddress_line1(String address_line1) {
                this.address_line1 = address_line1;
            }

            public String getAddress_line2() {
                return address_line2;
            }

            public void setAddress_line2(String address_line2) {
                this.address_line2 = address_line2;
            }

            public String getBlock_account() {
                return block_account;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCountry() {
                return country;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public void setCountry_id(String country_id) {
                this.country_id = country_id;
            }

            public String getCountry_of_nationality() {
                return country_of_nationality;
            }

            public void setCountry_of_nationality(String country_of_nationality) {
                this.country_of_nationality = country_of_nationality;
            }

            public String getDate_of_birth() {
                return date_of_birth;
            }

            public void setDate_of_birth(String date_of_birth) {
                this.date_of_birth = date_of_birth;
            }

            public String getDriver_id() {
                return driver_id;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getFirst_name() {
                return first_name;
            }

            public void setFirst_name(String first_name) {
                this.first_name = first_name;
            }

            public void setIdp_min_limit(String idp_min_limit) {
                this.idp_min_limit = idp_min_limit;
            }

            public void setIdp_required(String idp_required) {
                this.idp_required = idp_required;
            }

            public String getLast_name() {
                return last_name;
            }

            public void setLast_name(String last_name) {
                this.last_name = last_name;
            }

            public String getLicence_status() {
                return licence_status;
            }

            public void setNationality(String nationality) {
                this.nationality = nationality;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getProfile_pic() {
                return profile_pic;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getZipcode() {
                return zipcode;
            }

            public void setZipcode(String zipcode) {
                this.zipcode = zipcode;
            }

            /**
             * The phone number with its country code, e.g. "44 123456". An empty p_code gives the phone alone.
             */
            public String getPhoneNumber() {
                // TextUtils.isEmpty treats null like "", so a null or empty p_code returns phone
                // unchanged; with p_code "44" and phone null the concatenation gives "44 null".
                return TextUtils.isEmpty(p_code) ? phone : p_code + " " + phone;
            }
        }

        /**
         * Reply part of a driver profile update. r_f is compared with CommonUtilities.RF_BLOCK.
         */
        public class user_info {

            public String is_license_via_ixsafen;
            public String message;
            /**
             * The only numeric field; as an int it holds 0 until set, never null.
             */
            public int r_f;
        }
    }
}
