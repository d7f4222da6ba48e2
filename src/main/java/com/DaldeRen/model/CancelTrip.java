/*
 * Response envelope for a trip cancellation. booking_info echoes the cancelled booking's pricing,
 * payment and type details as strings, along with integer counters and flags and a status message.
 */
package com.DaldeRen.model;

public class CancelTrip
{
    public class response
    {
        public String code;
        public booking_info booking_info;
        public String msg;
        public String status;

        public class booking_info
        {
            public String base_id;
            public String booking_kilometers;
            public String booking_date;
            public String discount;
            public String total_cost;
            public String cancellation_charge;
            public String booking_price_type;
            public String vehicle_price;
            public String vat_amount;
            public String promocode_text;
            public String discount_amount;
            public String is_insurance;
            public String coupon;
            public String payment_type;
            public String fuel_type;
            public String booking_type;
            /**
             * invers_counter and is_refund are ints, so they read 0 when unset. ResponseFlag is a
             * string and reads null when unset.
             */
            public int invers_counter;
            public String ResponseFlag;
            public int is_refund;
            public String message;
            public String trip_cancel_status;
            public String net_amount;

        }
    }

    public response response;
}
