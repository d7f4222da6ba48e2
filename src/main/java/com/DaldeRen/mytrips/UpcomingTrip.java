/*
 * Shows the signed-in customer's upcoming trips as a list grouped into month sections, loading
 * them one page at a time from the "customer_trips" endpoint. callMyTrips fetches a page; page 1
 * replaces the model and adapter, and later pages are merged into the shared list and written back
 * into the same model the adapter reads. Pull to refresh, the first resume, and a row tap with no
 * loaded data all restart at page 1, and scrolling to the end asks for the next page. Each row can
 * open trip details, hand off to the activity's separate flow, or start a support chat seeded with
 * the booking's driver data.
 */
package com.DaldeRen.mytrips;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.R;
import com.DaldeRen.adapter.PinnedHeaderListView;
import com.DaldeRen.adapter.SectionedBaseAdapter;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.model.CustomerTrip;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.serverAccess.ServerCall;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import zendesk.chat.Chat;
import zendesk.chat.ChatConfiguration;
import zendesk.chat.ChatEngine;
import zendesk.chat.ChatProvidersConfiguration;
import zendesk.chat.CompletionCallback;
import zendesk.chat.VisitorInfo;
import zendesk.classic.messaging.MessagingActivity;

/**
 * Fragment that holds the paged list state in fields shared by the listeners, the adapter and the
 * network callbacks, so they must stay on the main thread.
 */
public class UpcomingTrip extends Fragment {

	PinnedHeaderListView stickyList;
	/**
	 * Footer row holding the load-more spinner; removed when a later page comes back without
	 * success, and re-added on refresh.
	 */
	View footer;
	ProgressBar progressBar;
	Dashboard_Activity mActivity;
	/**
	 * Created again for every page-1 load; later pages only notify it, because it keeps a
	 * reference to model.
	 */
	SectionAdapter adapter;
	TextView empty;
	/**
	 * customerTrip holds the latest parsed response; model is the page-1 response whose trip list
	 * grows as pages are merged in.
	 */
	CustomerTrip customerTrip,model;

	SwipeRefreshLayout swipeRefreshLayout;
	Dialog dialog;
	AbsListView.OnScrollListener onScrollListener;
	// current page to load
	int pageCount = 1;
	// how many items before the end of the list
	int threshold = 0;
	int flag = 0;
	/**
	 * Set while a next-page request is running, so repeated scroll events cannot queue a second
	 * load; both callbacks clear it.
	 */
	boolean isLoadingMore = false;
	/**
	 * All month sections loaded so far, kept as the single list that model.response points to
	 * after the first merge.
	 */
	ArrayList<CustomerTrip.response.trips_info> list = new ArrayList<>();
	// total number of pages
	int totalCount;
	/**
	 * Static, so it outlives this instance; a row tap sets it, and onResume reloads only while it
	 * is false.
	 */
	public static boolean shouldCall;
	/**
	 * Lets callMyTrips show the blocking dialog for page 1; a swipe refresh turns it off because
	 * the swipe spinner is already visible.
	 */
	boolean setShowLoader = true;
	/**
	 * Booking id and trip type read from preferences in the chat handler to detect a switch to a
	 * different booking.
	 */
	String upcoming_booking_id;
	String key_trip_type;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflates without attaching to the container; the fragment manager adds the view itself.
		return inflater.inflate(R.layout.upcomingtrip, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view1, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view1, savedInstanceState);

		// Blocking loader shown for page-1 loads and while the chat identity is reset.
		dialog = new Dialog(getActivity());

		stickyList = view1.findViewById(R.id.list);
		swipeRefreshLayout = view1.findViewById(R.id.swiperefresh);

		customerTrip = new CustomerTrip();

		LayoutInflater inflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The footer is inflated with no parent because ListView adds it as its own row.
		footer = inflater1.inflate(R.layout.progressbar, null, false);

		progressBar = footer.findViewById(R.id.progressBar);

		empty = view1.findViewById(R.id.txtempty);
		empty.setVisibility(View.GONE);
		// The footer must be added before any adapter is set so the list wraps the adapter with
		// footer support.
		stickyList.addFooterView(footer);
		progressBar.setVisibility(View.INVISIBLE);


