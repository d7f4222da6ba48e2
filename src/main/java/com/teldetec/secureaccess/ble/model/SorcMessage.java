package com.teldetec.secureaccess.ble.model;

/**
 * Common base of STP and PTS messages, exposing only the message id.
 */
public interface SorcMessage {

    /**
     * Get message id of sent/received message
     * @return id of the message
     */
    int getMessageId();
}
