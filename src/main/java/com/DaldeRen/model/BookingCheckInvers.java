/*
 * Response envelope holding code, msg and status, plus a nested user_info with a string flag, an
 * integer counter and a message.
 */
package com.DaldeRen.model;

public class BookingCheckInvers 
{
	public class response
	{
		public String code;
		public user_info user_info;
		public String msg;
		public String status;

		public class user_info
		{
			
			public String ResponseFlag;
			public int invers_counter;
			public String message;
		}
	}

	public response response;
}
