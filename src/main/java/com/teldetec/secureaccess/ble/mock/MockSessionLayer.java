/*
 * Simulates a SORC session over BLE in place of a real connection, reporting through the same
 * SessionInterface callbacks. openConnection starts a background thread running
 * connectionSimulator. That thread runs a tick loop that moves statusCode through CONNECTING,
 * CRAM_STAGE, an optional BLOB_TRANSFER round and CONNECTED, taking delays and failures from the
 * MockConfig that the MockController setters change. While CONNECTED, each tick takes at most one
 * message from messageQueue, which enqueueServiceGrant and enqueueBulk fill only in that state. It
 * answers from in-memory door, engine, maintenance and config flags, or from MockConfigRegistry
 * for bulks. closeConnection only requests DISCONNECTING; the thread then reports REMOVED and
 * stops.
 */
package com.teldetec.secureaccess.ble.mock;

import android.bluetooth.BluetoothDevice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.teldetec.secureaccess.ble.MockController;
import com.teldetec.secureaccess.ble.SorcInterface;
import com.teldetec.secureaccess.ble.SorcInterfaceConfig;
import com.teldetec.secureaccess.ble.log.BLELogUtils;
import com.teldetec.secureaccess.ble.log.LogEventBuilder;
import com.teldetec.secureaccess.ble.log.LoggingInterface;
import com.teldetec.secureaccess.ble.log.SecAccLogParameter;
import com.teldetec.secureaccess.ble.model.PTSMessage;
import com.teldetec.secureaccess.ble.model.lease.LeaseToken;
import com.teldetec.secureaccess.ble.model.lease.LeaseTokenBlob;
import com.teldetec.secureaccess.ble.model.messages.BulkResponseMessage;
import com.teldetec.secureaccess.ble.model.messages.BulkTransmitMessage;
import com.teldetec.secureaccess.ble.model.messages.TriggerServiceGrantMessage;
import com.teldetec.secureaccess.ble.model.mobile_bulk.BulkConstants;
import com.teldetec.secureaccess.ble.model.mobile_bulk.MobileBulk;
import com.teldetec.secureaccess.ble.model.mobile_bulk.MobileBulkResponse;
import com.teldetec.secureaccess.ble.network_layers.BleTransportLayer;
import com.teldetec.secureaccess.ble.network_layers.SessionInterface;
import com.teldetec.secureaccess.ble.utils.ByteUtils;
import com.teldetec.secureaccess.ble.utils.MutexProvider;

import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Queue;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * One object serves both interfaces: SessionInterface calls drive the session, and MockController
 * calls rewrite mockConfig, which the simulator thread rereads on each tick, so changes apply to a
 * running session.
 */
public class MockSessionLayer implements SessionInterface, MockController {
    private static final String TAG = "MockSessionLayer";

    /**
     * Process-wide lock from MutexProvider; the public session methods and the state handling of
     * each simulator tick synchronize on it, so a state change or queue addition never interleaves
     * with a tick's state step.
     */
    private final Object mutex = MutexProvider.MUTEX;

    /**
     * RSSI reports are spaced at least 2000 ms apart and drawn as nextInt(40) - 80, giving -80 to
     * -41; -40 itself is never produced because nextInt excludes its bound.
     */
    private static final int SIMULATED_RSSI_INTERVAL = 2000;
    private static final int MAX_SIMULATED_RSSI = -40;
    private static final int MIN_SIMULATED_RSSI = -80;

    private SorcInterfaceConfig config;

    /**
     * Timing, scenario and per-grant result settings, read on every tick and in every grant answer
     * rather than copied, so setter changes need no reconnect.
     */
    private MockConfig mockConfig;
    private SessionInterface.BleSessionCallback callback;

    /**
     * Pending requests for the simulator thread, added under the mutex and drained in FIFO order,
     * one message per CONNECTED tick.
     */
    private Queue<PTSMessage> messageQueue = new ConcurrentLinkedQueue<>();

