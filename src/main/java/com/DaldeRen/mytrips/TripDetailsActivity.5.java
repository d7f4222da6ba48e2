package com.DaldeRen.mytrips;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.LinearLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.DaldeRen.R;
import com.DaldeRen.adapter.TripCostlistAdapter;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.model.CustomerTrip;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.FinalTripDetailsBooking;
import com.DaldeRen.model.ResponseModel;
import com.DaldeRen.serverAccess.ServerAccess;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.gson.Gson;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Shows one booking from the cached upcoming trips and lets the user edit it, share it or resend
 * its email. The booking is upcomingmodel trips_info[sec].booking_details[pos], so sec and pos
 * must index into that cached model.
 */
public class TripDetailsActivity extends AppCompatActivity implements OnMapReadyCallback {

    Activity act;
    AlertDialog alert;
    AlertDialog.Builder builder1;
    CustomerTrip upcomingmodel;
    /**
     * invers_call_no_foredit counts the polls for the current edit. It is sent with each edit
     * request, starts at 1 and goes back to 1 once the server gives a final status.
     */
    int pos, sec, invers_call_no_foredit = 1;
    /**
     * The cost adapter shows this list, so it is refilled in place rather than replaced.
     */
    private ArrayList<CustomerTrip.response.trips_info.booking_details.ListOfCost> listOfCost = new ArrayList<>();
    private TripCostlistAdapter tripCostlistAdapter;
    String arrival, departure, carid;
    private LinearLayout start;

    CountDownTimer timerInverse;
    Dialog dialog;

    /**
     * Sends the edit request and keeps re-sending it on a timer while the server reports the edit
     * as pending. The progress dialog stays up across the polls and is dismissed only on a final
     * status, a failure or a lost connection.
     */
    private class pre_paymetn_service extends AsyncTask<String, String, String> {
        ServerAccess sa = new ServerAccess();
        FinalTripDetailsBooking model;

        @Override
        protected String doInBackground(String... arg) {
            String customerid = CommonUtilities.getPreference(act, "customer_id");
            // This runs on a background thread and reads sec and pos directly, so they must not
            // change while an edit is in flight.
            String bookid = upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getBooking_id();
            model = sa.FinalEditBooking(TripDetailsActivity.this, customerid, bookid, departure, arrival, invers_call_no_foredit + "", carid);
            if (model != null) {
                if (model.response.status.equals("Success")) {
                    return "true";
                } else {
                    return "false";
                }
            } else {
                return "false";
            }
        }

