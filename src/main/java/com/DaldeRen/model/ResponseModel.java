/*
 * Holds a trip-action reply: status fields plus a trip_info block with an alert, a message and an
 * int ResponseFlag that reads 0 when unset.
 */
package com.DaldeRen.model;

public class ResponseModel {

    public response response;

    public class response {
        public String status;
        public String code;
        public String msg;
        public trip_info trip_info;

        public class trip_info {

            public int ResponseFlag;
            public String alert_message;
            public String message;

        }

    }
}
