package com.DaldeRen.mytrips;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.LinearLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.model.CancelTrip;
import com.DaldeRen.model.CustomerTrip;
import com.DaldeRen.model.Dialog;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The booking shown on this screen is located in upcomingmodel by section sec and position pos.
 */
public class TripDetailsActivity extends AppCompatActivity implements OnMapReadyCallback {

    int pos, sec;
    private LinearLayout start;
    Activity act;
    CustomerTrip upcomingmodel;
    Dialog dialog;
    AlertDialog.Builder builder1;
    AlertDialog alert;
    /**
     * At most one poll timer is pending at a time, because the previous one is cancelled before a
     * new one starts.
     */
    CountDownTimer timerInverse;
    String booking_date;
    /**
     * This counts polls within the current cancellation. It starts at 1, is raised once per timer
     * expiry, and is reset to 1 on status 2.
     */
    int invers_call_no = 1;

    /**
     * This task sends the cancellation request and dispatches on the parsed model. Status 0
     * schedules a timed re-poll, while statuses 1 and 2 and ResponseFlag "2" end the flow.
     */
    public class CancelBooking extends AsyncTask<String, Void, String> {
        CancelTrip model;

        @Override
        protected void onPostExecute(String result) {
            if (result.equals("true")) {
                if (model != null) {
                    // A ResponseFlag of "2" takes precedence over trip_cancel_status and ends the
                    // flow with the server message.
                    if (model.response.booking_info.ResponseFlag != null && model.response.booking_info.ResponseFlag.equals("2")) {
                        // The running flag is removed on every final outcome (flag 2, status 1,
                        // status 2). Status 0 keeps it because polling goes on.
                        CommonUtilities.RemovePreference(TripDetailsActivity.this, CommonUtilities.isInverseRunning);
                        AlertDialog.Builder ad = new AlertDialog.Builder(TripDetailsActivity.this);
                        ad.setTitle(R.string.app_name);
                        ad.setIcon(R.mipmap.app_icon);
                        ad.setMessage(model.response.booking_info.message);
                        ad.setCancelable(true);
                        ad.setPositiveButton(getString(R.string.ok_capital), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int arg1) {
                                dialog.cancel();
                                finish();
                            }
                        });
                        AlertDialog a = ad.create();

                        // Showing a dialog on a finishing activity would fail, so both the alert
                        // and the error tracking depend on this check.
                        if (!isFinishing()) {
                            a.show();

                            // The error event is only sent when isLive is set. The log line below
                            // is written even if the tracking call throws.
                            if (CommonUtilities.isLive) {
                                Bundle bundle = new Bundle();
                                bundle.putString("Service", "cancel_booking");
                                // The time is formatted in the device's default locale, so the
                                // text varies between devices.
                                bundle.putString("Error_Time", java.text.DateFormat.getDateTimeInstance().format(new Date()).toString());
                                bundle.putString("Device_Name", Build.MANUFACTURER + " " + Build.MODEL);
                                bundle.putString("User_ID", CommonUtilities.getPreference(act, "customer_id"));
                                bundle.putString("Screen_Name", CommonUtilities.currentForgroundActivity(act));
                                bundle.putString("OS", Build.VERSION.RELEASE);
                                bundle.putString("Error_Msg", model.response.booking_info.message);
                                // This version literal is also sent in the cancellation event
                                // further down, so both must change together.
                                bundle.putString("App_Version", "2.1.1");

                                try {
                                    CommonUtilities.trackAppsFirebase(act, "INVERS_Error", bundle);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                CommonUtilities.writeLogs(act, "TripDetailsActivity CancelBooking() INVERS_Error: " + bundle);
                            }
                        }
                    } else if (model.response.booking_info.trip_cancel_status.equals("0")) {
                        // Status 0 means the cancellation is still pending. Any earlier timer is
                        // cancelled first so only one poll is ever scheduled. The progress dialog
                        // is left showing while polling continues.
                        if (timerInverse != null) {
                            timerInverse.cancel();
                        }

                        if (Integer.valueOf(model.response.booking_info.invers_counter) != null) {
                            // The message alert is only re-shown on every invers_counter-th poll,
                            // so the user is not flooded with the same text. With a counter of 3
                            // it appears on polls 3, 6 and 9.
                            if (invers_call_no % model.response.booking_info.invers_counter == 0) {
                                // The previous alert is dismissed before the field is replaced,
                                // otherwise the old window would stay on screen with no reference
                                // left to close it.
                                if (alert.isShowing()) {
                                    alert.dismiss();
                                }

                                builder1.setMessage(model.response.booking_info.message);
                                // Each shown alert is rebuilt from the shared builder so it
                                // carries the latest server message.
                                alert = builder1.create();

                                if (!alert.isShowing()) {
                                    if (!act.isFinishing()) {
                                        alert.show();
                                    }
                                }
                            }
                        }

                        // Poll the cancellation status again once the interval has elapsed
                        timerInverse = new CountDownTimer(CommonUtilities.key_inverse_interval * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {
                                // The count is raised before the next request, so the modulo check
                                // in the next response sees the new poll number.
                                invers_call_no = invers_call_no + 1;
                                if (CommonUtilities.isConnectingToInternet(act)) {
                                    // A fresh task is created for every poll because an AsyncTask
                                    // instance can only be executed once.
                                    new CancelBooking().execute();
                                } else {
                                    // Without a connection, polling stops here. No new timer is
                                    // started, and the progress dialog is dismissed so the network
                                    // alert is visible.
                                    dialog.dismiss();
                                    CommonUtilities.alertdialog(act, getString(R.string.val_internet));
                                }
                            }
                        }.start();
                    } else if (model.response.booking_info.trip_cancel_status.equals("1")) {
                        // Status 1 means the trip was cancelled. The flag is cleared and the
                        // confirmation closes the screen once OK is pressed.
                        CommonUtilities.RemovePreference(TripDetailsActivity.this, CommonUtilities.isInverseRunning);
                        AlertDialog.Builder ad = new AlertDialog.Builder(TripDetailsActivity.this);
                        ad.setTitle(R.string.app_name);
                        ad.setIcon(R.mipmap.app_icon);
                        ad.setMessage(model.response.msg);
                        ad.setCancelable(true);
                        ad.setPositiveButton(getString(R.string.ok_capital), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int arg1) {
                                dialog.cancel();
                                UpcomingTrip.shouldCall = false;
                                finish();
                            }
                        });
                        AlertDialog a = ad.create();

                        if (!isFinishing()) {
                            a.show();
                        }

                        // The progress dialog is only dismissed after the confirmation has been
                        // queued. Any failure in the analytics below is swallowed and never
                        // affects the screen.
                        try {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            // The refund and cancellation analytics events are only sent when the
                            // server reports is_refund as 1.
                            if (model.response.booking_info.is_refund == 1) {
                                try {
                                    // The booking is found by section sec and position pos. A bad
                                    // index throws into the catch below, and only this event is
                                    // skipped.
                                    CustomerTrip.response.trips_info.booking_details bookingDetail = upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos);

                                    CommonUtilities.writeLogs(TripDetailsActivity.this, "TripDetailsActivity firebaseREFUNDEvent : CancelBooking : " + new Gson().toJson(model) + "\n : bookingDetail : " + new Gson().toJson(bookingDetail));

                                    Bundle bundle1 = new Bundle();
                                    bundle1.putString(FirebaseAnalytics.Param.ITEM_ID, bookingDetail.getRegistration_number());
                                    bundle1.putString(FirebaseAnalytics.Param.ITEM_NAME, bookingDetail.getCar_type());
                                    bundle1.putString(FirebaseAnalytics.Param.AFFILIATION, "App");

                                    // Empty optional fields are sent as "" so the key is always
                                    // present in the item.
                                    if (!TextUtils.isEmpty(model.response.booking_info.coupon)) {
                                        bundle1.putString(FirebaseAnalytics.Param.COUPON, model.response.booking_info.coupon);
                                    } else {
                                        bundle1.putString(FirebaseAnalytics.Param.COUPON, "");
                                    }

                                    if (!TextUtils.isEmpty(model.response.booking_info.discount)) {
                                        bundle1.putString(FirebaseAnalytics.Param.DISCOUNT, model.response.booking_info.discount);
                                    } else {
                                        bundle1.putString(FirebaseAnalytics.Param.DISCOUNT, "");
                                    }

                                    if (!TextUtils.isEmpty(model.response.booking_info.fuel_type)) {
                                        bundle1.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, model.response.booking_info.fuel_type);
                                    } else {
                                        bundle1.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "");
                                    }

                                    bundle1.putString(FirebaseAnalytics.Param.ITEM_CATEGORY2, bookingDetail.getBase_city());
                                    bundle1.putString(FirebaseAnalytics.Param.LOCATION_ID, "GOBASE - " + bookingDetail.getBase_name());

                                    if (!TextUtils.isEmpty(model.response.booking_info.total_cost)) {
                                        // A non-numeric total_cost throws here and drops the whole
                                        // refund event. "49.90" becomes 49.9, and an empty value
                                        // becomes 0.
                                        bundle1.putDouble(FirebaseAnalytics.Param.PRICE, Double.parseDouble(model.response.booking_info.total_cost));
                                    } else {
                                        bundle1.putDouble(FirebaseAnalytics.Param.PRICE, 0);
                                    }

                                    bundle1.putLong(FirebaseAnalytics.Param.QUANTITY, 1);

                                    // General Params
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putString(FirebaseAnalytics.Param.TRANSACTION_ID, bookingDetail.getBooking_id());

                                    if (!TextUtils.isEmpty(model.response.booking_info.total_cost)) {
                                        bundle2.putDouble(FirebaseAnalytics.Param.VALUE, Double.parseDouble(model.response.booking_info.total_cost));
                                    } else {
                                        bundle2.putDouble(FirebaseAnalytics.Param.VALUE, 0);
                                    }

                                    bundle2.putDouble(FirebaseAnalytics.Param.TAX, 0);
                                    bundle2.putString(FirebaseAnalytics.Param.CURRENCY, "EUR");
                                    bundle2.putString(FirebaseAnalytics.Param.COUPON, model.response.booking_info.coupon);
                                    // The item bundle is nested as a single-element array under
                                    // ITEMS, which matches the quantity of 1 above.
                                    bundle2.putParcelableArray(FirebaseAnalytics.Param.ITEMS, new Parcelable[]{bundle1});

                                    CommonUtilities.trackAppsFirebase(getApplicationContext(), FirebaseAnalytics.Event.REFUND, bundle2);
                                } catch (Exception e) {
                                    CommonUtilities.writeLogs(TripDetailsActivity.this, "TripDetailsActivity firebaseREFUNDEvent : CancelBooking : Exception>>> " + e);
                                    CommonUtilities.log("error logging events in firebase");
                                }

