/*
 * Holds a share-trip reply: status, code and msg plus a share_trip_info block with a single
 * share_url, which is null until set.
 */
package com.DaldeRen.model;

public class ShareTrip {

    public response response;

    public class response {
        public String status;
        public String code;
        public String msg;
        public share_trip_info share_trip_info;

        public class share_trip_info {

            public String share_url;

        }
    }
}
