/*
 * Holds car types and car variants. response carries the status fields, a car_types_info list and
 * a car_variant list. Each car type names its variants through the single text field
 * car_variant_ids, and this class does no matching between the two lists itself. Unlike most
 * models here, the nested classes are static and the two entry classes have two-argument
 * constructors, so code can build entries directly, as in new car_types.response.car_variant("3",
 * "Van"). The top-level class shares its name with the car_types class nested in
 * MembershipDetailsResponse.
 */
package com.DaldeRen.model;

import java.util.ArrayList;

public class car_types {

    public response response;

    public static class response {
        public String status;
        public String msg;
        public String code;
        public ArrayList<car_types_info> car_types_info;
        public ArrayList<car_variant> car_variant;

        /**
         * Never returns null: a missing list comes back as a fresh empty ArrayList. That list is
         * not stored, so items added to it do not reach this object unless passed to
         * setCar_variant.
         */
        public ArrayList<car_variant> getCar_variant() {
            if (car_variant != null)
                return car_variant;
            else return new ArrayList<>();
        }

        public void setCar_variant(ArrayList<car_variant> car_variant) {
            this.car_variant = car_variant;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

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

        /**
         * Unlike getCar_variant, this returns null when the list is unset.
         */
        public ArrayList<car_types_info> getCar_types_info() {
            return car_types_info;
        }

        public void setCar_types_info(ArrayList<car_types_info> car_types_info) {
            this.car_types_info = car_types_info;
        }

        public static class car_types_info {
            public String car_type_id;
            public String type_name;
            /**
             * Holds all variant ids of this type in one string, and splitting it is up to the
             * caller.
             */
            public String car_variant_ids;
            public String car_image;
            /**
             * Starts as an empty string rather than null, because its initializer runs as part of
             * construction. It has no accessors and is set directly.
             */
            public String selectedCarName = "";

            public String getCar_type_id() {
                return car_type_id;
            }

            public String getCar_variant_ids() {
                return car_variant_ids;
            }

            public void setCar_variant_ids(String car_variant_ids) {
                this.car_variant_ids = car_variant_ids;
            }

            public void setCar_type_id(String car_type_id) {
                this.car_type_id = car_type_id;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            /**
             * This is the only constructor, so Java adds no no-argument one. car_variant_ids and
             * car_image stay null until their setters are called.
             */
            public car_types_info(String car_type_id, String type_name) {
                this.car_type_id = car_type_id;
                this.type_name = type_name;
            }

            public String getCar_image() {
                return car_image;
            }

            public void setCar_image(String car_image) {
                this.car_image = car_image;
            }

        }

        public static class car_variant {
            public String car_variant_id;
            public String type_name;

            /**
             * The sole constructor, as in car_types_info, so every new call must pass an id and a
             * name.
             */
            public car_variant(String car_variant_id, String type_name) {
                this.car_variant_id = car_variant_id;
                this.type_name = type_name;
            }

            public String getCar_variant_id() {
                return car_variant_id;
            }

            public void setCar_variant_id(String car_variant_id) {
                this.car_variant_id = car_variant_id;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }
        }
    }
}
