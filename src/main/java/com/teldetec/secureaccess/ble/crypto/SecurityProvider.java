/*
 * Turns incoming bytes into messages and outgoing messages into bytes, after init supplies a key.
 */
package com.teldetec.secureaccess.ble.crypto;

import com.teldetec.secureaccess.ble.model.PTSMessage;
import com.teldetec.secureaccess.ble.model.STPMessage;

public interface SecurityProvider {

  void init(byte[] key);

  STPMessage handleIncomingPayload(byte[] payload);

  byte[] handleOutgoingPayload(PTSMessage message);
}
