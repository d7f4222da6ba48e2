/*
 * Holds a paged rewards history. Response carries the status fields, a text total_count, an int
 * limit and a list of RewardsHistoryData groups. Each group is tagged with a month and holds its
 * RewardHistory entries. MyRewards reuses RewardHistory for its own history list, so both replies
 * share that entry type.
 */
package com.DaldeRen.model;

import java.util.ArrayList;

public class RewardsHistory {


    public Response response;

    public class Response {

        public String code;
        public String total_count;
        public int limit;
        public String msg;
        public String status;
        public ArrayList<RewardsHistoryData> rewards_history_data;

        public class RewardsHistoryData{

            public String month;
            public ArrayList<RewardHistory> reward_history;


            public ArrayList<RewardHistory> getReward_history() {
                return reward_history;
            }

            public void setReward_history(ArrayList<RewardHistory> reward_history) {
                this.reward_history = reward_history;
            }

            public class RewardHistory {
                public String points;
                public String description;
                public String tag;
                public String valid_until;
                public String title;
                public String booking_id;
                /**
                 * The only int in an entry, so it reads 0 when unset while the text fields stay
                 * null.
                 */
                public int transaction_type;


            }
        }

    }
}
