package com.DaldeRen.mytrips;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import androidx.appcompat.app.AppCompatActivity;

import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.model.CheckMyCarStatus;
import com.DaldeRen.model.CustomerPastTrip;
import com.DaldeRen.model.CustomerTrip;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.serverAccess.ServerAccess;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.gson.Gson;

public class TripDetailsActivity extends AppCompatActivity implements OnMapReadyCallback {
    Activity act;
    Dialog dialog;
    int sec, pos;
    CustomerTrip upcomingmodel;
    Gson gson = new Gson();

    GoogleMap googleMap;

    private class MyTrips extends AsyncTask<String, Void, String> {
        int pageno;
        CustomerPastTrip customerTrip;

        public MyTrips(int i) {
            this.pageno = i;
        }

        protected String doInBackground(String... strArr) {
            ServerAccess serverAccess = new ServerAccess();
            TripDetailsActivity taxiTripDetail = TripDetailsActivity.this;
            CustomerPastTrip myPastTrips = serverAccess.getMyPastTrips(taxiTripDetail, CommonUtilities.getPreference(taxiTripDetail, "customer_id"), "2", String.valueOf(this.pageno));
            this.customerTrip = myPastTrips;
            // Null or a non-"Success" status both yield "false", which onPostExecute turns into
            // the connection alert.
            if (myPastTrips != null && myPastTrips.response.status.equals("Success")) {
                return "true";
            }
            return "false";
        }

        protected void onPostExecute(String str) {
            try {
                // dismiss can throw IllegalArgumentException once the window is detached. It is
                // caught so the result is still handled.
                if (TripDetailsActivity.this.dialog.isShowing()) {
                    TripDetailsActivity.this.dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            if (str.equals("true")) {
                String json = new Gson().toJson(this.customerTrip);
                TripDetailsActivity taxiTripDetail = TripDetailsActivity.this;
                // The whole successful response is cached as JSON under "past_trip", before the
                // booking lookup runs.
                CommonUtilities.setPreference(taxiTripDetail, "past_trip", json);
                for (int i = 0; i < this.customerTrip.response.getTrips_info().size(); i++) {
                    for (int i2 = 0; i2 < this.customerTrip.response.getTrips_info().get(i).getBooking_details().size(); i2++) {
                        // The break leaves only the inner loop, so the outer loop keeps scanning
                        // later sections. If the booking id matches more than once, sec and pos
                        // end up at the last match.
                        if (TripDetailsActivity.this.getIntent().getExtras().getString("booking_id").equals(this.customerTrip.response.getTrips_info().get(i).getBooking_details().get(i2).getBooking_id())) {
                            TripDetailsActivity.this.sec = i;
                            TripDetailsActivity.this.pos = i2;
                            // Details are drawn here only if the map is already set. Otherwise
                            // only sec and pos are stored.
                            if (googleMap != null)
                            setPastTripDetails();
                            break;
                        }
                    }
                }
            } else if (!TripDetailsActivity.this.isFinishing()) {
                TripDetailsActivity taxiTripDetail2 = TripDetailsActivity.this;
                CommonUtilities.conncetionAlert(taxiTripDetail2, taxiTripDetail2.getString(com.DaldeRen.R.string.val_something));
            }
        }

        protected void onPreExecute() {
            // A dialog that is already showing is not shown again. This task also does not show it
            // once the activity is finishing.
            if (!TripDetailsActivity.this.dialog.isShowing() && !TripDetailsActivity.this.act.isFinishing()) {
                TripDetailsActivity.this.dialog.show();
            }
        }
    }

    public class GetCarStatus extends AsyncTask<String, Void, String> {
        String booking_id;
        CheckMyCarStatus responseModel;

        public GetCarStatus(String str) {
            this.booking_id = str;
        }

        protected String doInBackground(String... strArr) {
            ServerAccess serverAccess = new ServerAccess();
            TripDetailsActivity taxiTripDetail = TripDetailsActivity.this;
            CheckMyCarStatus GetCarStatus = serverAccess.GetCarStatus(taxiTripDetail, CommonUtilities.getPreference(taxiTripDetail.act, "customer_id"), this.booking_id);
            this.responseModel = GetCarStatus;
            if (GetCarStatus != null && GetCarStatus.response.status.equals("Success")) {
                return "true";
            }
            return "false";
        }

        protected void onPostExecute(String str) {
            try {
                if (TripDetailsActivity.this.dialog.isShowing()) {
                    TripDetailsActivity.this.dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            if (str.equals("true")) {
                // An empty car_status message sends the user to the dashboard. Any other message
                // is only shown in an alert.
                if (this.responseModel.response.car_status.message.equals("")) {
                    LoginRespose loginRespose = (LoginRespose) gson.fromJson(CommonUtilities.getPreference(act, "customer_detail"), LoginRespose.class);
                    TripDetailsActivity taxiTripDetail = TripDetailsActivity.this;
                    Intent intent = new Intent(TripDetailsActivity.this, Dashboard_Activity.class);
                    intent.putExtra("trackmycar", "trackmycar");
                    // sec picks the trip section and pos the booking within it, both taken from
                    // upcomingmodel.
                    intent.putExtra("booking_id", TripDetailsActivity.this.upcomingmodel.response.getTrips_info().get(TripDetailsActivity.this.sec).getBooking_details().get(TripDetailsActivity.this.pos).getBooking_id());
                    // currentJourney is added only when current_trip is neither "0" nor this
                    // booking's id.
                    if (!loginRespose.response.user_info.current_trip.equals("0") && !loginRespose.response.user_info.current_trip.equals(TripDetailsActivity.this.upcomingmodel.response.getTrips_info().get(TripDetailsActivity.this.sec).getBooking_details().get(TripDetailsActivity.this.pos).getBooking_id())) {
                        intent.putExtra("currentJourney", "currentJourney");
                    }
                    // 67141632 is 0x04000000 + 0x8000, which is CLEAR_TOP combined with
                    // CLEAR_TASK.
                    intent.setFlags(67141632);
                    TripDetailsActivity.this.startActivity(intent);
                    return;
                }
                CommonUtilities.alertdialog(TripDetailsActivity.this, this.responseModel.response.car_status.message);
            } else if (!TripDetailsActivity.this.isFinishing()) {
                TripDetailsActivity taxiTripDetail2 = TripDetailsActivity.this;
                CommonUtilities.conncetionAlert(taxiTripDetail2, taxiTripDetail2.getString(com.DaldeRen.R.string.val_something));
            }
        }

        protected void onPreExecute() {
            // Unlike MyTrips, this does not check isShowing before calling show.
            if (!TripDetailsActivity.this.act.isFinishing()) {
                TripDetailsActivity.this.dialog.show();
            }
        }
    }

}
