package com.DaldeRen.mytrips;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.DaldeRen.R;
import com.DaldeRen.adapter.TripCostlistAdapter;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.journey.ReOpenCarActivity;
import com.DaldeRen.model.CustomerPastTrip;
import com.DaldeRen.model.CustomerTrip;
import com.DaldeRen.model.Dialog;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import java.util.ArrayList;

import zendesk.chat.Chat;
import zendesk.chat.ChatConfiguration;
import zendesk.chat.ChatEngine;
import zendesk.chat.ChatProvidersConfiguration;
import zendesk.chat.CompletionCallback;
import zendesk.chat.VisitorInfo;
import zendesk.classic.messaging.MessagingActivity;

public class TripDetailsActivity extends AppCompatActivity implements OnMapReadyCallback {

    Gson gson = new Gson();
    private TextView txt_start_date, txt_start_time, booking_num, txt_end_date, txt_time_end, carname, cartype, track;
    Activity act;
    Marker lastOpened = null;
    GoogleMap googleMap;
    String deptime, arrtime;
    double latitude = 0.0;
    double longitude = 0.0;
    String upcoming_booking_id;
    int sec, pos;
    private TextView doneimg, cancelimg, editimg, resendmailimg, txtEstimatedLayout;
    CustomerPastTrip pastmodel;
    private LinearLayout btnshare, button, EstimatedLayout;
    private RelativeLayout layoutDistance, layoutReward;
    private TextView txt_distance, txtReward;
    private ArrayList<CustomerTrip.response.trips_info.booking_details.ListOfCost> listOfCost = new ArrayList<>();
    private TripCostlistAdapter tripCostlistAdapter;
    private View viewReward, viewDistance;
    Dialog dialog;
    CardView btnChatWithUs;

    private AppCompatTextView btnLostAndFound;
    private ConstraintLayout clLostAndFound;

    /**
     * Opens support chat for the booking at trips_info[sec].booking_details[pos]. Key "0" reads
     * zendeskmodel and key "1" reads pastmodel, so only the model for the chosen key may be null.
     * Any other key does nothing.
     */
    private void goToZendeskChat(String key, CustomerTrip zendeskmodel, CustomerPastTrip pastmodel, int sec, int pos) {
        if ("0".equals(key)) {
            ChatConfiguration chatConfiguration = ChatConfiguration.builder().withAgentAvailabilityEnabled(true).withPreChatFormEnabled(false).build();
            VisitorInfo visitorInfo = VisitorInfo.builder()
                    .withName(zendeskmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getDriver_first_name() + " "
                            + zendeskmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getDriver_last_name() +
                            " (Booking ID : " + zendeskmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getBooking_id() + ")")
                    .withPhoneNumber(zendeskmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getDriver_phone())
                    .withEmail(zendeskmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getDriver_email())
                    .build();

            // The department comes from the stored preference. When that is empty, the string
            // resource is used instead.
            ChatProvidersConfiguration chatProvidersConfiguration = ChatProvidersConfiguration.builder()
                    .withVisitorInfo(visitorInfo).withDepartment(TextUtils.isEmpty(CommonUtilities.getSecurity_Preference(this, CommonUtilities.pref_zendesk_dept_name))
                            ? this.getString(R.string.zendesk_department_name) :
                            CommonUtilities.getSecurity_Preference(this, CommonUtilities.pref_zendesk_dept_name)).build();
            // The visitor info and department are set here, before show(), so the opened chat
            // carries the driver's name, booking ID, phone and email.
            Chat.INSTANCE.setChatProvidersConfiguration(chatProvidersConfiguration);

            MessagingActivity.builder()
                    .withBotAvatarDrawable(R.mipmap.logotype)
                    .withBotLabelString("GoCar Admin")
                    .withToolbarTitle("GoCar Support")
                    .withEngines(ChatEngine.engine())
                    .show(act, chatConfiguration);

        } else if ("1".equals(key)) {
            ChatConfiguration chatConfiguration = ChatConfiguration.builder().withAgentAvailabilityEnabled(true).withPreChatFormEnabled(false).build();
            VisitorInfo visitorInfo = VisitorInfo.builder()
                    .withName(pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getDriver_first_name() + " "
                            + pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getDriver_last_name() +
                            " (Booking ID : " + pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getBooking_id() + ")")
                    .withPhoneNumber(pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getDriver_phone())
                    .withEmail(pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getDriver_email())
                    .build();

            ChatProvidersConfiguration chatProvidersConfiguration = ChatProvidersConfiguration.builder()
                    .withVisitorInfo(visitorInfo).withDepartment(TextUtils.isEmpty(CommonUtilities.getSecurity_Preference(this, CommonUtilities.pref_zendesk_dept_name))
                            ? this.getString(R.string.zendesk_department_name) :
                            CommonUtilities.getSecurity_Preference(this, CommonUtilities.pref_zendesk_dept_name)).build();
            Chat.INSTANCE.setChatProvidersConfiguration(chatProvidersConfiguration);

            MessagingActivity.builder()
                    .withBotAvatarDrawable(R.mipmap.logotype)
                    .withBotLabelString("GoCar Admin")
                    .withToolbarTitle("GoCar Support")
                    .withEngines(ChatEngine.engine())
                    .show(act, chatConfiguration);

        }
    }


