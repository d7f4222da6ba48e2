package com.teldetec.secureaccess.ble.model;

/**
 * General STP Message
 */
public interface STPMessage extends SorcMessage{

    /**
     * Does this message type need an ACK/NACK after the message
     */
    boolean needAck();

    /**
     * Parse message in message payload in STP terms
     * @param message raw message bytes
     */
    void parse(byte[] message);
}
