package com.teldetec.secureaccess.ble.log;

import android.util.Log;

/**
 * This is an utility service for the logging requirements of the BLE libraries. It writes log events to Android's Logcat
 * and forwards them to an optionally registered {@link LoggingInterface.EventLogCallback}.
 * See also {@link LoggingInterface.LogEvent}.
 * <p><hr></p>
 */
public final class BLELogUtils
{

    /**
     * The logging filter for log events that are published for log capturing.<br/>
     * The default level is INFO.
     */
    private static LoggingInterface.LogLevel logFilter = LoggingInterface.LogLevel.INFO;

    /**
     * The event logging callback that is registered to capture log events that occurred within the BLE processing units
     */
    private static LoggingInterface.EventLogCallback eventLogCallback = null;

    /**
     * Whether events with a {@link SecAccLogID} are logged.
     */
    private static boolean trackSecureAccess = true;

    /**
     * Flag that controls the display of SecureAccess internal processing
     * @param isTracking is YES then the SecureAccess processing will be written in the log.
     */
    public static void setTrackSecureAccess(boolean isTracking)
    {
        // Only affects events whose ID is a SecAccLogID; the tag-based error/warn/info/debug/trace
        // calls ignore this flag.
        trackSecureAccess = isTracking;
    }

    /**
     * Callback registration for receiving the posted log events.
     * @param callback that receives the log events
     */
    public static void registerLoggerCallback(LoggingInterface.EventLogCallback callback)
    {
        // A single slot: registering replaces any previous callback, and passing null stops
        // forwarding.
        eventLogCallback = callback;
    }

    /**
     * Sets the logging filter for the log-event propagation.
     * The default level is INFO.
     */
    public static void setLogFilter(LoggingInterface.LogLevel level)
    {
        // Applies both to posted events and to the tag-based calls below; anything below this
        // level never reaches Logcat or the callback.
        logFilter = level;
    }

    /**
     * Builds an event and puts it to the log-event propagation stack.
     * @param id is the log ID of the event
     * @param level is the log level of the event
     * @param message is the event message
     */
    public static void postLogEvent(LogID id, LoggingInterface.LogLevel level, String message)
    {
        postLogEvent(new LogEventBuilder(id, level, message).buildEvent());

    }

    /**
     * Puts an event to the log-event propagation stack.
     * @param event is published for logging. The assigned logging level is compared with the filter level in order
     *              to determine if it needs to be logged.
     */
    public static void postLogEvent(LoggingInterface.LogEvent event)
    {
        // filter out the events that shouldn't be propagated when logging. Also do not process events that are not required to be captured
        if ((trackSecureAccess || !(event.logID instanceof SecAccLogID)) && logFilter.isEqualOrLower(event.logLevel))
        {
            // The filter compares ordinals, so with the default INFO the levels INFO, WARNING,
            // ERROR and ASSERT pass and DEBUG and VERBOSE are dropped. event must not be null.
            switch (event.logLevel)
            {
                case VERBOSE:
                    Log.v(LOG_EVENT_TAG, event.toString());
                    break;
                case DEBUG:
                    Log.d(LOG_EVENT_TAG, event.toString());
                    break;
                case INFO:
                    Log.i(LOG_EVENT_TAG, event.toString());
                    break;
                case WARNING:
                    Log.w(LOG_EVENT_TAG, event.toString());
                    break;
                case ERROR:
                    Log.e(LOG_EVENT_TAG, event.toString());
                    break;
                case ASSERT:
                    Log.wtf(LOG_EVENT_TAG, event.toString());
                    break;
            }
            // publish the event
            if (eventLogCallback != null)
            {
                // Runs synchronously on the posting thread, which may hold MutexProvider.MUTEX
                // (the mock scanner posts while holding it), so other users of that lock wait
                // until it returns.
                eventLogCallback.logEvent(event);
            }
        }
    }

    /**
     * Logs only the message or class name, not the stack trace.
     */
    public static void error(String tag, Throwable e)
    {
        if (logFilter.isEqualOrLower(LoggingInterface.LogLevel.ERROR))
        {
            Log.e(tag, getErrorMessage(e));
        }
    }

    /**
     * These tag-based calls write to Logcat only and are never forwarded to the registered
     * callback.
     */
    public static void error(String tag, String message)
    {
        if (logFilter.isEqualOrLower(LoggingInterface.LogLevel.ERROR))
        {
            Log.e(tag, notNull(message));
        }
    }

    public static void warn(String tag, String message)
    {
        if (logFilter.isEqualOrLower(LoggingInterface.LogLevel.WARNING))
        {
            Log.w(tag, notNull(message));
        }
    }

