/*
 * Shows the checklist a driver goes through before locking the car, then opens the lock flow. On
 * create it reads the stored booking JSON from preferences and decides whether keyless access
 * applies, then fetches general data from the server and fills the shared list the adapter
 * displays. When keyless access applies, checklist lines mentioning "key" are dropped. The submit
 * button routes either straight to CarLockUnlockActivity or first through DiscoverDevice, always
 * with type "2", then closes this screen. An EventBus subscription, registered in onStart and
 * removed in onDestroy, closes the screen on a licence-status event.
 */
package com.DaldeRen.europcar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.R;
import com.DaldeRen.adapter.ChecklistAdapter;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.OnSingleClickListener;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.model.EuBookingDetail;
import com.DaldeRen.model.EuGeneralData;
import com.DaldeRen.serverAccess.ServerCall;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChecklistActivity extends AppCompatActivity {

    private Activity mActivity;
    private Toolbar toolbar;
    private Button btnSubmit;
    /**
     * The adapter holds this same list object, so callGetGeneralData must change it in place and
     * then call notifyDataSetChanged; assigning a new list here would leave the adapter showing
     * the old one.
     */
    private List<String> mList = new ArrayList<>();
    private RecyclerView recyclerChecklist;
    private ChecklistAdapter mAdapter;
    private EuBookingDetail bookingDetail;
    /**
     * Both start as empty strings rather than null, so the equalsIgnoreCase call in onCreate can
     * run even when the booking lacks these values.
     */
    private String liberkee_vehicleAccessGrantId = "", liberkee_keyless_car = "";
    /**
     * Read by callGetGeneralData to filter the checklist, so it must be set in onCreate before the
     * request is sent.
     */
    private boolean checkKeylessLiberkee = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checklist);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        mActivity = this;
        // Gson yields null when the preference holds no JSON, which is why both onCreate and the
        // submit handler check bookingDetail before using it.
        bookingDetail = new Gson().fromJson(CommonUtilities.getPreference(mActivity, CommonUtilities.pref_eu_booking_detail), EuBookingDetail.class);

        CommonUtilities.writeLogs(this,"ChecklistActivity :: onCreate >>> bookingDetail::"+new Gson().toJson(bookingDetail));

        if (bookingDetail != null) {
            if (bookingDetail.getResponse().getBooking_info().getBooking_info().liberkee_keyless_car != null && !TextUtils.isEmpty(bookingDetail.getResponse().getBooking_info().getBooking_info().liberkee_keyless_car)) {
                liberkee_keyless_car = bookingDetail.getResponse().getBooking_info().getBooking_info().liberkee_keyless_car;
            }
            if (bookingDetail.getResponse().getBooking_info().getBooking_info().liberkee_vehicleAccessGrantId != null && !TextUtils.isEmpty(bookingDetail.getResponse().getBooking_info().getBooking_info().liberkee_vehicleAccessGrantId)) {
                liberkee_vehicleAccessGrantId = bookingDetail.getResponse().getBooking_info().getBooking_info().liberkee_vehicleAccessGrantId;
            }
            //check liberkee keyless access available
            if (!TextUtils.isEmpty(liberkee_vehicleAccessGrantId) && liberkee_keyless_car.equalsIgnoreCase("1")) {
                checkKeylessLiberkee = true;
            }

        }

        btnSubmit = findViewById(R.id.btnSubmit);

        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_arrow);
        recyclerChecklist = findViewById(R.id.recyclerChecklist);
        recyclerChecklist.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerChecklist.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new ChecklistAdapter(mActivity, mList);
        recyclerChecklist.setAdapter(mAdapter);

        btnSubmit.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (bookingDetail == null) {
                    // Without the stored booking the lock screen cannot end the trip either.
                    CommonUtilities.alertdialog(mActivity, getString(R.string.val_something));
                } else if (CommonUtilities.isConnectingToInternet(mActivity)) {
                    // Bluetooth cars with device type "3", and all non-Bluetooth cars, go straight
                    // to CarLockUnlockActivity; other Bluetooth cars go to DiscoverDevice, which
                    // scans and forwards the same type extra to CarLockUnlockActivity.
                    if (bookingDetail.getResponse().getBooking_info().getBooking_info().getIs_bluetooth_car() == 1) {
                        if (!TextUtils.isEmpty(bookingDetail.getResponse().getBooking_info().getBooking_info().vehicle_device_type) && bookingDetail.getResponse().getBooking_info().getBooking_info().vehicle_device_type.equalsIgnoreCase("3")) {
                            startActivity(new Intent(mActivity, CarLockUnlockActivity.class).putExtra("type", "2"));
                        } else {
                            startActivity(new Intent(mActivity, DiscoverDevice.class).putExtra("type", "2"));
                        }
                    } else {
                        startActivity(new Intent(mActivity, CarLockUnlockActivity.class).putExtra("type", "2"));
                    }
                    // Closing this screen means back from the next screen does not return to the
                    // checklist.
                    finish();
                } else {
                    CommonUtilities.alertdialog(mActivity, getString(R.string.val_internet));
                }
            }
        });

        // The submit button becomes visible only inside onSuccess, whatever the response status;
        // onError leaves it as the layout set it.
        callGetGeneralData();

    }

    /**
     * Runs only while registered (from onStart); an event of type 1 whose licence status is
     * anything other than 1 closes the screen.
     */
    @Subscribe
    public void onEvent(BackgroundEvents receivedEvent){

        if(receivedEvent!=null){

            CommonUtilities.writeLogs(this,"ChecklistActivity :: BackgroundEvents() :: events>>> "+new Gson().toJson(receivedEvent));

            if (receivedEvent.getEventType()== 1 && receivedEvent.getEuLicenceStatus()!=1){
                finish();
            }
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen returns to the foreground, and EventBus throws if the
        // same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void callGetGeneralData() {

        HashMap<String, String> mHashMap = new HashMap<>();

        ServerCall.getResponse(mActivity, CommonUtilities.key_eu_general_data, mHashMap, true, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                EuGeneralData generalData = new Gson().fromJson(response, EuGeneralData.class);
                btnSubmit.setVisibility(View.VISIBLE);
                // Only an exact, case-sensitive "Success" status counts; any other value, or a
                // null parse, takes the alert branch.
                if (generalData != null && "Success".equals(generalData.getResponse().getStatus())) {
                    // Clearing first means a repeated load replaces the items instead of appending
                    // duplicates.
                    mList.clear();
                    if (!checkKeylessLiberkee){
                        mList.addAll(generalData.getResponse().getEu_general_data().getLock_car_chklist());
                    }else {
                        for (int i = 0; i<generalData.getResponse().getEu_general_data().getLock_car_chklist().size();i++){
                            // contains is case-sensitive: with keyless access, "Leave the key
                            // inside" is dropped while "Key card returned" is kept.
                            if (!generalData.getResponse().getEu_general_data().getLock_car_chklist().get(i).contains("key")){
                                mList.add(generalData.getResponse().getEu_general_data().getLock_car_chklist().get(i));
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();

                } else {
                    // A dialog needs a live window, so no alert is shown once the activity is
                    // finishing.
                    if (generalData != null && !mActivity.isFinishing())
                        CommonUtilities.alertdialog(mActivity, generalData.getResponse().getMsg());
                    else if (!mActivity.isFinishing())
                        CommonUtilities.conncetionAlert(mActivity, getString(R.string.val_something));
                }

            }

            @Override
            public void onError(String msg) {
                if (!mActivity.isFinishing())
                    CommonUtilities.conncetionAlert(mActivity, getString(R.string.val_something));
            }
        });
    }
}
