package com.teldetec.secureaccess.ble.model;

/**
 * Message decorated with payload type to be sent within a SorcPtsMessage
 */
public interface PTSMessage extends SorcMessage{

    /**
     * Message bytes with TLV info
     */
    byte[] getMessageData();

}
