/*
 * Maps a rating reply: a string status and message, plus a numeric status inside rate_info.
 */
package com.DaldeRen.model;

public class rating_model {

    public response response;


    public class response {
        public String status;
        public String msg;
        public rate_info rate_info;

        public class rate_info {
            public int status;
        }
    }
}
