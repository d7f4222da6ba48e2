/*
 * Holds a trip-insurance quote: status fields plus an insurance_info block whose amount, hourly
 * rate, reduce-excess text and support email all arrive as strings.
 */
package com.DaldeRen.model;

public class TripInsurance_response {

    public response response;

    public class response {
        public String status;
        public String code;
        public String msg;
        public insurance_info insurance_info;

        public class insurance_info {

            public String insurance_amount;
            public String insurance_reduce_excess_txt;
            public String support_email;
            public String insurance_per_hour;
        }

    }
}
