/*
 * Holds the base lists. response carries the status fields and a bases_info block with two
 * separate lists, all_bases and favourite_bases. The two entry classes repeat most fields but are
 * distinct types, so an item cannot be moved between the lists without copying fields, and only
 * all_bases has active_base and base_color_flag. Every class is inner, so instances are created
 * through their enclosing objects.
 */
package com.DaldeRen.model;

import java.util.ArrayList;

public class go_bases {

    public response response;

    public class response {
        public String status;
        public String msg;
        public String code;
        public bases_info bases_info;

        public class bases_info {

            public ArrayList<all_bases> all_bases;
            public ArrayList<favourite_bases> favourite_bases;

            public class all_bases {
                /**
                 * An int, so it reads 0 when absent.
                 */
                public int active_base;
                public String base_id;
                public String base_name;
                public String base_city;
                /**
                 * car_count and cars_count are two separate fields, and both are kept as text.
                 */
                public String car_count;
                public String van_count;
                public String latitude;
                public String longitude;
                public String address_line1;
                public String address_line2;
                public String cars_count;
                public String distance;

                public String gofar_types;
                public String car_types;
                public String base_type;
                public String base_color_flag;
                /**
                 * Starts at 0 through its initializer, which is also the int default.
                 */
                public int is_favorite=0;

            }

            public class favourite_bases {
                public String base_id;
                public String base_name;
                public String base_city;
                public String car_count;
                public String van_count;
                public String latitude;
                public String longitude;
                public String address_line1;
                public String address_line2;
                public String cars_count;
                public String distance;

                public String gofar_types;
                public String car_types;
                public String base_type;
                /**
                 * Has the same default as in all_bases.
                 */
                public int is_favorite=0;
            }
        }
    }
}
