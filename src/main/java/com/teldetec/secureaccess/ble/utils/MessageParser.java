/*
 * Turns a received byte array into a typed STPMessage chosen by its first byte, read as a value
 * from 0 to 255. Built-in IDs map to fixed classes. Any other ID is looked up in a static registry
 * filled by registerStpMessage, and an unknown or unusable entry yields a RawMessage. The chosen
 * message then parses the whole array, including the ID byte.
 */
package com.teldetec.secureaccess.ble.utils;

import com.teldetec.secureaccess.ble.log.BLELogUtils;
import com.teldetec.secureaccess.ble.model.STPMessage;
import com.teldetec.secureaccess.ble.model.messages.BadResponseChallengeSorcToMobileMessage;
import com.teldetec.secureaccess.ble.model.messages.BlobAckMessage;
import com.teldetec.secureaccess.ble.model.messages.BlobRequestMessage;
import com.teldetec.secureaccess.ble.model.messages.BulkResponseMessage;
import com.teldetec.secureaccess.ble.model.messages.DisconnectRequestMessage;
import com.teldetec.secureaccess.ble.model.messages.HeartBeatResponseMessage;
import com.teldetec.secureaccess.ble.model.messages.RawMessage;
import com.teldetec.secureaccess.ble.model.messages.ResponseChallengeSorcToMobileMessage;
import com.teldetec.secureaccess.ble.model.messages.TriggerServiceGrantResultMessage;

import java.util.HashMap;
import java.util.Map;

public final class MessageParser {

    private MessageParser() {
    }

    private static Map<Integer, Class> classTypes = new HashMap<>();

    /**
     * Returns the ID unchanged so the call can initialize a constant. A later registration for the
     * same ID replaces the earlier one, and IDs handled by parseMessage's switch never reach the
     * registry.
     */
    public static int registerStpMessage(final int id, final Class stpMessageType) {
        classTypes.put(id, stpMessageType);
        return id;
    }

    private static STPMessage parseRegisteredMessage(final byte[] data) {
        STPMessage message;
        int id = data[0] & 0xff;

        try {
            // The class needs an accessible no-argument constructor. An unregistered ID gives a
            // null class, and the resulting NullPointerException also falls back to RawMessage.
            message = (STPMessage) classTypes.get(id).newInstance();
        } catch (ClassCastException | NullPointerException | InstantiationException | IllegalAccessException e) {
            BLELogUtils.debug("STPMessage", "Message type could not be identified, using raw.");
            message = new RawMessage();
        }

        message.parse(data);
        return message;
    }

    public static STPMessage parseMessage(final byte[] data) {

        STPMessage message;

        int id = data[0] & 0xff;

        switch (id) {

            case ResponseChallengeSorcToMobileMessage.MESSAGE_ID:
                message = new ResponseChallengeSorcToMobileMessage();
                break;
            case TriggerServiceGrantResultMessage.MESSAGE_ID:
                message = new TriggerServiceGrantResultMessage();
                break;
            case BlobRequestMessage.MESSAGE_ID:
                message = new BlobRequestMessage();
                break;
            case BlobAckMessage.MESSAGE_ID:
                message = new BlobAckMessage();
                break;
            case HeartBeatResponseMessage.MESSAGE_ID:
                message = new HeartBeatResponseMessage();
                break;
            case BulkResponseMessage.MESSAGE_ID:
                message = new BulkResponseMessage();
                break;
            case DisconnectRequestMessage.MESSAGE_ID:
                message = new DisconnectRequestMessage();
                break;
            case BadResponseChallengeSorcToMobileMessage.MESSAGE_ID:
                message = new BadResponseChallengeSorcToMobileMessage();
                break;
            default:
                return parseRegisteredMessage(data);
        }

        message.parse(data);
        return message;
    }
}
