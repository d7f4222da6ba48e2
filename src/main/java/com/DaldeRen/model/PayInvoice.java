/*
 * Holds a pay-invoice reply: status and msg plus a payment_info block whose ResponseFlag is text
 * here, not an int as in ResponseModel.
 */
package com.DaldeRen.model;

public class PayInvoice {
    public response response;

    public class response {
        public String status;
        public String msg;
        public PaymentInfo payment_info;

        public class PaymentInfo {

            public String ResponseFlag;

            public String message;

        }
    }
}