    /**
     * statusCode is the simulator's current state; lastCode and lastError hold what was last
     * reported to the callback, so run() reports each change once, and starting at UNAVAILABLE
     * makes the first state of the first session always reported.
     */
    private SorcInterface.SorcStatusCode statusCode = SorcInterface.SorcStatusCode.UNAVAILABLE;
    private SorcInterface.SorcStatusCode lastCode = SorcInterface.SorcStatusCode.UNAVAILABLE;
    private SorcInterface.SorcErrorCode errorCode = SorcInterface.SorcErrorCode.NO_ERROR;
    private SorcInterface.SorcErrorCode lastError = SorcInterface.SorcErrorCode.NO_ERROR;

    /**
     * Gates both openConnection and the simulator loop; only the simulator thread clears it, when
     * a session ends or fails.
     */
    private boolean connected = false;
    /**
     * Simulated device flags, changed only by their matching service grants and kept across
     * connections made on the same object.
     */
    private boolean doorsUnlocked = false;
    private boolean maintenancenModeEnabled = false;
    private boolean engineEnabled = false;

    /**
     * Decides which of the two fixed strings the config status grant reports; only the config
     * switch grant changes it.
     */
    private boolean configReversed = false;

    /**
     * Read once from the config at construction; later config changes do not turn RSSI reporting
     * on or off.
     */
    private boolean monitorRssi = false;
    /**
     * Filled from the local blob in openConnection and used only in the blob-transfer log event.
     */
    private String sorcID = "";
    private String localBlobTableVersion = "";

    private Random randomGen = new Random();
    /**
     * Starting at 0 makes the first CONNECTED tick report an RSSI value at once.
     */
    private long lastRssiTransmission = 0;

    private Gson gson = new GsonBuilder().create();

    /**
     * Grant IDs answered by processOneMessage; any ID not listed in its switch gets DENIED with
     * empty text.
     */
    private static final int SERVICE_GRANT_ID_CONFIG_SWITCH = 7;
    private static final int SERVICE_GRANT_ID_CONFIG_STATUS = 8;
    private static final int SERVICE_GRANT_ID_TRIP_META_DATA = 9;
    private static final int SERVICE_GRANT_ID_LOCATION_DATA = 10;

    private static final String DISABLED_RESULT = "DISABLED";

    private static final String UNLOCKED_RESULT = "UNLOCKED";

    private static final String ENABLED_RESULT = "ENABLED";
    private static final String LOCKED_RESULT = "LOCKED";
    private static final String UNKNOWN_RESULT = "UNKNOWN";
    private static final String KEY_DESTROYED_RESULT = "KEY_DESTROYED";
    private static final String PRECONDITIONS_FAILED_RESULT = "PRECONDITIONS_FAILED";

    private static final short SERVICE_GRANT_ID_DOOR_UNLOCK = 1;
    private static final short SERVICE_GRANT_ID_DOOR_LOCK = 2;
    private static final short SERVICE_GRANT_ID_DOOR_STATUS = 3;

    private static final short SERVICE_GRANT_ID_ENGINE_ENABLE = 4;
    private static final short SERVICE_GRANT_ID_ENGINE_DISABLE = 5;
    private static final short SERVICE_GRANT_ID_ENGINE_STATUS = 6;

    private static final short SERVICE_GRANT_ID_MAINTENANCE_MODE_ENABLE = 11;
    private static final short SERVICE_GRANT_ID_MAINTENANCE_MODE_DISABLE = 12;
    private static final short SERVICE_GRANT_ID_MAINTENANCE_MODE_STATUS = 13;

    private static final short SERVICE_GRANT_ID_CONFIRM_KEY_REPLACEMENT = 15;

    /**
     * Takes mock settings and the RSSI flag from config; no thread runs until openConnection.
     */
    public MockSessionLayer(SessionInterface.BleSessionCallback callback, SorcInterfaceConfig config) {
        this.config = config;
        this.mockConfig = config.getMockConfig();

        monitorRssi = config.isSignalQualityReportingEnabled();

        this.callback = callback;
        BLELogUtils.debug(TAG, "New MockSessionLayer constructed.");
    }

    /**
     * The setters write straight into mockConfig, so a running simulator picks up the new value on
     * its next tick.
     */
    @Override
    public void setSimulatedScenario(SimulationScenario scenario) {
        mockConfig.scenario = scenario;
    }

    @Override
    public void setSimulateTimeToConnect(int simulatedTimeToConnect) {
        mockConfig.simulatedTimeToConnect = simulatedTimeToConnect;
    }

