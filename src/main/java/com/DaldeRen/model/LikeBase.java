/*
 * Models a reply whose base_info carries only an int ResponseFlag, which reads 0 when never set.
 */
package com.DaldeRen.model;

public class LikeBase {

    public response response;

    public class response{
        public String code;
        public String msg;
        public String status;
        public base_info base_info;
        public class base_info{
            public int ResponseFlag;
        }
    }
}
