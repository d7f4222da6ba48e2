/*
 * Shows one trip booking taken from the cached trip JSON, either the upcoming list
 * ("upcoming_trip") or the past list ("past_trip"). The intent's section, position and trip extras
 * choose which one. onCreate binds the views and listeners, loads both cached models, and 100 ms
 * later draws the upcoming branch (trip 1) or the past branch (trip 2). The map pin goes on at
 * once if the map is ready, or later from onMapReady through the pending flags. Editing an
 * upcoming booking flows from pickDeparture or pickArrival through show_timpepicker into
 * setDateLable, which writes booking_detail; Done then runs EditBooking. Cancelling goes from
 * CancelBookingCharge to the alertdialog confirmation and then CancelBooking. The edit,
 * pre-payment and cancel tasks all poll through the one timerInverse and the attempt counters
 * until the server gives a final status, and they share the progress dialog and the builder1
 * alert.
 */
package com.DaldeRen.mytrips;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.Dpicker;
import com.DaldeRen.R;
import com.DaldeRen.TimePickerDialogFixedNougatSpinner;
import com.DaldeRen.adapter.TripCostlistAdapter;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.journey.ReOpenCarActivity;
import com.DaldeRen.model.BookingDetail;
import com.DaldeRen.model.CancelChargeModel;
import com.DaldeRen.model.CancelTrip;
import com.DaldeRen.model.CheckMyCarStatus;
import com.DaldeRen.model.CustomerPastTrip;
import com.DaldeRen.model.CustomerTrip;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.FinalTripDetailsBooking;
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.model.ResponseModel;
import com.DaldeRen.model.RoundImageview;
import com.DaldeRen.model.TripDetailsBooking;
import com.DaldeRen.model.TripInfo;
import com.DaldeRen.serverAccess.ServerAccess;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import zendesk.chat.Chat;
import zendesk.chat.ChatConfiguration;
import zendesk.chat.ChatEngine;
import zendesk.chat.ChatProvidersConfiguration;
import zendesk.chat.CompletionCallback;
import zendesk.chat.VisitorInfo;
import zendesk.classic.messaging.MessagingActivity;

/**
 * Screen for one trip's details. As an OnMapReadyCallback it gets the GoogleMap asynchronously,
 * once the map is ready.
 *
 * Shows one booking from the stored upcoming or past trip lists: the map pin, times, costs and
 * chat. For upcoming trips it also handles editing, resending, cancelling and tracking.
 *
 * Screen for one upcoming booking. It shows the departure and arrival date and time and lets the
 * user pick new ones, departure first, since the arrival picker's lower bound comes from the
 * departure pick.
 *
 * Shows one booking from the cached upcoming trips and lets the user edit it, share it or resend
 * its email. The booking is upcomingmodel trips_info[sec].booking_details[pos], so sec and pos
 * must index into that cached model.
 *
 * Screen for one booking from the cached upcoming-trip list. Background tasks here edit the
 * booking, price its cancellation and cancel it.
 *
 * The booking shown on this screen is located in upcomingmodel by section sec and position pos.
 */
