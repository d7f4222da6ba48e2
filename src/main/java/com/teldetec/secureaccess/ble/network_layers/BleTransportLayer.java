/*
 * Splits outgoing messages into sequenced frames for a connection link and reassembles incoming
 * frames into whole messages for an upper layer. sendData either writes one single frame or queues
 * SOP, FRAG and EOP frames, and onWriteDone drains that queue one write at a time before reporting
 * onMessageSent. onDataReceived checks sequence numbers and copies payloads into a 65536-byte
 * buffer. On an end or single frame it acknowledges if asked and hands the message to
 * TransportLayerCallback. Connection state moves through openConnection or closeConnection and the
 * link's onConnected and onDisconnected, with state changes guarded by the MutexProvider lock.
 */
package com.teldetec.secureaccess.ble.network_layers;

import androidx.annotation.NonNull;

import com.teldetec.secureaccess.ble.SorcInterface;
import com.teldetec.secureaccess.ble.log.BLELogUtils;
import com.teldetec.secureaccess.ble.model.DataFrame;
import com.teldetec.secureaccess.ble.utils.MutexProvider;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;

public class BleTransportLayer implements ConnectionInterface.ConnectionLayerCallback {
    /**
     * Bytes of each frame taken by the header, subtracted from the link's maximum data size to get
     * the payload per frame.
     */
    public static final int TL_HEADER_SIZE_BYTES = 4;
    private static final String TAG = "BleTransportLayer";

    /**
     * Static lock from MutexProvider, so this layer's state changes are serialized with any other
     * code that synchronizes on the same object.
     */
    private final Object mutex = MutexProvider.MUTEX;

    /**
     * Frames of the outgoing multi-frame message still to be written; the first is polled at once
     * and each later one on a write completion.
     */
    private ConcurrentLinkedQueue<DataFrame> multiFrameQueue;

    private ConnectionInterface connection;

    private TransportLayerCallback transportLayerCallback;

    /**
     * Reassembly buffer for incoming payloads; bufferOffset is the number of bytes of the current
     * message held so far.
     */
    private byte[] buffer;
    /**
     * Sequence number of the last accepted frame of the message being received, or -1 when none is
     * in progress; the next FRAG or EOP must carry this plus one.
     */
    private int lastSeqNumber;
    private int bufferOffset;
    private boolean multiFrameMessageInProgress;
    /**
     * Ack writes started but not yet completed; onWriteDone consumes these first so an ack
     * completion is not taken as progress of an outgoing message.
     */
    private int pendingAckWrites;

    private enum LayerState{CONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED}
    private LayerState state;

    public BleTransportLayer(@NonNull ConnectionInterface connection){
        buffer = new byte[65536];
        bufferOffset = 0;
        state = LayerState.DISCONNECTED;
        lastSeqNumber = -1;
        multiFrameMessageInProgress = false;
        multiFrameQueue = new ConcurrentLinkedQueue<>();
        this.connection = connection;
        // Registers this layer to receive the link's data, write and connection events.
        this.connection.setCallback(this);
    }

    public void setTransportLayerCallback(@NonNull TransportLayerCallback transportLayerCallback) {
        this.transportLayerCallback = transportLayerCallback;
    }

    /**
     * Does nothing while already connecting or connected; otherwise the state stays CONNECTING
     * until the link calls onConnected.
     */
    public void openConnection(){
        synchronized (mutex){
            if (state == LayerState.CONNECTING || state == LayerState.CONNECTED) {
                return;
            }
            BLELogUtils.debug(TAG, "Opening connection");
            state = LayerState.CONNECTING;
            connection.connectAsync();
        }
    }

    public int getMaximumSorcMessageSize(){
        // For example, a max data size of 20 gives 4080.
        return (connection.getMaxDataSize() - TL_HEADER_SIZE_BYTES) * 255;
    }

    /**
     * A repeated call is ignored, and onDisconnected later sees DISCONNECTING and reports a
     * requested removal rather than a link error.
     */
    public void closeConnection(){
        synchronized (mutex){
            if (state == LayerState.DISCONNECTING || state == LayerState.DISCONNECTED){
                return;
            }
            BLELogUtils.debug(TAG, "Closing connection");
            state = LayerState.DISCONNECTING;
            connection.disconnectAsync();
        }
    }

