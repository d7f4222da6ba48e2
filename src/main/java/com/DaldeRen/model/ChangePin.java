/*
 * Response envelope for a PIN change whose user_info holds only a result message.
 */
package com.DaldeRen.model;

public class ChangePin
{

	public response response;

	public class response{
		public String status;
		public String code;
		public String msg;

		public user_info user_info;

		public class user_info{

			public String message;
		}

	}
}
