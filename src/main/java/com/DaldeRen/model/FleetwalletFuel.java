/*
 * Carries a reply whose fleetwallet_info holds a web view URL, an auth token, a vehicle id and a
 * webhook URL prefix, nested in inner, non-static classes.
 */
package com.DaldeRen.model;

public class FleetwalletFuel {

    public response response;
    public response getResponse() {
        return response;
    }
    public class response{
        public String code;
        public String msg;
        public String status;

        public fleetwallet_info fleetwallet_info;
        public class fleetwallet_info{
            public String webViewUrl;
            public String authToken;
            public String vehicleId;
            public String webhookUrlPrefix;
        }

    }
}
