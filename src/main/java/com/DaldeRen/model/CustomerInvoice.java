/*
 * Response model for a page of invoices. total_count and limit are strings, and invoices_info
 * groups invoice details by month. Each detail holds amounts, paid status, a link and a creation
 * time.
 */
package com.DaldeRen.model;

import java.util.ArrayList;

public class CustomerInvoice {

    public response response;

    public class response {
        public String status;
        public String total_count ;
        public String limit;
        public ArrayList<InvoiceInfo> invoices_info;

        public class InvoiceInfo {
            public String month;
            public ArrayList<InvoiceDetail> invoice_details;

            public class InvoiceDetail {
                public String invoice_id;
                public String display_unpaid_amount;
                public String total_invoice_amount;
                public String total_unpaid_amount;
                public String invoice_status;
                /**
                 * pay_now and paid_status are strings, so compare them as text, not as numbers or
                 * booleans.
                 */
                public String pay_now;
                public String paid_status;
                public String paid_status_text;
                public String invoice_url;
                public String created_datetime;
            }
        }
    }

}
