/*
 * Gson model for a card swipe cancel reply. Each @SerializedName ties a field to its JSON key. The
 * nested classes are static, so they need no outer instance to be created.
 */
package com.DaldeRen.model;

import com.google.gson.annotations.SerializedName;

public class CardSwipeCancelResponse {
	@SerializedName("response")
	public Response response;

	public static class Cards_info {
		@SerializedName("r_f")
		public String r_f;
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