    @Override
    public void setSimulateTimeForCRAM(int simulatedTimeForCRAM) {
        mockConfig.simulatedTimeForCRAM = simulatedTimeForCRAM;
    }

    @Override
    public void setSimulateBlobTransfer(int simulateBlobTransferTime) {
        mockConfig.simulateBlobTransferTime = simulateBlobTransferTime;
    }

    @Override
    public void setSimulateTimeToScan(int simulateScanTime) {
        mockConfig.simulateScanTime = simulateScanTime;
    }

    @Override
    public void setSimulatedConnectionTermination(int millisecsToDisconnect) {
        mockConfig.millisecsToDisconnect = millisecsToDisconnect;
    }

    /**
     * Sets the result code reported for one grant ID; door and engine grants still fail in the
     * destroyed-key scenario whatever is set here.
     */
    @Override
    public void setSimulatedServiceGrantResponse(short serviceGrantId, SorcInterface.ServiceGrantResultCode code) {
        mockConfig.simulatedSgResults.put(serviceGrantId, code);
    }

    /**
     * A call while a session runs, or while a DISCONNECTING request has not yet been processed,
     * returns without effect. A null localBlob leaves sorcID and the table version from any
     * earlier connection in place.
     */
    @Override
    public void openConnection(final BluetoothDevice device, LeaseToken token, LeaseTokenBlob localBlob) {
        synchronized (mutex) {
            if (connected) {
                return;
            }

            connected = true;
            if (localBlob != null) {
                localBlobTableVersion = localBlob.getBlobMessageCounter();
                sorcID = localBlob.getSorcId();
            }

            BLELogUtils.debug(TAG, "Opening mock connection ...");
            // AVAILABLE is never reported on its own: the first tick turns it into CONNECTING
            // before run() compares against the last reported state.
            statusCode = SorcInterface.SorcStatusCode.AVAILABLE;
            // Spawn thread!!!
            new Thread(connectionSimulator).start();
        }
    }

    @Override
    public void closeConnection() {
        // Only records the request; the simulator thread turns DISCONNECTING into REMOVED on its
        // next tick, reports it and exits, so the callback follows this call after the current
        // sleep ends.
        synchronized (mutex) {
            if (!connected)
                return;

            statusCode = SorcInterface.SorcStatusCode.DISCONNECTING;
            BLELogUtils.debug(TAG, "Disconnect triggered.");
        }
    }

    @Override
    public void enqueueServiceGrant(final short serviceGrantId) {
        synchronized (mutex) {
            // Grants requested outside CONNECTED are dropped without any callback.
            if (statusCode != SorcInterface.SorcStatusCode.CONNECTED) return;

            PTSMessage message = new TriggerServiceGrantMessage(serviceGrantId);
            messageQueue.offer(message);
        }
    }

    @Override
    public boolean enqueueBulk(MobileBulk bulk) {
        synchronized (mutex) {
            // false covers both a session that is not CONNECTED and a bulk rejected by verifyBulk;
            // nothing is queued in either case.
            if (statusCode != SorcInterface.SorcStatusCode.CONNECTED) return false;

            BulkTransmitMessage message = bulk.toMessage();
            if (!verifyBulk(message)) {
                BLELogUtils.debug(
                        TAG,
                        String.format(Locale.getDefault(),
                                "Unsupported bulk: type = %d, len = %d",
                                message.getType(), message.getMessageData().length)
                );
                return false;
            }

            messageQueue.offer(message);
            return true;
        }
    }

    /**
     * Accepts only CONFIG_BULK and APPLY_BULK, up to 256 transport payloads of data: if the MTU
     * leaves 20 bytes after the transport header, at most 20 * 256 = 5120 data bytes pass.
     */
    private boolean verifyBulk(BulkTransmitMessage message) {
        if (message.getType() != BulkConstants.BulkType.CONFIG_BULK.getTypeId() &&
                message.getType() != BulkConstants.BulkType.APPLY_BULK.getTypeId()) {
            return false;
        }

        int maxPayload = config.getDefaultMtuByteSize() - BleTransportLayer.TL_HEADER_SIZE_BYTES;

        return message.getMessageData().length <= maxPayload * 256;
    }

