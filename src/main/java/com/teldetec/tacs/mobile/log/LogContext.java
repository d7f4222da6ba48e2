package com.teldetec.tacs.mobile.log;

/**
 * An object that can be associated with a particular vehicle and access lease token context.
 * <p>
 * Classes implementing this interface will include the given access grant ID and vehicle reference string in any logs
 * produced by their internal functionality.
 */
public interface LogContext {
    /**
     * Sets the current log context by providing an access grant ID and vehicle reference string.
     * <p>
     * The given context will be included in each log event related to onboard device interaction in-scope of the
     * corresponding object. Should be synchronized to any ongoing API operations to avoid discrepancies.
     * <p>
     * Setting either of the input strings to 'null' will lead to the context record being cleared.
     *
     * @param accessLogContext  access lease token ID the object currently operates under, or 'null' to reset
     * @param vehicleLogContext vehicle reference the object currently operates on, or 'null' to reset
     */
    void setLogContext(String accessLogContext, String vehicleLogContext);
}
