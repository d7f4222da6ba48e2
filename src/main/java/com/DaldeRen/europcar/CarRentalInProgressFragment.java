/*
 * Shows a car rental in progress and lets the renter lock and unlock the car during it. onAttach
 * stores the hosting activity. onViewCreated binds the views, builds the 5-second hold timer and
 * starts two server requests. The booking-info response fills in the car details, the pickup and
 * return times, the TacsInterface keyring, and a countdown measured against the server's clock. A
 * completed hold sends the door command over Bluetooth when a TacsInterface connection is up, and
 * in every case reports it to the server through apiCallLiberkeeCarLock_Unlock, which repeats the
 * request while the server answers that it is still pending.
 */
package com.DaldeRen.europcar;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.Gpstracker.GPSTracker_;
import com.DaldeRen.R;
import com.DaldeRen.config.CircleProgressBarNew;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.OnSingleClickListener;
import com.DaldeRen.config.Tools;
import com.DaldeRen.login.webview_terms;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.EuBookingDetail;
import com.DaldeRen.model.EuGeneralData;
import com.DaldeRen.model.LiberkeeLockUnlock;
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.serverAccess.ServerAccess;
import com.DaldeRen.serverAccess.ServerCall;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teldetec.secureaccess.ble.log.LoggingInterface;
import com.teldetec.tacs.mobile.TacsInterface;
import com.teldetec.tacs.mobile.TacsKeyring;
import com.teldetec.tacs.mobile.VehicleAccessInterface;
import com.teldetec.telematics.mobile.TelematicsInterface;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the click and touch listener for its own views and as the TacsInterface status and log
 * callback. The SDK therefore calls back into this instance from initializeBLESetUp onward, and
 * both status callbacks post their view work through runOnUiThread rather than touching views
 * directly.
 */
public class CarRentalInProgressFragment extends Fragment implements View.OnClickListener, View.OnTouchListener, TacsInterface.Callback, LoggingInterface.EventLogCallback {

