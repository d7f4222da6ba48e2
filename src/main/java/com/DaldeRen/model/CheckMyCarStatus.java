/*
 * Response envelope whose car_status returns the cancellation state, a message, and whether to
 * show a car popup or the call center, all as strings.
 */
package com.DaldeRen.model;

public class CheckMyCarStatus
{
    public class response
    {
        public String status;
        public String code;
        public String msg;

        public car_status car_status;

        public class car_status
        {
            public String is_cancelled;
            public String message;
            public String display_car_popup;
            public String display_call_center;
        }
    }

    public response response;
}