    /**
     * Drops the request with only a debug log unless connected; an oversized message or a write
     * the link refuses is reported through onError as DEVICE_ERROR.
     */
    public void sendData(@NonNull byte[] data){
        BLELogUtils.trace(TAG, "sendData()");
        synchronized (mutex){
            if (state != LayerState.CONNECTED){
                BLELogUtils.debug(TAG, "Illegal state for data transmission");
                return;
            }
            // Payload per frame; a max data size of 20 leaves 16 bytes.
            int maxDataSizePerFrame = connection.getMaxDataSize() - TL_HEADER_SIZE_BYTES;
            // At most 255 frames per message
            if (data.length > maxDataSizePerFrame * 255){
                BLELogUtils.error(TAG, String.format(Locale.US, "Attempt to send data failed because size exceeded maximum allowed by TL (%d)", maxDataSizePerFrame * 255));
                transportLayerCallback.onError(SorcInterface.InterfaceErrorCode.DEVICE_ERROR);
                return;
            }
            // If the entire message will fit in a single frame then we can just write it directly
            if (data.length <= maxDataSizePerFrame){
                DataFrame frame = new DataFrame();
                frame.setType(DataFrame.TYPE_SINGLE); // single frame
                // A single frame always carries sequence number 0 and the whole message length.
                frame.setSequenceNumber(0);
                frame.setLength(data.length);
                frame.setData(data);

                if (!connection.writeDataAsync(frame.getRawFrameData())){
                    transportLayerCallback.onError(SorcInterface.InterfaceErrorCode.DEVICE_ERROR);
                }
            } else { // If not then queue all the fragments and write them as each write completes
                BLELogUtils.trace(TAG,"Sending fragmented ...");
                writeSequencedFrames(data, maxDataSizePerFrame);
            }
        }
    }

    @Override
    public void onDataReceived(@NonNull byte[] rawData) {
        // Frames arriving before the link is up or after it goes down are ignored.
        if (state != LayerState.CONNECTED){
            return;
        }

        BLELogUtils.trace(TAG, String.format(Locale.US, "Received %d bytes of data", rawData.length));

        DataFrame frame;
        try {
            // If parsing the raw bytes throws ArrayIndexOutOfBoundsException the frame is dropped
            // and any partial message is left as it was.
            frame = new DataFrame(rawData);
        } catch (ArrayIndexOutOfBoundsException e){
            BLELogUtils.error(TAG, e);
            return;
        }

        // First frame and single frame start a new message
        if (frame.getType() == DataFrame.TYPE_SOP || frame.getType() == DataFrame.TYPE_SINGLE){
            // A new start or single frame abandons any partly received message.
            bufferOffset = 0;
        } else if ((frame.getType() == DataFrame.TYPE_FRAG || frame.getType() == DataFrame.TYPE_EOP)
                && lastSeqNumber + 1 != frame.getSequenceNumber()){
            // For example, after SOP 0 and FRAG 1, an EOP numbered 3 fails because 1 + 1 is 2;
            // lastSeqNumber becomes -1, so later FRAG or EOP frames numbered above 0 are also
            // dropped until a new start frame arrives.
            BLELogUtils.error(TAG, "Frame out of sequence, discarding message");
            bufferOffset = 0;
            lastSeqNumber = -1;
            return;
        }

        // Copy the frame data into the buffer
        byte[] frameData = frame.getData();
        // Rejects a payload that would run past the buffer; with 65530 bytes held, a 16-byte
        // payload is refused and the message discarded.
        if (bufferOffset < 0 || frameData.length > buffer.length - bufferOffset){
            BLELogUtils.error(TAG, String.format(Locale.US, "Received data exceeds buffer size (%d), discarding message", buffer.length));
            bufferOffset = 0;
            lastSeqNumber = -1;
            return;
        }
        System.arraycopy(frameData, 0, buffer, bufferOffset, frameData.length);
        bufferOffset += frameData.length;

        // First frame and single frame so reset buffer offset
        if (frame.getType() == DataFrame.TYPE_SOP || frame.getType() == DataFrame.TYPE_SINGLE){
            // bufferOffset was reset to 0 above, so this equals the offset after the copy;
            // recording the start frame's number lets the first FRAG be checked.
            bufferOffset = frameData.length;
            lastSeqNumber = frame.getSequenceNumber();
        }

        // End frame and single frame so deliver the message to the upper layer
        if (frame.getType() == DataFrame.TYPE_EOP || frame.getType() == DataFrame.TYPE_SINGLE){
            // Delivery also resets bufferOffset and lastSeqNumber, so the end frame's own number
            // is never stored.
            handleFrameEnd(frame);
        }

        // Continuation frame so increment the sequence number check
        if (frame.getType() == DataFrame.TYPE_FRAG && lastSeqNumber + 1 == frame.getSequenceNumber()){
            // Only continuation frames advance the expected number; the sequence check above has
            // already rejected any mismatch.
            lastSeqNumber = frame.getSequenceNumber();
        }
    }

