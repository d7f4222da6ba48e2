/*
 * Tracks the keyholder tied to one access grant and reports its status from BLE advertisements.
 * useAccessGrant resolves the grant to a keyholder UUID through the keyring's lease-token and blob
 * tables and stores a fallback status code. queryKeyholderStatus then either reports that code at
 * once or adds the UUID to the consumed set, refreshes the interceptor and starts a one-shot
 * timer. consumeScanResult turns a matching advertisement into a status and ends the search, while
 * the timer task reports not-detected if nothing arrives first. The shared fields are guarded by
 * MutexProvider.MUTEX.
 */
package com.teldetec.keyholder.mobile;

import com.teldetec.secureaccess.ble.SorcInterceptor;
import com.teldetec.secureaccess.ble.SorcInterface;
import com.teldetec.secureaccess.ble.log.BLELogUtils;
import com.teldetec.secureaccess.ble.log.LoggingInterface;
import com.teldetec.secureaccess.ble.utils.MutexProvider;
import com.teldetec.secureaccess.ble.utils.ScannerInterface;
import com.teldetec.tacs.mobile.TacsKeyring;
import com.teldetec.tacs.mobile.TacsLeaseTokenTableEntry;
import com.teldetec.tacs.mobile.TacsSorcBlobTableEntry;
import com.teldetec.tacs.mobile.log.LogContextBase;
import com.teldetec.tacs.mobile.log.TacsLogID;
import com.teldetec.tacs.mobile.log.TacsLogParameter;

import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * Implementation of {@link KeyholderInterface}
 */
public class KeyholderAgent extends LogContextBase implements KeyholderInterfaceIntern {
    /**
     * The raw battery value is scaled linearly: a raw 512 gives 512 / 1024.0 * 3.6 = 1.8 volts.
     */
    private static final double KEYHOLDER_MAX_BATTERY_VOLTAGE = 3.6;
    private static final double KEYHOLDER_BATTERY_VOLTAGE_RESOLUTION = 1024.0;
    private static final int PAYLOAD_BATTERY_VOLTAGE_OFFSET = 23;
    private static final int PAYLOAD_ACTIVATION_COUNTER_OFFSET = 25;
    private static final int PAYLOAD_CARD_STATUS_OFFSET = 29;
    private static final int PAYLOAD_BATTERY_CHANGES_OFFSET = 30;
    /**
     * Payloads shorter than this are not parsed; the highest offset read is the battery-changes
     * byte at 30, so the length check covers every read.
     */
    private static final int PAYLOAD_EXPECTED_TOTAL_SIZE = 47;
    private static final String TAG = KeyholderAgent.class.getSimpleName();

    private KeyholderCallback callback;
    private SorcInterface sorcInterface;
    /**
     * Device IDs this interceptor claims, exposed through getConsumedDeviceIds; it holds the
     * current keyholder ID only while a search runs and is emptied by stopTimerAndReset.
     */
    private Set<UUID> activelyScannedUuid = new HashSet<>();
    private UUID currentKeyholderId = null;
    /**
     * Reported directly by queryKeyholderStatus when no keyholder ID is set; it stays at
     * lookup-failed until useAccessGrant finds a blob.
     */
    private StatusCode statusCode = StatusCode.ERROR_KEYRING_LOOKUP_FAILED;
    private Timer timer;
    private TimerTask timeoutHandler;
    /**
     * Prevents a second schedule while a search is live, and tells signalTimeout whether a timeout
     * still matters.
     */
    private boolean timerRunning = false;

    public KeyholderAgent(final KeyholderCallback callback, final SorcInterface sorcInterface) {
        this.callback = callback;
        this.sorcInterface = sorcInterface;
        // Registers once at construction so scan results are routed here; later changes to the
        // consumed set are announced with UPDATE.
        sorcInterface.configureInterceptor(this, SorcInterceptor.Action.REGISTER);
    }

