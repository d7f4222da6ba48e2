/*
 * Runs one booking's trip screen as a chain of server calls. loadTrip fetches the trip, locateCar
 * fetches its car, and show renders both and opens the start-of-trip check when it is due. Start,
 * end and door actions either go straight to the server, or first through ScanningFragment and the
 * car's Bluetooth box. The box path uses toBox, bleConnection and gattReceiver, and ends in
 * afterBox, which tells the server with is_bluetooth_car "1". The fields boxAction, boxReady,
 * inversCallNo, trip and car are shared by these paths. trip must be loaded before show or any
 * door call runs, and the receiver and EventBus stay registered only between onStart and onStop.
 */
package com.DaldeRen.journey;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.Gpstracker.GPSTracker_;
import com.DaldeRen.R;
import com.DaldeRen.adapter.CleanlinessQuestionAdapter;
import com.DaldeRen.adapter.EndTripPopupAdapter;
import com.DaldeRen.config.BLEConstants;
import com.DaldeRen.config.BluetoothEvents;
import com.DaldeRen.config.BluetoothLeService;
import com.DaldeRen.config.CloudBoxxCommand;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.Tools;
import com.DaldeRen.databinding.DialogEndTripBinding;
import com.DaldeRen.databinding.DialogStartTripFailedBinding;
import com.DaldeRen.login.CleanlinessOption;
import com.DaldeRen.model.BookingCheckInvers;
import com.DaldeRen.model.CurrentTrip;
import com.DaldeRen.model.EndTripPopData;
import com.DaldeRen.model.LiberkeeLockUnlock;
import com.DaldeRen.model.LocateMyCarResponse;
import com.DaldeRen.model.TokenInfoModel;
import com.DaldeRen.mytrips.EndTripDetailActivity;
import com.DaldeRen.serverAccess.ServerCall;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Current Journey, the dashboard section (tagged "5") that runs a normal booking's trip: the booking
 * given as "booking_id" (track my car), else the customer's current trip. It stores the trip as
 * "trip_details" (current_trip_details, model CurrentTrip) and its car as "locate_my_car_details"
 * (locate_my_car, model LocateMyCarResponse), which ScanningFragment reads too.
 * <p>
 * Start: a Bluetooth car is found by ScanningFragment (its BluetoothEvents come back here) and
 * opened over BluetoothLeService with the booking's device_token and session_key before the
 * service is told (start_trip, is_bluetooth_car "1"); without Bluetooth the service opens the car,
 * and get_invers_status_booking is polled until it has. A refused start shows the service's
 * message. Then the car's start-of-trip photos (CarvoloUploadImageActivity) when the trip asks for
 * them, else the check-list (cleanliness and damage photos, sent by UploadImages). During the trip
 * the doors lock and unlock over the open Bluetooth link or through the service (lock_unlock_car,
 * polled while the box has not answered). The end is confirmed in the end-trip dialog, the car
 * locked the same way, and the ended trip shown (end_trip, then EndTripDetailActivity).
 */
public class CurrentJourneyFragment extends Fragment {

    public static final String TAG = "5";
    public static final String EXTRA_BOOKING_ID = "booking_id";
    /** What waits for the box: the ScanningFragment types of the start and the end, and the doors. */
    private static final int START = 1, END = 2, LOCK = 3, UNLOCK = 4;
    /**
     * Request code for the camera picker; onActivityResult adds the photo only for results
     * carrying this code.
     */
    private static final int RC_PHOTO = 31;

    private Dashboard_Activity act;
    private final Gson gson = new Gson();
    /**
     * Main-thread handler for the delayed re-polls; onDestroyView clears it so no poll runs once
     * the view is gone.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View root;
    private GPSTracker_ gps;
    private String bookingId;
    /**
     * Null until current_trip_details succeeds; show, callLockUnlock and the door buttons read it.
     */
    private CurrentTrip.response.booking_start_info trip;
    /**
     * Null until locate_my_car succeeds; while null, the start and end buttons take the path
     * without Bluetooth.
     */
    private LocateMyCarResponse.response.car_info car;
    /** The check-list is asked for once, after the start. */
    private boolean askCheckList;
    private final ArrayList<String> photos = new ArrayList<>();
    private CleanlinessQuestionAdapter cleanlinessAdapter;
    /**
     * Sent as invers_call_no and counted up with each re-poll; it is reset to 1 before each new
     * start, end or door request.
     */
    private int inversCallNo = 1;

