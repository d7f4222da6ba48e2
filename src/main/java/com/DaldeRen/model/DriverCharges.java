/*
 * Response envelope with no code field, whose driver_info holds a message and a string
 * ResponseFlag.
 */
package com.DaldeRen.model;

public class DriverCharges {

    public class response {
        public String msg;
        public String status;


        public driver_info driver_info;

        public class driver_info {
            public String message;
            public String ResponseFlag;
        }

    }

    public response response;
}