                                //Log event for KEY_BOOKING_CANCELLATION
                                try {
                                    CustomerTrip.response.trips_info.booking_details bookingDetail = upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos);

                                    Bundle cancelBooking = new Bundle();
                                    cancelBooking.putString(CommonUtilities.KEY_CONTENT_GROUP, "booking");
                                    cancelBooking.putString(CommonUtilities.KEY_SCREEN_CLASS, "/booking/cancellation");
                                    cancelBooking.putString(CommonUtilities.KEY_SCREEN_NAME, "booking_cancellation");
                                    cancelBooking.putString(CommonUtilities.KEY_ENV_APP_OS, CommonUtilities.ENV_APP_OS_VALUE);
                                    cancelBooking.putString(CommonUtilities.KEY_ENV_APP_VERSION, "2.1.1");
                                    cancelBooking.putString(CommonUtilities.KEY_ENV_COUNTRY, CommonUtilities.ENV_COUNTRY_VALUE);
                                    cancelBooking.putString(CommonUtilities.KEY_ENV_LANGUAGE, CommonUtilities.ENV_LANGUAGE_VALUE);
                                    cancelBooking.putString(CommonUtilities.KEY_ENV_PLATFORM, CommonUtilities.ENV_PLATFORM_VALUE);
                                    cancelBooking.putString(CommonUtilities.KEY_ENV_WORK, CommonUtilities.ENV_WORK_VALUE);
                                    cancelBooking.putString(CommonUtilities.KEY_PREVIOUS_SCREEN_NAME, "");
                                    cancelBooking.putString(CommonUtilities.KEY_CUSTOM_TIMESTAMP, CommonUtilities.getCurrentDateTime());
                                    cancelBooking.putString(CommonUtilities.KEY_BOOKING_CURRENCY, CommonUtilities.BOOKING_CURRENCY_VALUE);

