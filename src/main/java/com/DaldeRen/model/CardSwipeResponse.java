/*
 * Gson model for a card swipe reply. Its cards_info returns a new card_log_id and a message inside
 * the msg, code and status envelope.
 */
package com.DaldeRen.model;

import com.google.gson.annotations.SerializedName;

public class CardSwipeResponse {
    @SerializedName("response")
    public Response response;

    public static class Cards_info {
        /**
         * This is an int here, while the status reply types the same key as a String.
         */
        @SerializedName("card_log_id")
        public int card_log_id;
        @SerializedName("message")
        public String message;
    }
    public static class Response {
        @SerializedName("msg")
        public String msg;
        @SerializedName("cards_info")
        public Cards_info cards_info;
        @SerializedName("code")
        public String code;
        @SerializedName("status")
        public String status;
    }
}