public class TripDetailsActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Departure and arrival date and time labels. setDateTime, setDateLable and setPastTripDetails
     * all write them, so whichever runs last decides what the user sees.
     */
    private TextView txt_start_time, txt_end_date;
    private TextView txt_start_date, toolbar_title;

    /**
     * Action labels on the booking card. editimg and doneimg swap visibility to enter and leave
     * edit mode. cancelimg and resendmailimg start the cancel-charge and resend-email requests.
     */
    private TextView textpersonal, texttriptype, authorisedriver, email, cancelimg, editimg;
    public TextView fromdate;
    private TextView todate, fromtime, totime, drivername, phone;
    private TextView carname, cartype, gobasename, gobaseaddress, resendmailimg, booking_num, txt_distance, km;
    private TextView euro, doneimg;
    private TextView track;
    private TextView txt_time_end, txtEstimatedLayout, txtReward;
    private RoundImageview profimage;
    /**
     * Row holding the booking's action buttons. It is hidden for an upcoming booking whose status
     * is "3". For a past trip it is visible only when the trip status is "1", and even then its
     * resend, edit, cancel and done items are hidden.
     */
    private LinearLayout button;
    ImageView carimage;
    private LinearLayout btnshare;
    private LinearLayout maplower;
    private LinearLayout maplinear;
    /**
     * Time picker most recently built by show_timpepicker. It is replaced on every call and only
     * ever shown once.
     */
    TimePickerDialog tpd;
    private LinearLayout start, end;
    private LinearLayout white, EstimatedLayout, eurokm;
    private RelativeLayout maplayout, transparentView, layoutReward, layoutDistance;
    private View viewReward, viewDistance;
    private RecyclerView rvCost;
    private TripCostlistAdapter tripCostlistAdapter;
    /**
     * Counter shared by pickDeparture, pickArrival and show_timpepicker. On the one release string
     * they test, a picker opens only while this value is even, and each callback then raises it by
     * one, so in that case only every other callback opens a picker.
     */
    public int noOfTimesCalled = 0;
    /**
     * Builder for the shared OK-only alert. The polling branches set a new message on it and
     * replace alert with a fresh create(), so one builder can yield many dialogs over time.
     */
    AlertDialog.Builder builder1;
    private AppCompatTextView btnLostAndFound, tvDescLostAndFound;
    private ConstraintLayout clLostAndFound;

    /**
     * Marker whose info window is currently open. Tapping the same marker again closes the window
     * and clears this field instead of reopening it.
     */
    Marker lastOpened = null;
    GoogleMap googleMap;
    /**
     * Set when an upcoming trip was drawn before the map was ready, so onMapReady adds its pin.
     */
    boolean upcomingPinPending = false;
    /**
     * Set when past trip details were drawn before the map was ready, so onMapReady adds its pin.
     */
    boolean pastPinPending = false;
    TripInfo tripInfo;
    /**
     * Set once a departure or arrival time has been applied, by setDateLable or the arrival
     * listener.
     */
    boolean is_departure_selected, is_arrival_selected;
    /**
     * isClick is true while the edit button has put the card into edit mode. isClickDone is set
     * when Done leaves edit mode or starts an edit request, and it decides which way the next
     * unchanged Done press toggles.
     */
    boolean isClick = false;
    boolean isClickDone = false;
    CameraUpdate cu;
    /**
     * Pin coordinates. Each keeps its previous value, 0 at first, when the booking's string is
     * empty, so a booking with no coordinates puts the pin at 0,0. onMapReady reuses these values
     * for a pending upcoming pin.
     */
    double latitude = 0;
    double longitude = 0;
    /**
     * booking_date is the "dd/MM/yyyy" day of the most recent date pick, whether departure or
     * arrival. setDateLable appends the confirmed time to whichever day was picked last.
     * upcoming_booking_id holds the booking id stored when chat was last opened.
     */
    String booking_date, upcoming_booking_id, select_departure_date, select_arrive_date;

    AlertDialog alert;
    /**
     * Stored departure and arrival as "dd/MM/yyyy HH:mm", built from the cached booking in the
     * upcoming branch; each is a single space until then. setDateTime copies them into
     * booking_detail, and Done compares booking_detail against them to tell whether anything was
     * changed.
     */
    String finaldatetime = " ";
    String finaldatetimearr = " ";
    Gson gson = new Gson();

    /**
     * Attempt numbers sent with each cancel or edit request, starting at 1. The edit number goes
     * back to 1 whenever an edit reaches a final state.
     * This counts polls within the current cancellation. It starts at 1, is raised once per timer
     * expiry, and is reset to 1 on status 2.
     */
    int invers_call_no = 1;
    /**
     * Shared by EditBooking and pre_paymetn_service. The ResponseFlag "3" path sets it back to 1
     * before pre-payment polling starts, so that polling counts from its own first attempt.
     */
    int invers_call_no_foredit = 1;

    /**
     * Compared with one release string to decide whether pickers open only on every other
     * callback.
     */
    String versionRelease = Build.VERSION.RELEASE;
    private Dpicker dpicker;
    /**
     * The activity itself, used as the Context and for isFinishing checks before dialogs are
     * shown.
     */
    Activity act;
    /**
     * Result of the last future-time check in show_timpepicker; only read within that same check.
     */
    boolean validTime = false;

    /**
     * One progress dialog shown by each background task in onPreExecute and dismissed in
     * onPostExecute or in a final polling branch. MyTrips and EditBooking show it only if it is
     * not already showing, so a re-poll does not stack a second show.
     */
    Dialog dialog;
    TimePickerDialog.OnTimeSetListener DepartureTimePicker = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker view, int hour, int minute) {

        }
    };
    /**
     * Holds the proposed departure_time and arrival_time as "dd/MM/yyyy HH:mm". setDateTime resets
     * both to the stored values, setDateLable overwrites one per confirmed pick, and isDateValid
     * parses them and copies them into departure and arrival for sending.
     */
    public BookingDetail booking_detail;
    /**
     * Buttons that open the departure and arrival pickers. They are visible only while edit mode
     * is on.
     */
    ImageButton startjourney, endjourney;
    /**
     * Index 0 is January, the same zero base as Calendar.MONTH.
     * Indexed by the zero-based month the DatePicker reports.
     */
    String[] MONTHS = {"January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"};
    /**
     * Arrival listener that writes hour and minute without zero padding, so 9:05 shows "9h5".
     * show_timpepicker builds its own listener, which pads the time and goes through setDateLable.
     */
    TimePickerDialog.OnTimeSetListener ArrivalTimePicker = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker view, int hour, int minute) {
            is_arrival_selected = true;

            totime.setText(String.valueOf(hour) + "h" + String.valueOf(minute));
            endetime = String.valueOf(hour) +
                    ":" + String.valueOf(minute);
        }
    };
    /**
     * Calendar taken once in onCreate. pickDeparture and pickArrival read "today" from it, so
     * today means the date at the moment the screen opened.
     */
    Calendar c;
    String enddate;
    String startdate;
    /**
     * The d fields hold departure values and the a fields arrival values: year, zero-based month,
     * day, hour and minute. The Temp fields hold a picked date until its time is confirmed in
     * setDateLable, so dismissing the time picker leaves the stored date as it was. mCYear,
     * mCMonth and mCDay are the arrival picker's lower bound: today at first, then the last
     * departure day picked. sec is the section index.
     */
    int mCYear, sec, mCMonth, mCDay, aCDay, aCMonth,
            aCYear, aHour, aMinute, dHour, aCYearTemp, aCMonthTemp, aCDayTemp,
            dCYearTemp, dCMonthTemp, dCDayTemp, dMinute, dCYear, dCMonth, dCDay;
    /**
     * Car id the server returns with ResponseFlag "3" from EditBooking; pre_paymetn_service sends
     * it back with the final edit.
     */
    String carid;
    /**
     * Single poll timer shared by edit, pre-payment and cancel polling. Each re-poll branch
     * cancels the previous timer before replacing it, and onDestroy cancels the current one.
     */
    CountDownTimer timerInverse;
    /**
     * Working strings. departure and arrival are copied from booking_detail by isDateValid and
     * sent by EditBooking and pre_paymetn_service; deptime and arrtime are the "HHhmm" labels.
     */
    String starttime,arrtime,deptime,endetime,arrival,departure,arrdate,depdate;
    /**
     * Parsed from the cached preference JSON. Both are loaded in onCreate whichever trip is shown,
     * and setDateTime and setPastTripDetails each parse their own model again.
     */
    CustomerTrip upcomingmodel;
    CustomerPastTrip pastmodel;
    /**
     * Day and one-based month of the last departure and arrival date picks.
     */
    int checkstartdate;
    int checkstartmonth;
    int checkenddate;
    int checkendmnoth;
    CardView btnChatWithUs;
    /**
     * pos is the booking's index within its section. trip is 1 for upcoming and 2 for past; it
     * defaults to 0 when the extra is missing, and then neither branch of the delayed block draws
     * anything.
     */
    int pos,trip;

    /**
     * Starts as an empty list rather than null, so it can be read before any cost data arrives.
     * The cost adapter shows this list, so it is refilled in place rather than replaced.
     */
    private ArrayList<CustomerTrip.response.trips_info.booking_details.ListOfCost> listOfCost = new ArrayList<>();

	/**
	 * Binds the views and listeners, then puts the booking-specific drawing off by 100 ms. The map
	 * callback can arrive before or after that block; googleMap and the pending flags cover both
	 * orders.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		act=this;
		setContentView(R.layout.activity_mytripdetails2);
		// Applies window insets on every side to the root container through the app's edge-to-edge
		// helper.
		EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map);
		// The map arrives later through onMapReady; until then googleMap stays null, and drawing
		// code checks for that.
		mapFragment.getMapAsync(this);
		// Empty holder for the proposed times. setDateTime fills it in once the stored times are
		// known.
		booking_detail=new BookingDetail();
		c = Calendar.getInstance();
		// Today's year, month and day seed mCYear, mCMonth and mCDay, the arrival picker's lower
		// bound until a departure date is picked.
		mCYear = c.get(Calendar.YEAR);
		mCMonth = c.get(Calendar.MONTH);
		mCDay = c.get(Calendar.DAY_OF_MONTH);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarbirthdate);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeAsUpIndicator(R.mipmap.ic_back_arrow);
		}
		toolbar_title = (TextView) findViewById(R.id.toolbar_title);

		maplayout=(RelativeLayout)findViewById(R.id.maplayout);
		// One progress dialog reused by every background task on this screen, and by the chat
		// identity reset.
		dialog = new Dialog(act);
		builder1 = new AlertDialog.Builder(act);
		builder1.setTitle(R.string.app_name);
		builder1.setIcon(R.mipmap.app_icon);
		builder1.setCancelable(true);
		builder1.setPositiveButton(getString(R.string.ok_capital), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		// alert is the shared dialog that the polling branches dismiss and recreate with the
		// latest server message.
		alert = builder1.create();

		// section and position index into trips_info and booking_details of the chosen model; both
		// default to 0. If they do not exist in the cached list, the lookups below throw
		// IndexOutOfBoundsException.
		sec=getIntent().getIntExtra("section",0);
		pos=getIntent().getIntExtra("position",0);
		trip=getIntent().getIntExtra("trip",0);

		transparentView=(RelativeLayout)findViewById(R.id.transparentView);
		layoutDistance=(RelativeLayout)findViewById(R.id.layoutDistance);
		layoutReward=(RelativeLayout)findViewById(R.id.layoutReward);

		viewDistance=(View)findViewById(R.id.viewDistance);
		viewReward=(View)findViewById(R.id.viewReward);

		gobasename=(TextView)findViewById(R.id.gobasename);
		gobaseaddress=(TextView)findViewById(R.id.gobaseaddress);
		cartype=(TextView)findViewById(R.id.cartype);
		txtReward=(TextView)findViewById(R.id.txtReward);
		carname=(TextView)findViewById(R.id.carname);
		euro=(TextView)findViewById(R.id.euro);
		km=(TextView)findViewById(R.id.km);
		end=(LinearLayout) findViewById(R.id.end);
		eurokm=(LinearLayout)findViewById(R.id.eurokm);
		start=(LinearLayout)findViewById(R.id.start);
		button=(LinearLayout)findViewById(R.id.button);
		EstimatedLayout=(LinearLayout)findViewById(R.id.EstimatedLayout);
		authorisedriver=(TextView) findViewById(R.id.authorisedriver);
		btnshare=(LinearLayout) findViewById(R.id.btnshare);
		profimage=(RoundImageview)findViewById(R.id.profimage);
		drivername=(TextView)findViewById(R.id.drivername);
		fromdate=(TextView)findViewById(R.id.fromdate);
		fromtime=(TextView)findViewById(R.id.fromtime);
		todate=(TextView)findViewById(R.id.todate);
		totime=(TextView)findViewById(R.id.totime);
		email=(TextView)findViewById(R.id.email);
		phone=(TextView)findViewById(R.id.phone);
		track=(TextView)findViewById(R.id.track);
		texttriptype=(TextView)findViewById(R.id.texttriptype);
		textpersonal=(TextView)findViewById(R.id.textpersonal);
		resendmailimg=(TextView)findViewById(R.id.resendmailimg);
		editimg=(TextView)findViewById(R.id.editimg);
		doneimg=(TextView)findViewById(R.id.doneimg);
		cancelimg=(TextView)findViewById(R.id.cancelimg);
		carimage=(ImageView)findViewById(R.id.carimage);
		white=(LinearLayout)findViewById(R.id.whitelayout);
		startjourney=(ImageButton)findViewById(R.id.startbutton);
		endjourney=(ImageButton)findViewById(R.id.endbutton);
		btnChatWithUs=findViewById(R.id.btnChatWithUs);
		booking_num=findViewById(R.id.booking_num);
		txt_start_date=findViewById(R.id.txt_start_date);
		txt_start_time=findViewById(R.id.txt_start_time);
		txt_end_date=findViewById(R.id.txt_end_date);
		txt_time_end=findViewById(R.id.txt_time_end);
		txt_distance=findViewById(R.id.txt_distance);
		txtEstimatedLayout=findViewById(R.id.txtEstimatedLayout);
		rvCost = findViewById(R.id.rvCost);
		clLostAndFound=findViewById(R.id.clLostAndFound);
		tvDescLostAndFound=findViewById(R.id.tvDescLostAndFound);
		btnLostAndFound=findViewById(R.id.btnLostAndFound);

		// Together with all gestures being disabled by setAllGesturesEnabled(false) in
		// setUpcomingMapPin/setPastTripDetails, this makes the map a fixed preview of the pickup
		// point.
		mapFragment.getView().setClickable(false);


		// Reads the invoice URL from pastmodel at sec and pos when tapped. setPastTripDetails
		// makes the button visible only for bookings that qualify for an invoice.
		btnshare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					// The invoice URL is opened as a PDF. Only the case where no
					// app can handle it is caught and reported with a toast.
					intent.setDataAndType(Uri.parse(pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getInvoice_url()),"application/pdf");
					startActivity(intent);
				}catch (ActivityNotFoundException e){
					Toast.makeText(TripDetailsActivity.this,R.string.str_no_pdf_viewer,Toast.LENGTH_LONG).show();
				}
			}
		});

		// Toggles edit mode. Entering shows Done and both picker buttons and makes the start and
		// end rows clickable and focusable; leaving reverses all of that.
		editimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(isClick){
					isClick=false;
					editimg.setVisibility(View.VISIBLE);
					doneimg.setVisibility(View.GONE);
					startjourney.setVisibility(View.INVISIBLE);
					endjourney.setVisibility(View.GONE);
					start.setClickable(false);
					start.setFocusable(false);
					start.setFocusableInTouchMode(false);
					end.setClickable(false);
					end.setFocusable(false);
					end.setFocusableInTouchMode(false);
				}else {
					isClick=true;
					// Cleared on entry so that the next Done press with unchanged times takes the
					// branch that leaves edit mode.
					isClickDone=false;
					editimg.setVisibility(View.GONE);
					doneimg.setVisibility(View.VISIBLE);
					startjourney.setVisibility(View.VISIBLE);
					endjourney.setVisibility(View.VISIBLE);
					start.setClickable(true);
					start.setFocusable(true);
					start.setFocusableInTouchMode(true);
					end.setClickable(true);
					end.setFocusable(true);
					end.setFocusableInTouchMode(true);
				}

			}
		});

		// Both cached lists are parsed here whatever trip is. Only the one matching trip is read
		// by the delayed block; the other is still used by listeners such as the invoice button.
		upcomingmodel=gson.fromJson(CommonUtilities.getPreference(act,"upcoming_trip"),CustomerTrip.class);
		pastmodel=gson.fromJson(CommonUtilities.getPreference(act,"past_trip"),CustomerPastTrip.class);

		// Departure and arrival pickers are separate; a departure pick also raises the arrival
		// picker's lower bound.
		startjourney.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				pickDeparture();
			}
		});
		endjourney.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				pickArrival();
			}
		});
		// Resends the booking email only when a connection is reported; otherwise shows the
		// internet alert and sends nothing.
		resendmailimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(CommonUtilities.isConnectingToInternet(act)) {
					new ResendEmail().execute();
				}
				else
				{
					CommonUtilities.alertdialog(act,getString(R.string.val_internet));
				}
			}
		});

		// Cancelling takes two requests. CancelBookingCharge first fetches the charge and refund
		// wording, then alertdialog asks for confirmation and starts CancelBooking.
		cancelimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(CommonUtilities.isConnectingToInternet(act)) {
					new CancelBookingCharge().execute();
				}
				else
				{
					CommonUtilities.alertdialog(act,getString(R.string.val_internet));
				}
			}
		});

		// The adapter keeps a reference to listOfCost, so each branch refills that same list and
		// calls notifyDataSetChanged rather than assigning a new list.
		tripCostlistAdapter=new TripCostlistAdapter(TripDetailsActivity.this,listOfCost);
		rvCost.setAdapter(tripCostlistAdapter);

		// new Handler() made here uses the main thread's looper.
		Handler handler=new Handler();
		// This block runs once, 100 ms after onCreate, on the main thread. The map part runs now
		// if googleMap is already set when it fires. Otherwise an upcoming trip's marker and
		// camera are set up in onMapReady.
		handler.postDelayed( new Runnable() {

			@Override
			public void run() {

				// Upcoming branch: reads every field from upcomingmodel at sec and pos, so the
				// cached list must still hold that booking when the block runs 100 ms later.
				if(trip==1) {

					// Booking status "3" hides the whole button row and leaves track as laid out.
					// Any other status shows track only when track_my_trip is "1".
					if (upcomingmodel.response. getTrips_info().get(sec). getBooking_details().get(pos). getBooking_status().equals("3")) {
						button.setVisibility(View.GONE);
					} else {
						if (upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getTrack_my_trip().equals("1")) {
							track.setVisibility(View.VISIBLE);
						} else {
							track.setVisibility(View.GONE);
						}
					}

					// Commas are removed before parsing, so "1,250.5" becomes 1250.5. An empty or
					// non-numeric value throws NumberFormatException. The same applies to reward
					// points just below.
					float estimatedKm = Float.parseFloat(upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getEstimated_km().replace(",", ""));
					if (estimatedKm > 0) {
						EstimatedLayout.setBackground(getResources().getDrawable(R.drawable.round_corner_purple));
						txtEstimatedLayout.setText(getString(R.string.estimated));
						EstimatedLayout.setVisibility(View.VISIBLE);
					} else {
						EstimatedLayout.setVisibility(View.INVISIBLE);
					}

					// Shows the server string as given, commas included, for example "1,250.5km";
					// only the positive check above strips commas.
					txt_distance.setText(upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getEstimated_km() + "km");

					float rewardPoints = Float.parseFloat(upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getRewards_earned_points().replace(",", ""));
					// The reward row is only ever made visible here. For zero or negative points
					// it keeps whatever visibility the layout gives it.
					if (rewardPoints > 0) {
						viewReward.setVisibility(View.VISIBLE);
						layoutReward.setVisibility(View.VISIBLE);
						txtReward.setText(upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getRewards_earned_points()+" points");
					}

					// The start date is split on "-" into year, month and day, in that order. A
					// string with fewer than three parts throws ArrayIndexOutOfBoundsException,
					// and a non-numeric part throws NumberFormatException. These values seed the
					// departure picker.
					String startDate = upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getStart_booking_date();
					String[] separatedstart = startDate.split("-");
					dCDay = Integer.parseInt(separatedstart[2]);
					dCMonth = Integer.parseInt(separatedstart[1]);
					// Calendar months run from 0, so the month field of the date is lowered by
					// one. For example, "03" becomes 2, which is March for Calendar. The arrival
					// month below does the same.
					dCMonth = dCMonth - 1;
					dCYear = Integer.parseInt(separatedstart[0]);

					// The end date is split the same way and seeds the arrival picker.
					String endDate = upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getEnd_booking_date();
					String[] separatedarr = endDate.split("-");
					aCDay = Integer.parseInt(separatedarr[2]);
					aCMonth = Integer.parseInt(separatedarr[1]);
					aCMonth = aCMonth - 1;
					aCYear = Integer.parseInt(separatedarr[0]);

					// An empty latitude or longitude leaves the field at its previous value, 0 on
					// a first load.
					if (!TextUtils.isEmpty(upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getLatitude()))
						latitude = Double.parseDouble(upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getLatitude());
					if (!TextUtils.isEmpty(upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getLongitude()))
						longitude = Double.parseDouble(upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getLongitude());
					LatLng geopoint = new LatLng(latitude, longitude);

					// If the map is already ready the pin goes on now. Otherwise the flag tells
					// onMapReady to add it from latitude and longitude.
					if (googleMap != null) {
						setUpcomingMapPin(geopoint);
					} else {
						upcomingPinPending = true;
					}

					// Chat flag 1 shows the chat button and initialises Chat with the account key.
					// Any other value hides the button, and if the stored trip type is "4" the
					// chat identity is reset and Chat is initialised again once the reset
					// completes.
					if(upcomingmodel.response. getTrips_info().get(sec). getBooking_details().get(pos).getEnable_zendesk_chat()==1){
						btnChatWithUs.setVisibility(View.VISIBLE);
						Chat.INSTANCE.init(getApplicationContext(), CommonUtilities.getZendeskAccountKey());
					}
					else{
						btnChatWithUs.setVisibility(View.INVISIBLE);
						if(CommonUtilities.getPreference(getApplicationContext(),CommonUtilities.key_trip_type).equals("4")){
							Chat.INSTANCE.resetIdentity(new CompletionCallback<Void>() {
								@Override
								public void onCompleted(Void aVoid) {
									Chat.INSTANCE.init(getApplicationContext(), CommonUtilities.getZendeskAccountKey());
								}
							});

						}
					}
					// If the stored booking id differs from this booking, the chat identity is
					// reset first. The new id and the trip-type value "4" are stored before the
					// reset, and "4" is the value tested by the key_trip_type check above. If
					// the id matches, chat opens straight away.
					btnChatWithUs.setOnClickListener(v -> {
						upcoming_booking_id=CommonUtilities.getPreference(getApplicationContext(),"key_booking_id_upcompeing");
						if(!upcoming_booking_id.equals(upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getBooking_id()))
						{
							CommonUtilities.setPreference(getApplicationContext(),"key_trip_type","4");
							CommonUtilities.setPreference(getApplicationContext(),"key_booking_id_upcompeing",upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getBooking_id());

							// The progress dialog covers the identity reset and the wait before
							// chat opens; it is only shown if not already showing and the screen
							// is not finishing.
							if(dialog!=null&&!dialog.isShowing()&&!act.isFinishing()){
								dialog.show();
							}
							Chat.INSTANCE.resetIdentity(new CompletionCallback<Void>() {
								@Override
								public void onCompleted(Void aVoid) {
									//  Your app can now continue initializing Chat.
									final Handler handler = new Handler();
									// Chat opens 3000 ms after the reset completes. The dismiss is
									// wrapped in catches because by then the dialog's window may
									// already be detached.
									handler.postDelayed(new Runnable() {
										public void run() {
											try {
												if(dialog.isShowing()){
													dialog.dismiss();
												}
											} catch (IllegalArgumentException ex) {
												ex.printStackTrace();
											} catch (Exception e) {
												e.printStackTrace();
											}
											Chat.INSTANCE.init(getApplicationContext(), CommonUtilities.getZendeskAccountKey());
											// Key "0" makes goToZendeskChat read visitor details
											// from the upcoming model.
											goToZendeskChat("0",upcomingmodel, null, sec, pos );
										}
									}, 3000);
								}
							});
						}else {
							goToZendeskChat("0",upcomingmodel, null, sec, pos);
						}

					});
					// Booking number label: the booking_no string resource followed by the booking
					// id.
					booking_num.setText(getString(R.string.booking_no) + upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getBooking_id());

					listOfCost.clear();
					listOfCost.addAll(upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getList_of_cost());
					tripCostlistAdapter.notifyDataSetChanged();

					// Tracking needs GPS. With the GPS provider off, the dialog offers the
					// location settings screen (request code 1). Otherwise GetCarStatus asks the
					// server about the car when a connection is reported, or a toast reports no
					// internet.
					track.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
							boolean statusOfGPS = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
							if (!statusOfGPS) {
								AlertDialog.Builder builder = new AlertDialog.Builder(TripDetailsActivity.this);
								builder.setTitle(R.string.app_name);
								builder.setIcon(R.mipmap.app_icon);
								builder.setMessage(getString(R.string.gps_not_enabled_please_enable_it));
								builder.setPositiveButton(getString(R.string.settings), new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										Intent callGPSSettingIntent = new Intent(
												Settings.ACTION_LOCATION_SOURCE_SETTINGS);
										startActivityForResult(callGPSSettingIntent, 1);
									}
								});

								AlertDialog alertDialog = builder.create();
								if (!act.isFinishing())
									alertDialog.show();
							} else {
								if (CommonUtilities.isConnectingToInternet(TripDetailsActivity.this)) {
									new GetCarStatus(upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getBooking_id()).execute();
								} else {
									CommonUtilities.ShowToast(TripDetailsActivity.this, getString(R.string.val_internet));
								}
							}
						}
					});

					// Trip type "1" shows personal and "2" professional; any other value leaves
					// the label's text unchanged.
					if (upcomingmodel. response. getTrips_info().get(sec). getBooking_details().get(pos). getTrip_type().equals("1")) {
						textpersonal.setText(getString(R.string.personal));
					} else if (upcomingmodel.response. getTrips_info().get(sec). getBooking_details().get(pos). getTrip_type().equals("2")) {
						textpersonal.setText(getString(R.string.professional));
					}


					// Car type goes on the name line; model and registration number,
					// space-separated, go on the second line.
					carname.setText(upcomingmodel.response.getTrips_info().get(sec). getBooking_details().get(pos). getCar_type());
					cartype.setText(upcomingmodel.response. getTrips_info().get(sec). getBooking_details().get(pos). getModel() + " " +
							upcomingmodel. response. getTrips_info().get(sec). getBooking_details().get(pos). getRegistration_number());
					// Rebuilds "yyyy-MM-dd" as "dd/MM/yyyy" by fixed offsets: characters 0–4 are
					// the year, 5–7 the month and 8–10 the day. A string shorter than 10
					// characters throws StringIndexOutOfBoundsException.
					String input_from=upcomingmodel. response. getTrips_info().get(sec). getBooking_details().get(pos). getStart_booking_date();
					String year_from=input_from.substring(0,4);
					String month_from=input_from.substring(5,7);
					String day_month_from=input_from.substring(8,10);
					input_from=day_month_from+"/"+month_from+"/"+year_from;

					// The first five characters of start_time give "HH:mm", so finaldatetime reads
					// "dd/MM/yyyy HH:mm", the same pattern isDateValid parses.
					String input_time_from= upcomingmodel. response. getTrips_info().get(sec). getBooking_details().get(pos). getStart_time().substring(0, 5);
					finaldatetime=input_from+" "+input_time_from;


					String input_to=upcomingmodel. response. getTrips_info().get(sec). getBooking_details().get(pos). getEnd_booking_date();
					String year_to=input_to.substring(0,4);
					String month_to=input_to.substring(5,7);
					String day_month_to=input_to.substring(8,10);
					input_to=day_month_to+"/"+month_to+"/"+year_to;
					String input_time_to= upcomingmodel. response. getTrips_info().get(sec). getBooking_details().get(pos). getEnd_time().substring(0, 5);
					finaldatetimearr=input_to+" "+input_time_to;

					// The label takes characters 0–2 as hours and 3–5 as minutes joined by "h", so
					// "09:30:00" becomes "09h30".
					deptime=upcomingmodel. response. getTrips_info().get(sec). getBooking_details().get(pos). getStart_time().substring(0, 2)
							+ "h" + upcomingmodel. response. getTrips_info().get(sec). getBooking_details().get(pos). getStart_time().substring(3, 5);
					arrtime= upcomingmodel. response. getTrips_info().get(sec). getBooking_details().get(pos). getEnd_time().substring(0, 2) + "h"
							+ upcomingmodel. response. getTrips_info().get(sec). getBooking_details().get(pos). getEnd_time().substring(3, 5);

					// Split on ":" into hour and minute, which seed the time picker; any seconds
					// part is ignored.
					String str_from = upcomingmodel. response. getTrips_info().get(sec). getBooking_details().get(pos). getStart_time();
					String[] separated = str_from.split(":");
					dHour = Integer.parseInt(separated[0]);
					dMinute = Integer.parseInt(separated[1]);

					String str_to = upcomingmodel. response. getTrips_info().get(sec). getBooking_details().get(pos). getEnd_time();
					String[] separated_to = str_to.split(":");
					aHour = Integer.parseInt(separated_to[0]);
					aMinute = Integer.parseInt(separated_to[1]);
					// Date labels are built from the server's day, month and date fields in that
					// order, separated by spaces.
					txt_start_date.setText(upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getStart_day()+" "+upcomingmodel.response. getTrips_info().get(sec).getBooking_details().get(pos).getStart_month()+" "+
							upcomingmodel.response. getTrips_info().get(sec).getBooking_details().get(pos).getStart_date());
					txt_end_date.setText(upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getEnd_day()+" "+upcomingmodel.response. getTrips_info().get(sec).getBooking_details().get(pos).getEnd_month()+" "+
							upcomingmodel.response. getTrips_info().get(sec).getBooking_details().get(pos).getEnd_date());
					txt_start_time.setText(deptime);
					txt_time_end.setText(arrtime);
					// Must run after finaldatetime and finaldatetimearr are built above. It copies
					// them into booking_detail, so the first Done check finds no change until the
					// user picks a new time.
					setDateTime();
					// Done checks whether booking_detail still equals the stored times. If it
					// does, Done only toggles edit mode; if not, it validates the order of the
					// times and starts an edit.
					doneimg.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// The stored departure and arrival strings are compared with
							// finaldatetime/finaldatetimearr, the "dd/MM/yyyy HH:mm" values built
							// above. If neither time differs, Done only toggles edit mode and sends
							// nothing.
							if(booking_detail.arrival_time.equals(finaldatetimearr) && booking_detail.departure_time.equals(finaldatetime)){
								// With unchanged times, isClickDone true keeps edit mode on and
								// clears the flag. Otherwise edit mode is left and the flag is
								// set, so repeated presses alternate.
								if(isClickDone){
									isClickDone=false;
									editimg.setVisibility(View.GONE);
									startjourney.setVisibility(View.VISIBLE);
									endjourney.setVisibility(View.VISIBLE);
									doneimg.setVisibility(View.VISIBLE);
									start.setClickable(true);
									start.setFocusable(true);
									start.setFocusableInTouchMode(true);
									end.setClickable(true);
									end.setFocusable(true);
									end.setFocusableInTouchMode(true);

								}
								else {
									isClickDone=true;
									isClick=false;
									doneimg.setVisibility(View.GONE);
									startjourney.setVisibility(View.INVISIBLE);
									endjourney.setVisibility(View.GONE);
									editimg.setVisibility(View.VISIBLE);
									start.setClickable(false);
									start.setFocusable(false);
									start.setFocusableInTouchMode(false);
									end.setClickable(false);
									end.setFocusable(false);
									end.setFocusableInTouchMode(false);
								}

							}
							else{
								// Passes only when departure is strictly before arrival.
								// isDateValid also copies both strings into departure and arrival,
								// which EditBooking sends, so it must run before the task starts.
								if(isDateValid()) {
									isClickDone=true;
									// isInverseRunning stays true while the edit is being polled.
									// The edit task's final branches remove it.
									CommonUtilities.setBooleanPreference(TripDetailsActivity.this,CommonUtilities.isInverseRunning,true);
									new EditBooking().execute();
								}
								else
								{
									CommonUtilities.alertdialog(act,"Arrival date cannot be smaller than departure date");
								}
								// isClickDone is true here only when a request was started, so a
								// valid edit leaves edit mode, while an invalid order keeps edit
								// mode open for another pick.
								if(isClickDone){
									isClickDone=true;
									isClick=false;
									doneimg.setVisibility(View.GONE);
									startjourney.setVisibility(View.INVISIBLE);
									endjourney.setVisibility(View.GONE);
									editimg.setVisibility(View.VISIBLE);
									start.setClickable(false);
									start.setFocusable(false);
									start.setFocusableInTouchMode(false);
									end.setClickable(false);
									end.setFocusable(false);
									end.setFocusableInTouchMode(false);
								}else{
									isClickDone=false;
									isClick=false;
									editimg.setVisibility(View.GONE);
									startjourney.setVisibility(View.VISIBLE);
									endjourney.setVisibility(View.VISIBLE);
									doneimg.setVisibility(View.VISIBLE);
									start.setClickable(true);
									start.setFocusable(true);
									start.setFocusableInTouchMode(true);
									end.setClickable(true);
									end.setFocusable(true);
									end.setFocusableInTouchMode(true);
								}
							}

						}
					});

				}
				else if(trip==2){
					// A past trip opened with "flag1" at section 0, position 0 reloads the past
					// trips first. Otherwise the past details are shown at once; they do not wait
					// for the map, which may become ready later or not at all.
					if(sec==0&&pos==0&&getIntent().hasExtra("flag1")){
						new MyTrips(1).execute();
					}else{
						setPastTripDetails();
					}
				}
			}
		}, 100);

	}

    /**
     * Opens the chat screen for one booking. Key "0" reads zendeskmodel (upcoming) and key "1"
     * reads pastmodel, each at the given sec and pos; any other key does nothing. The visitor's
     * name is the driver's first and last name followed by the booking id, with the driver's phone
     * and email attached.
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

            // Department comes from the secure preference, or from the zendesk_department_name
            // string resource when that preference is empty.
            ChatProvidersConfiguration chatProvidersConfiguration = ChatProvidersConfiguration.builder()
                    .withVisitorInfo(visitorInfo).withDepartment(TextUtils.isEmpty(CommonUtilities.getSecurity_Preference(this, CommonUtilities.pref_zendesk_dept_name))
                            ? this.getString(R.string.zendesk_department_name) :
                            CommonUtilities.getSecurity_Preference(this, CommonUtilities.pref_zendesk_dept_name)).build();
            // Set on the shared Chat instance before the messaging screen is opened below.
            Chat.INSTANCE.setChatProvidersConfiguration(chatProvidersConfiguration);

            // Messaging opens with agent availability on and the pre-chat form off, using the chat
            // engine only.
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


    /**
     * Draws a past booking from a fresh parse of the "past_trip" preference. It can run twice:
     * once from the delayed block or MyTrips, and again from onMapReady when the map was not ready
     * then. A second run re-adds listeners and redraws the labels with the same values.
     */
    public void setPastTripDetails() {

        pastmodel = gson.fromJson(CommonUtilities.getPreference(act,
                "past_trip"), CustomerPastTrip.class);
        // Trip status "2" shows the cancelled badge on the round-corner background; any other
        // status hides the badge.
        if (pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getTrip_status().equals("2")) {
            EstimatedLayout.setBackground(getResources().getDrawable(R.drawable.round_corner));
            txtEstimatedLayout.setText(getString(R.string.cancelled));
            EstimatedLayout.setVisibility(View.VISIBLE);
        } else {
            EstimatedLayout.setVisibility(View.INVISIBLE);
        }

        // Lost-and-found shows only for vehicle device types "2" and "3", and only while
        // end_trip_diff seconds remain. A value of 90 shows the card and hides it 90000 ms later;
        // zero or less hides it at once.
        if (pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getVehicle_device_type().equals("2")
                || pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getVehicle_device_type().equals("3")) {

            long trip_diff = pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getEnd_trip_diff();
            if (trip_diff > 0) {
                clLostAndFound.setVisibility(View.VISIBLE);
                new Handler().postDelayed(() -> {
                    clLostAndFound.setVisibility(View.GONE);
                }, trip_diff * 1000L);
            } else {
                clLostAndFound.setVisibility(View.GONE);
            }

        } else {

            clLostAndFound.setVisibility(View.GONE);

        }

        // A door status of "unlocked" labels the button "close"; any other value labels it
        // "reopen". ReOpenCarActivity receives the same status.
        if(pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getDoor_status().equals("unlocked")){

            btnLostAndFound.setText(R.string.close_the_vehicle);

        }else{

            btnLostAndFound.setText(R.string.reopen_the_vehicle);

        }

        // Passes the door status, car id and booking id of this past booking to the reopen screen.
        btnLostAndFound.setOnClickListener(view -> {
            Intent intent = new Intent(TripDetailsActivity.this, ReOpenCarActivity.class);
            intent.putExtra(CommonUtilities.key_door_status, pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getDoor_status());
            intent.putExtra(CommonUtilities.key_reopen_car_id, pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getCar_id());
            intent.putExtra(CommonUtilities.key_reopen_booking_id, pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getBooking_id());
            startActivity(intent);
        });

        // The invoice button shows when company id is "1" with booking status "4", or when the
        // trip was cancelled (status "2") and the payable amount, commas removed, is above 0. An
        // empty or non-numeric amount throws NumberFormatException in that second test.
        if ((pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getCompany_id().equals("1")
                && pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getBooking_status().equals("4")) ||
                (pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getTrip_status().equals("2")
                        && Float.parseFloat(pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getTotal_payable_amount().replace(",", "")) > 0)) {
            btnshare.setVisibility(View.VISIBLE);
        } else {
            btnshare.setVisibility(View.GONE);
        }

        // For a trip with status "1" the button row stays visible but resend, edit, cancel and
        // done are hidden; for any other status the whole row is hidden.
        if (pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getTrip_status().equals("1")) {
            button.setVisibility(View.VISIBLE);
            resendmailimg.setVisibility(View.GONE);
            editimg.setVisibility(View.GONE);
            cancelimg.setVisibility(View.GONE);
            doneimg.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getLatitude()))
            latitude = Double.parseDouble(pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getLatitude());

        if (!TextUtils.isEmpty(pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getLongitude()))
            longitude = Double.parseDouble(pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getLongitude());

        // Distance shows total_used_km as given. The distance row and its divider are hidden when
        // the comma-stripped value is 0 or less.
        txt_distance.setText(pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getTotal_used_km() + "km");

        if (Float.parseFloat(pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getTotal_used_km().replace(",", "")) <= 0) {
            layoutDistance.setVisibility(View.GONE);
            viewDistance.setVisibility(View.GONE);
        }
        if (Float.parseFloat(pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getRewards_earned_points().replace(",", "")) > 0) {
            viewReward.setVisibility(View.VISIBLE);
            layoutReward.setVisibility(View.VISIBLE);
            txtReward.setText(pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getRewards_earned_points() + " points");
        }

        // The map part runs only once the map is ready; onMapReady draws the details again then.
        if (googleMap == null) {
            pastPinPending = true;
        } else {
            LatLng latlng = new LatLng(latitude, longitude);
            googleMap.addMarker(new MarkerOptions().position(latlng)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.green_map_pin)));
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(latlng));
            googleMap.getUiSettings().setCompassEnabled(false);
            googleMap.getUiSettings().setAllGesturesEnabled(false);

            CameraPosition cameraPosition = null;
            // Zoom flag "1" gives zoom 12; any other value gives zoom 20, both tilted 30 degrees
            // around the pin.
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
        }

        // Same chat setup as the upcoming branch, using act as the context.
        if (pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getEnable_zendesk_chat() == 1) {
            btnChatWithUs.setVisibility(View.VISIBLE);
            Chat.INSTANCE.init(act, CommonUtilities.getZendeskAccountKey());
        } else {
            btnChatWithUs.setVisibility(View.INVISIBLE);
            if (CommonUtilities.getPreference(act, CommonUtilities.key_trip_type).equals("4")) {
                Chat.INSTANCE.resetIdentity(new CompletionCallback<Void>() {
                    @Override
                    public void onCompleted(Void errorMessage) {
                        Chat.INSTANCE.init(act, CommonUtilities.getZendeskAccountKey());
                    }
                });
            }
        }

        // Uses the same "key_booking_id_upcompeing" preference as the upcoming branch. Opening
        // chat for a different booking, past or upcoming, therefore resets the identity first,
        // then waits 3000 ms before opening.
        btnChatWithUs.setOnClickListener(v -> {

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
                                    if (dialog.isShowing())
                                        dialog.dismiss();
                                } catch (IllegalArgumentException ee) {
                                    ee.printStackTrace();
                                } catch (final Exception ee) {
                                    ee.printStackTrace();
                                }

                                Chat.INSTANCE.init(act, CommonUtilities.getZendeskAccountKey());
                                goToZendeskChat("1", null, pastmodel, sec, pos);
                            }
                        }, 3000);
                    }
                });
            } else {
                goToZendeskChat("1", null, pastmodel, sec, pos);
            }
        });

        // Tracking is never offered for a past trip.
        track.setVisibility(View.GONE);
        booking_num.setText(getString(R.string.booking_no) + pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getBooking_id());
        listOfCost.clear();
        listOfCost.addAll(pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getList_of_cost());
        tripCostlistAdapter.notifyDataSetChanged();

        carname.setText(pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getCar_type());
        cartype.setText(pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getModel()
                + " " + pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getRegistration_number());

        deptime = pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getStart_time().substring(0, 2) + "h"
                + pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getStart_time().substring(3, 5);

        arrtime = pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getEnd_time().substring(0, 2) + "h"
                + pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getEnd_time().substring(3, 5);

        txt_start_date.setText(pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getStart_day() + " "
                + pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getStart_month() + " "
                + pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getStart_date());

        txt_end_date.setText(pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getEnd_day() + " "
                + pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getEnd_month() + " "
                + pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getEnd_date());

        txt_start_time.setText(deptime);
        txt_time_end.setText(arrtime);
    }

    /**
     * The main menu is inflated but group 0 is hidden, so its items do not appear.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menu.setGroupVisible(0, false);
        return true;


    }



    /**
     * The toolbar's home arrow behaves like the back button; other items fall through to the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }



        return super.onOptionsItemSelected(item);
    }

    /**
     * finish() after the default back handling closes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Cancelling the timer stops the next queued poll; the onFinish bodies also return early if
     * the activity is already destroyed.
     */
    @Override
    protected void onDestroy() {
        if (timerInverse != null) {
            timerInverse.cancel();
        }
        super.onDestroy();
    }





    /**
     * Returns true only when booking_detail's departure is strictly earlier than its arrival, both
     * parsed with "dd/MM/yyyy HH:mm". The same day at 10:00 and 12:00 gives true; equal times or a
     * ParseException give false. As a side effect it copies both strings into departure and
     * arrival, the fields EditBooking and pre_paymetn_service send.
     */
    private boolean isDateValid() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        try {
            departure = booking_detail.departure_time;
            Date departureDate = sdf.parse(departure);
            arrival = booking_detail.arrival_time;
            Date arrivalDate = sdf.parse(arrival);

            if (departureDate.compareTo(arrivalDate) < 0) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Opens the app's date picker at the stored departure date. A past date is refused with a
     * toast when selected and snapped back to today while scrolling. A valid pick is held in the
     * Temp fields and labels, becomes the arrival picker's lower bound, and opens the time picker
     * in departure mode.
     */
    public void pickDeparture() {
        final int todayday = c.get(Calendar.DAY_OF_MONTH), todaymonth = c.get(Calendar.MONTH), todayyear = c.get(Calendar.YEAR);
        dpicker = new Dpicker(act);
        dpicker.setDateCallBack(new Dpicker.DateCallBack() {

            @Override
            public void onDateSelected(DatePicker dp, int selYear, int selMonth,
                                       int selDay) throws ParseException {
                // Rejects any date before today, compared year, then month, then day. If today is
                // month 5, day 10, then month 5, day 9 is refused and month 6, day 1 is accepted.
                if ((selYear < todayyear)
                        || ((selMonth < todaymonth) && selYear == todayyear)
                        || ((selDay < todayday) && selYear == todayyear && selMonth == todaymonth)) {
                    Toast.makeText(
                            act,
                            "" + getResources().getString(R.string.txt_you_can_not_select_past_dates),
                            Toast.LENGTH_SHORT).show();
                } else {
                    dCDayTemp = selDay;
                    dCMonthTemp = selMonth;
                    dCYearTemp = selYear;

                    // select_departure_date is the weekday name, the month name from MONTHS and
                    // the day. setDateLable shows it only after a time is confirmed.
                    select_departure_date =      android.text.format.DateFormat.format("EEEE", new Date(selYear, selMonth, selDay-1)) .toString()+" "+MONTHS[selMonth]+" "+selDay;

                    if (String.valueOf(selMonth + 1).length() == 1) {
                        String paddedMonth = "0" + (selMonth + 1);
                        startdate = String.valueOf(selDay) + "/"
                                + paddedMonth + "/" + selYear;
                    } else {
                        startdate = String.valueOf(selDay) + "/"
                                + (selMonth + 1) + "/" + selYear;
                    }
                    // booking_date pads both day and month to two digits: day 5 with month index 2
                    // becomes "05/03/" plus the year. setDateLable prefixes the confirmed time
                    // with it.
                    booking_date = String.format("%02d/%02d", selDay,
                            (selMonth + 1)) + "/" + selYear;

                    SimpleDateFormat sdf = new SimpleDateFormat("dd/mm/yyyy");

                    try {

                        Date pickedDate = sdf.parse(selDay+"/"+selMonth+"/"+selYear);
                        Date  today = sdf.parse(todayday+"/"+todaymonth+"/"+todayyear);


                        // The picked day becomes the arrival picker's lower bound, so an arrival
                        // before this departure day is refused.
                        mCYear = selYear;
                        mCDay = selDay;
                        mCMonth = selMonth;
                        // True only when the picked year, month and day match today's, both
                        // strings being parsed with the same pattern. Only then does the time
                        // picker require a time later than now.
                        boolean isCurrentdate =isCurrentDate(pickedDate,today);

                        // On the one release string tested, the time picker opens only on even
                        // counts and the count rises on each selection.
                        if (versionRelease.equals("4.4.4")) {
                            if (noOfTimesCalled%2 == 0) {
                                show_timpepicker(0,isCurrentdate);
                            }
                            noOfTimesCalled++;
                        } else {
                            show_timpepicker(0,isCurrentdate);
                        }

                    } catch (java.text.ParseException e) {
                        e.printStackTrace();
                    }



                    checkstartdate = Integer.valueOf(selDay);
                    checkstartmonth = Integer.valueOf(selMonth + 1);



                }

            }

            // Scrolling to any date before today snaps the picker back to today.
            @Override
            public void onDateChangedd(DatePicker dp, int selYear,
                                       int selMonth, int selDay) {
                if (selYear < todayyear) {
                    dp.updateDate(todayyear, todaymonth, todayday);
                }
                if (selMonth < todaymonth && selYear == todayyear) {
                    dp.updateDate(todayyear, todaymonth, todayday);
                }
                if (selDay < todayday && selYear == todayyear && selMonth == todaymonth) {
                    dp.updateDate(todayyear, todaymonth, todayday);
                }
            }
        }, dCYear,
                dCMonth, dCDay, false);

    }


    /**
     * Date.equals compares exact instants, so both dates must come from the same parsing to match.
     */
    public boolean isCurrentDate(Date selectdate, Date todaysdate) {
        return selectdate.equals(todaysdate);
    }

    /**
     * Same flow as pickDeparture, but the lower bound is mCYear, mCMonth and mCDay: today until a
     * departure day is picked, then that day. The time picker opens in arrival mode.
     */
    public void pickArrival() {
        int todaymonth,todayyear,todayday;
        todayyear = c.get(Calendar.YEAR);
        todaymonth = c.get(Calendar.MONTH);
        todayday = c.get(Calendar.DAY_OF_MONTH);
        dpicker = new Dpicker(act);

        dpicker.setDateCallBack(new Dpicker.DateCallBack() {
            @Override
            public void onDateSelected(DatePicker dp, int selYear, int selMonth,
                                       int selDay) throws java.text.ParseException {
                // Refuses any day before the bound. Only the day is checked here; the order of
                // times is checked by isDateValid when Done is pressed.
                if (selYear < mCYear
                        || (selMonth < mCMonth && selYear == mCYear)
                        || (selDay < mCDay && selYear == mCYear
                        && selMonth == mCMonth)) {
                    Toast.makeText(act,
                            "" +"You can not select past dates",
                            Toast.LENGTH_SHORT).show();
                } else {
                    aCDayTemp = selDay;
                    aCMonthTemp = selMonth;
                    aCYearTemp = selYear;

                    enddate = String.valueOf(selDay) + "/"
                            + (selMonth + 1) + "/" + selYear;



                    select_arrive_date=android.text.format.DateFormat.format("EEEE",new Date(selYear,selMonth,selDay-1)).toString()+" "+MONTHS[selMonth]+" "+selDay;

                    // Overwrites booking_date with the arrival day, so the arrival time confirmed
                    // next is joined to this day.
                    booking_date = String.format("%02d/%02d", selDay,
                            (selMonth + 1)) + "/" + selYear;

                    SimpleDateFormat sdf = new SimpleDateFormat("dd/mm/yyyy");

                    try {

                        Date pickedDate = sdf.parse(selDay+"/"+selMonth+"/"+selYear);
                        Date today = sdf.parse(todayday+"/"+todaymonth+"/"+todayyear);
                        boolean isCurrentDate;

                        // True only when the arrival day is today, in which case the arrival time
                        // must be in the future.
                        isCurrentDate = isCurrentDate(pickedDate,today);

                        if (versionRelease.equals("4.4.4")) {
                            if (noOfTimesCalled%2 == 0) {
                                show_timpepicker(1,isCurrentDate);
                            }
                            noOfTimesCalled++;
                        } else {
                            show_timpepicker(1,isCurrentDate);
                        }
                    } catch (java.text.ParseException e) {
                        e.printStackTrace();
                    }


                    // enddate ends up with the month padded and the day unpadded: day 5, month
                    // index 2 gives "5/03/" plus the year.
                    if (String.valueOf(selMonth + 1).length() == 1) {
                        String paddedMonth = "0" + (selMonth + 1);
                        enddate = String.valueOf(selDay) + "/"
                                + paddedMonth + "/" + selYear;
                    } else {
                        enddate = String.valueOf(selDay) + "/"
                                + (selMonth + 1) + "/" + selYear;
                    }

                    checkenddate = Integer.valueOf(selDay);
                    checkendmnoth = Integer.valueOf(selMonth + 1);

                }
            }


            @Override
            public void onDateChangedd(DatePicker dp, int selYear,
                                       int selMonth, int selDay) {
                if (selYear < mCYear) {
                    dp.updateDate(mCYear, mCMonth, mCDay);
                }
                if (selMonth < mCMonth && selYear == mCYear) {
                    dp.updateDate(mCYear, mCMonth, mCDay);
                }
                if (selDay < mCDay && selYear == mCYear && selMonth == mCMonth) {
                    dp.updateDate(mCYear, mCMonth, mCDay);
                }
            }
        }, aCYear,
                aCMonth, aCDay, false);
    }


    /**
     * settextdate 0 opens the picker for departure and 1 for arrival. Any other value starts from
     * the arrival time, but setDateLable ignores it. The listener checks for a future time when
     * isCurrentDate is true, then commits the pick through setDateLable.
     */
    private void show_timpepicker(final int settextdate, final boolean isCurrentDate) {

        int typeToSlect = settextdate==0 ? 0:1;


        final Calendar c = Calendar.getInstance();


        int mHour, mMinute;
        if (typeToSlect==0) {
            mHour = dHour;
            mMinute = dMinute;
        }
        else {
            mHour = aHour;
            mMinute = aMinute;
        }


        // A 24-hour picker opens at the stored hour and minute for the chosen side.
        tpd = new TimePickerDialogFixedNougatSpinner(
                TripDetailsActivity.this,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {

                        // For today's date the picked time must not be earlier than now. At
                        // 14:20:30, picking 14:20 gives 14:20:00, which is earlier than now, so it
                        // is refused and the picker reopens; 14:21 is accepted.
                        if (isCurrentDate) {

                            final Calendar cal = Calendar.getInstance();

                            // create a Calendar with input hour/minute in the same day as our base calendar
                            final Calendar time = Calendar.getInstance();
                            time.set(Calendar.HOUR_OF_DAY, hourOfDay);
                            time.set(Calendar.MINUTE, minute);
                            time.set(Calendar.SECOND, 0);
                            //check if time is valid by comparing to base time
                            if (cal.compareTo(time) > 0) {
                                //invalid
                                validTime = false;
                            } else {
                                //valid
                                validTime = true;
                            }

                            // A refused time shows a toast and opens a new picker by calling this
                            // method again, repeating until a future time is chosen or the picker
                            // is dismissed.
                            if (validTime) {
                                setDateLable(settextdate, hourOfDay, minute);
                            } else {
                                if (versionRelease.equals("4.4.4")) {
                                    if (noOfTimesCalled % 2 == 0) {
                                        CommonUtilities.ShowToast(act, "Time selections must be in the future");
                                        show_timpepicker(settextdate, isCurrentDate);
                                    }
                                    noOfTimesCalled++;
                                } else {
                                    CommonUtilities.ShowToast(act, "Time selections must be in the future");
                                    show_timpepicker(settextdate, isCurrentDate);
                                }
                            }
                        } else {
                            setDateLable(settextdate, hourOfDay, minute);
                        }
                    }


                }, mHour, mMinute, true) {
        };

        // No dialog is shown once the activity is finishing.
        if(!act.isFinishing()) {
            tpd.show();
        }



    }



    /**
     * Commits a confirmed pick. It copies the Temp date into the stored date fields, stores the
     * hour and minute, updates the labels and writes "dd/MM/yyyy HH:mm" into booking_detail. With
     * booking_date "05/03/" plus the year and 9:05, departure_time becomes that date followed by "
     * 09:05".
     */
    private void setDateLable(int settextdate, int hourOfDay, int minute)
    {

        //for start date with time
        if (settextdate == 0) {
            dCDay = dCDayTemp;
            dCMonth = dCMonthTemp;
            dCYear = dCYearTemp;
            dHour = hourOfDay;
            dMinute = minute;
            is_departure_selected = true;
            txt_start_date.setText(select_departure_date);
            // The label pads hour and minute: 9:05 shows "09h05".
            String starthour = String.format(Locale.getDefault(), "%02dh%02d", hourOfDay, minute);
            txt_start_time.setText(starthour);

            starttime = booking_date+" "+String.format("%02d:%02d", hourOfDay, minute);

            // This value replaces the stored departure, so the next Done press sees a change and
            // validates and sends it.
            booking_detail.departure_time = booking_date+" "+String.format("%02d:%02d", hourOfDay, minute);
        }


        if (settextdate == 1) {
            aCDay = aCDayTemp;
            aCMonth = aCMonthTemp;
            aCYear = aCYearTemp;
            aHour = hourOfDay;
            aMinute = minute;
            is_arrival_selected = true;
            txt_end_date.setText(select_arrive_date);
            String arrivalhour = String.format(Locale.getDefault(), "%02dh%02d", hourOfDay, minute);
            txt_time_end.setText(arrivalhour);

            // The arrival side takes booking_date from the last date pick, which is the arrival
            // day when pickArrival ran just before.
            endetime = booking_date+" "+String.format("%02d:%02d", hourOfDay, minute);

            booking_detail.arrival_time = booking_date+" "+String.format("%02d:%02d", hourOfDay, minute);


        }


    }


    /**
     * Confirmation dialog for cancelling. Yes sets isInverseRunning and starts CancelBooking; No
     * only closes the dialog. Tapping outside does not close it.
     */
    public void alertdialog(Context context, String messege) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(messege);
        builder.setTitle(context.getString(R.string.app_name));

        builder.setCancelable(false);
        builder.setPositiveButton(
                context.getString(R.string.yes),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        CommonUtilities.setBooleanPreference(TripDetailsActivity.this,CommonUtilities.isInverseRunning, true);
                        CancelBooking cancelBooking = new CancelBooking();
                        cancelBooking.execute();
                    }
                });
        builder.setNegativeButton(
                context.getString(R.string.no),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();


                    }
                });

        AlertDialog alert = builder.create();
        if (!isFinishing()) {
            alert.show();
        }

    }

    /**
     * Returns the platform status_bar_height dimension in pixels, or 0 when no such resource id is
     * found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Parses upcomingmodel again from the preference, so a booking saved by an edit is what gets
     * shown. It redraws the four date and time labels from it and resets booking_detail to
     * finaldatetime and finaldatetimearr.
     */
    public void setDateTime() {
        String json_upcoming_trip = CommonUtilities.getPreference(act, "upcoming_trip");
        upcomingmodel = new Gson().fromJson(json_upcoming_trip, CustomerTrip.class);
        deptime = upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getStart_time().substring(0, 2) + "h" + upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getStart_time().substring(3, 5);
        arrtime = upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getEnd_time().substring(0, 2) + "h" + upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getEnd_time().substring(3, 5);
        depdate = upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getStart_day() + " " + upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getStart_month() + " " + upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getStart_date();
        arrdate = upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getEnd_day() + " " + upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getEnd_month() + " " + upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getEnd_date();

        txt_start_date.setText(depdate);
        txt_end_date.setText(arrdate);
        txt_start_time.setText(deptime);
        txt_time_end.setText(arrtime);
        // After this, Done sees no change until a new pick replaces one of the two values.
        booking_detail.departure_time = finaldatetime;
        booking_detail.arrival_time = finaldatetimearr;

    }


    /**
     * Places the upcoming trip's pickup pin and sets up the camera on the ready map.
     */
    private void setUpcomingMapPin(LatLng geopoint) {
        googleMap.addMarker(new MarkerOptions().position(geopoint).icon(BitmapDescriptorFactory.fromResource(R.mipmap.green_map_pin)));
        // The camera jumps to the point first. The animation below then only
        // changes zoom and tilt around that point.
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(geopoint));
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setAllGesturesEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        // Zoom flag "1" gives zoom 12; any other value gives 20, both with 30 degrees of tilt.
        CameraPosition cameraPosition = !upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getZoom_flag().equals("1") ? new CameraPosition.Builder()
                .target(geopoint)
                .zoom(20.0f)
                .tilt(30)
                .build() : new CameraPosition.Builder()
                .target(geopoint)
                .zoom(12.0f)
                .tilt(30)
                .build();
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        // A tap on the open marker closes its window, and a tap on another marker moves the window
        // to it. Returning true keeps the default tap handling from running.
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (lastOpened != null) {
                    lastOpened.hideInfoWindow();
                    if (lastOpened.equals(marker)) {
                        lastOpened = null;
                        return true;
                    }
                }
                marker.showInfoWindow();
                lastOpened = marker;
                return true;
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // An upcoming trip drawn before the map was ready gets its pin now.
        if (upcomingPinPending) {
            upcomingPinPending = false;
            setUpcomingMapPin(new LatLng(latitude, longitude));
        }
        // The past branch redraws everything here, because setPastTripDetails holds both the map
        // code and the labels.
        if (pastPinPending) {
            pastPinPending = false;
            setPastTripDetails();
        }
    }

    /**
     * Sends the final edit with departure, arrival, the edit attempt number and carid, after the
     * user accepts the pre-payment prompt. Status "0" polls again, "1" copies the server's booking
     * into the cache and redraws, "2" and ResponseFlag "2" show the server message, and any other
     * edit status only redraws.
     */
    private class pre_paymetn_service extends AsyncTask<String, String, String> {
        ServerAccess sa = new ServerAccess();
        FinalTripDetailsBooking model;

        @Override
        protected String doInBackground(String... arg) {
            String customerid = CommonUtilities.getPreference(act, "customer_id");
            String bookid = upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getBooking_id();
            // departure and arrival still hold the values isDateValid copied before EditBooking
            // ran.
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
            // "true" means a parsed response with status exactly "Success"; anything else goes to
            // the failure branch at the end.
            if (result.equals("true")) {
                if (model != null) {
                    if (model.response.trip_info.getResponseFlag().equals("1")) {
                        if (model.response.trip_info.trip_edit_status.equals("0")) {
                            // edit still pending: poll again after the configured interval
                            if (timerInverse != null) {
                                timerInverse.cancel();
                            }
                            // A counter of 0 or less skips the message entirely, which also keeps
                            // the modulo below from dividing by zero.
                            if (model.response.trip_info.invers_counter > 0) {
                                // show the server message every invers_counter polls
                                if (invers_call_no_foredit % model.response.trip_info.invers_counter == 0) {
                                    // With invers_counter 3, attempts 3, 6 and 9 replace the
                                    // shared alert with the server's latest message.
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
                            // The timer lasts key_inverse_interval seconds and ignores its 1000 ms
                            // ticks; an interval of 5 gives 5000 ms before the next request.
                            timerInverse = new CountDownTimer(CommonUtilities.key_inverse_interval * 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    // No further poll once the screen is gone.
                                    if (isDestroyed()) return;
                                    // The attempt number rises before each re-poll, so the server
                                    // sees 1, 2, 3 and so on.
                                    invers_call_no_foredit += 1;
                                    if (CommonUtilities.isConnectingToInternet(act)) {
                                        new pre_paymetn_service().execute();
                                    } else {
                                        // Offline at expiry stops polling; the progress dialog
                                        // closes and the internet alert is shown.
                                        dialog.dismiss();
                                        CommonUtilities.alertdialog(act, getString(R.string.val_internet));
                                    }
                                }
                            };
                            timerInverse.start();
                        } else if (model.response.trip_info.trip_edit_status.equals("1")) {
                            try {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The edit reached its final state, so the next edit starts its
                            // attempt count at 1.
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
                            // This path also copies the cost list into the cache and refreshes the
                            // adapter from the response.
                            upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).setList_of_cost(model.response.getTrip_info().getBooking_info().get(0).getList_of_cost());
                            // Saved back so that setDateTime, which parses the preference again,
                            // shows the edited times.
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
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // Pressing OK sets UpcomingTrip.shouldCall to false, as the
                                    // edit and cancel success dialogs also do.
                                    UpcomingTrip.shouldCall = false;
                                    dialog.dismiss();
                                }
                            });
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
            if (!act.isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Fetches a share URL for the given booking. On success it sets
     * CommonUtilities.isPermissionGranted and offers the URL as plain text through a share
     * chooser; otherwise it toasts the server message or shows the generic alert.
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
                CommonUtilities.isPermissionGranted = true;
                Intent i = new Intent();
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_TEXT, shareTrip.response.share_trip_info.share_url);
                i.setAction(Intent.ACTION_SEND);
                startActivity(Intent.createChooser(i, "Share link!"));
            } else {
                if (shareTrip != null) {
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
     * Asks the server to resend the booking email. doInBackground returns "true" only for status
     * "Success". In both outcomes a parsed model's message is toasted; with no model the generic
     * connection alert is shown.
     */
    public class ResendEmail extends AsyncTask<String, Void, String> {
        ResponseModel model;

        @Override
        protected String doInBackground(String... params) {
            String customerid = CommonUtilities.getPreference(act, "customer_id");
            String bookid = upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getBooking_id();
            model = new ServerAccess().ResendMail(TripDetailsActivity.this, customerid, bookid);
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


    /**
     * Reloads page pageno of the past trips, passing "2" as the list type, and caches the JSON
     * under "past_trip". It then moves sec and pos to the booking whose id equals the intent's
     * "booking_id" extra and redraws it.
     */
    private class MyTrips extends AsyncTask<String, Void, String> {
        int pageno;
        CustomerPastTrip customerTrip;

        public MyTrips(int pageNo) {
            this.pageno = pageNo;
        }

        protected String doInBackground(String... params) {
            ServerAccess serverAccess = new ServerAccess();
            this.customerTrip = serverAccess.getMyPastTrips(TripDetailsActivity.this, CommonUtilities.getPreference(TripDetailsActivity.this, "customer_id"), "2", String.valueOf(this.pageno));
            if (this.customerTrip != null && this.customerTrip.response.status.equals("Success")) {
                return "true";
            }
            return "false";
        }

        protected void onPostExecute(String result) {
            try {
                if (TripDetailsActivity.this.dialog.isShowing()) {
                    TripDetailsActivity.this.dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            if (result.equals("true")) {
                String json = new Gson().toJson(this.customerTrip);
                CommonUtilities.setPreference(TripDetailsActivity.this, "past_trip", json);
                // break ends only the inner loop, so later sections are still scanned after a
                // match.
                for (int i = 0; i < this.customerTrip.response.getTrips_info().size(); i++) {
                    for (int i2 = 0; i2 < this.customerTrip.response.getTrips_info().get(i).getBooking_details().size(); i2++) {
                        if (TripDetailsActivity.this.getIntent().getExtras().getString("booking_id").equals(this.customerTrip.response.getTrips_info().get(i).getBooking_details().get(i2).getBooking_id())) {
                            TripDetailsActivity.this.sec = i;
                            TripDetailsActivity.this.pos = i2;
                            // Details are drawn here; their map part runs only if the map is
                            // already set.
                            setPastTripDetails();
                            break;
                        }
                    }
                }
            } else if (!TripDetailsActivity.this.isFinishing()) {
                CommonUtilities.conncetionAlert(TripDetailsActivity.this, TripDetailsActivity.this.getString(com.DaldeRen.R.string.val_something));
            }
        }

        protected void onPreExecute() {
            if (!TripDetailsActivity.this.dialog.isShowing() && !TripDetailsActivity.this.act.isFinishing()) {
                TripDetailsActivity.this.dialog.show();
            }
        }
    }

    /**
     * Checks the car of the given booking before tracking. An empty car_status message opens the
     * dashboard in track mode, clearing the activity stack; any other message is shown as an
     * alert.
     */
    public class GetCarStatus extends AsyncTask<String, Void, String> {
        String booking_id;
        CheckMyCarStatus responseModel;

        public GetCarStatus(String bookingId) {
            this.booking_id = bookingId;
        }

        protected String doInBackground(String... params) {
            ServerAccess serverAccess = new ServerAccess();
            this.responseModel = serverAccess.GetCarStatus(TripDetailsActivity.this, CommonUtilities.getPreference(TripDetailsActivity.this.act, "customer_id"), this.booking_id);
            if (this.responseModel != null && this.responseModel.response.status.equals("Success")) {
                return "true";
            }
            return "false";
        }

        protected void onPostExecute(String result) {
            try {
                if (TripDetailsActivity.this.dialog.isShowing()) {
                    TripDetailsActivity.this.dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            if (result.equals("true")) {
                if (this.responseModel.response.car_status.message.equals("")) {
                    // Reads the stored login response to learn the customer's current trip.
                    LoginRespose loginRespose = gson.fromJson(CommonUtilities.getPreference(act, "customer_detail"), LoginRespose.class);
                    Intent intent = new Intent(TripDetailsActivity.this, Dashboard_Activity.class);
                    intent.putExtra("trackmycar", "trackmycar");
                    intent.putExtra("booking_id", TripDetailsActivity.this.upcomingmodel.response.getTrips_info().get(TripDetailsActivity.this.sec).getBooking_details().get(TripDetailsActivity.this.pos).getBooking_id());
                    // Adds "currentJourney" when current_trip is neither "0" nor this booking's
                    // id.
                    if (!loginRespose.response.user_info.current_trip.equals("0") && !loginRespose.response.user_info.current_trip.equals(TripDetailsActivity.this.upcomingmodel.response.getTrips_info().get(TripDetailsActivity.this.sec).getBooking_details().get(TripDetailsActivity.this.pos).getBooking_id())) {
                        intent.putExtra("currentJourney", "currentJourney");
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    TripDetailsActivity.this.startActivity(intent);
                    return;
                }
                CommonUtilities.alertdialog(TripDetailsActivity.this, this.responseModel.response.car_status.message);
            } else if (!TripDetailsActivity.this.isFinishing()) {
                CommonUtilities.conncetionAlert(TripDetailsActivity.this, TripDetailsActivity.this.getString(com.DaldeRen.R.string.val_something));
            }
        }

        protected void onPreExecute() {
            if (!TripDetailsActivity.this.act.isFinishing()) {
                TripDetailsActivity.this.dialog.show();
            }
        }
    }

    /**
     * Sends the cancel request for the selected booking. doInBackground returns "true" only when
     * the server status is exactly "Success", case-sensitive; any other status or no model gives
     * "false".
     *
     * This task sends the cancellation request and dispatches on the parsed model. Status 0
     * schedules a timed re-poll, while statuses 1 and 2 and ResponseFlag "2" end the flow.
     */
    public class CancelBooking extends AsyncTask<String, Void, String> {
        CancelTrip model;

        @Override
        protected String doInBackground(String... strings) {
            String customer_id = CommonUtilities.getPreference(act, "customer_id");
            String booking_id = upcomingmodel.response.getTrips_info().
                    get(sec).getBooking_details().get(pos).getBooking_id();
            model = new ServerAccess().CancelBooking(TripDetailsActivity.this, customer_id, booking_id,
                    "" + invers_call_no);
            if (model != null
                    && model.response.status.equals("Success"))
                return "true";
            else
                return "false";
        }


        @Override
        protected void onPostExecute(String result) {
            if (result.equals("true")) {
                if (model != null) {
                    // ResponseFlag "2" is checked first and null-guarded. It ends the flow,
                    // removes isInverseRunning, shows the message with an OK that closes the
                    // screen, and when isLive records an INVERS_Error event.
                    if (model.response.booking_info.ResponseFlag != null && model.response.booking_info.ResponseFlag.equals("2")) {
                        try {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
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

                        if (!isFinishing()) {
                            a.show();

                            if (CommonUtilities.isLive) {
                                Bundle bundle = new Bundle();
                                bundle.putString("Service", "cancel_booking");
                                bundle.putString("Error_Time", java.text.DateFormat.getDateTimeInstance().format(new Date()).toString());
                                bundle.putString("Device_Name", Build.MANUFACTURER + " " + Build.MODEL);
                                bundle.putString("User_ID", CommonUtilities.getPreference(act, "customer_id"));
                                bundle.putString("Screen_Name", CommonUtilities.currentForgroundActivity(act));
                                bundle.putString("OS", Build.VERSION.RELEASE);
                                bundle.putString("Error_Msg", model.response.booking_info.message);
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
                        if (timerInverse != null) {
                            timerInverse.cancel();
                        }

                        if (model.response.booking_info.invers_counter > 0) {
                            // With invers_counter 4, attempts 4, 8 and 12 replace the shared alert
                            // with the latest server message; a counter of 0 or less skips the
                            // message.
                            if (invers_call_no % model.response.booking_info.invers_counter == 0) {
                                if (alert.isShowing()) {
                                    alert.dismiss();
                                }

                                builder1.setMessage(model.response.booking_info.message);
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
                                // No further poll once the screen is gone.
                                if (isDestroyed()) return;
                                // The attempt number rises before each re-poll so the server can
                                // tell the attempts apart.
                                invers_call_no = invers_call_no + 1;
                                if (CommonUtilities.isConnectingToInternet(act)) {
                                    new CancelBooking().execute();
                                } else {
                                    // Offline at expiry stops polling; the progress dialog closes
                                    // and the internet alert is shown. isInverseRunning is left as
                                    // it was.
                                    dialog.dismiss();
                                    CommonUtilities.alertdialog(act, getString(R.string.val_internet));
                                }
                            }
                        }.start();
                    } else if (model.response.booking_info.trip_cancel_status.equals("1")) {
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

                        // The progress dialog is dismissed after the success alert is shown.
                        // Refund events are sent only when is_refund is 1.
                        try {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            if (model.response.booking_info.is_refund == 1) {
                                try {
                                    CustomerTrip.response.trips_info.booking_details bookingDetail = upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos);

                                    CommonUtilities.writeLogs(TripDetailsActivity.this, "TripDetailsActivity firebaseREFUNDEvent : CancelBooking : " + new Gson().toJson(model) + "\n : bookingDetail : " + new Gson().toJson(bookingDetail));

                                    Bundle bundle1 = new Bundle();
                                    bundle1.putString(FirebaseAnalytics.Param.ITEM_ID, bookingDetail.getRegistration_number());
                                    bundle1.putString(FirebaseAnalytics.Param.ITEM_NAME, bookingDetail.getCar_type());
                                    bundle1.putString(FirebaseAnalytics.Param.AFFILIATION, "App");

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
                                        // A non-numeric total_cost throws NumberFormatException
                                        // here, which the surrounding catch turns into a log line,
                                        // so no refund event is sent.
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

                                    // An empty net_amount counts as 0.0; a non-numeric one throws,
                                    // and the catch below logs it and sends no cancellation event.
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
                                    // Quantity is "2" when is_insurance is "1", and "1" otherwise.
                                    cancelBooking.putString(CommonUtilities.KEY_BOOKING_QUANTITY, model.response.booking_info.is_insurance.equals("1") ? "2" : "1");
                                    if(!TextUtils.isEmpty(model.response.booking_info.promocode_text)) {
                                        cancelBooking.putString(CommonUtilities.KEY_BOOKING_COUPON, model.response.booking_info.promocode_text);
                                    } else {
                                        cancelBooking.putString(CommonUtilities.KEY_BOOKING_COUPON, "");
                                    }

                                    cancelBooking.putString(CommonUtilities.KEY_DRIVER_TYPE, CommonUtilities.getDriverType(TripDetailsActivity.this));
                                    String dateString = bookingDetail.getStart_booking_date() + " " + bookingDetail.getStart_time();
                                    // The book-to-rent window is worked out from the pickup date
                                    // and time and the booking_date in the response.
                                    cancelBooking.putString(CommonUtilities.KEY_BOOK_TO_RENT_WINDOW, CommonUtilities.daysBeforeRentalBooking(dateString, model.response.booking_info.booking_date));
                                    cancelBooking.putString(CommonUtilities.KEY_DROPOFF_COUNTRY, CommonUtilities.COUNTRY_VALUE);
                                    cancelBooking.putString(CommonUtilities.KEY_DURATION, CommonUtilities.calculateTimeBetween(bookingDetail.getStart_booking_date() + " " + bookingDetail.getStart_time(), bookingDetail.getEnd_booking_date() + " " + bookingDetail.getEnd_time()));
                                    cancelBooking.putString(CommonUtilities.KEY_DROPOFF_LOCATION, bookingDetail.getBase_name());
                                    cancelBooking.putString(CommonUtilities.KEY_DROPOFF_CITY, bookingDetail.getBase_city());
                                    cancelBooking.putString(CommonUtilities.KEY_DROPOFF_STATION_CODE, model.response.booking_info.base_id);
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

                        // This third event is sent on every status "1" response, whatever
                        // is_refund is; its failures are only logged.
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
                            childEvent.put(CommonUtilities.KEY_AF_PRICE, CommonUtilities.roundToDecimalPlaces(model.response.booking_info.total_cost));
                            childEvent.put(CommonUtilities.KEY_AF_COUPON, model.response.booking_info.promocode_text);

                            CommonUtilities.trackAppsFlyerEventNew(TripDetailsActivity.this, CommonUtilities.KEY_AF_BOOKING_CANCELLATION, childEvent, TripDetailsActivity.this.getClass().getSimpleName());
                        } catch (Exception e) {
                            CommonUtilities.writeLogs(TripDetailsActivity.this, "TripDetailsActivity AppsFlyerEventNew KEY_AF_BOOKING_CANCELLATION event Exception>>> " + e);
                        }
                    } else if (model.response.booking_info.trip_cancel_status.equals("2")) {

                        try {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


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
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                CommonUtilities.RemovePreference(TripDetailsActivity.this, CommonUtilities.isInverseRunning);
                CommonUtilities.ShowToast(act, model.response.msg);
            } else {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                CommonUtilities.RemovePreference(TripDetailsActivity.this, CommonUtilities.isInverseRunning);
                if (!isFinishing()) {
                    CommonUtilities.conncetionAlert(TripDetailsActivity.this, getString(R.string.val_something));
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
     * Sends the proposed departure and arrival, copied there by isDateValid, with the edit attempt
     * number. ResponseFlag "1" is handled by edit status: "0" polls, "1" saves and redraws, "2"
     * shows the message. Flag "2" is an error, flag "3" offers a pre-payment, and any other flag
     * only redraws.
     */
    public class EditBooking extends AsyncTask<String, Void, String> {
        TripDetailsBooking model;

        @Override
        protected void onPreExecute() {
            // Shown only when not already showing, because each re-poll runs a new instance of
            // this task.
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

                            if (timerInverse != null) {
                                timerInverse.cancel();
                            }

                            if (model.response.getTrip_info().invers_counter > 0) {
                                // With invers_counter 2, attempts 2, 4 and 6 replace the shared
                                // alert with the server's message; a counter of 0 or less skips
                                // it.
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

                            // The interval is key_inverse_interval seconds; on expiry the attempt
                            // number rises and a new EditBooking is sent if a connection is
                            // reported.
                            timerInverse = new CountDownTimer(CommonUtilities.key_inverse_interval * 1000, 1000) {

                                @Override
                                public void onTick(long millisUntilFinished) {

                                }

                                @Override
                                public void onFinish() {
                                    // No further poll once the screen is gone.
                                    if (isDestroyed()) return;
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

                            try {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }catch(IllegalArgumentException e){
                                e.printStackTrace();
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            // Final state: the counter goes back to 1 and isInverseRunning is
                            // removed before the cache is updated.
                            invers_call_no_foredit = 1;
                            CommonUtilities.RemovePreference(TripDetailsActivity.this,
                                    CommonUtilities.isInverseRunning);

                            // Copies the ten start and end date and time fields of the first
                            // booking in the response into the cached booking; the cost list is
                            // not copied on this path.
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

                            // Saved under "upcoming_trip" so that setDateTime below, which parses
                            // the preference again, shows the new times.
                            Gson gson = new Gson();
                            String json = gson.toJson(upcomingmodel);
                            CommonUtilities.setPreference(act, "upcoming_trip",
                                    json);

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

                        final String message = model.response.getTrip_info().message;

                        // carid must be set before pre_paymetn_service runs, because that task
                        // sends it.
                        carid = model.response.getTrip_info().getAvail_car_id();

                        final Dialog dialog1 = new Dialog(TripDetailsActivity.this);
                        dialog1.setContentView(R.layout.pre_payment_dialog);
                        dialog1.setTitle("GoCar");
                        if (!act.isFinishing()) {
                            dialog1.show();
                        }

                        TextView txt = (TextView) dialog1
                                .findViewById(R.id.prepaymenttxt);

                        TextView btnCancel = (TextView) dialog1
                                .findViewById(R.id.btnCANCEL);

                        txt.setText(message);

                        TextView btnOk = (TextView) dialog1
                                .findViewById(R.id.btnOK);
                        // when online, close the dialog and start the pre-payment
                        btnOk.setOnClickListener(new View.OnClickListener() {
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

                        // Cancel only closes the prompt; the labels keep the picked times until
                        // setDateTime next runs.
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog1.dismiss();
                            }
                        });

                    } else {
                        // Any other flag just resets the labels from the cache.
                        setDateTime();
                    }
                }
            } else {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                CommonUtilities.RemovePreference(TripDetailsActivity.this,
                        CommonUtilities.isInverseRunning);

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
     * Fetches the cancellation charge and refund for the booking and turns them into the
     * confirmation text for alertdialog. On failure it shows the server message, or the generic
     * one when there is no message.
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
                    // Exact string comparison: only "0.00" for both charge and refund gives the
                    // plain question, so "0.0" or "0" takes the detailed path.
                    if( model.response.cancel_info.getCancellation_charge().equals("0.00") && model.response.cancel_info
                            .getRefund_amount().equals("0.00")){
                        alertdialog(act, "Are you sure you want to cancel this trip?");
                    }else {

                        String rewards  = "";
                        // The reward line is added only when refund points are above 0, after a
                        // blank line.
                        if(model.response.cancel_info.getRewards_refund_points() > 0.00){
                            rewards = "\n" + "\n" + model.response.cancel_info.getRefund_as_rewards_message();
                        }

                        // The detailed text is the total amount, the charge, the optional rewards
                        // line and the refund, each separated by a blank line.
                        alertdialog(act, model.response.cancel_info.getTotal_booking_amount_message()
                                + "\n" + "\n" + model.response.cancel_info.getCancellation_charge_message()
                                + rewards + "\n" +  "\n" + model.response.cancel_info.getRefund_amount_message());
                    }

                }

            } else {
                // On failure the progress dialog is closed and the server's message, or a
                // generic error, is shown.
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }catch(IllegalArgumentException e){
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }
                if (!isFinishing()) {
                    CommonUtilities.conncetionAlert(TripDetailsActivity.this, model != null && !TextUtils.isEmpty(model.response.msg)
                            ? model.response.msg : getString(R.string.val_something));
                }
            }
        }

    }
}
