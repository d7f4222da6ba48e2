/*
 * Decodes an incoming message with id 0x03 reporting a failed challenge-response check, and the
 * blob counter the peer needs exceeded; parse fills the counter and always logs it.
 */
package com.teldetec.secureaccess.ble.model.messages;

import com.teldetec.secureaccess.ble.log.BLELogUtils;
import com.teldetec.secureaccess.ble.model.STPMessage;

public class BadResponseChallengeSorcToMobileMessage implements STPMessage {

    public static final int MESSAGE_ID = 0x03;
    private int blobMessageCounter = 0;

    @Override
    public void parse(byte[] rawData) {
        // Frames shorter than six bytes keep the earlier counter, 0 unless set, and that value is
        // still logged; bytes 00 00 01 02 at offsets 2–5 give 258.
        if (rawData.length >= 6) {
            // big-endian 32 bit counter at offset 2
            blobMessageCounter = (rawData[2] & 0xFF) << 24;
            blobMessageCounter += (rawData[3] & 0xFF) << 16;
            blobMessageCounter += (rawData[4] & 0xFF) << 8;
            blobMessageCounter += (rawData[5] & 0xFF);
        }
        BLELogUtils.debug("PRE-CRAM", "CRAM failed, needing blob with counter > " + blobMessageCounter);
    }

    public int getBlobMessageCounter() {
        return blobMessageCounter;
    }

    public void setBlobMessageCounter(int blobMessageCounter) {
        this.blobMessageCounter = blobMessageCounter;
    }

    @Override
    public int getMessageId() {
        return MESSAGE_ID;
    }

    @Override
    public boolean needAck() {
        return false;
    }
}
