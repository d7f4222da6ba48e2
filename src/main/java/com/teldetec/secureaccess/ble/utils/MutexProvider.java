/*
 * Holds one process-wide lock object; all code that synchronizes on MUTEX shares one monitor.
 */
package com.teldetec.secureaccess.ble.utils;

public final class MutexProvider {

    private MutexProvider() {}

    public static final Object MUTEX = new Object();

}
