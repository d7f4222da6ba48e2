package com.teldetec.tacs.mobile.log;

import com.teldetec.secureaccess.ble.log.LogEventBuilder;
import com.teldetec.secureaccess.ble.log.LogID;
import com.teldetec.secureaccess.ble.log.LoggingInterface;
import com.teldetec.secureaccess.ble.utils.MutexProvider;

/**
 * Class implementing generic basic functionality for handling of a log context consisting of access grant ID and
 * vehicle reference.
 */
public class LogContextBase implements LogContext {
    protected String accessLogContext = null;
    protected String vehicleLogContext = null;

    @Override
    public void setLogContext(String accessLogContext, String vehicleLogContext) {
        // Both fields are written under the shared mutex, so a builder never pairs the access ID
        // of one context with the vehicle of another.
        synchronized (MutexProvider.MUTEX) {
            this.accessLogContext = accessLogContext;
            this.vehicleLogContext = vehicleLogContext;
        }
    }

    /**
     * Generate a log event builder prepared with TACS-Core specific parameters and current vehicle context.
     * <p>
     * The access grant ID and vehicle reference information is added accordingly.
     *
     * @param logId    log ID for the corresponding event
     * @param level    logging level
     * @param logMsg   a specific entry text message
     * @return an initialized builder with parameters, ready to be completed
     */
    protected LogEventBuilder getInitializedBuilder(LogID logId, LoggingInterface.LogLevel level, String logMsg) {
        LogEventBuilder builder = new LogEventBuilder(logId, level, logMsg);

        // Each field is checked on its own, so a null access ID or vehicle reference leaves out
        // only that parameter from the event.
        synchronized (MutexProvider.MUTEX) {
            if (null != accessLogContext) {
                builder.addParameter(TacsLogParameter.accessGrantID, accessLogContext);
            }

            if (null != vehicleLogContext) {
                builder.addParameter(TacsLogParameter.vehicleRef, vehicleLogContext);
            }
        }

        return builder;
    }
}