    @Override
    public void onWriteDone() {
        synchronized (mutex){
            if (state != LayerState.CONNECTED){
                return;
            }
            // Ack completions are absorbed here without sending the next frame or calling
            // onMessageSent.
            if (pendingAckWrites > 0){
                pendingAckWrites--;
                return;
            }
            if (multiFrameMessageInProgress){
                if (multiFrameQueue.size() > 0){
                    BLELogUtils.trace(TAG, String.format(Locale.US,"Write complete on chunk, sending next chunk (%d remaining) ...", multiFrameQueue.size()));
                    DataFrame frame = multiFrameQueue.poll();

                    // Write next chunk
                    if (!connection.writeDataAsync(frame.getRawFrameData())){
                        transportLayerCallback.onError(SorcInterface.InterfaceErrorCode.DEVICE_ERROR);
                    }
                } else {
                    BLELogUtils.trace(TAG,"Write complete on multi frame message.");
                    // Cleared only on the completion after the last queued frame, so onMessageSent
                    // fires once per multi-frame message.
                    multiFrameMessageInProgress = false;
                    transportLayerCallback.onMessageSent();
                }
            } else {
                BLELogUtils.trace(TAG,"Write complete on single frame message.");
                transportLayerCallback.onMessageSent();
            }
        }
    }

    @Override
    public void onConnected() {
        synchronized (mutex){
            if (state == LayerState.CONNECTED){
                return;
            }
            state = LayerState.CONNECTED;
        }
        TransportLayerCallback callback = this.transportLayerCallback;
        if (callback != null) {
            callback.onConnectionStateChanged(SorcInterface.SorcStatusCode.CONNECTED, SorcInterface.SorcErrorCode.NO_ERROR);
        }
    }

    @Override
    public void onDisconnected() {
        boolean cleanDisconnect;
        synchronized (mutex) {
            if (state == LayerState.DISCONNECTED){
                return;
            }
            // DISCONNECTING means closeConnection started this, reported as REMOVED; any other
            // prior state counts as a link failure.
            cleanDisconnect = state == LayerState.DISCONNECTING;

            state = LayerState.DISCONNECTED;
            // Drops unsent frames, pending ack counts and any partial incoming message so a later
            // connection starts from empty state.
            multiFrameQueue.clear();
            multiFrameMessageInProgress = false;
            pendingAckWrites = 0;
            bufferOffset = 0;
            lastSeqNumber = -1;
        }
        TransportLayerCallback callback = this.transportLayerCallback;
        if (callback != null) {
            if (cleanDisconnect) {
                callback.onConnectionStateChanged(SorcInterface.SorcStatusCode.REMOVED, SorcInterface.SorcErrorCode.NO_ERROR);
            } else {
                callback.onConnectionStateChanged(SorcInterface.SorcStatusCode.ERROR, SorcInterface.SorcErrorCode.LINK_LAYER_ERROR);
            }
        }
    }

    @Override
    public void onError(@NonNull SorcInterface.InterfaceErrorCode error) {
        TransportLayerCallback callback = this.transportLayerCallback;
        if (callback != null) {
            callback.onError(error);
        }
    }

    @Override
    public void onSignalStrengthChange(int signalStrength) {
        transportLayerCallback.onSignalStrengthChange(signalStrength);
    }

