package com.DaldeRen.mytrips;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.model.CancelChargeModel;
import com.DaldeRen.model.CancelTrip;
import com.DaldeRen.model.CustomerTrip;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.TripDetailsBooking;
import com.DaldeRen.serverAccess.ServerAccess;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.gson.Gson;
import java.text.DateFormat;
import java.util.Date;

/**
 * Screen for one booking from the cached upcoming-trip list. Background tasks here edit the
 * booking, price its cancellation and cancel it.
 */
public class TripDetailsActivity extends AppCompatActivity implements OnMapReadyCallback {
    Activity act;
    AlertDialog alert;
    String arrival;
    AlertDialog.Builder builder1;
    String carid;
    String departure;
    Dialog dialog;
    /**
     * sec and pos locate the booking as trips_info.get(sec).getBooking_details().get(pos). Every
     * task below reads or writes the booking at that position.
     */
    int pos;
    int sec;
    private LinearLayout start;
    CountDownTimer timerInverse;
    CustomerTrip upcomingmodel;
    /**
     * Attempt numbers sent with each cancel or edit request, starting at 1. The edit number goes
     * back to 1 whenever an edit reaches a final state.
     */
    int invers_call_no = 1;
    int invers_call_no_foredit = 1;

    /**
     * Sends the cancel request for the selected booking. doInBackground returns "true" only when
     * the server status is exactly "Success", case-sensitive; any other status or no model gives
     * "false".
     */
    public class CancelBooking extends AsyncTask<String, Void, String> {
        CancelTrip model;

        @Override
        protected String doInBackground(String... strings) {
            String customer_id = CommonUtilities.getPreference(act, "customer_id");
            String booking_id = upcomingmodel.response.getTrips_info().
                    get(sec).getBooking_details().get(pos).getBooking_id();
            // The attempt number is sent as a string, so 1 becomes "1".
            model = new ServerAccess().CancelBooking(TripDetailsActivity.this, customer_id, booking_id,
                    "" + invers_call_no);
            if (model != null
                    && model.response.status.equals("Success"))
                return "true";
            else
                return "false";
        }


    }

    /**
     * Sends the edit with the new departure and arrival. While the server reports it pending
     * (trip_edit_status "0"), timerInverse starts a fresh EditBooking run to poll again.
     */
    public class EditBooking extends AsyncTask<String, Void, String> {
        TripDetailsBooking model;

