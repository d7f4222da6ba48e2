/*
 * Sits between a client callback and a SecurityLayer, hands outgoing messages to the security
 * layer one at a time, and keeps the link alive with heartbeats. openConnection builds the
 * connection, transport and security layer chain. Every send goes through queuedSend, which either
 * passes the message on at once or queues it, and each onMessageSent callback pulls the next
 * queued message. Every incoming message refreshes the heartbeat clock and is dispatched to the
 * callback by type. A HeartbeatRunner thread enqueues heartbeat requests and closes the session
 * when nothing arrives within the timeout.
 */
package com.teldetec.secureaccess.ble.network_layers;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.teldetec.secureaccess.ble.SorcInterface;
import com.teldetec.secureaccess.ble.SorcInterfaceConfig;
import com.teldetec.secureaccess.ble.log.BLELogUtils;
import com.teldetec.secureaccess.ble.model.PTSMessage;
import com.teldetec.secureaccess.ble.model.SorcMessage;
import com.teldetec.secureaccess.ble.model.lease.LeaseToken;
import com.teldetec.secureaccess.ble.model.lease.LeaseTokenBlob;
import com.teldetec.secureaccess.ble.model.messages.BulkResponseMessage;
import com.teldetec.secureaccess.ble.model.messages.BulkTransmitMessage;
import com.teldetec.secureaccess.ble.model.messages.DisconnectRequestMessage;
import com.teldetec.secureaccess.ble.model.messages.HeartBeatRequestMessage;
import com.teldetec.secureaccess.ble.model.messages.TriggerServiceGrantMessage;
import com.teldetec.secureaccess.ble.model.messages.TriggerServiceGrantResultMessage;
import com.teldetec.secureaccess.ble.model.mobile_bulk.MobileBulk;
import com.teldetec.secureaccess.ble.model.mobile_bulk.MobileBulkResponse;
import com.teldetec.secureaccess.ble.utils.MutexProvider;

import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Session layer: queues outgoing messages and keeps the connection alive with heartbeats.
 */
public class BleSessionLayer implements SecurityLayer.SecurityLayerCallback, SessionInterface {
    private static final String TAG = "BleSessionLayer";


    /**
     * Transitions are: DISCONNECTED to CONNECTING in openConnection, and CONNECTING to CONNECTED
     * on a CONNECTED status. CONNECTED moves to GRACEFUL_SHUTDOWN when a graceful close starts,
     * and any state moves to DISCONNECTING when resetSession tears down the security layer. Only a
     * REMOVED or ERROR status, or an error code, sets DISCONNECTED again.
     */
    private enum LayerState {CONNECTING, CONNECTED, GRACEFUL_SHUTDOWN, DISCONNECTING, DISCONNECTED}

    private BleSessionCallback callback;
    private SecurityLayer securityLayer;
    private SorcInterfaceConfig config;
    private Context context;
    private HeartbeatRunner heartbeatRunner;
    private Thread heartbeatThread = null;
    /**
     * Java monitors are reentrant, so nested calls can take this lock again on the same thread,
     * for example closeConnection calling queuedSend, or run calling closeConnection and then
     * resetSession.
     */
    private final Object mutex = MutexProvider.MUTEX;
    private LayerState state = LayerState.DISCONNECTED;
    /**
     * Holds messages waiting for the security layer. Every close or reset clears it, so queued
     * grants and bulks are dropped then.
     */
    private Queue<PTSMessage> messageQueue = new ConcurrentLinkedQueue<>();
    /**
     * True from the moment a message is handed to the security layer until its onMessageSent
     * returns. It decides whether queuedSend sends directly or queues.
     */
    private boolean transmitting = false;

    public BleSessionLayer(Context context, BleSessionCallback callback, SorcInterfaceConfig config) {
        this.callback = callback;
        this.context = context;
        this.config = config;
        heartbeatRunner = new HeartbeatRunner(config.getHeartbeatIntervalMsec(), config.getHeartbeatTimeoutMsec());

        BLELogUtils.debug(TAG, "New BleSessionLayer constructed.");
    }

