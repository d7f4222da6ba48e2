/*
 * Holds a reply whose car_info carries message, door_status and door_request_status strings,
 * declared in one statement.
 */
package com.DaldeRen.model;

public class LiberkeeLockUnlock {
    public response response;

    public class response{
        public String code;
        public String msg;
        public String status;
        public car_info car_info;

        public class car_info{
            public String message,door_status,door_request_status;
        }
    }
}
