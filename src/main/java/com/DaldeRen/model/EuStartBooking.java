/*
 * Holds the reply of starting a partner rental: status, message and an eu_booking_start_info with
 * a text, a flag and an interval, all private and read only through getters.
 */
package com.DaldeRen.model;

/**
 * Reply of starting a partner rental. ResponseFlag tells the next step; next_screen_interval is in
 * minutes.
 */
public class EuStartBooking {

    public response response;

    public response getResponse() {
        return response;
    }

    public class response {

        private String status;
        private String msg;
        private eu_booking_start_info eu_booking_start_info;

        public String getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public eu_booking_start_info getEu_booking_start_info() {
            return eu_booking_start_info;
        }

        public class eu_booking_start_info {

            private String message;
            /**
             * Both are ints that read 0 when unset; to get milliseconds from next_screen_interval,
             * multiply by 60000, so 2 minutes gives 120000.
             */
            private int next_screen_interval;
            private int ResponseFlag;

            public String getMessage() {
                return message;
            }

            public int getNext_screen_interval() {
                return next_screen_interval;
            }

            public int getResponseFlag() {
                return ResponseFlag;
            }
        }
    }
}
