/*
 * Passes data through with no encryption or MAC. Incoming bytes go straight to MessageParser,
 * outgoing messages leave as their raw message data, and init ignores the key.
 */
package com.teldetec.secureaccess.ble.crypto;

import com.teldetec.secureaccess.ble.model.PTSMessage;
import com.teldetec.secureaccess.ble.model.STPMessage;
import com.teldetec.secureaccess.ble.utils.MessageParser;

public class NullSecurity implements SecurityProvider {
  @Override
  public STPMessage handleIncomingPayload(byte[] payload) {
    return MessageParser.parseMessage(payload);
  }

  @Override
  public byte[] handleOutgoingPayload(PTSMessage message) {
    return message.getMessageData();
  }

  @Override
  public void init(byte[] key) {
    // Not implemented
  }
}
