/*
 * Holds an action string and an eventData with an event name and a parameter map. No setters
 * exist, so it is filled only through its fields.
 */
package com.DaldeRen.model;

import java.util.HashMap;

public class FirebaseEventModel {
    public String action;

    public String getAction() {
        return action;
    }
    public eventData getData() {
        return data;
    }

    public eventData data;
    public static  class eventData{
        String event_name;

        public String getEvent_name() {
            return event_name;
        }

        /**
         * Values are typed Object, so callers must cast each one; the map may be null.
         */
        public HashMap<String, Object> getParam() {
            return param;
        }

        HashMap<String, Object> param;
    }

}
