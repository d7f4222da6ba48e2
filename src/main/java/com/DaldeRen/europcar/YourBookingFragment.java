/*
 * Shows the customer's current rental booking: it fetches the booking from the server and either
 * shows a "vehicle on hold" state or the assigned car's details, plus a countdown to pickup. The
 * booking id comes from a stored preference, or from the saved login response when that preference
 * is empty. When no registration number has been assigned yet, a self-rescheduling runnable
 * re-fetches the booking every ten seconds until a cancellation stops it. Each successful fetch
 * reparses the pickup and return times, saves the enriched booking as JSON in preferences, and
 * restarts the countdown timer. The Next button then routes the user to the next step in order:
 * accept terms, upload car images, then open or unlock the car.
 */
package com.DaldeRen.europcar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.OnSingleClickListener;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.EuBookingDetail;
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.serverAccess.ServerCall;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Relies on being hosted by Dashboard_Activity, because onAttach casts the context to that type
 * and every server call, dialog and preference access uses it.
 */
public class YourBookingFragment extends Fragment {
    private static final int RC_UPLOAD_CAR_IMAGES = 101;
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView, so it is non-null by
     * the time views are built and the first request is sent.
     */
    private Dashboard_Activity act;
    /**
     * Deserialised from the "customer_detail" preference; used only as the fallback source of the
     * booking id when the booking-id preference is empty.
     */
    private LoginRespose loginRespose;
    private TextView lblReadyForCollection, txtColon, lblHours, lblMin, lblDays, txtDays, txtHours;
    private TextView txtRegPlate, txtMin, lblModel, txtModel, lblColor, txtColor, lblParking,
            txtParking, txtHowToOpen, lblCarCollection, txtCarCollection, lblCarReturn,
            txtCarReturn, lblRegPlate, txtMsgVehicleHolding;
    private ImageView imgHold,imgD2c,imgArrowWhite;
    private View view_model, view_parking, view_HowToOpen;
    private LinearLayout llModel;
    private Button btnNext;
    private Dialog dialog;
    // Variable for count down timer
    private CountDownTimer timer;
    /**
     * Milliseconds from the server's current time to pickup; zero or negative means pickup time
     * has already been reached.
     */
    private long timeInterval;

    /**
     * Created in onCreateView on the thread that inflates the view, so the polling runnable and
     * its UI updates run on that thread's looper.
     */
    private Handler mHandler;
    private static final long DELAY = 10 * 1000; // delay in milliseconds
    private ScrollView scroll;

    /**
     * Replaced on every successful poll; the click handlers read whatever copy was stored last.
     */
    private EuBookingDetail bookingDetail;

