/*
 * status and msg sit directly in response, while promo_code_info carries the code's type and its
 * signup, monthly and annual membership fees. These are filled from JSON by name and read only
 * through getters.
 */
package com.DaldeRen.model;

/**
 * Reply of applying a promo or referral code.
 */
public class PromoCodeResponse {

    public response response;

    public class response {

        public String status;
        public String msg;
        public promo_code_info promo_code_info;

        public String getMsg() {
            return msg;
        }

        public class promo_code_info {

            /**
             * The fees are kept as text, so a caller must parse them before comparing or adding
             * them.
             */
            private String annual_membership_fee;
            private String monthly_membership_fee;
            private String signup_fee;
            private String type;

            public String getAnnual_membership_fee() {
                return annual_membership_fee;
            }

            public String getMonthly_membership_fee() {
                return monthly_membership_fee;
            }

            public String getSignup_fee() {
                return signup_fee;
            }

            public String getType() {
                return type;
            }
        }
    }
}