    /** Bound for the first Bluetooth car found. */
    private BluetoothLeService bleService;
    /** bindService was called and unbindService not yet. */
    private boolean bound;
    /**
     * The car found by the last scan; connectBox connects to it.
     */
    private BluetoothDevice device;
    /** The link to the box is authenticated; the action whose command waits for the box (0 none). */
    private boolean boxReady;
    /**
     * While this is 0, gattReceiver ignores every event except a disconnect.
     */
    private int boxAction;

    /**
     * The booking id travels in the arguments Bundle, which onViewCreated reads back.
     */
    public static CurrentJourneyFragment newInstance(String bookingId) {
        CurrentJourneyFragment fragment = new CurrentJourneyFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_BOOKING_ID, bookingId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.currentjourney, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        root = view;
        act = (Dashboard_Activity) requireActivity();
        gps = new GPSTracker_(act);
        // With no arguments an empty booking_id is sent, and loadTrip later replaces it with the
        // id of the trip it gets back.
        bookingId = getArguments() == null ? "" : getArguments().getString(EXTRA_BOOKING_ID, "");
        view.findViewById(R.id.btnStartTrip).setOnClickListener(v -> {
            // Only a car with is_bluetooth_car 1 is scanned for first; every other car, or no car
            // yet, is started by the service.
            if (car != null && car.is_bluetooth_car == 1) {
                showScanning(START);
            } else {
                callStart(false);
            }
        });
        view.findViewById(R.id.btnUnlock).setOnClickListener(v -> confirmDoors(UNLOCK, R.string.are_you_sure_you_want_to_unlock_your_car_now));
        view.findViewById(R.id.btnLock).setOnClickListener(v -> confirmDoors(LOCK, R.string.are_you_sure_you_want_to_lock_your_car_now));
        view.findViewById(R.id.btnEndTrip).setOnClickListener(v -> showEndTripDialog());
        // The picker opens the camera only and compresses with a limit of 1024; its result returns
        // to onActivityResult under RC_PHOTO.
        view.findViewById(R.id.btnTakePhoto).setOnClickListener(v -> ImagePicker.Companion.with(this).cameraOnly().compress(1024).start(RC_PHOTO));
        view.findViewById(R.id.btnSkipCheckList).setOnClickListener(v -> closeCheckList());
        view.findViewById(R.id.btnSendCheckList).setOnClickListener(v -> sendCheckList());
        // Starts the chain current_trip_details, then locate_my_car, then show.
        loadTrip();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so Bluetooth events and GATT broadcasts are
        // handled only while the fragment is started.
        EventBus.getDefault().register(this);
        // From API 33 a receiver registered at runtime can take a flag; RECEIVER_NOT_EXPORTED
        // keeps out broadcasts from other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            act.registerReceiver(gattReceiver, BLEConstants.makeGattUpdateIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            act.registerReceiver(gattReceiver, BLEConstants.makeGattUpdateIntentFilter());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A locate-my-car push that came while this section was shown (NotificationAlert_Activity).
        if ("true".equals(CommonUtilities.getPreference(act, "is_locate_my_car"))) {
            // The flag is cleared first, so one push causes one refresh.
            CommonUtilities.setPreference(act, "is_locate_my_car", "false");
            // If the trip is not loaded yet, loadTrip's own chain will call locateCar.
            if (trip != null) {
                locateCar();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        act.unregisterReceiver(gattReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending pollCarOpened and callLockUnlock retries.
        handler.removeCallbacksAndMessages(null);
        if (bleService != null) {
            bleService.disconnect();
        }
        // bound was set before bindService, so the unbind also happens when the service never
        // connected.
        if (bound) {
            bound = false;
            act.unbindService(bleConnection);
        }
    }

    // ---------------------------------------------------------------------------------------
    // The trip and its car
    // ---------------------------------------------------------------------------------------

    private Map<String, String> params() {
        // A new map is built for each call, so callers can add keys without affecting other
        // requests; the position is read from the tracker at call time.
        Map<String, String> params = new HashMap<>();
        params.put("customer_id", CommonUtilities.getPreference(act, "customer_id"));
        params.put("booking_id", bookingId);
        params.put("latitude", String.valueOf(gps.getLatitude()));
        params.put("longitude", String.valueOf(gps.getLongitude()));
        return params;
    }

    private void loadTrip() {
        ServerCall.getResponse(act, "current_trip_details", params(), true, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                // The reply is parsed first and dropped if the fragment has since been detached.
                CurrentTrip model = gson.fromJson(result, CurrentTrip.class);
                if (!isAdded()) {
                    return;
                }
                // On a failed reply the stored trip_details is removed and the status shows the
                // reply's msg, or the generic text when the reply could not be parsed.
                if (model == null || model.response == null || !"Success".equals(model.response.status)) {
                    CommonUtilities.RemovePreference(act, "trip_details");
                    ((TextView) root.findViewById(R.id.txtTripStatus)).setText(model == null || model.response == null ? getString(R.string.val_something) : model.response.msg);
                    return;
                }
                CommonUtilities.setPreference(act, "trip_details", result);
                trip = model.response.booking_start_info;
                // The first booking's id replaces bookingId, so every later call names this trip.
                bookingId = trip.booking_info.get(0).booking_id;
                locateCar();
            }

            @Override
            public void onError(String error) {
                CommonUtilities.conncetionAlert(act, getString(R.string.val_something));
            }
        });
    }

    private void locateCar() {
        // Refreshes the position before params() reads latitude and longitude.
        gps.setLocation();
        ServerCall.getResponse(act, "locate_my_car", params(), true, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                LocateMyCarResponse model = gson.fromJson(result, LocateMyCarResponse.class);
                if (!isAdded()) {
                    return;
                }
                // A failed reply keeps the previous car and shows its msg; show runs in both
                // cases.
                if (model != null && model.response != null && "Success".equals(model.response.status)) {
                    CommonUtilities.setPreference(act, "locate_my_car_details", result);
                    car = model.response.car_info;
                } else if (model != null && model.response != null) {
                    CommonUtilities.alertdialog(act, model.response.msg);
                }
                show();
            }

            @Override
            public void onError(String error) {
                CommonUtilities.conncetionAlert(act, getString(R.string.val_something));
            }
        });
    }

    private void show() {
        // Needs trip loaded and at least one entry in booking_info.
        CurrentTrip.response.booking_start_info.BookingInfo booking = trip.booking_info.get(0);
        // car_unlock_status "1" is what counts as a started trip throughout this method.
        boolean started = "1".equals(trip.car_unlock_status);
        text(R.id.txtCarName, booking.model);
        text(R.id.txtCarNumber, booking.registration_number + " \u00b7 " + booking.car_type);
        // As the trip screens show them: "Thursday December 17 09h51".
        Date start = CommonUtilities.getDateFromString(booking.start_date + " " + booking.start_time, "yyyy-MM-dd HH:mm:ss");
        // Both dates are parsed from "yyyy-MM-dd HH:mm:ss" strings built from the separate date
        // and time fields.
        Date end = CommonUtilities.getDateFromString(booking.end_date + " " + booking.end_time, "yyyy-MM-dd HH:mm:ss");
        text(R.id.txtTripTimes, getString(R.string.journey_times,
                CommonUtilities.getStringFromDate(start, "EEEE MMMM d"), CommonUtilities.getStringFromDate(start, "HH'h'mm"),
                CommonUtilities.getStringFromDate(end, "EEEE MMMM d"), CommonUtilities.getStringFromDate(end, "HH'h'mm")));
        text(R.id.txtTripStatus, started ? getString(R.string.text_to_display_on_starting_trip) : trip.message);
        if (car != null) {
            text(R.id.txtBase, car.base_name + ", " + car.address_line1);
            text(R.id.txtCarPosition, TextUtils.isEmpty(car.distance) ? "" : getString(R.string.journey_car_position, car.distance, car.duration.hours, car.duration.minutes));
        }
        // Only "unlocked" shows as unlocked; any other door_status shows as locked.
        text(R.id.txtDoorStatus, getString("unlocked".equals(trip.door_status) ? R.string.car_unlocked : R.string.car_locked));
        root.findViewById(R.id.btnStartTrip).setVisibility(started ? View.GONE : View.VISIBLE);
        root.findViewById(R.id.llTrip).setVisibility(started ? View.VISIBLE : View.GONE);
        if (started) {
            // The trip's booking, for UploadImages and the alerts about this trip.
            CommonUtilities.setPreference(act, "booking_id", bookingId);
        }
        // askCheckList is set only by a successful start_trip and cleared here, so later calls to
        // show, for example after a door change, do not open the check again.
        if (started && askCheckList) {
            askCheckList = false;
            // The carvaloo form takes the place of the in-app check-list; EXTRA_TYPE is "1"
            // without a feedback URL and "2" with one.
            if ("1".equals(trip.display_carvaloo_feedback_form)) {
                startActivity(new Intent(act, CarvoloUploadImageActivity.class)
                        .putExtra(CarvoloUploadImageActivity.EXTRA_TYPE, TextUtils.isEmpty(trip.carvaloo_feedback_url) ? "1" : "2")
                        .putExtra(CarvoloUploadImageActivity.EXTRA_URL, trip.carvaloo_feedback_url)
                        .putExtra(CarvoloUploadImageActivity.EXTRA_BOOKING_ID, bookingId)
                        .putExtra(CarvoloUploadImageActivity.EXTRA_FROM_START_JOURNEY, "1"));
            } else {
                showCheckList();
            }
        }
    }

    private void text(int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    // ---------------------------------------------------------------------------------------
    // Start and end
    // ---------------------------------------------------------------------------------------

    private void callStart(boolean viaBluetooth) {
        // is_bluetooth_car "1" tells the service that the phone has already opened the car over
        // Bluetooth.
        Map<String, String> params = params();
        params.put("is_bluetooth_car", viaBluetooth ? "1" : "0");
        ServerCall.getResponse(act, "start_trip", params, true, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                CurrentTrip model = gson.fromJson(result, CurrentTrip.class);
                if (!isAdded()) {
                    return;
                }
                // Success needs status "Success" and ResponseFlag 1; anything else shows the
                // refusal dialog.
                if (model == null || model.response == null || !"Success".equals(model.response.status) || model.response.booking_start_info.ResponseFlag != 1) {
                    showStartFailed(refusal(model));
                    return;
                }
                CommonUtilities.isReload = "1";
                askCheckList = true;
                // Over Bluetooth the car is already open, so only the trip is reloaded; otherwise
                // the service opens it, and get_invers_status_booking is polled from call number
                // 1.
                if (viaBluetooth) {
                    loadTrip();
                } else {
                    inversCallNo = 1;
                    pollCarOpened();
                }
            }

            @Override
            public void onError(String error) {
                CommonUtilities.conncetionAlert(act, getString(R.string.val_something));
            }
        });
    }

    /** Why start_trip or end_trip did not go through: the trip's message, else the reply's. */
    private String refusal(CurrentTrip model) {
        // With no parseable reply it gives the generic text; with no booking_start_info it gives
        // response.msg; otherwise the trip's message.
        return model == null || model.response == null ? getString(R.string.val_something)
                : model.response.booking_start_info == null ? model.response.msg : model.response.booking_start_info.message;
    }

    /**
     * The service opens the car: "0" the box has not answered yet (its message on every
     * invers_counter-th poll), "1" open, "2" it could not.
     */
    private void pollCarOpened() {
        Map<String, String> params = new HashMap<>();
        params.put("booking_id", bookingId);
        params.put("invers_call_no", String.valueOf(inversCallNo));
        ServerCall.getResponse(act, "get_invers_status_booking", params, true, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                BookingCheckInvers model = gson.fromJson(result, BookingCheckInvers.class);
                if (!isAdded() || model == null || model.response == null || model.response.user_info == null) {
                    return;
                }
                BookingCheckInvers.response.user_info info = model.response.user_info;
                if ("0".equals(info.ResponseFlag)) {
                    // With invers_counter 3, the message shows on polls 3, 6, 9 and so on; a
                    // counter of 0 or less shows none and avoids a modulo by zero.
                    if (info.invers_counter > 0 && inversCallNo % info.invers_counter == 0) {
                        CommonUtilities.ShowToast(act, info.message);
                    }
                    String interval = CommonUtilities.getSecurity_Preference(act, "keyInterval");
                    // The first poll waits key_inverse_interval seconds; later polls wait the
                    // stored keyInterval, or the same default when none is stored.
                    long seconds = inversCallNo == 1 || TextUtils.isEmpty(interval) ? CommonUtilities.key_inverse_interval : Long.parseLong(interval);
                    inversCallNo++;
                    // Seconds become milliseconds here; for example an interval of 5 waits 5000 ms
                    // before the next poll.
                    handler.postDelayed(CurrentJourneyFragment.this::pollCarOpened, seconds * 1000);
                } else if ("1".equals(info.ResponseFlag)) {
                    loadTrip();
                } else {
                    showStartFailed(info.message);
                }
            }

            @Override
            public void onError(String error) {
                CommonUtilities.conncetionAlert(act, getString(R.string.val_something));
            }
        });
    }

    /** The trip could not start: the service's message, and a call to the support. */
    private void showStartFailed(String message) {
        DialogStartTripFailedBinding binding = DialogStartTripFailedBinding.inflate(getLayoutInflater());
        // Not cancelable, so only its two buttons close it.
        AlertDialog dialog = new AlertDialog.Builder(act).setView(binding.getRoot()).setCancelable(false).create();
        binding.txtMsg.setText(message);
        binding.btnCall.setOnClickListener(v -> {
            dialog.dismiss();
            act.callAction();
        });
        binding.btnOk.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /** The end is confirmed once every point of the end-trip check is ticked. */
    private void showEndTripDialog() {
        DialogEndTripBinding binding = DialogEndTripBinding.inflate(getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(act).setView(binding.getRoot()).create();
        ArrayList<EndTripPopData> checks = new ArrayList<>();
        checks.add(new EndTripPopData(R.drawable.ic_key_off, getString(R.string.journey_end_engine_off)));
        checks.add(new EndTripPopData(R.drawable.car_key_compartment, getString(R.string.journey_end_key_back)));
        checks.add(new EndTripPopData(R.drawable.ic_items, getString(R.string.journey_end_belongings)));
        checks.add(new EndTripPopData(R.drawable.ic_returned_car, getString(R.string.journey_end_parked)));
        // Disabled until every check is ticked; the adapter's callback recomputes the state after
        // each tap, so 3 of 4 ticked keeps it disabled.
        binding.btnConfirmEndTripe.setEnabled(false);
        binding.RvEndTripPopup.setLayoutManager(new GridLayoutManager(act, 2));
        binding.RvEndTripPopup.setAdapter(new EndTripPopupAdapter(checks, act, () -> {
            boolean all = true;
            for (EndTripPopData check : checks) {
                all &= check.isChecked();
            }
            binding.btnConfirmEndTripe.setEnabled(all);
        }));
        binding.btnCancelEndTripe.setOnClickListener(v -> dialog.dismiss());
        binding.btnConfirmEndTripe.setOnClickListener(v -> {
            dialog.dismiss();
            // A car without Bluetooth ends through the service; an authenticated link gets the
            // lock command at once; otherwise the car is scanned for first.
            if (car == null || car.is_bluetooth_car != 1) {
                callEnd(false);
            } else if (boxReady) {
                toBox(END);
            } else {
                showScanning(END);
            }
        });
        dialog.show();
    }

    private void callEnd(boolean viaBluetooth) {
        Map<String, String> params = params();
        params.put("is_bluetooth_car", viaBluetooth ? "1" : "0");
        ServerCall.getResponse(act, "end_trip", params, true, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                CurrentTrip model = gson.fromJson(result, CurrentTrip.class);
                if (!isAdded()) {
                    return;
                }
                if (model == null || model.response == null || !"Success".equals(model.response.status) || model.response.booking_start_info.ResponseFlag != 1) {
                    CommonUtilities.alertdialog(act, refusal(model));
                    return;
                }
                // After the end, both stored entries are removed, the ended trip's details open,
                // and the dashboard switches to its first item.
                CommonUtilities.ShowToast(act, model.response.booking_start_info.message);
                CommonUtilities.RemovePreference(act, "trip_details");
                CommonUtilities.RemovePreference(act, "locate_my_car_details");
                CommonUtilities.isReload = "1";
                startActivity(new Intent(act, EndTripDetailActivity.class).putExtra("booking_id", bookingId));
                act.selectItem(0);
            }

            @Override
            public void onError(String error) {
                CommonUtilities.conncetionAlert(act, getString(R.string.val_something));
            }
        });
    }

    // ---------------------------------------------------------------------------------------
    // Doors during the trip
    // ---------------------------------------------------------------------------------------

    private void confirmDoors(int action, int question) {
        CommonUtilities.alertDialog(act, getString(question), getString(R.string.ok), getString(R.string.cancel), (dialog, which) -> {
            // Only the positive button acts; cancel just closes the dialog.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // An authenticated link sends the command to the box; otherwise the service does
                // it, polled from call number 1.
                if (boxReady) {
                    toBox(action);
                } else {
                    inversCallNo = 1;
                    callLockUnlock(action, false);
                }
            }
        });
    }

    /**
     * lock_unlock_car: door_request_status "1" done, "0" sent to the box (asked again),
     * "2" refused. Over Bluetooth the service only records what the phone did.
     */
    private void callLockUnlock(int action, boolean viaBluetooth) {
        Map<String, String> params = params();
        // Any action other than LOCK is sent as "unlock".
        params.put("status", action == LOCK ? "lock" : "unlock");
        params.put("is_bluetooth_car", viaBluetooth ? "1" : "0");
        params.put("invers_call_no", String.valueOf(inversCallNo));
        // Needs trip loaded, because car_id comes from its first booking.
        params.put("car_id", trip.booking_info.get(0).car_id);
        ServerCall.getResponse(act, "lock_unlock_car", params, true, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                LiberkeeLockUnlock model = gson.fromJson(result, LiberkeeLockUnlock.class);
                if (!isAdded() || model == null || model.response == null || model.response.car_info == null) {
                    return;
                }
                // "0" re-asks after key_inverse_interval seconds with the counter raised, always
                // with is_bluetooth_car "0".
                if ("0".equals(model.response.car_info.door_request_status)) {
                    inversCallNo++;
                    handler.postDelayed(() -> callLockUnlock(action, false), CommonUtilities.key_inverse_interval * 1000L);
                    return;
                }
                CommonUtilities.ShowToast(act, model.response.car_info.message);
                // Only "1" updates the door status and redraws; "2" just shows the service's
                // message.
                if ("1".equals(model.response.car_info.door_request_status)) {
                    trip.door_status = model.response.car_info.door_status;
                    show();
                }
            }

            @Override
            public void onError(String error) {
                CommonUtilities.conncetionAlert(act, getString(R.string.val_something));
            }
        });
    }

    // ---------------------------------------------------------------------------------------
    // The car's Bluetooth box
    // ---------------------------------------------------------------------------------------

    private void showScanning(int type) {
        // Callers reach this only with car loaded and is_bluetooth_car 1, since device_qnr is read
        // from car.
        ScanningFragment scanning = new ScanningFragment();
        Bundle args = new Bundle();
        args.putInt(ScanningFragment.EXTRA_TYPE, type);
        args.putString(ScanningFragment.EXTRA_QNR, car.device_qnr);
        scanning.setArguments(args);
        // This section is hidden rather than removed, so its state survives; onEvent removes the
        // scan and shows it again.
        getParentFragmentManager().beginTransaction().hide(this).add(R.id.container_body, scanning).commit();
    }

    /** The scan found the car (device) or ended without it (null: the service does it). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BluetoothEvents event) {
        // The scan is removed only if it is still in container_body.
        Fragment scanning = getParentFragmentManager().findFragmentById(R.id.container_body);
        if (scanning instanceof ScanningFragment) {
            getParentFragmentManager().beginTransaction().remove(scanning).show(this).commit();
        }
        // A scan that found no car falls back to the service with is_bluetooth_car "0".
        if (event.getDevice() == null) {
            afterBox(event.getType(), false);
        } else {
            device = event.getDevice();
            toBox(event.getType());
        }
    }

    /** The action's command goes to the box once the link is up and authenticated. */
    private void toBox(int action) {
        // boxAction is set before anything else, because gattReceiver uses it to decide what each
        // broadcast means.
        boxAction = action;
        if (boxReady) {
            writeCommand();
        } else if (bleService == null) {
            // bound is set before binding so onDestroyView unbinds; onServiceConnected then
            // continues with connectBox.
            bound = true;
            act.bindService(new Intent(act, BluetoothLeService.class), bleConnection, Context.BIND_AUTO_CREATE);
        } else {
            connectBox();
        }
    }

    private void connectBox() {
        // If the service cannot initialise, the action falls back to the service.
        if (bleService.initialize()) {
            bleService.connect(device);
        } else {
            failBox();
        }
    }

    private void writeCommand() {
        // START and UNLOCK open the central lock and release the immobiliser; END and LOCK close
        // both; the command is sent with the car's session_key.
        bleService.writeCommand(boxAction == START || boxAction == UNLOCK
                ? CloudBoxxCommand.generateCommand(CloudBoxxCommand.CENTRAL_LOCK_OPEN, CloudBoxxCommand.IMMOBILIZER_UNLOCK)
                : CloudBoxxCommand.generateCommand(CloudBoxxCommand.CENTRAL_LOCK_CLOSE, CloudBoxxCommand.IMMOBILIZER_LOCK), car.session_key);
    }

    /** The box could not be used: the service does it. */
    private void failBox() {
        // The action is saved before boxAction is cleared so afterBox still gets it; boxReady
        // false makes the next action reconnect and authenticate again.
        int action = boxAction;
        boxAction = 0;
        boxReady = false;
        CommonUtilities.ShowToast(act, getString(R.string.could_not_read_the_status_of_vehicle_door_continuing_without_bluetooth));
        afterBox(action, false);
    }

    private void afterBox(int action, boolean viaBluetooth) {
        // Every server request after the box starts polling from call number 1.
        inversCallNo = 1;
        if (action == START) {
            callStart(viaBluetooth);
        } else if (action == END) {
            callEnd(viaBluetooth);
        } else if (action == LOCK || action == UNLOCK) {
            callLockUnlock(action, viaBluetooth);
        }
    }

    private final ServiceConnection bleConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The local binder returns the service object itself, so its methods are called
            // directly.
            bleService = ((BluetoothLeService.LocalBinder) service).getService();
            connectBox();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bleService = null;
        }
    };

    /**
     * The link comes up in steps (services, indications, the booking's token), then the command is
     * written; the box's status 1 (central lock 02 open / 01 locked) tells it is carried out.
     */
    private final BroadcastReceiver gattReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            byte[] data = intent.getByteArrayExtra(BLEConstants.EXTRA_DATA);
            // With no action pending, only a disconnect matters: it marks the link as not ready.
            if (bleService == null || boxAction == 0) {
                if (BLEConstants.ACTION_GATT_DISCONNECTED.equals(action)) {
                    boxReady = false;
                }
            } else if (BLEConstants.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
                // Each step starts the next one: services found, then indications, then
                // authentication with the booking's device_token.
                bleService.initializeIndications();
            } else if (BLEConstants.ACTION_INDICATIONS_INITIALIZED.equals(action)) {
                bleService.startAuthentication(car.device_token);
            } else if (BLEConstants.ACTION_INIT_READY.equals(action)) {
                // Once ready, the link stays ready for later door actions until a disconnect or
                // failBox.
                boxReady = true;
                writeCommand();
            } else if (BLEConstants.ACTION_STATUS_1_AVAILABLE.equals(action) && data != null && data.length > 2
                    && data[1] == (boxAction == START || boxAction == UNLOCK ? 2 : 1)) {
                // boxAction is cleared before afterBox, so later status broadcasts do not report
                // the same action twice.
                int done = boxAction;
                boxAction = 0;
                afterBox(done, true);
            } else if (BLEConstants.ACTION_GATT_DISCONNECTED.equals(action)
                    || BLEConstants.ACTION_DEBUG_AVAILABLE.equals(action) && Tools.interpretError(data) != null) {
                failBox();
            }
        }
    };

    // ---------------------------------------------------------------------------------------
    // Start-of-trip check-list
    // ---------------------------------------------------------------------------------------

    /** The config's cleanliness question with its answers, the car's cleanliness and damage photos. */
    private void showCheckList() {
        // With no stored question or no answers, the list is left empty and the question text is
        // not set.
        TokenInfoModel.CleanlinessQuestion question = gson.fromJson(CommonUtilities.getSecurity_Preference(act, "cleanliness_question"), TokenInfoModel.CleanlinessQuestion.class);
        ArrayList<CleanlinessOption> options = new ArrayList<>();
        if (question != null && question.answers != null) {
            text(R.id.txtCleanlinessQuestion, question.question);
            for (int i = 0; i < question.answers.size(); i++) {
                // Options are numbered from 1 in the order of the stored answers.
                options.add(new CleanlinessOption(i + 1, question.answers.get(i), false));
            }
        }
        cleanlinessAdapter = new CleanlinessQuestionAdapter(act, options, null);
        RecyclerView list = root.findViewById(R.id.rvCleanliness);
        list.setLayoutManager(new LinearLayoutManager(act));
        list.setAdapter(cleanlinessAdapter);
        // Each check-list starts with no photos and a count of 0.
        photos.clear();
        text(R.id.txtPhotoCount, "0");
        root.findViewById(R.id.llCheckList).setVisibility(View.VISIBLE);
    }

    private void sendCheckList() {
        // At least one photo is needed before anything is sent.
        if (photos.isEmpty()) {
            CommonUtilities.alertdialog(act, getString(R.string.msg_min_upload_image));
            return;
        }
        // The upload runs in the UploadImages service with a copy of the photo list; the rating is
        // cut to a whole number, so 3.5 is sent as "3".
        act.startService(new Intent(act, UploadImages.class)
                .putStringArrayListExtra("imageList", new ArrayList<>(photos))
                .putExtra("des", ((EditText) root.findViewById(R.id.etDamageDescription)).getText().toString())
                .putExtra("cleanliness", String.valueOf((int) ((RatingBar) root.findViewById(R.id.ratingCleanliness)).getRating()))
                .putExtra("bookingId", bookingId)
                .putExtra("selectedOptions", cleanlinessAdapter.getSelected()));
        CommonUtilities.ShowToast(act, getString(R.string.gocar_app_is_sending_images_to_server));
        closeCheckList();
    }

    private void closeCheckList() {
        root.findViewById(R.id.llCheckList).setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera result that carries a URI adds its path and updates the count.
        if (requestCode == RC_PHOTO && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            photos.add(data.getData().getPath());
            text(R.id.txtPhotoCount, String.valueOf(photos.size()));
        }
    }
}
