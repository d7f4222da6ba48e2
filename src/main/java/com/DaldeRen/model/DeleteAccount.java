/*
 * Response envelope whose delete_customer carries a message and a boxed Integer ResponseFlag. The
 * flag stays null rather than 0 when unset.
 */
package com.DaldeRen.model;

public class DeleteAccount {

    public class response
    {
        public String status;
        public String code;
        public String msg;

        public DeleteCustomer delete_customer;

        public class DeleteCustomer
        {
            public String message;
            public Integer ResponseFlag;
        }
    }

    public response response;
}