    private void writeSequencedFrames(@NonNull byte[] data, int maxDataSize){
        // Ceiling division: 40 bytes at 16 per frame gives 2 full frames plus 1 for the remainder,
        // so 3.
        int numFrames = data.length / maxDataSize;
        if (data.length % maxDataSize != 0){
            numFrames++;
        }

        BLELogUtils.trace(TAG, String.format(Locale.US, "Data size = %d requires %d frames at %d per frame (plus header)", data.length, numFrames, maxDataSize));

        for (int i = 0; i < numFrames; i++){
            DataFrame frame = new DataFrame();
            // The first frame's length field carries the total message length; later frames
            // overwrite it with their payload size.
            frame.setLength(data.length);

            if (i == 0){ // First frame
                if (numFrames == 1){
                    frame.setType(DataFrame.TYPE_SINGLE); // single frame
                } else {
                    frame.setType(DataFrame.TYPE_SOP); // first frame
                }
            } else { // Non first frames
                frame.setLength(maxDataSize);
                if (i == numFrames - 1){
                    frame.setType(DataFrame.TYPE_EOP); // end frame
                } else {
                    frame.setType(DataFrame.TYPE_FRAG); // continuation frame
                }
            }
            // Numbers run from 0, matching the receiver's check that each FRAG or EOP follows the
            // previous number by one.
            frame.setSequenceNumber(i);

            // Handle frame data
            if (frame.getType() == DataFrame.TYPE_EOP){
                // The end frame takes whatever remains: in the 40-byte example, frame 2 copies
                // bytes 32 to 40 with length 8.
                int startIndex = i * maxDataSize;
                int endIndex = data.length;
                frame.setLength(endIndex - startIndex); // Send remaining data
                frame.setData(Arrays.copyOfRange(data, startIndex, data.length));
            } else {
                int startIndex = i * maxDataSize;
                int endIndex = (i + 1) * maxDataSize;
                frame.setData(Arrays.copyOfRange(data, startIndex, endIndex));
            }

            // Post the frame to queue
            multiFrameQueue.offer(frame);
        }

        BLELogUtils.trace(TAG, "Filled TX queue with " + multiFrameQueue.size() + " frames.");

        // Set before the first write so the completion of that write is routed to the queue in
        // onWriteDone.
        multiFrameMessageInProgress = true;

        // Write the first chunk
        DataFrame nextFrame = multiFrameQueue.poll();

        BLELogUtils.trace(TAG,String.format(Locale.US, "Sending chunk 1/%d size = %d...", multiFrameQueue.size() + 1, nextFrame.getRawFrameData().length));
        if (!connection.writeDataAsync(nextFrame.getRawFrameData())){
            // If the first write is refused nothing was sent, so the remaining frames are dropped
            // and the multi-frame flag cleared.
            multiFrameQueue.clear();
            multiFrameMessageInProgress = false;
            transportLayerCallback.onError(SorcInterface.InterfaceErrorCode.DEVICE_ERROR);
        }
    }

    /**
     * Acknowledges with the final frame's sequence number when it asks for one, then copies the
     * assembled bytes out so the buffer can be reset before the upper layer gets them.
     */
    private void handleFrameEnd(@NonNull DataFrame frame){
        if (frame.isAckNeeded()){
            sendAck(frame.getSequenceNumber());
        }

        byte[] data = Arrays.copyOfRange(buffer, 0, bufferOffset);

        // Reset buffer offset
        bufferOffset = 0;
        lastSeqNumber = -1;

        // Send the data to the upper layer
        TransportLayerCallback callback = this.transportLayerCallback;
        if (callback != null) {
            callback.receiveData(data);
        }
    }

    /**
     * Builds an empty ACK frame; the counter is raised before the write so a completion arriving
     * at once is already counted, and lowered again if the link refuses the write.
     */
    private void sendAck(int seqNumber){
        DataFrame ackFrame = new DataFrame();
        ackFrame.setType(DataFrame.TYPE_ACK); // ack frame
        ackFrame.setData(new byte[0]);
        ackFrame.setLength(0);
        ackFrame.setSequenceNumber(seqNumber);

         synchronized (mutex){
             pendingAckWrites++;
         }
         if (!connection.writeDataAsync(ackFrame.getRawFrameData())){
             synchronized (mutex){
                 pendingAckWrites--;
             }
             transportLayerCallback.onError(SorcInterface.InterfaceErrorCode.DEVICE_ERROR);
         }
    }

    /**
     * Upper-layer events: message sent after the last frame's write completes, each reassembled
     * message, connection status changes, errors and signal strength.
     */
    public interface TransportLayerCallback {
        void onMessageSent();
        void receiveData(@NonNull byte[] data);
        void onConnectionStateChanged(@NonNull SorcInterface.SorcStatusCode status, @NonNull SorcInterface.SorcErrorCode error);
        void onError(@NonNull SorcInterface.InterfaceErrorCode error);
        void onSignalStrengthChange(int rssi);
    }
}
