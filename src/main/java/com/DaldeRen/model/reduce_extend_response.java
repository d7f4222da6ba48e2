/*
 * Maps the reply to reducing or extending a trip: a code, status and msg envelope and
 * booking_start_info with extend and reduce statuses, trip cost text, and integer response,
 * prepayment and counter fields.
 */
package com.DaldeRen.model;

public class reduce_extend_response {
    public response response;

    public class response {
        public String code;
        public String status;
        public String msg;
        public booking_start_info booking_start_info;

        public class booking_start_info {
            public int ResponseFlag;
            public String trip_extend_status;
            public String message;
            public String trip_cost;
            public String trip_cost_message;
            public String trip_reduce_status;
            public int prepayment_flag;
            public int invers_counter;

        }


    }


}
