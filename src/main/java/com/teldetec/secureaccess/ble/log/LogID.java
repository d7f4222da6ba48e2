package com.teldetec.secureaccess.ble.log;

/**
 * Interface for unique identifiers of a {@link LoggingInterface.LogEvent}.<br/>
 * Each log message shall be accompanied by a {@link LogID}, used for filtering and
 * grouping of messages.
 */
public interface LogID {
	
	/**
	 * The name of the identifier of the {@link LogID}.
	 */
	public String toString();
	
	/**
	 * The name of the group that the {@link LogID} belongs to.
	 */
	public String groupName();
}