		stickyList.setDivider(null);
		stickyList.setDividerHeight(0);


		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {

				// A refresh starts over: page 1, cleared merge list, and no adapter until the
				// response rebuilds it.
				pageCount = 1;
				flag = 1;

				list.clear();
				stickyList.setAdapter(null);
				if (CommonUtilities.isConnectingToInternet(getActivity())) {
					// The swipe spinner already shows progress, so the dialog in callMyTrips is
					// skipped.
					setShowLoader = false;
					callMyTrips(pageCount);
				}
				else
				{
					swipeRefreshLayout.setRefreshing(false);
					CommonUtilities.alertdialog(mActivity, getString(R.string.val_internet));
				}
				// Taps stay off until page 1 succeeds, so a row cannot be tapped against an
				// emptied model.
				stickyList.setEnabled(false);
				// A failed later page removes the footer, so it is put back here to show the
				// spinner on the next load more.
				if (stickyList.getFooterViewsCount() == 0)
					stickyList.addFooterView(footer);
			}
		});

		onScrollListener = new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				// With threshold 0 the next page is asked for once the last list position is
				// visible and the swipe spinner is not running.
				if (swipeRefreshLayout.isRefreshing()) {
					// skip loading more while pull to refresh is in progress
				}
				else if(stickyList.getLastVisiblePosition() >= stickyList.getCount() - 1 - threshold)
				{
					// check total count and loaded count
					if(totalCount > pageCount && !isLoadingMore)
					{
						if (CommonUtilities.isConnectingToInternet(getActivity()))
						{
							// totalCount is a page count, so with totalCount 3 and pageCount 2
							// this asks for page 3; at pageCount 3 nothing more is loaded.
							pageCount++;
							flag = 1;
							progressBar.setVisibility(View.VISIBLE);
							isLoadingMore = true;
							callMyTrips(pageCount);

						}
						else
							CommonUtilities.alertdialog(getActivity(), getString(R.string.val_internet));
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		};
		stickyList.setOnScrollListener(onScrollListener);

		setHasOptionsMenu(true);
		stickyList.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id) {
				// Marks that the user left for another screen, so onResume does not reload the
				// list on return.
				shouldCall = true;

				// Every step of the model path is checked before indexing; if any is null or empty
				// the else branch reloads page 1 instead.
				if(mActivity != null &&
						model != null
						&& model.response != null
						&& model.response.getTrips_info() != null
						&& !model.response.getTrips_info().isEmpty()
						&& model.response.getTrips_info().get(section).getBooking_details() != null
						&& !model.response.getTrips_info().get(section).getBooking_details().isEmpty()){


					// Rows flagged is_eu_trip 1 go to the activity's separate flow, and all other
					// rows open TripDetailsActivity.
					if(model
							.response
							.getTrips_info()
							.get(section)
							.getBooking_details()
							.get(position).getIs_eu_trip() == 1) {
						/**
						 * Redirect user to the Europcar flow.
						 * */
						LoginRespose loginRespose=new Gson().fromJson(CommonUtilities.getPreference(mActivity,"customer_detail"), LoginRespose.class);
						if(loginRespose!=null)
							CommonUtilities.writeLogs(mActivity, "UpcomingTrip() :: is_eu_trip :: 1 ::loginRespose :: "+new Gson().toJson(loginRespose));
						CommonUtilities.writeLogs(mActivity, "UpcomingTrip() :: is_eu_trip :: 1 :: booking_id>>> "+model.response.getTrips_info().get(section).getBooking_details().get(position).getBooking_id());
						CommonUtilities.writeLogs(mActivity, "UpcomingTrip() :: is_eu_trip :: 1 ::getBooking_details :: "+new Gson().toJson(model.response.getTrips_info().get(section).getBooking_details().get(position)));

						// The booking id is stored in preferences before the activity flow is
						// started with the same booking object.
						CommonUtilities.setPreference(mActivity,CommonUtilities.pref_eu_booking_id,model
								.response
								.getTrips_info()
								.get(section)
								.getBooking_details()
								.get(position).getBooking_id());
						mActivity.launchEuropCarFlow(false,model
								.response
								.getTrips_info()
								.get(section)
								.getBooking_details()
								.get(position));
					}
					else {
						CommonUtilities.writeLogs(mActivity, "UpcomingTrip() :: is_eu_trip :: 0");
						// The section and position extras index the same trip layout that
						// callMyTrips saves under the "upcoming_trip" preference; trip 1 marks it
						// as an upcoming trip.
						Intent intent = new Intent(getActivity(), TripDetailsActivity.class);
						intent.putExtra("section", section);
						intent.putExtra("position", position);
						intent.putExtra("trip", 1);
						startActivity(intent);
					}

				}
				else{


					// Same reset as a pull to refresh, run when a tap finds no loaded trips.
					if(mActivity != null && !mActivity.isFinishing()) {
						pageCount = 1;
						flag = 1;

						list.clear();
						stickyList.setAdapter(null);
						if (CommonUtilities.isConnectingToInternet(mActivity)) {
							setShowLoader = false;
							callMyTrips(pageCount);
						} else {
							swipeRefreshLayout.setRefreshing(false);
							CommonUtilities.alertdialog(mActivity, getString(R.string.val_internet));
						}
						stickyList.setEnabled(false);
						if (stickyList.getFooterViewsCount() == 0)
							stickyList.addFooterView(footer);
					}
				}



			}

			@Override
			public void onSectionClick(AdapterView<?> adapterView, View view, int i, long l) {

			}
		});

	}

	@Override
	public void onAttach(@NonNull Context a) {
		super.onAttach(a);
		if (a instanceof Activity){
			// The cast assumes the host is Dashboard_Activity; any other Activity throws
			// ClassCastException here.
			this.mActivity =(Dashboard_Activity) a;
		}
	}

	public void setTrips(CustomerTrip model)
	{
		// Binds a new adapter over the given model, replacing whatever the list showed.
		adapter = new SectionAdapter(model);
		stickyList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (CommonUtilities.isConnectingToInternet(mActivity))
		{

			// Page 1 is fetched on every resume unless a row tap set shouldCall; the dialog shown
			// here is not shown twice because callMyTrips checks isShowing first.
			if(!shouldCall)
			{
				pageCount = 1;
				stickyList.setAdapter(null);
				if(!mActivity.isFinishing()){
					dialog.show();
				}
				callMyTrips(pageCount);
			}
		}
		else
			CommonUtilities.alertdialog(mActivity, getString(R.string.val_internet));

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Hides the search, help and logout actions the host activity adds while this fragment is
		// shown.
		MenuItem item = menu.findItem(R.id.action_search);
		item.setVisible(false);
		item = menu.findItem(R.id.action_help);
		item.setVisible(false);
		item = menu.findItem(R.id.action_logout);
		item.setVisible(false);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if(item.getItemId() == R.id.action_logout)
		{
			// Asks for confirmation; the logout task runs only after OK and only with a
			// connection.
			AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
			alert.setTitle(R.string.app_name);
			alert.setIcon(R.mipmap.app_icon);
			alert.setMessage(getString(R.string.are_you_sure_you_want_to_log_out));
			alert.setCancelable(true);
			alert.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					if (CommonUtilities.isConnectingToInternet(mActivity))
					{
						// Runs the logout task from CommonUtilities with the host activity as its
						// context.
						new CommonUtilities.ValidateLogout(mActivity).execute();
					}
					else
						CommonUtilities.alertdialog(mActivity, getString(R.string.val_internet));
					dialog.cancel();
				}
			});
			alert.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.cancel();
				}
			});
			AlertDialog alert1 = alert.create();
			// The dialog is shown only while the host activity is not finishing.
			if(!mActivity.isFinishing()){
				alert1.show();
			}

			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Maps the model's trips_info entries to sections and each entry's booking_details to rows;
	 * the list turns these into pinned month headers.
	 */
	public class SectionAdapter extends SectionedBaseAdapter {
		CustomerTrip model;

		public SectionAdapter(CustomerTrip model) {
			this.model = model;
		}

		@Override
		public Object getItem(int section, int position) {
			// Items are read straight from the model by section and position, so no item object or
			// id is supplied.
			return null;
		}

		@Override
		public long getItemId(int section, int position) {
			return 0;
		}

		@Override
		public int getSectionCount() {
				// One section per trips_info entry; after merging, each month appears once.
				return model
						.response
						.getTrips_info()
						.size();
		}

		@Override
		public int getCountForSection(int section) {

			return model
					.response
					.getTrips_info()
					.get(section)
					.getBooking_details()
					.size();
		}

		@Override
		public View getItemView(int section, int position, View convertView, ViewGroup parent) {
			LinearLayout layout = null;
			if (convertView == null) {
				LayoutInflater inflator = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				layout = (LinearLayout) inflator.inflate(R.layout.row_trip,null);
			} else {
				layout = (LinearLayout) convertView;
			}

			TextView txtStartDate = layout.findViewById(R.id.txtStartDate);
			TextView txtStartTime = layout.findViewById(R.id.txtStartTime);
			TextView txtEndDate = layout.findViewById(R.id.txtEndDate);
			TextView txtEndTime = layout.findViewById(R.id.txtEndTime);
			TextView txtBooking = layout.findViewById(R.id.txtBooking);
			TextView txtCar_type = layout.findViewById(R.id.txtGoCity);
			TextView txtCity = layout.findViewById(R.id.txtCity);
			ImageView ivLocCity = layout.findViewById(R.id.ivLocCity);
			TextView txtDevider = layout.findViewById(R.id.txtDevider);
			TextView txtIsGoFar = layout.findViewById(R.id.txtIsGoFar);
			TextView txtIsEuropcarBooking = layout.findViewById(R.id.txtIsEuropcarBooking);
			TextView txtAmount = layout.findViewById(R.id.txtAmount);
			TextView txtKm = layout.findViewById(R.id.txtKm);

			LinearLayout layoutDivider = layout.findViewById(R.id.layoutDivider);
			LinearLayout btnChatWithUs = layout.findViewById(R.id.btnChatWithUs);
			LinearLayout llAddress = layout.findViewById(R.id.llAddress);

			LinearLayout EstimatedLayout = layout.findViewById(R.id.EstimatedLayout);
			LinearLayout layoutEstimated = layout.findViewById(R.id.layoutEstimated);

			// Estimated km is a string parsed as a float; only a value above 0 shows the amount,
			// prefixed with a euro sign, and the km row.
			if (Float.parseFloat(model
					.response
					.getTrips_info()
					.get(section)
					.getBooking_details()
					.get(position).getEstimated_km()) > 0) {
				txtAmount.setText("\u20AC"+model
						.response
						.getTrips_info()
						.get(section)
						.getBooking_details()
						.get(position).getTotal_payable_amount());

				txtKm.setText(model
						.response
						.getTrips_info()
						.get(section)
						.getBooking_details()
						.get(position).getEstimated_km() + " km");
				layoutEstimated.setVisibility(View.VISIBLE);
				EstimatedLayout.setVisibility(View.VISIBLE);
			} else {
				layoutEstimated.setVisibility(View.GONE);
				EstimatedLayout.setVisibility(View.GONE);
			}

			btnChatWithUs.setOnClickListener(view1 -> {

				// Compares the booking stored for the last chat with this row's booking; a
				// different booking resets the chat identity first so the visitor data can change.
				upcoming_booking_id = CommonUtilities.getPreference(mActivity,"key_booking_id_upcompeing");
				key_trip_type = CommonUtilities.getPreference(mActivity,"key_trip_type");
				if (!upcoming_booking_id.equals(model
						.response
						.getTrips_info()
						.get(section)
						.getBooking_details()
						.get(position)
						.getBooking_id())) {

					CommonUtilities.setPreference(mActivity,
							"key_trip_type",
							"1");
					CommonUtilities.setPreference(mActivity, "key_booking_id_upcompeing", model
							.response
							.getTrips_info()
							.get(section)
							.getBooking_details()
							.get(position)
							.getBooking_id());
					if (dialog != null && !dialog.isShowing() && !mActivity.isFinishing()) {
						dialog.show();
					}
					// After the reset completes, the chat opens 3000 ms later, once the dialog is
					// dismissed and the chat is initialised again with the account key.
					Chat.INSTANCE.resetIdentity(new CompletionCallback<Void>() {
						@Override
						public void onCompleted(Void aVoid) {

							Handler handler = new Handler();
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {

									try {
										if (dialog.isShowing()) {
											dialog.dismiss();
										}
									}
									catch (final IllegalArgumentException e) {
										// Handle or log or ignore
										e.printStackTrace();
									}
									catch (final Exception e) {
										// Handle or log or ignore
										e.printStackTrace();
									}
									Chat.INSTANCE.init(mActivity, CommonUtilities.getZendeskAccountKey());
									goToZendeskChat(model, section, position);
								}
							}, 3000);
						}
					});
				} else {
					// Same booking as the last chat, so the chat opens with no reset.
					goToZendeskChat(model, section, position);
				}
			});

			if (model.response.getTrips_info().size() != 0) {

				// Chat is offered only when enable_zendesk_chat is 1; otherwise, if the stored
				// trip type is "1", the identity is reset and the chat initialised again.
				if (model
						.response
						.getTrips_info()
						.get(section)
						.getBooking_details()
						.get(position).getEnable_zendesk_chat() == 1) {
					btnChatWithUs.setVisibility(View.VISIBLE);
					Chat.INSTANCE.init(mActivity, CommonUtilities.getZendeskAccountKey());
				} else {
					btnChatWithUs.setVisibility(View.GONE);
					if (CommonUtilities.getPreference(mActivity, CommonUtilities.key_trip_type).equals("1")) {
						Chat.INSTANCE.resetIdentity(new CompletionCallback<Void>() {
							@Override
							public void onCompleted(Void aVoid) {
								Chat.INSTANCE.init(mActivity, CommonUtilities.getZendeskAccountKey());
							}
						});
					}
				}

				ImageView imageView = layout.findViewById(R.id.imageView);
				if (!TextUtils.isEmpty(model
						.response
						.getTrips_info()
						.get(section)
						.getBooking_details()
						.get(position).getDriver_image())) {

					// Driver image is fetched from BASE_URL plus "uploads/customer/"; the
					// placeholder shows while loading and on error.
					Picasso.get().load(CommonUtilities.BASE_URL + "uploads/customer/" + model
							.response
							.getTrips_info()
							.get(section)
							.getBooking_details()
							.get(position).getDriver_image())
							.fit()
							.placeholder(R.mipmap.no_user_image)
							.error(R.mipmap.no_user_image)
							.into(imageView);

				} else {
					// Cancelling any earlier request stops a recycled row from later receiving
					// another booking's image.
					Picasso.get().cancelRequest(imageView);
					imageView.setImageResource(R.mipmap.no_user_image);
				}

				if (!TextUtils.isEmpty(model
						.response
						.getTrips_info()
						.get(section)
						.getBooking_details()
						.get(position).getBooking_id()))
					txtBooking.setText("Booking n°" + model
							.response
							.getTrips_info()
							.get(section)
							.getBooking_details()
							.get(position).getBooking_id());
				else
					txtBooking.setText("");

				// Parts are joined only when present, so a day D, month M and date N give "D, M
				// N", and a missing part drops its separator.
				String start_day = "", start_month = "", start_date = "";
				if (!TextUtils.isEmpty(model
						.response
						.getTrips_info()
						.get(section)
						.getBooking_details()
						.get(position).getStart_day()))
					start_day = model
							.response
							.getTrips_info()
							.get(section)
							.getBooking_details()
							.get(position).getStart_day() + ", ";
				if (!TextUtils.isEmpty(model
						.response
						.getTrips_info()
						.get(section)
						.getBooking_details()
						.get(position).getStart_month()))
					start_month = model
							.response
							.getTrips_info()
							.get(section)
							.getBooking_details()
							.get(position).getStart_month() + " ";
				if (!TextUtils.isEmpty(model
						.response
						.getTrips_info()
						.get(section)
						.getBooking_details()
						.get(position).getStart_date()))
					start_date = model
							.response
							.getTrips_info()
							.get(section)
							.getBooking_details()
							.get(position).getStart_date();
				txtStartDate.setText(start_day.concat(start_month).concat(start_date));

				String end_day = "", end_month = "", end_date = "";
				if (!TextUtils.isEmpty(model
						.response
						.getTrips_info()
						.get(section)
						.getBooking_details()
						.get(position).getEnd_day()))
					end_day = model
							.response
							.getTrips_info()
							.get(section)
							.getBooking_details()
							.get(position).getEnd_day() + ", ";
				if (!TextUtils.isEmpty(model
						.response
						.getTrips_info()
						.get(section)
						.getBooking_details()
						.get(position).getEnd_month()))
					end_month = model
							.response
							.getTrips_info()
							.get(section)
							.getBooking_details()
							.get(position).getEnd_month() + " ";
				if (!TextUtils.isEmpty(model
						.response
						.getTrips_info()
						.get(section)
						.getBooking_details()
						.get(position).getEnd_date()))
					end_date = model
							.response
							.getTrips_info()
							.get(section)
							.getBooking_details()
							.get(position).getEnd_date();
				txtEndDate.setText(end_day.concat(end_month).concat(end_date));

				if (!TextUtils.isEmpty(model
						.response
						.getTrips_info()
						.get(section)
						.getBooking_details()
						.get(position).getStart_time())) {

					// Time is expected as "HH:mm..."; for "09:30:00" the hour "09" loses its
					// leading zero and shows as "9h30".
					String startTime = model
							.response
							.getTrips_info()
							.get(section)
							.getBooking_details()
							.get(position).getStart_time().substring(0,2);

					if(startTime.startsWith("0"))
						startTime = startTime.substring(1);
					txtStartTime.setText(startTime+"h"+model
							.response
							.getTrips_info()
							.get(section)
							.getBooking_details()
							.get(position).getStart_time().substring(3,5));
				} else
					txtStartTime.setText("");
				if (!TextUtils.isEmpty(model
						.response
						.getTrips_info()
						.get(section)
						.getBooking_details()
						.get(position).getEnd_time())) {

					String endTime = model
							.response
							.getTrips_info()
							.get(section)
							.getBooking_details()
							.get(position).getEnd_time().substring(0,2);

					if(endTime.startsWith("0"))
						endTime = endTime.substring(1);

					txtEndTime.setText(endTime+"h"+model
							.response
							.getTrips_info()
							.get(section)
							.getBooking_details()
							.get(position).getEnd_time().substring(3,5));
				} else
					txtEndTime.setText("");

				if (!TextUtils.isEmpty(model
						.response
						.getTrips_info()
						.get(section)
						.getBooking_details()
						.get(position).getCar_type())) {
					txtCar_type.setVisibility(View.VISIBLE);
					// Spaces are removed from the car type, so "Compact SUV" shows as
					// "CompactSUV".
					txtCar_type.setText(model
							.response
							.getTrips_info()
							.get(section)
							.getBooking_details()
							.get(position).getCar_type().replace(" ",""));
				} else {
					txtCar_type.setText("");
					txtCar_type.setVisibility(View.GONE);
				}
				String base_name="", base_city="";
				if (!TextUtils.isEmpty(model
						.response
						.getTrips_info()
						.get(section)
						.getBooking_details()
						.get(position).getBase_name()))
					base_name = model
							.response
							.getTrips_info()
							.get(section)
							.getBooking_details()
							.get(position).getBase_name()+"-";
				if (!TextUtils.isEmpty(model
						.response
						.getTrips_info()
						.get(section)
						.getBooking_details()
						.get(position).getBase_city()))
					base_city = model
							.response
							.getTrips_info()
							.get(section)
							.getBooking_details()
							.get(position).getBase_city();

				if(base_name.isEmpty() && base_city.isEmpty()) {
					ivLocCity.setVisibility(View.GONE);
					txtCity.setText("");
					txtCity.setVisibility(View.GONE);
				}
				else{
					txtCity.setText(base_name.concat(base_city));
					ivLocCity.setVisibility(View.VISIBLE);
					txtCity.setVisibility(View.VISIBLE);
				}

				// Uses the texts set just above: both empty hides the address row, both present
				// shows the divider between them, and only one shows the row with no divider.
				if (TextUtils.isEmpty(txtCar_type.getText().toString()) && TextUtils.isEmpty(txtCity.getText().toString()))
					llAddress.setVisibility(View.GONE);
				else if (!TextUtils.isEmpty(txtCar_type.getText().toString()) && !TextUtils.isEmpty(txtCity.getText().toString())) {
					txtDevider.setVisibility(View.VISIBLE);
					llAddress.setVisibility(View.VISIBLE);
				}
				else if (TextUtils.isEmpty(txtCar_type.getText().toString()) || TextUtils.isEmpty(txtCity.getText().toString())) {
					txtDevider.setVisibility(View.GONE);
					llAddress.setVisibility(View.VISIBLE);
				}

				if (model
						.response
						.getTrips_info()
						.get(section)
						.getBooking_details()
						.get(position).getIs_gofar() == 1)
					txtIsGoFar.setVisibility(View.VISIBLE);
				else
					txtIsGoFar.setVisibility(View.GONE);

				if (model
						.response
						.getTrips_info()
						.get(section)
						.getBooking_details()
						.get(position).getIs_eu_trip() == 1)
					txtIsEuropcarBooking.setVisibility(View.VISIBLE);
				else
					txtIsEuropcarBooking.setVisibility(View.GONE);
			}
			return layout;
		}

		/**
		 * Go to Zendesk chat screen
		 * trip -> set visitor information
		 * section -> selected section
		 * position -> selected position
		 * */
		private void goToZendeskChat(CustomerTrip trip, int section, int position) {

			// Agent availability is on and the pre-chat form is off, because the visitor's details
			// are supplied from the booking.
			ChatConfiguration chatConfiguration = ChatConfiguration.builder()
					.withAgentAvailabilityEnabled(true)
					.withPreChatFormEnabled(false)
					.build();

			// Visitor name joins driver first and last name with the booking id, for example "Ann
			// Lee (Booking ID : 42)".
			VisitorInfo visitorInfo = VisitorInfo.builder()
					.withName(
							trip
							.response
							.getTrips_info()
							.get(section)
							.getBooking_details()
							.get(position).getDriver_first_name()+" "+
							trip
									.response
									.getTrips_info()
									.get(section)
									.getBooking_details()
									.get(position).getDriver_last_name()+" (Booking ID : "+
							trip
									.response
									.getTrips_info()
									.get(section)
									.getBooking_details()
									.get(position).getBooking_id()+")")
					.withPhoneNumber(trip
							.response
							.getTrips_info()
							.get(section)
							.getBooking_details()
							.get(position).getDriver_phone())
					.withEmail(trip
							.response
							.getTrips_info()
							.get(section)
							.getBooking_details()
							.get(position).getDriver_email())
					.build();

			// The department comes from the secure preference when set, otherwise from the string
			// resource.
			ChatProvidersConfiguration chatProvidersConfiguration = ChatProvidersConfiguration.builder()
					.withVisitorInfo(visitorInfo)
					.withDepartment(TextUtils.isEmpty(CommonUtilities.getSecurity_Preference(mActivity, CommonUtilities.pref_zendesk_dept_name))? getString(R.string.zendesk_department_name) : CommonUtilities.getSecurity_Preference(mActivity, CommonUtilities.pref_zendesk_dept_name)) // department name which were created from zendesk chat dashboard.
					.build();

			Chat.INSTANCE.setChatProvidersConfiguration(chatProvidersConfiguration);

			/** Start zendesk chat screen */
			MessagingActivity.builder()
					.withBotAvatarDrawable(R.mipmap.logotype)
					.withBotLabelString("CarShare Admin")
					.withToolbarTitle("CarShare Support")
					.withEngines(ChatEngine.engine())
					.show(mActivity, chatConfiguration);
		}

		@Override
		public int getItemViewType(int section, int position) {
			// The first row of each section reports type 0 and the rest type 1; getItemView
			// inflates the same row layout for both.
			return position == 0 ? 0 : 1;
		}

		@Override
		public int getItemViewTypeCount() {
			return 2;
		}

		@Override
		public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
			LinearLayout layout = null;
			if (convertView == null) {
				LayoutInflater inflator = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				layout = (LinearLayout) inflator.inflate(R.layout.row_trip_header,null);
			} else {
				layout = (LinearLayout) convertView;
			}

			if (model.response.getTrips_info().size() != 0) {

				TextView textView = layout.findViewById(R.id.txtHeader);
				// The header text is the month of that trips_info entry.
				textView.setText(model.response.getTrips_info().get(section).getMonth());
			}

			return layout;
		}
	}

	void callMyTrips(final int pageNo)
	{
		Map<String, String> urlParams = new HashMap<>();
		urlParams.put("customer_id", CommonUtilities.getPreference(mActivity,"customer_id"));
		urlParams.put(CommonUtilities.key_page_no, String.valueOf(pageNo));
		// Trip type "1" asks the server for upcoming trips only.
		urlParams.put(CommonUtilities.key_trip_type, "1");// 1 for upcoming
		// The loader appears only for page 1 and only when it is not already shown and the
		// activity is not finishing.
		if(pageNo == 1 && setShowLoader && dialog != null && !dialog.isShowing() && !mActivity.isFinishing()){
			dialog.show();
		}
		ServerCall.getResponse(mActivity, "customer_trips", urlParams, false, new ServerCall.VolleyCallback() {
			@Override
			public void onSuccess(String result) {
				Gson gson;
				// Cleared before the stale check, so a dropped response still allows the next
				// load.
				isLoadingMore = false;
				// A page that a reload has since replaced is dropped.
				if (pageNo != pageCount)
					return;
				// Parsed again here with a fresh Gson; customerTrip is overwritten by every
				// successful page.
				customerTrip = new Gson().fromJson(result, CustomerTrip.class);
				if (customerTrip != null && customerTrip.response.status.equals("Success")) {

					try {
						if (dialog.isShowing()) {
							dialog.dismiss();
						}
					} catch (final IllegalArgumentException e) {
						// Handle or log or ignore
						e.printStackTrace();
					} catch (final Exception e) {
						// Handle or log or ignore
						e.printStackTrace();
					}
					if(pageCount == 1) {
						// totalCount becomes a page count, for example total_count "45" with limit
						// "20" gives ceil(2.25) = 3 pages.
						totalCount = (int) Math.ceil(Double.parseDouble(customerTrip.response.getTotal_count()) / Double.parseDouble(customerTrip.response.limit));
						gson = new Gson();
						model = customerTrip;
						list.clear();
						list.addAll(model.response.getTrips_info());
						String myTrips = gson.toJson(model);
						// The full model is saved as JSON so other screens can read the same
						// layout of trips.
						CommonUtilities.setPreference(mActivity,"upcoming_trip", myTrips);
						adapter = new SectionAdapter(model);
						stickyList.setAdapter(adapter);
						swipeRefreshLayout.setRefreshing(false);
						stickyList.setEnabled(true);
						adapter.notifyDataSetChanged();
						empty.setVisibility(View.GONE);
					}
					else{


						// Merges sections across pages. If a new page starts with the same month
						// as the last loaded section, that section's bookings are placed in front
						// of the new page's bookings, and the old section is removed from list, so
						// each month has only one header. For example, loaded [Jan, Feb] plus page
						// [Feb, Mar] gives [Jan, Feb(old+new), Mar]. No merge is tried while list
						// holds no section.
						for (CustomerTrip.response.trips_info tripsInfo: customerTrip.response.getTrips_info()){
							// merge with the last loaded section when the month continues
							if(!list.isEmpty() && list.get(list.size()-1).getMonth().equals(tripsInfo.getMonth()))
							{
								ArrayList<CustomerTrip.response.trips_info.booking_details> arrayList = new ArrayList<>();
								arrayList.addAll( list.get(list.size()-1).getBooking_details());
								arrayList.addAll(tripsInfo.getBooking_details());
								// The old section is removed because this page's copy now holds
								// its bookings and is added again at the end.
								list.remove(list.get(list.size()-1));
								tripsInfo.setBooking_details(arrayList);
							}
						}
						progressBar.setVisibility(View.GONE);
						list.addAll(customerTrip.response.getTrips_info());
						// Pointing model at the merged list lets the existing adapter see every
						// page without being rebuilt.
						model.response.setTrips_info(list);
						gson = new Gson();
						String myTrip = gson.toJson(model);
						CommonUtilities.setPreference(mActivity,"upcoming_trip", myTrip);
						adapter.notifyDataSetChanged();
					}

				}
				else {

					try {

						if (dialog.isShowing()) {
							dialog.dismiss();
						}
					} catch (final Exception e) {
						// Handle or log or ignore
						e.printStackTrace();
					}

					progressBar.setVisibility(View.GONE);
					// A page-1 failure shows the empty text; a later failure removes the footer,
					// so no further spinner is shown.
					if(pageCount == 1)
					{
						stickyList.setAdapter(null);
						empty.setVisibility(View.VISIBLE);
						swipeRefreshLayout.setRefreshing(false);
					}
					else {
						empty.setVisibility(View.GONE);
						stickyList.removeFooterView(footer);
					}
				}
			}

			@Override
			public void onError(String result) {
				isLoadingMore = false;
				// Only the latest request updates state; if page 3 fails, pageCount goes back to 2
				// so the next scroll asks for page 3 again.
				if (pageNo == pageCount) {
					swipeRefreshLayout.setRefreshing(false);
					progressBar.setVisibility(View.GONE);
					stickyList.setEnabled(true);
					if (pageNo > 1)
						pageCount = pageNo - 1;
				}
				// The dialog is dismissed whether or not the response was stale.
				try {
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
				} catch (final IllegalArgumentException e) {
					// Handle or log or ignore
					e.printStackTrace();
				} catch (final Exception e) {
					// Handle or log or ignore
					e.printStackTrace();
				}
			}
		});
	}

}
