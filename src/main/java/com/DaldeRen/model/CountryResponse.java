/*
 * Holds the reply that lists countries: a status and a list of entries, each with an id, a name, a
 * phone code and three more string values. Both nested classes are static, so entries can be built
 * and put into the list without any outer instance.
 */
package com.DaldeRen.model;

import java.util.ArrayList;

/**
 * The list of countries with their phone codes and driving permit rules.
 */
public class CountryResponse {

    /**
     * Where the simple name response stands for a value, Java resolves it to this field, not to
     * the nested class, so code outside has to write the type as CountryResponse.response.
     */
    public response response;

    public static class response {

        public String status;
        public ArrayList<countries_info> countries_info;

        public ArrayList<countries_info> getCountries_info() {
            return countries_info;
        }

        /**
         * Static, with a (country_id, country_name) constructor, so callers can add a placeholder
         * entry such as ("0", "Select country").
         */
        public static class countries_info {

            public String country_id;
            public String country_name;
            public String idp_min_limit;
            public String idp_required;
            public String ixsafen_enabled;
            public String p_code;

            public countries_info() {
            }

            /**
             * An entry made here leaves the other four fields null, so reading a placeholder's
             * phone code or permit values gives null.
             */
            public countries_info(String country_id, String country_name) {
                this.country_id = country_id;
                this.country_name = country_name;
            }

            public String getCountry_id() {
                return country_id;
            }

            public String getCountry_name() {
                return country_name;
            }

            public String getIdp_min_limit() {
                return idp_min_limit;
            }

            public String getIdp_required() {
                return idp_required;
            }

            public String getIxsafen_enabled() {
                return ixsafen_enabled;
            }

            public String getP_code() {
                return p_code;
            }
        }
    }
}