                                    // An empty net_amount is treated as "0.0". The value goes
                                    // through Float.toString before rounding, so 12.5 is passed on
                                    // as "12.5".
                                    float revenue = Float.parseFloat(TextUtils.isEmpty(model.response.booking_info.net_amount) ? "0.0" : model.response.booking_info.net_amount);// Assignment for revenue
                                    cancelBooking.putFloat(CommonUtilities.KEY_BOOKING_REVENUE, CommonUtilities.roundToDecimalPlaces(Float.toString(revenue)));

                                    if(!TextUtils.isEmpty(model.response.booking_info.discount)) {
                                        cancelBooking.putFloat(CommonUtilities.KEY_BOOKING_DISCOUNT, CommonUtilities.roundToDecimalPlaces(model.response.booking_info.discount));
                                    } else {
                                        cancelBooking.putFloat(CommonUtilities.KEY_BOOKING_DISCOUNT, 0); // Assignment for discount
                                    }

                                    cancelBooking.putString(CommonUtilities.KEY_BOOKING_PAYMENT_TYPE, model.response.booking_info.payment_type);
                                    cancelBooking.putString(CommonUtilities.KEY_BOOKING_ID, bookingDetail.getBooking_id());
                                    cancelBooking.putFloat(CommonUtilities.KEY_BOOKING_TAX, TextUtils.isEmpty(model.response.booking_info.vat_amount) ? 0 : CommonUtilities.roundToDecimalPlaces(model.response.booking_info.vat_amount));
                                    cancelBooking.putFloat(CommonUtilities.KEY_BOOKING_VEHICLE_PRICE, CommonUtilities.roundToDecimalPlaces(TextUtils.isEmpty(model.response.booking_info.cancellation_charge) ? "0.0" : model.response.booking_info.cancellation_charge));// Assignment for vehicle_price
                                    cancelBooking.putString(CommonUtilities.KEY_BOOKING_PRICE_TYPE, CommonUtilities.BOOKING_PRICE_TYPE_VALUE);
                                    // Quantity is "2" when insurance is included and "1"
                                    // otherwise. A null is_insurance throws and drops this event.
                                    cancelBooking.putString(CommonUtilities.KEY_BOOKING_QUANTITY, model.response.booking_info.is_insurance.equals("1") ? "2" : "1");
                                    if(!TextUtils.isEmpty(model.response.booking_info.promocode_text)) {
                                        cancelBooking.putString(CommonUtilities.KEY_BOOKING_COUPON, model.response.booking_info.promocode_text);
                                    } else {
                                        cancelBooking.putString(CommonUtilities.KEY_BOOKING_COUPON, "");
                                    }

