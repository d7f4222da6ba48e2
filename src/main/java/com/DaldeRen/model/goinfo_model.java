/*
 * Holds an info-page reply: response carries the status fields and gocar_info, a pageInfo block
 * with the page_info text.
 */
package com.DaldeRen.model;

public class goinfo_model {

    public response response;

    public class response {

        public String status;
        public String code;
        public String msg;


        public pageInfo gocar_info;

        public class pageInfo {
            public String page_info;

            /**
             * The accessor names keep the field's lowercase form, so callers use getpage_info and
             * setpage_info.
             */
            public String getpage_info() {
                return page_info;
            }

            public void setpage_info(String page_info) {
                this.page_info = page_info;
            }


        }
    }
}