    @Override
    public void openConnection(BluetoothDevice device, LeaseToken leaseToken, LeaseTokenBlob leaseTokenBlob) {
        synchronized (mutex) {
            // Opening works only from DISCONNECTED. Because resetSession leaves the state at
            // DISCONNECTING, a new open is refused until a REMOVED or ERROR status, or an error
            // code, has set DISCONNECTED.
            if (state != LayerState.DISCONNECTED) {
                BLELogUtils.info(TAG, "Illegal state on open() ...");
                return;
            }
            BLELogUtils.debug(TAG, "Opening connection in session layer...");

            BleConnectionLayer connectionLayer = new BleConnectionLayer(context, device, config);
            BleTransportLayer transportLayer = new BleTransportLayer(connectionLayer);
            String hostId = config.getDeviceId();
            securityLayer = new SecurityLayer(this, transportLayer, leaseToken, leaseTokenBlob, hostId);
            // CONNECTING is set before the security layer opens, so any message sent during setup
            // is queued rather than sent until the CONNECTED status arrives.
            state = LayerState.CONNECTING;
            securityLayer.openConnection();
        }
    }

    @Override
    public void closeConnection() {
        synchronized (mutex) {
            switch (state) {
                case CONNECTED:
                    // Pending messages are dropped first, so the disconnect request becomes the
                    // only message in line. GRACEFUL_SHUTDOWN still allows direct sends, so the
                    // request goes out at once if nothing is in flight; otherwise it waits for the
                    // current send to finish.
                    messageQueue.clear();
                    if (config.isGracefulShutdown()) {
                        BLELogUtils.debug(TAG, "Disconnect triggered during live connection, initiating graceful shutdown ...");
                        state = LayerState.GRACEFUL_SHUTDOWN;
                        DisconnectRequestMessage disconnectRequest = new DisconnectRequestMessage();
                        queuedSend(disconnectRequest);
                    } else {
                        resetSession();
                    }
                    break;
                case CONNECTING:
                    BLELogUtils.debug(TAG, "Disconnect triggered during connection setup, aborting ...");
                    resetSession();
                    break;
                case GRACEFUL_SHUTDOWN:
                    BLELogUtils.debug(TAG, "Disconnect triggered during graceful shutdown, forcing termination ...");
                    resetSession();
                    break;
                case DISCONNECTING:
                    BLELogUtils.debug(TAG, "Disconnect triggered during connection teardown, finalizing ...");
                    resetSession();
                    break;
                case DISCONNECTED:
                    BLELogUtils.trace(TAG, "Disconnect triggered while already disconnected, ignoring this ...");
            }

        }
    }

    @Override
    public void enqueueServiceGrant(short serviceGrantId) {
        synchronized (mutex) {
            // In CONNECTING the grant is only queued, because queuedSend sends directly only in
            // CONNECTED or GRACEFUL_SHUTDOWN. In any other state the grant is dropped without
            // notice.
            if (state == LayerState.CONNECTED || state == LayerState.CONNECTING) {
                TriggerServiceGrantMessage grantMsg = new TriggerServiceGrantMessage(serviceGrantId);
                queuedSend(grantMsg);
            }
        }
    }

    @Override
    public boolean enqueueBulk(MobileBulk mobileBulk) {
        BulkTransmitMessage bulkMessage = mobileBulk.toMessage();
        // The limit applies to the whole encoded message data, not only the content. For example,
        // with a maximum of 512 bytes, a 513-byte message returns false and nothing is queued.
        // This method checks no state and needs the securityLayer that openConnection assigns.
        if(bulkMessage.getMessageData().length <= securityLayer.getMaximumSorcMessageSize()) {
            BLELogUtils.debug(TAG, String.format(Locale.getDefault(), "Sending new bulk size %d/%d", bulkMessage.getMessageData().length, securityLayer.getMaximumSorcMessageSize()));
            queuedSend(bulkMessage);
            return true;
        } else {
            BLELogUtils.debug(TAG, String.format(Locale.getDefault(), "Bulk rejected due to size restrictions (max %d bytes)", securityLayer.getMaximumSorcMessageSize()));
            return false;
        }

    }

