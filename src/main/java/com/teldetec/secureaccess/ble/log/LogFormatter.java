package com.teldetec.secureaccess.ble.log;

import com.teldetec.secureaccess.ble.utils.MutexProvider;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Formatting utility for {@link BLELogUtils SecureAccess and BLE log events} for use in all
 * SecureAccess logging interfaces and the main {@link BLELogUtils SecureAccess and BLE logging facility}.
 */
public final class LogFormatter
{
	
	/** Static format for timestamps in UTC */
	private static final SimpleDateFormat TIMESTAMP_FORMAT = getTimestampFormat();
	
	/** The format string for SecureAccess log events.
	 *  Needs to be updated after registering a new {@link LogID}.*/
	private static String eventLogFormat = rebuildEventLogFormat();
	
	// Maximum lengths for the formatted strings in the event log. They get 
	//   populated by registerLogIds() and registerLogGroups().
	private static int maxLogIdNameLength = 0;
	private static int maxLogGroupNameLength = 0;
	private static int maxLogLevelNameLength = 0;
	static {
		// This block must stay below the field initializers above; they run in textual order and
		// reset the maximum lengths to 0. Level width comes out as 7 (VERBOSE, WARNING).
		for (LoggingInterface.LogLevel ll : LoggingInterface.LogLevel.values()) {
			if (ll.name().length() > maxLogLevelNameLength) {
				maxLogLevelNameLength = ll.name().length();
			}
		}
		// After these two calls the format is "%s : %-7s : %-12s : %-28s : " for timestamp, level,
		// group and ID.
		registerLogIds(BLELogUtils.SecAccLogID.class);
		registerLogGroups(BLELogUtils.SecureAccessLogGroup.class);
	}

	
	/**
	 * Format date according to the generic SecureAccess log format.
	 * @param date The {@link Date}.
	 * @return Formatted timestamp.
	 */
	public static String formatTimestamp(Date date) {
		// SimpleDateFormat keeps internal state and is not thread-safe, so the shared instance is
		// guarded. The mock scanner already holds this lock when it posts events; that works
		// because Java monitors are reentrant.
		synchronized (MutexProvider.MUTEX) {
			return TIMESTAMP_FORMAT.format(date);
		}
	}
	
	/**
	 * Notify logging utility of a possible update of the ID padding length.
	 * 
	 * @param logIds Any new {@link LogID LogIDs} to register.
	 */
	public static <E extends Enum<E> & LogID> void registerLogIds(Class<E> logIds) {

	    // determine maximum ID name length
	    for (E id : logIds.getEnumConstants()) {
	        // Widths only ever grow; registering an enum with shorter names leaves the format
	        // unchanged.
	        if (id.name().length() > maxLogIdNameLength) {
	            maxLogIdNameLength = id.name().length();
	        }
	    }
	    
	    eventLogFormat = rebuildEventLogFormat();

	}
	
	/**
     * Notify logging utility of a possible update of the group padding length.
     * 
     * @param logGroups Any new {@link LogGroup LogGroups} to register.
     */
    public static <E extends Enum<E> & LogGroup> void registerLogGroups(Class<E> logGroups) {

        // determine maximum group name length
        for (E group : logGroups.getEnumConstants()) {
            if (group.name().length() > maxLogGroupNameLength) {
                maxLogGroupNameLength = group.name().length();
            }
        }
        
        eventLogFormat = rebuildEventLogFormat();

    }
    
    /**
     * Formats a {@link LoggingInterface.LogEvent} as a single line of log.
     * @param event The event to format.
     * @param includeParameters Include all event parameters, or just the header part (timestamp,
     *                          level, group, ID and message)?
     * @return Formatted text.
     */
    public static String printLogEvent(LoggingInterface.LogEvent event, boolean includeParameters) {
        // Strips "LogID" from the ID's enum class name, so SecAccLogID adds "SecAcc" after the
        // padded columns.
        String id = event.logID.getClass().getSimpleName().replace("LogID", "");

        StringBuilder sb = new StringBuilder(256)
                .append(String.format(Locale.US, eventLogFormat,
                        event.timestamp, event.logLevel.name(), event.group, event.id))
                .append(id).append(" - ").append(event.message);
        // Parameters follow the map's iteration order, which for a HashMap is unspecified.
        if (includeParameters && !event.parameters.isEmpty()) {
            sb.append("    [");
            boolean first = true;
            for (Map.Entry<String, String> param : event.parameters.entrySet()) {
                if (first) {
                    first = false;
                }
                else {
                    sb.append(", ");
                }
                sb.append(param.getKey()).append('=').append(param.getValue());
            }
            sb.append(']');
        }
        return sb.toString();
    }
	
	// constructor is private for singleton
	private LogFormatter() {
	}
	
	/**
	 * Get timestamp format used by SecureAccess log events.
	 * @return The timestamp format.
	 */
    private static SimpleDateFormat getTimestampFormat() {
        // Z renders the zone offset, which is always +0000 here since the zone is UTC.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /**
	 * Recalculate the appropriate SecureAccess log format when one of the
	 * maximum name lengths increases.
	 * @return The appropriate format string.
	 */
	private static String rebuildEventLogFormat() {
		// Left-justified padding aligns the " : " separators for names up to the registered
		// maximum. Longer names are not truncated and push the later columns right.
		return "%s : %-" + maxLogLevelNameLength + "s : %-" + maxLogGroupNameLength + "s : %-" + maxLogIdNameLength + "s : ";
	}

}
