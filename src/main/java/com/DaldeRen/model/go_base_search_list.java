/*
 * Holds a paged base search result: response carries the status fields, total_count and limit as
 * text, and a list of bases_info entries with id, name and first address line.
 */
package com.DaldeRen.model;

import java.util.ArrayList;

public class go_base_search_list {

    public response response;

    public class response {
        public String status;
        public String msg;
        public String code;
        public ArrayList<bases_info> bases_info;
        /**
         * No getter here fills in "0" as NotificationSettingModel does, so a missing count stays
         * null.
         */
        public String total_count;
        public String limit;

        public ArrayList<bases_info> getBases_info() {
            return bases_info;
        }

        public void setBases_info(ArrayList<bases_info> bases_info) {
            this.bases_info = bases_info;
        }

        public class bases_info {

            public String base_id;
            public String base_name;
            public String address_line1;

        }
    }
}
