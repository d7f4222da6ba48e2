/*
 * Holds the licence-check reply of a partner rental: a status and an eu_licence_info with three
 * int values. Its fields are private with getters only, so other code can only read it.
 */
package com.DaldeRen.model;

/**
 * Licence check state of a partner rental.
 */
public class EuLicenceInfo {

    public response response;

    public response getResponse() {
        return response;
    }

    public class response {

        private String status;
        private eu_licence_info eu_licence_info;

        public String getStatus() {
            return status;
        }

        public eu_licence_info getEu_licence_info() {
            return eu_licence_info;
        }

        public class eu_licence_info {

            /**
             * All three are ints, so any value left unset reads as 0.
             */
            private int eu_cancelled_by_threshold;
            private int eu_licence_status;
            private int is_cancelled;

            public int getEu_cancelled_by_threshold() {
                return eu_cancelled_by_threshold;
            }

            public int getEu_licence_status() {
                return eu_licence_status;
            }

            public int getIs_cancelled() {
                return is_cancelled;
            }
        }
    }
}
