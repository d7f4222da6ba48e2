/*
 * Holds a paged notification list. response carries the status fields, total_count and limit as
 * text, and a list of notifarray entries, each with a message, push id, title, time and read flag.
 * All classes are inner, so entries are created through an enclosing instance. The two count
 * getters substitute "0" for missing values, while the list and entry getters return fields as
 * stored.
 */
package com.DaldeRen.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class NotificationSettingModel {

    public response response;

    public response getResponse() {
        return response;
    }

    public void setResponse(response responseModel) {
        this.response = responseModel;
    }

    public class response {
        public String status;
        public String code;
        public String msg;
        public String total_count;
        public String limit;

        /**
         * TextUtils.isEmpty is true for both null and "", so an absent count reads as "0" instead
         * of null. A non-numeric value such as "abc" is still returned unchanged.
         */
        public String getTotal_count() {
            if(TextUtils.isEmpty(total_count))
                return "0";
            return total_count;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }

        /**
         * Uses the same fallback as getTotal_count: a limit of null or "" reads as "0", while "20"
         * comes back as "20".
         */
        public String getLimit() {
            if(TextUtils.isEmpty(limit))
                return "0";
            return limit;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }

        /**
         * Package-private and returned by reference, so the getter hands out the live list. It
         * stays null until set.
         */
        ArrayList<notifarray> notification_info;

        public ArrayList<notifarray> getNotification_info() {
            return notification_info;
        }

        public void setNotification_info(ArrayList<notifarray> notification_info) {
            this.notification_info = notification_info;
        }

        public class notifarray {

            String message;

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            String push_message_id;

            public String getPush_message_id() {
                return push_message_id;
            }

            public void setPush_message_id(String push_message_id) {
                this.push_message_id = push_message_id;
            }

            String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            String notification_time;

            public String getNotification_time() {
                return notification_time;
            }

            public void setNotification_time(String notification_time) {
                this.notification_time = notification_time;
            }

            /**
             * Read state is kept as text, not a boolean, so callers compare the string themselves.
             */
            String is_readed;

            public String getIs_readed() {
                return is_readed;
            }

            public void setIs_readed(String is_readed) {
                this.is_readed = is_readed;
            }
        }
    }
}