    @Override
    public void onConnectionStateChanged(SorcInterface.SorcStatusCode status, SorcInterface.SorcErrorCode sorcError) {
        if (sorcError == SorcInterface.SorcErrorCode.NO_ERROR) {
            switch (status) {
                case CONNECTED:
                    BLELogUtils.debug(TAG, "Session established.");
                    synchronized (mutex) {
                        state = LayerState.CONNECTED;
                        startHeartbeats();
                        // Messages queued during CONNECTING start flowing here. Only the first is
                        // sent now; the rest follow through onMessageSent.
                        if (!messageQueue.isEmpty() && !transmitting) {
                            BLELogUtils.debug(TAG, "Session established, sending first message from queue");
                            transmitting = true;
                            securityLayer.sendMessage(messageQueue.poll());
                        }
                    }
                    break;
                case DISCONNECTING:
                    BLELogUtils.debug(TAG, "Session closing.");
                    resetSession();
                    break;
                case REMOVED:
                case ERROR:
                    BLELogUtils.debug(TAG, "Session lost.");
                    state = LayerState.DISCONNECTED;
                    resetSession();
                    break;
                default:
                    break;
            }
        } else {
            BLELogUtils.debug(TAG, "Session error. Now resetting ...");
            state = LayerState.DISCONNECTED;
            resetSession();
        }
        // The callback receives every status, after this layer has done its own handling.
        callback.onConnectionStateChanged(status, sorcError);
    }

    @Override
    public void onReceiveMessage(SorcMessage receivedMessage) {
        BLELogUtils.trace(TAG, "Received message ID = " + receivedMessage.getMessageId());
        // Any received message counts as a sign of life, not only heartbeat replies.
        heartbeatRunner.updateHeartbeat();

        if (receivedMessage instanceof TriggerServiceGrantResultMessage) {
            TriggerServiceGrantResultMessage result = (TriggerServiceGrantResultMessage) receivedMessage;
            callback.onServiceGrantResult(result.getServiceGrantId(), result.getResultCode(), result.getResponseData());
        } else if (receivedMessage instanceof DisconnectRequestMessage) {
            BLELogUtils.info(TAG, "Received remote disconnect request.");
            // A remote disconnect takes the same closeConnection path. So in CONNECTED with
            // graceful shutdown configured, a disconnect request is sent back before the link
            // closes.
            closeConnection();
        } else if(receivedMessage instanceof BulkResponseMessage) {
            BLELogUtils.info(TAG, "Received bulk response");
            BulkResponseMessage message = (BulkResponseMessage)receivedMessage;
            callback.onBulkResponse(MobileBulkResponse.fromMessage(message));
        }
    }

    @Override
    public void onMessageSent(int messageId) {
        synchronized (mutex) {
            // Once the disconnect request has been sent, graceful shutdown is done. Setting
            // DISCONNECTING first makes closeConnection take the reset branch instead of queuing
            // another request.
            if (state == LayerState.GRACEFUL_SHUTDOWN && messageId == DisconnectRequestMessage.MESSAGE_ID) {
                BLELogUtils.debug(TAG, "Graceful shutdown complete, closing connection.");
                state = LayerState.DISCONNECTING;
                closeConnection();
            } else if (!messageQueue.isEmpty()) {
                // Each completed send pulls the next queued message, so transmitting stays true
                // until the queue is empty.
                securityLayer.sendMessage(messageQueue.poll());
            } else {
                transmitting = false;
            }
        }
    }

    @Override
    public void onError(SorcInterface.InterfaceErrorCode interfaceErrorCode) {
        if (interfaceErrorCode != SorcInterface.InterfaceErrorCode.NO_ERROR) {
            BLELogUtils.debug(TAG, "Session reset after " + interfaceErrorCode.toString());
            resetSession();
        }
        // Every error code is forwarded, including NO_ERROR; only the other codes reset the
        // session.
        callback.onError(interfaceErrorCode);
    }

    @Override
    public void onSignalStrengthChange(int signalStrength) {
        callback.onSignalStrengthChange(signalStrength);
    }

    private void queuedSend(PTSMessage msg) {
        synchronized (mutex) {
            if (!transmitting && (state == LayerState.CONNECTED || state == LayerState.GRACEFUL_SHUTDOWN)) {
                transmitting = true;
                securityLayer.sendMessage(msg);
            } else {
                messageQueue.add(msg);
            }
        }
        // The limit check runs after the lock is released and only reports; the message stays
        // queued. For example, with a limit of 10, the add that brings the queue to 10, and each
        // add after it, raises SG_QUEUE_LIMIT_REACHED.
        if (messageQueue.size() >= config.getQueueSizeLimit()) {
            callback.onError(SorcInterface.InterfaceErrorCode.SG_QUEUE_LIMIT_REACHED);
        }
    }

