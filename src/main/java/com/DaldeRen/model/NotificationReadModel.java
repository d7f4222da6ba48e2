/*
 * Holds the reply to a read-notification call: response carries status, code, msg, a message and a
 * notification block with a single ResponseFlag.
 */
package com.DaldeRen.model;

public class NotificationReadModel {


    public response response;

    public response getResponse() {
        return response;
    }

    public void setResponse(response response) {
        this.response = response;
    }

    public class response {
        public String status;
        public String code;
        public String msg;

        /**
         * message and notification_info are package-private, so code outside the package goes
         * through their getters and setters.
         */
        String message;
        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        notification notification_info;

        public notification getNotification_info() {
            return notification_info;
        }

        public void setNotification_info(notification notification_info) {
            this.notification_info = notification_info;
        }

        public class notification {

            /**
             * A boxed Integer, so it is null when unset, and unboxing it into an int without a
             * check throws NullPointerException.
             */
            Integer ResponseFlag;
            public Integer getResponseFlag() {
                return ResponseFlag;
            }

            public void setResponseFlag(Integer responseFlag) {
                ResponseFlag = responseFlag;
            }
        }
    }
}
