package com.teldetec.secureaccess.ble.log;

import java.util.HashMap;
import java.util.Map;

/**
 * Provides an external log registration interface for the SorcInterface events.
 */
public interface LoggingInterface
{
    /**
     * Definitions of the log levels.
     */
    enum LogLevel
    {
        /**
         * Order matters: isEqualOrLower compares ordinals, so inserting or reordering constants
         * changes which events pass the filter.
         */
        VERBOSE, DEBUG, INFO, WARNING, ERROR, ASSERT;

        /**
         * Evaluates if this level has an equal or lower priority than the parameter level.
         *
         * @param level is the other level that is checked for equal or higher priority than this one
         *
         * @return <tt>true</tt> if the other level is equally or more important, e.g.<br/>
         * {@code DEBUG.isEqualOrLower(INFO)} is <tt>true</tt><br/>
         * {@code ERROR.isEqualOrLower(DEBUG)} is <tt>false</tt>
         */
        public boolean isEqualOrLower(LogLevel level)
        {
            // For example, a filter of INFO (ordinal 2) passes ERROR (ordinal 4) because 2 <= 4.
            return this.ordinal() <= level.ordinal();
        }
    }

    /**
     * An interface to subscribe to the event logging.
     */
    interface EventLogCallback
    {
        /**
         * Called for every event that passes the level and tracking checks, on the posting thread.
         */
        void logEvent(LogEvent event);
    }

    /**
     * Defines the minimum log level.
     */
    void setLogLevel(LogLevel level);

    /**
     * Enables the tracking of SecureAccess processes.
     *
     * @see BLELogUtils.SecAccLogID
     *
     * @param isTracking is <tt>true</tt> if the tracking of the SecureAccess processes is required.
     */
    void trackSecureAccess(boolean isTracking);

    /**
     * In order to subscribe to the log system of SecureAccess a registration of a callback is needed.
     *
     * @param callback is the callback that will be triggered for relevant log.
     */
    void registerEventCallback(EventLogCallback callback);

    /**
     * Event object for storing of notable events during normal BLE interface operation.
     */
    final class LogEvent
    {
        /**
         * Identifier of the signaled event.
         */
        public final String id;

        /**
         * Reference of the {@link LogID} assigned to this log event.
         */
        final LogID logID;

        /**
         * Timestamp of when the event was generated.
         */
        public final String timestamp;

        /**
         * The log group of the signaled event.
         */
        public final String group;

        /**
         * Event message.
         */
        public final String message;

        /**
         * The assigned log level of this event
         */
        public final LogLevel logLevel;

        /**
         * The parameters of the signaled event, if any, as a mapping of key-value pairs.
         */
        public final Map<String, String> parameters;

        /**
         * Instantiate a logging event, normally created from within the SorcInterface library.
         *
         * @param logID is the log ID of the event
         * @param timestamp is the timestamp of when the event was generated
         * @param group is the event category/group
         * @param message contains the event's contents
         * @param level is the log level of the event
         * @param parameters are the parameters, if any, associated with the event
         *
         */
        public LogEvent(LogID logID, String timestamp, String group, String message, LogLevel level, Map<String, String> parameters)
        {
            // logID must not be null. id keeps its toString(), and logID keeps the reference so
            // BLELogUtils can filter SecAccLogID events by type.
            this.id = logID.toString();
            this.logID = logID;
            this.timestamp = timestamp;
            this.group = group;
            this.message = message;
            this.logLevel = level;
            // Never null afterwards, so the formatter can call isEmpty() without a check. A
            // non-null map is stored by reference, not copied.
            this.parameters = parameters == null ? new HashMap<String, String>() : parameters;
        }

        @Override
        public String toString()
        {
            // The full form including parameters; BLELogUtils writes this to Logcat.
            return LogFormatter.printLogEvent(this, true);
        }

        public String toHeaderString()
        {
            // Header only: timestamp, level, group, ID and message, without parameters.
            return LogFormatter.printLogEvent(this, false);
        }

    }
}