    @Override
    public boolean useAccessGrant(final String probeAccessGrantId, final TacsKeyring keyring) {
        synchronized (MutexProvider.MUTEX) {
            setLogContext(probeAccessGrantId, null);
            // Any search for an earlier grant is ended and its ID dropped before the new lookup,
            // so a failed lookup cannot leave a stale keyholder to query.
            stopTimerAndReset();
            currentKeyholderId = null;
            TacsSorcBlobTableEntry matchingSorcBlobEntry;
            String errMessage;
            errMessage = "Failed to find access grant ID in keyring. Please check the access grant ID";
            try {
                // The first lease-token entry for the grant whose SORC ID matches a blob's SORC
                // UUID text wins; entries without a matching blob are skipped and only change the
                // error message.
                for (TacsLeaseTokenTableEntry leaseTokenEntry : keyring.tacsLeaseTokenTable) {
                    if (probeAccessGrantId.equals(leaseTokenEntry.vehicleAccessGrantId)) {
                        matchingSorcBlobEntry = null;
                        for (TacsSorcBlobTableEntry tacsSorcBlobEntry : keyring.tacsSorcBlobTable) {
                            if (leaseTokenEntry.leaseToken.getSorcId().equals(tacsSorcBlobEntry.blob.getSorcUuid().toString())) {
                                matchingSorcBlobEntry = tacsSorcBlobEntry;
                                break;
                            }
                        }
                        if (matchingSorcBlobEntry == null) {
                            errMessage = "Failed to find matching BLOB for lease token in keyring. Keyring incomplete";
                            continue;
                        }
                        // A missing or empty keyholder ID still counts as success, but
                        // currentKeyholderId stays null, so a later query reports
                        // KEYHOLDER_NOT_INSTALLED without scanning.
                        if (matchingSorcBlobEntry.keyholderId == null || matchingSorcBlobEntry.keyholderId.isEmpty()) {
                            statusCode = StatusCode.KEYHOLDER_NOT_INSTALLED;
                        } else {
                            // UUID.fromString throws on malformed text, which lands in the catch
                            // below and fails the whole lookup.
                            currentKeyholderId = UUID.fromString(matchingSorcBlobEntry.keyholderId);
                            statusCode = StatusCode.KEYHOLDER_NOT_DETECTED;
                        }
                        setLogContext(probeAccessGrantId, matchingSorcBlobEntry.externalVehicleRef);
                        return true;
                    }
                }
            } catch (Exception exception) {
                // Any exception thrown while walking the tables ends in the malformed-keyring
                // message and the lookup-failed status.
                BLELogUtils.debug(TAG, exception.getMessage());
                errMessage = "Parsing exception during keyring processing. Keyring is malformed";
            }
            BLELogUtils.postLogEvent(getInitializedBuilder(TacsLogID.accessGrantRejected, LoggingInterface.LogLevel.ERROR, errMessage)
                    .buildEvent());

            // Reset so a following query reports ERROR_KEYRING_LOOKUP_FAILED rather than a code
            // from an earlier grant.
            statusCode = StatusCode.ERROR_KEYRING_LOOKUP_FAILED;
            return false;
        }
    }

    @Override
    public void queryKeyholderStatus() {
        queryKeyholderStatus(KeyholderInterface.DEFAULT_TIMEOUT_MS);
    }

    @Override
    public void queryKeyholderStatus(final int timeoutInMilliseconds) {

        synchronized (MutexProvider.MUTEX){
            stopTimerAndReset();
            // Without a keyholder ID the callback is invoked synchronously on the caller's thread
            // with the stored status code.
            if (currentKeyholderId == null) {
                BLELogUtils.postLogEvent(getInitializedBuilder(TacsLogID.keyholderStatusRequested, LoggingInterface.LogLevel.INFO, "Keyholder status requested")
                        .buildEvent());
                BLELogUtils.postLogEvent(getInitializedBuilder(TacsLogID.keyholderStatusFailed, LoggingInterface.LogLevel.ERROR, "Keyholder request failed because there is no keyholder ID associated with this vehicle in the keyring")
                        .buildEvent());
                callback.updateKeyholderStatus(new KeyholderStatus(statusCode));
            }
            else{
                BLELogUtils.postLogEvent(getInitializedBuilder(TacsLogID.keyholderStatusRequested, LoggingInterface.LogLevel.INFO, "Keyholder status was requested by application")
                        .addParameter(TacsLogParameter.keyholderID, currentKeyholderId.toString())
                        .addParameter(TacsLogParameter.timeout, String.valueOf(timeoutInMilliseconds))
                        .buildEvent());
                // The ID is added before UPDATE so the scanner layer sees it in
                // getConsumedDeviceIds; the timer starts last.
                activelyScannedUuid.add(currentKeyholderId);
                sorcInterface.configureInterceptor(this, SorcInterceptor.Action.UPDATE);
                startTimer(timeoutInMilliseconds);
            }
        }
    }

    @Override
    public String name() {
        return KeyholderAgent.class.getCanonicalName();
    }

    @Override
    public Set<UUID> getConsumedDeviceIds() {
        return activelyScannedUuid;
    }

