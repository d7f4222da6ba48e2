/*
 * Maps the token-and-settings reply with Gson. response carries the status fields and a tokenInfo
 * block that gathers the token, contact and link texts, OTP settings, card-auth states, call
 * intervals, banner texts, feature switches, time lists and a cleanliness question. Annotated
 * fields read the JSON key named in @SerializedName, while unannotated ones depend on Gson's
 * naming policy, which by default is the field name. response and tokenInfo are inner classes that
 * need an enclosing instance, while the two classes declared at the end are static and stand
 * alone.
 */
package com.DaldeRen.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TokenInfoModel {


    @SerializedName("response")
    public response response;


    public class response {
        @SerializedName("code")
        public String code;
        @SerializedName("msg")
        public String msg;
        @SerializedName("status")
        public String status;
        @SerializedName("token_info")
        public tokenInfo token_info;

        public class tokenInfo {

            /**
             * An int, so a missing flag reads 0 rather than null.
             */
            @SerializedName("ResponseFlag")
            public int ResponseFlag;
            @SerializedName("a_t")
            public String a_t;
            @SerializedName("analytics_script_info")
            public String analytics_script_info;

            @SerializedName("appsFlyerDevKey")
            public String appsFlyerDevKey;

            @SerializedName("contact_phone")
            public String contact_phone;

            public String zendesk_dept;

            @SerializedName("token")
            public String token;

            public String ps_signup_url;
            public String contact_hour_title;
            public String bs_signup_url;
            public String privacy_policy_url;
            public String terms_url;
            public String help_desk_url;
            public String forgot_something_url;
            /**
             * OTP length and expiry arrive as text and must be parsed before numeric use.
             */
            public String otp_length;
            public String otp_expiry;

            @SerializedName("card_auth_status")
            public int card_auth_status;

            @SerializedName("card_auth_msg")
            public String card_auth_msg;

            @SerializedName("rfid_card_msg")
            public String rfid_card_msg;

            @SerializedName("signup_confirm_msg")
            public String signup_confirm_msg;

            @SerializedName("signup_alert_link")
            public String signup_alert_link;

            @SerializedName("message")
            public String message;

            @SerializedName("contact_email")
            public String contact_email;

            /**
             * A boxed Integer, unlike the int fields, so a missing limit stays null, and unboxing
             * it without a check throws NullPointerException.
             */
            @SerializedName("idp_limit")
            public Integer idp_limit;

            @SerializedName("min_idp_limit")
            public Integer min_idp_limit;

            /**
             * The Java name drops the card_auth_ prefix of the JSON key card_auth_signup_status.
             * The annotation, not the field name, decides the mapping, so keep it when renaming.
             */
            @SerializedName("card_auth_signup_status")
            public int signup_status;

            @SerializedName("card_auth_signup_msg")
            public String signup_msg;

            @SerializedName("force_download")
            public String force_download;

            /**
             * An absent interval reads 0. liberkee_call_interval below has no annotation, so it is
             * matched by its field name.
             */
            @SerializedName("invers_call_interval")
            public int invers_call_interval;

            public int liberkee_call_interval;

            /**
             * Another renamed field: the JSON key endtrip_info lands in endTripInfo.
             */
            @SerializedName("endtrip_info")
            public String endTripInfo;

            public String lk_info;

            /**
             * Boxed like idp_limit, so a missing banner status is null, not 0.
             */
            @SerializedName("offer_banner_status")
            public Integer offerBannerStatus;

            @SerializedName("offer_banner_msg")
            public String offerBannerMsg;

            @SerializedName("gofar_banner")
            public String gofar_banner;

            @SerializedName("gofar_hours")
            public String gofar_hours;

            @SerializedName("gofar_msg")
            public String gofar_msg;

            @SerializedName("gofar_tooltip")
            public String gofar_tooltip;
            public String eu_header_name;
            public String eu_endpoint_deeplink;
            public String go_bonus_url;
            public String subscription_url;
            public String go_guide_url;
            /**
             * These switches are strings, not booleans, so callers compare the text themselves.
             */
            public String enable_braze;
            public String enable_didomi;
            public String didomi_api_key;
            public ArrayList<DidomiVendors> didomi_vendors;
            public String enable_sfmc;

            /**
             * Both time lists are string arrays that stay null when their keys are absent.
             */
            @SerializedName("available_times")
            public String[] availableTimes;

            @SerializedName("off_times")
            public String[] offTimes;

            /**
             * Its type is the static class declared below, so it can be created without an outer
             * instance.
             */
            public CleanlinessQuestion cleanliness_question;
        }

    }

    /**
     * Model class for Didomi vendors
     */

    public static class DidomiVendors{
        public String vendor_id;
        public String vendor_name;
        public String id;
    }

    public static class CleanlinessQuestion {

        public String question;
        public List<String> answers;

    }

}