        @Override
        protected void onPreExecute() {
            // A poll started by the timer finds the progress dialog still showing, because the
            // pending branch never dismisses it. The check keeps it from being shown a second
            // time.
            if (!dialog.isShowing() && !act.isFinishing()) {
                dialog.show();
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            String customer_id = CommonUtilities.getPreference(act, "customer_id");
            String booking_id = upcomingmodel.response.getTrips_info().
                    get(sec).getBooking_details().get(pos).getBooking_id();
                model =
                    new ServerAccess().EditBooking(TripDetailsActivity.this, customer_id, booking_id,
                            departure, arrival, "" + invers_call_no_foredit);

            // Same success rule as CancelBooking: exactly "Success", otherwise "false".
            if (model != null && model.response.status.equals("Success"))
                return "true";
            else
                return "false";
        }

        @Override
        protected void onPostExecute(String s) {
            if (s.equals("true")) {
                if (model != null) {
                    if (model.response.getTrip_info().getResponseFlag().equals("1")) {
                        if (model.response.getTrip_info().trip_edit_status.equals("0")) {

                            // Cancel any earlier timer before creating the next one, so only one
                            // poll is scheduled at a time.
                            if (timerInverse != null) {
                                timerInverse.cancel();
                            }

                            if (Integer.valueOf(model.response.getTrip_info().invers_counter) != null) {
                                // The waiting message is shown only on every invers_counter-th
                                // attempt. With a counter of 3 it appears on attempts 3, 6, 9 and
                                // so on, replacing any alert still on screen.
                                if(invers_call_no_foredit % model.response.getTrip_info().invers_counter == 0){
                                    if (alert.isShowing()) {
                                        alert.dismiss();
                                    }
                                    builder1.setMessage(model.response.getTrip_info().message);
                                    alert = builder1.create();
                                    if(!alert.isShowing() && !act.isFinishing()) {
                                        alert.show();
                                    }
                                }
                            }

                            // Runs for key_inverse_interval seconds, so 5 gives 5000 ms. Ticks
                            // come every second but do nothing; only onFinish acts.
                            timerInverse = new CountDownTimer(CommonUtilities.key_inverse_interval * 1000, 1000) {

                                @Override
                                public void onTick(long millisUntilFinished) {

                                }

                                @Override
                                public void onFinish() {
                                    // Raise the attempt number before the next request, so the
                                    // server sees 2, 3 and so on.
                                    invers_call_no_foredit++;
                                    if(CommonUtilities.isConnectingToInternet(act)) {
                                        new EditBooking().execute();
                                    }else {
                                        dialog.dismiss();
                                        CommonUtilities.alertdialog(act, getString(R.string.val_internet));
                                    }
                                }
                            };
                            timerInverse.start();

                        } else if (model.response.getTrip_info().trip_edit_status.equals("1")) {

                            // dismiss can throw IllegalArgumentException once the dialog's window
                            // is no longer attached. It is caught so the rest of this branch still
                            // runs.
                            try {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }catch(IllegalArgumentException e){
                                e.printStackTrace();
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            // The edit is finished: reset the attempt number and clear the running
                            // flag, so a later edit starts again from 1.
                            invers_call_no_foredit = 1;
                            CommonUtilities.RemovePreference(TripDetailsActivity.this,
                                    CommonUtilities.isInverseRunning);

                            // Copy the new start and end fields from the first booking_info entry
                            // into the cached booking. booking_info must hold at least one entry.
                            upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(
                                            pos).setStart_day(model.response.getTrip_info().getBooking_info().
                                    get(0).getStart_day());
                            upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(
                                            pos).setStart_booking_date(model.response.getTrip_info().getBooking_info().
                                    get(0).getStart_booking_date());
                            upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(
                                            pos).setStart_date(model.response.getTrip_info().getBooking_info().
                                    get(0).getStart_date());
                            upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(
                                            pos).setStart_month(model.response.getTrip_info().getBooking_info().
                                    get(0).getStart_month());
                            upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(
                                            pos).setStart_time(model.response.getTrip_info().getBooking_info().
                                    get(0).getStart_time());
                            upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(
                                            pos).setEnd_booking_date(model.response.getTrip_info().getBooking_info().
                                    get(0).getEnd_booking_date());
                            upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(
                                            pos).setEnd_date(model.response.getTrip_info().getBooking_info().
                                    get(0).getEnd_date());
                            upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(
                                            pos).setEnd_day(model.response.getTrip_info().getBooking_info().
                                    get(0).getEnd_day());
                            upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(
                                            pos).setEnd_month(model.response.getTrip_info().getBooking_info().
                                    get(0).getEnd_month());
                            upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(
                                            pos).setEnd_time(model.response.getTrip_info().getBooking_info().
                                    get(0).getEnd_time());

                            // Save the updated list as JSON under "upcoming_trip", so anything
                            // reading that preference gets the new dates.
                            Gson gson = new Gson();
                            String likeString = gson.toJson(upcomingmodel);
                            CommonUtilities.setPreference(act, "upcoming_trip",
                                    likeString);

                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                                    TripDetailsActivity.this);
                            alertDialogBuilder.setTitle(R.string.app_name);
                            alertDialogBuilder.setIcon(R.mipmap.app_icon);
                            alertDialogBuilder.setMessage(model.response.getMsg());
                            alertDialogBuilder.setCancelable(true);
                            alertDialogBuilder.setPositiveButton(
                                    getString(R.string.ok_capital),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int id) {
                                            // This flag changes only when the user taps OK.
                                            // Because the alert is cancelable, closing it with
                                            // back leaves the flag unchanged.
                                            UpcomingTrip.shouldCall = false;
                                            dialog.dismiss();


                                        }
                                    });

                            AlertDialog alertDialog = alertDialogBuilder.create();
                            if (!isFinishing()) {
                                alertDialog.show();
                            }

                            setDateTime();
                        }else if(model.response.getTrip_info().trip_edit_status.equals("2")){

                            try {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }catch(IllegalArgumentException e){
                                e.printStackTrace();
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            // Status "2" also ends polling. The server message is shown and the
                            // cached booking is left unchanged.
                            invers_call_no_foredit = 1;
                            CommonUtilities.RemovePreference(TripDetailsActivity.this,
                                    CommonUtilities.isInverseRunning);

                            AlertDialog.Builder alertDialogBuilder
                                    = new AlertDialog.Builder(TripDetailsActivity.this);
                            alertDialogBuilder.setTitle(R.string.app_name);
                            alertDialogBuilder.setIcon(R.mipmap.app_icon);
                            alertDialogBuilder.setMessage(model.response.getTrip_info().message);
                            alertDialogBuilder.setCancelable(true);
                            alertDialogBuilder.setPositiveButton(getString(R.string.ok_capital),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                        }
                                    });

                            AlertDialog alertDialog = alertDialogBuilder.create();
                            if(!isFinishing()) {
                                alertDialog.show();
                            }

                        }

                    } else if (model.response.getTrip_info().getResponseFlag().equals
                            ("2")) {
                        // Response flag "2": end polling and show the server's message.
                        try {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }catch(IllegalArgumentException e){
                            e.printStackTrace();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        invers_call_no_foredit = 1;
                        CommonUtilities.RemovePreference(TripDetailsActivity.this,
                                CommonUtilities.isInverseRunning);

                        AlertDialog.Builder alertDialogBuilder
                                = new AlertDialog.Builder(TripDetailsActivity.this);
                        alertDialogBuilder.setTitle(R.string.app_name);
                        alertDialogBuilder.setIcon(R.mipmap.app_icon);
                        alertDialogBuilder.setMessage(model.response.getTrip_info().message);
                        alertDialogBuilder.setCancelable(true);
                        alertDialogBuilder.setPositiveButton(getString(R.string.ok_capital),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                });

                        AlertDialog alertDialog = alertDialogBuilder.create();
                        if(!isFinishing()) {
                            alertDialog.show();

                            // Error details are sent to Firebase and written to the log only in
                            // live builds, and only when the activity was not finishing.
                            if (CommonUtilities.isLive) {
                                Bundle bundle = new Bundle();
                                bundle.putString("Service", "edit_booking");
                                bundle.putString("Error_Time", DateFormat.getDateTimeInstance().format(new Date()));
                                bundle.putString("Device_Name", Build.MANUFACTURER + " " + Build.MODEL);
                                bundle.putString("User_ID", CommonUtilities.getPreference(act, "customer_id"));
                                bundle.putString("Screen_Name", CommonUtilities.currentForgroundActivity(act));
                                bundle.putString("OS", Build.VERSION.RELEASE);
                                bundle.putString("Error_Msg", model.response.getTrip_info().message);
                                bundle.putString("App_Version", "2.1.1");

                                // A failure while sending to Firebase is caught, so the log line
                                // below is still written.
                                try {
                                    CommonUtilities.trackAppsFirebase(act, "INVERS_Error", bundle);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                CommonUtilities.writeLogs(act, "TripDetailsActivity EditBooking() " + "INVERS_Error: " + bundle);
                            }
                        }

                        setDateTime();

                    } else if (model.response.getTrip_info().getResponseFlag().equalsIgnoreCase
                            ("3")) {

                        try {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }catch(IllegalArgumentException e){
                            e.printStackTrace();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        invers_call_no_foredit = 1;
                        CommonUtilities.RemovePreference(TripDetailsActivity.this,
                                CommonUtilities.isInverseRunning);

                        // Flag "3": polling ends and the user is offered a pre-payment instead.
                        final String message = model.response.getTrip_info().message;

                        // Stored on the activity rather than in a local, so it is still set after
                        // this callback returns.
                        carid = model.response.getTrip_info().getAvail_car_id();

                        final Dialog dialog1 = new Dialog(TripDetailsActivity.this);
                        dialog1.setContentView(R.layout.pre_payment_dialog);
                        dialog1.setTitle("GoCar");
                        // The views below are looked up and wired even when the dialog was not
                        // shown.
                        if (!act.isFinishing()) {
                            dialog1.show();
                        }

                        TextView txt = (TextView) dialog1
                                .findViewById(R.id.prepaymenttxt);

                        // The view with id btnCANCEL only closes the dialog.
                        TextView btnok = (TextView) dialog1
                                .findViewById(R.id.btnCANCEL);

                        txt.setText(message);

                        TextView button = (TextView) dialog1
                                .findViewById(R.id.btnOK);
                        // when online, close the dialog and start the pre-payment
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(CommonUtilities.isConnectingToInternet(act)) {
                                    dialog1.dismiss();
                                    new pre_paymetn_service().execute();
                                }else {
                                    CommonUtilities.alertdialog(act, getString(R.string.val_internet));
                                }
                            }
                        });

                        btnok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog1.dismiss();
                            }
                        });

                    } else {
                        // Any other response flag leaves the progress dialog, the counter and the
                        // running flag as they are.
                        setDateTime();
                    }
                }
            } else {
                // The request failed or the status was not "Success": end polling and tell the
                // user.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                CommonUtilities.RemovePreference(TripDetailsActivity.this,
                        CommonUtilities.isInverseRunning);

                // A model with a non-success status carries a server message for a toast. No model
                // means the request itself failed, and a connection alert is shown instead.
                if (model != null) {
                    CommonUtilities.ShowToast(act, model.response.getMsg());
                } else {
                    if (!isFinishing()) {
                        CommonUtilities.conncetionAlert(TripDetailsActivity.this,
                                getString(R.string.val_something));
                    }
                }


                setDateTime();
            }

        }


    }

    /**
     * Fetches the cancellation charge for the selected booking and shows it in a confirmation
     * built by alertdialog.
     */
    public class CancelBookingCharge extends AsyncTask<String, Void, String> {
        CancelChargeModel model;

        @Override
        protected void onPreExecute() {
            if (!act.isFinishing()) {
                dialog.show();
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            String booking_id = upcomingmodel.response.getTrips_info().
                    get(sec).getBooking_details().get(pos).getBooking_id();

            model = new ServerAccess().CancelBookingCharge(TripDetailsActivity.this, booking_id);

            if (model != null
                    && model.response.status.equals("Success"))
                return "true";
            else
                return "false";
        }

        @Override
        protected void onPostExecute(String s) {

            if (s.equals("true")) {

                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }catch(IllegalArgumentException e){
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }

                if (model != null) {
                    // Compared as text, so only the exact string "0.00" for both charge and refund
                    // gives the plain confirmation. Values such as "0" or "0.0" fall through to
                    // the detailed message.
                    if( model.response.cancel_info.getCancellation_charge().equals("0.00") && model.response.cancel_info
                            .getRefund_amount().equals("0.00")){
                        alertdialog(act, "Are you sure you want to cancel this trip?");
                    }else {

                        String rewards  = "";
                        // The rewards paragraph is added only when more than 0 points are
                        // refunded.
                        if(model.response.cancel_info.getRewards_refund_points() > 0.00){
                            rewards = "\n" + "\n" + model.response.cancel_info.getRefund_as_rewards_message();
                        }

                        // Paragraphs are separated by blank lines, in this order: total, charge,
                        // optional rewards, refund.
                        alertdialog(act, model.response.cancel_info.getTotal_booking_amount_message()
                                + "\n" + "\n" + model.response.cancel_info.getCancellation_charge_message()
                                + rewards + "\n" +  "\n" + model.response.cancel_info.getRefund_amount_message());
                    }

                }

            } else {
                // On failure only the progress dialog is closed and no message is shown.
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }catch(IllegalArgumentException e){
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

    }


}
