/*
 * Holds a booking confirmation: status fields plus a booking_info block with the booking id,
 * amounts, car details, message, flag and booking options, all as strings.
 */
package com.DaldeRen.model;

public class confirm_booking_response {
    public response response;

    public class response {
        public String status;
        public String code;
        public String msg;
        public booking_info booking_info;

        public class booking_info {

            public String booking_id;
            public String vat_amount;
            public String net_amount;

            public String car_name;
            public String car_type_name;
            public String car_type_image;
            public String message;
            public String ResponseFlag;

            public String send_emails;
            public String booking_type;
            public String booking_by_sms_price;
            public String payment_type;

            /**
             * These two start as "" when the object is built through a constructor, so unlike the
             * other fields they are not null unless set to null.
             */
            public String first_trip = "";
            public String is_gofar_booking = "";
        }
    }
}
