/*
 * Scans over Bluetooth LE for the booked car's device and hands the first match to
 * CarLockUnlockActivity. onCreate shows the car details, builds a scan filter on the booking's
 * device_qnr and starts the chain by clicking the retry button. retry checks the Android 12+
 * Bluetooth permissions and that the adapter is on; scanLeDevice then checks location permissions,
 * tryStartScan checks that location services are on, and startScan scans for 15 seconds.
 * Permission and activity results re-enter this chain at the matching step, and setVisibility
 * switches the card between scanning and retry states. The user can skip scanning through
 * txtContinueOldFlow, and a phone without an adapter goes straight to the lock screen without a
 * device.
 */
package com.DaldeRen.europcar;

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
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.OnSingleClickListener;
import com.DaldeRen.config.Tools;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.model.EuBookingDetail;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DiscoverDevice extends AppCompatActivity {

    /**
     * ChecklistActivity uses the same "type" key; its value is passed on to CarLockUnlockActivity
     * unchanged.
     */
    public static final String EXTRA_TYPE = "type";
    private CardView cardScan;
    private TextView lblRegPlate, txtRegPlate, lblModel, txtModel, lblColor, txtColor, txtStatus, txtContinueOldFlow,txtHeader;
    private View view1,view2,view3;
    private Button btnRetry;
    private ProgressBar progressScanning;
    private List<ScanFilter> filter;
    private ScanSettings settings;
    private BluetoothAdapter mBluetoothAdapter;
    private Activity mActivity;
    private Toolbar toolbar;
    private Handler mHandler;
    private EuBookingDetail bookingDetail;
    private static final int REQUEST_ENABLE_BT = 1234;
    /**
     * In milliseconds: each scan is stopped 15 seconds after startScan by mStopScanRunnable.
     */
    private static final long SCAN_PERIOD = 15000;
    /**
     * These codes route callbacks: 12 and 15 to onRequestPermissionsResult (location and Bluetooth
     * permissions), 13 to onActivityResult after the location settings screen.
     */
    private static final int PERMISSION_REQUEST_CODE = 12, LOCATION_REQUEST_CODE = 13, PERMISSION_REQUEST_CODE_BLE = 15;
    private String type;
    private ScanCallback mScanCallBack = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            // Results may keep arriving before stopScan takes effect; the foundDevice latch lets
            // only the first one start navigation.
            if (result.getDevice() != null && !foundDevice) {
                foundDevice = true;
                if (mBluetoothAdapter != null && mBluetoothAdapter.getBluetoothLeScanner() != null)
                    mBluetoothAdapter.getBluetoothLeScanner().stopScan(mScanCallBack);

                if (mActivity != null && !mActivity.isFinishing())
                    txtStatus.setText(mActivity.getResources().getString(R.string.connecting));

                // mHandler was created on the main thread in onCreate, so the posted work already
                // runs there; after 500 ms it opens the lock screen with the scanned
                // BluetoothDevice under "device".
                mHandler.postDelayed(() -> runOnUiThread(() -> {
                    Intent intent = new Intent(mActivity, CarLockUnlockActivity.class).putExtra(EXTRA_TYPE, type);
                    intent.putExtra("device", result.getDevice());
                    startNextActivity(intent);
                }), 500);
            }
        }
    };

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_device);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        mActivity = this;
        // May be null when the caller set no extra; it is forwarded as is.
        type = getIntent().getStringExtra(EXTRA_TYPE);
        bookingDetail = new Gson().fromJson(CommonUtilities.getPreference(mActivity, CommonUtilities.pref_eu_booking_detail), EuBookingDetail.class);
        CommonUtilities.writeLogs(this,"DiscoverDevice :: onCreate >>> bookingDetail::"+new Gson().toJson(bookingDetail));
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.main));
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.mipmap.ic_back_arrow);
        view1=findViewById(R.id.view1);
        view2=findViewById(R.id.view2);
        view3=findViewById(R.id.view3);
        txtHeader=findViewById(R.id.txtHeader);
        lblRegPlate = findViewById(R.id.lblRegPlate);
        txtRegPlate = findViewById(R.id.txtRegPlate);
        lblModel = findViewById(R.id.lblModel);
        txtModel = findViewById(R.id.txtModel);
        lblColor = findViewById(R.id.lblColor);
        txtColor = findViewById(R.id.txtColor);
        cardScan = findViewById(R.id.cardScan);
        btnRetry = findViewById(R.id.btnRetry);
        progressScanning = findViewById(R.id.progressScanning);
        txtStatus = findViewById(R.id.txtStatus);
        txtContinueOldFlow = findViewById(R.id.txtContinueOldFlow);
        txtRegPlate.setText(bookingDetail.getResponse().getBooking_info().getBooking_info().getCar_reg_number());
        txtModel.setText(bookingDetail.getResponse().getBooking_info().getBooking_info().getModel());
        txtColor.setText(bookingDetail.getResponse().getBooking_info().getBooking_info().getColour());
        // Tapping retry restarts the whole permission, enable and scan chain; onCreate triggers it
        // through callOnClick.
        btnRetry.setOnClickListener(view -> retry());
        txtContinueOldFlow.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // removeCallbacksAndMessages(null) drops the pending stop runnable and any delayed
                // navigation from a scan result, so skipping cannot be followed by a second
                // activity start.
                mHandler.removeCallbacksAndMessages(null);
                scanLeDevice(false);
                Intent intent = new Intent(mActivity, CarLockUnlockActivity.class).putExtra(EXTRA_TYPE, type);
                startNextActivity(intent);
            }
        });
        view1.setVisibility(View.VISIBLE);
        view2.setVisibility(View.VISIBLE);
        view3.setVisibility(View.VISIBLE);
        txtHeader.setVisibility(View.VISIBLE);
        lblColor.setVisibility(View.VISIBLE);
        lblModel.setVisibility(View.VISIBLE);
        lblRegPlate.setVisibility(View.VISIBLE);
        txtColor.setVisibility(View.VISIBLE);
        txtModel.setVisibility(View.VISIBLE);
        txtRegPlate.setVisibility(View.VISIBLE);
        txtContinueOldFlow.setVisibility(View.VISIBLE);
        filter = new ArrayList<>();
        // Only advertisements whose device name exactly equals getDevice_qnr() are reported. A
        // missing one matches no device, as a null name would match every device.
        String qnr = bookingDetail.getResponse().getBooking_info().getBooking_info().getDevice_qnr();
        filter.add(new ScanFilter.Builder()
                .setDeviceName(qnr == null ? "" : qnr)
                .build());
        // Low-latency mode scans with the highest duty cycle, trading battery for faster discovery
        // within the 15-second window.
        settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        mHandler = new Handler();
        // No adapter means the phone has no Bluetooth, so the lock screen opens with no "device"
        // extra.
        if (mBluetoothAdapter == null) {
            CommonUtilities.ShowToast(mActivity, getString(R.string.msg_unable_to_connect_to_bluetooth));
            startNextActivity(new Intent(mActivity, CarLockUnlockActivity.class).putExtra(EXTRA_TYPE, type));
        } else
            btnRetry.callOnClick();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From Android 13 registerReceiver takes an export flag; the older overload is
                // used below that level.
                registerReceiver(mReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(mReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        try {
            // Paired with the registration in onResume; the catch covers the receiver not being
            // registered, which makes unregisterReceiver throw.
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping also switches the card to the "no device found" state, because scanLeDevice
        // updates the view first.
        scanLeDevice(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refusing to enable Bluetooth shows the retry state; accepting continues to the
        // location-permission step.
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == RESULT_CANCELED)
                setVisibility(false);
            else if (resultCode == RESULT_OK)
                scanLeDevice(true);
        } else if (requestCode == LOCATION_REQUEST_CODE) {
            // Returning from location settings re-checks services, since the user may have left
            // them off.
            if (Tools.isLocationServicesAvailable(this))
                startScan();
            else {
                setVisibility(false);
                CommonUtilities.ShowToast(mActivity, getString(R.string.msg_cannot_scan_for_location_disabled));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // On Android 12+ every requested location permission must be granted: for example fine
            // denied with coarse granted counts as refused and offers app settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                boolean isAllGranted = true;
                for (int grant : grantResults) {
                    if (grant != PackageManager.PERMISSION_GRANTED) {
                        isAllGranted = false;
                        break;
                    }
                }
                if (isAllGranted)
                    tryStartScan();
                else {
                    setVisibility(false);
                    CommonUtilities.alertDialog(this, getString(R.string.msg_open_settings_ble), getString(R.string.ok), null, (dialog, which) ->
                            CommonUtilities.goToAppSettings(this));
                }
            } else {
                // Below Android 12 only the first result, fine location, is checked; empty arrays
                // from an interrupted request lead to no action.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    tryStartScan();
                else if (permissions.length > 0) {
                    // A false rationale after denial means the system will not ask again, so only
                    // app settings can grant it; otherwise a toast explains that scanning needs
                    // location.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                        setVisibility(false);
                        CommonUtilities.alertDialog(this, getString(R.string.msg_open_settings), getString(R.string.ok), null, (dialog, which) ->
                                CommonUtilities.goToAppSettings(this));
                    } else {
                        setVisibility(false);
                        CommonUtilities.ShowToast(this, getString(R.string.msg_cannot_scan_for_device_location));
                    }
                }
            }
        } else if (requestCode == PERMISSION_REQUEST_CODE_BLE) {
            boolean isAllGranted = true;
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {
                // retry re-checks both permissions and then whether the adapter is enabled before
                // scanning.
                retry();
            } else {
                setVisibility(false);
                CommonUtilities.alertDialog(mActivity, mActivity.getString(R.string.msg_open_settings_ble), getString(R.string.ok), null, (dialog, which) ->
                        CommonUtilities.goToAppSettings(mActivity));
            }
        }
    }

    /**
     * Only ever set to true, so at most one scan result per activity instance leads to navigation.
     */
    private boolean foundDevice;

    /**
     * On Android 12+ both BLUETOOTH_SCAN and BLUETOOTH_CONNECT are checked before the enable
     * request, which needs BLUETOOTH_CONNECT at that level.
     */
    private void retry() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(mActivity, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED)
                if (!mBluetoothAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                } else
                    scanLeDevice(true);
            else
                requestPermissions(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, PERMISSION_REQUEST_CODE_BLE);
        } else {
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            } else
                scanLeDevice(true);
        }
    }

    /**
     * Finishing here keeps this screen off the back stack, so back from the lock screen skips
     * discovery.
     */
    private void startNextActivity(Intent intent) {
        startActivity(intent);
        finish();
    }

    /**
     * The view is updated before any check, so a stop always shows "no device found" with the
     * retry button; a start needs both fine and coarse location granted.
     */
    private void scanLeDevice(final boolean enable) {
        setVisibility(enable);
        if (enable) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                tryStartScan();
            } else {
                ActivityCompat.requestPermissions(mActivity,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        PERMISSION_REQUEST_CODE);
            }
        } else {
            // From Android 12 stopScan needs BLUETOOTH_SCAN; without it no scan was started.
            if (mBluetoothAdapter != null && mBluetoothAdapter.getBluetoothLeScanner() != null
                    && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED))
                mBluetoothAdapter.getBluetoothLeScanner().stopScan(mScanCallBack);
        }
    }

    /**
     * The card is shown in both states; true shows scanning text with the progress bar, false
     * shows the no-device text with the retry button.
     */
    private void setVisibility(boolean visibility) {
        cardScan.setVisibility(View.VISIBLE);
        if (visibility) {
            txtStatus.setText(getString(R.string.scanning));
            btnRetry.setVisibility(View.GONE);
            progressScanning.setVisibility(View.VISIBLE);
        } else {
            txtStatus.setText(getString(R.string.no_device_found));
            btnRetry.setVisibility(View.VISIBLE);
            progressScanning.setVisibility(View.GONE);
        }
    }

    /**
     * If the user leaves the location prompt with any button other than positive, the card returns
     * to the retry state without opening settings.
     */
    private void tryStartScan() {
        if (Tools.isLocationServicesAvailable(this))
            startScan();
        else {
            CommonUtilities.alertDialog(mActivity, getString(R.string.msg_turn_on_location), getString(R.string.ok), null, (dialog, which) -> {
                if(which==DialogInterface.BUTTON_POSITIVE)
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), LOCATION_REQUEST_CODE);
                else
                    setVisibility(false);
            });
        }
    }

    /**
     * A single Runnable instance lets startScan remove an earlier pending stop by identity.
     */
    private final Runnable mStopScanRunnable = () -> scanLeDevice(false);

    private void startScan() {
        // stop scanning automatically after SCAN_PERIOD
        mHandler.removeCallbacks(mStopScanRunnable);
        // Removing first restarts the window instead of stacking stops: a retry 10 seconds into a
        // scan stops at 25 seconds rather than cutting the new scan at 15.
        mHandler.postDelayed(mStopScanRunnable, SCAN_PERIOD);
        mBluetoothAdapter.getBluetoothLeScanner().startScan(filter, settings, mScanCallBack);
        Log.i("TAG", "startScan: ");
    }

    /**
     * Only a change to STATE_OFF stops the scan; turning Bluetooth back on does not restart it, so
     * the user taps retry.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // -1 is the fallback when the extra is missing and never equals STATE_OFF, so such
                // an intent is ignored.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                if (state == BluetoothAdapter.STATE_OFF) {
                    scanLeDevice(false);
                }
            }
        }
    };
}