    /**
     * Runs on the simulator thread under the mutex, once per CONNECTED tick, so every result
     * callback below is invoked while the mutex is held; handling one message per call spaces
     * answers about one 100 ms tick apart.
     */
    private void processOneMessage() {
        if (monitorRssi) {
            if (System.currentTimeMillis() - lastRssiTransmission >= SIMULATED_RSSI_INTERVAL) {
                lastRssiTransmission = System.currentTimeMillis();
                int randomRssi = randomGen.nextInt(Math.abs(MAX_SIMULATED_RSSI - MIN_SIMULATED_RSSI)) + MIN_SIMULATED_RSSI;
                callback.onSignalStrengthChange(randomRssi);
            }
        }

        if (!messageQueue.isEmpty()) {
            PTSMessage message = messageQueue.poll();

            if (message instanceof TriggerServiceGrantMessage) {
                TriggerServiceGrantMessage sgMessage = (TriggerServiceGrantMessage) message;
                final short serviceGrantId = sgMessage.getServiceGrantId();

                // Each branch sends exactly one onServiceGrantResult; door and engine grants first
                // pass testForDestroyedKeyScenario, which sends the FAILED result itself and makes
                // the branch skip both its state change and its own callback.
                switch (serviceGrantId) {
                    case SERVICE_GRANT_ID_DOOR_LOCK:
                        if (testForDestroyedKeyScenario(serviceGrantId)) {
                            doorsUnlocked = false;
                            callback.onServiceGrantResult(serviceGrantId, mockConfig.simulatedSgResults.get(serviceGrantId), LOCKED_RESULT);
                        }
                        break;
                    case SERVICE_GRANT_ID_DOOR_UNLOCK:
                        if (testForDestroyedKeyScenario(serviceGrantId)) {
                            doorsUnlocked = true;
                            callback.onServiceGrantResult(serviceGrantId, mockConfig.simulatedSgResults.get(serviceGrantId), UNLOCKED_RESULT);
                        }
                        break;
                    case SERVICE_GRANT_ID_DOOR_STATUS:
                        if (testForDestroyedKeyScenario(serviceGrantId)) {
                            callback.onServiceGrantResult(serviceGrantId, mockConfig.simulatedSgResults.get(serviceGrantId), doorsUnlocked ? UNLOCKED_RESULT : LOCKED_RESULT);
                        }
                        break;
                    // Each call flips the order reported by the config status grant; this grant's
                    // own result text is always UNKNOWN.
                    case SERVICE_GRANT_ID_CONFIG_SWITCH:
                        // Toggle flipFlop
                        configReversed = !configReversed;
                        callback.onServiceGrantResult(serviceGrantId, mockConfig.simulatedSgResults.get(serviceGrantId), UNKNOWN_RESULT);
                        break;
                    case SERVICE_GRANT_ID_CONFIG_STATUS:
                        // configReversed starts false, so after an even number of config switches
                        // gearLockUnlock is reported, after an odd number gearUnlockLock.
                        callback.onServiceGrantResult(serviceGrantId, mockConfig.simulatedSgResults.get(serviceGrantId),
                                configReversed ? "gearUnlockLock" : "gearLockUnlock");
                        break;
                    // Fills the template's single %s with the current UTC time; every other value
                    // in the reply is fixed.
                    case SERVICE_GRANT_ID_TRIP_META_DATA:
                        callback.onServiceGrantResult(
                            serviceGrantId,
                            mockConfig.simulatedSgResults.get(serviceGrantId),
                            String.format(tripMetaDataResponse, getCurrentTimeAsIso8601()));
                        break;
                    case SERVICE_GRANT_ID_LOCATION_DATA:
                        callback.onServiceGrantResult(
                            serviceGrantId,
                            mockConfig.simulatedSgResults.get(serviceGrantId),
                            String.format(locationDataResponse, getCurrentTimeAsIso8601()));
                        break;
                    case SERVICE_GRANT_ID_ENGINE_ENABLE:
                        if (testForDestroyedKeyScenario(serviceGrantId)) {
                            engineEnabled = true;
                            callback.onServiceGrantResult(serviceGrantId, mockConfig.simulatedSgResults.get(serviceGrantId), ENABLED_RESULT);
                        }
                        break;
                    case SERVICE_GRANT_ID_ENGINE_DISABLE:
                        if (testForDestroyedKeyScenario(serviceGrantId)) {
                            engineEnabled = false;
                            callback.onServiceGrantResult(serviceGrantId, mockConfig.simulatedSgResults.get(serviceGrantId), DISABLED_RESULT);
                        }
                        break;
                    case SERVICE_GRANT_ID_ENGINE_STATUS:
                        if (testForDestroyedKeyScenario(serviceGrantId)) {
                            callback.onServiceGrantResult(serviceGrantId, mockConfig.simulatedSgResults.get(serviceGrantId), engineEnabled ? ENABLED_RESULT : DISABLED_RESULT);
                        }
                        break;
                    // Unlike the door and engine grants, maintenance grants are not gated by the
                    // destroyed-key scenario.
                    case SERVICE_GRANT_ID_MAINTENANCE_MODE_ENABLE:
                        maintenancenModeEnabled = true;
                        callback.onServiceGrantResult(serviceGrantId, mockConfig.simulatedSgResults.get(serviceGrantId), ENABLED_RESULT);
                        break;
                    case SERVICE_GRANT_ID_MAINTENANCE_MODE_DISABLE:
                        // In the preconditions scenario the flag stays set and FAILED is reported
                        // regardless of the result configured for this grant.
                        if (SimulationScenario.BLE_ERROR_MODE_PRECONDITIONS.equals(mockConfig.scenario)) {
                            callback.onServiceGrantResult(
                                    serviceGrantId,
                                    SorcInterface.ServiceGrantResultCode.FAILED,
                                    PRECONDITIONS_FAILED_RESULT);
                            break;
                        }

                        maintenancenModeEnabled = false;
                        callback.onServiceGrantResult(serviceGrantId, mockConfig.simulatedSgResults.get(serviceGrantId), DISABLED_RESULT);
                        break;
                    case SERVICE_GRANT_ID_MAINTENANCE_MODE_STATUS:
                        callback.onServiceGrantResult(
                                serviceGrantId,
                                mockConfig.simulatedSgResults.get(serviceGrantId),
                                maintenancenModeEnabled ? ENABLED_RESULT : DISABLED_RESULT);
                        break;
                    case SERVICE_GRANT_ID_CONFIRM_KEY_REPLACEMENT:
                        // Only a configured SUCCESS leaves the destroyed-key scenario; switching
                        // to BLE_CONNECTS_IN_TIME lets later door and engine grants pass
                        // testForDestroyedKeyScenario. The grant's own result is the configured
                        // code with empty text either way.
                        if (SorcInterface.ServiceGrantResultCode.SUCCESS.equals(mockConfig.simulatedSgResults.get(serviceGrantId)) &&
                                mockConfig.scenario.equals(SimulationScenario.BLE_ERROR_KEY_DESTROYED)) {
                            // Ensure another service grant can then succeed
                            mockConfig.scenario = SimulationScenario.BLE_CONNECTS_IN_TIME;
                        }

                        callback.onServiceGrantResult(serviceGrantId, mockConfig.simulatedSgResults.get(serviceGrantId), "");
                        break;
                    default:
                        callback.onServiceGrantResult(
                                serviceGrantId,
                                SorcInterface.ServiceGrantResultCode.DENIED,
                                "");
                        break;
                }
            } else if (message instanceof BulkTransmitMessage) {
                BLELogUtils.debug(TAG, "Mocking response to bulk transfer ...");
                handleMockBulkTransfer((BulkTransmitMessage) message);
            }
        }
    }

