/*
 * Holds a logout reply whose Response carries code, msg, status and a TokenInfo with a security
 * token and an int responseFlag. TokenInfo is an inner class of Logout, not of Response.
 */
package com.DaldeRen.model;

public class Logout {

    public Response response;

    public class Response{
        public String code;
        public String msg;
        public String status;
        public TokenInfo token_info;

    }


    public class TokenInfo{

        public String security_token;
        public int responseFlag;


    }



}