                                    cancelBooking.putString(CommonUtilities.KEY_DRIVER_TYPE, CommonUtilities.getDriverType(TripDetailsActivity.this));
                                    String dateString = bookingDetail.getStart_booking_date() + " " + bookingDetail.getStart_time();
                                    // The start date and time are joined with a single space, the
                                    // same shape used for every date helper below.
                                    cancelBooking.putString(CommonUtilities.KEY_BOOK_TO_RENT_WINDOW, CommonUtilities.daysBeforeRentalBooking(dateString, model.response.booking_info.booking_date));
                                    cancelBooking.putString(CommonUtilities.KEY_DROPOFF_COUNTRY, CommonUtilities.COUNTRY_VALUE);
                                    // Duration is measured from the start date and time to the end
                                    // date and time of the booking.
                                    cancelBooking.putString(CommonUtilities.KEY_DURATION, CommonUtilities.calculateTimeBetween(bookingDetail.getStart_booking_date() + " " + bookingDetail.getStart_time(), bookingDetail.getEnd_booking_date() + " " + bookingDetail.getEnd_time()));
                                    cancelBooking.putString(CommonUtilities.KEY_DROPOFF_LOCATION, bookingDetail.getBase_name());
                                    cancelBooking.putString(CommonUtilities.KEY_DROPOFF_CITY, bookingDetail.getBase_city());
                                    cancelBooking.putString(CommonUtilities.KEY_DROPOFF_STATION_CODE, model.response.booking_info.base_id);
                                    // Pickup and drop-off both use the booking's base, so the
                                    // location, city and station code fields are identical.
                                    cancelBooking.putString(CommonUtilities.KEY_DROPOFF_MONTH, CommonUtilities.extractMonth(bookingDetail.getEnd_booking_date() + " " + bookingDetail.getEnd_time()) + "");
                                    cancelBooking.putString(CommonUtilities.KEY_DROPOFF_WEEK, CommonUtilities.extractWeek(bookingDetail.getEnd_booking_date() + " " + bookingDetail.getEnd_time()) + "");
                                    cancelBooking.putString(CommonUtilities.KEY_DROPOFF_DATE, CommonUtilities.convertToYYYYMMDD(bookingDetail.getEnd_booking_date() + " " + bookingDetail.getEnd_time()));
                                    cancelBooking.putString(CommonUtilities.KEY_DROPOFF_TIME, CommonUtilities.extractTime(bookingDetail.getEnd_booking_date() + " " + bookingDetail.getEnd_time()));
                                    cancelBooking.putString(CommonUtilities.KEY_PICKUP_COUNTRY, CommonUtilities.COUNTRY_VALUE);
                                    cancelBooking.putString(CommonUtilities.KEY_PICKUP_LOCATION, bookingDetail.getBase_name());
                                    cancelBooking.putString(CommonUtilities.KEY_PICKUP_CITY, bookingDetail.getBase_city());
                                    cancelBooking.putString(CommonUtilities.KEY_PICKUP_STATION_CODE, model.response.booking_info.base_id);
                                    cancelBooking.putString(CommonUtilities.KEY_PICKUP_MONTH, CommonUtilities.extractMonth(bookingDetail.getStart_booking_date() + " " + bookingDetail.getStart_time()) + "");
                                    cancelBooking.putString(CommonUtilities.KEY_PICKUP_WEEK, CommonUtilities.extractWeek(bookingDetail.getStart_booking_date() + " " + bookingDetail.getStart_time()) + "");
                                    cancelBooking.putString(CommonUtilities.KEY_PICKUP_DATE, CommonUtilities.convertToYYYYMMDD(bookingDetail.getStart_booking_date() + " " + bookingDetail.getStart_time()));
                                    cancelBooking.putString(CommonUtilities.KEY_PICKUP_TIME, CommonUtilities.extractTime(bookingDetail.getStart_booking_date() + " " + bookingDetail.getStart_time()));
                                    cancelBooking.putString(CommonUtilities.KEY_VEHICLE_ID, bookingDetail.getCar_id());
                                    // The registration number is stripped from the model text. For
                                    // example, "Fiat 500 AB123CD" with registration "AB123CD"
                                    // gives "Fiat 500".
                                    cancelBooking.putString(CommonUtilities.KEY_VEHICLE_PRODUCT, bookingDetail.getModel().replace(bookingDetail.getRegistration_number(), "").trim());
                                    cancelBooking.putString(CommonUtilities.KEY_VEHICLE_TYPE, bookingDetail.getCar_type());
                                    cancelBooking.putString(CommonUtilities.KEY_BOOKING_TYPE, model.response.booking_info.booking_type);// Assignment for booking_type
                                    cancelBooking.putString(CommonUtilities.KEY_BOOKING_KILOMETERS, model.response.booking_info.booking_kilometers);// Assignment for booking_km
                                    cancelBooking.putString(CommonUtilities.KEY_PACKAGE_ID, "");
                                    cancelBooking.putString(CommonUtilities.KEY_PACKAGE_NAME, "");
                                    cancelBooking.putString(CommonUtilities.KEY_BOOKING_VEHICLE_INDEX, "");
                                    cancelBooking.putFloat(CommonUtilities.KEY_BOOKING_PACKAGE_PRICE, 0);

