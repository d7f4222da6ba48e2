/*
 * Holds a rewards summary reply. Response carries the status fields and a RewardsInfo block of
 * point counts, greeting texts, how-it-works lines and history entries. The int fields read 0 when
 * never set, while strings and lists stay null.
 */
package com.DaldeRen.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class MyRewards {


    public Response response;



    public class Response {

        public String code;

        public String msg;

        public String status;

        public RewardsInfo rewards_info;

        public class RewardsInfo {

            public int balance_points;

            public int remaining_points;

            public int balance_value;

            public int current_points;

            public int rotationDegree;

            public int is_first_rewards;

            public String first_name;

            public String no_rewards_text;

            public String greeting;

            public int off_amount;

            public String rewards_history_count;

            public ArrayList<String> msg_how_it_work;

            /**
             * Reuses the entry type nested inside RewardsHistory, so a change to that class
             * changes what this list holds.
             */
            public ArrayList<RewardsHistory.Response.RewardsHistoryData.RewardHistory> rewards_history_data;

            /**
             * TextUtils.isEmpty treats both null and "" as empty, so a missing or blank count
             * comes back as "0". Any other text, such as "12", is returned unchanged.
             */
            public String getRewards_history_count() {
                if (TextUtils.isEmpty(rewards_history_count)){
                    return "0";
                }
                return rewards_history_count;
            }

            public void setRewards_history_count(String rewards_history_count) {
                this.rewards_history_count = rewards_history_count;
            }
        }


    }
}
