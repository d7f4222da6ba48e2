/*
 * Runs a Bluetooth LE scan for one car's device, matched by device name against a device QNR, and
 * reports the outcome to the rest of the app by posting a BluetoothEvents on EventBus: the found
 * device, or a null device to go on without Bluetooth. onCreateView reads the type argument, fills
 * the car card from a stored JSON preference, picks the QNR and builds the scan filter, and
 * onViewCreated then clicks Retry to start the chain. retry, scanLeDevice, tryStartScan and
 * startScan each check one precondition before the next step: Bluetooth permissions, adapter on,
 * location permissions, then location services. onRequestPermissionsResult and onActivityResult
 * resume the chain after each system prompt, while a SCAN_PERIOD timeout and a Bluetooth-off
 * receiver both stop the scan.
 */
package com.DaldeRen.journey;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.R;
import com.DaldeRen.config.BluetoothEvents;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.Tools;
import com.DaldeRen.model.CurrentTrip;
import com.DaldeRen.model.LocateMyCarResponse;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("ConstantConditions")
public class ScanningFragment extends Fragment {

    /**
     * Bundle key read into type in onCreateView; with no arguments type stays 0 and the
     * trip-details branch is used.
     */
    public static final String EXTRA_TYPE = "type";
    /**
     * Request code for the location permission prompt from scanLeDevice; its result leads to
     * tryStartScan.
     */
    private static final int PERMISSION_REQUEST_CODE = 12;
    /**
     * Request code for the location-settings screen opened from the tryStartScan dialog;
     * onActivityResult calls startScan directly on return.
     */
    private static final int LOCATION_REQUEST_CODE = 13;
    /**
     * Request code for the Android 12+ BLUETOOTH_SCAN/BLUETOOTH_CONNECT prompt from retry; when
     * every permission is granted, retry runs again.
     */
    private static final int PERMISSION_REQUEST_CODE_BLE = 15;
    private static final int BACKGROUND_PERMISSION_REQUEST_CODE = 14;
    /**
     * Request code for the system enable-Bluetooth prompt; RESULT_OK goes on to
     * scanLeDevice(true), RESULT_CANCELED shows the retry state.
     */
    private static final int REQUEST_ENABLE_BT = 123;
    /**
     * Scan timeout in milliseconds (15 s), measured from the latest startScan call.
     */
    private static final long SCAN_PERIOD = 15000;
    private Dashboard_Activity act;
    private ConstraintLayout consRoot;
    /**
     * Bundle key for a device QNR passed by the caller; types 3 and 0 prefer it over stored data,
     * type 1 ignores it.
     */
    public static final String EXTRA_QNR = "device_qnr";
    private ImageView ivCarImage;
    private TextView txtCarType, txtCarName, txtCarNumber;
    private Button btnRetry;
    private ProgressBar progressScanning;
    private TextView txtStatus;
    private TextView txtContinueOldFlow;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Created in onCreateView on the thread that runs it; holds the scan timeout and the delayed
     * device event.
     */
    private Handler mHandler;
    private CardView cardScan;
    /**
     * A single filter matching the advertised device name to deviceQnr; it is built once, so a QNR
     * change needs a new view.
     */
    private List<ScanFilter> filter;
    private ScanSettings settings;
    private AppCompatImageView imgCloseScanning;

