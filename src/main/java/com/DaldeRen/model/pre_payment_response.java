/*
 * Maps a pre-payment reply: a code, status and msg envelope around booking_info, whose booking,
 * car, amount, payment and flag fields all arrive as strings, including the net and VAT amounts.
 */
package com.DaldeRen.model;

public class pre_payment_response {

    public response response;


    public class response {
        public String code;
        public String status;
        public String msg;
        public booking_info booking_info;


        public class booking_info {
            /**
             * ResponseFlag is a String here, while reduce_extend_response declares it as int.
             */
            public String ResponseFlag;
            public String booking_type;
            public String booking_id;
            public String message;
            public String car_name;
            public String car_type_name;
            public String net_amount;
            public String vat_amount;
            public String booking_by_sms_price;
            public String payment_type;
            public String send_emails;
            public String is_gofar_booking;
            public String car_type_image;
            public String first_trip;
        }
    }
}
