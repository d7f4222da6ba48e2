package com.DaldeRen.model;

import java.util.ArrayList;

/**
 * The amounts of credit the customer can buy.
 */
public class CreditModel {

    public response response;

    public static class response {

        public String status;
        public String msg;
        public ArrayList<range_info> range_info;

        public ArrayList<range_info> getRange_info() {
            return range_info;
        }

        /**
         * Static, with an (id, value) constructor, so callers can add a placeholder entry such as
         * ("-1", hint).
         */
        public static class range_info {

            private String id;
            private String value;

            public range_info() {
            }

            public range_info(String id, String value) {
                this.id = id;
                this.value = value;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
