/*
 * Runs the screen where the user presses and holds a button for five seconds to start a trip by
 * opening the car, or to end it by locking the car, and then reports the result to the server.
 * There are three paths. If the launching intent carries a BluetoothDevice, a bound
 * BluetoothLeService is used and its broadcasts drive connection, authentication and a loop of
 * status reports and commands. If the booking carries an access grant id, a TacsInterface
 * connection is used. Otherwise the screen makes a plain server call. The CountDownTimer started
 * from onTouch ends in onFinish, which picks the path from isBluetoothFlow, keyStatus and
 * currentStatus. Any Bluetooth failure falls back through setWithoutBluetoothFlow, and a
 * successful trip call posts BookingEvents over EventBus before the screen closes.
 */
package com.DaldeRen.europcar;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.DaldeRen.Gpstracker.GPSTracker_;
import com.DaldeRen.R;
import com.DaldeRen.config.BLEConstants;
import com.DaldeRen.config.BluetoothLeService;
import com.DaldeRen.config.CircleProgressBarNew;
import com.DaldeRen.config.CloudBoxxCommand;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.OnSingleClickListener;
import com.DaldeRen.config.Tools;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.login.webview_terms;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.EuBookingDetail;
import com.DaldeRen.model.EuGeneralData;
import com.DaldeRen.model.EuStartBooking;
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.serverAccess.ServerCall;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teldetec.secureaccess.ble.log.LoggingInterface;
import com.teldetec.tacs.mobile.TacsInterface;
import com.teldetec.tacs.mobile.TacsKeyring;
import com.teldetec.tacs.mobile.VehicleAccessInterface;
import com.teldetec.telematics.mobile.TelematicsInterface;

import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements View.OnTouchListener for the press-and-hold button, TacsInterface.Callback so
 * updateVehicleStatus and updateDeviceStatus receive connection reports, and
 * LoggingInterface.EventLogCallback so logEvent receives the library's log events once
 * initializeBLESetUp registers it.
 */
public class CarLockUnlockActivity extends AppCompatActivity implements View.OnTouchListener, TacsInterface.Callback, LoggingInterface.EventLogCallback {

    /**
     * The bound-service Bluetooth flow is switched on just by this extra being present in the
     * launching intent (onCreate checks hasExtra). Its value is read back as a parcelable
     * BluetoothDevice.
     */
    public static final String EXTRA_DEVICE = "device";
    /**
     * A value of "1" selects the start-trip screen. Any other value, or a missing extra, gives the
     * lock/end look. initScanningView reads the same key into type and compares it with "1" and
     * "2".
     */
    public static final String EXTRA_TYPE = "type";
    /**
     * Lock taken only inside the runOnUiThread block of updateDeviceStatus, so status reports for
     * the device are handled one at a time.
     */
    private final Object mutex = new Object();
    /**
     * Result of the system "enable Bluetooth" request made by clickOnRetry for the bound-service
     * path. On RESULT_OK, onActivityResult retries onServiceConnected; on RESULT_CANCELED it falls
     * back to the flow without Bluetooth.
     */
    private static final int REQUEST_ENABLE_BT = 1234;
    /**
     * Result of the enable request made by retry() on the TacsInterface path. On RESULT_OK it
     * starts scanLeDevice(true); on any other result it shows the Retry state.
     */
    private static final int REQUEST_ENABLE_BT_FOR_LIBERKEE = 12345;
    /**
     * Result of the location permission request made by scanLeDevice. Once every permission is
     * granted, onRequestPermissionsResult calls scanLeDevice(true) again.
     */
    private static final int PERMISSION_REQUEST_CODE = 12;
    /**
     * Result of the location settings screen opened from tryStartScan. onActivityResult checks
     * location services again instead of trusting the result code.
     */
    private static final int LOCATION_REQUEST_CODE = 13;
    /**
     * Result of the BLUETOOTH_SCAN/BLUETOOTH_CONNECT request made by retry() on Android 12 and
     * later. When granted, retry() runs again and this time passes its permission check.
     */
    private static final int PERMISSION_REQUEST_CODE_BLE = 15;
    private static final long SCAN_PERIOD = 15000;
    /**
     * Built once and shared by fetchTelematics and by updateVehicleStatus, which queries
     * telematics each time the car changes from not connected to connected.
     */
    private static final Collection<TelematicsInterface.TelematicsDataType> DEFAULT_TELEMATICS_REQUEST = TelematicsInterface.TelematicsDataType.buildRequest();
    private static long SECOND_COMMAND_PERIOD = 300;

    private boolean continueWithoutBluetooth;
    private Dialog dialog;
    private ConstraintLayout const_car_lock_unlock;
    private ConstraintLayout layoutOpenCar, constMsg;
    private TextView txtMsg;
    private TextView txtMsgReady;
    private TextView txtMsgYourCarIsOpen;
    private TextView txtHappyDriver;
    private TextView txtKeyMsg;
    private ImageView imgKey;
    private TextView lblConnected;
    private ImageView imgBluetooth;
    private ImageView imgLockUnlock;
    private ImageView imgCircle;
    private CircleProgressBarNew circularProgressBar;
    private EuBookingDetail euBookingDetail;
    private String networkType;
    /**
     * tickCount counts timer ticks since the last press and picks the ring colour. progress grows
     * by 20 per tick. Both are reset on ACTION_DOWN, ACTION_CANCEL and in onFinish.
     */
    private int tickCount;
    private int progress = 0;
    /**
     * Five-second hold timer. It is created once in onCreate, restarted on each ACTION_DOWN and
     * cancelled on release, cancel and onDestroy.
     */
    private CountDownTimer timer;
    /**
     * isForStart comes from EXTRA_TYPE and chooses between the open/start and lock/end branches
     * everywhere. isForUnLocked and isForLocked are only read when choosing the text of the
     * "continue without Bluetooth" dialog.
     */
    private boolean isForUnLocked, isForStart, isForLocked;
    /**
     * deviceToken is passed to startAuthentication once indications are initialized. On the
     * TacsInterface path it is also parsed as the keyring.
     */
    private String deviceToken;
    /**
     * sessionKey goes with every writeCommand sent to the bound service.
     */
    private String sessionKey;
    /**
     * Set just before a lock or unlock command is written, so that ACTION_STATUS_1_AVAILABLE
     * reports keep the command sequence going. It is cleared when the trip API is called, which
     * makes later status reports do nothing.
     */
    private boolean isProgressCompleted;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothLeService mBluetoothLeService;
    private BluetoothDevice device;
    private GPSTracker_ gps;
    /**
     * isBluetoothFlow starts true when EXTRA_DEVICE is present and turns false for good in
     * setWithoutBluetoothFlow. isCarOpened becomes true after a successful start and from then on
     * stops ACTION_DOWN from starting the timer.
     */
    private boolean isBluetoothFlow, isCarOpened;
    private Toolbar toolbar;
    private Button btnFAQ;
    /**
     * Filled only by a successful general-data response. While it is empty, the FAQ button opens
     * the stored privacy policy URL instead.
     */
    private String faqURL;
    private Activity mActivity;
    private String deviceName, deviceOS;
    /**
     * Decoded from ACTION_GPS_1 packets and only written to the log. The trip calls send the
     * GPSTracker_ position instead.
     */
    private float latitude, longitude;
    /**
     * isBindToService guards unbindService in onDestroy. isBroadcastRegistered keeps
     * onResume/onPause from registering or unregistering the receiver twice.
     */
    private boolean isBindToService, isBroadcastRegistered;
    /**
     * Handler created in onCreate on the main thread. It runs the delayed runnable after a
     * successful start, and onDestroy removes that runnable.
     */
    private Handler mHandler;
    // Leaves the screen once the interval after a successful start has passed
    private Runnable runnable = () -> {
        if (!isFinishing()) {
            // onBackPressed runs first so the bound service is disconnected when the Bluetooth
            // flow is still active. The finish call then makes sure the screen closes.
            onBackPressed();
            finish();
        }
    };
    private LoginRespose loginRespose;
    /**
     * Records whether the last location fix came from the network provider. callStartTrip and
     * callEndTrip send it as network_type "2" (network) or "1" (otherwise).
     */
    boolean gotFromNetwork = false;
    private ProgressBar progressScanning;
    private TextView txtStatus, txtContinueOldFlow, txtStatusError, txtWaitLiberkee;
    private Button btnRetry;
    private CardView cardScan;
    private ConstraintLayout scanningViewLiberkee;
    private TextView lblRegPlate, txtRegPlate;
    private TextView lblModel, txtModel;
    private TextView lblColor, txtColor;
    private View view1;
    private View view2;
    private View view3;
    /**
     * Text of the last handled GATT event. It is logged at the end of every onReceive.
     */
    private String listOfActions;
    /**
     * Two-digit hex of the first ACTION_CARD_MONITORING byte. It stays null until a
     * card-monitoring packet arrives, and the end-trip branch of onFinish switches on it.
     */
    private String keyStatus;
    /**
     * When true, a connected TacsInterface status leaves the layout as it is instead of switching
     * to the start or end screen. It also changes which message the unavailable dialog shows.
     */
    private boolean isForLockUnlock;
    /**
     * Set by the Retry button of the disconnect dialog. The next disconnect then triggers one
     * automatic reconnect (clickOnRetry) instead of asking the user again.
     */
    private boolean isForEnableMobilized, isForDisableMobilized, isDisconnectedFirstTime;
    /**
     * Latest TacsInterface status. onFinish and callStartTrip check whether it is connected before
     * they send lock or unlock over TacsInterface. It stays null until the first
     * updateVehicleStatus.
     */
    private TacsInterface.VehicleStatus currentStatus;
    /**
     * Copied from the "type" extra by initScanningView. The default "0" matches neither start
     * ("1") nor end ("2").
     */
    private String type = "0";
    /**
     * Gates the reactions to disconnect and debug-error broadcasts. It is cleared once a trip call
     * is made over Bluetooth, or when an error message has been shown.
     */
    private boolean shouldRespondToBleCallbacks = false;
    /**
     * Read from ACTION_DRIVING_INFORMATION_1 packets and only logged.
     */
    private Short fuel_level;
    private int mileage;
    /**
     * Debounce for disconnect broadcasts. After one is handled, further ones are ignored for 300
     * ms.
     */
    private boolean allowCall = true;
    /**
     * Set when onFinish asks for card monitoring, so that the receiver makes the lock decision
     * when the answer arrives. It is cleared before acting so that a second packet does not send
     * the command again.
     */
    private boolean shouldCheckKeyStatus = false;

    /**
     * Returns null before the service binds, and again after onServiceDisconnected.
     */
    public BluetoothLeService getBluetoothLeService() {
        return mBluetoothLeService;
    }


