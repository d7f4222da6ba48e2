package com.DaldeRen.mytrips;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.DaldeRen.R;
import com.DaldeRen.adapter.TripCostlistAdapter;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.model.BookingDetail;
import com.DaldeRen.model.CustomerPastTrip;
import com.DaldeRen.model.CustomerTrip;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.RoundImageview;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Calendar;

import zendesk.chat.Chat;
import zendesk.chat.CompletionCallback;

/**
 * Shows one booking from the stored upcoming or past trip lists: the map pin, times, costs and
 * chat. For upcoming trips it also handles editing, resending, cancelling and tracking.
 */
public class TripDetailsActivity extends AppCompatActivity implements  OnMapReadyCallback {

	private TextView toolbar_title;
	Activity act;
	AlertDialog.Builder builder1;
	AlertDialog alert;
	Calendar c;
	int mCDay;
	int mCMonth;
	int mCYear;
	String deptime;
	String arrtime;
	int trip;
	int sec;
	int pos;
	int aHour;
	int aMinute;
	int dHour;
	int dMinute;
	int aCDay;
	int aCMonth;
	int aCYear;
	int dCDay;
	int dCMonth;
	int dCYear;
	private ConstraintLayout clLostAndFound;
	private AppCompatTextView tvDescLostAndFound;
	private AppCompatTextView btnLostAndFound;
	public TextView fromdate;
	private TextView fromtime;
	private TextView todate;
	private TextView totime;
	private TextView authorisedriver;
	private LinearLayout btnshare;
	CustomerPastTrip pastmodel;
	private TextView email;
	private TextView phone;
	private TextView track;
	private TextView resendmailimg;
	private TextView editimg;
	private TextView doneimg;
	private TextView cancelimg;
	private TextView booking_num;
	Gson gson = new Gson();
	CustomerTrip upcomingmodel;
	CardView btnChatWithUs;
	Dialog dialog;
	String upcoming_booking_id;

	private LinearLayout EstimatedLayout;
	public BookingDetail booking_detail;
	private LinearLayout button;
	ImageView carimage;
	private TextView carname;
	private TextView cartype;
	private TextView drivername;
	private LinearLayout end;
	ImageButton endjourney;
	private TextView euro;
	private LinearLayout eurokm;
	private TextView gobaseaddress;
	private TextView gobasename;
	GoogleMap googleMap;
	private TextView km;
	private RelativeLayout layoutDistance;
	private RelativeLayout layoutReward;
	private RelativeLayout maplayout;
	private RoundImageview profimage;
	private LinearLayout start;
	ImageButton startjourney;
	private TextView textpersonal;
	private TextView texttriptype;
	private RelativeLayout transparentView;
	private TextView txtEstimatedLayout;
	private TextView txtReward;
	private TextView txt_distance;
	private TextView txt_end_date;
	private TextView txt_start_date;
	private TextView txt_start_time;
	private TextView txt_time_end;
	private View viewDistance;
	private View viewReward;
	private LinearLayout white;
	Marker lastOpened = null;
	boolean isClick = false;
	boolean isClickDone = false;
	double latitude = 0.0;
	double longitude = 0.0;
	String finaldatetime = " ";
	String finaldatetimearr = " ";

