/*
 * Shows a welcome screen whose Continue button records that the welcome was seen and then reports
 * the EU profile as completed to the server. On a successful reply it posts BookingEvents with
 * code 1 on EventBus for other code to handle.
 */
package com.DaldeRen.europcar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.OnSingleClickListener;
import com.DaldeRen.model.CommonResponse;
import com.DaldeRen.serverAccess.ServerCall;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WelcomeFragment extends Fragment {

    /**
     * Assigned in onAttach and used for preferences, logging and the server call.
     */
    private Dashboard_Activity act;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome, container, false);
        CommonUtilities.writeLogs(act, "WelcomeFragment :: onCreateView >>> open");

        // The log call is wrapped so a failure reading or writing the preference cannot stop the
        // view from being created.
        try {
            CommonUtilities.writeLogs(act, "WelcomeFragment :: onCreateView >>> pref_eu_booking_id:: " + CommonUtilities.getPreference(act, CommonUtilities.pref_eu_booking_id));
        } catch (Exception e) {
            e.printStackTrace();
        }

        view.findViewById(R.id.btnContinue).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The preference is written before the request, so it stays set even if the server
                // call fails.
                CommonUtilities.setBooleanPreference(act, CommonUtilities.pref_welcome_shown, true);
                callEuCompleteProfile();
            }
        });

        setHasOptionsMenu(true);

        return view;
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Each item is looked up and null-checked first, because the inflated menu may not contain
        // it.
        if(null!=menu.findItem(R.id.action_logout))
            menu.findItem(R.id.action_logout).setVisible(false);
        if(null!=menu.findItem(R.id.action_search))
            menu.findItem(R.id.action_search).setVisible(false);
        if(null!=menu.findItem(R.id.action_help))
            menu.findItem(R.id.action_help).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void callEuCompleteProfile() {
        Map<String, String> params = new HashMap<>();
        params.put("customer_id", CommonUtilities.getPreference(act, "customer_id"));

        // onSuccess posts the event without inspecting the parsed reply. onError does nothing, so
        // after a failed call the user stays on this screen and can tap Continue again.
        ServerCall.getResponse(act, CommonUtilities.key_eu_profile_completed, params, true, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                CommonResponse response = new Gson().fromJson(result, CommonResponse.class);
                EventBus.getDefault().post(new BookingEvents(1, null));
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (activity instanceof Activity) {
            act = (Dashboard_Activity) activity;
        }
    }
}
