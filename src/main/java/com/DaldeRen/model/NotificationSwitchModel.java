package com.DaldeRen.model;

/**
 * Reply of switching notifications on or off.
 */
public class NotificationSwitchModel {

    public response response;

    public class response {

        public String status;
        public String msg;
    }
}
