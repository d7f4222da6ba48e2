/*
 * Maps a nearest-cars reply with Gson. Response carries the status fields and a Cars_info wrapper,
 * whose cars_data list holds one Cars_data per car. All three classes are static nested, so each
 * can be built on its own. Coordinates and distance arrive as strings and must be parsed before
 * use.
 */
package com.DaldeRen.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Nearest_Car_Response {

    @SerializedName("response")
    public Response response;


    public static class Response {
        @SerializedName("cars_info")
        public Cars_info cars_info;
        @SerializedName("code")
        public String code;
        @SerializedName("msg")
        public String msg;
        @SerializedName("status")
        public String status;


    }


    public static class Cars_info {
        @SerializedName("cars_data")
        public List<Cars_data> cars_data;

    }

    public static class Cars_data {
        @SerializedName("address_line1")
        public String address_line1;
        @SerializedName("base_name")
        public String base_name;
        @SerializedName("type_name")
        public String type_name;
        @SerializedName("bookingavailable")
        public String bookingavailable;

        @SerializedName("car_id")
        public String car_id;
        @SerializedName("current_latitude")
        public String current_latitude;
        @SerializedName("current_longitude")
        public String current_longitude;
        public String display_name;
        @SerializedName("registration_number")
        public String registration_number;

        @SerializedName("distance")
        public String distance;

        @SerializedName("image_path")
        public String image_path;

    }
}