    public void setPastTripDetails() {

        // The past trip is rebuilt from the JSON stored under "past_trip". Both sec and pos must
        // be in range for that data, or every later get() throws.
        pastmodel = gson.fromJson(CommonUtilities.getPreference(act,
                "past_trip"), CustomerPastTrip.class);
        // Trip status "2" shows the cancelled badge. INVISIBLE hides the badge but keeps its space
        // in the layout.
        if (pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getTrip_status().equals("2")) {
            EstimatedLayout.setBackground(getResources().getDrawable(R.drawable.round_corner));
            txtEstimatedLayout.setText(getString(R.string.cancelled));
            EstimatedLayout.setVisibility(View.VISIBLE);
        } else {
            EstimatedLayout.setVisibility(View.INVISIBLE);
        }

        // The lost-and-found panel is only considered for vehicle device types "2" and "3".
        if (pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getVehicle_device_type().equals("2")
                || pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getVehicle_device_type().equals("3")) {

            long trip_diff = pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getEnd_trip_diff();
            if (trip_diff > 0) {
                clLostAndFound.setVisibility(View.VISIBLE);
                // trip_diff is in seconds, so it is scaled to milliseconds. For example, 90 gives
                // 90000 ms before the panel hides itself. A value of 0 or less hides the panel at
                // once.
                new Handler().postDelayed(() -> {
                    clLostAndFound.setVisibility(View.GONE);
                }, trip_diff * 1000L);
            } else {
                clLostAndFound.setVisibility(View.GONE);
            }

        } else {

            clLostAndFound.setVisibility(View.GONE);

        }

        // Only the exact value "unlocked" offers closing the vehicle. Any other door status offers
        // reopening it.
        if(pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getDoor_status().equals("unlocked")){

            btnLostAndFound.setText(R.string.close_the_vehicle);

        }else{

            btnLostAndFound.setText(R.string.reopen_the_vehicle);

        }

        // The door status, car ID and booking ID are read when the button is clicked and passed to
        // the reopen screen.
        btnLostAndFound.setOnClickListener(view -> {
            Intent intent = new Intent(TripDetailsActivity.this, ReOpenCarActivity.class);
            intent.putExtra(CommonUtilities.key_door_status, pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getDoor_status());
            intent.putExtra(CommonUtilities.key_reopen_car_id, pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getCar_id());
            intent.putExtra(CommonUtilities.key_reopen_booking_id, pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getBooking_id());
            startActivity(intent);
        });

        // Share is shown for company "1" with booking status "4", or for trip status "2" with a
        // positive total. Commas are stripped first, so "1,250.00" parses as 1250.0. A non-numeric
        // total throws NumberFormatException.
        if ((pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getCompany_id().equals("1")
                && pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getBooking_status().equals("4")) ||
                (pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getTrip_status().equals("2")
                        && Float.parseFloat(pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getTotal_payable_amount().replace(",", "")) > 0)) {
            btnshare.setVisibility(View.VISIBLE);
        } else {
            btnshare.setVisibility(View.GONE);
        }

        // Trip status "1" shows the button and hides all four action icons.
        if (pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getTrip_status().equals("1")) {
            button.setVisibility(View.VISIBLE);
            resendmailimg.setVisibility(View.GONE);
            editimg.setVisibility(View.GONE);
            cancelimg.setVisibility(View.GONE);
            doneimg.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.GONE);
        }

        // An empty latitude or longitude leaves the previous value, which starts at 0.0.
        if (!TextUtils.isEmpty(pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getLatitude()))
            latitude = Double.parseDouble(pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getLatitude());

        if (!TextUtils.isEmpty(pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getLongitude()))
            longitude = Double.parseDouble(pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getLongitude());

        // The text keeps the original string, but the check below strips commas first. For
        // example, "1,200" is shown as "1,200km" and compared as 1200.
        txt_distance.setText(pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getTotal_used_km() + "km");

        if (Float.parseFloat(pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getTotal_used_km().replace(",", "")) <= 0) {
            layoutDistance.setVisibility(View.GONE);
            viewDistance.setVisibility(View.GONE);
        }
        // Rewards are only made visible when positive. Otherwise their views keep whatever
        // visibility they already had.
        if (Float.parseFloat(pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getRewards_earned_points().replace(",", "")) > 0) {
            viewReward.setVisibility(View.VISIBLE);
            layoutReward.setVisibility(View.VISIBLE);
            txtReward.setText(pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getRewards_earned_points() + " points");
        }