        @Override
        protected void onPostExecute(final String result) {
            if (result.equals("true")) {
                if (model != null) {
                    if (model.response.trip_info.getResponseFlag().equals("1")) {
                        if (model.response.trip_info.trip_edit_status.equals("0")) {
                            // edit still pending: poll again after the configured interval
                            if (timerInverse != null) {
                                // Cancel any earlier timer before making a new one, so only one
                                // chain of polls is running.
                                timerInverse.cancel();
                            }
                            if (Integer.valueOf(model.response.trip_info.invers_counter) != null) {
                                // show the server message every invers_counter polls
                                if (invers_call_no_foredit % model.response.trip_info.invers_counter == 0) {
                                    // The field alert must already be built here, or isShowing
                                    // throws. With invers_counter 3, the message appears on polls
                                    // 3, 6 and 9, and each time it replaces the previous one.
                                    if (alert.isShowing()) {
                                        alert.dismiss();
                                    }
                                    builder1.setMessage(model.response.trip_info.message);
                                    alert = builder1.create();
                                    if (!alert.isShowing()) {
                                        if (!isFinishing()) {
                                            alert.show();
                                        }
                                    }
                                }
                            }
                            // The interval is given in seconds and scaled to milliseconds: an
                            // interval of 5 gives a 5000 ms wait. Only onFinish does work; the
                            // ticks are ignored.
                            timerInverse = new CountDownTimer(CommonUtilities.key_inverse_interval * 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    // Raise the counter before the next request, so the server
                                    // sees 1, 2, 3 and so on for one edit.
                                    invers_call_no_foredit += 1;
                                    if (CommonUtilities.isConnectingToInternet(act)) {
                                        new pre_paymetn_service().execute();
                                    } else {
                                        // Without a connection, polling stops and the counter is
                                        // not reset.
                                        dialog.dismiss();
                                        CommonUtilities.alertdialog(act, getString(R.string.val_internet));
                                    }
                                }
                            };
                            timerInverse.start();
                        } else if (model.response.trip_info.trip_edit_status.equals("1")) {
                            // dismiss can throw IllegalArgumentException when the dialog's window
                            // is no longer attached, for example after the activity has gone.
                            try {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            invers_call_no_foredit = 1;
                            // copy the edited booking back into the cached upcoming trips
                            upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).setStart_day(model.response.getTrip_info().getBooking_info().get(0).getStart_day());
                            upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).setStart_booking_date(model.response.getTrip_info().getBooking_info().get(0).getStart_booking_date());
                            upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).setStart_date(model.response.getTrip_info().getBooking_info().get(0).getStart_date());
                            upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).setStart_month(model.response.getTrip_info().getBooking_info().get(0).getStart_month());
                            upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).setStart_time(model.response.getTrip_info().getBooking_info().get(0).getStart_time());
                            upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).setEnd_booking_date(model.response.getTrip_info().getBooking_info().get(0).getEnd_booking_date());
                            upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).setEnd_date(model.response.getTrip_info().getBooking_info().get(0).getEnd_date());
                            upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).setEnd_day(model.response.getTrip_info().getBooking_info().get(0).getEnd_day());
                            upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).setEnd_month(model.response.getTrip_info().getBooking_info().get(0).getEnd_month());
                            upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).setEnd_time(model.response.getTrip_info().getBooking_info().get(0).getEnd_time());
                            upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).setList_of_cost(model.response.getTrip_info().getBooking_info().get(0).getList_of_cost());
                            // The whole model is saved back under "upcoming_trip" so that later
                            // reads of that preference see the edited dates and costs.
                            String Json = new Gson().toJson(upcomingmodel);
                            CommonUtilities.setPreference(act, "upcoming_trip", Json);
                            listOfCost.clear();
                            listOfCost.addAll(model.response.getTrip_info().getBooking_info().get(0).getList_of_cost());
                            tripCostlistAdapter.notifyDataSetChanged();

                            AlertDialog.Builder builder = new AlertDialog.Builder(TripDetailsActivity.this);
                            builder.setTitle(R.string.app_name);
                            builder.setIcon(R.mipmap.app_icon);
                            builder.setMessage(model.response.getTrip_info().message);
                            builder.setCancelable(true);
                            builder.setPositiveButton(getString(R.string.ok_capital), new DialogInterface.OnClickListener() {
                                // Inside onClick, dialog means the clicked DialogInterface, not
                                // the progress dialog field.
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // shouldCall is cleared only when the user taps OK on the
                                    // success message.
                                    UpcomingTrip.shouldCall = false;
                                    dialog.dismiss();
                                }
                            });
                            // This local alert hides the field alert, which is kept for the
                            // repeated pending messages.
                            AlertDialog alert = builder.create();
                            if (!isFinishing()) {
                                alert.show();
                            }
                            setDateTime();
                        } else if (model.response.trip_info.trip_edit_status.equals("2")) {
                            try {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            invers_call_no_foredit = 1;
                            AlertDialog.Builder builder = new AlertDialog.Builder(TripDetailsActivity.this);
                            builder.setTitle(R.string.app_name);
                            builder.setIcon(R.mipmap.app_icon);
                            builder.setMessage(model.response.trip_info.message);
                            builder.setCancelable(true);
                            builder.setPositiveButton(getString(R.string.ok_capital), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            });
                            AlertDialog alert = builder.create();
                            if (!isFinishing()) {
                                alert.show();
                            }
                        } else {
                            setDateTime();
                        }
                    } else if (model.response.trip_info.getResponseFlag().equals("2")) {
                        try {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(TripDetailsActivity.this);
                        builder.setTitle(R.string.app_name);
                        builder.setIcon(R.mipmap.app_icon);
                        builder.setMessage(model.response.trip_info.message);
                        builder.setCancelable(true);
                        builder.setPositiveButton(getString(R.string.ok_capital), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alert = builder.create();
                        if (!isFinishing()) {
                            alert.show();
                            // The analytics event and the log line are sent only on live builds,
                            // and only while the activity is not finishing.
                            if (CommonUtilities.isLive) {
                                Bundle bndlanalytics = new Bundle();
                                bndlanalytics.putString("Service", "pre_payment");
                                DateFormat df = DateFormat.getDateTimeInstance();
                                bndlanalytics.putString("Error_Time", df.format(new Date()));
                                bndlanalytics.putString("Device_Name", Build.MANUFACTURER + " " + Build.MODEL);
                                bndlanalytics.putString("User_ID", CommonUtilities.getPreference(act, "customer_id"));
                                bndlanalytics.putString("Screen_Name", CommonUtilities.currentForgroundActivity(act));
                                bndlanalytics.putString("OS", Build.VERSION.RELEASE);
                                bndlanalytics.putString("Error_Msg", model.response.trip_info.message);
                                // The version is a fixed literal, not read from the installed
                                // package.
                                bndlanalytics.putString("App_Version", "2.1.1");
                                try {
                                    CommonUtilities.trackAppsFirebase(act, "INVERS_Error", bndlanalytics);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                CommonUtilities.writeLogs(act, "TripDetailsActivity pre_paymetn_service() INVERS_Error: " + bndlanalytics);
                            }
                        }
                        setDateTime();
                    }
                }
            } else {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A non-null model here means the server answered but not with "Success", so its
                // own message is shown. A null model means the call itself failed.
                if (model != null) {
                    CommonUtilities.ShowToast(act, model.response.getMsg());
                } else {
                    if (!isFinishing()) {
                        CommonUtilities.conncetionAlert(TripDetailsActivity.this, getString(R.string.val_something));
                    }
                }
                setDateTime();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing a dialog for a finishing activity would fail, so the show is skipped. The
            // check runs again before every poll.
            if (!act.isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Fetches a share link for one booking and hands it to the system share chooser.
     */
    private class ShareTrip extends AsyncTask<String, Void, String> {
        com.DaldeRen.model.ShareTrip shareTrip;
        String bookingId;

        public ShareTrip(String bookingId) {
            this.bookingId = bookingId;
        }

        @Override
        protected String doInBackground(String... strings) {
            shareTrip = new ServerAccess().getShareUrl(TripDetailsActivity.this, bookingId);
            if (shareTrip != null) {
                if (shareTrip.response.status.equals("Success")) {
                    return "true";
                } else {
                    return "false";
                }
            } else {
                return "false";
            }
        }

        @Override
        protected void onPostExecute(final String result) {

            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (result.equals("true")) {
                // The flag is set before the chooser takes the user away from this screen.
                CommonUtilities.isPermissionGranted = true;
                Intent i = new Intent();
                i.setType("text/plain");
                // On "Success", share_trip_info is expected to hold the URL; a null there would
                // throw here.
                i.putExtra(Intent.EXTRA_TEXT, shareTrip.response.share_trip_info.share_url);
                i.setAction(Intent.ACTION_SEND);
                startActivity(Intent.createChooser(i, "Share link!"));
            } else {
                if (shareTrip != null) {
                    // The application context is used so the toast does not depend on this
                    // activity's window.
                    CommonUtilities.ShowToast(getApplicationContext(), shareTrip.response.msg);
                } else {
                    if (!isFinishing()) {
                        CommonUtilities.conncetionAlert(TripDetailsActivity.this, getString(R.string.val_something));
                    }
                }
            }
        }

        @Override
        protected void onPreExecute() {
            if (!act.isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Asks the server to resend the booking email for the booking at sec and pos.
     */
    public class ResendEmail extends AsyncTask<String, Void, String> {
        ResponseModel model;

        @Override
        protected String doInBackground(String... params) {
            String customerid = CommonUtilities.getPreference(act, "customer_id");
            String bookid = upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getBooking_id();
            model = new ServerAccess().ResendMail(TripDetailsActivity.this, customerid, bookid);
            // A response other than "Success" falls through to the final return, so the result
            // matches a null model apart from which message is shown.
            if (model != null) {
                if (model.response.status.equals("Success")) {
                    return "true";
                }
            } else {
                return "false";
            }
            return "false";
        }

        @Override
        protected void onPostExecute(final String result) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Whenever the server answered, its message is shown, whatever the status.
            if (result.equals("true")) {
                if (model != null) {
                    CommonUtilities.ShowToast(act, model.response.msg);
                }
            } else {
                if (model != null) {
                    CommonUtilities.ShowToast(act, model.response.msg);
                } else {
                    if (!isFinishing()) {
                        CommonUtilities.conncetionAlert(TripDetailsActivity.this, getString(R.string.val_something));
                    }
                }
            }
        }

        @Override
        protected void onPreExecute() {
            if (!act.isFinishing()) {
                dialog.show();
            }
        }
    }
}