    @Override
    public boolean consumeScanResult(ScannerInterface.ScanResult result) {
        synchronized (MutexProvider.MUTEX){
            // Returns false for other devices so they reach other interceptors; for the keyholder
            // it returns true even when the payload is unusable, and the search then waits for a
            // later advertisement or the timeout.
            if (!activelyScannedUuid.contains(result.getDeviceId())) {
                return false;
            }

            if (result.getStatusCode().equals(SorcInterface.SorcStatusCode.AVAILABLE) && result.getRawAdvertisingPayload() != null && result.getRawAdvertisingPayload().length >= PAYLOAD_EXPECTED_TOTAL_SIZE) {
                KeyholderStatus status = new KeyholderStatus(StatusCode.KEYHOLDER_DETECTED);

                byte[] data = result.getRawAdvertisingPayload();
                // Two bytes at offset 23 form a big-endian unsigned value: bytes 0x02, 0x00 give
                // 512.
                int batteryVoltageRaw = data[PAYLOAD_BATTERY_VOLTAGE_OFFSET] & 0xff;
                batteryVoltageRaw = batteryVoltageRaw << 8 | (data[PAYLOAD_BATTERY_VOLTAGE_OFFSET + 1] & 0xff);
                int batterychanges = data[PAYLOAD_BATTERY_CHANGES_OFFSET] & 0xff;
                // Big-endian 32-bit value at offsets 25 to 28; the first byte is unmasked, but its
                // sign-extended bits are shifted out, so bytes 00 00 01 02 give 258.
                int activationCounter = (data[PAYLOAD_ACTIVATION_COUNTER_OFFSET]) << 24 | (data[PAYLOAD_ACTIVATION_COUNTER_OFFSET + 1] & 0xff) << 16 | (data[PAYLOAD_ACTIVATION_COUNTER_OFFSET + 2] & 0xff) << 8 | (data[PAYLOAD_ACTIVATION_COUNTER_OFFSET + 3] & 0xff);
                // Any nonzero byte counts as a card present.
                boolean cardPresent = (data[PAYLOAD_CARD_STATUS_OFFSET] & 0xff) != 0;
                status.updateData(true, cardPresent, activationCounter, batterychanges, batteryVoltageRaw / KEYHOLDER_BATTERY_VOLTAGE_RESOLUTION * KEYHOLDER_MAX_BATTERY_VOLTAGE);
                BLELogUtils.postLogEvent(getInitializedBuilder(TacsLogID.keyholderStatusReceived, LoggingInterface.LogLevel.INFO, "Found keyholder")
                        .addParameter(TacsLogParameter.keyholderID, currentKeyholderId.toString())
                        .buildEvent());
                callback.updateKeyholderStatus(status);
                // After reporting, the set is emptied and the timer cancelled, so further
                // advertisements return false and no timeout follows.
                stopTimerAndReset();
            }
        }
        return true;
    }

    @Override
    public boolean consumeServiceGrantResult(short serviceGrantId, SorcInterface.ServiceGrantResultCode grantResultCode, String response) {
        // Service grant results are never claimed by this agent.
        return false;
    }

    @Override
    public void handleDisconnect() {

    }

    @Override
    public boolean isRequestingServiceGrant(short serviceGrant) {
        return false;
    }

    @Override
    public boolean isReservedServiceGrant(short serviceGrant) {
        return false;
    }

    private void startTimer(final int timeoutInMilliseconds) {
        synchronized (MutexProvider.MUTEX){
            // A second call while a search is live leaves the existing schedule in place.
            if (!timerRunning) {
                if (timer == null) {
                    timer = new Timer();
                }
                if (timeoutHandler == null) {
                    timeoutHandler = new KeyholderTimerHandler(this);
                }
                // Scheduled once with no repeat; the task fires a single time.
                timer.schedule(timeoutHandler, timeoutInMilliseconds);
                timerRunning = true;
            }
        }
    }

    private void stopTimerAndReset() {
        synchronized (MutexProvider.MUTEX){
            // Emptied even when no timer is running, so a reset always stops consuming scan
            // results.
            activelyScannedUuid.clear();
            if (timerRunning) {
                try {
                    timeoutHandler.cancel();
                    // A cancelled TimerTask or Timer cannot be scheduled again, which is why fresh
                    // ones are built below.
                    timer.cancel();
                } catch (Exception e) {
                    BLELogUtils.trace(TAG, "Timer cleanup already done");
                }
                // Yes, this seems weird. But if we don't recreate the timer or timerhandler, we can't start the timer again later
                timer = new Timer();
                timeoutHandler = new KeyholderTimerHandler(this);
                timerRunning = false;
            }
        }
        // UPDATE lets the scanner layer pick up the now empty consumed set; it runs outside the
        // synchronized block.
        sorcInterface.configureInterceptor(this, SorcInterceptor.Action.UPDATE);
    }

    private void signalTimeout() {
        synchronized (MutexProvider.MUTEX){
            // A timeout that fires after a result or reset sees timerRunning false and does
            // nothing.
            if (timerRunning) {
                BLELogUtils.postLogEvent(getInitializedBuilder(TacsLogID.keyholderStatusFailed, LoggingInterface.LogLevel.INFO, "Keyholder was not found before timeout")
                        .addParameter(TacsLogParameter.keyholderID, currentKeyholderId.toString())
                        .buildEvent());
                callback.updateKeyholderStatus(new KeyholderStatus(StatusCode.KEYHOLDER_NOT_DETECTED));
                stopTimerAndReset();
                sorcInterface.configureInterceptor(this, SorcInterceptor.Action.UPDATE);
            }
        }
    }

    /**
     * Runs on the Timer's background thread and only forwards to signalTimeout, which takes the
     * mutex itself.
     */
    private class KeyholderTimerHandler extends TimerTask {

        private KeyholderAgent agent;

        KeyholderTimerHandler(KeyholderAgent agent) {
            this.agent = agent;
        }

        @Override
        public void run() {
            BLELogUtils.trace(TAG, "Timeout searching for keyholder.");
            agent.signalTimeout();
        }
    }
}
