/*
 * Response envelope that adds a raw res string and an int error_type, with customer_info carrying
 * an int ResponseFlag.
 */
package com.DaldeRen.model;

public class Check_customer_status{

    public class response
    {
        public String res;
        public String code;
        public int error_type;
        public String msg;
        public customer_info customer_info;
        public String status;

        public class customer_info
        {
            public int ResponseFlag;
        }
    }

    public response response;
}
