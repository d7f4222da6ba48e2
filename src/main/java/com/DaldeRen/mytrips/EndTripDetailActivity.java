/*
 * Shows one ended trip by its booking id. onCreate hides the controls that an ended trip does not
 * use and asks for page 1. Each reply is scanned, and the first booking whose id matches goes to
 * showTrip. If none matches, the next page is requested until the page count worked out from
 * total_count and limit runs out. showTrip fills the views and wires the invoice and chat buttons,
 * and openChat sets up the Chat singleton before the messaging screen opens. Back depends on the
 * static flag CommonUtilities.isFromRewards.
 */
package com.DaldeRen.mytrips;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.databinding.ActivityMytripdetailsBinding;
import com.DaldeRen.model.CustomerPastTrip;
import com.DaldeRen.serverAccess.ServerCall;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import zendesk.chat.Chat;
import zendesk.chat.ChatConfiguration;
import zendesk.chat.ChatEngine;
import zendesk.chat.ChatProvidersConfiguration;
import zendesk.chat.VisitorInfo;
import zendesk.classic.messaging.MessagingActivity;

/**
 * The details of an ended trip, for the "booking_id" it is started with: from the trip-ended
 * push (NotificationAlert_Activity, in a task of its own) and from a row of the rewards history
 * (CommonUtilities.isFromRewards set). The booking is looked up in the customer's past trips
 * (customer_trips with key_trip_type "2"), page by page, and shown read-only: car, go base, times,
 * price and kilometres, the points it earned, the driver, the invoice and the support chat. Back
 * returns to the rewards history, or opens the dashboard when the push started this screen.
 */
public class EndTripDetailActivity extends AppCompatActivity {

