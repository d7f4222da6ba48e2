/*
 * Shows the signed-in customer's past trips as a list grouped under month headers, loads them page
 * by page from the "customer_trips" server call, and lets the user open a trip's details or start
 * a support chat for one booking. callMyTrips fetches one page; its callback either builds a new
 * SectionAdapter on page 1 or merges later pages into the shared list and refreshes the adapter.
 * The pageCount, totalCount and flag fields tie the swipe-to-refresh, the scroll-to-end listener
 * and the callbacks together, so only one request is active and late answers are dropped. Each
 * loaded state is also saved as JSON under the "past_trip" preference.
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

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.R;
import com.DaldeRen.adapter.PinnedHeaderListView;
import com.DaldeRen.adapter.SectionedBaseAdapter;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.model.CustomerPastTrip;
import com.DaldeRen.model.Dialog;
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
 * Fragment hosted by Dashboard_Activity, because onAttach casts the context to that type;
 * mActivity must be set before onViewCreated, which dereferences it.
 */
public class PastTrip extends Fragment {

    PinnedHeaderListView stickyList;
    CustomerPastTrip customerTrip;

    Dialog dialog ;
    /**
     * pageCount is the 1-based page last requested, totalCount the number of pages computed from
     * the first page, and threshold how many rows before the end trigger the next load. flag is 1
     * while a refresh or next-page request is running, so the scroll listener starts no second
     * one.
     */
    int pageCount = 1, totalCount,threshold = 0, flag = 0;
    SwipeRefreshLayout swipeRefreshLayout;
    View footer;
    TextView empty;

    ProgressBar progressBar;

    SectionAdapter adapter;
    CustomerPastTrip model;
    private Context context;

    /**
     * Month sections gathered across all loaded pages; after page 2 it becomes the trips_info of
     * model, so the adapter reads this same list.
     */
    ArrayList<CustomerPastTrip.response.trips_info> list = new ArrayList<CustomerPastTrip.response.trips_info>();
    Dashboard_Activity mActivity;
    AbsListView.OnScrollListener onScrollListener;
    /**
     * Cleared by a refresh so the swipe spinner, not the blocking dialog, shows progress for that
     * reload.
     */
    boolean setShowLoader=true;

    String upcoming_booking_id,key_trip_type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pasttrip, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dialog = new Dialog(getActivity());

        stickyList = (PinnedHeaderListView) view.findViewById(R.id.list);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        customerTrip = new CustomerPastTrip();
        empty = (TextView) view.findViewById(R.id.txtempty);

        // The dialog is shown here, and callMyTrips(1) then skips showing it again because it
        // checks isShowing first.
        if (CommonUtilities.isConnectingToInternet(getActivity())) {
            if(!mActivity.isFinishing())
                dialog.show();
            list.clear();
            callMyTrips(pageCount);
        } else {
            CommonUtilities.alertdialog(getActivity(), getString(R.string.val_internet));
        }

        // The footer holds a progress bar that stays invisible until a next-page load starts.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footer = inflater.inflate(R.layout.progressbar, null, false);
        progressBar = (ProgressBar) footer.findViewById(R.id.progressBar);
        stickyList.addFooterView(footer);
        progressBar.setVisibility(View.INVISIBLE);
        stickyList.setDivider(null);
        stickyList.setDividerHeight(0);


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 with flag set, so scrolling cannot request a page
                // while the list is rebuilt.
                pageCount = 1;
                flag = 1;
                list.clear();
                // Detaching the adapter drops the old rows at once; page 1's success sets a new
                // adapter.
                stickyList.setAdapter(null);

