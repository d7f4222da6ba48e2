package com.DaldeRen.model;

/**
 * Plain status and message reply, used for partner uploads and simple calls.
 */
public class CommonResponse {

    public response response;

    public response getResponse() {
        return response;
    }

    public class response {

        private String status;
        private String msg;

        public String getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }
    }
}