    private ActivityMytripdetailsBinding binding;
    private Activity act;
    /**
     * Read once in onCreate and compared with each trip's id. If the extra is absent it stays
     * null, so equals never matches and every page is fetched before the error dialog.
     */
    private String bookingId;
    /**
     * One Gson instance parses every page this screen loads.
     */
    private final Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = this;
        binding = ActivityMytripdetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EdgeToEdgeHelper.applyAllSideInsets(binding.getRoot());
        setSupportActionBar(binding.toolbarbirthdate);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.mipmap.ic_back_arrow);
        }
        bookingId = getIntent().getStringExtra("booking_id");

        // An ended trip can no longer be changed, cancelled or tracked, and this screen has no map.
        binding.maplayout.setVisibility(View.GONE);
        binding.button.setVisibility(View.GONE);
        binding.startbutton.setVisibility(View.GONE);
        binding.endbutton.setVisibility(View.GONE);
        binding.track.setVisibility(View.GONE);
        binding.btnshare.setVisibility(View.GONE);
        binding.btnChatWithUs.setVisibility(View.GONE);
        binding.txtEarnedCredit.setVisibility(View.GONE);
        // hidden until the trip is found
        binding.maplinear.setVisibility(View.INVISIBLE);

        // With no connection only the dialog appears. Nothing retries, so the trip area stays
        // invisible.
        if (CommonUtilities.isConnectingToInternet(act)) {
            loadPastTrips(1);
        } else {
            CommonUtilities.alertdialog(act, getString(R.string.val_internet));
        }
    }

    /**
     * One page of past trips; the next one follows while the booking is not among those loaded.
     */
    private void loadPastTrips(final int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("customer_id", CommonUtilities.getPreference(act, "customer_id"));
        params.put(CommonUtilities.key_page_no, String.valueOf(pageNo));
        params.put(CommonUtilities.key_trip_type, "2");
        // Each later page is requested from inside the previous page's callback, so pages load one
        // after another and never overlap.
        ServerCall.getResponse(act, "customer_trips", params, true, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                // A reply that arrives after the screen started finishing is dropped, so no dialog
                // opens over a closing activity.
                if (isFinishing()) {
                    return;
                }
                CustomerPastTrip model = gson.fromJson(result, CustomerPastTrip.class);
                // The status must equal "Success" exactly; any other value, or a missing response
                // object, ends the search with the generic error.
                if (model == null || model.response == null || !"Success".equals(model.response.status)) {
                    CommonUtilities.alertdialog(act, getString(R.string.val_something));
                    return;
                }
                // Trips arrive grouped in months. The return inside stops both loops and also
                // stops any further page requests.
                for (CustomerPastTrip.response.trips_info month : model.response.getTrips_info()) {
                    for (CustomerPastTrip.response.trips_info.booking_details trip : month.getBooking_details()) {
                        if (trip.getBooking_id().equals(bookingId)) {
                            showTrip(trip);
                            return;
                        }
                    }
                }
                // Both counts arrive as strings. For example, total_count "23" with limit "10"
                // gives ceil(2.3) = 3 pages.
                int pages = (int) Math.ceil(Double.parseDouble(model.response.getTotal_count()) / Double.parseDouble(model.response.limit));
                // Continuing that example, pages 1 and 2 lead to the next request, while a miss on
                // page 3 shows the error dialog.
                if (pageNo < pages) {
                    loadPastTrips(pageNo + 1);
                } else {
                    CommonUtilities.alertdialog(act, getString(R.string.val_something));
                }
            }

            @Override
            public void onError(String error) {
                // Network errors get the connection alert unless the screen is already finishing.
                if (!isFinishing()) {
                    CommonUtilities.conncetionAlert(act, getString(R.string.val_something));
                }
            }
        });
    }

    private void showTrip(final CustomerPastTrip.response.trips_info.booking_details trip) {
        // The trip area is made visible only here, after a match, so a failed search never shows
        // empty fields.
        binding.maplinear.setVisibility(View.VISIBLE);
        // The id is appended directly after the booking_no string, with no separator added here.
        binding.toolbarTitle.setText(getString(R.string.booking_no) + trip.getBooking_id());
        binding.carname.setText(trip.getCar_type());
        binding.cartype.setText(trip.getModel() + " " + trip.getRegistration_number());
        binding.gobasename.setText(trip.getBase_name());
        binding.gobaseaddress.setText(trip.getBase_city());
        binding.fromdate.setText(trip.getStart_day() + " " + trip.getStart_month() + " " + trip.getStart_date());
        binding.fromtime.setText(hourText(trip.getStart_time()));
        binding.todate.setText(trip.getEnd_day() + " " + trip.getEnd_month() + " " + trip.getEnd_date());
        binding.totime.setText(hourText(trip.getEnd_time()));
        // The amount is shown exactly as the server sends it, behind a euro sign.
        binding.euro.setText("\u20AC" + trip.getTotal_payable_amount());
        binding.km.setText(trip.getTotal_used_km() + " km");
        // Commas are stripped before parsing, so "1,250" becomes 1250. Zero keeps the points text
        // hidden as onCreate left it.
        if (Float.parseFloat(trip.getRewards_earned_points().replace(",", "")) > 0) {
            binding.txtEarnedCredit.setText(trip.getRewards_earned_points() + " points");
            binding.txtEarnedCredit.setVisibility(View.VISIBLE);
        }
        binding.drivername.setText(trip.getDriver_first_name() + " " + trip.getDriver_last_name());
        binding.email.setText(trip.getDriver_email());
        binding.phone.setText(trip.getDriver_phone());

        // A null or empty invoice URL leaves the share button hidden with no listener attached.
        if (!TextUtils.isEmpty(trip.getInvoice_url())) {
            binding.btnshare.setVisibility(View.VISIBLE);
            binding.btnshare.setOnClickListener(v -> {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Declaring the PDF type makes the system look for a PDF viewer. If there is
                    // none, the toast below replaces the crash.
                    intent.setDataAndType(Uri.parse(trip.getInvoice_url()), "application/pdf");
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(act, R.string.str_no_pdf_viewer, Toast.LENGTH_LONG).show();
                }
            });
        }
        // Only the value 1 shows the chat button; any other value leaves it hidden.
        if (trip.getEnable_zendesk_chat() == 1) {
            binding.btnChatWithUs.setVisibility(View.VISIBLE);
            binding.btnChatWithUs.setOnClickListener(v -> openChat(trip));
        }
    }

    /**
     * "09:30:00" as "09h30".
     */
    private static String hourText(String time) {
        // The time must have at least five characters with the minutes at positions 3 and 4. A
        // shorter string throws StringIndexOutOfBoundsException.
        return time.substring(0, 2) + "h" + time.substring(3, 5);
    }

    /**
     * Support chat about this booking, the driver as visitor.
     */
    private void openChat(CustomerPastTrip.response.trips_info.booking_details trip) {
        // The chat is initialised on every click, before the provider configuration is set.
        Chat.INSTANCE.init(act, CommonUtilities.getZendeskAccountKey());
        ChatConfiguration chatConfiguration = ChatConfiguration.builder().withAgentAvailabilityEnabled(true).withPreChatFormEnabled(false).build();
        // The visitor name carries the booking id, so the support agent can see which trip the
        // chat is about.
        VisitorInfo visitorInfo = VisitorInfo.builder()
                .withName(trip.getDriver_first_name() + " " + trip.getDriver_last_name() + " (Booking ID : " + trip.getBooking_id() + ")")
                .withPhoneNumber(trip.getDriver_phone())
                .withEmail(trip.getDriver_email())
                .build();
        // TextUtils.isEmpty covers both null and "", and either one falls back to the department
        // from resources.
        String department = CommonUtilities.getSecurity_Preference(act, CommonUtilities.pref_zendesk_dept_name);
        // This has to be set on the singleton before show, so that the new chat opens with this
        // visitor and department.
        Chat.INSTANCE.setChatProvidersConfiguration(ChatProvidersConfiguration.builder()
                .withVisitorInfo(visitorInfo)
                .withDepartment(TextUtils.isEmpty(department) ? getString(R.string.zendesk_department_name) : department)
                .build());
        // The pre-chat form is disabled, so the visitor details above are sent without asking the
        // user to type them.
        MessagingActivity.builder()
                .withBotAvatarDrawable(R.mipmap.logotype)
                .withBotLabelString("GoCar Admin")
                .withToolbarTitle("GoCar Support")
                .withEngines(ChatEngine.engine())
                .show(act, chatConfiguration);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar arrow goes through onBackPressed, so up and back both take the same route.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Started from the push the screen is alone in its task, so back goes on to the dashboard.
     */
    @Override
    public void onBackPressed() {
        if (!CommonUtilities.isFromRewards) {
            // The dashboard is started before finish, so the push-started task still has a screen
            // once this one closes.
            startActivity(new Intent(act, Dashboard_Activity.class));
        }
        finish();
    }
}
