/*
 * Data model of the signed-in customer record. The outer object wraps a response holding status,
 * code and msg, plus a user_info block with the customer's profile, licence, referral, billing and
 * subscription fields and a list of IDP images. Public fields are filled from JSON by name. The
 * getters and the two setters only read or overwrite single fields. getPhoneNumber is the one
 * value built from others.
 */
package com.DaldeRen.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.List;

/**
 * The signed-in customer. The login and profile-update replies have this shape, and the app keeps
 * the latest one as JSON in the preference "customer_detail", re-reading it wherever the customer's
 * details are needed. Flags are mostly strings compared with "0"/"1"; the int fields must arrive as
 * numbers.
 */
public class LoginRespose {

    /**
     * Null when the JSON has no response member, so callers must check it before reading status or
     * user_info.
     */
    public response response;

    public response getResponse() {
        return response;
    }

    /**
     * One international driving permit image of the customer. isLocalImage and mLocalImage describe
     * a picture picked on the device; mLocalImage is transient, so it is never written into the
     * stored JSON.
     */
    public class IDP {

        public String idp_id;
        public String idp_image;
        public String idp_name;
        /**
         * A parsed entry has this false unless its JSON carries the key, so it separates a picture
         * picked on the device from one already known to the server.
         */
        public boolean isLocalImage;
        /**
         * Lives only in memory: a record re-read from the stored JSON always has this null, so a
         * picked picture has to be taken from the object it was first placed in.
         */
        public transient Bitmap mLocalImage;
    }

    public class response {

        public String status;
        public String code;
        public String msg;
        /**
         * Null when the reply carries no user_info object, in which case every customer field is
         * unavailable.
         */
        public user_info user_info;

        public String getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public user_info getUser_info() {
            return user_info;
        }

        public class user_info {

            public String address_line1;
            public String address_line2;
            /**
             * allow_eu_user, profile_remaining_count, report_submitted, total_rewards_points and
             * webview_completed are ints, so a key missing from the JSON reads as 0 rather than
             * null.
             */
            public int allow_eu_user;
            public String billing_type;
            public String c_id;
            public String city;
            public String corporate_profile_id;
            public String country_name;
            public String country_of_nationality;
            /**
             * credits, earned_credits and deposit_amount stay text, so they must be parsed before
             * any arithmetic, and each is null when absent.
             */
            public String credits;
            public String current_trip;
            public String customer_id;
            public String date_of_birth;
            public String deposit_amount;
            public String disable_vendors_ids;
            public String dl_1;
            public String dl_2;
            public String driving_licence;
            public String driving_licence2;
            public String driving_licence_country;
            public String earned_credits;
            public String email;
            public String employee_role;
            public String enable_licence_upload;
            public String enable_vendors_ids;
            public String eu_booking_id;
            public String first_name;
            public String global_profile_type;
            /**
             * idp_ids, enable_vendors_ids and disable_vendors_ids each hold their ids as one
             * string; this class does no splitting.
             */
            public String idp_ids;
            /**
             * A count kept as a string; getIdp_min_limit hands it back unparsed.
             */
            public String idp_min_limit;
            public String idp_required;
            public String is_first_license;
            public String is_license_via_ixsafen;
            public String is_payment_notification;
            public String is_personal_profile;
            public String last_name;
            public String licence_back_id;
            public String licence_front_id;
            public String licence_selfie_id;
            public String licence_status;
            public String license_expiry;
            public String license_issue_date;
            public String license_number;
            public String license_status_text;
            public String login_history_id;
            public String message;
            public String nationality;
            public String notification_status;
            public String notifications_count;
            public String p_code;
            public String passport_image;
            public String payment_method;
            public String personal_profile_id;
            public String phone;
            public String profile_completed;
            public String profile_pic;
            public int profile_remaining_count;
            public String profile_type;
            public String referral_code;
            public String referral_msg;
            public String referral_share_msg;
            public String referral_usage;
            public String registration_type;
            public int report_submitted;
            public String security_token;
            public String selfie_image;
            public String show_subscription_menu;
            public String si_image;
            public String signup_fee_paid;
            public String state;
            public String subscription_enabled;
            public int total_rewards_points;
            public String vat_number;
            public int webview_completed;
            public String zipcode;
            /**
             * Built from the reply's idp_image array; null when the reply has no such array.
             */
            public List<IDP> idp_image;

            public String getAddress_line1() {
                return address_line1;
            }

            public String getAddress_line2() {
                return address_line2;
            }

            public String getBilling_type() {
                return billing_type;
            }

            public String getCity() {
                return city;
            }

            public String getCountry_name() {
                return country_name;
            }

            public String getDisable_vendors_ids() {
                return disable_vendors_ids;
            }

            public String getEmployee_role() {
                return employee_role;
            }

            public String getEnable_vendors_ids() {
                return enable_vendors_ids;
            }

            public String getFirst_name() {
                return first_name;
            }

            public String getIdp_min_limit() {
                return idp_min_limit;
            }

            public String getIs_personal_profile() {
                return is_personal_profile;
            }

            /**
             * Changes only this in-memory object; the stored customer_detail JSON keeps the old
             * value until the record is written back.
             */
            public void setIs_personal_profile(String is_personal_profile) {
                this.is_personal_profile = is_personal_profile;
            }

            public String getLast_name() {
                return last_name;
            }

            public String getLogin_history_id() {
                return login_history_id;
            }

            public String getNotification_status() {
                return notification_status;
            }

            public String getNotifications_count() {
                return notifications_count;
            }

            public String getPayment_method() {
                return payment_method;
            }

            public String getPhone() {
                return phone;
            }

            public String getProfile_completed() {
                return profile_completed;
            }

            public String getProfile_type() {
                return profile_type;
            }

            public String getRegistration_type() {
                return registration_type;
            }

            public String getSignup_fee_paid() {
                return signup_fee_paid;
            }

            /**
             * Like setIs_personal_profile, this changes only this object and not the stored copy.
             */
            public void setSignup_fee_paid(String signup_fee_paid) {
                this.signup_fee_paid = signup_fee_paid;
            }

            /**
             * Returns 0 when the reply omitted total_rewards_points, because the field is a
             * primitive int.
             */
            public int getTotal_rewards_points() {
                return total_rewards_points;
            }

            public String getZipcode() {
                return zipcode;
            }

            /**
             * The phone number with its country code, e.g. "44 123456". An empty p_code gives the phone alone.
             */
            public String getPhoneNumber() {
                // TextUtils.isEmpty treats null like "", so a missing p_code also returns the
                // phone alone; p_code "91" with phone "9876543210" gives "91 9876543210".
                return TextUtils.isEmpty(p_code) ? phone : p_code + " " + phone;
            }
        }
    }
}
