/*
 * Holds app settings from a reply: response wraps code, msg, status and an app_data bean of
 * messages, limits and reward values. The getters for total_discounts, reward_point_steps and
 * reward_slot_value return "0" instead of null or empty text, so callers can parse them as numbers
 * without a null check. The fields are public, so reading them directly skips that default.
 */
package com.DaldeRen.model;

import android.text.TextUtils;

public class GCAppData {
    public response response;

    public class response{
        public app_data app_data;
        public String code;
        public String msg;
        public String status;
        public class app_data{
            public String acc_pending_msg;
            public String acc_approve_msg;

            public int max_card_limit;
            public String driver_acc_pending_msg;
            public String driver_acc_approve_msg;
            public String ixsafen_workflow_type;
            public String ixsafen_enabled;
            public String pay_posttrip_tooltip;
            public String reward_point_steps, reward_slot_value;
            public String total_discounts;
            public String rewards_expiry_title;

            public String getPay_posttrip_tooltip() {
                return pay_posttrip_tooltip;
            }

            public void setPay_posttrip_tooltip(String pay_posttrip_tooltip) {
                this.pay_posttrip_tooltip = pay_posttrip_tooltip;
            }

            /**
             * TextUtils.isEmpty is true for null and for length 0, so null or "" gives "0"; a
             * single space has length 1 and is returned unchanged.
             */
            public String getTotal_discounts() {
                if (TextUtils.isEmpty(total_discounts)){
                    return "0";
                }
                return total_discounts;
            }

            public void setTotal_discounts(String total_discounts) {
                this.total_discounts = total_discounts;
            }

            /**
             * An int, so it reads 0 when never set.
             */
            public int getMax_card_limit() {
                return max_card_limit;
            }

            public void setMax_card_limit(int max_card_limit) {
                this.max_card_limit = max_card_limit;
            }

            /**
             * Same rule as getTotal_discounts: null or "" becomes "0", and any other text, numeric
             * or not, passes through.
             */
            public String getReward_point_steps() {
                if (TextUtils.isEmpty(reward_point_steps)){
                    return "0";
                }
                return reward_point_steps;
            }

            public void setReward_point_steps(String reward_point_steps) {
                this.reward_point_steps = reward_point_steps;
            }

            public String getReward_slot_value() {
                if (TextUtils.isEmpty(reward_slot_value)){
                    return "0";
                }
                return reward_slot_value;
            }

            public void setReward_slot_value(String reward_slot_value) {
                this.reward_slot_value = reward_slot_value;
            }
        }
    }
}
