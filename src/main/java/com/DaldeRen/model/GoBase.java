/*
 * Holds one page of the customer's favourite bases: status, string limit and total_count, and a
 * list of entries with an id, a name and an address line, read through getters.
 */
package com.DaldeRen.model;

import java.util.ArrayList;

/**
 * The customer's favourite bases (paged).
 */
public class GoBase {

    public response response;

    public class response {

        private String status;
        private String limit;
        private String total_count;
        private ArrayList<favourite_bases> favourite_bases;

        public String getStatus() {
            return status;
        }

        /**
         * limit and total_count are strings and need parsing before any paging arithmetic.
         */
        public String getLimit() {
            return limit;
        }

        public String getTotal_count() {
            return total_count;
        }

        /**
         * Returns the live list, not a copy, and null if none was set; setFavourite_bases replaces
         * it whole.
         */
        public ArrayList<favourite_bases> getFavourite_bases() {
            return favourite_bases;
        }

        public void setFavourite_bases(ArrayList<favourite_bases> favourite_bases) {
            this.favourite_bases = favourite_bases;
        }

        public class favourite_bases {

            private String address_line1;
            private String base_id;
            private String base_name;

            public String getAddress_line1() {
                return address_line1;
            }

            public String getBase_id() {
                return base_id;
            }

            public String getBase_name() {
                return base_name;
            }
        }
    }
}