    public static void info(String tag, String message)
    {
        if (logFilter.isEqualOrLower(LoggingInterface.LogLevel.INFO))
        {
            Log.i(tag, notNull(message));
        }
    }

    public static void debug(String tag, String message)
    {
        if (logFilter.isEqualOrLower(LoggingInterface.LogLevel.DEBUG))
        {
            Log.d(tag, notNull(message));
        }
    }

    public static void trace(String tag, String message)
    {
        if (logFilter.isEqualOrLower(LoggingInterface.LogLevel.VERBOSE))
        {
            Log.v(tag, notNull(message));
        }
    }

    // constructor is private for singleton
    private BLELogUtils()
    {
    }

    /**
     * Null messages are logged as empty strings.
     */
    private static String notNull(String s)
    {
        return s == null ? "" : s;
    }

    /**
     * A null throwable gives "Unknown exception". A throwable without a message gives its fully
     * qualified class name, e.g. java.lang.NullPointerException.
     */
    private static String getErrorMessage(Throwable e)
    {
        if (e == null)
        {
            return "Unknown exception";
        }
        else
        {
            if (e.getMessage() == null)
            {
                return e.getClass().getName();
            }
            else
            {
                return e.getMessage();
            }
        }
    }

    /**
     * Tag for the logging infrastructure.
     */
    private static final String LOG_EVENT_TAG = LoggingInterface.LogEvent.class.getSimpleName();

    /**
     * The groups that that will display different categories of SorcInterface events.
     */
    public enum SecureAccessLogGroup implements LogGroup
    {
    	/**
    	 * Each name's length feeds the group column width in LogFormatter; the longest here,
    	 * ServiceGrant, gives 12.
    	 */
    	Setup, Bluetooth, Discovery, Connection, ServiceGrant;
    	@Override
    	public String toString() {
    		// Must stay equal to name(): events take their group from toString(), while the
    		// padding width is measured from name().
    		return name();
    	}
    }

    /**
     * List of Log Events triggered by the SorcInterface
     */
    public enum SecAccLogID implements LogID {
    	/**
    	 * A new constant widens the ID column if its name is longer than the current longest,
    	 * serviceGrantResponseReceived (28 characters).
    	 */
    	interfaceInitialized(SecureAccessLogGroup.Setup),
    	interfaceClosed(SecureAccessLogGroup.Setup),
    	
    	discoveryStartedByApp(SecureAccessLogGroup.Discovery),
    	discoveryStarted(SecureAccessLogGroup.Discovery),
    	discoveryCancelledByApp(SecureAccessLogGroup.Discovery),
    	discoveryStopped(SecureAccessLogGroup.Discovery),
    	discoverySuccessful(SecureAccessLogGroup.Discovery),
    	discoveryLost(SecureAccessLogGroup.Discovery),
    	discoveryFailed(SecureAccessLogGroup.Discovery),
    	
    	connectionStartedByApp(SecureAccessLogGroup.Connection),
    	connectionStarted(SecureAccessLogGroup.Connection),
    	connectionTransferringBLOB(SecureAccessLogGroup.Connection),
    	connectionEstablished(SecureAccessLogGroup.Connection),
    	connectionFailed(SecureAccessLogGroup.Connection),
    	connectionCancelledByApp(SecureAccessLogGroup.Connection),
    	connectionDisconnected(SecureAccessLogGroup.Connection),
    	
    	serviceGrantRequested(SecureAccessLogGroup.ServiceGrant),
    	serviceGrantRequestFailed(SecureAccessLogGroup.ServiceGrant),
    	serviceGrantResponseReceived(SecureAccessLogGroup.ServiceGrant),
 
    	bluetoothPoweredON(SecureAccessLogGroup.Bluetooth),
    	bluetoothPoweredOFF(SecureAccessLogGroup.Bluetooth),
    	bluetoothUnauthorized(SecureAccessLogGroup.Bluetooth),
    	bluetoothUnsupported(SecureAccessLogGroup.Bluetooth);

    	/**
    	 * Must not be null, since groupName() dereferences it.
    	 */
    	private LogGroup group;
    	
    	SecAccLogID(LogGroup group) {
    		this.group = group;
    	}

    	@Override
    	public String toString() {
    		// Becomes LogEvent.id; keep it equal to name() so it fits the padding computed in
    		// LogFormatter.
    		return name();
    	}

    	@Override
    	public String groupName() {
    		return group.toString();
    	}

    }
    


}

/* EOF */