    /**
     * Loads the saved customer and booking, builds the hold timer, and picks one of three paths:
     * bind the Bluetooth service when EXTRA_DEVICE is present; otherwise start a TacsInterface
     * scan when the booking has an access grant id; otherwise use plain server calls. The fields
     * declared further down (deviceTokenLiberkee and others) are initialized when the object is
     * constructed, so they already hold their defaults when this method runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_lock_unlock);

        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.const_car_lock_unlock));


        mActivity = this;
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // getAdapter returns null on hardware without Bluetooth. initScanningView fetches the
        // adapter again and falls back when it is null.
        mBluetoothAdapter = bluetoothManager.getAdapter();

        dialog = new Dialog(mActivity);
        mHandler = new Handler();

        gps = new GPSTracker_(mActivity);
        // Both objects are parsed with Gson from stored preference strings. If no booking is
        // stored, euBookingDetail is null and the token, session key and keyring all keep their
        // defaults.
        loginRespose = new Gson().fromJson(CommonUtilities.getPreference(mActivity, "customer_detail"), LoginRespose.class);
        euBookingDetail = new Gson().fromJson(CommonUtilities.getPreference(mActivity, CommonUtilities.pref_eu_booking_detail), EuBookingDetail.class);
        if (euBookingDetail != null) {
            CommonUtilities.writeLogs(this, "::Eu:: CarLockUnlockActivity :: onCreate >>> bookingDetail::" + euBookingDetail.getResponse().getBooking_info().getBooking_info().getBooking_id());
            deviceToken = euBookingDetail.getResponse().getBooking_info().getBooking_info().getDevice_token();
            sessionKey = euBookingDetail.getResponse().getBooking_info().getBooking_info().getSession_key();
            // For a car reached through TacsInterface the device token holds the keyring of its access grant.
            deviceTokenLiberkee = deviceToken;
            // The keyring is parsed only when a grant id is present. Otherwise it stays null, and
            // initializeBLESetUp then skips useAccessGrant.
            liberkee_vehicleAccessGrantId = euBookingDetail.getResponse().getBooking_info().getBooking_info().liberkee_vehicleAccessGrantId;
            if (!TextUtils.isEmpty(liberkee_vehicleAccessGrantId))
                keyring = getKeyringFromApi();

        }

        gps.setLocation();

        // Must run before the EXTRA_TYPE branch below, which sets text and colours on the views it
        // looks up.
        getViews();

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_arrow);

        // Comparing with the literal first means a missing extra (null) safely falls through to
        // the lock/end look.
        if ("1".equals(getIntent().getStringExtra(EXTRA_TYPE))) {
            isForStart = true;
        } else {
            isForStart = false;
            layoutOpenCar.setBackgroundColor(mActivity.getResources().getColor(R.color.color_ECECEC));
            const_car_lock_unlock.setBackgroundColor(mActivity.getResources().getColor(R.color.color_ECECEC));
            txtMsgReady.setText(R.string.lock_your_car);
            txtMsgReady.setTextColor(mActivity.getResources().getColor(R.color.color_7D1E9A));
            txtMsg.setText(R.string.to_lock_car_press_hold);
            imgLockUnlock.setImageResource(R.mipmap.eu_unlock_vehicle);
        }

        btnFAQ.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent mIntent = new Intent(mActivity, webview_terms.class);
                mIntent.putExtra("title", getString(R.string.title_webview_faq));
                // Uses the FAQ link from callGetGeneralData once it has arrived. Before that, or
                // after a failed response, it uses the stored privacy policy URL.
                mIntent.putExtra("url", TextUtils.isEmpty(faqURL) ? CommonUtilities.getSecurity_Preference(mActivity, CommonUtilities.pref_privacy_policy_url) : faqURL);
                startActivity(mIntent);
            }
        });

        imgLockUnlock.setOnTouchListener(this);

        // Five seconds with one-second ticks. Each tick adds 20 to progress, so five ticks take
        // the ring from 0 to 100, and tickCount values 0 to 4 choose the ring colour for each
        // step.
        timer = new CountDownTimer(5000, 1000) {
            private boolean isFinished = false;

            public void onTick(long millisUntilFinished) {
                // Ticks can still arrive while the activity is finishing. Skipping them avoids
                // touching views that are being torn down.
                if (!mActivity.isFinishing()) {
                    Log.e("CarLockUnlockActivity", millisUntilFinished + ":onTick: " + tickCount);
                    switch (tickCount) {
                        case 0:
                            circularProgressBar.setColor(mActivity.getResources().getColor(R.color.circle_yellow));
                            break;
                        case 1:
                            circularProgressBar.setColor(mActivity.getResources().getColor(R.color.colorMiddle));
                            break;
                        case 2:
                            circularProgressBar.setColor(mActivity.getResources().getColor(R.color.colorStart));
                            break;
                        case 3:
                            circularProgressBar.setColor(mActivity.getResources().getColor(R.color.colorEnd));
                            break;
                        case 4:
                            circularProgressBar.setColor(mActivity.getResources().getColor(R.color.pink));
                            break;

                    }

                    progress += 20;
                    circularProgressBar.setProgressWithAnimation(progress);
                    tickCount++;
                }
            }

            // Resets tickCount and progress first. Because of this, the ACTION_UP after a full
            // hold finds tickCount 0 and skips the "hold for 5 seconds" hint, while an early
            // release (for example after two ticks, tickCount 2) shows it.
            public void onFinish() {
                tickCount = 0;
                progress = 0;
                timer.cancel();
                isFinished = false;
                Log.e("CarLockUnlockActivity", "onFinish: " + tickCount);

                deviceName = Build.MANUFACTURER + " " + Build.MODEL;
                deviceOS = Build.VERSION.RELEASE;

                // Both the start and end branches need internet and a location fix before doing
                // anything. Otherwise they only show an alert, and isProgressCompleted stays
                // false.
                if (isForStart) {
                    if (CommonUtilities.isConnectingToInternet(mActivity)) {
                        gps.setLocation();
                        if (gps.canGetLocation()) {
                            gotFromNetwork = gps.isNetworkProvider();
                            if (isBluetoothFlow) {
                                //start
                                isProgressCompleted = true;
                                try {
                                    // The initialize() call inside the log text really runs. If
                                    // mBluetoothLeService is null it throws here, and the catch
                                    // below offers to continue without Bluetooth.
                                    CommonUtilities.writeLogs(mActivity, "================= ::Eu:: Start trip : timer onFinish() : isBluetoothFlow :: " + isBluetoothFlow + " CENTRAL_LOCK_OPEN mBluetoothLeService: " + mBluetoothLeService.initialize() + " =================");
                                    mBluetoothLeService.writeCommand(CloudBoxxCommand.CENTRAL_LOCK_OPEN.toByteArray(), sessionKey);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    CommonUtilities.writeLogs(mActivity, "================= ::Eu:: Start trip : timer onFinish() : isBluetoothFlow :: " + isBluetoothFlow + " CENTRAL_LOCK_OPEN,IMMOBILIZER_UNLOCK Exception: " + e + "=================");
                                    if (mActivity != null && !mActivity.isFinishing()) {
                                        CommonUtilities.alertDialog(mActivity, mActivity.getResources().getString(R.string.could_not_read_the_status_of_key_continuing_without_bluetooth), mActivity.getResources().getString(R.string.ok), null, (dialog, which) -> {
                                            if (mActivity != null && !mActivity.isFinishing()) {
                                                setWithoutBluetoothFlow();
                                            }
                                        });
                                    }
                                }

                            } else {
                                //start trip normal flow
                                CommonUtilities.writeLogs(mActivity, "::Eu:: LongPress:: Start trip :: unlock car :: START trip normal flow");
                                CommonUtilities.writeLogs(mActivity, "================= ::Eu:: LongPress:: Start trip : timer onFinish() : isBluetoothFlow :: " + isBluetoothFlow + " :: normal flow :: =================");
                                // Without Bluetooth, the start is entirely a server call. On
                                // success, callStartTrip also sends unlock over TacsInterface when
                                // that connection is up.
                                callStartTrip(CommonUtilities.key_eu_start_trip);
                            }
                        } else {
                            if (!mActivity.isFinishing()) {
                                CommonUtilities.alertdialog(mActivity, "It seems GPS is not enabled.");
                            }
                        }
                    } else {
                        if (!mActivity.isFinishing()) {
                            CommonUtilities.alertdialog(mActivity, getString(R.string.val_internet));
                        }
                    }
                } else {
                    if (CommonUtilities.isConnectingToInternet(mActivity)) {
                        gps.setLocation();
                        if (gps.canGetLocation()) {
                            gotFromNetwork = gps.isNetworkProvider();
                            if (isBluetoothFlow) {
                                //end
                                CommonUtilities.writeLogs(mActivity, "================= ::Eu:: End trip : timer onFinish() : isBluetoothFlow == " + isBluetoothFlow + " : keyStatus == " + keyStatus + "=================");
                                // No card-monitoring answer has been seen yet. The code asks for
                                // one and leaves the decision to the ACTION_CARD_MONITORING
                                // handler through shouldCheckKeyStatus.
                                if (keyStatus == null) {
                                    shouldCheckKeyStatus = true;
                                    if (!mActivity.isFinishing()) {
                                        dialog.show();
                                    }

                                    try {
                                        CommonUtilities.writeLogs(mActivity, "================= ::Eu:: End trip : timer onFinish() : isBluetoothFlow == " + isBluetoothFlow + " : keyStatus == " + keyStatus + " mBluetoothLeService: " + mBluetoothLeService.initialize() + " =================");
                                        // A true result only means the read was queued. The key
                                        // status arrives later as a broadcast.
                                        if (mBluetoothLeService.readCharacteristic(BLEConstants.UUID_CARD_MONITORING)) {
                                            CommonUtilities.writeLogs(mActivity, "================= ::Eu:: End trip : timer onFinish() : isBluetoothFlow == " + isBluetoothFlow + " : keyStatus == " + keyStatus + " UUID_CARD_MONITORING =================");
                                        } else {
                                            // The read could not be started, so the code gives up
                                            // waiting for key status, dismisses the waiting dialog
                                            // and locks straight away.
                                            shouldCheckKeyStatus = false;
                                            if (dialog != null && dialog.isShowing()) {
                                                dialog.dismiss();
                                            }
                                            CommonUtilities.writeLogs(mActivity, "================= ::Eu:: End trip : timer onFinish() : isBluetoothFlow == " + isBluetoothFlow + " : keyStatus == " + keyStatus + " CENTRAL_LOCK_CLOSE=================");
                                            isProgressCompleted = true;
                                            mBluetoothLeService.writeCommand(CloudBoxxCommand.CENTRAL_LOCK_CLOSE.toByteArray(), sessionKey);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        CommonUtilities.writeLogs(mActivity, "================= ::Eu:: End trip : timer onFinish() : isBluetoothFlow == " + isBluetoothFlow + " : keyStatus == " + keyStatus + " CENTRAL_LOCK_CLOSE, IMMOBILIZER_LOCK  Exception: " + e + "=================");
                                        if (mActivity != null && !mActivity.isFinishing()) {
                                            CommonUtilities.alertDialog(mActivity, mActivity.getResources().getString(R.string.could_not_read_the_status_of_key_continuing_without_bluetooth), mActivity.getResources().getString(R.string.ok), null, (dialog, which) -> {
                                                if (mActivity != null && !mActivity.isFinishing()) {
                                                    setWithoutBluetoothFlow();
                                                }
                                            });
                                        }
                                    }

                                } else if ("00".equals(keyStatus)) {
                                    //Key is unknown
                                    CommonUtilities.ShowToast(mActivity, "Key status is unknown. Trying to lock.");
                                    //lock
                                    isProgressCompleted = true;

                                    try {
                                        CommonUtilities.writeLogs(mActivity, " ::Eu:: =================End trip : timer onFinish() : isBluetoothFlow == " + isBluetoothFlow + " : keyStatus == " + keyStatus + " CENTRAL_LOCK_CLOSE mBluetoothLeService: " + mBluetoothLeService.initialize() + "=================");
                                        mBluetoothLeService.writeCommand(CloudBoxxCommand.CENTRAL_LOCK_CLOSE.toByteArray(), sessionKey);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        CommonUtilities.writeLogs(mActivity, "================= ::Eu:: End trip : timer onFinish() : isBluetoothFlow == " + isBluetoothFlow + " : keyStatus == " + keyStatus + " CENTRAL_LOCK_CLOSE, IMMOBILIZER_LOCK Exception: " + e + "=================");
                                        if (mActivity != null && !mActivity.isFinishing()) {
                                            CommonUtilities.alertDialog(mActivity, mActivity.getResources().getString(R.string.could_not_read_the_status_of_key_continuing_without_bluetooth), mActivity.getResources().getString(R.string.ok), null, (dialog, which) -> {
                                                if (mActivity != null && !mActivity.isFinishing()) {
                                                    setWithoutBluetoothFlow();
                                                }
                                            });
                                        }
                                    }

                                } else if ("01".equals(keyStatus)) {
                                    //key out
                                    CommonUtilities.writeLogs(mActivity, "================= ::Eu:: End trip : timer onFinish() : isBluetoothFlow == " + isBluetoothFlow + " : keyStatus == " + keyStatus + " :: key out :: =================");
                                    // With the key reported out, no command is sent and
                                    // isProgressCompleted stays false, so status reports do not
                                    // continue the lock sequence.
                                    CommonUtilities.alertdialog(mActivity, getString(R.string.msg_car_lock_failed));

                                } else if ("02".equals(keyStatus)) {
                                    //key in
                                    //lock
                                    isProgressCompleted = true;
                                    try {
                                        CommonUtilities.writeLogs(mActivity, "================= ::Eu:: End trip : timer onFinish() : isBluetoothFlow == " + isBluetoothFlow + " : keyStatus == " + keyStatus + " :: key in :: CENTRAL_LOCK_CLOSE mBluetoothLeService: " + mBluetoothLeService.initialize() + "=================");
                                        mBluetoothLeService.writeCommand(CloudBoxxCommand.CENTRAL_LOCK_CLOSE.toByteArray(), sessionKey);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        CommonUtilities.writeLogs(mActivity, "================= ::Eu:: End trip : timer onFinish() : isBluetoothFlow == " + isBluetoothFlow + " : keyStatus == " + keyStatus + " :: key in :: CENTRAL_LOCK_CLOSE, IMMOBILIZER_LOCK Exception: " + e + "=================");
                                        if (mActivity != null && !mActivity.isFinishing()) {
                                            CommonUtilities.alertDialog(mActivity, mActivity.getResources().getString(R.string.could_not_read_the_status_of_key_continuing_without_bluetooth), mActivity.getResources().getString(R.string.ok), null, (dialog, which) -> {
                                                if (mActivity != null && !mActivity.isFinishing()) {
                                                    setWithoutBluetoothFlow();
                                                }
                                            });
                                        }
                                    }

                                } else {
                                    // Reached for any other key status, for example "03". The user
                                    // is told and offered the flow without Bluetooth.
                                    CommonUtilities.writeLogs(mActivity, "================= ::Eu:: End trip : timer onFinish() : isBluetoothFlow == " + isBluetoothFlow + " : keyStatus == " + keyStatus + " " + mActivity.getResources().getString(R.string.could_not_read_the_status_of_key_continuing_without_bluetooth) + "=================");
                                    CommonUtilities.alertDialog(mActivity, getString(R.string.could_not_read_the_status_of_key_continuing_without_bluetooth), getString(R.string.ok), null, (dialog, which) -> {
                                        if (mActivity != null && !mActivity.isFinishing()) {
                                            setWithoutBluetoothFlow();
                                        }
                                    });
                                }


                            } else {
                                //end trip normal flow
                                CommonUtilities.writeLogs(mActivity, "::Eu:: LongPress:: End trip :: lock car :: END trip normal flow");
                                CommonUtilities.writeLogs(mActivity, "================= ::Eu:: LongPress:: End trip : timer onFinish() : isBluetoothFlow :: " + isBluetoothFlow + " :: normal flow :: =================");
                                // The TacsInterface lock is only requested, not awaited. The
                                // server end-trip call follows right away whatever the outcome of
                                // the lock.
                                if (currentStatus != null && currentStatus.getConnectionStatus().isConnected())
                                    onLockDoorsClick();
                                callEndTrip(CommonUtilities.key_eu_end_trip);
                            }
                        } else {
                            if (!mActivity.isFinishing()) {
                                CommonUtilities.alertdialog(mActivity, "It seems GPS is not enabled.");
                            }
                        }
                    } else {
                        if (!mActivity.isFinishing()) {
                            CommonUtilities.alertdialog(mActivity, getString(R.string.val_internet));
                        }
                    }
                }

                // Hides and resets the ring one second after the hold completes, whichever branch
                // ran above.
                circularProgressBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        circularProgressBar.setProgress(0.0f);
                        circularProgressBar.setVisibility(View.INVISIBLE);
                    }
                }, 1000);
            }
        };

        // The bound-service flow depends only on EXTRA_DEVICE being present. A TacsInterface grant
        // on the booking does not change this choice.
        isBluetoothFlow = getIntent().hasExtra(EXTRA_DEVICE);
        if (isBluetoothFlow) {
            shouldRespondToBleCallbacks = true;
            if (!mActivity.isFinishing()) {
                dialog.show();
            }
            device = (BluetoothDevice) getIntent().getParcelableExtra(EXTRA_DEVICE);
            // Bind to LocalService
            Intent intent = new Intent(this, BluetoothLeService.class);
            // bindService's result is kept so that onDestroy only unbinds after a bind that
            // succeeded.
            isBindToService = bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
            // Loaded without the call's own progress indicator, while the Bluetooth waiting dialog
            // shown above stays up.
            callGetGeneralData(false);

        } else {
            callGetGeneralData(true);
            // A car with an access grant is searched and connected through TacsInterface first.
            if (!TextUtils.isEmpty(liberkee_vehicleAccessGrantId)) {
                initScanningView();
                visibilityScanningLiberkee();
            }
        }


    }

    /**
     * The GATT receiver only listens between onResume and onPause, so service broadcasts sent
     * while the screen is paused are not handled.
     */
    @Override
    protected void onResume() {
        super.onResume();

        try {
            if (!isBroadcastRegistered) {
                isBroadcastRegistered = true;
                // From Android 13, a runtime-registered receiver must declare whether it is
                // exported. RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(mGattUpdateReceiver, BLEConstants.makeGattUpdateIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
                } else {
                    registerReceiver(mGattUpdateReceiver, BLEConstants.makeGattUpdateIntentFilter());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    protected void onPause() {
        // unregisterReceiver throws if the receiver is not registered. The flag and the catch
        // together prevent a crash on a repeated pause.
        try {
            if (isBroadcastRegistered) {
                isBroadcastRegistered = false;
                unregisterReceiver(mGattUpdateReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    /**
     * In the Bluetooth flow, leaving the screen closes the GATT link. The service binding itself
     * is released in onDestroy.
     */
    @Override
    public void onBackPressed() {
        if (isBluetoothFlow) {
            if (mBluetoothLeService != null) {
                mBluetoothLeService.disconnect();
            }
        }
        super.onBackPressed();
    }

    // Code to manage Service lifecycle.
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        // Takes the service from the local binder. If initialize() fails, the screen drops to the
        // flow without Bluetooth; if it succeeds, the outer onServiceConnected starts or confirms
        // the connection.
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            mBluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
            if (!mBluetoothLeService.initialize()) {
                if (!mActivity.isFinishing()) {
                    dialog.dismiss();
                }
                CommonUtilities.ShowToast(mActivity, getString(R.string.msg_unable_to_connect_to_bluetooth));
                setWithoutBluetoothFlow();
            } else {
                // The outer class name is needed because this anonymous class has its own
                // onServiceConnected with a different signature.
                CarLockUnlockActivity.this.onServiceConnected();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Called when the service process goes away. Clearing the flag stops onDestroy from
            // unbinding a connection that is already lost.
            mBluetoothLeService = null;
            isBindToService = false;
        }
    };

    /**
     * Shared entry point for the first bind, clickOnRetry and a successful Bluetooth-enable
     * result. It either confirms an existing connection or starts connect, whose progress then
     * arrives as broadcasts to mGattUpdateReceiver.
     */
    private void onServiceConnected() {
        if (mBluetoothLeService != null) {
            if (mBluetoothLeService.checkIsDeviceConnected(device)) {
                dialog.dismiss();
                imgBluetooth.setVisibility(View.VISIBLE);
                lblConnected.setVisibility(View.VISIBLE);
            } else {
                // Once connect is under way, the receiver moves through GATT_CONNECTED,
                // SERVICES_DISCOVERED (initializeIndications), INDICATIONS_INITIALIZED
                // (startAuthentication) and INIT_READY, and INIT_READY dismisses the waiting
                // dialog.
                mBluetoothLeService.connect(device);
            }
        } else {
            // The service is gone, for example after onServiceDisconnected, so the only option
            // left is the flow without Bluetooth.
            if (mActivity != null && !mActivity.isFinishing()) {
                if (dialog != null) {
                    dialog.dismiss();
                    setWithoutBluetoothFlow();

                }
            }
        }

    }

    // Handles various events fired by the Service.
    // ACTION_GATT_CONNECTED: connected to a GATT server.
    // ACTION_GATT_DISCONNECTED: disconnected from a GATT server.
    // ACTION_GATT_SERVICES_DISCOVERED: discovered GATT services.
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();
            byte[] data = null;

            if (BLEConstants.ACTION_GATT_CONNECTED.equals(action)) {
                listOfActions = "Bluetooth Connected";
            } else if (BLEConstants.ACTION_GATT_DISCONNECTED.equals(action)) {
                listOfActions = "Bluetooth Disconnected";
                // Once a trip call has been made over Bluetooth, this flag is cleared, so the
                // disconnect that call causes does not open the retry dialog.
                if (shouldRespondToBleCallbacks) {
                    // The first disconnect within a 300 ms window is acted on and the rest are
                    // dropped. The delayed lambda reopens the window.
                    if (allowCall) {
                        allowCall = false;
                        new Handler().postDelayed(() -> {
                            allowCall = true;
                        }, 300);

                        // After the user taps Retry, the first disconnect retries on its own. A
                        // second disconnect asks the user again.
                        if (isDisconnectedFirstTime) {
                            isDisconnectedFirstTime = false;
                            clickOnRetry();
                        } else {
                            dialog.dismiss();
                            showRetryDialog();
                        }
                    }
                }
            } else if (BLEConstants.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
                listOfActions = "Service Discovered";
                if (mBluetoothLeService != null) {
                    // Service discovery must finish before indications can be enabled. The
                    // ACTION_INDICATIONS_INITIALIZED broadcast then continues the chain.
                    mBluetoothLeService.initializeIndications();
                }
            } else if (BLEConstants.ACTION_INDICATIONS_INITIALIZED.equals(action)) {
                listOfActions = "Indication Initialized, Starting Authentication";
                if (mBluetoothLeService != null) {
                    // Authentication starts only after indications are on, so that its replies can
                    // be received. ACTION_INIT_READY marks the point where commands can be sent.
                    mBluetoothLeService.startAuthentication(deviceToken);
                }
            } else if (BLEConstants.ACTION_INIT_READY.equals(action)) {
                listOfActions = "Initialization Ready";

                dialog.dismiss();
                imgBluetooth.setVisibility(View.VISIBLE);
                lblConnected.setVisibility(View.VISIBLE);
            } else if (BLEConstants.ACTION_GPS_1.equals(action)) {
                data = intent.getByteArrayExtra(BLEConstants.EXTRA_DATA);

                // Two little-endian floats at offsets 0 and 4 need at least 8 bytes. Shorter or
                // missing data leaves the previous latitude and longitude unchanged.
                if (data != null && data.length >= 8) {
                    ByteBuffer bb_le = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                    latitude = bb_le.getFloat(0);
                    longitude = bb_le.getFloat(4);
                }
                CommonUtilities.writeLogs(mActivity, "================= ::Eu:: : ACTION_GPS_1=================\n data: " + Arrays.toString(data) + "\n latitude: " + latitude + "\n longitude: " + longitude);

            } else if (BLEConstants.ACTION_DRIVING_INFORMATION_1.equals(action)) {
                data = intent.getByteArrayExtra(BLEConstants.EXTRA_DATA);

                // A little-endian short at offset 0 and an int at offset 6 (bytes 6 to 9) need at
                // least 10 bytes. Bytes 2 to 5 are skipped.
                if (data != null && data.length >= 10) {
                    ByteBuffer bb_le = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                    fuel_level = bb_le.getShort(0);
                    mileage = bb_le.getInt(6);
                }

                CommonUtilities.writeLogs(mActivity, "================= ::Eu:: : ACTION_DRIVING_INFORMATION_1=================\n data: " + Arrays.toString(data) + "\n mileage: " + mileage + "\n fuel_level: " + fuel_level);

            } else if (BLEConstants.ACTION_STATUS_1_AVAILABLE.equals(action)) {
                data = intent.getByteArrayExtra(BLEConstants.EXTRA_DATA);
                // Refreshed here because a status report may lead straight to a trip call, which
                // sends network_type from this flag.
                gotFromNetwork = gps.isNetworkProvider();
                // data[1] and data[2] become two-digit upper-case hex, for example 0x02 becomes
                // "02". Data of three bytes or fewer gives empty strings, which match no branch
                // below.
                String centralStatus = data != null && data.length > 2 ? String.format("%02X", data[1]) : "";
                String immobilizerStatus = data != null && data.length > 2 ? String.format("%02X", data[2]) : "";
                CommonUtilities.writeLogs(mActivity, "================= ::Eu:: : ACTION_STATUS_1_AVAILABLE=================\n data: " + Arrays.toString(data) + "\n centralStatus: " + centralStatus + "\n immobilizerStatus: " + immobilizerStatus);

                // Status reports are ignored until a hold has completed and sent the first
                // command, so reports that arrive on their own do nothing.
                if (isProgressCompleted) {
                    if (isForStart) {
                        try {
                            CommonUtilities.writeLogs(mActivity, "================= ::Eu::  : isForStart 0 :  mBluetoothLeService" + mBluetoothLeService.initialize() + "=================");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Sends one command per report until both bytes read "02". Example:
                        // central "01" sends CENTRAL_LOCK_OPEN; the next report with central "02"
                        // and immobilizer "00" sends IMMOBILIZER_UNLOCK; a report of "02"/"02"
                        // calls the start API.
                        if ("00".equals(centralStatus) || "01".equals(centralStatus)) {
                            CommonUtilities.writeLogs(mActivity, "================= ::Eu:: : isForStart 1 :  CENTRAL_LOCK_OPEN=================");
                            try {
                                mBluetoothLeService.writeCommand(CloudBoxxCommand.CENTRAL_LOCK_OPEN.toByteArray(), sessionKey);

                            } catch (Exception e) {
                                e.printStackTrace();
                                CommonUtilities.writeLogs(mActivity, "================= ::Eu::  : isForStart 1 : CENTRAL_LOCK_OPEN : Exception: " + e + " =================");
                                if (mActivity != null && !mActivity.isFinishing()) {
                                    CommonUtilities.alertDialog(mActivity, mActivity.getResources().getString(R.string.could_not_read_the_status_of_key_continuing_without_bluetooth), mActivity.getResources().getString(R.string.ok), null, (dialog, which) -> {
                                        if (mActivity != null && !mActivity.isFinishing()) {
                                            setWithoutBluetoothFlow();
                                        }
                                    });
                                }
                            }
                        } else if ("00".equals(immobilizerStatus) || "01".equals(immobilizerStatus)) {
                            CommonUtilities.writeLogs(mActivity, "================= ::Eu:: : isForStart 2 :  IMMOBILIZER_UNLOCK=================");
                            try {
                                mBluetoothLeService.writeCommand(CloudBoxxCommand.IMMOBILIZER_UNLOCK.toByteArray(), sessionKey);
                            } catch (Exception e) {
                                e.printStackTrace();
                                CommonUtilities.writeLogs(mActivity, "================= ::Eu::  : isForStart 2 : IMMOBILIZER_UNLOCK : Exception: " + e + " =================");
                                if (mActivity != null && !mActivity.isFinishing()) {
                                    CommonUtilities.alertDialog(mActivity, mActivity.getResources().getString(R.string.could_not_read_the_status_of_key_continuing_without_bluetooth), mActivity.getResources().getString(R.string.ok), null, (dialog, which) -> {
                                        if (mActivity != null && !mActivity.isFinishing()) {
                                            setWithoutBluetoothFlow();
                                        }
                                    });
                                }
                            }
                        } else if ("02".equals(centralStatus) && "02".equals(immobilizerStatus)) {
                            // Combinations that match none of these branches, such as central "02"
                            // with immobilizer "03", send nothing, and the sequence waits for the
                            // next report.
                            CommonUtilities.writeLogs(mActivity, "================= ::Eu:: : isForStart 3 :  API :: start_trip_via_bluetooth=================");
                            // Both flags are cleared before the server call, so later status
                            // reports and the disconnect that follows a successful start cannot
                            // send commands or call the API twice.
                            isProgressCompleted = false;
                            shouldRespondToBleCallbacks = false;
                            callStartTrip("start_trip_via_bluetooth");
                        }
                    } else {
                        try {
                            CommonUtilities.writeLogs(mActivity, "================= ::Eu::  : isForEnd 0 :  mBluetoothLeService : " + mBluetoothLeService.initialize() + "=================");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The end sequence works like the start but aims at "01" for both bytes.
                        // Central "00" or "02" sends CENTRAL_LOCK_CLOSE, then immobilizer "00" or
                        // "02" sends IMMOBILIZER_LOCK, and "01"/"01" calls the end API.
                        if ("00".equals(centralStatus) || "02".equals(centralStatus)) {
                            CommonUtilities.writeLogs(mActivity, "================= ::Eu:: : isForEnd 1 :  CENTRAL_LOCK_CLOSE=================");
                            try {
                                mBluetoothLeService.writeCommand(CloudBoxxCommand.CENTRAL_LOCK_CLOSE.toByteArray(), sessionKey);
                            } catch (Exception e) {
                                e.printStackTrace();
                                CommonUtilities.writeLogs(mActivity, "================= ::Eu::  : isForEnd 1 : CENTRAL_LOCK_CLOSE : Exception: " + e + " =================");
                                if (mActivity != null && !mActivity.isFinishing()) {
                                    CommonUtilities.alertDialog(mActivity, mActivity.getResources().getString(R.string.could_not_read_the_status_of_key_continuing_without_bluetooth), mActivity.getResources().getString(R.string.ok), null, (dialog, which) -> {
                                        if (mActivity != null && !mActivity.isFinishing()) {
                                            setWithoutBluetoothFlow();
                                        }
                                    });
                                }
                            }
                        } else if ("00".equals(immobilizerStatus) || "02".equals(immobilizerStatus)) {
                            CommonUtilities.writeLogs(mActivity, "================= ::Eu:: : isForEnd 2 :  IMMOBILIZER_LOCK=================");
                            try {
                                mBluetoothLeService.writeCommand(CloudBoxxCommand.IMMOBILIZER_LOCK.toByteArray(), sessionKey);
                            } catch (Exception e) {
                                e.printStackTrace();
                                CommonUtilities.writeLogs(mActivity, "================= ::Eu::  : isForEnd 2 : IMMOBILIZER_LOCK : Exception: " + e + " =================");
                                if (mActivity != null && !mActivity.isFinishing()) {
                                    CommonUtilities.alertDialog(mActivity, mActivity.getResources().getString(R.string.could_not_read_the_status_of_key_continuing_without_bluetooth), mActivity.getResources().getString(R.string.ok), null, (dialog, which) -> {
                                        if (mActivity != null && !mActivity.isFinishing()) {
                                            setWithoutBluetoothFlow();
                                        }
                                    });
                                }
                            }
                        } else if ("01".equals(centralStatus) && "01".equals(immobilizerStatus)) {
                            CommonUtilities.writeLogs(mActivity, "================= ::Eu:: : isForEnd 3 :  API :: end_trip_via_bluetooth=================");
                            // Cleared before the call for the same reason as in the start
                            // sequence: a report or disconnect that arrives afterwards must not
                            // end the trip a second time.
                            isProgressCompleted = false;
                            shouldRespondToBleCallbacks = false;
                            callEndTrip("end_trip_via_bluetooth");
                        }
                    }
                }

            } else if (BLEConstants.ACTION_DEBUG_AVAILABLE.equals(action)) {
                // The waiting dialog is dismissed for every debug packet, whether or not
                // Tools.interpretError finds an error in it.
                dialog.dismiss();
                data = intent.getByteArrayExtra(BLEConstants.EXTRA_DATA);
                String txt = Tools.interpretError(data);
                if (shouldRespondToBleCallbacks) {
                    if (txt != null) {
                        // Only the first error message is shown. Clearing the flag stops later
                        // debug packets and disconnects from showing more toasts or dialogs.
                        shouldRespondToBleCallbacks = false;
                        listOfActions = "Error: " + txt;
                        CommonUtilities.ShowToast(context, txt);
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (mActivity != null && !mActivity.isFinishing()) {
                            setWithoutBluetoothFlow();
                        }
                    } else {
                        listOfActions = "Error text:: null";
                    }
                }
            } else if (BLEConstants.ACTION_CARD_MONITORING.equals(action)) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                data = intent.getByteArrayExtra(BLEConstants.EXTRA_DATA);
                if (data != null && data.length > 0) {
                    // Only the first byte is used. Empty or missing data keeps the previous
                    // keyStatus, which may still be null.
                    keyStatus = String.format("%02X", data[0]);
                }
                listOfActions = "Card Monitoring:" + keyStatus;

                // The lock decision is made here only when onFinish is waiting for this answer.
                // Card-monitoring packets at other times just update keyStatus.
                if (shouldCheckKeyStatus) {
                    try {
                        CommonUtilities.writeLogs(mActivity, "================= ::Eu:: mGattUpdateReceiver : ACTION_CARD_MONITORING : isBluetoothFlow == " + isBluetoothFlow + " : keyStatus == " + keyStatus + " mBluetoothLeService: " + mBluetoothLeService.initialize() + " =================");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Cleared before acting, so a duplicate packet cannot send CENTRAL_LOCK_CLOSE
                    // twice.
                    shouldCheckKeyStatus = false;
                    if ("00".equals(keyStatus)) {
                        //Key is unknown
                        CommonUtilities.ShowToast(mActivity, "Key status is unknown. Trying to lock.");
                        //lock
                        isProgressCompleted = true;
                        CommonUtilities.writeLogs(mActivity, "================= ::Eu:: mGattUpdateReceiver : CENTRAL_LOCK_CLOSE =================");

                        try {
                            mBluetoothLeService.writeCommand(CloudBoxxCommand.CENTRAL_LOCK_CLOSE.toByteArray(), sessionKey);

                        } catch (Exception e) {
                            e.printStackTrace();
                            CommonUtilities.writeLogs(mActivity, "================= ::Eu:: mGattUpdateReceiver : CENTRAL_LOCK_CLOSE, IMMOBILIZER_LOCK : Exception: " + e + " =================");
                            if (mActivity != null && !mActivity.isFinishing()) {
                                CommonUtilities.alertDialog(mActivity, mActivity.getResources().getString(R.string.could_not_read_the_status_of_key_continuing_without_bluetooth), mActivity.getResources().getString(R.string.ok), null, (dialog, which) -> {
                                    if (mActivity != null && !mActivity.isFinishing()) {
                                        setWithoutBluetoothFlow();
                                    }
                                });
                            }
                        }

                    } else if ("01".equals(keyStatus)) {
                        //key out
                        CommonUtilities.writeLogs(mActivity, "================= ::Eu:: mGattUpdateReceiver : key out  =================");
                        CommonUtilities.alertdialog(mActivity, getString(R.string.msg_car_lock_failed));

                    } else if ("02".equals(keyStatus)) {
                        //key in
                        //lock
                        isProgressCompleted = true;
                        CommonUtilities.writeLogs(mActivity, "================= ::Eu:: mGattUpdateReceiver : CENTRAL_LOCK_CLOSE =================");
                        try {
                            mBluetoothLeService.writeCommand(CloudBoxxCommand.CENTRAL_LOCK_CLOSE.toByteArray(), sessionKey);
                        } catch (Exception e) {
                            e.printStackTrace();
                            CommonUtilities.writeLogs(mActivity, "================= ::Eu:: mGattUpdateReceiver : CENTRAL_LOCK_CLOSE, IMMOBILIZER_LOCK : Exception: " + e + " =================");
                            if (mActivity != null && !mActivity.isFinishing()) {
                                CommonUtilities.alertDialog(mActivity, mActivity.getResources().getString(R.string.could_not_read_the_status_of_key_continuing_without_bluetooth), mActivity.getResources().getString(R.string.ok), null, (dialog, which) -> {
                                    if (mActivity != null && !mActivity.isFinishing()) {
                                        setWithoutBluetoothFlow();
                                    }
                                });
                            }
                        }

                    } else {
                        CommonUtilities.writeLogs(mActivity, "================= ::Eu:: mGattUpdateReceiver : " + mActivity.getResources().getString(R.string.could_not_read_the_status_of_key_continuing_without_bluetooth) + "=================");
                        CommonUtilities.alertDialog(mActivity, getString(R.string.could_not_read_the_status_of_key_continuing_without_bluetooth), getString(R.string.ok), null, (dialog, which) -> {
                            if (mActivity != null && !mActivity.isFinishing()) {
                                setWithoutBluetoothFlow();
                            }
                        });
                    }
                }
            }

            CommonUtilities.log(listOfActions);

            try {
                // If mBluetoothLeService is null, for example outside the Bluetooth flow, this
                // line throws. The catch writes the exception to the log file only when
                // CommonUtilities.isLive is set.
                CommonUtilities.writeLogs(mActivity, "================= ::EU:: mGattUpdateReceiver :: onReceive :: ::mBluetoothLeService.initialize():: " + mBluetoothLeService.initialize() + "\nlistOfActions >>> " + listOfActions);
            } catch (Exception e) {
                if (CommonUtilities.isLive) {
                    CommonUtilities.writeLogs(mActivity, "================= ::EU:: mGattUpdateReceiver :: onReceive :: Exception " + e + "\nlistOfActions >>> " + listOfActions);

                }
                e.printStackTrace();
            }
        }
    };

    /**
     * Later holds then go through the server-call branches of onFinish. The bound service stays
     * bound and the receiver stays registered; only the connected indicator is hidden.
     */
    private void setWithoutBluetoothFlow() {
        isBluetoothFlow = false;
        imgBluetooth.setVisibility(View.GONE);
        lblConnected.setVisibility(View.GONE);
    }

    /**
     * Retry shows the waiting dialog and reconnects, and marks the next disconnect for an
     * automatic retry. Any other button gives up on Bluetooth for this screen.
     */
    private void showRetryDialog() {
        CommonUtilities.alertDialog(mActivity, getString(R.string.msg_disconnected_try_again), getString(R.string.retry), getString(R.string.cancel), (dialogInterface, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                isDisconnectedFirstTime = true;
                if (!mActivity.isFinishing()) {
                    dialog.show();
                }
                clickOnRetry();
            } else {

                if (mActivity != null && !mActivity.isFinishing()) {
                    setWithoutBluetoothFlow();
                }

            }
        });
    }

    /**
     * When the adapter is off, the user is asked to enable it, and onActivityResult continues with
     * REQUEST_ENABLE_BT. Otherwise the connection is retried right away through
     * onServiceConnected.
     */
    private void clickOnRetry() {
        if (!mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        } else {
            if (!mActivity.isFinishing()) {
                // clickOnRetry can run while the dialog is already up (after the Retry button), so
                // the check avoids showing it twice.
                if (!dialog.isShowing()) {
                    dialog.show();
                }

            }

            onServiceConnected();
        }
    }

    /**
     * Fetches general data only to fill faqURL. A non-success status shows the server message, an
     * unparsable reply shows a generic alert, and a network error is ignored, so faqURL stays
     * empty.
     */
    private void callGetGeneralData(boolean isShowProgress) {
        final HashMap<String, String> hashMap = new HashMap<>();

        ServerCall.getResponse(mActivity, CommonUtilities.key_eu_general_data, hashMap, isShowProgress, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {

                final EuGeneralData euGeneralData = new Gson().fromJson(result, EuGeneralData.class);
                // A response without a "Success" status, or one that fails to parse, never changes
                // faqURL.
                if (euGeneralData != null && "Success".equals(euGeneralData.getResponse().getStatus())) {
                    faqURL = euGeneralData.getResponse().getEu_general_data().getEu_faq_link();
                } else {
                    if (euGeneralData != null) {
                        if (!mActivity.isFinishing()) {
                            CommonUtilities.alertdialog(mActivity, euGeneralData.getResponse().getMsg());
                        }
                    } else {
                        if (!mActivity.isFinishing()) {
                            CommonUtilities.conncetionAlert(mActivity, getString(R.string.val_something));
                        }
                    }
                }

            }

            @Override
            public void onError(String result) {

            }
        });
    }

    /**
     * Routes three request codes: re-enabling Bluetooth for the bound service, enabling it for the
     * TacsInterface scan, and returning from the location settings screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == Activity.RESULT_OK) {
                if (!mActivity.isFinishing()) {
                    dialog.show();
                }
                onServiceConnected();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (mActivity != null && !mActivity.isFinishing()) {
                    if (dialog != null) {
                        dialog.dismiss();
                        setWithoutBluetoothFlow();
                    }
                }
            }
        } else if (requestCode == REQUEST_ENABLE_BT_FOR_LIBERKEE) {
            // On the TacsInterface path, anything other than RESULT_OK leaves the scan card in its
            // Retry state.
            if (resultCode == Activity.RESULT_OK) {
                scanLeDevice(true);
            } else if (!mActivity.isFinishing()) {
                setVisibility(false);
            }
        } else if (requestCode == LOCATION_REQUEST_CODE) {
            // The settings screen gives no useful result code, so location services are checked
            // again directly.
            if (Tools.isLocationServicesAvailable(this)) {
                scanLeDevice(true);
            } else if (!mActivity.isFinishing()) {
                setVisibility(false);
            }
        }
    }

    /**
     * Handles only the BLE and location request codes. Request code 0, used by askBlePermissions,
     * is not acted on here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if ((requestCode == PERMISSION_REQUEST_CODE_BLE || requestCode == PERMISSION_REQUEST_CODE) && !mActivity.isFinishing()) {
            // Granted only if at least one result came back and every one is granted. Example:
            // [GRANTED, DENIED] gives false and shows Retry; an empty array, as after a cancelled
            // prompt, also gives false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (!granted) {
                setVisibility(false);
            } else if (requestCode == PERMISSION_REQUEST_CODE_BLE) {
                retry();
            } else {
                scanLeDevice(true);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Masking with ACTION_MASK drops the pointer index bits, so multi-touch events still match
        // the plain action constants.
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                tickCount = 0;
                progress = 0;
                // Once the car has been opened, pressing does nothing. tickCount stays 0, so
                // releasing shows no hint either.
                if (!isCarOpened) {
                    circularProgressBar.setVisibility(View.VISIBLE);
                    timer.start();
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Cancelling before onFinish stops the command. tickCount still holds the number
                // of ticks that arrived, and the hint below uses it.
                timer.cancel();
                view.performClick();
                // A non-zero count means the hold ended early. After a full hold, onFinish has
                // already reset tickCount to 0 and no hint is shown.
                if (tickCount != 0 && !mActivity.isFinishing()) {
                    if (isForStart) {
                        CommonUtilities.alertDialog(mActivity, getString(R.string.press_and_hold_for_5_seconds_to_start_your_journey), getString(R.string.ok_capital), "", (dialog, which) -> {
                            circularProgressBar.setProgress(0.0f);
                        });
                    } else {
                        CommonUtilities.alertDialog(mActivity, getString(R.string.press_and_hold_for_5_seconds_to_end_your_journey), getString(R.string.ok_capital), "", (dialog, which) -> {
                            circularProgressBar.setProgress(0.0f);
                        });
                    }
                }
                circularProgressBar.stopAnimation();
                break;
            }
            // The gesture was taken over, for example by the parent view, so the state is reset
            // without showing a hint.
            case MotionEvent.ACTION_CANCEL:
                timer.cancel();
                tickCount = 0;
                progress = 0;
                circularProgressBar.stopAnimation();
                circularProgressBar.setProgress(0.0f);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }
        // Returning true consumes every event, which is needed to receive ACTION_UP and
        // ACTION_CANCEL after ACTION_DOWN.
        return true;
    }

    /**
     * Closes the screen when event type 1 reports a licence status other than 1, or for any event
     * of type 2. Other event types are only logged.
     */
    @Subscribe
    public void onEvent(BackgroundEvents event) {
        if (event != null) {
            CommonUtilities.writeLogs(this, "::Eu:: CarLockUnlockActivity :: BackgroundEvents() :: events>>> " + new Gson().toJson(event));
            if (event.getEventType() == 1) {
                if (event.getEuLicenceStatus() != 1) {
                    finish();
                }
            } else if (event.getEventType() == 2) {
                finish();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The check avoids the exception EventBus throws when the same subscriber is registered
        // twice, for example when onStart runs again after onStop.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Removes the pending auto-close runnable, leaves EventBus, unbinds the service only if the
     * bind succeeded, closes TacsInterface and stops the hold timer, so that none of these call
     * back into a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mHandler != null && runnable != null) {
            mHandler.removeCallbacks(runnable);
        }
        EventBus.getDefault().unregister(this);
        if (isBindToService) {
            unbindService(mServiceConnection);
        }
        if (tacsInterface != null) {
            tacsInterface.closeInterface();
        }
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Sends booking id, GPSTracker_ position, customer id and network type to the given endpoint,
     * either the normal end-trip key or "end_trip_via_bluetooth". The response flag then selects
     * the outcome: 1 means success, 3 means a message followed by a close, and anything else shows
     * the server message in a dialog.
     */
    private void callEndTrip(String endTripType) {
        // network_type is "2" when the last fix came from the network provider and "1" otherwise.
        if (gotFromNetwork) {
            networkType = "2";
        } else {
            networkType = "1";
        }


        final Map<String, String> hashMap = new HashMap<>();
        // euBookingDetail must be non-null here. Both callers are only reached on screens whose
        // booking loaded in onCreate.
        hashMap.put("booking_id", euBookingDetail.getResponse().getBooking_info().getBooking_info().getBooking_id());
        hashMap.put("latitude", String.valueOf(gps.getLatitude()));
        hashMap.put("longitude", String.valueOf(gps.getLongitude()));
        hashMap.put("customer_id", CommonUtilities.getPreference(mActivity, "customer_id"));
        hashMap.put("network_type", networkType);

        ServerCall.getResponse(mActivity, endTripType, hashMap, true, new ServerCall.VolleyCallback() {

            @Override
            public void onSuccess(String result) {

                final EuStartBooking euStartBooking = new Gson().fromJson(result, EuStartBooking.class);
                if (euStartBooking != null) {
                    if ("Success".equals(euStartBooking.getResponse().getStatus())) {
                        // Flag 1 is the full success path. It disconnects Bluetooth if the end
                        // went through it, fades the layout in, announces the result with
                        // BookingEvents type 5 and closes the screen after 500 ms.
                        if (euStartBooking.getResponse().getEu_booking_start_info().getResponseFlag() == 1) {

                            // Only the Bluetooth endpoint owns a live GATT link that needs closing
                            // here. The normal flow leaves any TacsInterface connection to
                            // onDestroy.
                            if ("end_trip_via_bluetooth".equals(endTripType)) {
                                if (mBluetoothLeService != null) {
                                    mBluetoothLeService.disconnect();
                                }
                            }

                            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_500);
                            const_car_lock_unlock.startAnimation(animation);
                            animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });

                            imgLockUnlock.setImageResource(R.mipmap.eu_lock_vehicle);
                            txtMsgReady.setTextColor(mActivity.getResources().getColor(R.color.black));

                            EventBus.getDefault().post(new BookingEvents(5, euStartBooking.getResponse().getEu_booking_start_info().getMessage()));

                            Timer timer;
                            TimerTask timerTask;
                            // java.util.Timer runs its task on a background thread, so finish is
                            // posted back to the UI thread.
                            timer = new Timer();
                            timerTask = new TimerTask() {
                                @Override
                                public void run() {
                                    CarLockUnlockActivity.this.runOnUiThread(() -> finish());
                                }
                            };
                            timer.schedule(timerTask, 500);

                        } else {
                            // Flag 3 skips the animation and the Bluetooth disconnect, but still
                            // shows the message, posts the same BookingEvents type 5 and closes
                            // after 500 ms.
                            if (euStartBooking.getResponse().getEu_booking_start_info().getResponseFlag() == 3) {

                                CommonUtilities.ShowToast(mActivity, euStartBooking.getResponse().getMsg());
                                imgLockUnlock.setImageResource(R.mipmap.eu_lock_vehicle);
                                txtMsgReady.setTextColor(mActivity.getResources().getColor(R.color.black));

                                EventBus.getDefault().post(new BookingEvents(5, euStartBooking.getResponse().getEu_booking_start_info().getMessage()));

                                Timer timer;
                                TimerTask timerTask;
                                timer = new Timer();
                                timerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        CarLockUnlockActivity.this.runOnUiThread(() -> finish());
                                    }
                                };
                                timer.schedule(timerTask, 500);
                            } else {
                                // Any other flag keeps the screen open and shows the message in a
                                // dismissible dialog, so the user can hold again.
                                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                                builder.setTitle(R.string.app_name);
                                builder.setIcon(R.mipmap.app_icon);
                                builder.setMessage(euStartBooking.getResponse().getEu_booking_start_info().getMessage());
                                builder.setCancelable(true);
                                builder.setPositiveButton(getString(R.string.ok_capital), (DialogInterface dialog, int which) -> {
                                    dialog.dismiss();
                                });
                                AlertDialog alert11 = builder.create();
                                if (!mActivity.isFinishing()) {
                                    alert11.show();
                                }
                            }
                        }
                    } else {
                        // A non-success status shows the server's message as a toast, or a generic
                        // connection alert when the response body is missing.
                        if (euStartBooking.getResponse() != null) {
                            CommonUtilities.ShowToast(mActivity, euStartBooking.getResponse().getMsg());
                        } else {
                            if (!mActivity.isFinishing()) {
                                CommonUtilities.conncetionAlert(mActivity, getString(R.string.val_something));
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String result) {
                if (!mActivity.isFinishing()) {
                    CommonUtilities.conncetionAlert(mActivity, getString(R.string.val_something));
                }
            }
        });
    }

    /**
     * Same request as callEndTrip, sent to the normal start key or "start_trip_via_bluetooth".
     * Flags 1 and 3 both count as success and switch the screen to its car-open state; flag 4
     * announces the message and closes; anything else shows a dialog.
     */
    private void callStartTrip(String startTripType) {
        if (gotFromNetwork) {
            networkType = "2";
        } else {
            networkType = "1";
        }

        final Map<String, String> hashMap = new HashMap<>();
        hashMap.put("booking_id", euBookingDetail.getResponse().getBooking_info().getBooking_info().getBooking_id());
        hashMap.put("latitude", String.valueOf(gps.getLatitude()));
        hashMap.put("longitude", String.valueOf(gps.getLongitude()));
        hashMap.put("customer_id", CommonUtilities.getPreference(mActivity, "customer_id"));
        hashMap.put("network_type", networkType);

        ServerCall.getResponse(mActivity, startTripType, hashMap, true, new ServerCall.VolleyCallback() {

            @Override
            public void onSuccess(String result) {
                final EuStartBooking euStartBooking = new Gson().fromJson(result, EuStartBooking.class);
                if (euStartBooking != null) {
                    if ("Success".equals(euStartBooking.getResponse().getStatus())) {
                        if (euStartBooking.getResponse().getEu_booking_start_info().getResponseFlag() == 1 || euStartBooking.getResponse().getEu_booking_start_info().getResponseFlag() == 3) {

                            // After the car confirms it is open, the GATT link and the connected
                            // indicator are no longer needed.
                            if ("start_trip_via_bluetooth".equals(startTripType)) {
                                if (mBluetoothLeService != null) {
                                    mBluetoothLeService.disconnect();
                                    imgBluetooth.setVisibility(View.GONE);
                                    lblConnected.setVisibility(View.GONE);
                                }
                            }
                            // Through TacsInterface the car is opened once the start is confirmed.
                            if (currentStatus != null && currentStatus.getConnectionStatus().isConnected())
                                onUnlockDoorsClick();

                            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                            const_car_lock_unlock.startAnimation(animation);
                            animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });
                            CommonUtilities.ShowToast(mActivity, euStartBooking.getResponse().getMsg());
                            // BookingEvents type 4 with an empty message reports a started trip.
                            // The end paths use type 5 with the server's message.
                            EventBus.getDefault().post(new BookingEvents(4, ""));
                            // From here on, ACTION_DOWN no longer starts the timer, so a second
                            // hold cannot repeat the start.
                            isCarOpened = true;
                            constMsg.setVisibility(View.GONE);

                            txtMsg.setVisibility(View.GONE);
                            txtMsgReady.setVisibility(View.GONE);

                            txtMsgYourCarIsOpen.setVisibility(View.VISIBLE);
                            txtHappyDriver.setVisibility(View.VISIBLE);
                            txtKeyMsg.setVisibility(View.VISIBLE);
                            imgKey.setVisibility(View.VISIBLE);
                            btnFAQ.setVisibility(View.VISIBLE);
                            imgLockUnlock.setImageResource(R.mipmap.ic_unclock_vehicle);
                            imgCircle.setVisibility(View.GONE);
                            circularProgressBar.setVisibility(View.GONE);
                            layoutOpenCar.setBackgroundColor(mActivity.getResources().getColor(R.color.color_ECECEC));
                            const_car_lock_unlock.setBackgroundColor(mActivity.getResources().getColor(R.color.color_ECECEC));
                            // The interval is in minutes, so it is multiplied by 60 and 1000.
                            // Example: an interval of 2 gives 120000 ms, after which runnable
                            // leaves the screen unless onDestroy removed it first.
                            mHandler.postDelayed(runnable, euStartBooking.getResponse().getEu_booking_start_info().getNext_screen_interval() * 60 * 1000);
                        } else {
                            // Flag 4 shows the lock image, posts BookingEvents type 5 with the
                            // message and closes after 500 ms, the same way the end paths finish.
                            if (euStartBooking.getResponse().getEu_booking_start_info().getResponseFlag() == 4) {

                                imgLockUnlock.setImageResource(R.mipmap.eu_lock_vehicle);
                                txtMsgReady.setTextColor(mActivity.getResources().getColor(R.color.black));
                                EventBus.getDefault().post(new BookingEvents(5, euStartBooking.getResponse().getEu_booking_start_info().getMessage()));

                                Timer timer;
                                TimerTask timerTask;
                                timer = new Timer();
                                timerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        CarLockUnlockActivity.this.runOnUiThread(() -> finish());
                                    }
                                };
                                timer.schedule(timerTask, 500);
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                                builder.setTitle(R.string.app_name);
                                builder.setIcon(R.mipmap.app_icon);
                                builder.setMessage(euStartBooking.getResponse().getEu_booking_start_info().getMessage());
                                builder.setCancelable(true);
                                builder.setPositiveButton(getString(R.string.ok_capital), (DialogInterface dialog, int which) -> {
                                    dialog.dismiss();
                                });
                                AlertDialog alert11 = builder.create();
                                if (!mActivity.isFinishing()) {
                                    alert11.show();
                                }
                            }
                        }
                    } else {
                        if (euStartBooking.getResponse() != null) {
                            CommonUtilities.ShowToast(mActivity, euStartBooking.getResponse().getMsg());
                        } else {
                            if (!mActivity.isFinishing()) {
                                CommonUtilities.conncetionAlert(mActivity, getString(R.string.val_something));
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String result) {
                if (!mActivity.isFinishing()) {
                    CommonUtilities.conncetionAlert(mActivity, getString(R.string.val_something));
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow goes through onBackPressed, so it also disconnects Bluetooth in
        // the bound-service flow.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks up only the views used by every path. The scanning card and vehicle detail views are
     * found in initScanningView, which runs only when the booking has an access grant id.
     */
    private void getViews() {
        const_car_lock_unlock = (ConstraintLayout) findViewById(R.id.const_car_lock_unlock);
        layoutOpenCar = (ConstraintLayout) findViewById(R.id.layoutOpenCar);
        constMsg = (ConstraintLayout) findViewById(R.id.constMsg);
        txtMsg = (TextView) findViewById(R.id.txtMsg);
        txtMsgReady = (TextView) findViewById(R.id.txtMsgReady);
        txtMsgYourCarIsOpen = (TextView) findViewById(R.id.txtMsgYourCarIsOpen);
        txtHappyDriver = (TextView) findViewById(R.id.txtHappyDriver);
        txtKeyMsg = (TextView) findViewById(R.id.txtKeyMsg);
        imgKey = (ImageView) findViewById(R.id.imgKey);

        imgLockUnlock = (ImageView) findViewById(R.id.imgLockUnlock);
        imgCircle = (ImageView) findViewById(R.id.imgCircle);
        circularProgressBar = (CircleProgressBarNew) findViewById(R.id.circularProgressBar);
        btnFAQ = (Button) findViewById(R.id.btnFAQ);

        lblConnected = (TextView) findViewById(R.id.lblConnected);
        imgBluetooth = (ImageView) findViewById(R.id.imgBluetooth);
    }

    /**
     * Set from deviceToken in onCreate, and parsed into keyring by getKeyringFromApi.
     */
    private String deviceTokenLiberkee = "";
    /**
     * An empty value disables the whole TacsInterface path: no keyring is parsed, no scanning view
     * is shown, and startScan does nothing.
     */
    private String liberkee_vehicleAccessGrantId = "";
    private String liberkee_car_id = "";
    /**
     * Only read when choosing the wording of the unavailable dialog; it is matched against
     * "lock"/"locked" or "unlock"/"unlocked" ignoring case.
     */
    private String door_status = "";
    private String liberkee_keyless_car = "";
    /**
     * Counts UNAVAILABLE reports while the scanning view is visible. The third report opens the
     * continue-without-Bluetooth dialog and resets the count. The two lock counters are reset
     * alongside it.
     */
    private int LIBERKEE_UNAVAILABLE_COUNT = 0;
    private int LIBERKEE_LOCK_TWICE_WHEN_END_TRIP = 0;
    private int LIBERKEE_LOCK_TWICE_WHEN_ONLY_LOCK = 0;
    private boolean isFirstTimeLaunch = true;

    /**
     * Access keyring handed to useAccessGrant. It is null when the booking has no grant id, and an
     * empty TacsKeyring when parsing fails.
     */
    private TacsKeyring keyring = null;
    private TacsInterface tacsInterface;
    /**
     * Also skips the location permission request in askBlePermissions whenever it is true.
     */
    private boolean useMockMode = true;// For ble fake data set this true else false

    /**
     * Writes each field of a library log event (parameters, message, timestamp, level) to the
     * app's log file, between separator lines.
     */
    @Override
    public void logEvent(LoggingInterface.LogEvent logEvent) {
        CommonUtilities.writeLogs(mActivity, "=============================");
        CommonUtilities.writeLogs(mActivity, "::Eu:: logEvent Event Parameters>>> " + logEvent.parameters);
        CommonUtilities.writeLogs(mActivity, "::Eu:: logEvent Event Message>>> " + logEvent.message);
        CommonUtilities.writeLogs(mActivity, "::Eu:: logEvent TimeStamp>>> " + logEvent.timestamp);
        CommonUtilities.writeLogs(mActivity, "::Eu:: logEvent Log level>>> " + logEvent.logLevel.name());
        CommonUtilities.writeLogs(mActivity, "=============================");
    }

    /**
     * Builds a fresh TacsInterface, closing any previous one first so that only one instance owns
     * the connection. It registers for DEBUG-level logs, and once useAccessGrant accepts the grant
     * id and keyring, it starts searchAndConnect straight away.
     */
    private void initializeBLESetUp() {
        if (tacsInterface != null) {
            tacsInterface.closeInterface();
        }
        // Runs before the interface is built. The permission prompt is asynchronous, so the build
        // and the connect attempt below go ahead without waiting for the answer.
        askBlePermissions();
        // Get a tacsInterface instance, optionally in mock mode with fake vehicle data.
        tacsInterface = new TacsInterface.Builder(this, mActivity)
                .enableMockMode(useMockMode) // For ble fake data set this true else false
                .build();

        // Register this activity to receive log events
        tacsInterface.logging().registerEventCallback(this);
        // Set log level to DEBUG to display BLE connection debug messages
        tacsInterface.logging().setLogLevel(LoggingInterface.LogLevel.DEBUG);

        try {
            CommonUtilities.writeLogs(mActivity, "::Eu:: CarLockUnlockActivity :: initializeBLESetUp() :: liberkee_vehicleAccessGrantId>>> " + liberkee_vehicleAccessGrantId + " :: keyring>>> " + keyring);
            // Load authorization keyring
            if (!TextUtils.isEmpty(liberkee_vehicleAccessGrantId) && keyring != null) {
                // A false result means the keyring was not accepted for this grant id. No
                // connection is attempted, and the scan card stays as it is until the user
                // retries.
                if (tacsInterface.useAccessGrant(liberkee_vehicleAccessGrantId, keyring)) {
                    Log.e("CarLockUnlockActivity", "Keyring loaded");
                    CommonUtilities.writeLogs(mActivity, "::Eu:: CarLockUnlockActivity Keyring loaded");
                    onConnectButtonClick();
                } else {
                    Log.e("CarLockUnlockActivity", "Keyring invalid");
                    CommonUtilities.writeLogs(mActivity, "::Eu:: CarLockUnlockActivity Keyring invalid");

                }
            }
        } catch (Exception e) {
            CommonUtilities.writeLogs(mActivity, "::Eu:: CarLockUnlockActivity Keyring Exception: " + e);
            e.printStackTrace();
        }
    }

    /**
     * Requests fine and coarse location only outside mock mode and only when fine location is
     * missing. Its result comes back with request code 0.
     */
    private void askBlePermissions() {
        // Location permission is needed for BLE outside of mock mode
        int fineLocationPermission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION);
        if (!useMockMode) {
            if (fineLocationPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
            }
        }
    }

    /**
     * Start connection process.
     *
     * @see TacsInterface.Callback#updateVehicleStatus(TacsInterface.VehicleStatus)
     * @see TacsInterface.Callback#updateDeviceStatus(TacsInterface.BluetoothDeviceStatus, String)
     */
    public void onConnectButtonClick() {
        // searchAndConnect reports its progress through updateDeviceStatus and
        // updateVehicleStatus. Before initializeBLESetUp has run, the call does nothing.
        if (tacsInterface != null) {
            tacsInterface.searchAndConnect();
        }
    }

    /**
     * Disconnect from vehicle.
     */
    public void onDisconnectButtonClick() {
        // Called by scanLeDevice(false), which every stop path uses, including the
        // continue-without-Bluetooth link.
        if (tacsInterface != null) {
            tacsInterface.cancelConnection();
        }
    }

    /**
     * Request telematics data.
     */
    public void fetchTelematics() {
        // The telematics result is delivered through the TacsInterface callbacks, not returned
        // here.
        if (tacsInterface != null) {
            tacsInterface.telematics().queryTelematicsData(DEFAULT_TELEMATICS_REQUEST);
        }
    }

    /**
     * Request location data.
     */
    public void fetchLocation() {
        if (tacsInterface != null) {
            tacsInterface.telematics().queryLocation();
        }
    }

    /**
     * Request lock doors.
     */
    public void onLockDoorsClick() {
        // The waiting dialog goes up before the request and is dismissed by the next error,
        // connected or other status in updateVehicleStatus, or by an error status in
        // updateDeviceStatus.
        if (tacsInterface != null) {
            if (mActivity != null && !mActivity.isFinishing()) {
                if (dialog != null) {
                    if (!dialog.isShowing())
                        dialog.show();
                }
            }
            tacsInterface.vehicleAccess().lockDoors();
        }
    }

    /**
     * Request unlock doors.
     */
    public void onUnlockDoorsClick() {
        // Called by callStartTrip after a successful start when currentStatus is connected. The
        // dialog handling is the same as for locking.
        if (tacsInterface != null) {
            if (mActivity != null && !mActivity.isFinishing()) {
                if (dialog != null) {
                    if (!dialog.isShowing())
                        dialog.show();
                }
            }
            tacsInterface.vehicleAccess().unlockDoors();
        }
    }

    /**
     * Enable immobilizer.
     */
    public void onEnableImmobilizerClicked() {
        // Same pattern as the door requests, using controlImmobilizer(true).
        if (tacsInterface != null) {
            if (mActivity != null && !mActivity.isFinishing()) {
                if (dialog != null) {
                    if (!dialog.isShowing())
                        dialog.show();
                }
            }
            tacsInterface.vehicleAccess().controlImmobilizer(true);
        }
    }

    /**
     * Disable immobilizer.
     */
    public void onDisableImmobilizerClicked() {
        // controlImmobilizer(false) is the disable request. The waiting dialog is handled the same
        // way as for the door commands.
        if (tacsInterface != null) {
            if (mActivity != null && !mActivity.isFinishing()) {
                if (dialog != null) {
                    if (!dialog.isShowing())
                        dialog.show();
                }
            }
            tacsInterface.vehicleAccess().controlImmobilizer(false);
        }
    }

    /**
     * Request keyholder status.
     */
    public void onCheckKeyholderClicked() {
        // The result arrives through the callbacks. No waiting dialog is shown for this request.
        if (tacsInterface != null) {
            tacsInterface.keyholder().queryKeyholderStatus();
        }
    }

    /**
     * Looks up the scanning card and vehicle detail views, fills them from the booking, wires
     * Retry and the continue-without-Bluetooth link, and checks that a Bluetooth adapter exists.
     * visibilityScanningLiberkee and retry() depend on the views found here.
     */
    private void initScanningView() {
        // Reads the same extra as EXTRA_TYPE. The later equalsIgnoreCase calls on type assume the
        // launching intent supplied it.
        type = getIntent().getStringExtra("type");
        view1 = (View) findViewById(R.id.view1);
        view2 = (View) findViewById(R.id.view2);
        view3 = (View) findViewById(R.id.view3);
        lblRegPlate = (TextView) findViewById(R.id.lblRegPlate);
        txtRegPlate = (TextView) findViewById(R.id.txtRegPlate);
        lblModel = (TextView) findViewById(R.id.lblModel);
        txtModel = (TextView) findViewById(R.id.txtModel);
        lblColor = (TextView) findViewById(R.id.lblColor);
        txtColor = (TextView) findViewById(R.id.txtColor);

        cardScan = findViewById(R.id.cardScan);
        btnRetry = findViewById(R.id.btnRetry);
        progressScanning = findViewById(R.id.progressScanning);
        txtStatus = findViewById(R.id.txtStatus);
        txtContinueOldFlow = findViewById(R.id.txtContinueOldFlow);
        txtStatus = findViewById(R.id.txtStatus);
        txtStatusError = findViewById(R.id.txtStatusError);
        txtWaitLiberkee = findViewById(R.id.txtWaitLiberkee);
        layoutOpenCar = findViewById(R.id.layoutOpenCar);
        scanningViewLiberkee = findViewById(R.id.scanningViewLiberkee);

        if (euBookingDetail != null) {
            txtRegPlate.setText(euBookingDetail.getResponse().getBooking_info().getBooking_info().getCar_reg_number());
            txtModel.setText(euBookingDetail.getResponse().getBooking_info().getBooking_info().getModel());
            txtColor.setText(euBookingDetail.getResponse().getBooking_info().getBooking_info().getColour());
        }

        btnRetry.setOnClickListener(v -> {
            retry();
        });

        // Stops the scan and disconnects, resets the counters, hides the scanning card and the
        // Bluetooth indicator, and, unless isForLockUnlock is set, reveals the start or end layout
        // for a hold without Bluetooth. The unavailable dialog also triggers this through
        // callOnClick.
        txtContinueOldFlow.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                CommonUtilities.writeLogs(mActivity, "::Eu:: ----------------CarLockUnlockActivity :: initScanningView()---------------txtContinueOldFlow");
                scanLeDevice(false);
                continueWithoutBluetooth = true;
                txtStatusError.setVisibility(View.GONE);
                LIBERKEE_LOCK_TWICE_WHEN_ONLY_LOCK = 0;
                LIBERKEE_LOCK_TWICE_WHEN_END_TRIP = 0;
                LIBERKEE_UNAVAILABLE_COUNT = 0;
                scanningViewLiberkee.setVisibility(View.GONE);
                imgBluetooth.setVisibility(View.GONE);
                lblConnected.setVisibility(View.GONE);


                // Both helpers only swap the visible layout. The trip itself still needs the
                // five-second hold.
                if (!isForLockUnlock) {
                    if (type.equalsIgnoreCase("1")) {
                        txtWaitLiberkee.setVisibility(View.VISIBLE);
                        startTripNormalFLow();
                    } else if (type.equalsIgnoreCase("2")) {
                        txtWaitLiberkee.setVisibility(View.VISIBLE);
                        callActualEndTripSetup();
                    }
                }
            }
        });

        view1.setVisibility(View.VISIBLE);
        view2.setVisibility(View.VISIBLE);
        view3.setVisibility(View.VISIBLE);
        lblColor.setVisibility(View.VISIBLE);
        lblModel.setVisibility(View.VISIBLE);
        lblRegPlate.setVisibility(View.VISIBLE);
        txtColor.setVisibility(View.VISIBLE);
        txtModel.setVisibility(View.VISIBLE);
        txtRegPlate.setVisibility(View.VISIBLE);
        txtContinueOldFlow.setVisibility(View.VISIBLE);

        // Initializes Bluetooth adapter.
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // Fetched again here because the TacsInterface path relies on it in retry(), and an
        // adapter missing from hardware is reported at this point.
        mBluetoothAdapter = bluetoothManager.getAdapter();
        // Checks if Bluetooth is supported on the device.
        if (mBluetoothAdapter == null) {
            CommonUtilities.ShowToast(mActivity, getString(R.string.msg_unable_to_connect_to_bluetooth));
            setWithoutBluetoothFlow();
        }
    }

    /**
     * Resets the error text and counters, shows the scanning card in place of the hold layout, and
     * then either builds TacsInterface for the first time or runs the permission and adapter
     * checks in retry().
     */
    private void visibilityScanningLiberkee() {
        txtStatusError.setVisibility(View.GONE);
        LIBERKEE_LOCK_TWICE_WHEN_ONLY_LOCK = 0;
        LIBERKEE_LOCK_TWICE_WHEN_END_TRIP = 0;
        LIBERKEE_UNAVAILABLE_COUNT = 0;
        scanningViewLiberkee.setVisibility(View.VISIBLE);
        layoutOpenCar.setVisibility(View.GONE);
        // The first call builds the interface, which also starts connecting. Later calls reuse it
        // and go through retry().
        if (tacsInterface == null) {
            CommonUtilities.writeLogs(mActivity, "::Eu:: ----------------CarLockUnlockActivity :: visibilityScanningLiberkee()--------------- tacsInterface == null ");
            initializeBLESetUp();
        } else {
            retry();
        }
    }

    /**
     * Checks happen in order: Bluetooth permissions (Android 12 and later), then adapter enabled,
     * then scanLeDevice(true). Each failed check asks the user, and its result handler re-enters
     * at the right step.
     */
    private void retry() {
        CommonUtilities.writeLogs(mActivity, "::Eu:: ----------------CarLockUnlockActivity :: retry()---------------");
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions only from Android 12. Older
        // versions go straight to the adapter check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                // Both permissions are required. Missing either one re-requests both, and the
                // grant result leads back to retry().
                if (!mBluetoothAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT_FOR_LIBERKEE);
                } else {
                    scanLeDevice(true);
                }
            } else {
                requestPermissions(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, PERMISSION_REQUEST_CODE_BLE);
            }
        } else {
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT_FOR_LIBERKEE);
            } else {
                scanLeDevice(true);
            }
        }
    }

    /**
     * true shows "connecting" and, once fine and coarse location are granted, continues to
     * tryStartScan. false cancels the TacsInterface connection, shows "no device found" with
     * Retry, and dismisses the waiting dialog.
     */
    @SuppressLint("MissingPermission")
    private void scanLeDevice(final boolean enable) {
        if (mActivity != null && !mActivity.isFinishing()) {
            CommonUtilities.writeLogs(mActivity, "::Eu:: CarLockUnlockActivity :: scanLeDevice() :: enable()>>> " + enable);
            // The card is updated before the permission check, so it already shows "connecting"
            // while the permission prompt is up.
            setVisibility(enable);
            if (enable) {
                // Both location permissions must be granted. The request's answer comes back
                // through PERMISSION_REQUEST_CODE and calls scanLeDevice(true) again.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    tryStartScan();
                } else {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_CODE);
                    }
                }
            } else {
                onDisconnectButtonClick();
                Log.e("CarLockUnlockActivity", "stopScan: ");
                CommonUtilities.writeLogs(mActivity, "::Eu:: CarLockUnlockActivity :: scanLeDevice() :: onDisconnectButtonClick()>>> ");
                if (mActivity != null && !mActivity.isFinishing()) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        }
    }

    /**
     * The card is always made visible. true shows the connecting text with a spinner; false shows
     * "no device found" with Retry.
     */
    private void setVisibility(boolean visibility) {
        cardScan.setVisibility(View.VISIBLE);
        if (visibility) {
            txtStatus.setText(mActivity.getResources().getString(R.string.connecting_to_your_gocar_via_bluetooth));
            btnRetry.setVisibility(View.GONE);
            progressScanning.setVisibility(View.VISIBLE);
        } else {
            txtStatus.setText(mActivity.getResources().getString(R.string.no_device_found));
            btnRetry.setVisibility(View.VISIBLE);
            progressScanning.setVisibility(View.GONE);
        }
    }

    /**
     * Location services must be switched on as well as permitted. DialogInterface.BUTTON_POSITIVE
     * opens location settings. Any other button just shows the Retry state.
     */
    private void tryStartScan() {
        if (!isFinishing()) {
            // Location permission is not enough for BLE scanning on its own; the device's location
            // services must also be on, otherwise the user is offered the settings screen.
            if (Tools.isLocationServicesAvailable(this)) {
                Log.e("CarLockUnlockActivity", "startScan() tryStartScan: ");
                CommonUtilities.writeLogs(mActivity, "::Eu:: ----------------CarLockUnlockActivity :: tryStartScan()---------------");

                startScan();
            } else {
                if (!isFinishing()) {
                    CommonUtilities.alertDialog(this, getResources().getString(R.string.msg_turn_on_location), "ok", null, (dialog, which) -> {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            if (!isFinishing()) {
                                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), LOCATION_REQUEST_CODE);
                            }

                        } else {
                            if (!isFinishing()) {
                                setVisibility(false);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Requires an access grant id. Without one, nothing starts and the card stays in its
     * "connecting" state.
     */
    private void startScan() {
        if (!isFinishing() && !TextUtils.isEmpty(liberkee_vehicleAccessGrantId)) {
            onConnectButtonClick();
            Log.e("CarLockUnlockActivity", "startScan: onConnectButtonClick()");
            CommonUtilities.writeLogs(mActivity, "::Eu:: CarLockUnlockActivity :: startScan() :: onConnectButtonClick()>>> ");
        }
    }

    /**
     * May be called off the UI thread. The work is posted to the UI thread and run under mutex.
     * Error statuses dismiss the waiting dialog and show a toast, and DEVICE_DEACTIVATED stops the
     * scan.
     */
    @Override
    public void updateDeviceStatus(TacsInterface.BluetoothDeviceStatus bluetoothDeviceStatus, String message) {
        Log.e("UpdateDeviceStatus ", "deviceStatus: " + bluetoothDeviceStatus.name() + " ErrorMessage>>>>  " + message.toString());
        CommonUtilities.writeLogs(mActivity, "::Eu:: UpdateDeviceStatus Message>>>>  " + message.toString());
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (mutex) {
                    CommonUtilities.writeLogs(mActivity, "::Eu:: UpdateDeviceStatus deviceStatus>>>>  " + bluetoothDeviceStatus.name());
                    switch (bluetoothDeviceStatus) {
                        case DEVICE_AVAILABLE:
                            Log.e("UpdateDeviceStatus ", "DEVICE_AVAILABLE deviceStatus: " + bluetoothDeviceStatus.name() + "ErrorMessage>>>>  " + message.toString());
                            //Device available.
                            break;
                        // Raised when requests come in faster than the library accepts them. The
                        // waiting dialog is dismissed so that the user can try again.
                        case DEVICE_QUEUE_LIMIT_REACHED:
                            if (mActivity != null && !mActivity.isFinishing() && dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            Toast.makeText(mActivity, "Slow down, please!", Toast.LENGTH_SHORT).show();
                            break;
                        // Each error status below is handled on its own.
                        case DEVICE_NOT_SUPPORTED:
                            if (mActivity != null && !mActivity.isFinishing() && dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            //Device not supported.
                            CommonUtilities.ShowToast(mActivity, bluetoothDeviceStatus.name());
                            break;
                        // Goes through scanLeDevice(false), which cancels the connection and shows
                        // the Retry state rather than a toast.
                        case DEVICE_DEACTIVATED:
                            Log.e("UpdateDeviceStatus", " DEVICE_DEACTIVATED deviceStatus: " + bluetoothDeviceStatus.name() + "ErrorMessage>>>>  " + message.toString());
                            //Device deactivated.
                            scanLeDevice(false);
                            break;
                        case DEVICE_PERMISSION_ERROR:
                            if (mActivity != null && !mActivity.isFinishing() && dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            CommonUtilities.ShowToast(mActivity, bluetoothDeviceStatus.name());
                            break;
                        case DEVICE_ERROR:
                            if (mActivity != null && !mActivity.isFinishing() && dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            CommonUtilities.ShowToast(mActivity, bluetoothDeviceStatus.name());
                            break;
                        // For any other status, only the DOORS_UNKNOWN and VEHICLE_START_UNKNOWN
                        // constants are logged. Nothing is read from the device status.
                        default: {
                            VehicleAccessInterface.DoorStatus doorStatus = VehicleAccessInterface.DoorStatus.DOORS_UNKNOWN;
                            VehicleAccessInterface.ImmobilizerStatus immobilizerStatus = VehicleAccessInterface.ImmobilizerStatus.VEHICLE_START_UNKNOWN;
                            CommonUtilities.writeLogs(mActivity, "::Eu:: UpdateDeviceStatus default: doorStatus>>>>  " + doorStatus.name());
                            CommonUtilities.writeLogs(mActivity, "::Eu:: UpdateDeviceStatus default: immoStatus>>>>  " + immobilizerStatus.name());
                            break;
                        }
                    }
                }
            }

        });
    }

    /**
     * Keeps the newest status in currentStatus and updates the UI on the main thread. The error,
     * connected and other connection states each have their own branch.
     */
    @Override
    public void updateVehicleStatus(TacsInterface.VehicleStatus vehicleStatus) {
        // Fires only on a change from not connected to connected after a previous status. The very
        // first status, when currentStatus is still null, does not request vehicle status or
        // telematics.
        if (currentStatus != null && vehicleStatus.getConnectionStatus().isConnected() && !currentStatus.getConnectionStatus().isConnected()) {
            tacsInterface.vehicleAccess().requestCurrentVehicleStatus();
            tacsInterface.telematics().queryTelematicsData(DEFAULT_TELEMATICS_REQUEST);
            Log.e("updateVehicleStatus00: ", vehicleStatus.getDoorStatus().name());
            CommonUtilities.writeLogs(mActivity, "::Eu:: updateVehicleStatus00: newStatus>> " + vehicleStatus.getDoorStatus().name());
        }
        // Stored before the UI work, so that onFinish and callStartTrip see the newest connection
        // state even while the posted runnable is still pending.
        currentStatus = vehicleStatus;
        TacsInterface.VehicleStatus newStatus = currentStatus;
        newStatus.getTelematicsData();

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An error during scanning, resetting or connecting shows the Retry state through
                // scanLeDevice(false). The message defaults to "No details" only for the log.
                if (newStatus.getConnectionStatus().isError()) {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    String message = newStatus.getErrorMessage();
                    if (message == null || message.isEmpty()) {
                        message = "No details";
                    }
                    CommonUtilities.writeLogs(mActivity, "::Eu:: updateVehicleStatus connStatus isError()>> " + newStatus.getConnectionStatus().name() + " : " + message);
                    Log.e("updateVehicleStatus", "newStatus isError()>> " + newStatus.getConnectionStatus().name() + " : " + message);
                    //Error. This occurs when device reports error during scanning, resetting or connecting.
                    scanLeDevice(false);
                } else if (newStatus.getConnectionStatus().isConnected()) {
                    // Once connected, the error text and the unavailable count are cleared, the
                    // scanning card is hidden, and the screen routes to the start or end layout by
                    // type, unless isForLockUnlock is set.
                    if (mActivity != null && !mActivity.isFinishing()) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    CommonUtilities.writeLogs(mActivity, "::Eu:: updateVehicleStatus newStatus >> " + newStatus.getConnectionStatus().name());
                    CommonUtilities.writeLogs(mActivity, "::Eu:: updateVehicleStatus newStatus getDoorStatus>> " + newStatus.getDoorStatus().name());
                    CommonUtilities.writeLogs(mActivity, "::Eu:: updateVehicleStatus newStatus getImmobilizerStatus>> " + newStatus.getImmobilizerStatus().name());
                    Log.e("updateVehicleStatus", "newStatus Connected()>> " + newStatus.getConnectionStatus().name());
                    Log.e("updateVehicleStatus", "newStatus.vehicleAccess()>> " + newStatus.getDoorStatus().name());
                    Log.e("updateVehicleStatus", "newStatus.vehicleAccess()>> " + newStatus.getImmobilizerStatus().name());

                    txtStatusError.setVisibility(View.GONE);
                    LIBERKEE_UNAVAILABLE_COUNT = 0;
                    //Device is connected.
                    scanningViewLiberkee.setVisibility(View.GONE);
                    txtWaitLiberkee.setVisibility(View.GONE);

                    if (isForLockUnlock) {
                        Log.e("TAG updateVehicleStatus", "isForLockUnlock");
                        CommonUtilities.writeLogs(mActivity, "::Eu:: updateVehicleStatus newStatus >> isForLockUnlock::for only car lock/unlock");
                    } else if (type.equalsIgnoreCase("1")) {
                        // The connected indicator comes back on, and startTripNormalFLow shows the
                        // hold layout. The later start then unlocks over TacsInterface because
                        // currentStatus is connected.
                        Log.e("TAG updateVehicleStatus", "type == 1");
                        imgBluetooth.setVisibility(View.VISIBLE);
                        lblConnected.setVisibility(View.VISIBLE);
                        startTripNormalFLow();
                        CommonUtilities.writeLogs(mActivity, "::Eu:: updateVehicleStatus newStatus >> type == 1::for start trip");
                    } else if (type.equalsIgnoreCase("2")) {
                        Log.e("TAG updateVehicleStatus", "type == 2");
                        imgBluetooth.setVisibility(View.VISIBLE);
                        lblConnected.setVisibility(View.VISIBLE);
                        callActualEndTripSetup();
                        CommonUtilities.writeLogs(mActivity, "::Eu:: updateVehicleStatus newStatus >> type == 2::for end trip");
                    } else {
                        CommonUtilities.writeLogs(mActivity, "::Eu:: updateVehicleStatus newStatus >> type == 0::" + newStatus.getDoorStatus().name());
                    }
                } else {
                    // Other states, for example UNAVAILABLE, hide the connected indicator and show
                    // the wait text. Only UNAVAILABLE while the scanning card is visible counts
                    // toward giving up.
                    if (mActivity != null && !mActivity.isFinishing()) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    CommonUtilities.writeLogs(mActivity, "::Eu:: updateVehicleStatus newStatus >> Else::" + newStatus.getConnectionStatus().name());
                    CommonUtilities.writeLogs(mActivity, "::Eu:: updateVehicleStatus DoorStatus >> Else::" + newStatus.getDoorStatus().name());
                    Log.e("updateVehicleStatus", "newStatus Else>> " + newStatus.getConnectionStatus().name());
                    Log.e("updateVehicleStatus", "tacsInterface.vehicleAccess() Else>> " + newStatus.getDoorStatus().name());
                    imgBluetooth.setVisibility(View.GONE);
                    lblConnected.setVisibility(View.GONE);
                    txtWaitLiberkee.setVisibility(View.VISIBLE);
                    if (scanningViewLiberkee.getVisibility() == View.VISIBLE) {
                        // Each UNAVAILABLE report stops the current attempt, so the user has to
                        // press Retry between counts. Example: reports one and two show the error
                        // text; report three opens the dialog and resets the count to 0.
                        if (newStatus.getConnectionStatus().name().equals(TacsInterface.ConnectionStatus.UNAVAILABLE.name())) {
                            scanLeDevice(false);
                            LIBERKEE_UNAVAILABLE_COUNT++;
                            if (LIBERKEE_UNAVAILABLE_COUNT == 3) {
                                LIBERKEE_UNAVAILABLE_COUNT = 0;

                                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                                builder.setTitle(R.string.app_name);
                                builder.setIcon(R.mipmap.app_icon);

                                // && binds tighter than ||, so this reads type "1" OR
                                // isForUnLocked OR (isForLockUnlock AND door_status is
                                // "lock"/"locked"). Example: type "2" with isForLockUnlock false
                                // skips this and takes the lock message on the next branch.
                                if (type.equalsIgnoreCase("1") || isForUnLocked || (isForLockUnlock) && !door_status.isEmpty() && (door_status.equalsIgnoreCase("lock") || door_status.equalsIgnoreCase("locked"))) {
                                    builder.setMessage("There is an issue connecting to your GoCar via Bluetooth. We will unlock without Bluetooth.");
                                } else if (type.equalsIgnoreCase("2") || isForLocked || (isForLockUnlock) && !door_status.isEmpty() && (door_status.equalsIgnoreCase("unlock") || door_status.equalsIgnoreCase("unlocked"))) {
                                    builder.setMessage("There is an issue connecting to your GoCar via Bluetooth. We will lock without Bluetooth.");
                                } else {
                                    builder.setMessage("There is an issue connecting to your GoCar via Bluetooth. We will continue without Bluetooth.");
                                }
                                builder.setCancelable(false);
                                // Not cancelable, so the only way out is OK, which runs the same
                                // steps as tapping the continue-without-Bluetooth link.
                                builder.setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (!mActivity.isFinishing()) {
                                                    dialog.cancel();
                                                    txtContinueOldFlow.callOnClick();
                                                }
                                            }
                                        });
                                AlertDialog alert11 = builder.create();
                                if (!mActivity.isFinishing()) {
                                    alert11.show();
                                }
                            } else {
                                // Below three reports, only the inline error text is shown next to
                                // the Retry button.
                                txtStatusError.setVisibility(View.VISIBLE);
                            }
                        }
                    }


                }

            }
        });

        // These log lines run on the callback thread, right after the UI work is posted and before
        // it runs.
        CommonUtilities.writeLogs(mActivity, "::Eu:: updateVehicleStatus ImmobilizerStatus >> " + newStatus.getImmobilizerStatus().toString());
        CommonUtilities.writeLogs(mActivity, "::Eu:: updateVehicleStatus ErrorMessage >> " + newStatus.getErrorMessage());
    }

    /**
     * Parses a fixed inline JSON document into a TacsKeyring with Gson. A parse failure is logged
     * and an empty TacsKeyring is returned instead of null.
     */
    private TacsKeyring getMockedKeyring() {
        Gson gson = new Gson();
        Type tacsKeyringType = new TypeToken<TacsKeyring>() {
        }.getType();
        try {
            return gson.fromJson(
                    "{ \"tacsLeaseTokenTableVersion\": \"1667989796859\", " +
                            "\"tacsLeaseTokenTable\": [ " +
                            "{ " +
                            "\"vehicleAccessGrantId\": \"3d2a6c17-2358-42e2-a856-9b0e0de48e0a\", " +
                            "\"leaseToken\": { " +
                            "\"leaseId\": \"3d2a6c17-2358-42e2-a856-9b0e0de48e0a\", " +
                            "\"userId\": \"demo_user\", " +
                            "\"sorcId\": \"784b69c3-86a8-4241-a74b-fc173fda33ca\", " +
                            "\"serviceGrantList\": [ " +
                            "{ \"serviceGrantId\": \"1\", \"validators\": { \"startTime\":\"2022-11-01T00:00:00.000Z\", \"endTime\":\"2022-12-01T00:00:00.000Z\" } }, " +
                            "{ \"serviceGrantId\": \"2\", \"validators\": { \"startTime\":\"2022-11-01T00:00:00.000Z\", \"endTime\":\"2022-12-01T00:00:00.000Z\" } }, " +
                            "{ \"serviceGrantId\": \"3\", \"validators\": { \"startTime\":\"2022-11-01T00:00:00.000Z\", \"endTime\":\"2022-12-01T00:00:00.000Z\" } }, " +
                            "{ \"serviceGrantId\": \"4\", \"validators\": { \"startTime\":\"2022-11-01T00:00:00.000Z\", \"endTime\":\"2022-12-01T00:00:00.000Z\" } }, " +
                            "{ \"serviceGrantId\": \"5\", \"validators\": { \"startTime\":\"2022-11-01T00:00:00.000Z\", \"endTime\":\"2022-12-01T00:00:00.000Z\" } }, " +
                            "{ \"serviceGrantId\": \"6\", \"validators\": { \"startTime\":\"2022-11-01T00:00:00.000Z\", \"endTime\":\"2022-12-01T00:00:00.000Z\" } }, " +
                            "{ \"serviceGrantId\": \"9\", \"validators\": { \"startTime\":\"2022-11-01T00:00:00.000Z\", \"endTime\":\"2022-12-01T00:00:00.000Z\" } }, " +
                            "{ \"serviceGrantId\": \"10\", \"validators\": { \"startTime\":\"2022-11-01T00:00:00.000Z\", \"endTime\":\"2022-12-01T00:00:00.000Z\" } } " +
                            "], " +
                            "\"leaseTokenDocumentVersion\": \"1\", " +
                            "\"leaseTokenId\": \"63d09752-3a03-4be7-ac00-a56b764f464f\", " +
                            "\"sorcAccessKey\": \"YOUR_SORC_ACCESS_KEY\", " +
                            "\"startTime\":\"2022-11-01T00:00:00.000Z\", " +
                            "\"endTime\":\"2022-12-01T00:00:00.000Z\" " +
                            "} " +
                            "} " +
                            "], " +
                            "\"tacsSorcBlobTableVersion\": \"1667989796859\", " +
                            "\"tacsSorcBlobTable\": [ " +
                            "{ " +
                            "\"tenantId\": \"default\", " +
                            "\"externalVehicleRef\": \"demo_vehicle_1\", " +
                            "\"blob\": { " +
                            "\"sorcId\": \"784b69c3-86a8-4241-a74b-fc173fda33ca\", " +
                            "\"blob\": \"AXhLacOGqEJBp0v8Fz/aM8oBALAAAABIQUkG2osXnyFZWbAWjGrmfotrzo70d24cNC0NPmHc/q+WeAw1iQfFeV8YolDjMeCMc3t4ApAv74drysWcxtuyEp+bIpiKg6xZThem3VoZQ6agmiA+36SEppadBm26bgFKjAsYHh9ccySHQ8O+29ZGMjODoqli5oNSOBBxRqXZHdpuLDaxhJgbAbxPIO7gx9260W35Mw3FbwnqqUdUKLSy1iIvGSQVggxjJ4vDipediN0SDXTdWcgshQ6ZRLJd/GqK/N4eK780cZV+orW0BAiVGkm5AUEX16/1YtCTH7dJjCbmsH2W8VR63bQ6ASQRTn8G4Ps4By0EKprYrvloOhRQjSVxLf7MKR2oZNH55TPWEoRpSMrkiylP9qbwKI0q9tsSmfUnDCpJPfFa2hKD515SAj4MKpTyg34Cb2P6sw6fJDOdsyWJK/Er7IQosRNDBdnRb7r2uSCfGOB+gcZtwBNAchLlw5FfQ8/tUMEna7A8ajTcS9qte6j9pHVIJH8DmAGKirrBTJdSNg4EQCcAnwZl8TWL2ndAHcBxpcHJ96Am7JSxBqdxkIo8b0n4OoNHO4AhRy2DMvhDBgjhR+9n78mT6IYh4I2HeeEig6i5pSRGmaFsaU5MY40VUxonfKemvR2/ByRw60Wy1Ta9zfgVU8mD7knWp3z+lfSFH2bbxN45DvoBaUYHGLsDJP5ncvrkLv1lWpGAq+BT1P9Ub/7xhiIlVLUpxtFo0SK9SeKOtUBUyi/0wDNCtd4LPl5jQojICNjG4YomKBoV4AZNH85TxDWbOORBNL/YDvh+Dl0p1BqPYyGbDKFieoHoRTs1TjNETJU0Fi1pYFwFV1E+25Tz8ZeNZmi+G/ddV7a1fkWY+luaDlEp2kRau9advnH3MSQnh022lyAazULXwR4CLRNAdSwooCJjmvFlLE8oBXzDIbhUzUeXUGdEFX75Wi4MZqZ4/EW6q4TRwleY5KFXjKi173/tJPGhR6DHv7RXLY/GH4GES+xICjKZW/EynJoZEMsxMrR6NWdPjpNAD6hJB/fDIabz86IpsxRiM+w9iN0CWtbIqGyNKrRVIPch6v+eJTrdmMyw5GQb6JHYP25ilyrsVsIQDl6AgXPE/UP1PV1d1n8iJ/y2l/CYuSyPfejGEqZM1IoBn8yOYwDASoObIfCLl3XWJ8rdEuUadoMz7K1bJrQgApOAp+L/y10A3eU5O8PXak9mM1VaayYYYGMtWJi+Yy97cRNEpsLBofm4Kb9efuh7TAYNQglzUG/72X+EQzrWy4QWrWl1RzXA/pI5ncc7K6yb5PRuDvaA0vBAnQSaviXtRhYLITMOBsAQu1gX1V9CtStcFQG2rp6I2jBWL85zRE6JnfX3nUptt0qkkJ2lAp6n07QQm91SPHe3iSfABZMpsKmAHhKRvkk7NJjeYdmhjaVA9RFK1tJjva37h9irrujv8t1WVACaCLV/rBLZZtbnyq62IV6OkcLLM21UoYbHPKA0JeN1scoI5qQtPQnaFEeZyJMruOUoz3PxVk9Aj7ib1ZEa2R8dOLBePEldZwM47AI9xZRfhlpzpANgRfEgUUDdG87BFUcp3P1p1u1aYM3gM4pNRPsxMbmgsqS6SSfgY97cC39lamTyzVzn3u/lnRP4OFYewl4b53ielZNY9LLCMuMeE+n12j3ZPCHn+6ucIVD4entfXkOoYaFKBfryVCjFChloQ+SY9ip/PEQ7D5IIigw=\", " +
                            "\"blobMessageCounter\": \"176\" " +
                            "} " +
                            "} " +
                            "] " +
                            "}",
                    tacsKeyringType);
        } catch (Exception e) {
            CommonUtilities.writeLogs(mActivity, "::Eu:: getMockedKeyring Error Exception>>> " + e.getMessage());
            Log.e("getMockedKeyring", e.getMessage());
            return new TacsKeyring();
        }
    }

    /**
     * Parses deviceTokenLiberkee as a TacsKeyring JSON document. On a parse error it returns an
     * empty TacsKeyring, so initializeBLESetUp's null check passes and useAccessGrant decides
     * whether the keyring is accepted.
     */
    private TacsKeyring getKeyringFromApi() {
        Gson gson = new Gson();
        Type tacsKeyringType = new TypeToken<TacsKeyring>() {
        }.getType();
        try {
            return gson.fromJson(deviceTokenLiberkee, tacsKeyringType);
        } catch (Exception e) {
            CommonUtilities.writeLogs(mActivity, "::Eu:: getKeyringFromApi Error Exception>>> " + e.getMessage());
            Log.e("getKeyringFromApi", e.getMessage());
            return new TacsKeyring();
        }
    }

    /**
     * Only swaps the scanning card for the hold layout. The start itself still comes from the
     * five-second hold.
     */
    private void startTripNormalFLow() {
        scanningViewLiberkee.setVisibility(View.GONE);
        layoutOpenCar.setVisibility(View.VISIBLE);
    }

    /**
     * Like startTripNormalFLow, but also gives the layout the grey background used by the lock/end
     * screen.
     */
    private void callActualEndTripSetup() {
        scanningViewLiberkee.setVisibility(View.GONE);
        layoutOpenCar.setVisibility(View.VISIBLE);
        layoutOpenCar.setBackgroundColor(mActivity.getResources().getColor(R.color.color_ECECEC));
    }
}
