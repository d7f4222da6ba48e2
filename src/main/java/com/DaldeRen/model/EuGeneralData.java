/*
 * Models a general-settings reply: an outer wrapper holds one ResponseBean with msg, status and
 * code strings and an EuGeneralDataBean of link texts, a licence message and a checklist. Each
 * level starts null and is reached through getResponse().getEu_general_data(). Every method is a
 * plain field accessor.
 */
package com.DaldeRen.model;

import java.util.List;

public class EuGeneralData {


    /**
     * Null until set, so callers must check it before calling getEu_general_data.
     */
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {


        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public EuGeneralDataBean getEu_general_data() {
            return eu_general_data;
        }

        public void setEu_general_data(EuGeneralDataBean eu_general_data) {
            this.eu_general_data = eu_general_data;
        }

        private String msg;
        private String status;
        private String code;
        private EuGeneralDataBean eu_general_data;

        public static class EuGeneralDataBean {

            /**
             * A String here, while EuBookingDetail keeps a field of the same name as an int, so
             * values cannot pass between the two without conversion.
             */
            private String eu_rental_terms;
            private String eu_faq_link;
            private String eu_licence_success;
            private String eu_twitter_link;
            private String eu_ln_link;
            private String eu_fb_link;
            /**
             * The setter stores the list reference it is given and the getter returns that same
             * reference, so a change made through either is seen by every holder; the list may
             * also be null or empty.
             */
            private List<String> lock_car_chklist;

            public String getEu_rental_terms() {
                return eu_rental_terms;
            }

            public void setEu_rental_terms(String eu_rental_terms) {
                this.eu_rental_terms = eu_rental_terms;
            }

            public String getEu_faq_link() {
                return eu_faq_link;
            }

            public void setEu_faq_link(String eu_faq_link) {
                this.eu_faq_link = eu_faq_link;
            }

            public String getEu_licence_success() {
                return eu_licence_success;
            }

            public void setEu_licence_success(String eu_licence_success) {
                this.eu_licence_success = eu_licence_success;
            }

            public List<String> getLock_car_chklist() {
                return lock_car_chklist;
            }

            public void setLock_car_chklist(List<String> lock_car_chklist) {
                this.lock_car_chklist = lock_car_chklist;
            }

            public String getEu_fb_link() {
                return eu_fb_link;
            }

            public void setEu_fb_link(String eu_fb_link) {
                this.eu_fb_link = eu_fb_link;
            }

            public String getEu_twitter_link() {
                return eu_twitter_link;
            }

            public void setEu_twitter_link(String eu_twitter_link) {
                this.eu_twitter_link = eu_twitter_link;
            }

            public String getEu_ln_link() {
                return eu_ln_link;
            }

            public void setEu_ln_link(String eu_ln_link) {
                this.eu_ln_link = eu_ln_link;
            }
        }
    }
}
