/*
 * Holds a verify-mail reply. user_info.ResponseFlag is a boxed Integer, so it is null when unset.
 */
package com.DaldeRen.model;

public class VerifyMail {

    public response response;

    public class response {

        public String status;
        public String code;
        public String msg;
        public user_info user_info;


        public class user_info {

            public Integer ResponseFlag;

        }

    }
}
