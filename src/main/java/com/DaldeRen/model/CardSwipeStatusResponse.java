/*
 * Gson model for checking a card swipe. cards_info returns the log id, its swipe_status and a
 * message, all as strings, inside the msg, code and status envelope.
 */
package com.DaldeRen.model;

import com.google.gson.annotations.SerializedName;

public class CardSwipeStatusResponse {
	@SerializedName("response")
	public Response response;

	public static class Cards_info {
		@SerializedName("message")
		public String message;
		@SerializedName("card_log_id")
		public String card_log_id;
		@SerializedName("swipe_status")
		public String swipe_status;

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