        // googleMap must already be assigned when this runs, or these calls throw
        // NullPointerException.
        LatLng latlng = new LatLng(latitude, longitude);
        googleMap.addMarker(new MarkerOptions().position(latlng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.green_map_pin)));
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(latlng));
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setAllGesturesEnabled(false);

        CameraPosition cameraPosition = null;
        // Zoom flag "1" gives a wider view at zoom 12. Any other flag zooms to 20. Both use a 30
        // degree tilt.
        if (pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getZoom_flag().equals("1")) {
            cameraPosition = new CameraPosition.Builder().target(latlng).zoom(12F).tilt(30F).build();
        } else {
            cameraPosition = new CameraPosition.Builder().target(latlng).zoom(20F).tilt(30F).build();
        }

        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (lastOpened != null) {
                    // Close the info window
                    lastOpened.hideInfoWindow();
                    // Is the marker the same marker that was already open
                    if (lastOpened.equals(marker)) {
                        // Nullify the lastOpened object
                        lastOpened = null;
                        // Return so that the info window isn't opened again
                        return true;
                    }
                }
                // Open the info window for the marker
                marker.showInfoWindow();
                // Re-assign the last opened such that we can close it later
                lastOpened = marker;
                // Event was handled by our code do not launch default behaviour.
                return true;
            }
        });

        // Chat is initialised only when the booking enables it. The button is hidden otherwise,
        // but its click listener is still attached below.
        if (pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getEnable_zendesk_chat() == 1) {
            btnChatWithUs.setVisibility(View.VISIBLE);
            Chat.INSTANCE.init(act, CommonUtilities.getZendeskAccountKey());
        } else {
            btnChatWithUs.setVisibility(View.INVISIBLE);
            // When the stored trip type is "4", the chat identity is reset before it is
            // re-initialised.
            if (CommonUtilities.getPreference(act, CommonUtilities.key_trip_type).equals("4")) {
                Chat.INSTANCE.resetIdentity(new CompletionCallback<Void>() {
                    @Override
                    public void onCompleted(Void errorMessage) {
                        Chat.INSTANCE.init(act, CommonUtilities.getZendeskAccountKey());
                    }
                });
            }
        }

        btnChatWithUs.setOnClickListener(v -> {

            // Opening chat for a different booking than the one stored first records trip type "4"
            // and this booking ID. It then resets the chat identity and waits 3000 ms before
            // opening chat. The same booking opens chat directly.
            upcoming_booking_id = CommonUtilities.getPreference(act, "key_booking_id_upcompeing");
            if (!upcoming_booking_id.equals(pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getBooking_id())) {
                CommonUtilities.setPreference(act, "key_trip_type", "4");
                CommonUtilities.setPreference(act, "key_booking_id_upcompeing", pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getBooking_id());
                if (dialog != null && !dialog.isShowing() && !act.isFinishing())
                    dialog.show();
                Chat.INSTANCE.resetIdentity(new CompletionCallback<Void>() {
                    @Override
                    public void onCompleted(Void errorMessage) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Any exception from the dialog, including a null dialog, is
                                    // printed and swallowed, so chat still opens.
                                    if (dialog.isShowing())
                                        dialog.dismiss();
                                } catch (IllegalArgumentException ee) {
                                    ee.printStackTrace();
                                } catch (final Exception ee) {
                                    ee.printStackTrace();
                                }

                                Chat.INSTANCE.init(act, CommonUtilities.getZendeskAccountKey());
                                // Key "1" uses pastmodel, so passing null for the other model is
                                // safe here.
                                goToZendeskChat("1", null, pastmodel, sec, pos);
                            }
                        }, 3000);
                    }
                });
            } else {
                goToZendeskChat("1", null, pastmodel, sec, pos);
            }
        });

        track.setVisibility(View.GONE);
        booking_num.setText(getString(R.string.booking_no) + pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getBooking_id());
        // The cost list is cleared and refilled in place so it holds only this booking's costs.
        // The adapter is notified afterwards.
        listOfCost.clear();
        listOfCost.addAll(pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getList_of_cost());
        tripCostlistAdapter.notifyDataSetChanged();

        carname.setText(pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getCar_type());
        cartype.setText(pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getModel()
                + " " + pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getRegistration_number());

        // Start and end times must be at least 5 characters in "HH?mm" form. For example,
        // "09:30:00" becomes "09h30". A shorter string throws StringIndexOutOfBoundsException.
        deptime = pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getStart_time().substring(0, 2) + "h"
                + pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getStart_time().substring(3, 5);

        arrtime = pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getEnd_time().substring(0, 2) + "h"
                + pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getEnd_time().substring(3, 5);

        // The date is shown as day, month and date, separated by spaces.
        txt_start_date.setText(pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getStart_day() + " "
                + pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getStart_month() + " "
                + pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getStart_date());

        txt_end_date.setText(pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getEnd_day() + " "
                + pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getEnd_month() + " "
                + pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getEnd_date());

        txt_start_time.setText(deptime);
        txt_time_end.setText(arrtime);
    }
}
