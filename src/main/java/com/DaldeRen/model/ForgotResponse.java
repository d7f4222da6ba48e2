/*
 * Models a reply whose user_info carries a message and a boolean status that reads false when
 * unset, separate from the response's string status.
 */
package com.DaldeRen.model;

public class ForgotResponse {

    public response response;
    public static class response{
        public String code;
        public String msg;
        public String status;
        public user_info user_info;
        public static class user_info{
            public String message;
            public boolean status;
        }
    }
}