    /**
     * Returns true to let the caller proceed; in the destroyed-key scenario it sends the
     * FAILED/KEY_DESTROYED result itself and returns false, so callers must not send a second
     * result.
     */
    private boolean testForDestroyedKeyScenario(final short serviceGrantId) {
        if (SimulationScenario.BLE_ERROR_KEY_DESTROYED.equals(mockConfig.scenario)) {
            callback.onServiceGrantResult(
                    serviceGrantId,
                    SorcInterface.ServiceGrantResultCode.FAILED,
                    KEY_DESTROYED_RESULT
            );
            return false;
        }

        return true;
    }

    /**
     * Produces the reply to one bulk and always ends in a single callback: a bulk response, or for
     * a simulated restart a connection-state error instead.
     */
    private void handleMockBulkTransfer(BulkTransmitMessage message) {
        String bulkId = ByteUtils.getStringUuidFromRaw(message.getBulkId());
        BLELogUtils.error(TAG, "Handling bulk message ID = " + bulkId);

        String newAnchor = "";
        String newBlobTableVersion = "";
        int responseCode;

        if (BulkConstants.BulkType.CONFIG_BULK.getTypeId() == message.getType()) {
            // Metadata is read as US-ASCII JSON holding a configBulkMetadata object; its anchor
            // and revision go to the shared MockConfigRegistry and are echoed back as the
            // response's new anchor and blob table version.
            String metadataString = new String(message.getMetadata(), Charset.forName("US-ASCII"));
            ConfigBulkMetadataContainer container =
                    gson.fromJson(metadataString, ConfigBulkMetadataContainer.class);

            newAnchor = container.configBulkMetadata.anchor;
            newBlobTableVersion = container.configBulkMetadata.revision;

            BulkConstants.BulkResponseCode responseCodeEnum =
                    MockConfigRegistry.getInstance().processConfigBulkData(newAnchor, newBlobTableVersion);

            responseCode = responseCodeEnum.getCode();
            BLELogUtils.debug(TAG, "Mock session processed config bulk with " + responseCodeEnum.name());
        } else if (BulkConstants.BulkType.APPLY_BULK.getTypeId() == message.getType()) {
            // Apply bulks carry no anchor, so the response keeps both strings empty; the
            // transfer-fail scenario is passed to the registry, which decides the outcome.
            boolean simulateTransferFail =
                    SimulationScenario.BLE_ERROR_BULK_TRANSFER_FAIL.equals(mockConfig.scenario);
            MockConfigRegistry.ConfigChangeResult resultEnum =
                    MockConfigRegistry.getInstance().processApplyBulk(simulateTransferFail);

            BLELogUtils.debug(TAG, "Mock session processed apply bulk with " + resultEnum.name());

            switch (resultEnum) {
                case MOCK_SORC_SUCCESS:
                    responseCode = BulkConstants.BulkResponseCode.APPLY_UPDATE_SUCCESS.getCode();
                    break;
                case MOCK_SORC_NO_CHANGE:
                    responseCode = BulkConstants.BulkResponseCode.APPLY_UPDATE_DISCARDED.getCode();
                    break;
                // A restart is reported straight to the callback as ERROR/REMOTE_GONE, bypassing
                // the change tracking in run(), and no bulk response is sent.
                case MOCK_SORC_RESTART:
                    callback.onConnectionStateChanged(
                            SorcInterface.SorcStatusCode.ERROR,
                            SorcInterface.SorcErrorCode.REMOTE_GONE);
                    return;
                default:
                    responseCode = BulkConstants.BulkResponseCode.APPLY_UPDATE_FAILURE.getCode();
                    break;
            }
        } else {
            // Any other type is answered with BULK_METADATA_ERROR and empty anchor and version.
            responseCode = BulkConstants.BulkResponseCode.BULK_METADATA_ERROR.getCode();
            newAnchor = "";
            BLELogUtils.error(TAG, "Illegal bulk type");
        }

        BulkResponseMessage bulkResponseMessage = BulkResponseMessage.newInstance(
                bulkId,
                newAnchor,
                newBlobTableVersion,
                responseCode
        );

        callback.onBulkResponse(MobileBulkResponse.fromMessage(bulkResponseMessage));
    }