    /**
     * Handles the first matching advertisement: stops scanning and cancels the timeout, so the
     * retry state is not shown afterwards, then hands the device on.
     */
    private ScanCallback mScanCallBack = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            // Results may arrive after the activity starts finishing; they are then dropped, and
            // the scan is not stopped here.
            if (act != null && !act.isFinishing()) {
                if (result.getDevice() != null) {
                    // getBluetoothLeScanner() is null while Bluetooth is off, so the stop call is
                    // guarded.
                    if (mBluetoothAdapter != null && mBluetoothAdapter.getBluetoothLeScanner() != null) {
                        mBluetoothAdapter.getBluetoothLeScanner().stopScan(mScanCallBack);
                    }

                    mHandler.removeCallbacks(mStopScanRunnable);
                    txtStatus.setText(act.getResources().getString(R.string.connecting));

                    // The event is posted 500 ms later, so the "connecting" text can show first;
                    // the event carries type so receivers can tell which flow found the device.
                    mHandler.postDelayed(() ->
                            act.runOnUiThread(() -> {
                                CommonUtilities.writeLogs(getActivity(), "=================ScanningFragment : =================\n" +
                                        "mScanCallBack:: Device: " + result.getDevice());
                                EventBus.getDefault().post(new BluetoothEvents(type, result.getDevice()));
                            }), 500);
                } else {
                    CommonUtilities.writeLogs(getActivity(), "=================ScanningFragment : =================result.getDevice() == null");
                }
            }
        }
    };
    /**
     * Selects which stored data fills the card and supplies deviceQnr; compared against 3 and 1 in
     * onCreateView.
     */
    private int type = 0;
    /**
     * Name used in the scan filter; it is normalized to non-null just before the filter is built.
     */
    private String deviceQnr = "";

    public ScanningFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // Kept as the host activity for resources, preferences, the Bluetooth service and the
            // fragment manager; most methods check it is non-null and not finishing first.
            this.act = (Dashboard_Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_scanning, container, false);

        consRoot = root.findViewById(R.id.consRoot);
        ivCarImage = root.findViewById(R.id.ivCarImage);
        txtCarType = root.findViewById(R.id.txtCarType);
        txtCarName = root.findViewById(R.id.txtCarName);
        txtCarNumber = root.findViewById(R.id.txtCarNumber);
        txtContinueOldFlow = root.findViewById(R.id.txtContinueOldFlow);
        cardScan = root.findViewById(R.id.cardScan);
        btnRetry = root.findViewById(R.id.btnRetry);
        progressScanning = root.findViewById(R.id.progressScanning);
        txtStatus = root.findViewById(R.id.txtStatus);
        imgCloseScanning = root.findViewById(R.id.imgCloseScanning);
        // The close button starts hidden and is shown only for type 3.
        imgCloseScanning.setVisibility(View.GONE);
        imgCloseScanning.setOnClickListener(v -> setOnClickImgCloseScanning());
        if (getArguments() != null) {
            type = getArguments().getInt(EXTRA_TYPE);
        }

        // Type 3 takes the QNR from the arguments first, then from the locate-my-car car_info; the
        // card uses car_info when present, else the first trip booking.
        if (type == 3) {
            imgCloseScanning.setVisibility(View.VISIBLE);
            if (getArguments() != null && getArguments().getString(EXTRA_QNR) != null)
                deviceQnr = getArguments().getString(EXTRA_QNR);
            // The preference holds JSON; fromJson can yield null, so each level of the model is
            // null-checked before use.
            LocateMyCarResponse model = new Gson().fromJson(CommonUtilities.getPreference(act, "locate_my_car_details"), LocateMyCarResponse.class);

            if (model != null && model.response != null && model.response.car_info != null) {

                if (TextUtils.isEmpty(deviceQnr))
                    deviceQnr = model.response.car_info.device_qnr;

                txtCarName.setText(model.response.car_info.car_name);
                txtCarNumber.setText(model.response.car_info.car_number);
                txtCarType.setText(model.response.car_info.car_type_name);
                Picasso.get().load("https://services.carshare.example/uploads/cartype/" + model.response.car_info.car_type_image).into(ivCarImage);
            } else {
                // Fallback when no locate-my-car details are stored: the trip's booking_start_info
                // supplies the QNR, and its first booking fills the card.
                CurrentTrip tripDetails = new Gson().fromJson(CommonUtilities.getPreference(act, "trip_details"), CurrentTrip.class);
                if(TextUtils.isEmpty(deviceQnr)) {
                    if (tripDetails != null && tripDetails.response != null && tripDetails.response.booking_start_info != null)
                        deviceQnr = tripDetails.response.booking_start_info.device_qnr;
                }

                // Only the first booking is shown; the empty-list check keeps get(0) from failing.
                if (tripDetails != null && tripDetails.response != null && tripDetails.response.booking_start_info != null && tripDetails.response.booking_start_info.booking_info != null && !CollectionUtils.isEmpty(tripDetails.response.booking_start_info.booking_info)) {
                    txtCarName.setText(tripDetails.response.booking_start_info.booking_info.get(0).model);
                    txtCarNumber.setText(tripDetails.response.booking_start_info.booking_info.get(0).registration_number);
                    txtCarType.setText(tripDetails.response.booking_start_info.booking_info.get(0).car_type);
                    Picasso.get().load("https://services.carshare.example/uploads/cartype/" + tripDetails.response.booking_start_info.booking_info.get(0).car_image).into(ivCarImage);
                }
            }
        } else if (type == 1) {
            LocateMyCarResponse model = new Gson().fromJson(CommonUtilities.getPreference(act, "locate_my_car_details"), LocateMyCarResponse.class);

            if (model != null && model.response != null && model.response.car_info != null) {
                deviceQnr = model.response.car_info.device_qnr;

                txtCarName.setText(model.response.car_info.car_name);
                txtCarNumber.setText(model.response.car_info.car_number);
                txtCarType.setText(model.response.car_info.car_type_name);
                Picasso.get().load("https://services.carshare.example/uploads/cartype/" + model.response.car_info.car_type_image).into(ivCarImage);
            }
        } else {
            // Every other type, including the default 0, reads the trip details: the argument QNR
            // wins, otherwise booking_start_info.device_qnr is used.
            CurrentTrip model = new Gson().fromJson(CommonUtilities.getPreference(act, "trip_details"), CurrentTrip.class);
            if (getArguments() != null && getArguments().getString(EXTRA_QNR) != null)
                deviceQnr = getArguments().getString(EXTRA_QNR);
            else if (model != null && model.response != null && model.response.booking_start_info != null)
                deviceQnr = model.response.booking_start_info.device_qnr;

            if (model != null && model.response != null && model.response.booking_start_info != null && model.response.booking_start_info.booking_info != null && !CollectionUtils.isEmpty(model.response.booking_start_info.booking_info)) {
                txtCarName.setText(model.response.booking_start_info.booking_info.get(0).model);
                txtCarNumber.setText(model.response.booking_start_info.booking_info.get(0).registration_number);
                txtCarType.setText(model.response.booking_start_info.booking_info.get(0).car_type);
                Picasso.get().load("https://services.carshare.example/uploads/cartype/" + model.response.booking_start_info.booking_info.get(0).car_image).into(ivCarImage);
            }
        }

        consRoot.setVisibility(View.VISIBLE);

        btnRetry.setOnClickListener(v -> retry());


        // Lets the user skip Bluetooth: stops any scan, which also shows the retry state, then
        // posts an event with a null device, as the no-adapter path does.
        txtContinueOldFlow.setOnClickListener(v -> {
            CommonUtilities.writeLogs(getActivity(), "=================ScanningFragment : =================:: Continue without Bluetooth ::");
            scanLeDevice(false);
            EventBus.getDefault().post(new BluetoothEvents(type, null));
        });

        filter = new ArrayList<>();
        // Both preference fields and getString can yield null, so the name is forced non-null
        // before it reaches the filter builder.
        if (deviceQnr == null)
            deviceQnr = "";
        filter.add(new ScanFilter.Builder().setDeviceName(deviceQnr).build());
        // Low-latency mode scans continuously, trading power for speed; the scan is bounded by
        // SCAN_PERIOD.
        settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();

        BluetoothManager mBluetoothManager = (BluetoothManager) act.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        mHandler = new Handler();

        // A device with no Bluetooth adapter reports at once with a null device; retry then
        // returns early, so no scan or prompt follows.
        if (mBluetoothAdapter == null) {
            if (act != null && !act.isFinishing())
                CommonUtilities.ShowToast(act, act.getResources().getString(R.string.msg_unable_to_connect_to_bluetooth));
            EventBus.getDefault().post(new BluetoothEvents(type, null));
        }

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonUtilities.writeLogs(getActivity(), "=================ScanningFragment : ================= btnRetry.callOnClick() ");
        // Starts the permission, enable and scan chain automatically once the view exists, through
        // the same retry() path the button uses.
        btnRetry.callOnClick();
    }

    @Override
    public void onPause() {

        // unregisterReceiver throws if the receiver is not registered, for example when
        // registration in onResume failed, so the call is wrapped.
        try {
            act.unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
        // Any running scan stops when the fragment leaves the foreground; the retry state is
        // shown, and the user restarts the scan by pressing Retry.
        scanLeDevice(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // From Android 13 the overload taking an export flag is used; older versions use the
            // two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                act.registerReceiver(mReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), Context.RECEIVER_EXPORTED);
            else
                act.registerReceiver(mReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered only between onResume and onPause; it stops the scan when Bluetooth turns off, so
     * the user sees the retry state instead of waiting for the timeout.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String mAction = intent.getAction();

            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(mAction)) {
                CommonUtilities.writeLogs(getActivity(), "=================ScanningFragment : =================\n" +
                        "mReceiver:: " + "ACTION_STATE_CHANGED ");
                // Only STATE_OFF acts; -1 is the default when the extra is missing, so a missing
                // state is ignored.
                if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF) {
                    CommonUtilities.writeLogs(getActivity(), "=================ScanningFragment : =================\n" +
                            "mReceiver:: BluetoothAdapter.EXTRA_STATE : " + intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1));
                    scanLeDevice(false);
                }
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For the enable prompt both handled outcomes return early and skip super; any other
        // result code falls through to super.
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == Activity.RESULT_CANCELED) {
                CommonUtilities.writeLogs(getActivity(), "=================ScanningFragment : ================= onActivityResult : REQUEST_ENABLE_BT : resultCode:: RESULT_CANCELED");
                if (act != null && !act.isFinishing())
                    setVisibility(false);
                return;
            } else if (resultCode == Activity.RESULT_OK) {
                CommonUtilities.writeLogs(getActivity(), "=================ScanningFragment : ================= onActivityResult : REQUEST_ENABLE_BT : resultCode:: RESULT_OK : scanLeDevice(true);");
                scanLeDevice(true);
                return;
            }
        } else if (requestCode == LOCATION_REQUEST_CODE) {
            // On return from location settings, startScan is called without another dialog, so an
            // unchanged setting ends in the retry state and a toast rather than a loop.
            if (Tools.isLocationServicesAvailable(act)) {
                CommonUtilities.writeLogs(getActivity(), "=================ScanningFragment : ================= onActivityResult : LOCATION_REQUEST_CODE : startScan();");
                startScan();
            } else {
                if (act != null && !act.isFinishing()) {
                    CommonUtilities.writeLogs(getActivity(), "=================ScanningFragment : ================= onActivityResult : LOCATION_REQUEST_CODE : " + act.getResources().getString(R.string.msg_cannot_scan_for_location_disabled));
                    setVisibility(false);
                    CommonUtilities.ShowToast(act, act.getResources().getString(R.string.msg_cannot_scan_for_location_disabled));
                }

            }
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean allGranted = true;
            // On Android 12+ every result must be granted; an empty grantResults leaves allGranted
            // true, so tryStartScan runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                for (int i : grantResults) {
                    if (i != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                    }
                }
                if (allGranted) {
                    CommonUtilities.writeLogs(getActivity(), "=================ScanningFragment : ================= onRequestPermissionsResult : PERMISSION_REQUEST_CODE : Build.VERSION.SDK_INT >= Build.VERSION_CODES.S : tryStartScan();");
                    tryStartScan();
                } else {
                    if (act != null && !act.isFinishing()) {
                        CommonUtilities.writeLogs(getActivity(), "=================ScanningFragment : ================= onRequestPermissionsResult : PERMISSION_REQUEST_CODE : Build.VERSION.SDK_INT >= Build.VERSION_CODES.S : allGranted: " + allGranted);
                        setVisibility(false);
                        CommonUtilities.alertDialog(act, act.getResources().getString(R.string.msg_open_settings),
                                act.getResources().getString(R.string.ok),
                                null, (dialog, which) -> CommonUtilities.goToAppSettings(act));
                    }
                }
            } else {
                // Before Android 12 only the first result, fine location, decides whether scanning
                // continues.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CommonUtilities.writeLogs(getActivity(), "=================ScanningFragment : ================= onRequestPermissionsResult : PERMISSION_REQUEST_CODE : Build.VERSION.SDK_INT < Build.VERSION_CODES.S : tryStartScan();");
                    tryStartScan();
                } else if (permissions.length > 0) {

                    // When no rationale is to be shown after a denial, the user is sent to app
                    // settings; otherwise only a toast explains why scanning cannot run.
                    boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(act, permissions[0]);

                    if (!showRationale) {
                        if (act != null && !act.isFinishing()) {
                            CommonUtilities.writeLogs(getActivity(), "=================ScanningFragment : ================= onRequestPermissionsResult : PERMISSION_REQUEST_CODE : Build.VERSION.SDK_INT < Build.VERSION_CODES.S : !showRationale");
                            setVisibility(false);
                            CommonUtilities.alertDialog(act, act.getResources().getString(R.string.msg_open_settings), act.getResources().getString(R.string.ok), null, (dialog, which) -> CommonUtilities.goToAppSettings(act));
                        }
                    } else {
                        if (act != null && !act.isFinishing()) {
                            CommonUtilities.writeLogs(getActivity(), "=================ScanningFragment : ================= onRequestPermissionsResult : PERMISSION_REQUEST_CODE : Build.VERSION.SDK_INT < Build.VERSION_CODES.S : showRationale");
                            setVisibility(false);

                            CommonUtilities.ShowToast(act, act.getResources().getString(R.string.msg_cannot_scan_for_device_location));
                        }

                    }
                }
            }

        } else if (requestCode == PERMISSION_REQUEST_CODE_BLE) {
            boolean allGranted = true;
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            // Once granted, retry runs again and now passes the Android 12 check, going on to the
            // enable prompt or the scan.
            if (allGranted) {
                CommonUtilities.writeLogs(getActivity(), "=================ScanningFragment : ================= onRequestPermissionsResult : PERMISSION_REQUEST_CODE_BLE : retry();");
                retry();
            } else {
                if (act != null && !act.isFinishing()) {
                    CommonUtilities.writeLogs(getActivity(), "=================ScanningFragment : ================= onRequestPermissionsResult : PERMISSION_REQUEST_CODE_BLE : allGranted: " + allGranted);
                    setVisibility(false);
                    CommonUtilities.alertDialog(act, act.getResources().getString(R.string.msg_open_settings_ble),
                            act.getResources().getString(R.string.ok),
                            null, (dialog, which) -> CommonUtilities.goToAppSettings(act));
                }
            }

        }
    }

    /**
     * Entry point for the button and onViewCreated: on Android 12+ it first ensures BLUETOOTH_SCAN
     * and BLUETOOTH_CONNECT, then asks to turn Bluetooth on if needed, else calls
     * scanLeDevice(true).
     */
    private void retry() {
        // No Bluetooth hardware: onCreateView has already reported it
        if (mBluetoothAdapter == null)
            return;
        if (act != null && !act.isFinishing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                CommonUtilities.writeLogs(getActivity(), "=================ScanningFragment : ================= retry() : Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ");
                if (ContextCompat.checkSelfPermission(act, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(act, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    CommonUtilities.writeLogs(getActivity(), "=================ScanningFragment : ================= retry() : requestPermissions(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, PERMISSION_REQUEST_CODE_BLE); ");
                    requestPermissions(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, PERMISSION_REQUEST_CODE_BLE);

                } else {
                    // startActivityForResult on a fragment needs it attached, hence isAdded(); the
                    // answer comes back through onActivityResult with REQUEST_ENABLE_BT.
                    if (act != null && !act.isFinishing() && isAdded() && !mBluetoothAdapter.isEnabled()) {
                        CommonUtilities.writeLogs(getActivity(), "=================ScanningFragment : ================= retry() : !this.mBluetoothAdapter.isEnabled() : startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);");
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                    } else {
                        CommonUtilities.writeLogs(getActivity(), "=================ScanningFragment : ================= retry() : this.mBluetoothAdapter.isEnabled() : scanLeDevice(true);");
                        scanLeDevice(true);
                    }
                }
            } else {
                CommonUtilities.writeLogs(getActivity(), "=================ScanningFragment : ================= retry() : Build.VERSION.SDK_INT < Build.VERSION_CODES.S ");
                // Below Android 12 no runtime Bluetooth permission is checked here; only the
                // adapter's on state decides between the enable prompt and scanning.
                if (act != null && !act.isFinishing() && isAdded() && !mBluetoothAdapter.isEnabled()) {
                    CommonUtilities.writeLogs(getActivity(), "=================ScanningFragment : ================= retry() : !this.mBluetoothAdapter.isEnabled() : startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);");
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                } else {
                    CommonUtilities.writeLogs(getActivity(), "=================ScanningFragment : ================= retry() : this.mBluetoothAdapter.isEnabled() : scanLeDevice(true);");
                    scanLeDevice(true);
                }
            }
        }
    }
    /**
     * With true, shows the scanning state and ensures both location permissions before
     * tryStartScan; with false, shows the retry state and stops the scan.
     */
    @SuppressLint("MissingPermission")
    private void scanLeDevice(final boolean enable) {
        if (act != null && !act.isFinishing()) {
            // The UI switches first, so the retry state also appears when the permission prompt or
            // a later step stops the chain.
            setVisibility(enable);
            if (enable) {
                // Both fine and coarse location are required on every version; missing either one
                // requests both under PERMISSION_REQUEST_CODE.
                if (ContextCompat.checkSelfPermission(act, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(act, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    CommonUtilities.writeLogs(getActivity(), "=================ScanningFragment : ================= requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_CODE);");
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_CODE);
                } else {
                    CommonUtilities.writeLogs(getActivity(), "=================ScanningFragment : ================= scanLeDevice() : tryStartScan();");

                    tryStartScan();
                }
            } else {
                // getBluetoothLeScanner() returns null while Bluetooth is off, and from Android 12
                // no scan was started without BLUETOOTH_SCAN, so there is no scan to stop then.
                if (mBluetoothAdapter != null && mBluetoothAdapter.getBluetoothLeScanner() != null
                        && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(act, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED)) {
                    CommonUtilities.writeLogs(getActivity(), "=================ScanningFragment : ================= scanLeDevice() : mBluetoothAdapter.getBluetoothLeScanner().stopScan(mScanCallBack);");

                    mBluetoothAdapter.getBluetoothLeScanner().stopScan(mScanCallBack);

                }
            }
        }
    }

    /**
     * Always shows the scan card; true shows the progress bar with the connecting text and hides
     * Retry, false shows "no device found" with Retry and hides the progress bar.
     */
    private void setVisibility(final boolean enable) {
        if (act != null && !act.isFinishing()) {
            cardScan.setVisibility(View.VISIBLE);
            if (enable) {
                txtStatus.setText(act.getResources().getString(R.string.connecting_to_your_gocar_via_bluetooth));
                btnRetry.setVisibility(View.GONE);
                progressScanning.setVisibility(View.VISIBLE);
            } else {
                txtStatus.setText(act.getResources().getString(R.string.no_device_found));
                btnRetry.setVisibility(View.VISIBLE);
                progressScanning.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Scans only when location services are on; otherwise a dialog offers the location settings
     * screen, whose result returns to onActivityResult as LOCATION_REQUEST_CODE.
     */
    private void tryStartScan() {
        if (act != null && !act.isFinishing() && Tools.isLocationServicesAvailable(act)) {
            CommonUtilities.writeLogs(getActivity(), "=================ScanningFragment : ================= tryStartScan() : startScan();");

            startScan();
        } else {
            if (act != null && !act.isFinishing()) {
                CommonUtilities.writeLogs(getActivity(), "=================ScanningFragment : ================= tryStartScan() : startScan();");

                CommonUtilities.alertDialog(act, act.getResources().getString(R.string.msg_turn_on_location),
                        act.getResources().getString(R.string.ok),
                        null, (dialog, which) -> {
                            // Any button other than positive resets to the retry state, so the
                            // spinner from scanLeDevice(true) does not keep running.
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                CommonUtilities.writeLogs(getActivity(), "=================ScanningFragment : ================= tryStartScan() : startActivityForResult(enableLocationIntent, LOCATION_REQUEST_CODE);");

                                if (act != null && !act.isFinishing() && isAdded()) {
                                    Intent enableLocationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivityForResult(enableLocationIntent, LOCATION_REQUEST_CODE);
                                }
                            } else {
                                if (act != null && !act.isFinishing()) {
                                    setVisibility(false);
                                }

                            }
                        });
            }

        }
    }


    /**
     * Kept as a field so removeCallbacks can cancel this exact instance in startScan and
     * onScanResult.
     */
    private final Runnable mStopScanRunnable = () -> {
        // Stops scanning after a pre-defined scan period.
        CommonUtilities.writeLogs(getActivity(), "=================ScanningFragment : ================= Stops scanning after a pre-defined scan period. :SCAN_PERIOD: " + SCAN_PERIOD);
        scanLeDevice(false);
    };

    /**
     * Re-arms the timeout and starts the filtered scan; scan results arrive in mScanCallBack.
     */
    @SuppressLint("MissingPermission")
    private void startScan() {
        if (act != null && !act.isFinishing()) {
            // Removing before posting keeps only one timeout pending: a retry at 0 s and another
            // at 10 s stops the scan at 25 s, not at 15 s.
            mHandler.removeCallbacks(mStopScanRunnable);
            mHandler.postDelayed(mStopScanRunnable, SCAN_PERIOD);

            // The timeout is already posted, so with no scanner (Bluetooth off) the retry state
            // still appears after SCAN_PERIOD.
            if (mBluetoothAdapter.getBluetoothLeScanner() != null){
                CommonUtilities.writeLogs(getActivity(), "=================ScanningFragment : ================= startScan() ");
                mBluetoothAdapter.getBluetoothLeScanner().startScan(filter, settings, mScanCallBack);
                Log.i("TAG", "startScan: ");
            }

        }
    }

    /**
     * This returns to CurrentJourneyFragment (tag "5") if it still exists, and does nothing otherwise.
     * commitAllowingStateLoss avoids an exception when the activity state has already been saved.
     */
    private void setOnClickImgCloseScanning() {
        try {
            if (act != null && !act.isFinishing()) {
                CommonUtilities.writeLogs(getActivity(), "=================ScanningFragment : ================= setOnClickImgCloseScanning() ");
                // The fragment is looked up by CurrentJourneyFragment.TAG and put back into
                // container_body; if none is found the close tap does nothing.
                Fragment mFragment = act.getSupportFragmentManager().findFragmentByTag(CurrentJourneyFragment.TAG);
                if (mFragment != null) {
                    act.getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.container_body, mFragment)
                            .commitAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startNextActivity(Intent intent) {
    }
}
