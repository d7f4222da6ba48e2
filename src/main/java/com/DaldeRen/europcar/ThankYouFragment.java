/*
 * Shows a thank-you message passed in the fragment's arguments and makes three social icons open
 * links in another app. Each time the view is created it asks the server for general data. A
 * Success reply is kept in the response field, which the click handlers read. Until then, and
 * after any failure, each icon opens its built-in default link. The server call and dialogs use
 * the host activity saved in onAttach, which the lifecycle runs before onCreateView.
 */
package com.DaldeRen.europcar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.model.EuGeneralData;
import com.DaldeRen.serverAccess.ServerCall;
import com.google.gson.Gson;

import java.util.HashMap;

public class ThankYouFragment extends Fragment {
    /**
     * Host activity set in onAttach; it is null until then and is used for logging, the server
     * call and alert dialogs.
     */
    private Dashboard_Activity act;
    private TextView txtMsg;
    /**
     * Argument key whose string value becomes the displayed message.
     */
    public final static String EXTRA_MSG = "msg";
    private ImageView imgTwitter, imgFb, imgLinkedIn;
    /**
     * Written only by the server callback and read by the icon click handlers; it stays null after
     * an error.
     */
    private EuGeneralData response;
    public ThankYouFragment() {
        // Required empty public constructor
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            act = (Dashboard_Activity) context;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_thank_youragment, container, false);
        CommonUtilities.writeLogs(act,"ThankYouFragment :: onCreateView >>> open");
        txtMsg = (TextView) rootView.findViewById(R.id.txtMsg);
        // Without arguments the message view keeps whatever text the layout gives it.
        if (getArguments() != null) {
            txtMsg.setText(getArguments().getString(ThankYouFragment.EXTRA_MSG));
        }
        imgTwitter = (ImageView) rootView.findViewById(R.id.imgTwitter);
        imgFb = (ImageView) rootView.findViewById(R.id.imgFb);
        imgLinkedIn = (ImageView) rootView.findViewById(R.id.imgLinkedIn);
        // Each handler picks its link at tap time, so a tap before the server replies opens the
        // default, and a tap after a Success reply opens the server's link.
        imgTwitter.setOnClickListener(view-> {
            String url= "https://twitter.example/carhire_ie";
            if (response != null){
                url = response.getResponse().getEu_general_data().getEu_twitter_link();
            }
            // An ACTION_VIEW intent with the URL as data lets the system choose an app, such as a
            // browser, to show the page.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);

        });
        imgFb.setOnClickListener(view-> {
            String url= "https://facebook.example/carhireie/";
            if (response != null){
                url = response.getResponse().getEu_general_data().getEu_fb_link();
            }
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);

        });
        imgLinkedIn.setOnClickListener(view-> {
            String url= "https://linkedin.example/company/carhire/";
            if (response != null) {
                url = response.getResponse().getEu_general_data().getEu_ln_link();
            }
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);

        });
        // Runs on every view creation, for example when returning from the back stack, so a later
        // Success reply replaces the stored data.
        callGetGeneralData();
        return rootView;
    }
    private void callGetGeneralData() {
        HashMap<String, String> jsonParams = new HashMap<>();
        // Sends no request parameters; the result arrives later through the callback below.
        ServerCall.getResponse(act, CommonUtilities.key_eu_general_data, jsonParams, true,
                new ServerCall.VolleyCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // Stored only when the status is Success, so the icon handlers read the
                        // general data. A null result means the body parsed to nothing.
                        EuGeneralData parsed = new Gson().fromJson(result, EuGeneralData.class);
                        // On Success there is nothing to show; the parsed data is kept in response
                        // for the click handlers.
                        if (parsed != null && "Success".equals(parsed.getResponse().getStatus())){
                            response = parsed;
                        }else if(parsed != null && !act.isFinishing()) CommonUtilities.alertdialog(act, parsed.getResponse().getMsg());
                        else{
                            // The check keeps a dialog from being shown on an activity that is
                            // already closing.
                            if (!act.isFinishing()){
                                CommonUtilities.conncetionAlert(act,act.getString(R.string.val_something));
                            }
                        }
                    }
                    // Errors are ignored, so response keeps its last value and the icons fall back
                    // to their defaults if nothing was stored.
                    @Override
                    public void onError(String result) {

                    }

                });
    }
}
