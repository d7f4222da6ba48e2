package com.teldetec.secureaccess.ble.log;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Builder for {@link LoggingInterface.LogEvent LogEvents}.
 * <p><hr></p>
 */
public class LogEventBuilder {

	private LogID id;
	private LoggingInterface.LogLevel level;
	private String message;
	/**
	 * A copy of this map is handed to each event built, so parameters added after
	 * buildEvent() do not show up in events already built.
	 */
	private Map<String, String> parameters = new HashMap<>();
	
	public LogEventBuilder(LogID id, LoggingInterface.LogLevel level, String message) {
		this.id = id;
		this.level = level;
		this.message = message;
	}
	
	/**
	 * Add a parameter.
	 * The key name is the name of the given Enum constant, e.g. <code>SecAccLogParameter.sorcID</code> is
	 * stored in the key <code>sorcID</code>.
	 * @param key
	 * @param value
	 * @return The same {@link LogEventBuilder} instance.
	 */
	public LogEventBuilder addParameter(Enum<?> key, String value) {
		// Keyed by name(), so repeating a constant overwrites the earlier value; a null key
		// throws.
		parameters.put(key.name(), value);
		return this;
	}
	
	/**
	 * Build and return the log event.
	 * @return The built {@link LoggingInterface.LogEvent}.
	 */
	public LoggingInterface.LogEvent buildEvent() {
		
		// The timestamp is taken at build time, not when the builder was created.
		Date now = new Date(System.currentTimeMillis());
		
		return new LoggingInterface.LogEvent(id, LogFormatter.formatTimestamp(now), id.groupName(), message, level, new HashMap<>(parameters));
	}
}