                                    CommonUtilities.trackAppsFirebaseNew(act, CommonUtilities.KEY_BOOKING_CANCELLATION, cancelBooking);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    CommonUtilities.writeLogs(act, "TripDetailsActivity firebasenew KEY_BOOKING_CANCELLATION event Exception>>> " + e.getStackTrace());
                                }
                            }
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The AppsFlyer cancellation event sits outside the refund check, so it is
                        // sent for every status 1 result. It has its own catch so it cannot
                        // disturb the screen.
                        try {
                            CustomerTrip.response.trips_info.booking_details bookingDetail = upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos);

                            Map<String, Object> childEvent = new HashMap<>();
                            childEvent.put(CommonUtilities.KEY_AF_USER_ID, CommonUtilities.getUserIdForAppsFlyer(act));
                            childEvent.put(CommonUtilities.KEY_AF_USER_TYPE, CommonUtilities.getUserType(act));
                            childEvent.put(CommonUtilities.KEY_AF_PICKUP_COUNTRY, CommonUtilities.AF_PICKUP_COUNTRY_VALUE);
                            childEvent.put(CommonUtilities.KEY_AF_PICKUP_CITY, bookingDetail.getBase_city());
                            childEvent.put(CommonUtilities.KEY_AF_CAR_TYPE, bookingDetail.getCar_type());
                            childEvent.put(CommonUtilities.KEY_AF_PICKUP_DATE, CommonUtilities.parseDateForAppsFlyer(bookingDetail.getStart_booking_date() + " " + bookingDetail.getStart_time()));
                            childEvent.put(CommonUtilities.KEY_AF_PICKUP_TIME, CommonUtilities.extractTimeForAppsFlyer(bookingDetail.getStart_time()));
                            childEvent.put(CommonUtilities.KEY_AF_DROPOFF_DATE, CommonUtilities.parseDateForAppsFlyer(bookingDetail.getEnd_booking_date() + " " + bookingDetail.getEnd_time()));
                            childEvent.put(CommonUtilities.KEY_AF_DROPOFF_TIME, CommonUtilities.extractTimeForAppsFlyer(bookingDetail.getEnd_time()));
                            childEvent.put(CommonUtilities.KEY_AF_CURRENCY, CommonUtilities.AF_CURRENCY_VALUE);
                            childEvent.put(CommonUtilities.KEY_AF_TRANSACTION_ID, bookingDetail.getBooking_id());
                            // The price is passed through the same rounding helper used for the
                            // analytics floats.
                            childEvent.put(CommonUtilities.KEY_AF_PRICE, CommonUtilities.roundToDecimalPlaces(model.response.booking_info.total_cost));
                            childEvent.put(CommonUtilities.KEY_AF_COUPON, model.response.booking_info.promocode_text);

                            CommonUtilities.trackAppsFlyerEventNew(TripDetailsActivity.this, CommonUtilities.KEY_AF_BOOKING_CANCELLATION, childEvent, TripDetailsActivity.this.getClass().getSimpleName());
                        } catch (Exception e) {
                            CommonUtilities.writeLogs(TripDetailsActivity.this, "TripDetailsActivity AppsFlyerEventNew KEY_AF_BOOKING_CANCELLATION event Exception>>> " + e);
                        }
                    } else if (model.response.booking_info.trip_cancel_status.equals("2")) {

                        // Status 2 ends polling without closing the screen. The confirmation's OK
                        // button only dismisses the alert.
                        try {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // The poll count is reset so a later cancellation attempt starts its
                        // message cadence from the first poll again.
                        invers_call_no = 1;
                        CommonUtilities.RemovePreference(TripDetailsActivity.this, CommonUtilities.isInverseRunning);
                        AlertDialog.Builder ad = new AlertDialog.Builder(TripDetailsActivity.this);
                        ad.setTitle(R.string.app_name);
                        ad.setIcon(R.mipmap.app_icon);
                        ad.setMessage(model.response.booking_info.message);
                        ad.setCancelable(true);
                        ad.setPositiveButton(getString(R.string.ok_capital), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int arg1) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog a = ad.create();

                        if (!isFinishing()) {
                            a.show();
                        }
                    }
                }
            } else if (model != null) {
                // The request did not report "true" but a response was parsed, so the server's own
                // message is shown.
                CommonUtilities.ShowToast(act, model.response.msg);
            } else {
                // No response model at all leads to a generic connection alert, unless the screen
                // is already closing.
                if (!isFinishing()) {
                    CommonUtilities.conncetionAlert(TripDetailsActivity.this, getString(R.string.val_something));
                }
            }
        }



        @Override
        protected void onPreExecute() {
            // This runs before every request, including each timed poll, so the progress dialog is
            // shown again for every call.
            if (!act.isFinishing()) {
                dialog.show();
            }
        }
    }
}