    /**
     * JSON template with one %s for the timestamp; since it goes through String.format, any
     * literal percent sign added here has to be written as %%.
     */
    private final String tripMetaDataResponse = "{" +
        "   \"timestamp\": \"%s\"," +
        "   \"flag_fuel_level\": 3," +
        "   \"fuel_level_percentage\": 67.89," +
        "   \"fuel_level_absolute\": 23.45," +
        "   \"vehicle_can_odometer\": 12345.6" +
        "}";

    private final String locationDataResponse = "{" +
        "   \"timestamp\": \"%s\"," +
        "   \"latitude\": 45.999," +
        "   \"longitude\": 7.89," +
        "   \"accuracy\": 23.45" +
        "}";

    /**
     * Formats the current instant in UTC to whole seconds with a literal Z suffix, as
     * yyyy-MM-ddTHH:mm:ssZ; creating a SimpleDateFormat per call avoids sharing that
     * non-thread-safe class between threads.
     */
    private static String getCurrentTimeAsIso8601() {
        Date now = new Date();
        DateFormat iso8601Format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso8601Format.setTimeZone(TimeZone.getTimeZone("UTC")); // don't convert to current TZ!!!
        return iso8601Format.format(now);
    }


    /**
     * A single Runnable reused by every thread that openConnection starts; each thread loops until
     * connected is cleared.
     */
    private Runnable connectionSimulator = new Runnable() {
        // These fields live in the single connectionSimulator instance and survive across connections.
        // blobTransferred is reset only on DISCONNECTING, so a session that ended in an error lets
        // the next one skip the blob stage. nextSleep starts at 10 ms only on the first run; later
        // runs begin with the last tick's value.
        private boolean blobTransferred = false;
        private long timestampConnected = 0;
        private long nextSleep = 10;   // will be overridden anyway

        @Override
        public void run() {
            // Each tick sleeps, applies any interface-failure scenario, advances the state under
            // the mutex, then reports a changed state or error outside the mutex.
            while (connected) {
                try {
                    Thread.sleep(nextSleep);
                } catch (InterruptedException e) {
                    // An interrupt only cuts this sleep short; the tick then proceeds as usual.
                    BLELogUtils.trace(TAG, "Interrupted during sleep");
                }

                // This is the simulation where some failure happens
                if (mockConfig.scenario == SimulationScenario.BLE_ERROR_NOT_SUPPORTED) {
                    // These three scenarios are checked on every tick whatever the state, so
                    // setting one mid-session makes the next tick call onError, report
                    // ERROR/BT_INTERFACE_GONE and end the loop.
                    statusCode = SorcInterface.SorcStatusCode.ERROR;
                    errorCode = SorcInterface.SorcErrorCode.BT_INTERFACE_GONE;

                    callback.onError(SorcInterface.InterfaceErrorCode.UNAVAILABLE);
                    connected = false;
                } else if (mockConfig.scenario == SimulationScenario.BLE_ERROR_TURNED_OFF) {
                    statusCode = SorcInterface.SorcStatusCode.ERROR;
                    errorCode = SorcInterface.SorcErrorCode.BT_INTERFACE_GONE;

                    callback.onError(SorcInterface.InterfaceErrorCode.DEVICE_DEACTIVATED);
                    connected = false;
                } else if (mockConfig.scenario == SimulationScenario.BLE_ERROR_NO_PERMISSION) {
                    statusCode = SorcInterface.SorcStatusCode.ERROR;
                    errorCode = SorcInterface.SorcErrorCode.BT_INTERFACE_GONE;

                    callback.onError(SorcInterface.InterfaceErrorCode.PERMISSION_ERROR);
                    connected = false;
                }

                synchronized (mutex) {
                // ERROR and REMOVED have no case; each is set together with connected = false, so
                // the loop ends after the report below.
                switch (statusCode) {
                    case AVAILABLE:
                        handleAvailableCase();
                        break;
                    case CONNECTING:
                        handleConnectingCase();
                        break;
                    case CRAM_STAGE:
                        handleCramCase();
                        break;
                    case CONNECTED:
                        handleConnectedCase();
                        break;
                    case BLOB_TRANSFER:
                        handleBlobCase();
                        break;
                    case DISCONNECTING:
                        handleDisconnectingCase();
                        break;
                }
                }

                // Compares with the last report rather than the previous tick, so each transition
                // is sent once, and the next session's first state is compared with the final
                // state of the previous one.
                if (!lastCode.equals(statusCode) || !lastError.equals(errorCode)) {
                    BLELogUtils.trace(TAG,"Mock BLE changed from " + lastCode.name() + " to " + statusCode.name());
                    lastCode = statusCode;
                    lastError = errorCode;

                    callback.onConnectionStateChanged(statusCode, errorCode);
                }
            }
        }

        // The connect time becomes the sleep while CONNECTING is reported; with 1500 ms, the next
        // tick and the move to CRAM_STAGE come 1500 ms later.
        private void handleAvailableCase() {
            statusCode = SorcInterface.SorcStatusCode.CONNECTING;
            nextSleep = mockConfig.simulatedTimeToConnect;
        }

        private void handleConnectingCase() {
            // This is the simulation where after a time there is a failure
            if (mockConfig.scenario == SimulationScenario.BLE_ERROR_TOO_MANY_ATTEMPTS) {
                // While timestampConnected is 0 the tick only records the start; a later tick more
                // than 1000 ms on fails with CONNECT_FINAL_FAIL. With a 400 ms CRAM time, ticks
                // fall at 400, 800 and 1200 ms, and the last one fails.
                if (0 == timestampConnected)
                    timestampConnected = System.currentTimeMillis();
                else if (System.currentTimeMillis() - timestampConnected > 1000) {
                    statusCode = SorcInterface.SorcStatusCode.ERROR;
                    errorCode = SorcInterface.SorcErrorCode.CONNECT_FINAL_FAIL;

                    connected = false;
                }

                // Don't change state
            } else {
                statusCode = SorcInterface.SorcStatusCode.CRAM_STAGE;
            }

            // The CRAM time is the sleep both while CONNECTING repeats and before the CRAM stage
            // is handled.
            nextSleep = mockConfig.simulatedTimeForCRAM;
        }

        private void handleCramCase() {
            // This is the special situation where we need to simulate a transfer of the BLOB
            // At the moment we simulate this as a part of the CRAM stage
            if (mockConfig.simulateBlobTransferTime == 0)
                blobTransferred = true;

            // Without a completed blob the state detours through BLOB_TRANSFER and back here; with
            // CRAM 500 ms and blob 2000 ms the reports run CRAM_STAGE, BLOB_TRANSFER 500 ms later,
            // CRAM_STAGE again 2000 ms later, and CONNECTED after another 500 ms.
            if (blobTransferred) {
                statusCode = SorcInterface.SorcStatusCode.CONNECTED;
                // Start of the CONNECTED period for the forced-disconnect timer; the fixed 350 ms
                // sleep delays the first message handling.
                timestampConnected = System.currentTimeMillis();

                nextSleep = 350;
            } else {
                statusCode = SorcInterface.SorcStatusCode.BLOB_TRANSFER;
                nextSleep = mockConfig.simulateBlobTransferTime;
            }
        }

        // Marks the blob done before returning to CRAM_STAGE, so the next CRAM tick moves on to
        // CONNECTED; the log event carries the sorc ID and table version taken in openConnection.
        private void handleBlobCase() {
            blobTransferred = true;
            BLELogUtils.postLogEvent(new LogEventBuilder(BLELogUtils.SecAccLogID.connectionTransferringBLOB, LoggingInterface.LogLevel.DEBUG,
                    "Connection requires BLOB update, starting transmission")
                    .addParameter(SecAccLogParameter.sorcID, sorcID)
                    .addParameter(SecAccLogParameter.blobTableVersion, localBlobTableVersion)
                    .buildEvent());
            statusCode = SorcInterface.SorcStatusCode.CRAM_STAGE;
            nextSleep = mockConfig.simulatedTimeForCRAM;
        }

        private void handleConnectedCase() {
            // If this is a forced disconnect scenario
            if (mockConfig.millisecsToDisconnect > 0) {
                // With millisecsToDisconnect at 5000, the first tick more than 5000 ms after
                // connecting ends the session with ERROR/REMOTE_GONE, and messages still queued
                // are not answered.
                if (System.currentTimeMillis() > timestampConnected + mockConfig.millisecsToDisconnect) {
                    statusCode = SorcInterface.SorcStatusCode.ERROR;
                    errorCode = SorcInterface.SorcErrorCode.REMOTE_GONE;

                    connected = false;
                    return;
                }
            }

            processOneMessage();
            // The 100 ms tick sets both the message rate and the resolution of the RSSI and
            // disconnect timers.
            nextSleep = 100;
        }

        // Ends the session normally with REMOVED; clearing blobTransferred makes the next
        // connection run the blob stage again when a blob time is set.
        private void handleDisconnectingCase() {
            blobTransferred = false;
            statusCode = SorcInterface.SorcStatusCode.REMOVED;

            connected = false;
        }
    };

}
