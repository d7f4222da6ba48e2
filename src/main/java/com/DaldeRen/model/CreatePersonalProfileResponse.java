/*
 * Holds the profile-creation reply: status, message and a user_info carrying only the new profile
 * id, read through getPersonal_profile_id; nothing here writes that private field.
 */
package com.DaldeRen.model;

/**
 * Reply of creating the personal profile of a business customer.
 */
public class CreatePersonalProfileResponse {

    public response response;

    public class response {

        public String status;
        public String msg;
        public user_info user_info;

        public user_info getUser_info() {
            return user_info;
        }

        public class user_info {

            private String personal_profile_id;

            public String getPersonal_profile_id() {
                return personal_profile_id;
            }
        }
    }
}
