/*
 * Holds a signup reply whose user_info field reuses the user_info type nested in LoginRespose, so
 * both replies carry the same type.
 */
package com.DaldeRen.model;

public class SignupResponse {

    public response response;

    public class response {
        public String status;
        public String code;
        public String msg;
        public LoginRespose.response.user_info user_info;

    }
}
