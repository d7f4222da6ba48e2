/*
 * Gson model for deleting a card. Unlike the other card replies, its Response has no msg field,
 * only cards_info, code and status.
 */
package com.DaldeRen.model;

import com.google.gson.annotations.SerializedName;

public class DeleteCardResponse {
	@SerializedName("response")
	public Response response;

	public static class Cards_info {
		@SerializedName("message")
		public String message;
		
	}

	public static class Response {
		@SerializedName("cards_info")
		public Cards_info cards_info;
		@SerializedName("code")
		public String code;
		@SerializedName("status")
		public String status;
		
	}
}