                if (CommonUtilities.isConnectingToInternet(getActivity())) {
                    setShowLoader=false;
                    callMyTrips(pageCount);
                } else {
                    // Offline, nothing is requested, so flag and the spinner are reset here or
                    // scrolling would stay blocked.
                    flag = 0;
                    swipeRefreshLayout.setRefreshing(false);
                    CommonUtilities.alertdialog(getActivity(), getString(R.string.val_internet));
                }
                // The list stays disabled until page 1 succeeds or fails. Removing and re-adding
                // the footer puts it back if a failed later page took it off.
                stickyList.setEnabled(false);
                stickyList.removeFooterView(footer);
                stickyList.addFooterView(footer);
            }
        });

        onScrollListener = new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A next page is only requested when no refresh or other request is running.
                if (!(swipeRefreshLayout.isRefreshing()) && flag == 0) {
                    // With threshold 0 this fires when the last row, the footer, is visible.
                    // Example: totalCount 3 and pageCount 2 request page 3; once pageCount reaches
                    // 3 nothing more is loaded.
                    if (stickyList.getLastVisiblePosition() >= stickyList.getCount()-1 - threshold)
                        if (totalCount <= pageCount) {

                        } else {
                            if (CommonUtilities.isConnectingToInternet(getActivity())) {
                                // pageCount is raised before the call so the callback's
                                // stale-response check matches this request.
                                pageCount++;
                                flag = 1;
                                progressBar.setVisibility(View.VISIBLE);
                                callMyTrips(pageCount);
                            } else {
                                CommonUtilities.alertdialog(getActivity(), getString(R.string.val_internet));
                            }
                        }
                }
            }

            public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        };

        stickyList.setOnScrollListener(onScrollListener);

        setHasOptionsMenu(true);

        stickyList.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int section, int position, long id) {
                // Opens the details screen with the tapped row's section and position and trip
                // type 2; UpcomingTrip.shouldCall is set first.
                UpcomingTrip.shouldCall = true;
                Intent intent = new Intent(getActivity(), TripDetailsActivity.class);
                intent.putExtra("section", section);
                intent.putExtra("position", position);
                intent.putExtra("trip", 2);
                startActivity(intent);
            }

            @Override
            public void onSectionClick(AdapterView<?> parent, View view, int section, long id) {

            }

        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Any Activity host that is not a Dashboard_Activity makes this cast throw
        // ClassCastException.
        if (context instanceof Activity){
            mActivity = (Dashboard_Activity) context;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // The host's search, help and logout items are hidden while this fragment's menu is
        // active.
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_help).setVisible(false);
        menu.findItem(R.id.action_logout).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Logout asks for confirmation first; OK runs ValidateLogout when online or shows the
        // no-internet alert, and the dialog is cancelled in both cases.
        if (item.getItemId() == R.id.action_logout) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle(R.string.app_name);
            builder.setIcon(R.mipmap.app_icon);
            builder.setMessage(getString(R.string.are_you_sure_you_want_to_log_out));
            builder.setCancelable(true);
            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (CommonUtilities.isConnectingToInternet(mActivity)) {
                        new CommonUtilities.ValidateLogout(mActivity).execute();
                    } else {
                        CommonUtilities.alertdialog(mActivity, getString(R.string.val_internet));
                    }
                    dialog.cancel();
                }
            });
            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            AlertDialog alert11 = builder.create();
            if (!mActivity.isFinishing())
                alert11.show();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The parameter shadows the field and is captured by the callback, so each response knows
     * which page it answers. Trip type "2" asks the server for past trips.
     */
    void callMyTrips(int pageCount) {
        Map<String, String> paramsPrivate = new HashMap<>();
        paramsPrivate.put("customer_id", CommonUtilities.getPreference(mActivity,"customer_id"));
        paramsPrivate.put(CommonUtilities.key_page_no,String.valueOf(pageCount));
        paramsPrivate.put(CommonUtilities.key_trip_type,"2");

        // The blocking dialog is only for first-page loads, and only if no refresh cleared
        // setShowLoader and it is not already up.
        if (pageCount == 1) {
            if(setShowLoader && dialog !=null && !dialog.isShowing()){
                if(!mActivity.isFinishing())
                    dialog.show();
            }
        }
        ServerCall.getResponse(mActivity, "customer_trips", paramsPrivate, false, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                // Drops an answer that no longer matches the current page. Example: page 3 is in
                // flight, a refresh resets pageCount to 1, so page 3's late result is ignored.
                if (pageCount != PastTrip.this.pageCount)
                    return;
                flag = 0;
                // Any response that does not parse to status "Success" takes the else branch
                // below, which treats page 1 as empty.
                customerTrip = new Gson().fromJson(result, CustomerPastTrip.class);
                if (customerTrip != null && customerTrip.response.status.equals("Success")) {

                    try{
                        if(dialog.isShowing())
                            dialog.dismiss();
                    }catch (IllegalArgumentException e2) {
                        e2.printStackTrace();
                    }catch (Exception e2) {
                        e2.printStackTrace();
                    }

                    if (PastTrip.this.pageCount == 1) {
                        // Example: total_count 23 and limit 10 give ceil(2.3) = 3 pages.
                        totalCount = (int) Math.ceil(Double.parseDouble(customerTrip.response.getTotal_count()) / Double.parseDouble(customerTrip.response.limit));
                        Gson gson = new Gson();
                        // model keeps this first-page object, and later pages write the merged
                        // list back into its response.
                        model = customerTrip;
                        String pastTrip = gson.toJson(model);
                        CommonUtilities.setPreference(mActivity, "past_trip", pastTrip);

                        list.addAll(model.response.getTrips_info());
                        // A new adapter is built only for page 1; later pages change model in
                        // place and just notify it.
                        adapter = new SectionAdapter(model);
                        stickyList.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        swipeRefreshLayout.setRefreshing(false);
                        stickyList.setEnabled(true);

                        empty.setVisibility(View.GONE);

                    } else {
                        // a month continuing from the previous page is merged into the last loaded section
                        for (CustomerPastTrip.response.trips_info trip1 : customerTrip.response.getTrips_info()) {
                            // Example: the list ends with a month holding 5 bookings and page 2
                            // starts with the same month holding 3. The incoming section takes all
                            // 8, the old one is removed, and the addAll below appends it, leaving
                            // one header.
                            if(list.size()!=0 && list.get(list.size() - 1).getMonth().equals(trip1.getMonth())) {
                                ArrayList<CustomerPastTrip.response.trips_info.booking_details> tempList = new ArrayList<CustomerPastTrip.response.trips_info.booking_details>();
                                tempList.addAll(list.get(list.size() - 1).getBooking_details());
                                tempList.addAll(trip1.getBooking_details());
                                list.remove(list.get(list.size() - 1));
                                trip1.setBooking_details(tempList);
                            }
                        }

                        progressBar.setVisibility(View.GONE);
                        // Appends the incoming sections, including any merged one, after the merge
                        // loop has removed the duplicate last section.
                        list.addAll(customerTrip.response.getTrips_info());
                        model.response.setTrips_info(list);
                        String pastTrip = new Gson().toJson(model);
                        CommonUtilities.setPreference(mActivity, "past_trip", pastTrip);
                        // The adapter holds model, whose trips_info is now list, so this notify
                        // shows the appended pages.
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    try{
                        if(dialog.isShowing())
                            dialog.dismiss();
                    }catch (IllegalArgumentException e2) {
                        e2.printStackTrace();
                    }catch (Exception e2) {
                        e2.printStackTrace();
                    }

                    progressBar.setVisibility(View.GONE);
                    // A failed or empty first page clears the list and shows the empty text. A
                    // failed later page removes the footer, so no loading row is left at the end.
                    if (PastTrip.this.pageCount == 1) {
                        stickyList.setAdapter(null);
                        empty.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        empty.setVisibility(View.GONE);
                        stickyList.removeFooterView(footer);
                    }
                }
            }

            @Override
            public void onError(String result) {
                try{
                    if(dialog.isShowing())
                        dialog.dismiss();
                }catch (IllegalArgumentException e2) {
                    e2.printStackTrace();
                }catch (Exception e2) {
                    e2.printStackTrace();
                }
                // On error the swipe spinner and footer spinner stop, and a failed later page is
                // rolled back so it can be requested again.
                if (pageCount != PastTrip.this.pageCount)
                    return;
                flag = 0;
                swipeRefreshLayout.setRefreshing(false);
                stickyList.setEnabled(true);
                progressBar.setVisibility(View.GONE);
                // Example: page 3 fails, so pageCount goes back to 2 and the next scroll to the
                // end asks for page 3 again.
                if (pageCount > 1)
                    PastTrip.this.pageCount--;
                return;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Maps month sections to headers and each section's booking_details to rows for
     * PinnedHeaderListView; every count and lookup reads model.response.getTrips_info().
     */
    public class SectionAdapter extends SectionedBaseAdapter {
        CustomerPastTrip model;

        public SectionAdapter(CustomerPastTrip model) {
            this.model = model;
        }

        /**
         * Returns the booking at the given index inside the given month section.
         */
        public Object getItem(int section, int position) {
            return this.model.response.getTrips_info().get(section).getBooking_details().get(position);
        }

        public long getItemId(int section, int position) {
            return 0;
        }

        public int getSectionCount() {
            return this.model.response.getTrips_info().size();
        }

        public int getCountForSection(int section) {
            return this.model.response.getTrips_info().get(section).getBooking_details().size();
        }

        /**
         * Reuses the recycled row when given one, otherwise inflates row_past_trip, and then binds
         * every field from the booking at section/position.
         */
        public View getItemView(final int section, final int position, View convertView, ViewGroup parent) {
            LinearLayout layout = null;
            if (convertView == null) {
                LayoutInflater inflator = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                layout = (LinearLayout) inflator.inflate(R.layout.row_past_trip, null);
            } else {
                layout = (LinearLayout) convertView;
            }
            TextView txtStartDate = (TextView) layout.findViewById(R.id.txtStartDate);
            TextView txtStartTime = (TextView) layout.findViewById(R.id.txtStartTime);
            TextView txtEndDate = (TextView) layout.findViewById(R.id.txtEndDate);
            TextView txtEndTime = (TextView) layout.findViewById(R.id.txtEndTime);
            TextView txtBooking = (TextView) layout.findViewById(R.id.txtBooking);
            TextView txtGoCity = (TextView) layout.findViewById(R.id.txtGoCity);
            TextView txtCity = (TextView) layout.findViewById(R.id.txtCity);
            TextView txtAmount = (TextView) layout.findViewById(R.id.txtAmount);
            TextView txtKm = (TextView) layout.findViewById(R.id.txtKm);
            LinearLayout layoutDivider = (LinearLayout) layout.findViewById(R.id.layoutDivider);
            LinearLayout layoutChatWithus = (LinearLayout) layout.findViewById(R.id.btnChatWithUs);
            TextView btnCancelled = (TextView) layout.findViewById(R.id.btnCancelled);
            LinearLayout cancelLayout = (LinearLayout) layout.findViewById(R.id.cancelLayout);
            TextView txtGoFar = (TextView) layout.findViewById(R.id.txtGoFar);

            // The chat button compares the booking id stored in preferences with this row's. A
            // different id stores trip type "2" and the new id, resets the chat identity and opens
            // the chat; the same id opens it at once.
            layoutChatWithus.setOnClickListener(v -> {
                upcoming_booking_id=CommonUtilities.getPreference(mActivity,"key_booking_id_upcompeing");
                key_trip_type=CommonUtilities.getPreference(mActivity,"key_trip_type");

                if ((!upcoming_booking_id.equals(model.response.getTrips_info().get(section).getBooking_details().get(position).getBooking_id()))) {

                    CommonUtilities.setPreference(mActivity, "key_trip_type", "2");
                    CommonUtilities.setPreference(mActivity, "key_booking_id_upcompeing", model.response.getTrips_info().get(section).getBooking_details().get(position).getBooking_id());

                    if (dialog != null && !dialog.isShowing()) {
                        if (!mActivity.isFinishing())
                            dialog.show();
                    }

                    // a different booking needs a fresh chat identity before opening the chat
                    Chat.INSTANCE.resetIdentity(new CompletionCallback<Void>() {
                        @Override
                        public void onCompleted(Void aVoid) {

                            // After the identity reset, waits 3000 ms with the dialog showing,
                            // then re-initialises chat with the account key before opening it.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    try{
                                        if(dialog.isShowing())
                                            dialog.dismiss();
                                    }catch (IllegalArgumentException e2) {
                                        e2.printStackTrace();
                                    }catch (Exception e2) {
                                        e2.printStackTrace();
                                    }

                                    Chat.INSTANCE.init(mActivity, CommonUtilities.getZendeskAccountKey());
                                    goToZendeskChat(model, section, position);
                                }
                            }, 3000);
                        }
                    });

                } else {
                    goToZendeskChat(model, section, position);
                }
            });

            if (this.model.response.getTrips_info().size() != 0) {

                // The chat button shows only when enable_zendesk_chat is 1, and chat is
                // initialised during binding so it is ready for a tap.
                if (this.model.response.getTrips_info().get(section).getBooking_details().get(position).getEnable_zendesk_chat() == 1) {
                    layoutChatWithus.setVisibility(View.VISIBLE);

                    Chat.INSTANCE.init(mActivity, CommonUtilities.getZendeskAccountKey());

                } else {
                    layoutChatWithus.setVisibility(View.GONE);

                    // With chat disabled for this row, a stored trip type of "2" makes the chat
                    // identity reset and then re-initialise.
                    if(CommonUtilities.getPreference(mActivity,CommonUtilities.key_trip_type).equals("2")){
                        Chat.INSTANCE.resetIdentity(new CompletionCallback<Void>() {
                            @Override
                            public void onCompleted(Void aVoid) {
                                Chat.INSTANCE.init(mActivity, CommonUtilities.getZendeskAccountKey());
                            }
                        });
                    }
                }

                // Status "1" hides the badge and the go-far text; a go-far booking then shows the
                // badge again with the "GOFAR" label and the go-far background.
                if (this.model.response.getTrips_info().get(section).getBooking_details().get(position).getTrip_status().equals("1")) {
                    btnCancelled.setVisibility(View.INVISIBLE);
                    cancelLayout.setVisibility(View.INVISIBLE);
                    txtGoFar.setVisibility(View.GONE);
                    if (this.model.response.getTrips_info().get(section).getBooking_details().get(position).getIs_gofar()==1) {
                        btnCancelled.setVisibility(View.VISIBLE);
                        cancelLayout.setVisibility(View.VISIBLE);

                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        param.setMargins( 0, 0, (int) getResources().getDimension(R.dimen.margin_right_txt_gofar), 0);

                        btnCancelled.setText("GOFAR");
                        cancelLayout.setBackgroundResource(R.drawable.round_corner_go_far);
                    }
                }

                // Status "2" shows the badge with the cancelled text on the plain rounded
                // background.
                if (this.model.response.getTrips_info().get(section).getBooking_details().get(position).getTrip_status().equals("2")) {
                    btnCancelled.setVisibility(View.VISIBLE);
                    cancelLayout.setVisibility(View.VISIBLE);
                    btnCancelled.setText(getString(R.string.cancelled));
                    cancelLayout.setBackgroundResource(R.drawable.round_corner);
                }

                ImageView imageView = (ImageView) layout.findViewById(R.id.imageView);
                // The driver image loads from BASE_URL plus "uploads/customer/" and the image
                // name, fitted to the view, with no_user_image as placeholder and on error.
                Picasso.get()
                        .load(CommonUtilities.BASE_URL + "uploads/customer/" + model.response.getTrips_info().get(section).getBooking_details().get(position).getDriver_image())
                        .fit()
                        .placeholder(R.mipmap.no_user_image)
                        .error(R.mipmap.no_user_image)
                        .into(imageView);

                txtBooking.setText("Booking n°" + model.response.getTrips_info().get(section).getBooking_details().get(position).getBooking_id());
                txtAmount.setText("€" + model.response.getTrips_info().get(section).getBooking_details().get(position).getTotal_payable_amount());
                txtKm.setText(model.response.getTrips_info().get(section).getBooking_details().get(position).getTotal_used_km() + " km");
                txtStartDate.setText(model.response.getTrips_info().get(section).getBooking_details().get(position).getStart_day() + ", " + model.response.getTrips_info().get(section).getBooking_details().get(position).getStart_month() + " " + model.response.getTrips_info().get(section).getBooking_details().get(position).getStart_date());
                txtEndDate.setText(model.response.getTrips_info().get(section).getBooking_details().get(position).getEnd_day() + ", " + model.response.getTrips_info().get(section).getBooking_details().get(position).getEnd_month() + " " + model.response.getTrips_info().get(section).getBooking_details().get(position).getEnd_date());

                // Times need at least five characters as HH?MM. Example: "09:30" gives hours "09",
                // the leading zero is dropped to "9", and the label reads "9h30".
                String start_time_hrs = model.response.getTrips_info().get(section).getBooking_details().get(position).getStart_time().substring(0, 2);
                if (start_time_hrs.startsWith("0")) {
                    start_time_hrs = start_time_hrs.substring(1);
                }
                txtStartTime.setText(start_time_hrs + "h" + model.response.getTrips_info().get(section).getBooking_details().get(position).getStart_time().substring(3, 5));

                String end_time_hrs = model.response.getTrips_info().get(section).getBooking_details().get(position).getEnd_time().substring(0, 2);
                if (end_time_hrs.startsWith("0")) {
                    end_time_hrs = end_time_hrs.substring(1);
                }
                txtEndTime.setText(end_time_hrs + "h" + model.response.getTrips_info().get(section).getBooking_details().get(position).getEnd_time().substring(3, 5));

                // Spaces are removed from the car type, so "Go City" shows as "GoCity".
                txtGoCity.setText(model.response.getTrips_info().get(section).getBooking_details().get(position).getCar_type().replace(" ", ""));
                txtCity.setText(model.response.getTrips_info().get(section).getBooking_details().get(position).getBase_name() + "-" + model.response.getTrips_info().get(section).getBooking_details().get(position).getBase_city());
            }

            return layout;
        }

        private void goToZendeskChat(CustomerPastTrip model, int section, int position) {
            // Opens the chat screen with the agent-availability check on and the pre-chat form
            // off.
            ChatConfiguration chatConfiguration = ChatConfiguration.builder()
                    .withAgentAvailabilityEnabled(true)
                    .withPreChatFormEnabled(false)
                    .build();

            // The visitor name joins the driver's first and last name with the booking id in
            // brackets, e.g. "Ann Lee (Booking ID : 42)", and adds the driver's phone and email.
            VisitorInfo visitorInfo = VisitorInfo.builder()
                    .withName(model.response.getTrips_info().get(section).getBooking_details().get(position).getDriver_first_name() + " " +
                            model.response.getTrips_info().get(section).getBooking_details().get(position).getDriver_last_name() +
                            " (Booking ID : " + model.response.getTrips_info().get(section).getBooking_details().get(position).getBooking_id() + ")")
                    .withPhoneNumber(model.response.getTrips_info().get(section).getBooking_details().get(position).getDriver_phone())
                    .withEmail(model.response.getTrips_info().get(section).getBooking_details().get(position).getDriver_email())
                    .build();

            // Uses the department name saved in the security preferences, or the
            // zendesk_department_name string resource when none is saved.
            ChatProvidersConfiguration chatProvidersConfiguration = ChatProvidersConfiguration.builder()
                    .withVisitorInfo(visitorInfo)
                    .withDepartment((TextUtils.isEmpty(CommonUtilities.getSecurity_Preference(mActivity,CommonUtilities.pref_zendesk_dept_name))) ?
                            mActivity.getResources().getString(R.string.zendesk_department_name) :
                            CommonUtilities.getSecurity_Preference(mActivity,CommonUtilities.pref_zendesk_dept_name))
                    .build();

            Chat.INSTANCE.setChatProvidersConfiguration(chatProvidersConfiguration);

            MessagingActivity.builder()
                    .withBotAvatarDrawable(R.mipmap.logotype)
                    .withBotLabelString("Motorly Admin")
                    .withToolbarTitle("Motorly Support")
                    .withEngines(ChatEngine.engine())
                    .show(mActivity, chatConfiguration);
        }

        public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
            LinearLayout layout = null;
            if (convertView == null) {
                LayoutInflater inflator = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                layout = (LinearLayout) inflator.inflate(R.layout.row_trip_header, null);
            } else {
                layout = (LinearLayout) convertView;
            }
            // Each header shows its section's month label; when no sections are loaded the
            // inflated header is returned unfilled.
            if (this.model.response.getTrips_info().size() != 0)
                ((TextView) layout.findViewById(R.id.txtHeader)).setText(model.response.getTrips_info().get(section).getMonth());
            return layout;
        }

        /**
         * The first row of each section uses view type 0 and all other rows type 1, which matches
         * the count of 2 below.
         */
        public int getItemViewType(int section, int position) {
            if (position == 0)
                return 0;
            else
                return 1;
        }

        public int getItemViewTypeCount() {
            return 2;
        }
    }
}
