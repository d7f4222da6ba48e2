/*
 * Describes a membership-details reply. response holds status, code, msg and a notification_info
 * block, which holds a signup fee and a list of member_types. Each member type carries its own
 * car_types list (type id, name and rate), a parent_options list and a string array of listing
 * options. All levels are inner classes, so each instance can only be created through an instance
 * of the class around it. Every accessor returns or stores its field as is, with no copies or
 * defaults, and the fee and rates are strings that callers must parse themselves.
 */
package com.DaldeRen.model;

import java.util.ArrayList;

public class MembershipDetailsResponse {
    /**
     * The outer class has no accessors for this field, so callers read and write it directly.
     */
    public response response;


    public class response {
        public String status;
        public String code;
        /**
         * msg has no getter or setter here, unlike status and code, so it is read straight from
         * the public field.
         */
        public String msg;
        public notification_info notification_info;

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

        public notification_info getNotification_info() {
            return notification_info;
        }

        public void setNotification_info(notification_info notification_info) {
            this.notification_info = notification_info;
        }

        public class notification_info {
            /**
             * Package-private, so code outside this package reads the fee only through
             * getSignup_fee.
             */
            String signup_fee;

            public String getSignup_fee() {
                return signup_fee;
            }

            public void setSignup_fee(String signup_fee) {
                this.signup_fee = signup_fee;
            }

            /**
             * Left null until set, and getMember_types returns that null as is, so check it before
             * iterating.
             */
            public ArrayList<member_types> member_types;

            public ArrayList<member_types> getMember_types() {
                return member_types;
            }

            public void setMember_types(ArrayList<member_types> member_types) {
                this.member_types = member_types;
            }

            public class member_types {
                public String condition;
                public String type_id;
                public String type_name;
                /**
                 * car_types here means the nested class below. It hides the top-level
                 * com.DaldeRen.model.car_types, so moving or importing code must keep the two
                 * apart.
                 */
                public ArrayList<car_types> car_types;
                public ArrayList<parent_options> parent_options;
                /**
                 * Package-private and handed out by reference from getListing_options, so changes
                 * a caller makes to the returned array show up in this object.
                 */
                String[] listing_options;

                public String getType_id() {
                    return type_id;
                }

                public void setType_id(String type_id) {
                    this.type_id = type_id;
                }

                public ArrayList<parent_options> getParent_options() {
                    return parent_options;
                }

                public void setParent_options(ArrayList<parent_options> parent_options) {
                    this.parent_options = parent_options;
                }

                public String getType_name() {
                    return type_name;
                }

                public void setType_name(String type_name) {
                    this.type_name = type_name;
                }

                public String[] getListing_options() {
                    return listing_options;
                }

                public void setListing_options(String[] listing_options) {
                    this.listing_options = listing_options;
                }

                public ArrayList<car_types> getCar_types() {
                    return car_types;
                }

                public void setCar_types(ArrayList<car_types> car_types) {
                    this.car_types = car_types;
                }

                public String getCondition() {
                    return condition;
                }

                public void setCondition(String condition) {
                    this.condition = condition;
                }

                /**
                 * Holds the per-member-type rates. Its type_id is a separate field from the
                 * type_id of the member_types that contains it.
                 */
                public class car_types {
                    public String type_id;
                    public String type_name;
                    /**
                     * Kept as text, so any arithmetic on the rate needs a parse that copes with
                     * null or non-numeric values.
                     */
                    public String type_rate;

                    public String getType_id() {
                        return type_id;
                    }

                    public void setType_id(String type_id) {
                        this.type_id = type_id;
                    }

                    public String getType_name() {
                        return type_name;
                    }

                    public void setType_name(String type_name) {
                        this.type_name = type_name;
                    }

                    public String getType_rate() {
                        return type_rate;
                    }

                    public void setType_rate(String type_rate) {
                        this.type_rate = type_rate;
                    }
                }

                /**
                 * Has public fields and no accessors, so callers read membership and
                 * membership_type directly.
                 */
                public class parent_options {
                    public String membership;
                    public String membership_type;
                }
            }
        }
    }


}