    /**
     * Reused across polls; setTime overwrites them on each successful response instead of
     * allocating new calendars.
     */
    private Calendar calPickUp, calReturn;
    // Polls the booking info while no car has been assigned yet
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Passing false suppresses the loader so background polls do not block the screen
            // every ten seconds.
            callGetBookingInfo(false);
            // Rescheduling after the request is sent keeps the chain going until stopHandler
            // removes the pending post; a failed or slow request does not break the cycle.
            mHandler.postDelayed(this, DELAY);
        }
    };
    /**
     * Guards startHandler so repeated "no car yet" responses do not post the runnable again; a
     * second post would start a second chain and double the polling rate.
     */
    private boolean isStarted=false;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Created before the first request, so startHandler can post to it from the response
        // callback.
        mHandler = new Handler();
        View view = inflater.inflate(R.layout.fragment_your_booking, container, false);
        loginRespose = new Gson().fromJson(CommonUtilities.getPreference(act, "customer_detail"), LoginRespose.class);
        imgHold=(ImageView)view.findViewById(R.id.imgHold);
        scroll = (ScrollView) view.findViewById(R.id.scroll);
        btnNext = (Button) view.findViewById(R.id.btnNext);
        txtMsgVehicleHolding = (TextView) view.findViewById(R.id.txtMsgVehicleHolding);
        lblRegPlate = (TextView) view.findViewById(R.id.lblRegPlate);
        imgD2c =(ImageView)view.findViewById(R.id.imgD2c);
        txtRegPlate = (TextView) view.findViewById(R.id.txtRegPlate);

        lblReadyForCollection = (TextView) view.findViewById(R.id.lblReadyForCollection);
        txtDays = (TextView) view.findViewById(R.id.txtDays);
        txtHours = (TextView) view.findViewById(R.id.txtHours);
        txtColon = (TextView) view.findViewById(R.id.txtColon);
        lblDays = (TextView) view.findViewById(R.id.lblDays);
        lblHours = (TextView) view.findViewById(R.id.lblHours);
        lblMin = (TextView) view.findViewById(R.id.lblMinutes);
        txtMin = (TextView) view.findViewById(R.id.txtMin);

        lblModel = (TextView) view.findViewById(R.id.lblModel);
        txtModel = (TextView) view.findViewById(R.id.txtModel);
        llModel = (LinearLayout) view.findViewById(R.id.llModel);
        view_model = (View) view.findViewById(R.id.view_model);

        lblColor = (TextView) view.findViewById(R.id.lblColor);
        txtColor = (TextView) view.findViewById(R.id.txtColor);

        lblParking = (TextView) view.findViewById(R.id.lblParking);
        txtParking = (TextView) view.findViewById(R.id.txtParking);
        view_parking = (View) view.findViewById(R.id.view_parking);

        txtHowToOpen = (TextView) view.findViewById(R.id.txtHowToOpen);
        view_HowToOpen = (View) view.findViewById(R.id.view_HowToOpen);
        imgArrowWhite = (ImageView) view.findViewById(R.id.imgArrowWhite);

        lblCarCollection = (TextView) view.findViewById(R.id.lblCarCollection);
        txtCarCollection = (TextView) view.findViewById(R.id.txtCarCollection);

        lblCarReturn = (TextView) view.findViewById(R.id.lblCarReturn);
        txtCarReturn = (TextView) view.findViewById(R.id.txtCarReturn);

        // The calendars are set up here, before callGetBookingInfo runs below, because the success
        // callback writes into them.
        dialog = new Dialog(act);
        calPickUp = Calendar.getInstance();
        calReturn = Calendar.getInstance();
        // Routing order: rental terms first, then car images, then unlocking. Each flag equal to 0
        // means that step is still pending. For example, terms accepted (1) and images not
        // uploaded (0) opens CarImageActivity with type "1".
        btnNext.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Every navigation is refused while offline, because the next screens depend on
                // the network.
                if (!CommonUtilities.isConnectingToInternet(act)) {
                    CommonUtilities.alertdialog(act, getString(R.string.val_internet));
                } else {
                    CommonUtilities.writeLogs(act, "YourBookingFragment :: btnNext click >>> bookingDetail::" + new Gson().toJson(bookingDetail));
                    if (bookingDetail.getResponse().getBooking_info().getBooking_info().getEu_rental_terms() == 0) {
                        startActivity(new Intent(act, AcceptTermsActivity.class));
                    } else {
                        if (bookingDetail.getResponse().getBooking_info().getBooking_info().getOpen_car_images() == 0) {
                            startActivity(new Intent(act, CarImageActivity.class).putExtra("type","1"));
                        } else {
                            if (bookingDetail.getResponse().getBooking_info().getBooking_info().getIs_bluetooth_car() == 1) {
                                // Bluetooth cars whose vehicle_device_type is "3" (compared
                                // case-insensitively) go straight to lock/unlock. Other Bluetooth
                                // cars first go through device discovery, and non-Bluetooth cars
                                // always go to lock/unlock.
                                if (!TextUtils.isEmpty(bookingDetail.getResponse().getBooking_info().getBooking_info().vehicle_device_type) && bookingDetail.getResponse().getBooking_info().getBooking_info().vehicle_device_type.equalsIgnoreCase("3")) {
                                    startActivity(new Intent(act, CarLockUnlockActivity.class).putExtra("type","1"));
                                } else {
                                    startActivity(new Intent(act, DiscoverDevice.class).putExtra("type","1"));
                                }
                            }else{
                                startActivity(new Intent(act, CarLockUnlockActivity.class).putExtra("type","1"));
                            }
                        }
                    }
                }
            }
        });

        txtHowToOpen.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!CommonUtilities.isConnectingToInternet(act)) {
                    CommonUtilities.alertdialog(act, getString(R.string.val_internet));
                } else {
                    CommonUtilities.writeLogs(act, "YourBookingFragment :: txtHowToOpen click >>> bookingDetail::" + new Gson().toJson(bookingDetail));
                    startActivity(new Intent(act, EuFindMyCarActivity.class).putExtra("type","1"));
                }
            }
        });
        // The arrow is a second tap target for the same action; performClick reuses the text's
        // listener, including its connectivity check.
        imgArrowWhite.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                txtHowToOpen.performClick();
            }
        });

        CommonUtilities.writeLogs(act, "YourBookingFragment :: >>> onCreateView");
        // Reading the preference only for logging is wrapped so that a failure there cannot stop
        // the view from being created.
        try {
            CommonUtilities.writeLogs(act, "YourBookingFragment :: onCreateView >>> pref_eu_booking_id:: " + CommonUtilities.getPreference(act, CommonUtilities.pref_eu_booking_id));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The first load shows the loader; later polls from the runnable pass false.
        callGetBookingInfo(true);
        // Required for onCreateOptionsMenu to be called, which hides the host's toolbar actions on
        // this screen.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is stored; any other context type leaves act null.
        if (context instanceof Activity) {
            act = (Dashboard_Activity) context;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Each item is looked up before hiding because the host menu may not contain it, and
        // setVisible on a null item would throw.
        if(menu.findItem(R.id.action_logout)!=null) {
            menu.findItem(R.id.action_logout).setVisible(false);
        }
        if(menu.findItem(R.id.action_search)!=null) {
            menu.findItem(R.id.action_search).setVisible(false);
        }
        if(menu.findItem(R.id.action_help)!=null) {
            menu.findItem(R.id.action_help).setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }
    /**
     * Prefers the booking id saved in preferences and falls back to the one in the login response.
     * The result then goes through one of three display paths: cancelled normally, cancelled by
     * threshold, or active.
     */
    private void callGetBookingInfo(boolean showloader) {
        final Map<String, String> map = new HashMap<>();
        String bookingId = "";
        if(TextUtils.isEmpty(CommonUtilities.getPreference(act, CommonUtilities.pref_eu_booking_id))){
            bookingId = loginRespose.response.user_info.eu_booking_id;
        }else{
            bookingId = CommonUtilities.getPreference(act, CommonUtilities.pref_eu_booking_id);
        }
        map.put("booking_id",bookingId);
        ServerCall.getResponse(act, CommonUtilities.key_get_booking_info, map, showloader, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String res) {
                // Parsed before the status check, so a non-success response still replaces the
                // field and its message can be shown below.
                bookingDetail = new Gson().fromJson(res, EuBookingDetail.class);
                if (bookingDetail != null && "Success".equals(bookingDetail.getResponse().getStatus())) {
                    // Normal cancellation, where the threshold flag is 0: polling stops, a
                    // background event is posted, and a dialog shows the server's message.
                    // Pressing OK posts a booking event with code 6 for whoever listens.
                    if(bookingDetail.getResponse().getBooking_info().getBooking_info().getIs_cancelled() == 1 && bookingDetail.getResponse().getBooking_info().getBooking_info().getEu_cancelled_by_threshold() == 0){
                        EventBus.getDefault().post(new BackgroundEvents(2, 0));
                        stopHandler();
                        AlertDialog.Builder builder = new AlertDialog.Builder(act);
                        builder.setTitle(R.string.app_name);
                        builder.setIcon(R.mipmap.app_icon);
                        builder.setMessage(bookingDetail.getResponse().getBooking_info().getBooking_info().getCancellation_message());
                        builder.setCancelable(true);
                        builder.setPositiveButton(act.getString(R.string.ok_capital),(di, i) -> {
                            di.dismiss();
                            EventBus.getDefault().post(new BookingEvents(6, ""));
                        });
                        AlertDialog alertDialog = builder.create();
                        // Skips showing the dialog when the host is already closing, which would
                        // otherwise fail because the window is going away.
                        if (!act.isFinishing()) {
                            alertDialog.show();
                        }
                    }else{
                        scroll.setVisibility(View.VISIBLE);
                        // Cancelled by threshold: the countdown views are hidden and replaced by
                        // the server's title and message. The code then continues below, so the
                        // car details and dates are still rendered.
                        if(bookingDetail.getResponse().getBooking_info().getBooking_info().getIs_cancelled() == 1 && bookingDetail.getResponse().getBooking_info().getBooking_info().getEu_cancelled_by_threshold() == 1){
                            stopHandler();
                            txtDays.setVisibility(View.GONE);
                            txtHours.setVisibility(View.GONE);
                            txtMin.setVisibility(View.GONE);
                            lblDays.setVisibility(View.GONE);
                            lblHours.setVisibility(View.GONE);
                            lblMin.setVisibility(View.GONE);
                            txtColon.setVisibility(View.GONE);
                            lblReadyForCollection.setText(bookingDetail.getResponse().getBooking_info().getBooking_info().getEu_cancelled_threshold_title());
                            txtMsgVehicleHolding.setText(bookingDetail.getResponse().getBooking_info().getBooking_info().getEu_cancelled_threshold_msg());
                        }
                        // An empty registration number means no car is assigned yet. The car
                        // detail rows are hidden, the hold image and message are shown, and
                        // polling starts once.
                        if (TextUtils.isEmpty(bookingDetail.getResponse().getBooking_info().getBooking_info().getCar_reg_number())) {
                            btnNext.setVisibility(View.GONE);
                            txtMsgVehicleHolding.setVisibility(View.VISIBLE);
                            imgHold.setVisibility(View.VISIBLE);
                            imgD2c.setVisibility(View.GONE);
                            lblRegPlate.setVisibility(View.GONE);
                            txtRegPlate.setVisibility(View.GONE);
                            lblModel.setVisibility(View.GONE);
                            txtModel.setVisibility(View.GONE);
                            llModel.setVisibility(View.GONE);
                            view_model.setVisibility(View.GONE);
                            lblColor.setVisibility(View.GONE);
                            txtColor.setVisibility(View.GONE);
                            lblParking.setVisibility(View.GONE);
                            txtParking.setVisibility(View.GONE);
                            view_parking.setVisibility(View.GONE);
                            txtHowToOpen.setVisibility(View.GONE);
                            imgArrowWhite.setVisibility(View.GONE);
                            view_HowToOpen.setVisibility(View.GONE);
                            // The first poll runs immediately because startHandler posts without
                            // delay; the ten-second spacing applies only after that.
                            if(!isStarted) {
                                startHandler();
                            }
                        } else {
                            // A car is assigned. Polling is not stopped here, so the runnable
                            // keeps refreshing these fields every ten seconds once it has started.
                            btnNext.setVisibility(View.VISIBLE);
                            txtRegPlate.setText(bookingDetail.getResponse().getBooking_info().getBooking_info().getCar_reg_number());
                            txtColor.setText(bookingDetail.getResponse().getBooking_info().getBooking_info().getColour());
                            txtParking.setText(bookingDetail.getResponse().getBooking_info().getBooking_info().getParking_slot());
                            txtModel.setText(bookingDetail.getResponse().getBooking_info().getBooking_info().getModel());
                            txtMsgVehicleHolding.setVisibility(View.GONE);
                            imgHold.setVisibility(View.GONE);
                            imgD2c.setVisibility(View.VISIBLE);
                            lblRegPlate.setVisibility(View.VISIBLE);
                            txtRegPlate.setVisibility(View.VISIBLE);
                            lblModel.setVisibility(View.VISIBLE);
                            txtModel.setVisibility(View.VISIBLE);
                            llModel.setVisibility(View.VISIBLE);
                            view_model.setVisibility(View.VISIBLE);
                            lblColor.setVisibility(View.VISIBLE);
                            txtColor.setVisibility(View.VISIBLE);
                            // The parking row is shown only when the server sent a parking slot,
                            // checked on the text just set above. For example, an empty slot
                            // leaves lblParking, txtParking and its divider untouched.
                            if(!TextUtils.isEmpty(txtParking.getText().toString())) {
                                lblParking.setVisibility(View.VISIBLE);
                                txtParking.setVisibility(View.VISIBLE);
                                view_parking.setVisibility(View.VISIBLE);
                            }
                            txtHowToOpen.setVisibility(View.VISIBLE);
                            imgArrowWhite.setVisibility(View.VISIBLE);
                            view_HowToOpen.setVisibility(View.VISIBLE);
                        }
                        // Server times arrive as "yyyy-MM-dd HH:mm:ss" and are shown as "dd MMM,
                        // hh:mm a". The meridiem is lowercased, so "02:30 PM" is displayed as
                        // "02:30 pm".
                        calPickUp.setTime(CommonUtilities.getDateFromString(bookingDetail.getResponse().getBooking_info().getBooking_info().getPickup_datetime(), "yyyy-MM-dd HH:mm:ss"));
                        calReturn.setTime(CommonUtilities.getDateFromString(bookingDetail.getResponse().getBooking_info().getBooking_info().getReturn_datetime(), "yyyy-MM-dd HH:mm:ss"));
                        txtCarCollection.setText(CommonUtilities.getStringFromDate(calPickUp.getTime(), "dd MMM, hh:mm a").replace("AM","am").replace("PM","pm"));
                        txtCarReturn.setText(CommonUtilities.getStringFromDate(calReturn.getTime(), "dd MMM, hh:mm a").replace("AM","am").replace("PM","pm"));

                        // The parsed instants are written back into the model before it is saved,
                        // so the stored JSON carries pickup and return as epoch milliseconds as
                        // well as strings.
                        bookingDetail.getResponse().getBooking_info().getBooking_info().setPickup_in_millis(calPickUp.getTimeInMillis());
                        bookingDetail.getResponse().getBooking_info().getBooking_info().setReturn_in_millis(calReturn.getTimeInMillis());
                        CommonUtilities.setPreference(act,CommonUtilities.pref_eu_booking_detail, new Gson().toJson(bookingDetail));
                        // Called on every successful poll; setCountDownTimer cancels the previous
                        // timer so only one updates the views.
                        setCountDownTimer(bookingDetail.getResponse().getBooking_info().getBooking_info().getPickup_in_millis());
                    }
                } else {
                    if (bookingDetail != null && !act.isFinishing()) {
                        CommonUtilities.alertdialog(act, bookingDetail.getResponse().getMsg());
                    } else {
                        if (!act.isFinishing()) {
                            CommonUtilities.conncetionAlert(act, act.getString(R.string.val_something));
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Posts with no delay. The flag is set only when a handler exists, so a call before
     * onCreateView would neither poll nor mark polling as started.
     */
    private void startHandler() {
        if(mHandler!=null) {
            mHandler.post(runnable);
            isStarted = true;
        }
    }

    /**
     * Removes every pending post of this runnable, ending the self-rescheduling chain.
     */
    private void stopHandler() {
        if(mHandler!=null && runnable!=null) {
            mHandler.removeCallbacks(runnable);
        }
    }

    /**
     * Measures against the server's current_datetime rather than the device clock, so a wrong
     * phone clock does not skew the countdown. For example, pickup at 10:00 and server time 09:30
     * gives 1,800,000 ms.
     */
    private void setCountDownTimer(long pickUpTimeInMillis) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(CommonUtilities.getDateFromString(bookingDetail.getResponse().getBooking_info().getBooking_info().getCurrent_datetime(), "yyyy-MM-dd HH:mm:ss"));

        long currentTimeInMillis = cal.getTimeInMillis();

        timeInterval = pickUpTimeInMillis - currentTimeInMillis;

        // With no time left, the display shows zeros and no timer is created.
        if (timeInterval <= 0) {
            txtDays.setText("00");
            txtHours.setText("00");
            txtMin.setText("00");
        } else {
            // Without this cancel, each poll would add another timer writing to the same three
            // views.
            if (timer != null) {
                timer.cancel();
            }
            // Ticks at about one-minute intervals, which matches the display's minute precision.
            timer = new CountDownTimer(timeInterval, DateUtils.MINUTE_IN_MILLIS) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The value shown is the time left on the timer itself.
                    long leftTimeInMilliseconds = millisUntilFinished;
                    try {
                        // Days, hours and minutes are split by successive remainders. For example,
                        // 93,780,000 ms gives 1 day, a remainder of 7,380,000 giving 2 hours, then
                        // 180,000 giving 3 minutes, shown as "01", "02", "03".
                        int days = (int) (leftTimeInMilliseconds / DateUtils.DAY_IN_MILLIS);
                        int hours = (int) ((leftTimeInMilliseconds % DateUtils.DAY_IN_MILLIS) / DateUtils.HOUR_IN_MILLIS);
                        int minutes = (int) (((leftTimeInMilliseconds % DateUtils.DAY_IN_MILLIS) % DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS);

                        txtDays.setText(String.format(Locale.getDefault(), "%02d", days));
                        txtHours.setText(String.format(Locale.getDefault(), "%02d", hours));
                        txtMin.setText(String.format(Locale.getDefault(), "%02d", minutes));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish() {
                }
            }.start();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run several times in one fragment lifetime, and registering an already
        // registered subscriber makes EventBus throw, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The polling chain and the countdown are stopped here because both hold references to
        // this fragment's views and would otherwise keep running after it is destroyed.
        stopHandler();
        if (timer != null) {
            timer.cancel();
        }
        // Paired with the registration in onStart; the subscription lasts until the fragment is
        // destroyed rather than stopped.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(BookingEvents events) {
        if (events == null) return;
        CommonUtilities.writeLogs(act, "YourBookingFragment :: BookingEvents() :: events>>> " + new Gson().toJson(events));
    }
}
