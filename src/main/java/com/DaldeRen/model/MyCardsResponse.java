/*
 * Maps a saved-cards reply with Gson. Each @SerializedName gives the JSON key its field is read
 * from and written to, so renaming a Java field keeps the mapping but changing an annotation
 * breaks it. Response holds the status fields and a list of Cards_info entries. Both classes are
 * static nested, so either can be created without an outer instance.
 */
package com.DaldeRen.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyCardsResponse {

    @SerializedName("response")
    public Response response;

    public static class Response {
        @SerializedName("cards_info")
        public List<Cards_info> cards_info;
        @SerializedName("code")
        public String code;
        @SerializedName("msg")
        public String msg;
        @SerializedName("status")
        public String status;
    }

    public static class Cards_info {
        @SerializedName("card_type_name")
        public String card_type_name;
        @SerializedName("chipcard_cardnumber")
        public String chipcard_cardnumber;
        @SerializedName("chipcard_extension")
        public String chipcard_extension;
        @SerializedName("chipcard_serialnumber")
        public String chipcard_serialnumber;
        @SerializedName("created_datetime")
        public String created_datetime;
        @SerializedName("display_card_number")
        public String display_card_number;
        /**
         * The only numeric field: it stays 0 when the key is absent, while the String fields stay
         * null.
         */
        @SerializedName("is_default")
        public int is_default;
        @SerializedName("message")
        public String message;
        @SerializedName("smart_card_id")
        public String smart_card_id;
    }
}
