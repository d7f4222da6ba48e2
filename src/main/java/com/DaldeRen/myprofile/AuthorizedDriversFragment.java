/*
 * Shows the logged-in customer's authorized drivers in a paged, pull-to-refresh list and lets the
 * user open a driver's details or start adding a new driver. Every page request goes through
 * callGetDrivers. Page 1 replaces the data and sets totalCount, and later pages have
 * already-listed drivers removed by driver_id before they are appended. pageCount is shared by the
 * resume, scroll, refresh and activity-result paths: they set it before a request, and the failure
 * paths roll it back. DriversAdapter reads rows from model, and adding a driver goes through
 * GetDriverCharges before AddDriverDetail opens with request code 1.
 */
package com.DaldeRen.myprofile;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.model.AuthorizedDrivers;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.DriverCharges;
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.serverAccess.ServerAccess;
import com.DaldeRen.serverAccess.ServerCall;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthorizedDriversFragment extends Fragment {

    ListView listDrivers;
    TextView empty;
    Dialog dialog;
    Activity act;
    public AuthorizedDrivers model;
    ProgressBar progressBar;
    View footer;
    /**
     * Last page requested or being requested. It starts at 0, so the first onResume raises it to 1
     * and loads the first page.
     */
    int pageCount = 0;
    DriversAdapter adapter;
    SwipeRefreshLayout swipeRefreshLayout;
    CardView btnAddDriver;
    /**
     * threshold is how many rows before the end trigger the next page. totalCount is the number of
     * pages, computed from the first page's total_count and limit.
     */
    int threshold = 0, totalCount;
    private LoginRespose userInfo;
    public AuthorizedDrivers authorizedDrivers;
    int flag = 0;
    /**
     * Drivers collected across all loaded pages. It is used for de-duplication and pushed back
     * into model after each appended page.
     */
    ArrayList<AuthorizedDrivers.response.drivers_info> list = new ArrayList<>();
    Dashboard_Activity mActivity;
    private LinearLayout llAddDriver;
    private Context mActivity1;

    /**
     * Set when a detail or add screen returns RESULT_OK. onActivityResult then reloads, and the
     * next onResume skips its own load and clears this flag.
     */
    private boolean isAddEdit;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.authorizeddrivers, container, false);

        act = getActivity();
        dialog = new Dialog(getActivity());

        listDrivers = v.findViewById(R.id.listDrivers);
        swipeRefreshLayout = v.findViewById(R.id.swiperefresh);
        btnAddDriver = v.findViewById(R.id.btnAddDriver);
        llAddDriver = v.findViewById(R.id.llAddDriver);
        empty = v.findViewById(R.id.txtempty);
        empty.setVisibility(View.GONE);
        listDrivers.setDivider(null);
        listDrivers.setDividerHeight(0);

        adapter = new DriversAdapter();

        // Reads the saved login response; customer_id from it is later compared with each driver's
        // id.
        userInfo = new Gson().fromJson(CommonUtilities.getPreference(act, "customer_detail"), LoginRespose.class);


        // The add-driver area is shown unless subscription_enabled is exactly "1". For example, a
        // missing user, an empty value or "0" all leave it visible.
        if (!(userInfo != null && !(TextUtils.isEmpty(userInfo.response.user_info.subscription_enabled)))) {
            llAddDriver.setVisibility(View.VISIBLE);
        } else {
            if ("1".equals(userInfo.response.user_info.subscription_enabled)) {
                llAddDriver.setVisibility(View.GONE);
            } else {
                llAddDriver.setVisibility(View.VISIBLE);

            }
        }
        // Uses the attached activity stored in onAttach, which runs before onCreateView.
        LayoutInflater inflater2 = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        footer = inflater2.inflate(R.layout.progressbar, null, false);
        progressBar = footer.findViewById(R.id.progressBar);
        empty = v.findViewById(R.id.txtempty);
        empty.setVisibility(View.GONE);

        // The footer holds the paging spinner and stays hidden until scrolling requests another
        // page.
        listDrivers.addFooterView(footer);

        progressBar.setVisibility(View.INVISIBLE);

        btnAddDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fetches the driver charges first; the add screen only opens from the dialog
                // shown when that call succeeds.
                new GetDriverCharges().execute();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, so the success path clears the list, recomputes
                // totalCount and reattaches the adapter.
                pageCount = 1;
                flag = 1;
                list.clear();
                if (CommonUtilities.isConnectingToInternet(getActivity())) {
                    callGetDrivers(pageCount, false);

                } else {
                    swipeRefreshLayout.setRefreshing(false);

                    CommonUtilities.alertdialog(getActivity(), getString(R.string.val_internet));
                }

                // The list stays disabled until page 1 loads successfully. The footer is re-added
                // because the end of paging may have removed it.
                listDrivers.setEnabled(false);
                if (listDrivers.getFooterViewsCount() == 0) listDrivers.addFooterView(footer);

            }
        });

        listDrivers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                try {
                    Gson gson = new Gson();
                    // The clicked position indexes model's list. The footer row's position equals
                    // the list size, so get throws there and the empty catch swallows it.
                    String jsonDriverDetail = gson.toJson(model.response.getDrivers_info().get(position));
                    CommonUtilities.setPreference(getActivity(), "driver_detail", jsonDriverDetail);
                    Intent i = new Intent(getActivity(), AuthorizedDriverDetail.class);
                    // Marks the detail screen when the chosen driver is the logged-in customer
                    // themselves.
                    if (model.response.getDrivers_info().get(position).getDriver_id().equals(userInfo.response.user_info.customer_id)) {
                        i.putExtra("is_same_user", true);
                    }
                    // Request code 1 is shared with the add-driver screen; onActivityResult
                    // reloads the list for either.
                    startActivityForResult(i, 1);
                } catch (Exception ignored) {

                }
            }
        });

        listDrivers.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // getCount includes the footer row, so with threshold 0 the footer itself must be
                // on screen. Paging only continues while pageCount is below totalCount, and
                // pageCount moves ahead before the request is sent.
                if (listDrivers.getLastVisiblePosition() >= listDrivers.getCount() - 1 - threshold && totalCount > pageCount) {
                    pageCount = pageCount + 1;
                    flag = 1;
                    // Shows the footer spinner; both onError and the appended-page success branch
                    // hide it again.
                    progressBar.setVisibility(View.VISIBLE);

                    if (CommonUtilities.isConnectingToInternet(getActivity())) {

                        callGetDrivers(pageCount, false);


                    } else {
                        CommonUtilities.alertdialog(getActivity(), getString(R.string.val_internet));

                    }

                }
            }


        });

        setHasOptionsMenu(true);

        return v;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The raw context is kept for the connectivity check in onResume, and the activity cast is
        // kept for inflating, finishing checks and row layouts.
        this.mActivity1 = context;

        if (context instanceof Activity){
            mActivity =(Dashboard_Activity) context;
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // Steps back one page so the reload covers rows near the edited one. For example,
                // pageCount 3 reloads page 2, and pageCount 2 drops to 1, which resets the whole
                // list.
                if (pageCount > 1)
                    pageCount = pageCount - 1;
                // Tells the onResume that follows this result not to start a second load.
                isAddEdit = true;
                if (CommonUtilities.isConnectingToInternet(getActivity())) {
                    callGetDrivers(pageCount, true);
                } else {
                    CommonUtilities.alertdialog(getActivity(), getString(R.string.val_internet));
                }

            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        if (!(EventBus.getDefault().isRegistered(this))) {
            EventBus.getDefault().register(this);
        }
        if (CommonUtilities.isConnectingToInternet(mActivity1)) {
            Log.e("pageCount","onResume: "+pageCount);
            if (!isAddEdit){
                // Each resume without a preceding add or edit advances one page and loads it with
                // the blocking dialog.
                pageCount++;
                callGetDrivers(pageCount, true);

            }else {
                isAddEdit = false;
            }

        } else {
            CommonUtilities.alertdialog(getActivity(), getString(R.string.val_internet));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AuthorizedDriversEvent e) {
        // Reloads the current page without the dialog, and only while the fragment is added and
        // visible.
        if (e.isRefresh && isFragmentVisible()) {
            callGetDrivers(pageCount, false);
        }
    }

    public boolean isFragmentVisible() {
        return isAdded() && isVisible();
    }



    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_help).setVisible(false);
        menu.findItem(R.id.action_logout).setVisible(false);


    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_logout) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.app_name);
            builder.setIcon(R.mipmap.app_icon);

            builder.setMessage(getString(R.string.are_you_sure_you_want_to_log_out));
            builder.setCancelable(true);
            builder.setPositiveButton(getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            if (CommonUtilities.isConnectingToInternet(getActivity())) {
                                new CommonUtilities.ValidateLogout(getActivity()).execute();
                            } else {
                                CommonUtilities.alertdialog(getActivity(), getString(R.string.val_internet));
                            }
                            dialog.cancel();

                        }
                    });
            builder.setNegativeButton(getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert11 = builder.create();
            if (!mActivity.isFinishing()) {
                alert11.show();
            }
            return true;
        } else
            return super.onOptionsItemSelected(item);

    }

    public class DriversAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count comes from model, so the adapter must not be set before the first
            // successful page assigns model.
            return model.response.getDrivers_info().size();

        }


        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View rowView = convertView;
            final ViewHolder viewHolder;

            if (rowView == null) {
                viewHolder = new ViewHolder();
                rowView = LayoutInflater.from(mActivity).inflate(R.layout.row_authorozed_drivers, null);
                viewHolder.txtDriver = rowView.findViewById(R.id.txtDriver);
                viewHolder.txtMail = rowView.findViewById(R.id.txtMail);
                viewHolder.txtPhone = rowView.findViewById(R.id.txtPhone);
                viewHolder.imgApproved = rowView.findViewById(R.id.imgApproved);
                viewHolder.txtApproved = rowView.findViewById(R.id.txtApproved);
                viewHolder.imageView = rowView.findViewById(R.id.imageView);


                rowView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) rowView.getTag();
            }

            // A block_account other than "0" shows the blocked label whatever the licence status.
            // Otherwise licence_status "0" is pending, "1" is approved, "2" and "3" show the
            // server's status text, and any other value shows access disabled.
            if (model.response.getDrivers_info().get(position).getBlock_account().equals("0")) {

                if (model.response.getDrivers_info().get(position).getLicence_status().equals("0")) {
                    Picasso.get().load(R.mipmap.ic_new_pause).into(viewHolder.imgApproved);
                    viewHolder.txtApproved.setText(getString(R.string.pending));
                    viewHolder.txtApproved.setTextColor(Color.parseColor("#A05B00"));
                } else  if (model.response.getDrivers_info().get(position).getLicence_status().equals("1")) {
                    Picasso.get().load(R.mipmap.approved_icon).into(viewHolder.imgApproved);
                    viewHolder.txtApproved.setText(getString(R.string.approved));
                    viewHolder.txtApproved.setTextColor(Color.parseColor("#499E00"));
                } else if(model.response.getDrivers_info().get(position).getLicence_status().equals("2")){
                        viewHolder.imgApproved.setImageDrawable(ResourcesCompat.getDrawable(rowView.getResources(), R.drawable.ic_missing, null));
                        viewHolder.txtApproved.setText(model.response.getDrivers_info().get(position).license_status_text);
                        viewHolder.txtApproved.setTextColor(Color.parseColor("#E2574C"));
                }
                else if(model.response.getDrivers_info().get(position).getLicence_status().equals("3")){
                    viewHolder.imgApproved.setImageDrawable(ResourcesCompat.getDrawable(rowView.getResources(), R.drawable.ic_missing, null));
                    viewHolder.txtApproved.setText(model.response.getDrivers_info().get(position).license_status_text);
                    viewHolder.txtApproved.setTextColor(Color.parseColor("#E2574C"));
                        }

                else {
                    Picasso.get().load(R.mipmap.no_access_icon).into(viewHolder.imgApproved);
                    viewHolder.txtApproved.setText(getString(R.string.access_disabled));
                    viewHolder.txtApproved.setTextColor(Color.parseColor("#F21D18"));
                }
            } else {
                Picasso.get().load(R.mipmap.no_access_icon).into(viewHolder.imgApproved);
                viewHolder.txtApproved.setText(getString(R.string.blocked));
                viewHolder.txtApproved.setTextColor(Color.parseColor("#F21D18"));
            }

            // The name is first and last name joined with one space.
            viewHolder.txtDriver.setText(model.response.getDrivers_info().get(position).getFirst_name() + " " + model.response.getDrivers_info().get(position).getLast_name());
            viewHolder.txtMail.setText(model.response.getDrivers_info().get(position).getEmail());
            viewHolder.txtPhone.setText(model.response.getDrivers_info().get(position).getPhoneNumber());

            // The photo URL is BASE_URL plus the uploads/customer/ path and the file name. The
            // default user image covers both loading and failure.
            Picasso.get().load(CommonUtilities.BASE_URL + "uploads/customer/" + model.response.getDrivers_info().get(position).getProfile_pic()).placeholder(R.mipmap.no_user_image).error(R.mipmap.no_user_image).into(viewHolder.imageView);

            return rowView;
        }


        public class ViewHolder {

            TextView txtDriver, txtMail, txtPhone, txtApproved;
            ImageView ivArrow, imgApproved, imageView;
        }

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Loads one page of drivers for the saved customer_id. When isAdd is true, the blocking dialog
     * is shown until the response arrives.
     */
    void callGetDrivers(final int pageno, boolean isAdd) {

        Map<String, String> map = new HashMap<>();
        map.put("customer_id", CommonUtilities.getPreference(mActivity, "customer_id"));
        map.put(CommonUtilities.key_page_no, String.valueOf(pageno));

        if (isAdd) if (!mActivity.isFinishing()) dialog.show();

        ServerCall.getResponse(act, "get_drivers", map, false, new ServerCall.VolleyCallback() {

            @Override
            public void onError(String _response) {

                swipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                // Rolls the page back only if no later request has moved pageCount. For example, a
                // failed page 3 returns pageCount to 2, so the next scroll asks for page 3 again.
                if (pageno > 1 && pageCount == pageno)
                    pageCount = pageno - 1;
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (final IllegalArgumentException e) {
                    e.printStackTrace();

                } catch (final Exception e) {
                    e.printStackTrace();

                }
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(String _response) {

                try {
                    if (dialog.isShowing())
                        dialog.dismiss();
                } catch (final IllegalArgumentException e) {
                    e.printStackTrace();

                } catch (final Exception e) {
                    e.printStackTrace();

                }

                // A non-Success status falls to the else branch below. Page 1 there shows the
                // empty text, and later pages end paging.
                authorizedDrivers = new Gson().fromJson(_response, AuthorizedDrivers.class);

                if (authorizedDrivers != null && authorizedDrivers.response.getStatus().equals("Success")) {
                    if (pageno == 1) {
                        list.clear();
                        // Page count is total over limit, rounded up. For example, total_count 23
                        // with limit 10 gives 2.3, so totalCount is 3.
                        Double countFinal = Math.ceil((Double.parseDouble(authorizedDrivers.response.getTotal_count()) / Double.parseDouble(authorizedDrivers.response.getLimit())));
                        totalCount = countFinal.intValue();
                        model = authorizedDrivers;
                        // list receives page 1 so that later pages can be checked against it. Rows
                        // themselves are drawn from model.
                        list.addAll(model.response.getDrivers_info());
                        listDrivers.setAdapter(adapter);
                        swipeRefreshLayout.setRefreshing(false);
                        listDrivers.setEnabled(true);
                        empty.setVisibility(View.GONE);

                    } else {
                        progressBar.setVisibility(View.GONE);
                        try {

                            // drop drivers already in the list before appending this page
                            for (int i = 0; i < list.size(); i++) {

                                for (int j = 0; j < authorizedDrivers.response.getDrivers_info().size(); j++) {

                                    if (authorizedDrivers.response.getDrivers_info().get(j).getDriver_id().equals(list.get(i).getDriver_id())) {
                                        authorizedDrivers.response.getDrivers_info().remove(j);
                                        // Stepping j back keeps the element that shifted into the
                                        // removed slot from being skipped. For example, with A and
                                        // B listed and a page of B and C, only C is appended.
                                        j--;
                                    }
                                }
                            }
                            if (!authorizedDrivers.response.getDrivers_info().isEmpty()) {
                                list.addAll(authorizedDrivers.response.getDrivers_info());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If de-duplication throws, the whole fetched page is appended
                            // unfiltered.
                            list.addAll(authorizedDrivers.response.getDrivers_info());
                        }
                        // The adapter draws from model, so the merged list must be in model before
                        // the change notification.
                        if (model != null) model.response.setDrivers_info(list);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    // This checks pageCount, not pageno, to decide whether the failure concerns
                    // the first page.
                    if (pageCount == 1) {
                        listDrivers.setAdapter(null);
                        empty.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setRefreshing(false);

                    } else {
                        // A failed later page is taken as the end of the data. The page is rolled
                        // back and the footer removed; a pull-to-refresh adds the footer again.
                        if (pageCount > 1)
                            pageCount = pageCount - 1;

                        empty.setVisibility(View.GONE);
                        listDrivers.removeFooterView(footer);

                    }

                }

            }
        });
    }


    public class GetDriverCharges extends AsyncTask<String, Void, String> {

        DriverCharges driverCharges;


        @Override
        protected String doInBackground(String... params) {

            // Runs off the main thread and returns a string flag that onPostExecute compares with
            // "true".
            driverCharges = new ServerAccess().GetDriverCharges(mActivity, CommonUtilities.getPreference(getActivity(), "customer_id"));

            if (driverCharges != null && driverCharges.response.status.equals("Success")) {
                return "true";
            } else {
                return "false";
            }

        }


        @Override
        protected void onPostExecute(String result) {

            try {
                if (dialog.isShowing())
                    dialog.dismiss();
            } catch (final IllegalArgumentException e) {
                e.printStackTrace();

            } catch (final Exception e) {
                e.printStackTrace();

            }

            // On success the server's charge message is shown as a confirmation. Choosing OK opens
            // the add screen with request code 1, and its RESULT_OK reloads the list through
            // onActivityResult.
            if (result.equals("true")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(driverCharges.response.driver_info.message);
                builder.setCancelable(true);
                builder.setPositiveButton(getString(R.string.ok_capital), (dialogInterface, i) -> {
                    if (CommonUtilities.isConnectingToInternet(getActivity())) {
                        Intent intent = new Intent(getActivity(), AddDriverDetail.class);
                        startActivityForResult(intent, 1);
                    } else {
                        CommonUtilities.alertdialog(getActivity(), getString(R.string.val_internet));
                    }
                });
                builder.setNegativeButton(getString(R.string.cancel_capital),
                        (dialog1, which) -> dialog1.cancel());
                AlertDialog alert11 = builder.create();
                if (!mActivity.isFinishing()) {
                    alert11.show();
                }


            } else {
                // A parsed response with a failed status shows its msg as a toast. A null response
                // shows the generic error alert instead.
                if (driverCharges != null) {
                    CommonUtilities.ShowToast(getActivity(), driverCharges.response.msg);
                } else {

                    if (!mActivity.isFinishing()){
                        CommonUtilities.conncetionAlert(mActivity, getString(R.string.val_something));
                    }
                }
            }
        }

        @Override
        protected void onPreExecute()
        {
            // The dialog shown here is dismissed in onPostExecute before the result is checked.
            if (!mActivity.isFinishing())
                dialog.show();
        }

    }


}