    private TextView txtMsg, txtMin, txtColon, txtHours, txtDays, lblDays, lblHours, lblMin, lblConnected, lblReadyForCollection, txtCarReturn,
            lblCarReturn, txtCarCollection, lblCarCollection, txtRegPlateCurrent, lblRegPlateCurrent, txtWhereToReturn;
    private ImageView imgLockUnlock, imgBluetooth, imgArrowWhite;
    private Button btnFAQ, btnStartReturn, btnRetry;
    private LinearLayout layoutCarStatusLiberkee;
    LinearLayout layoutCarLockUnlockLiberkee;
    private TextView txtWaitLiberkee, labelCarStatusLiberkee, txtCarStatusLiberkee, labelUnLockedSlideToggle, txtRegPlate, txtModel, txtColor, lblRegPlate, lblModel, lblColor, txtContinueOldFlow, txtStatus, txtStatusError, txtLockToggleHintLiberkee;
    private CardView cardScan;
    private ProgressBar progressScanning;
    private ConstraintLayout layoutCarRentalProcessView, layoutOpenCarLiberkee, scanningViewLiberkee;
    ImageView imgClose, imgCloseScanning, imgCloseToggleHintLiberkee;
    private ScrollView scroll;
    private Dashboard_Activity act;
    private CountDownTimer timer, timerCar, timerInverseLiberkee;
    /**
     * Number of hold-timer ticks in the current press. It is reset on ACTION_DOWN, on
     * ACTION_CANCEL and in onFinish. A nonzero value at ACTION_UP therefore means the finger was
     * lifted before the 5 seconds ran out.
     */
    private int pressCount;
    /**
     * Value fed to circularProgressBar, raised by 20 on each tick, so five ticks reach 100. It is
     * reset to 0 on press, on cancel and when the hold completes.
     */
    private int progress = 0;
    /**
     * Milliseconds from the server's current time to the return time, computed in
     * setCountDownTimer. A value of zero or less means the return time has passed and the counters
     * show 00.
     */
    private long timeInterval;
    /**
     * elapsedRealtime of the last accepted ivLockUnlock tap, used to ignore taps less than 1000 ms
     * apart.
     */
    private long mLastClickTime = 0L;
    public String networkType, deviceName, deviceOS;
    boolean gotFromNetwork = false;
    /**
     * isForLocked and isForUnLocked are always set together by setViewLockUnlockTextView and
     * decide which command the hold sends. isForLockUnlock marks that the panel was opened from
     * the status toggle, so updateVehicleStatus leaves the chosen action alone.
     * continueWithoutBluetooth forces server-only commands until the panel is closed or a command
     * completes.
     */
    private boolean isForStart, isForLocked, isForUnLocked, isForLockUnlock, isForEnableMobilized, isForDisableMobilized, continueWithoutBluetooth;
    private GPSTracker_ gps;
    private LoginRespose loginRespose;
    private Calendar calPickUp, calReturn;
    private Dialog dialog;
    private EuBookingDetail bookingDetail;
    private String faqURL;
    // ---------------LIBERKEE-------------------------
    private String deviceTokenLiberkee = "";
    /**
     * Access grant id taken from the booking. The keyring is parsed only when it is non-empty, and
     * both initializeBLESetUp and startScan attempt a connection only when it is non-empty.
     */
    private String liberkee_vehicleAccessGrantId = "";
    private String liberkee_car_id = "";
    /**
     * Last door state known from the server, compared ignoring case against "lock", "locked",
     * "unlock" and "unlocked". When read from the booking it is stored as "" instead of null, so
     * the isEmpty and equalsIgnoreCase calls on it can run. liberkee_keyless_car equal to "1" also
     * enables the toggle hint.
     */
    private String door_status = "", liberkee_keyless_car = "";
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Request codes routed by value. PERMISSION_REQUEST_CODE_BLE and PERMISSION_REQUEST_CODE are
     * handled in onRequestPermissionsResult; LOCATION_REQUEST_CODE and
     * REQUEST_ENABLE_BT_FOR_LIBERKEE are handled in onActivityResult. They must stay distinct from
     * one another within each handler.
     */
    private final static int LOCATION_REQUEST_CODE = 13;
    private final static int PERMISSION_REQUEST_CODE_BLE = 15;
    private final static int PERMISSION_REQUEST_CODE = 12;
    private final static int REQUEST_ENABLE_BT_FOR_LIBERKEE = 12345;
    private static final long SCAN_PERIOD = 15000L; // <-- 15 sec.
    /**
     * Telematics request built once and reused both for the query made right after connecting and
     * for fetchTelematics.
     */
    private static final Collection<TelematicsInterface.TelematicsDataType> DEFAULT_TELEMATICS_REQUEST = TelematicsInterface.TelematicsDataType.buildRequest();
    // Process Fields
    private int LIBERKEE_UNAVAILABLE_COUNT = 0;
    private int LIBERKEE_LOCK_TWICE_WHEN_END_TRIP = 0;
    private int LIBERKEE_LOCK_TWICE_WHEN_ONLY_LOCK = 0;
    private static long SECOND_COMMAND_PERIOD = 300L;
    private boolean isFirstTimeLaunch = true;
    ImageView ivLockUnlock;
    private CircleProgressBarNew circularProgressBar;
    LinearLayout layoutToggleHintLiberkee;
    LinearLayout transparentView;
    /**
     * Written by doInBackground and read by onPostExecute of the same task. Each repeated poll
     * creates a new task that overwrites this single shared field.
     */
    LiberkeeLockUnlock liberkeeLockUnlock;
    /**
     * Latest VehicleStatus received in updateVehicleStatus, null until the first report. The hold
     * timer and the ivLockUnlock tap read its connection state to choose between the Bluetooth
     * path and the server-only path.
     */
    private TacsInterface.VehicleStatus currentStatus;
    private final Object mutex = new Object();
    /**
     * Sent to the server as invers_call_no. It starts at 1, rises by one before each repeated
     * poll, and goes back to 1 when the server gives a final answer of "1" or "2". While it is 1,
     * the first repeat waits 10 seconds.
     */
    int liberkeeCarLockUnlockNumber = 1;
    /**
     * Keyring parsed from the booking's device token in the booking success callback, null until
     * then. initializeBLESetUp hands it to useAccessGrant only when it is non-null.
     */
    private TacsKeyring keyring = null;
    // This basic example is using a mock mode for the Tacs interface
    private boolean useMockMode = true;
    /**
     * Created in initializeBLESetUp, which first closes any earlier instance, and closed in
     * onDestroy. Every wrapper method below does nothing while it is null.
     */
    private TacsInterface tacsInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_car_rental_in_progress,
                container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Progress dialog shown while a door command runs. It is built from act, which onAttach
        // sets before onViewCreated runs.
        dialog = new Dialog(act);
        layoutCarRentalProcessView = v.findViewById(R.id.layoutCarRentalProcessView);
        scroll = v.findViewById(R.id.scroll);
        lblRegPlateCurrent = v.findViewById(R.id.lblRegPlateCurrent);
        txtRegPlateCurrent = v.findViewById(R.id.txtRegPlateCurrent);
        lblCarCollection = v.findViewById(R.id.lblCarCollection);
        txtCarCollection = v.findViewById(R.id.txtCarCollection);
        lblCarReturn = v.findViewById(R.id.lblCarReturn);
        txtCarReturn = v.findViewById(R.id.txtCarReturn);
        lblReadyForCollection = v.findViewById(R.id.lblReadyForCollection);
        txtDays = v.findViewById(R.id.txtDays);
        txtHours = v.findViewById(R.id.txtHours);
        txtColon = v.findViewById(R.id.txtColon);
        lblDays = v.findViewById(R.id.lblDays);
        lblHours = v.findViewById(R.id.lblHours);
        lblMin = v.findViewById(R.id.lblMinutes);
        txtMin = v.findViewById(R.id.txtMin);
        txtWhereToReturn = v.findViewById(R.id.txtWhereToReturn);
        imgArrowWhite = v.findViewById(R.id.imgArrowWhite);
        // Stored customer details; their eu_booking_id is used only as the fallback booking id in
        // callGetBookingInfo.
        loginRespose = new Gson().fromJson(CommonUtilities.getPreference(act,
                "customer_detail"), LoginRespose.class);
        calPickUp = Calendar.getInstance();
        calReturn = Calendar.getInstance();
        btnFAQ = v.findViewById(R.id.btnFAQ);
        btnStartReturn = v.findViewById(R.id.btnStartReturn);
        btnFAQ.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(act, webview_terms.class);
                intent.putExtra("title", getString(R.string.title_webview_faq));
                // faqURL arrives asynchronously from callGetGeneralData. A tap before it arrives,
                // or after that request failed, opens the stored privacy-policy URL instead.
                intent.putExtra("url", !TextUtils.isEmpty(faqURL) ? faqURL :
                        CommonUtilities.getSecurity_Preference(act,
                                CommonUtilities.pref_privacy_policy_url));
                startActivity(intent);
            }
        });
        btnStartReturn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!CommonUtilities.isConnectingToInternet(act)) {
                    CommonUtilities.alertdialog(act, getString(R.string.val_internet));
                    return;
                }
                CommonUtilities.writeLogs(act, "::Eu:: CarRentalInProgressFragment :: btnStartReturn click >>> bookingDetail::" + new Gson().toJson(bookingDetail));
                // The return step is chosen from two counters of the last loaded booking. If
                // close_car_images is 0, CarImageActivity opens with type "2". Otherwise, if
                // parking_car_images is 0, ParkingSlotActivity opens. When both are nonzero the
                // checklist opens; for example close 3 and parking 0 leads to the parking screen.
                if (bookingDetail.getResponse().getBooking_info().getBooking_info().getClose_car_images() == 0)
                    startActivity(new Intent(act, CarImageActivity.class).putExtra("type", "2"));
                else if (bookingDetail.getResponse().getBooking_info().getBooking_info().getParking_car_images() == 0) {
                    startActivity(new Intent(act, ParkingSlotActivity.class));
                } else {
                    startActivity(new Intent(act, ChecklistActivity.class));
                }
            }
        });
        txtWhereToReturn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!CommonUtilities.isConnectingToInternet(act)) {
                    CommonUtilities.alertdialog(act, getString(R.string.val_internet));
                    return;
                }
                CommonUtilities.writeLogs(act, "::Eu:: CarRentalInProgressFragment :: txtWhereToReturn click >>> bookingDetail::" + new Gson().toJson(bookingDetail));
                startActivity(new Intent(act, EuFindMyCarActivity.class).
                        putExtra("type", "2"));
            }
        });
        imgArrowWhite.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Reuses the txtWhereToReturn listener, so the arrow gets the same internet check
                // and log line.
                txtWhereToReturn.performClick();
            }
        });

        gps = new GPSTracker_(act);
        getViews(v);
        initScanningView(v);
        // The hold on the lock/unlock button: 5 s with a tick every second. Only a full hold acts,
        // on the action the panel offers (setViewLockUnlockTextView): through TacsInterface when
        // connected, reported to the server with is_bluetooth_car "1", else by the server alone.
        timer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For example, the third tick raises progress from 40 to 60, and the animated bar
                // follows it.
                progress += 20;
                circularProgressBar.setProgressWithAnimation(progress);
                // Counting ticks lets onTouch tell a release partway through the hold from a full
                // hold, since onFinish sets the count back to 0.
                pressCount++;
            }

            @Override
            public void onFinish() {
                // Resets before the internet and GPS checks, so a hold that ends in an alert still
                // leaves the bar cleared for the next press.
                pressCount = 0;
                progress = 0;
                circularProgressBar.setProgress(0);
                circularProgressBar.setVisibility(View.INVISIBLE);
                if (!CommonUtilities.isConnectingToInternet(act)) {
                    CommonUtilities.alertdialog(act, getString(R.string.val_internet));
                    return;
                }
                // Refreshes the fix before checking it. The task later reads gps latitude and
                // longitude in doInBackground, so this has to run before execute.
                gps.setLocation();
                if (!gps.canGetLocation()) {
                    CommonUtilities.alertdialog(act, "It seems GPS is not enabled.");
                    return;
                }
                // Read by the apiCallLiberkeeCarLock_Unlock constructor: a network-provider fix
                // sends network_type "2", anything else sends "1". It must therefore be set before
                // the task is created.
                gotFromNetwork = gps.isNetworkProvider();
                String status = isForLocked ? "lock" : "unlock";
                // For example, when connected and not in the continue-without-Bluetooth mode, a
                // lock hold calls lockDoors and then reports with is_bluetooth_car "1". After
                // txtContinueOldFlow was used, only the server request goes out, with "0".
                if (!continueWithoutBluetooth && currentStatus != null && currentStatus.getConnectionStatus().isConnected()) {
                    if (isForLocked) {
                        onLockDoorsClick();
                    } else {
                        onUnlockDoorsClick();
                    }
                    new apiCallLiberkeeCarLock_Unlock(status, "1").execute();
                } else {
                    new apiCallLiberkeeCarLock_Unlock(status, "0").execute();
                }
            }
        };

        // Both requests are asynchronous. All view lookups above must come first because the
        // success callbacks write into those views.
        callGetGeneralData();

        CommonUtilities.writeLogs(act, "::Eu:: CarRentalInProgressFragment :: >>> onCreateView");
        try {
            CommonUtilities.writeLogs(act, "::Eu:: CarRentalInProgressFragment :: onCreateView >>> pref_eu_booking_id:: " + CommonUtilities.getPreference(act, CommonUtilities.pref_eu_booking_id));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The loader is shown for this request. Its success callback supplies the grant id and
        // keyring, so no access grant can be loaded into TacsInterface before it completes.
        callGetBookingInfo(true);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Hides three activity menu items while this screen shows. Each lookup is null-checked
        // because the host supplies the menu contents.
        if (menu.findItem(R.id.action_logout) != null) {
            menu.findItem(R.id.action_logout).setVisible(false);
        }
        if (menu.findItem(R.id.action_search) != null) {
            menu.findItem(R.id.action_search).setVisible(false);
        }
        if (menu.findItem(R.id.action_help) != null) {
            menu.findItem(R.id.action_help).setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void callGetGeneralData() {

        HashMap<String, String> map = new HashMap<>();
        ServerCall.getResponse(act, CommonUtilities.key_eu_general_data, map, false,
                new ServerCall.VolleyCallback() {
                    @Override
                    public void onSuccess(String result) {
                        EuGeneralData response = new Gson().fromJson(result, EuGeneralData.class);
                        // On "Success" only the FAQ link is kept. Any other parsed reply shows the
                        // server message, and an unparseable reply shows the generic message.
                        // onError does nothing, so faqURL stays unset and the FAQ button keeps its
                        // fallback URL.
                        if (response != null && "Success".equals(response.getResponse().getStatus())) {
                            faqURL = response.getResponse().getEu_general_data().getEu_faq_link();
                            return;
                        }

                        if (response != null && !act.isFinishing()) {
                            CommonUtilities.alertdialog(act, response.getResponse().getMsg());
                        } else {
                            if (!act.isFinishing())
                                CommonUtilities.conncetionAlert(act, act.getString(R.string.val_something));
                        }
                    }

                    @Override
                    public void onError(String result) {

                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs on each return to the foreground. EventBus rejects a second registration of
        // the same subscriber, so registration is guarded here; unregistering happens in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the Bluetooth interface and cancels all three timers so no tick, hold completion
        // or repeated server poll fires after the fragment is gone.
        if (tacsInterface != null) {
            tacsInterface.closeInterface();
        }
        if (timer != null) timer.cancel();
        if (timerCar != null) timerCar.cancel();
        if (timerInverseLiberkee != null) timerInverseLiberkee.cancel();
        EventBus.getDefault().unregister(this);
    }

    // Subscribe to an event
    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(final BookingEvents events) {
        // Booking events are only logged as JSON; no state changes here.
        if (events == null) return;
        CommonUtilities.writeLogs(act, "::Eu:: CarRentalInProgressFragment :: BookingEvents() :: events>>> " + new Gson().toJson(events));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // The host must be a Dashboard_Activity. act is used throughout, including
            // getSupportActionBar and the preference helpers.
            act = (Dashboard_Activity) context;
        }
    }

    private void callGetBookingInfo(boolean isLoader) {
        Map<String, String> map = new HashMap<>();
        // The booking id stored in preferences wins. When that is empty, the id from the saved
        // login response is sent instead.
        map.put("booking_id", TextUtils.isEmpty(CommonUtilities.getPreference(act,
                CommonUtilities.pref_eu_booking_id)) ? loginRespose.response.user_info.eu_booking_id :
                CommonUtilities.getPreference(act,
                        CommonUtilities.pref_eu_booking_id));
        ServerCall.getResponse(act, CommonUtilities.key_get_booking_info, map, isLoader,
                new ServerCall.VolleyCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // On a "Success" status this shows the booking panels, fills the car
                        // details, loads the access data, parses and displays both times, saves
                        // the enriched booking and starts the countdown. Any other parsed reply
                        // shows its message, and a null parse shows the generic alert. onError
                        // does nothing, so the booking views stay as they were.
                        bookingDetail = new Gson().fromJson(result, EuBookingDetail.class);
                        if (bookingDetail != null && "Success".equals(bookingDetail.
                                getResponse().getStatus())) {

                            scroll.setVisibility(View.VISIBLE);
                            btnFAQ.setVisibility(View.VISIBLE);
                            btnStartReturn.setVisibility(View.VISIBLE);
                            txtRegPlateCurrent.setText(bookingDetail.getResponse().getBooking_info().
                                    getBooking_info().getCar_reg_number());
                            txtRegPlate.setText(bookingDetail.getResponse().getBooking_info().getBooking_info().getCar_reg_number());
                            txtModel.setText(bookingDetail.getResponse().getBooking_info().getBooking_info().getModel());
                            txtColor.setText(bookingDetail.getResponse().getBooking_info().getBooking_info().getColour());
                            // The car's access through TacsInterface: the keyring comes as the device token.
                            deviceTokenLiberkee = bookingDetail.getResponse().getBooking_info().getBooking_info().getDevice_token();
                            liberkee_vehicleAccessGrantId = bookingDetail.getResponse().getBooking_info().getBooking_info().liberkee_vehicleAccessGrantId;
                            // Null or empty values become "" so later isEmpty and equalsIgnoreCase
                            // checks on these fields run on a string.
                            liberkee_keyless_car = TextUtils.isEmpty(bookingDetail.getResponse().getBooking_info().getBooking_info().liberkee_keyless_car) ? "" : bookingDetail.getResponse().getBooking_info().getBooking_info().liberkee_keyless_car;
                            door_status = TextUtils.isEmpty(bookingDetail.getResponse().getBooking_info().getBooking_info().door_status) ? "" : bookingDetail.getResponse().getBooking_info().getBooking_info().door_status;
                            // Without a grant id no keyring is built and keyring stays null. A
                            // token that fails to parse yields an empty TacsKeyring from
                            // getKeyringFromApi.
                            if (!TextUtils.isEmpty(liberkee_vehicleAccessGrantId))
                                keyring = getKeyringFromApi();

                            // Server times use "yyyy-MM-dd HH:mm:ss" and are shown as "dd MMM,
                            // hh:mm a" with a lowercase marker. For example, a pickup at 14:30
                            // shows its day and month followed by "02:30 pm".
                            calPickUp.setTime(CommonUtilities.getDateFromString(bookingDetail.getResponse().getBooking_info().
                                    getBooking_info().getPickup_datetime(), "yyyy-MM-dd HH:mm:ss"));

                            calReturn.setTime(CommonUtilities.getDateFromString(bookingDetail.getResponse().getBooking_info().
                                    getBooking_info().getReturn_datetime(), "yyyy-MM-dd HH:mm:ss"));

                            txtCarCollection.setText(CommonUtilities.getStringFromDate(calPickUp.getTime(),
                                    "dd MMM, hh:mm a").replace("AM", "am").replace("PM", "pm"));

                            txtCarReturn.setText(CommonUtilities.getStringFromDate(calReturn.getTime(),
                                    "dd MMM, hh:mm a").replace("AM", "am").replace("PM", "pm"));
                            // The computed millis are written into the booking model before it is
                            // saved as JSON under pref_eu_booking_detail, so the saved copy
                            // carries them.
                            bookingDetail.getResponse().getBooking_info().getBooking_info().setPickup_in_millis(calPickUp.getTimeInMillis());
                            bookingDetail.getResponse().getBooking_info().getBooking_info().setReturn_in_millis(calReturn.getTimeInMillis());
                            CommonUtilities.setPreference(act, CommonUtilities.pref_eu_booking_detail, new Gson().toJson(bookingDetail));

                            // The countdown runs to the return time just stored in the model.
                            setCountDownTimer(bookingDetail.getResponse().getBooking_info().
                                    getBooking_info().getReturn_in_millis());
                            return;
                        }
                        if (bookingDetail != null && !act.isFinishing()) {
                            CommonUtilities.alertdialog(act, bookingDetail.getResponse().getMsg());
                        } else {
                            if (!act.isFinishing())
                                CommonUtilities.conncetionAlert(act, act.getString(R.string.val_something));
                        }
                    }

                    @Override
                    public void onError(String result) {

                    }
                });
    }

    private void setCountDownTimer(long millisInFuture) {
        // Measures from the server's current_datetime rather than the device clock, so a wrong
        // phone clock does not shift the remaining time. After this, the CountDownTimer runs on
        // the device's own timing.
        Calendar serverNow = Calendar.getInstance();
        serverNow.setTime(CommonUtilities.getDateFromString(bookingDetail.getResponse().getBooking_info().
                getBooking_info().getCurrent_datetime(), "yyyy-MM-dd HH:mm:ss"));
        // For example, a return at 12:00 and a server time of 09:30 on the same day gives
        // 9,000,000 ms, which is 2 h 30 min.
        timeInterval = (millisInFuture) - serverNow.getTimeInMillis();

        // A return time already reached shows 00 in all three fields and starts no timer.
        if (timeInterval <= 0) {
            txtDays.setText("00");
            txtHours.setText("00");
            txtMin.setText("00");
            return;
        }
        // Cancels any earlier countdown so two timers never write the same fields when the booking
        // is loaded again.
        if (timerCar != null) {
            timerCar.cancel();
        }

        // Ticks once a minute, which is the finest unit the display shows.
        timerCar = new CountDownTimer(timeInterval, DateUtils.MINUTE_IN_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                long diff = millisUntilFinished;
                try {
                    // Splits the remaining time into whole days, then hours, then minutes of what
                    // is left. For example, 93,780,000 ms gives 1 day with 7,380,000 left, then 2
                    // hours with 180,000 left, then 3 minutes, shown as 01, 02 and 03.
                    int diffDays = (int) (diff / DateUtils.DAY_IN_MILLIS);
                    long remaining = diff % DateUtils.DAY_IN_MILLIS;
                    int diffhours = (int) (remaining / DateUtils.HOUR_IN_MILLIS);
                    remaining = remaining % DateUtils.HOUR_IN_MILLIS;
                    int diffMinutes = (int) (remaining / DateUtils.MINUTE_IN_MILLIS);

                    // %02d pads to two digits but does not cut longer numbers, so 100 days shows
                    // as 100.
                    txtDays.setText(String.format(Locale.getDefault(), "%02d", diffDays));
                    txtHours.setText(String.format(Locale.getDefault(), "%02d", diffhours));
                    txtMin.setText(String.format(Locale.getDefault(), "%02d", diffMinutes));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Nothing runs at the end, so the fields keep the values from the last tick.
            @Override
            public void onFinish() {
            }
        }.start();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_DOWN resets the counters, shows the bar and starts the 5-second hold. ACTION_UP
        // cancels the hold and, when at least one tick passed but onFinish had not yet run, shows
        // the press-and-hold hint. The hint's start or end wording depends on isForStart.
        // ACTION_CANCEL resets everything without a message.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_UP:
                timer.cancel();
                // The touch is consumed below, so performClick is called to keep click and
                // accessibility events in step.
                v.performClick();
                if (pressCount != 0 && !act.isFinishing()) {
                    if (isForStart) {
                        CommonUtilities.alertDialog(act, getString(R.string.press_and_hold_for_5_seconds_to_start_your_journey), getString(R.string.ok_capital), "", (dialog, which) -> {
                            circularProgressBar.setProgress(0);
                        });
                    } else {
                        CommonUtilities.alertDialog(act, getString(R.string.press_and_hold_for_5_seconds_to_end_your_journey), getString(R.string.ok_capital), "", (dialog, which) -> {
                            circularProgressBar.setProgress(0);
                        });
                    }
                }
                circularProgressBar.stopAnimation();
                break;

            case MotionEvent.ACTION_CANCEL:
                timer.cancel();
                pressCount = 0;
                progress = 0;
                circularProgressBar.stopAnimation();
                circularProgressBar.setProgress(0);
                break;

            case MotionEvent.ACTION_DOWN:
                pressCount = 0;
                progress = 0;
                circularProgressBar.setVisibility(View.VISIBLE);
                timer.start();
                break;
        }
        // Returning true consumes the gesture, which is what keeps ACTION_UP and ACTION_CANCEL
        // coming to this listener after ACTION_DOWN.
        return true;
    }

    /**
     * Binds the lock panel views. imgLockUnlock gets the press-and-hold touch listener, while
     * ivLockUnlock, imgClose and imgCloseToggleHintLiberkee go to onClick.
     */
    private void getViews(View v) {
        txtMsg = v.findViewById(R.id.txtMsg);
        imgLockUnlock = v.findViewById(R.id.imgLockUnlock);
        imgLockUnlock.setOnTouchListener(this);
        circularProgressBar = v.findViewById(R.id.circularProgressBar);
        lblConnected = v.findViewById(R.id.lblConnected);
        imgBluetooth = v.findViewById(R.id.imgBluetooth);
        //-------------Liberkee----------------------------
        layoutCarLockUnlockLiberkee = v.findViewById(R.id.layoutCarLockUnlockLiberkee);
        txtCarStatusLiberkee = v.findViewById(R.id.txtCarStatusLiberkee);
        labelUnLockedSlideToggle = v.findViewById(R.id.labelUnLockedSlideToggle);
        labelCarStatusLiberkee = v.findViewById(R.id.labelCarStatusLiberkee);
        layoutCarStatusLiberkee = v.findViewById(R.id.layoutCarStatusLiberkee);
        ivLockUnlock = v.findViewById(R.id.ivLockUnlock);
        imgClose = v.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(this);
        ivLockUnlock.setOnClickListener(this);
        layoutToggleHintLiberkee = v.findViewById(R.id.layoutToggleHintLiberkee);
        transparentView = v.findViewById(R.id.transparentView);
        imgCloseToggleHintLiberkee = v.findViewById(R.id.imgCloseToggleHintLiberkee);
        imgCloseToggleHintLiberkee.setOnClickListener(this);
        txtLockToggleHintLiberkee = v.findViewById(R.id.txtLockToggleHintLiberkee);
    }

    /**
     * Used when the device has no Bluetooth adapter. With continueWithoutBluetooth set, the hold
     * timer takes the server-only path.
     */
    private void setWithoutBluetoothFlow() {
        continueWithoutBluetooth = true;
        imgBluetooth.setVisibility(View.GONE);
        lblConnected.setVisibility(View.GONE);
    }

    /**
     * Replaces any earlier TacsInterface with a new one that reports to this fragment's callbacks,
     * with mock mode taken from useMockMode and SDK logging routed to logEvent at DEBUG level. It
     * then hands the grant id and keyring to useAccessGrant. When that call accepts them,
     * searchAndConnect starts at once; otherwise only a log line is written. Exceptions from this
     * step are logged and swallowed.
     */
    private void initializeBLESetUp() {
        if (tacsInterface != null) {
            tacsInterface.closeInterface();
        }
        askBlePermissions();
        tacsInterface = new TacsInterface.Builder(this, act)
                .enableMockMode(useMockMode).build();
        tacsInterface.logging().registerEventCallback(this);
        // Configure what will be logged
        tacsInterface.logging().setLogLevel(LoggingInterface.LogLevel.DEBUG);
        // Load the Keyring if possible
        try {
            CommonUtilities.writeLogs(act, "::Eu:: CarRentalInProgressFragment :: initializeBLESetUp() :: liberkee_vehicleAccessGrantId>>> " + liberkee_vehicleAccessGrantId + " :: keyring>>> " + keyring);
            // The else below belongs to the inner useAccessGrant check. With an empty grant id or
            // a null keyring, neither branch runs and nothing after the first log line happens.
            if (!TextUtils.isEmpty(liberkee_vehicleAccessGrantId) && keyring != null)
                if (tacsInterface.useAccessGrant(liberkee_vehicleAccessGrantId, keyring)) {
                    Log.e("CarRentalInProgressFrag", "Keyring loaded");
                    CommonUtilities.writeLogs(act, "::Eu:: CarRentalInProgressFragment :: Keyring loaded");
                    onConnectButtonClick();
                } else {
                    Log.e("CarRentalInProgressFrag", "Keyring invalid");
                    CommonUtilities.writeLogs(act, "::Eu:: CarRentalInProgressFragment :: Keyring invalid");
                }
        } catch (Exception e) {
            CommonUtilities.writeLogs(act, "::Eu:: CarRentalInProgressFragment :: Keyring Exception: " + e);
            e.printStackTrace();
        }
    }

    // Call this method to load/check permissions
    private void askBlePermissions() {
        // Requests location permission only outside mock mode and only when fine location is
        // missing. It uses request code 0 through the activity, a code this fragment's
        // onRequestPermissionsResult does not match.
        int fineLocationGranted = ContextCompat.checkSelfPermission(act, Manifest.permission.ACCESS_FINE_LOCATION);
        if (!useMockMode)
            if (fineLocationGranted !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(act,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        0);
            }
    }

    @Override
    public void updateVehicleStatus(TacsInterface.VehicleStatus newStatus) {
        // Fires only on a change from not connected to connected. The very first report, when
        // currentStatus is still null, never triggers the vehicle-status and telematics queries.
        if (currentStatus != null && newStatus.getConnectionStatus().isConnected() && !currentStatus.getConnectionStatus().isConnected()) {
            // We just connected:
            // Fetch current vehicle and telematics status.
            tacsInterface.vehicleAccess().requestCurrentVehicleStatus();
            tacsInterface.telematics().queryTelematicsData(DEFAULT_TELEMATICS_REQUEST);

            Log.e("updateVehicleStatus00: ", newStatus.getDoorStatus().name());
            CommonUtilities.writeLogs(act, "::Eu:: updateVehicleStatus00: newStatus>> " + newStatus.getDoorStatus().name());
        }

        // Assigned before the UI runnable is posted; the runnable reads only newStatus, since a
        // later report may replace currentStatus first.
        currentStatus = newStatus;

        newStatus.getTelematicsData();
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // There are three cases. An error report closes the progress dialog and stops
                // scanning. A connected report hides the scanning and waiting views and updates
                // the lock panels. Any other state hides the Bluetooth indicator, shows the
                // waiting text, and counts UNAVAILABLE reports while scanning.
                if (newStatus.getConnectionStatus().isError()) {
                    if (act != null && !act.isFinishing() && dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    String message = newStatus.getErrorMessage();
                    if (message == null || message.isEmpty()) {
                        message = "No details";
                    }

                    CommonUtilities.writeLogs(act, "::Eu:: updateVehicleStatus connStatus isError()>> " + newStatus.getConnectionStatus().name() + " : " + message);
                    Log.e("updateVehicleStatus", "newStatus isError()>> " + newStatus.getConnectionStatus().name() + " : " + message);

                    // scanLeDevice(false) cancels the connection attempt, dismisses the dialog and
                    // switches the scan card to "no device found" with its retry button.
                    scanLeDevice(false);

                } else if (newStatus.getConnectionStatus().isConnected()) {
                    CommonUtilities.writeLogs(act, "::Eu:: updateVehicleStatus newStatus >> " + newStatus.getConnectionStatus().name());
                    CommonUtilities.writeLogs(act, "::Eu:: updateVehicleStatus newStatus getDoorStatus>> " + newStatus.getDoorStatus().name());
                    CommonUtilities.writeLogs(act, "::Eu:: updateVehicleStatus newStatus getImmobilizerStatus>> " + newStatus.getImmobilizerStatus().name());
                    Log.e("updateVehicleStatus", "newStatus Connected()>> " + newStatus.getConnectionStatus().name());
                    Log.e("updateVehicleStatus", "newStatus.vehicleAccess()>> " + newStatus.getDoorStatus().name());
                    Log.e("updateVehicleStatus", "newStatus.vehicleAccess()>> " + newStatus.getImmobilizerStatus().name());
                    txtStatusError.setVisibility(View.GONE);
                    // ---------------------------------LIBERKEE-------------

                    LIBERKEE_UNAVAILABLE_COUNT = 0;
                    // The scanning view is hidden just above, so the visibility test in the hint
                    // condition below always passes here. Only the open-car panel can then block
                    // the hint.
                    scanningViewLiberkee.setVisibility(View.GONE);

                    txtWaitLiberkee.setVisibility(View.GONE);
                    // The toggle hint appears for a granted or keyless car until the user
                    // dismisses it. Dismissal stores isCloseLiberkeeHintEuropCar through onClick.
                    if (!TextUtils.isEmpty(liberkee_vehicleAccessGrantId) || liberkee_keyless_car.equalsIgnoreCase("1")) {

                        if (CommonUtilities.getBooleanPreference(act, "isCloseLiberkeeHintEuropCar")) {
                            layoutToggleHintLiberkee.setVisibility(View.GONE);
                            transparentView.setVisibility(View.GONE);
                        } else if (!CommonUtilities.getBooleanPreference(act, "isCloseLiberkeeHintEuropCar") &&
                                (scanningViewLiberkee.getVisibility() != View.VISIBLE) && (layoutOpenCarLiberkee.getVisibility() != View.VISIBLE)) {
                            layoutToggleHintLiberkee.setVisibility(View.VISIBLE);
                            transparentView.setVisibility(View.VISIBLE);
                        }
                    }


                    // When the panel was opened from the status toggle, its action was already
                    // chosen in onClick, so only the connected indicator is shown. Otherwise the
                    // car's reported door state drives the status panel or the hold action.
                    if (isForLockUnlock) {
                        Log.e("TAG updateVehicleStatus", "isForLockUnlock");
                        imgBluetooth.setVisibility(View.VISIBLE);
                        lblConnected.setVisibility(View.VISIBLE);
                        CommonUtilities.writeLogs(act, "::Eu:: updateVehicleStatus newStatus >> isForLockUnlock::" + "for only car lock/unlock");
                    } else {
                        // LOCKED and UNLOCKED update the status panel. UNKNOWN falls back to the
                        // server's door_status to pick the hold action. Any other door state
                        // offers locking.
                        if (newStatus.getDoorStatus().name().equalsIgnoreCase(VehicleAccessInterface.DoorStatus.DOORS_LOCKED.name())) {
                            setIsLockView(true);
                        } else if (newStatus.getDoorStatus().name().equalsIgnoreCase(VehicleAccessInterface.DoorStatus.DOORS_UNLOCKED.name())) {
                            setIsLockView(false);
                        } else if (newStatus.getDoorStatus().name().equalsIgnoreCase(VehicleAccessInterface.DoorStatus.DOORS_UNKNOWN.name())) {//for lock/unlock door
                            if (!door_status.isEmpty() && (door_status.equalsIgnoreCase("unlock") || door_status.equalsIgnoreCase("unlocked"))) {
                                setViewLockUnlockTextView(true);
                            } else if (!door_status.isEmpty() && (door_status.equalsIgnoreCase("lock") || door_status.equalsIgnoreCase("locked"))) {
                                setViewLockUnlockTextView(false);
                            }
                        } else if (!newStatus.getDoorStatus().name().equalsIgnoreCase(VehicleAccessInterface.DoorStatus.DOORS_LOCKED.name())) {
                            setViewLockUnlockTextView(true);
                        } else {
                            setViewLockUnlockTextView(false);
                        }
                        CommonUtilities.writeLogs(act, "::Eu:: updateVehicleStatus newStatus >> type == 0::" + newStatus.getDoorStatus().name());
                    }

                } else {
                    if (act != null && !act.isFinishing() && dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    CommonUtilities.writeLogs(act, "::Eu:: updateVehicleStatus newStatus >> Else::" + newStatus.getConnectionStatus().name());
                    CommonUtilities.writeLogs(act, "::Eu:: updateVehicleStatus DoorStatus >> Else::" + newStatus.getDoorStatus().name());
                    Log.e("updateVehicleStatus", "newStatus Else>> " + newStatus.getConnectionStatus().name());
                    Log.e("updateVehicleStatus", "tacsInterface.vehicleAccess() Else>> " + newStatus.getDoorStatus().name());

                    imgBluetooth.setVisibility(View.GONE);
                    lblConnected.setVisibility(View.GONE);
                    txtWaitLiberkee.setVisibility(View.VISIBLE);

                    // --------------LIBERKEE---------------------

                    if (scanningViewLiberkee.getVisibility() == View.VISIBLE && newStatus.getConnectionStatus().name().equals(TacsInterface.ConnectionStatus.UNAVAILABLE.name())) {
                        // This branch runs only while the scanning view is visible and the status
                        // is UNAVAILABLE. Stopping the scan here leaves the scanning view open
                        // with its retry button, so the count carries across retry presses until a
                        // connection or a reset clears it.
                        scanLeDevice(false);
                        LIBERKEE_UNAVAILABLE_COUNT++;
                        // For example, the first and second UNAVAILABLE reports only show
                        // txtStatusError. The third resets the count to 0 and shows a dialog that
                        // cannot be cancelled.
                        if (LIBERKEE_UNAVAILABLE_COUNT == 3) {
                            LIBERKEE_UNAVAILABLE_COUNT = 0;
                            AlertDialog.Builder builder = new AlertDialog.Builder(act);
                            builder.setTitle(R.string.app_name);
                            builder.setIcon(R.mipmap.app_icon);
                            // The message names the action that will go ahead without Bluetooth:
                            // unlock when the pending action or the server state points to
                            // unlocking, lock when it points to locking, and a general message
                            // otherwise.
                            if (isForUnLocked || (isForLockUnlock && (!door_status.isEmpty() && (door_status.equalsIgnoreCase("lock") || door_status.equalsIgnoreCase("locked"))))) {
                                builder.setMessage("There is an issue connecting to your GoCar via Bluetooth. We will unlock without Bluetooth.");
                            } else if (isForLocked || (isForLockUnlock && (!door_status.isEmpty() && (door_status.equalsIgnoreCase("unlock") || door_status.equalsIgnoreCase("unlocked"))))) {
                                builder.setMessage("There is an issue connecting to your GoCar via Bluetooth. We will lock without Bluetooth.");
                            } else {
                                builder.setMessage("There is an issue connecting to your GoCar via Bluetooth. We will continue without Bluetooth.");
                            }
                            builder.setCancelable(false);
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (!act.isFinishing()) {
                                        dialog.cancel();
                                        // Triggers the same switch to server-only mode as tapping
                                        // txtContinueOldFlow.
                                        txtContinueOldFlow.callOnClick();

                                    }
                                }
                            });
                            AlertDialog alert = builder.create();
                            if (!act.isFinishing()) {
                                alert.show();
                            }
                        } else {
                            txtStatusError.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        // These log lines run on the callback's own thread, outside the posted runnable.
        CommonUtilities.writeLogs(act, "::Eu:: updateVehicleStatus ImmobilizerStatus >> " + newStatus.getImmobilizerStatus().toString());
        CommonUtilities.writeLogs(act, "::Eu:: updateVehicleStatus ErrorMessage >> " + newStatus.getErrorMessage());
    }

    /**
     * Reacts to Bluetooth device states on the UI thread under mutex. A full command queue closes
     * the dialog and asks the user to slow down. Unsupported, permission and error states close
     * the dialog and toast the state name. A deactivated device stops scanning. Other states are
     * only logged.
     */
    @Override
    public void updateDeviceStatus(TacsInterface.BluetoothDeviceStatus deviceStatus, String errorMessage) {
        Log.e("UpdateDeviceStatus ", "deviceStatus: " + deviceStatus.name() + " ErrorMessage>>>>  " + errorMessage.toString());
        CommonUtilities.writeLogs(act, "::Eu:: UpdateDeviceStatus Message>>>>  " + errorMessage.toString());
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (mutex) {
                    CommonUtilities.writeLogs(act, "::Eu:: UpdateDeviceStatus deviceStatus>>>>  " + deviceStatus.name());
                    switch (deviceStatus) {
                        case DEVICE_AVAILABLE:
                            Log.e("UpdateDeviceStatus ", "DEVICE_AVAILABLE " + "deviceStatus: " + deviceStatus.name() + "ErrorMessage>>>>  " + errorMessage.toString());
                            break;
                        case DEVICE_QUEUE_LIMIT_REACHED:
                            if (act != null && !act.isFinishing() && dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            Toast.makeText(act, "Slow down, please!", Toast.LENGTH_SHORT).show();
                            break;
                        case DEVICE_NOT_SUPPORTED:
                            if (act != null && !act.isFinishing() && dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            CommonUtilities.ShowToast(act, deviceStatus.name());
                            break;
                        case DEVICE_DEACTIVATED:
                            Log.e("UpdateDeviceStatus", " DEVICE_DEACTIVATED " + "deviceStatus: " + deviceStatus.name() + "ErrorMessage>>>>  " + errorMessage.toString());
                            scanLeDevice(false);
                            break;
                        case DEVICE_PERMISSION_ERROR:
                            if (act != null && !act.isFinishing() && dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            CommonUtilities.ShowToast(act, deviceStatus.name());
                            break;
                        case DEVICE_ERROR:
                            if (act != null && !act.isFinishing() && dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            CommonUtilities.ShowToast(act, deviceStatus.name());
                            break;
                        default:
                            CommonUtilities.writeLogs(act, "::Eu:: UpdateDeviceStatus default: doorStatus>>>>  " + VehicleAccessInterface.DoorStatus.DOORS_UNKNOWN.name());
                            CommonUtilities.writeLogs(act, "::Eu:: UpdateDeviceStatus default: immoStatus>>>>  " + VehicleAccessInterface.ImmobilizerStatus.VEHICLE_START_UNKNOWN.name());
                    }
                }
            }
        });
    }

    /**
     * Writes each SDK log event's parameters, message, timestamp and level to the app log between
     * separator lines. The level threshold is set to DEBUG in initializeBLESetUp.
     */
    @Override
    public void logEvent(LoggingInterface.LogEvent event) {
        CommonUtilities.writeLogs(act, "=============================");
        CommonUtilities.writeLogs(act, "::Eu:: logEvent Event Parameters>>> " + event.parameters);
        CommonUtilities.writeLogs(act, "::Eu:: logEvent Event Message>>> " + event.message);
        CommonUtilities.writeLogs(act, "::Eu:: logEvent TimeStamp>>> " + event.timestamp);
        CommonUtilities.writeLogs(act, "::Eu:: logEvent Log level>>> " + event.logLevel.name());
        CommonUtilities.writeLogs(act, "=============================");
    }

    private TacsKeyring getMockedKeyring() {
        String mockKeyringString = "{ \"tacsLeaseTokenTableVersion\": \"1667989796859\", " +
                "\"tacsLeaseTokenTable\": [ { \"vehicleAccessGrantId\": \"3d2a6c17-2358-42e2-a856-9b0e0de48e0a\", \"leaseToken\": { \"leaseId\": \"3d2a6c17-2358-42e2-a856-9b0e0de48e0a\", \"userId\": \"demo_user\", \"sorcId\": \"784b69c3-86a8-4241-a74b-fc173fda33ca\", \"serviceGrantList\": [ { \"serviceGrantId\": \"1\", \"validators\": { \"startTime\":\"2022-11-01T00:00:00.000Z\", \"endTime\":\"2022-12-01T00:00:00.000Z\" } }, { \"serviceGrantId\": \"2\", \"validators\": { \"startTime\":\"2022-11-01T00:00:00.000Z\", \"endTime\":\"2022-12-01T00:00:00.000Z\" } }, { \"serviceGrantId\": \"3\", \"validators\": { \"startTime\":\"2022-11-01T00:00:00.000Z\", \"endTime\":\"2022-12-01T00:00:00.000Z\" } }, { \"serviceGrantId\": \"4\", \"validators\": { \"startTime\":\"2022-11-01T00:00:00.000Z\", \"endTime\":\"2022-12-01T00:00:00.000Z\" } }, { \"serviceGrantId\": \"5\", \"validators\": { \"startTime\":\"2022-11-01T00:00:00.000Z\", \"endTime\":\"2022-12-01T00:00:00.000Z\" } }, { \"serviceGrantId\": \"6\", \"validators\": { \"startTime\":\"2022-11-01T00:00:00.000Z\", \"endTime\":\"2022-12-01T00:00:00.000Z\" } }, { \"serviceGrantId\": \"9\", \"validators\": { \"startTime\":\"2022-11-01T00:00:00.000Z\", \"endTime\":\"2022-12-01T00:00:00.000Z\" } }, { \"serviceGrantId\": \"10\", \"validators\": { \"startTime\":\"2022-11-01T00:00:00.000Z\", \"endTime\":\"2022-12-01T00:00:00.000Z\" } } ], \"leaseTokenDocumentVersion\": \"1\", \"leaseTokenId\": \"63d09752-3a03-4be7-ac00-a56b764f464f\", \"sorcAccessKey\": \"YOUR_SORC_ACCESS_KEY\", \"startTime\":\"2022-11-01T00:00:00.000Z\", \"endTime\":\"2022-12-01T00:00:00.000Z\" } } ], \"tacsSorcBlobTableVersion\": \"1667989796859\", " +
                "\"tacsSorcBlobTable\": [ { \"tenantId\": \"default\", \"externalVehicleRef\": \"demo_vehicle_1\", " +
                "\"blob\": { \"sorcId\": \"784b69c3-86a8-4241-a74b-fc173fda33ca\", \"blob\": \"AXhLacOGqEJBp0v8Fz/aM8oBALAAAABIQUkG2osXnyFZWbAWjGrmfotrzo70d24cNC0NPmHc/q+WeAw1iQfFeV8YolDjMeCMc3t4ApAv74drysWcxtuyEp+bIpiKg6xZThem3VoZQ6agmiA+36SEppadBm26bgFKjAsYHh9ccySHQ8O+29ZGMjODoqli5oNSOBBxRqXZHdpuLDaxhJgbAbxPIO7gx9260W35Mw3FbwnqqUdUKLSy1iIvGSQVggxjJ4vDipediN0SDXTdWcgshQ6ZRLJd/GqK/N4eK780cZV+orW0BAiVGkm5AUEX16/1YtCTH7dJjCbmsH2W8VR63bQ6ASQRTn8G4Ps4By0EKprYrvloOhRQjSVxLf7MKR2oZNH55TPWEoRpSMrkiylP9qbwKI0q9tsSmfUnDCpJPfFa2hKD515SAj4MKpTyg34Cb2P6sw6fJDOdsyWJK/Er7IQosRNDBdnRb7r2uSCfGOB+gcZtwBNAchLlw5FfQ8/tUMEna7A8ajTcS9qte6j9pHVIJH8DmAGKirrBTJdSNg4EQCcAnwZl8TWL2ndAHcBxpcHJ96Am7JSxBqdxkIo8b0n4OoNHO4AhRy2DMvhDBgjhR+9n78mT6IYh4I2HeeEig6i5pSRGmaFsaU5MY40VUxonfKemvR2/ByRw60Wy1Ta9zfgVU8mD7knWp3z+lfSFH2bbxN45DvoBaUYHGLsDJP5ncvrkLv1lWpGAq+BT1P9Ub/7xhiIlVLUpxtFo0SK9SeKOtUBUyi/0wDNCtd4LPl5jQojICNjG4YomKBoV4AZNH85TxDWbOORBNL/YDvh+Dl0p1BqPYyGbDKFieoHoRTs1TjNETJU0Fi1pYFwFV1E+25Tz8ZeNZmi+G/ddV7a1fkWY+luaDlEp2kRau9advnH3MSQnh022lyAazULXwR4CLRNAdSwooCJjmvFlLE8oBXzDIbhUzUeXUGdEFX75Wi4MZqZ4/EW6q4TRwleY5KFXjKi173/tJPGhR6DHv7RXLY/GH4GES+xICjKZW/EynJoZEMsxMrR6NWdPjpNAD6hJB/fDIabz86IpsxRiM+w9iN0CWtbIqGyNKrRVIPch6v+eJTrdmMyw5GQb6JHYP25ilyrsVsIQDl6AgXPE/UP1PV1d1n8iJ/y2l/CYuSyPfejGEqZM1IoBn8yOYwDASoObIfCLl3XWJ8rdEuUadoMz7K1bJrQgApOAp+L/y10A3eU5O8PXak9mM1VaayYYYGMtWJi+Yy97cRNEpsLBofm4Kb9efuh7TAYNQglzUG/72X+EQzrWy4QWrWl1RzXA/pI5ncc7K6yb5PRuDvaA0vBAnQSaviXtRhYLITMOBsAQu1gX1V9CtStcFQG2rp6I2jBWL85zRE6JnfX3nUptt0qkkJ2lAp6n07QQm91SPHe3iSfABZMpsKmAHhKRvkk7NJjeYdmhjaVA9RFK1tJjva37h9irrujv8t1WVACaCLV/rBLZZtbnyq62IV6OkcLLM21UoYbHPKA0JeN1scoI5qQtPQnaFEeZyJMruOUoz3PxVk9Aj7ib1ZEa2R8dOLBePEldZwM47AI9xZRfhlpzpANgRfEgUUDdG87BFUcp3P1p1u1aYM3gM4pNRPsxMbmgsqS6SSfgY97cC39lamTyzVzn3u/lnRP4OFYewl4b53ielZNY9LLCMuMeE+n12j3ZPCHn+6ucIVD4entfXkOoYaFKBfryVCjFChloQ+SY9ip/PEQ7D5IIigw=\", \"blobMessageCounter\": \"176\" } } ] }";
        Gson gson = new Gson();
        Type keyringType = new TypeToken<TacsKeyring>() {
        }.getType();
        try {
            return gson.fromJson(mockKeyringString, keyringType);
        } catch (Exception e) {
            CommonUtilities.writeLogs(act, "::Eu:: getMockedKeyring Error Exception>>> " + e.getMessage());
            Log.e("getMockedKeyring", e.getMessage());
            return new TacsKeyring();
        }
    }

    /**
     * Parses the booking's device token into a TacsKeyring with Gson. Any parse exception is
     * logged and replaced by an empty TacsKeyring, so only a non-throwing parse can produce a null
     * result.
     */
    private TacsKeyring getKeyringFromApi() {
        Gson gson = new Gson();
        Type keyringType = new TypeToken<TacsKeyring>() {
        }.getType();
        try {
            return gson.fromJson(deviceTokenLiberkee, keyringType);
        } catch (Exception e) {
            CommonUtilities.writeLogs(act, "::Eu:: getKeyringFromApi Error Exception>>> " + e.getMessage());
            Log.e("getKeyringFromApi", e.getMessage());
            return new TacsKeyring();
        }
    }

    /**
     * Like the other TacsInterface wrappers below, this does nothing until initializeBLESetUp has
     * created the interface.
     */
    public void fetchTelematics() {
        if (tacsInterface != null) {
            tacsInterface.telematics().queryTelematicsData(DEFAULT_TELEMATICS_REQUEST);
        }
    }

    public void fetchLocation() {
        if (tacsInterface != null) {
            tacsInterface.telematics().queryLocation();
        }
    }

    /**
     * Starts the SDK search and connection. Results arrive later through updateVehicleStatus and
     * updateDeviceStatus, not as a return value.
     */
    public void onConnectButtonClick() {
        if (tacsInterface != null) {
            tacsInterface.searchAndConnect();
        }
    }

    /**
     * Cancels a running search or connection. scanLeDevice(false) calls this.
     */
    public void onDisconnectButtonClick() {
        if (tacsInterface != null) {
            tacsInterface.cancelConnection();
        }
    }

    /**
     * Shows the progress dialog before sending the command. The dialog is closed later by a status
     * or device callback, or by the server reply in apiCallLiberkeeCarLock_Unlock.
     */
    public void onLockDoorsClick() {
        if (tacsInterface != null) {
            if (act != null && !act.isFinishing() && dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            tacsInterface.vehicleAccess().lockDoors();
        }
    }

    public void onUnlockDoorsClick() {
        if (tacsInterface != null) {
            if (act != null && !act.isFinishing() && dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            tacsInterface.vehicleAccess().unlockDoors();
        }
    }

    /**
     * The immobilizer wrappers follow the same dialog-then-command pattern as the door wrappers,
     * passing true to enable and false to disable.
     */
    public void onEnableImmobilizerClicked() {
        if (tacsInterface != null) {
            if (act != null && !act.isFinishing() && dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            tacsInterface.vehicleAccess().controlImmobilizer(true);
        }
    }

    public void onDisableImmobilizerClicked() {
        if (tacsInterface != null) {
            if (act != null && !act.isFinishing() && dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            tacsInterface.vehicleAccess().controlImmobilizer(false);
        }
    }

    public void onCheckKeyholderClicked() {
        if (tacsInterface != null) {
            tacsInterface.keyholder().queryKeyholderStatus();
        }
    }

    /**
     * Updates the status panel: text, toggle label, hint text, background colour and icon all
     * switch together between the locked and unlocked versions.
     */
    private void setIsLockView(boolean isLock) {
        if (isLock) {
            txtCarStatusLiberkee.setText((act.getResources().getString(R.string.car_locked)));
            labelUnLockedSlideToggle.setText((act.getResources().getString(R.string.slide_toggle_to_unlock_car)));
            txtLockToggleHintLiberkee.setText((act.getResources().getString(R.string.to_unlock_the_car_swipe_the_toggle_above)));
            layoutCarStatusLiberkee.setBackgroundColor(ContextCompat.getColor(act, R.color.color_C50000));
            ivLockUnlock.setImageResource(R.mipmap.locked);
        } else {
            txtCarStatusLiberkee.setText((act.getResources().getString(R.string.car_unlocked)));
            labelUnLockedSlideToggle.setText((act.getResources().getString(R.string.slide_toggle_to_lock_car)));
            txtLockToggleHintLiberkee.setText((act.getResources().getString(R.string.to_lock_the_car_swipe_the_toggle_above)));
            layoutCarStatusLiberkee.setBackgroundColor(ContextCompat.getColor(act, R.color.color_054C19));
            ivLockUnlock.setImageResource(R.mipmap.unlocked);
        }
    }

    /**
     * Chooses the action the next full hold performs. true makes the hold lock the car and false
     * makes it unlock, with the matching prompt and image shown on the hold button.
     */
    private void setViewLockUnlockTextView(boolean isLock) {
        isForLocked = isLock;
        isForUnLocked = !isLock;
        if (isLock) {
            txtMsg.setText(R.string.to_lock_car_press_hold);
            imgLockUnlock.setImageResource(R.mipmap.eu_unlock_vehicle);
        } else {
            txtMsg.setText(R.string.to_open_your_car_press_and_hold_this_button_until_the_car_unlocks);
            imgLockUnlock.setImageResource(R.mipmap.eu_lock_vehicle);
        }
    }

    //-------LIBERKEE--------
    private void initScanningView(View v) {
        // Binds the scanning card and car-detail views. On first creation bookingDetail is still
        // null here because the booking request starts later in onViewCreated, so the success
        // callback fills these texts.
        lblRegPlate = v.findViewById(R.id.lblRegPlate);
        txtRegPlate = v.findViewById(R.id.txtRegPlate);
        lblModel = v.findViewById(R.id.lblModel);
        txtModel = v.findViewById(R.id.txtModel);
        lblColor = v.findViewById(R.id.lblColor);
        txtColor = v.findViewById(R.id.txtColor);
        cardScan = v.findViewById(R.id.cardScan);
        btnRetry = v.findViewById(R.id.btnRetry);
        progressScanning = v.findViewById(R.id.progressScanning);
        txtContinueOldFlow = v.findViewById(R.id.txtContinueOldFlow);
        txtStatus = v.findViewById(R.id.txtStatus);
        txtStatusError = v.findViewById(R.id.txtStatusError);
        txtWaitLiberkee = v.findViewById(R.id.txtWaitLiberkee);
        layoutOpenCarLiberkee = v.findViewById(R.id.layoutOpenCarLiberkee);
        scanningViewLiberkee = v.findViewById(R.id.scanningViewLiberkee);
        imgCloseScanning = v.findViewById(R.id.imgCloseScanning);
        imgCloseScanning.setOnClickListener(this);
        // A view recreated after the booking already loaded gets its details from the stored
        // bookingDetail right away.
        if (bookingDetail != null) {
            txtRegPlate.setText(bookingDetail.getResponse().getBooking_info().getBooking_info().getCar_reg_number());
            txtModel.setText(bookingDetail.getResponse().getBooking_info().getBooking_info().getModel());
            txtColor.setText(bookingDetail.getResponse().getBooking_info().getBooking_info().getColour());
        }
        // Retry goes back through the permission and adapter checks rather than connecting
        // directly.
        btnRetry.setOnClickListener(view -> {
            retry();
        });

        // Switches to server-only commands: it stops scanning, sets continueWithoutBluetooth,
        // clears the error text and counters, hides the scanning view and Bluetooth indicator, and
        // opens the open-car panel. The third-UNAVAILABLE dialog also triggers this.
        txtContinueOldFlow.setOnClickListener(new OnSingleClickListener() {

            @Override
            public void onSingleClick(View v) {
                CommonUtilities.writeLogs(act, "::Eu:: ----------------CarRentalInProgressFragment :: initScanningView()---------------txtContinueOldFlow");
                scanLeDevice(false);
                continueWithoutBluetooth = true;
                txtStatusError.setVisibility(View.GONE);
                LIBERKEE_LOCK_TWICE_WHEN_ONLY_LOCK = 0;
                LIBERKEE_LOCK_TWICE_WHEN_END_TRIP = 0;
                LIBERKEE_UNAVAILABLE_COUNT = 0;
                scanningViewLiberkee.setVisibility(View.GONE);
                imgBluetooth.setVisibility(View.GONE);
                lblConnected.setVisibility(View.GONE);
                txtWaitLiberkee.setVisibility(View.VISIBLE);
                layoutOpenCarLiberkee.setVisibility((View.VISIBLE));
            }
        });

        // Visible views

        lblColor.setVisibility(View.VISIBLE);
        lblModel.setVisibility(View.VISIBLE);
        lblRegPlate.setVisibility(View.VISIBLE);
        txtColor.setVisibility(View.VISIBLE);
        txtModel.setVisibility(View.VISIBLE);
        txtRegPlate.setVisibility(View.VISIBLE);
        txtContinueOldFlow.setVisibility(View.VISIBLE);

        // ------LIBERKEE------------
        final BluetoothManager bluetoothManager = (BluetoothManager) act.getSystemService(Context.BLUETOOTH_SERVICE);
        // retry reads this adapter to check whether Bluetooth is on.
        mBluetoothAdapter = bluetoothManager.getAdapter();

        // Checks if Bluetooth is supported on the device.
        if (mBluetoothAdapter == null) {
            // A null adapter means the device has no Bluetooth, so the screen falls back to
            // server-only commands at once.
            CommonUtilities.ShowToast(act, getString(R.string.msg_unable_to_connect_to_bluetooth));
            setWithoutBluetoothFlow();
            return;
        }
    }

    private void visibilityScanningLiberkee() {

        txtStatusError.setVisibility(View.GONE);
        LIBERKEE_LOCK_TWICE_WHEN_ONLY_LOCK = 0;
        LIBERKEE_LOCK_TWICE_WHEN_END_TRIP = 0;
        LIBERKEE_UNAVAILABLE_COUNT = 0;
        scanningViewLiberkee.setVisibility(View.VISIBLE);
        layoutOpenCarLiberkee.setVisibility(View.GONE);

        Objects.requireNonNull(act.getSupportActionBar()).setTitle(getString(R.string.discover_device));

        if (tacsInterface == null) {
            CommonUtilities.writeLogs(act, "::Eu:: ----------------CarRentalInProgressFragment :: visibilityScanningLiberkee()---------------" + " tacsInterface == null ");

            initializeBLESetUp();
            return;
        }
        retry();
    }

    /**
     * On Android 12 (API 31, S) and later, BLUETOOTH_SCAN and BLUETOOTH_CONNECT must both be
     * granted first; a missing one is requested and the result calls retry again. On all versions,
     * a disabled adapter leads to the system enable prompt, handled in onActivityResult; otherwise
     * scanning starts.
     */
    private void retry() {
        CommonUtilities.writeLogs(act, "::Eu:: ----------------CarRentalInProgressFragment :: retry()---------------");
        int scanPermission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            scanPermission = ContextCompat.checkSelfPermission(act, Manifest.permission.BLUETOOTH_SCAN);
            int connectPermission = ContextCompat.checkSelfPermission(act, Manifest.permission.BLUETOOTH_CONNECT);

            if (scanPermission == PackageManager.PERMISSION_GRANTED && connectPermission == PackageManager.PERMISSION_GRANTED) {
                if (!mBluetoothAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT_FOR_LIBERKEE);
                } else {
                    scanLeDevice(true);
                }
            } else {
                requestPermissions(
                        new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT},
                        PERMISSION_REQUEST_CODE_BLE);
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, counts as denied. Any single
        // denial fails the whole request; for example GRANTED plus DENIED leads to
        // setVisibility(false) and the retry button.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) granted = false;
        }
        // A Bluetooth grant re-runs retry so the adapter check still happens. A location grant
        // goes back into scanLeDevice(true), which re-checks both location permissions.
        if (requestCode == PERMISSION_REQUEST_CODE_BLE && granted) {
            retry();
        } else if (requestCode == PERMISSION_REQUEST_CODE && granted) {
            scanLeDevice(true);
        } else if (requestCode == PERMISSION_REQUEST_CODE_BLE || requestCode == PERMISSION_REQUEST_CODE) {
            setVisibility(false);
        }
    }

    /**
     * When the user refuses to enable Bluetooth, the card shows "no device found" with retry.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE_BT_FOR_LIBERKEE) {
            if (resultCode == Activity.RESULT_OK) {
                scanLeDevice(true);
            } else {
                setVisibility(false);
            }
        } else if (requestCode == LOCATION_REQUEST_CODE) {
            // On return from the location settings screen, location services are checked again,
            // because the user may have left them off.
            if (Tools.isLocationServicesAvailable(act)) {
                scanLeDevice(true);
            } else {
                setVisibility(false);
            }
        }
    }

    /**
     * Ignored while the activity is gone or finishing. setVisibility runs first so the card
     * matches the request. Starting needs both fine and coarse location permission, and missing
     * ones are requested with PERMISSION_REQUEST_CODE. Stopping cancels the connection and closes
     * the progress dialog.
     */
    private void scanLeDevice(final boolean enable) {
        if (act != null && !act.isFinishing()) {
            CommonUtilities.writeLogs(act, "::Eu:: CarRentalInProgressFragment :: scanLeDevice() :: enable()>>> " + enable);
            setVisibility(enable);
            if (enable) {
                int finePermission = ContextCompat.checkSelfPermission(act,
                        Manifest.permission.ACCESS_FINE_LOCATION);
                int coarsePermission = ContextCompat.checkSelfPermission(act,
                        Manifest.permission.ACCESS_COARSE_LOCATION);

                if (finePermission == PackageManager.PERMISSION_GRANTED && coarsePermission == PackageManager.PERMISSION_GRANTED) {
                    tryStartScan();
                } else {
                    if (act == null || act.isFinishing()) {
                        return;
                    }
                    requestPermissions(
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                            PERMISSION_REQUEST_CODE);
                }
            } else {
                onDisconnectButtonClick();

                Log.e("CarRentalInProgressFrag", "stopScan: ");
                CommonUtilities.writeLogs(act, "::Eu:: CarRentalInProgressFragment :: scanLeDevice() :: onDisconnectButtonClick()>>> ");
                if (act != null && !act.isFinishing() && dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }

    /**
     * The scan card is made visible in both states. Scanning shows the connecting text and spinner
     * and hides retry; not scanning shows "no device found" with the retry button.
     */
    private void setVisibility(boolean scanning) {
        cardScan.setVisibility(View.VISIBLE);
        if (scanning) {
            txtStatus.setText(act.getResources().getString(R.string.connecting_to_your_gocar_via_bluetooth));
            btnRetry.setVisibility(View.GONE);
            progressScanning.setVisibility(View.VISIBLE);
        } else {
            txtStatus.setText(act.getResources().getString(R.string.no_device_found));
            btnRetry.setVisibility(View.VISIBLE);
            progressScanning.setVisibility(View.GONE);
        }
    }

    /**
     * Location services must be on before connecting. Otherwise a dialog either opens the location
     * settings with LOCATION_REQUEST_CODE, which is re-checked in onActivityResult, or, for any
     * other button, switches the card to the retry state.
     */
    private void tryStartScan() {
        if (!act.isFinishing() && Tools.isLocationServicesAvailable(act)) {
            Log.e("CarRentalInProgressFrag", "startScan() tryStartScan: ");
            CommonUtilities.writeLogs(act, "----------------::Eu:: CarRentalInProgressFragment :: tryStartScan()---------------");
            startScan();
        } else {
            if (!act.isFinishing()) {
                CommonUtilities.alertDialog(act,
                        getResources().getString(R.string.msg_turn_on_location),
                        "ok", null, (dialog1, which) -> {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                if (act.isFinishing()) {
                                    return;
                                }
                                startActivityForResult(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), LOCATION_REQUEST_CODE);
                            } else {
                                if (act.isFinishing()) {
                                    return;
                                }
                                setVisibility(false);
                            }
                        });
            }
        }
    }

    /**
     * With an empty grant id, no connection attempt is made here.
     */
    private void startScan() {
        if (!act.isFinishing() && !TextUtils.isEmpty(liberkee_vehicleAccessGrantId)) {
            onConnectButtonClick();
            Log.e("CarRentalInProgressFrag", "startScan: onConnectButtonClick()");
            CommonUtilities.writeLogs(act, "::Eu:: CarRentalInProgressFragment :: startScan() :: onConnectButtonClick()>>> ");
        }
    }

    private void startTripNormalFLow() {
        scanningViewLiberkee.setVisibility(View.GONE);
        layoutOpenCarLiberkee.setVisibility((View.VISIBLE));
        Objects.requireNonNull(act.getSupportActionBar()).setTitle(getString(R.string.unlock_your_car));
    }

    private void callActualEndTripSetup() {
        scanningViewLiberkee.setVisibility(View.GONE);
        layoutOpenCarLiberkee.setVisibility((View.VISIBLE));
        Objects.requireNonNull(act.getSupportActionBar()).setTitle(getString(R.string.lock_your_car));
    }


    /**
     * Handles the hint close, panel close, scanning close and status-toggle taps. Closing the
     * open-car panel also clears continueWithoutBluetooth and isForLockUnlock, so the next hold
     * uses Bluetooth again when connected.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Stores the dismissal so updateVehicleStatus never shows the hint again.
            case R.id.imgCloseToggleHintLiberkee:
                CommonUtilities.setBooleanPreference(act, "isCloseLiberkeeHintEuropCar", true);
                layoutToggleHintLiberkee.setVisibility(View.GONE);
                transparentView.setVisibility(View.GONE);
                break;
            case R.id.imgClose:
                isForLockUnlock = false;
                continueWithoutBluetooth = false;
                layoutOpenCarLiberkee.setVisibility(View.GONE);
                break;
            case R.id.imgCloseScanning:
                isForLockUnlock = false;
                scanningViewLiberkee.setVisibility(View.GONE);
                break;
            case R.id.ivLockUnlock:
                // elapsedRealtime is monotonic, so changes to the wall clock cannot break the
                // debounce. For example, taps at 5000 ms and 5600 ms keep only the first, while a
                // tap at 6100 ms is accepted.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // When connected, the panel opens directly. When not connected, the action is set
                // from the server state and scanning starts first.
                if (currentStatus != null && currentStatus.getConnectionStatus().isConnected()) {
                    isForLockUnlock = true;
                    layoutOpenCarLiberkee.setVisibility(View.VISIBLE);
                    imgBluetooth.setVisibility(View.VISIBLE);
                    lblConnected.setVisibility(View.VISIBLE);
                    CommonUtilities.writeLogs(act, "::Eu:: CarRentalInProgressFragment :: ivLockUnlock Press :: connected :: car door status :: currentStatus>>" + currentStatus.getDoorStatus().name() + " :: door_status>>" + door_status);
                    // An UNKNOWN door state defers to the server's door_status. An empty or other
                    // value leaves the previous action in place.
                    if (currentStatus.getDoorStatus().name().equalsIgnoreCase(VehicleAccessInterface.DoorStatus.DOORS_UNKNOWN.name())) {//for lock/unlock door

                        if (!door_status.isEmpty() && (door_status.equalsIgnoreCase("unlock") || door_status.equalsIgnoreCase("unlocked"))) {
                            setViewLockUnlockTextView(true);
                        } else if (!door_status.isEmpty() && (door_status.equalsIgnoreCase("lock") || door_status.equalsIgnoreCase("locked"))) {
                            setViewLockUnlockTextView(false);
                        }

                    } else if ((!door_status.isEmpty() && (door_status.equalsIgnoreCase("unlock") || door_status.equalsIgnoreCase("unlocked"))) ||
                            !currentStatus.getDoorStatus().name().equalsIgnoreCase(VehicleAccessInterface.DoorStatus.DOORS_LOCKED.name())) {
                        // The server's "unlocked" wins over the car's LOCKED report. For example,
                        // a car reporting LOCKED while door_status is "unlock" still offers the
                        // lock action.
                        setViewLockUnlockTextView(true);
                    } else {
                        setViewLockUnlockTextView(false);
                    }
                } else {
                    // Without a connection only the server state counts. An empty or unrecognised
                    // door_status offers unlocking.
                    CommonUtilities.writeLogs(act, "::Eu:: CarRentalInProgressFragment :: ivLockUnlock Press :: not connected :: door_status >> " + door_status);
                    if (!door_status.isEmpty() && (door_status.equalsIgnoreCase("unlock") || door_status.equalsIgnoreCase("unlocked"))) {
                        setViewLockUnlockTextView(true);
                    } else {
                        setViewLockUnlockTextView(false);
                    }
                    visibilityScanningLiberkeeForLockUnlock();
                }
                break;
        }
    }


    /**
     * Sets isForLockUnlock so that a later connection leaves the chosen action alone. It resets
     * the counters and opens the scanning view.
     */
    private void visibilityScanningLiberkeeForLockUnlock() {
        CommonUtilities.writeLogs(act, "----------------::Eu:: CarRentalInProgressFragment :: visibilityScanningLiberkeeForLockUnlock()");
        isForLockUnlock = true;
        txtStatusError.setVisibility(View.GONE);
        LIBERKEE_LOCK_TWICE_WHEN_ONLY_LOCK = 0;
        LIBERKEE_LOCK_TWICE_WHEN_END_TRIP = 0;
        LIBERKEE_UNAVAILABLE_COUNT = 0;
        scanningViewLiberkee.setVisibility(View.VISIBLE);
        imgCloseScanning.setVisibility(View.VISIBLE);
        // The first time, the interface is created through initializeBLESetUp, which connects by
        // itself when the grant loads. Later calls go through retry and its permission and adapter
        // checks.
        if (tacsInterface == null) {

            CommonUtilities.writeLogs(act, "----------------::Eu:: CarRentalInProgressFragment :: visibilityScanningLiberkeeForLockUnlock()" + "---------------tacsInterface == null");

            initializeBLESetUp();
            return;
        }
        retry();
    }

    /**
     * Posts a lock or unlock request to the server off the UI thread and reacts on the UI thread.
     * A pending answer "0" schedules the same request again, a final "1" applies the new door
     * state, and a final "2" shows the server message.
     */
    public class apiCallLiberkeeCarLock_Unlock extends AsyncTask<String, Void, String> {
        String status, is_bluetooth_car;

        /**
         * The constructor writes the outer networkType field from gotFromNetwork. doInBackground
         * then reads it, so repeated polls reuse the flag from the last hold.
         */
        public apiCallLiberkeeCarLock_Unlock(String status, String is_bluetooth_car) {
            this.status = status;
            this.is_bluetooth_car = is_bluetooth_car;
            if (gotFromNetwork) {
                networkType = "2";
            } else {
                networkType = "1";
            }
        }

        @Override
        protected String doInBackground(String... arg0) {
            ServerAccess serverAccess = new ServerAccess();
            // Keys and values are parallel arrays matched by index, nine of each. Reordering one
            // without the other sends the values under the wrong names.
            String[] key = {"customer_id", "booking_id", "latitude", "longitude", "invers_call_no", "network_type", "car_id", "status", "is_bluetooth_car"};
            String[] value = {CommonUtilities.getPreference(act, "customer_id"),
                    bookingDetail.getResponse().getBooking_info().getBooking_info().getBooking_id(),
                    String.valueOf(gps.getLatitude()), String.valueOf(gps.getLongitude()),
                    "" + liberkeeCarLockUnlockNumber, networkType,
                    liberkee_car_id, status, is_bluetooth_car};
            liberkeeLockUnlock = serverAccess.liberkeeCarLockUnlock(act, key,
                    value, "lock_unlock_car");
            // Success requires both a parsed reply and status "Success". The "true" or "false"
            // string is what onPostExecute branches on.
            if (liberkeeLockUnlock != null && liberkeeLockUnlock.response.status.equals("Success")) {
                return "true";
            } else {
                return "false";
            }

        }

        @Override
        protected void onPostExecute(String result) {

            if (result.equals("true")) {
                // This branch runs only when car_info is null, so the message test below never
                // passes and the generic alert is shown unless the activity is finishing.
                if (liberkeeLockUnlock.response.car_info != null) {


                    if (liberkeeLockUnlock.response.car_info.door_request_status != null && liberkeeLockUnlock.response.car_info.door_request_status.equals("0")) {
                        // Poll the lock/unlock status again after the interval
                        if (timerInverseLiberkee != null) {
                            timerInverseLiberkee.cancel();
                        }

                        // The first repeat waits 10 seconds. Later ones use keyIntervalLiberkee in
                        // seconds from the security preferences; for example "15" gives a 15,000
                        // ms timer. The value is kept in the shared static
                        // CommonUtilities.key_inverse_interval_liberkee.
                        if (liberkeeCarLockUnlockNumber == 1) {
                            CommonUtilities.key_inverse_interval_liberkee = 10;
                        } else {
                            CommonUtilities.key_inverse_interval_liberkee = Integer.parseInt(CommonUtilities.getSecurity_Preference(act,
                                    "keyIntervalLiberkee"));
                        }
                        // onTick does nothing; only onFinish matters, so this acts as a one-shot
                        // delay.
                        timerInverseLiberkee = new CountDownTimer(CommonUtilities.key_inverse_interval_liberkee*1000, 1000) {
                            public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {
                                // The call number rises before the next request, so the server
                                // sees 2, 3 and so on. If internet or GPS is missing, polling
                                // stops and the dialog closes with an alert.
                                liberkeeCarLockUnlockNumber = liberkeeCarLockUnlockNumber + 1;
                                if (CommonUtilities.isConnectingToInternet(act)) {
                                    gps.setLocation();
                                    if (gps.canGetLocation()) {
                                        new apiCallLiberkeeCarLock_Unlock(status, is_bluetooth_car).execute();
                                    } else {
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                        if (!act.isFinishing()) {
                                            CommonUtilities.alertdialog(act, "It seems GPS is not enabled.");
                                        }
                                    }
                                } else {
                                    try {
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                    } catch (final IllegalArgumentException e) {
                                        e.printStackTrace();
                                    } catch (final Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (!act.isFinishing()) {
                                        CommonUtilities.alertdialog(act, getString(R.string.val_internet));
                                    }
                                }

                            }
                        };
                        timerInverseLiberkee.start();

                    } else if (liberkeeLockUnlock.response.car_info.door_request_status != null && liberkeeLockUnlock.response.car_info.door_request_status.equals("2")) {
                        // Terminate here
                        if (timerInverseLiberkee != null) {
                            // The final answer "2" stops polling, resets the call number, closes
                            // the progress dialog and shows car_info.message in a cancellable
                            // dialog. isForLockUnlock is set, so a later connection keeps the
                            // panel's chosen action.
                            timerInverseLiberkee.cancel();
                        }

                        liberkeeCarLockUnlockNumber = 1;// initiate to 1
                        isForLockUnlock = true;
                        try {
                            dialog.dismiss();

                        } catch (final IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(R.string.app_name);
                        builder.setIcon(R.mipmap.app_icon);
                        builder.setMessage(liberkeeLockUnlock.response.car_info.message);
                        builder.setCancelable(true);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alert = builder.create();
                        if (!act.isFinishing()) {
                            alert.show();
                        }


                    } else if (liberkeeLockUnlock.response.car_info.door_request_status != null && liberkeeLockUnlock.response.car_info.door_request_status.equals("1")) {
                        // Terminate here
                        if (timerInverseLiberkee != null) {
                            timerInverseLiberkee.cancel();
                        }
                        liberkeeCarLockUnlockNumber = 1;// initiate to 1
                        // The final answer "1" takes the car's new door state from the server. It
                        // then closes the open-car panel, clears isForLockUnlock and updates the
                        // status panel; for example "Locked" matches ignoring case and shows the
                        // locked view.
                        door_status = liberkeeLockUnlock.response.car_info.door_status;


                        // Leaving server-only mode here lets the next command try Bluetooth again
                        // when connected.
                        if (continueWithoutBluetooth) {
                            continueWithoutBluetooth = false;
                        }
                        layoutOpenCarLiberkee.setVisibility(View.GONE);
                        isForLockUnlock = false;
                        if ((door_status.equalsIgnoreCase("lock") || door_status.equalsIgnoreCase("locked"))) {
                            setIsLockView(true);
                        } else {
                            setIsLockView(false);
                        }
                        try {
                            dialog.dismiss();
                        } catch (final IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }

                    }

                } else {
                    // car_info is missing here, so only the generic alert can follow once the
                    // dialog is closed.
                    try {

                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        if (liberkeeLockUnlock != null && liberkeeLockUnlock.response != null && liberkeeLockUnlock.response.car_info != null && liberkeeLockUnlock.response.car_info.message != null) {
                            CommonUtilities.ShowToast(act, liberkeeLockUnlock.response.car_info.message);
                        } else if (!act.isFinishing()) {
                            CommonUtilities.conncetionAlert(act, act.getString(R.string.val_something));
                        }

                    } catch (final IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // A failed or unparsed request closes the dialog and shows car_info.message when
                // the reply carried one, or the generic alert otherwise.
                try {

                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (liberkeeLockUnlock != null && liberkeeLockUnlock.response != null && liberkeeLockUnlock.response.car_info != null && liberkeeLockUnlock.response.car_info.message != null) {
                        CommonUtilities.ShowToast(act, liberkeeLockUnlock.response.car_info.message);
                    } else if (!act.isFinishing()) {
                        CommonUtilities.conncetionAlert(act, act.getString(R.string.val_something));
                    }
                } catch (final IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (final Exception e) {
                    e.printStackTrace();
                }

            }
        }

        /**
         * The Bluetooth path already opened the dialog in onLockDoorsClick or onUnlockDoorsClick,
         * so this check avoids showing it twice.
         */
        @Override
        protected void onPreExecute() {
            if (!dialog.isShowing() && !act.isFinishing()) {
                dialog.show();
            }
        }
    }
}
