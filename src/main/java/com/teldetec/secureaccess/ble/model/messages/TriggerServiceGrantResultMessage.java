/*
 * Decodes the incoming result message with id 0x30: parse stores a grant id, a result byte and
 * optional text, and getResultCode maps the stored byte to a ServiceGrantResultCode on each call.
 */
package com.teldetec.secureaccess.ble.model.messages;

import com.teldetec.secureaccess.ble.SorcInterface;
import com.teldetec.secureaccess.ble.model.STPMessage;
import com.teldetec.secureaccess.ble.utils.ByteUtils;

import java.nio.charset.Charset;

public class TriggerServiceGrantResultMessage implements STPMessage {

    public static final int MESSAGE_ID = 0x30;

    private short sgId;
    private int resultCode;
    private String responseData = "";

    public TriggerServiceGrantResultMessage() {

    }

    public short getServiceGrantId() {
        return this.sgId;
    }

    public SorcInterface.ServiceGrantResultCode getResultCode() {
        SorcInterface.ServiceGrantResultCode code;
        // Values 0 to 3 map to SUCCESS, PENDING, FAILED and INVALID_TIME_FRAME; every other value,
        // such as 7, yields DENIED.
        switch (resultCode) {
            case 0:
                code = SorcInterface.ServiceGrantResultCode.SUCCESS;
                break;
            case 1:
                code = SorcInterface.ServiceGrantResultCode.PENDING;
                break;
            case 2:
                code = SorcInterface.ServiceGrantResultCode.FAILED;
                break;
            case 3:
                code = SorcInterface.ServiceGrantResultCode.INVALID_TIME_FRAME;
                break;
            default:
                code = SorcInterface.ServiceGrantResultCode.DENIED;
        }
        return code;
    }

    public String getResponseData() {
        return this.responseData;
    }

    @Override
    public void parse(byte[] rawData) {
        // The grant id comes from offsets 1–2, and the cast keeps its low 16 bits as a signed
        // short, so 0xFFFF reads back as -1.
        this.sgId = (short) ByteUtils.readUInt16(rawData, 1);
        this.resultCode = ByteUtils.readUInt8(rawData, 3);

        // A frame of exactly four bytes keeps the earlier text, empty at first; longer frames have
        // bytes 4 onward decoded as US-ASCII, then trimmed.
        if(rawData.length > 4) {
            this.responseData = new String(rawData, 4, rawData.length-4,
                    Charset.forName("US-ASCII")).trim();
        }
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
