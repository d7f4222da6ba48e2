package com.teldetec.secureaccess.ble.log;

/**
 * Interface to quickly verify that a group of log events necessarily implements the {@link #toString()}
 * method.
 */
public interface LogGroup {
	
	/**
	 * Name of the category of log events.
	 */
	public String toString();
	
}