    private void resetSession() {
        synchronized (mutex) {
            messageQueue.clear();
            transmitting = false;
            stopHeartbeats();
            // The queue and flag are always reset. The security layer is closed only when the
            // state is not already DISCONNECTED, so the REMOVED, ERROR and error-code paths, which
            // set DISCONNECTED first, skip that call.
            if (state != LayerState.DISCONNECTED) {
                state = LayerState.DISCONNECTING;
                securityLayer.closeConnection();
            }
        }
    }

    private void startHeartbeats() {
        if (!heartbeatRunner.heartbeatRunning) {
            BLELogUtils.debug(TAG, "Starting heartbeats");
            // Each start creates a fresh thread. Stamping lastHeartbeat before the thread starts
            // makes the timeout count from the start of the session; a value of 0 would disable
            // the timeout check instead.
            heartbeatThread = new Thread(heartbeatRunner);
            heartbeatRunner.heartbeatRunning = true;
            heartbeatRunner.updateHeartbeat();
            heartbeatThread.start();
        }
    }

    private void stopHeartbeats() {
        if (heartbeatRunner.heartbeatRunning) {
            BLELogUtils.debug(TAG, "Stopping heartbeats");
            heartbeatRunner.stopHeartbeat();
            // Clearing the reference makes an old runner exit at its next check under the lock,
            // even if a new runner has been started in the meantime.
            heartbeatThread = null;
        }
    }

    private class HeartbeatRunner implements Runnable {
        private final static String TAG = "HEART";
        private long heartbeatInterval;
        private long heartbeatTimeout;
        private boolean heartbeatRunning = false;
        /**
         * Holds 0 until the first stamp or after a stop; the timeout check in run is skipped while
         * it is 0.
         */
        private long lastHeartbeat = 0;

        HeartbeatRunner(long interval, long timeout) {
            heartbeatInterval = interval;
            heartbeatTimeout = timeout;
        }

        void updateHeartbeat() {
            synchronized (mutex) {
                lastHeartbeat = System.currentTimeMillis();
                if (heartbeatRunning) {
                    BLELogUtils.trace(TAG, "Received heartbeat pulse.");
                } else {
                    BLELogUtils.debug(TAG, "Heartbeats initialized.");
                }
            }
        }

        void stopHeartbeat() {
            synchronized (mutex) {
                heartbeatRunning = false;
                lastHeartbeat = 0;
            }
        }

        public void run() {
            BLELogUtils.debug(TAG, "HeartbeatRunner started");
            long now;
            while (heartbeatRunning) {
                synchronized (mutex) {
                    // The check is repeated under the lock because the flag or the thread
                    // reference may have changed while this thread slept.
                    if (!heartbeatRunning || heartbeatThread != Thread.currentThread()) {
                        break;
                    }
                    now = System.currentTimeMillis();
                    // For example, with an interval of 1000 and a timeout of 5000, a request is
                    // queued about once a second. If no message arrives for more than 5000 ms, the
                    // session closes. A timeout of 0 disables the check, and an interval of 0
                    // stops the requests.
                    if ((heartbeatTimeout > 0) && (lastHeartbeat != 0) && (now - lastHeartbeat > heartbeatTimeout)) {
                        BLELogUtils.warn(TAG, String.format(Locale.US, "Remote SORC heartbeat flatlined (timeout = %d). :(", heartbeatTimeout));
                        // Setting DISCONNECTING makes closeConnection reset the session. The reset
                        // stops heartbeats, so this loop ends after its sleep.
                        state = LayerState.DISCONNECTING;
                        closeConnection();
                    } else if (heartbeatInterval > 0) {
                        HeartBeatRequestMessage heartCommand = new HeartBeatRequestMessage();
                        queuedSend(heartCommand);
                        BLELogUtils.trace(TAG, "Heartbeat pulse enqueued.");
                    }
                }
                try {
                    // The sleep happens outside the lock, so other threads can take the mutex
                    // meanwhile. An interrupt is only logged, and the loop goes on.
                    Thread.sleep(heartbeatInterval);
                } catch (InterruptedException e) {
                    BLELogUtils.error(TAG, e);
                }
            }
            BLELogUtils.debug(TAG, "HeartbeatRunner stopped");
        }
    }
}
