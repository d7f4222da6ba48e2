/*
 * Holds a reply whose trip_info carries an int ResponseFlag that reads 0 when unset, a message, an
 * unlock status and feedback-form settings. Flags such as is_require_feedback_form and the
 * display_ fields are strings, so callers test them as text.
 */
package com.DaldeRen.model;

public class FoundMyCar {
    public response response;
    public class response{
        public String code;
        public String msg;
        public String status;

        public trip_info trip_info;
        public class trip_info{
            public int ResponseFlag;
            public String message;
            public String car_unlock_status;
            public String is_require_feedback_form;

            public String carvaloo_feedback_form_title;
            public String carvaloo_feedback_form_description;
            public String carvaloo_feedback_form_thank_you;

            public String carvaloo_feedback_url;
            public String display_carvaloo_feedback_url;
            public String display_carvaloo_manual_feedback_form;

        }
    }
}
