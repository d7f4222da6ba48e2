/*
 * Holds a promo-code check reply: status fields plus promocode_info with promo_code_id,
 * discount_type, discount, km_discount and hourly_discount, all as strings.
 */
package com.DaldeRen.model;

public class booking_promo_response {
    public response response;


    public class response {
        public String status;
        public String code;
        public String msg;
        public promocode_info promocode_info;

        public class promocode_info {
            public String promo_code_id;
            public String discount_type;
            public String discount;
            public String km_discount;
            public String hourly_discount;


        }
    }
}