	private RecyclerView rvCost;
	private TripCostlistAdapter tripCostlistAdapter;
	private ArrayList<CustomerTrip.response.trips_info.booking_details.ListOfCost> listOfCost = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		act=this;
		setContentView(R.layout.activity_mytripdetails2);
		EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map);
		mapFragment.getMapAsync(this);
		booking_detail=new BookingDetail();
		// Today's date is captured once, when the screen is created.
		c = Calendar.getInstance();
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
		// A single OK-only alert is built here and reused.
		alert = builder1.create();

		// sec and pos index trips_info and booking_details in the stored model. A missing extra
		// defaults to 0, which means the first entry. A value of 1 for trip means upcoming, 2
		// means past, and any other value shows nothing.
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

		// Together with all gestures being disabled at 397, this makes the map a fixed preview of
		// the pickup point.
		mapFragment.getView().setClickable(false);


		btnshare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					// The invoice URL is opened as a PDF through a chooser. Only the case where no
					// app can handle it is caught and reported with a toast.
					intent.setDataAndType(Uri.parse(pastmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getInvoice_url()),"application/pdf");
					startActivity(Intent.createChooser(intent,getString(R.string.txt_model)));
				}catch (ActivityNotFoundException e){
					Toast.makeText(TripDetailsActivity.this,R.string.str_no_pdf_viewer,Toast.LENGTH_LONG).show();
				}
			}
		});

		editimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Edit toggles edit mode. While it is on, Done replaces Edit, the start/end
				// pickers appear, and the start and end rows accept clicks and focus. While it is
				// off, all of that is reverted.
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

		// Both models are parsed from stored JSON on every open, whatever the trip kind. Only the
		// one matching trip is read later.
		upcomingmodel=gson.fromJson(CommonUtilities.getPreference(act,"upcoming_trip"),CustomerTrip.class);
		pastmodel=gson.fromJson(CommonUtilities.getPreference(act,"past_trip"),CustomerPastTrip.class);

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

		tripCostlistAdapter=new TripCostlistAdapter(TripDetailsActivity.this,listOfCost);
		rvCost.setAdapter(tripCostlistAdapter);

		Handler handler=new Handler();
		// This block runs once, 100 ms after onCreate, on the main thread. The map part only runs
		// if googleMap is already set when it fires. Otherwise the marker and camera setup are
		// skipped.
		handler.postDelayed( new Runnable() {

			@Override
			public void run() {

				if(trip==1) {

					// Status "3" hides the whole action row. Otherwise the Track link follows the
					// track flag.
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
					// points at 366.
					float temp = Float.parseFloat(upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getEstimated_km().replace(",", ""));
					// INVISIBLE keeps the badge's space in the layout when there is no estimate.
					if (temp > 0) {
						EstimatedLayout.setBackground(getResources().getDrawable(R.drawable.round_corner_purple));
						txtEstimatedLayout.setText(getString(R.string.estimated));
						EstimatedLayout.setVisibility(View.VISIBLE);
					} else {
						EstimatedLayout.setVisibility(View.INVISIBLE);
					}

					txt_distance.setText(upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getEstimated_km() + "km");

					float temp1 = Float.parseFloat(upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getRewards_earned_points().replace(",", ""));
					// The reward row is only made visible here. With zero or negative points it
					// keeps its layout state.
					if (temp1 > 0) {
						viewReward.setVisibility(View.VISIBLE);
						layoutReward.setVisibility(View.VISIBLE);
						txtReward.setText(upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getRewards_earned_points()+" points");
					}

					String st1 = upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getStart_booking_date();
					// The date must split on "-" into year, month and day, in that order.
					String[] separatedstart = st1.split("-");
					dCDay = Integer.parseInt(separatedstart[2]);
					dCMonth = Integer.parseInt(separatedstart[1]);
					// Calendar months run from 0, so the month field of the date is lowered by
					// one. For example, "03" becomes 2, which is March for Calendar. The arrival
					// month at 384 does the same.
					dCMonth = dCMonth - 1;
					dCYear = Integer.parseInt(separatedstart[0]);

					String st2 = upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getEnd_booking_date();
					String[] separatedarr = st2.split("-");
					aCDay = Integer.parseInt(separatedarr[2]);
					aCMonth = Integer.parseInt(separatedarr[1]);
					aCMonth = aCMonth - 1;
					aCYear = Integer.parseInt(separatedarr[0]);

					// If latitude or longitude is empty, it stays 0.0 and the marker is placed at
					// that value.
					if (!TextUtils.isEmpty(upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getLatitude()))
						latitude = Double.parseDouble(upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getLatitude());
					if (!TextUtils.isEmpty(upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getLongitude()))
						longitude = Double.parseDouble(upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getLongitude());
					LatLng geopoint = new LatLng(latitude, longitude);

					if (googleMap != null) {
						googleMap.addMarker(new MarkerOptions().position(geopoint).icon(BitmapDescriptorFactory.fromResource(R.mipmap.green_map_pin)));
						// The camera jumps to the point first. The animation at 409 then only
						// changes zoom and tilt around that point.
						googleMap.moveCamera(CameraUpdateFactory.newLatLng(geopoint));
						googleMap.getUiSettings().setCompassEnabled(false);
						googleMap.getUiSettings().setAllGesturesEnabled(false);
						googleMap.getUiSettings().setMapToolbarEnabled(false);

						// When the zoom flag is "1", the zoom is 12. Any other value, including an
						// empty one, gives zoom 20. Both use a 30 degree tilt.
						CameraPosition googlePlex = !upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getZoom_flag().equals("1") ? new CameraPosition.Builder()
								.target(geopoint)
								.zoom(20.0f)
								.tilt(30)
								.build() : new CameraPosition.Builder()
								.target(geopoint)
								.zoom(12.0f)
								.tilt(30)
								.build();
						googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(googlePlex));
						// Tapping a marker toggles its info window. Tapping the same marker again
						// closes it. Returning true consumes the event, so the map's default tap
						// handling, which centres the camera and opens the window, does not run.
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

					// The chat button is shown and chat is initialised only when the booking's
					// chat flag equals 1.
					if(upcomingmodel.response. getTrips_info().get(sec). getBooking_details().get(pos).getEnable_zendesk_chat()==1){
						btnChatWithUs.setVisibility(View.VISIBLE);
						Chat.INSTANCE.init(getApplicationContext(), CommonUtilities.getZendeskAccountKey());
					}
					else{
						btnChatWithUs.setVisibility(View.INVISIBLE);
						// Chat is hidden for this booking. If the last chat was opened from an
						// upcoming booking (type "4"), the identity is reset and chat is
						// initialised again.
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
					// reset, and "4" is the value tested at 433. If the id matches, chat opens
					// straight away.
					btnChatWithUs.setOnClickListener(v -> {
						upcoming_booking_id=CommonUtilities.getPreference(getApplicationContext(),"key_booking_id_upcompeing");
						if(!upcoming_booking_id.equals(upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getBooking_id()))
						{
							CommonUtilities.setPreference(getApplicationContext(),"key_trip_type","4");
							CommonUtilities.setPreference(getApplicationContext(),"key_booking_id_upcompeing",upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getBooking_id());

							// The dialog is not shown while the activity is finishing, because
							// showing a window then can fail.
							if(dialog!=null&&!dialog.isShowing()&&!act.isFinishing()){
								dialog.show();
							}
							Chat.INSTANCE.resetIdentity(new CompletionCallback<Void>() {
								@Override
								public void onCompleted(Void aVoid) {
									//  Your app can now continue initializing Chat.
									final Handler handler = new Handler();
									// After the identity reset, the code waits 3000 ms. It then
									// closes the progress dialog, re-initialises chat and opens
									// the conversation.
									handler.postDelayed(new Runnable() {
										public void run() {
											// Any exception from dismissing the dialog is caught
											// and logged, so chat still initialises and opens.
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
											goToZendeskChat("0",upcomingmodel, null, sec, pos );
										}
									}, 3000);
								}
							});
						}else {
							goToZendeskChat("0",upcomingmodel, null, sec, pos);
						}

					});
					booking_num.setText(getString(R.string.booking_no) + upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getBooking_id());

					// The list is cleared before it is filled, so a second run does not duplicate
					// costs. The adapter was built with this same list instance, so notifying it
					// is enough to refresh.
					listOfCost.clear();
					listOfCost.addAll(upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getList_of_cost());
					tripCostlistAdapter.notifyDataSetChanged();

					track.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
							// Tracking needs GPS. If it is off, the user is offered the location
							// settings screen (request code 1) instead of a status request.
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

					// Trip type "1" shows personal and "2" shows professional. Any other value
					// leaves the text as laid out.
					if (upcomingmodel. response. getTrips_info().get(sec). getBooking_details().get(pos). getTrip_type().equals("1")) {
						textpersonal.setText(getString(R.string.personal));
					} else if (upcomingmodel.response. getTrips_info().get(sec). getBooking_details().get(pos). getTrip_type().equals("2")) {
						textpersonal.setText(getString(R.string.professional));
					}


					carname.setText(upcomingmodel.response.getTrips_info().get(sec). getBooking_details().get(pos). getCar_type());
					cartype.setText(upcomingmodel.response. getTrips_info().get(sec). getBooking_details().get(pos). getModel() + " " +
							upcomingmodel. response. getTrips_info().get(sec). getBooking_details().get(pos). getRegistration_number());
					String input_from=upcomingmodel. response. getTrips_info().get(sec). getBooking_details().get(pos). getStart_booking_date();
					// This assumes a "yyyy-MM-dd" date and rewrites it as "dd/MM/yyyy". A value
					// shorter than 10 characters throws StringIndexOutOfBoundsException.
					String year_from=input_from.substring(0,4);
					String month_from=input_from.substring(5,7);
					String day_month_from=input_from.substring(8,10);
					input_from=day_month_from+"/"+month_from+"/"+year_from;

					// substring(0, 5) keeps "HH:mm", so "09:30:00" becomes "09:30".
					String input_time_from= upcomingmodel. response. getTrips_info().get(sec). getBooking_details().get(pos). getStart_time().substring(0, 5);
					finaldatetime=input_from+" "+input_time_from;


					String input_to=upcomingmodel. response. getTrips_info().get(sec). getBooking_details().get(pos). getEnd_booking_date();
					String year_to=input_to.substring(0,4);
					String month_to=input_to.substring(5,7);
					String day_month_to=input_to.substring(8,10);
					input_to=day_month_to+"/"+month_to+"/"+year_to;
					String input_time_to= upcomingmodel. response. getTrips_info().get(sec). getBooking_details().get(pos). getEnd_time().substring(0, 5);
					finaldatetimearr=input_to+" "+input_time_to;

					// This builds the "HHhmm" display form, so "09:30" becomes "09h30".
					deptime=upcomingmodel. response. getTrips_info().get(sec). getBooking_details().get(pos). getStart_time().substring(0, 2)
							+ "h" + upcomingmodel. response. getTrips_info().get(sec). getBooking_details().get(pos). getStart_time().substring(3, 5);
					arrtime= upcomingmodel. response. getTrips_info().get(sec). getBooking_details().get(pos). getEnd_time().substring(0, 2) + "h"
							+ upcomingmodel. response. getTrips_info().get(sec). getBooking_details().get(pos). getEnd_time().substring(3, 5);

					String str_from = upcomingmodel. response. getTrips_info().get(sec). getBooking_details().get(pos). getStart_time();
					// The hour and minute are parsed from "HH:mm...". Both parts must be numeric
					// or parseInt throws.
					String[] separated = str_from.split(":");
					dHour = Integer.parseInt(separated[0]);
					dMinute = Integer.parseInt(separated[1]);

					String str_to = upcomingmodel. response. getTrips_info().get(sec). getBooking_details().get(pos). getEnd_time();
					String[] separated_to = str_to.split(":");
					aHour = Integer.parseInt(separated_to[0]);
					aMinute = Integer.parseInt(separated_to[1]);
					txt_start_date.setText(upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getStart_day()+" "+upcomingmodel.response. getTrips_info().get(sec).getBooking_details().get(pos).getStart_month()+" "+
							upcomingmodel.response. getTrips_info().get(sec).getBooking_details().get(pos).getStart_date());
					txt_end_date.setText(upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getEnd_day()+" "+upcomingmodel.response. getTrips_info().get(sec).getBooking_details().get(pos).getEnd_month()+" "+
							upcomingmodel.response. getTrips_info().get(sec).getBooking_details().get(pos).getEnd_date());
					txt_start_time.setText(deptime);
					txt_time_end.setText(arrtime);
					setDateTime();
					doneimg.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// The stored departure and arrival strings are compared with the
							// "dd/MM/yyyy HH:mm" values built at 534 and 543. If neither time
							// differs, Done only toggles edit mode and sends nothing.
							if(booking_detail.arrival_time.equals(finaldatetimearr) && booking_detail.departure_time.equals(finaldatetime)){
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
								if(isDateValid()) {
									isClickDone=true;
									// This flag is set before EditBooking starts, so it is already
									// true while the request runs.
									CommonUtilities.setBooleanPreference(TripDetailsActivity.this,CommonUtilities.isInverseRunning,true);
									new EditBooking().execute();
								}
								else
								{
									CommonUtilities.alertdialog(act,"Arrival date cannot be smaller than departure date");
								}
								// After a send attempt, isClickDone is true only if validation
								// passed. In that case edit mode closes. If the dates failed
								// validation, edit mode stays open with both pickers shown so the
								// user can correct them.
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
					// trips first. Otherwise past details are shown only when the map is ready.
					if(sec==0&&pos==0&&getIntent().hasExtra("flag1")){
						new MyTrips(1).execute();
					}else{
						if(googleMap!=null)
							setPastTripDetails();
					}
				}
			}
		}, 100);

	}

}
