/*
 * Defines three distinct integer flags for the login, signup and start trip flows.
 */
package com.DaldeRen.config;

public interface Constants {

	public static final int FLAG_FROM_LOGIN = 1;
	public static final int FLAG_FROM_SIGNUP = 2;
	public static final int FLAG_FROM_START_TRIP = 3;

}
