/*
 * Shows the membership signup fee screen and lets the user pay it. onCreate starts joinusfee,
 * which fetches membership details for the stored customer_id. Its onPostExecute calls setData to
 * fill in the fee, the first member type's name, four listing conditions, the condition text and
 * one row per car type. Pay now runs paynow, and a successful reply opens alertdialog. The alert's
 * OK marks the fee as paid in the cached customer details, then either opens the dashboard or
 * returns RESULT_OK. The launching extras decide which controls are visible, and both tasks share
 * one progress dialog.
 */
package com.DaldeRen.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.model.MembershipDetailsResponse;
import com.DaldeRen.model.ResponseModel;
import com.DaldeRen.serverAccess.ServerAccess;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class Signup_Membership extends AppCompatActivity {
    Activity act;
    Dialog dialog;
    TextView signupfee,usertxt;
    LinearLayout numberLayout;
    LinearLayout parentLayout;
    TextView cond1,cond2,cond3,cond4;
    /**
     * Written by joinusfee on its worker thread and read by setData on the UI thread after the
     * task completes.
     */
    MembershipDetailsResponse model;
    ArrayList<String> payspinnerstr;
    ArrayList<String> userspinnerstr;
    TextView btnpaynow;
    ImageView dropdownuser;
    ImageView ivBackBtn;
    TextView txtCondition;
    String type_id;
    TextView txtjoinus,signuptxt;
    TextView btnpayalater;
    LinearLayout layoutCarNameRate;
    /**
     * Holds the car type rows built by setData. It has one slot more than there are rows, and the
     * last slot stays null.
     */
    TextView[] myTextViews;
    TextView rowTextView;
    boolean fromSignup;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        act = this;
        setContentView(R.layout.signup_membershipfee);
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));
        getWindow().setStatusBarColor(ContextCompat.getColor(act, R.color.lime));

        dialog = new Dialog(act);

        // Starting the task before the views are looked up works because onPostExecute runs on the
        // main thread only after onCreate returns, by which time the view fields below are set.
        new joinusfee().execute();
        payspinnerstr = new ArrayList<>();
        userspinnerstr = new ArrayList<>();
        signupfee = (TextView) findViewById(R.id.signupfee);
        usertxt = (TextView) findViewById(R.id.usertxt);
        parentLayout = (LinearLayout) findViewById(R.id.parentLayout);
        cond1 = (TextView) findViewById(R.id.cond1);
        cond2 = (TextView) findViewById(R.id.cond2);
        cond3 = (TextView) findViewById(R.id.cond3);
        cond4 = (TextView) findViewById(R.id.cond4);
        btnpaynow = (TextView) findViewById(R.id.btnpaynow);
        ivBackBtn = (ImageView) findViewById(R.id.ivBackBtn);
        txtCondition = (TextView) findViewById(R.id.txtCondition);
        txtjoinus = (TextView) findViewById(R.id.txtjoinus);
        signuptxt = (TextView) findViewById(R.id.signuptxt);
        btnpayalater=(TextView)findViewById(R.id.btnpayalater);
        layoutCarNameRate = (LinearLayout)findViewById(R.id.layoutCarNameRate);
        numberLayout = (LinearLayout) findViewById(R.id.numberLayout);
        final List<String> usersList = new ArrayList<String>();
        usersList.add("Regular User");
        usersList.add("Smart User");

        ivBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final List<String> paylist = new ArrayList<String>();
        paylist.add("Pay Monthly (â‚¬5)");
        paylist.add("Pay Yearly (â‚¬55)");

        Bundle bundle = getIntent().getExtras();
        // The extras select one of three layouts. fromSignup true shows the lime background and
        // hides pay later. fromSignup false shows pay later and hides the back arrow.
        // fromPaymentSettings shows pay later and the user type, and hides the number layout, the
        // join-us text and the back arrow. With neither extra, the layout's own defaults stay.
        if(bundle!=null && getIntent().hasExtra("fromSignup"))
        {
            // fromSignup stays false when the extra is absent. The payment alert then returns
            // RESULT_OK instead of opening the dashboard.
            fromSignup = bundle.getBoolean("fromSignup");
            if(fromSignup) {
                parentLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.lime));
                btnpayalater.setVisibility(View.GONE);
            }
            else
            {
                btnpayalater.setVisibility(View.VISIBLE);
                ivBackBtn.setVisibility(View.GONE);
            }
        }
        else if(bundle!=null && getIntent().hasExtra("fromPaymentSettings")){
            btnpayalater.setVisibility(View.VISIBLE);
            numberLayout.setVisibility(View.GONE);
            txtjoinus.setVisibility(View.GONE);
            ivBackBtn.setVisibility(View.GONE);
            usertxt.setVisibility(View.VISIBLE);
        }

        btnpaynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                new paynow().execute();
            }
        });

        // Pay later closes the screen without setting a result, so the opener receives
        // RESULT_CANCELED.
        btnpayalater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }

    public class joinusfee extends AsyncTask<String,Void,String> {

        @Override
        protected String doInBackground(String... strings)
        {
            // Returns the string "true" only when a reply arrived with status "Success", and
            // "false" otherwise, including when there was no reply.
            ServerAccess serverAccess = new ServerAccess();
            String customerId = CommonUtilities.getPreference(act,"customer_id");
            model =  serverAccess.GetJoinusdetails(Signup_Membership.this,customerId);
            if(model!=null && model.response.status.equals("Success"))
            {
                return "true";
            }
            else
            {
                return "false";
            }
        }
        @Override
        protected void onPreExecute() {
            // Showing a dialog on a finishing activity would fail, so it is skipped.
            if(!act.isFinishing()) {
                dialog.show();
            }
        }
        @Override
        protected void onPostExecute(String s)
        {
            // Dismissing can throw IllegalArgumentException once the dialog's window is detached;
            // any failure is logged so that the reply is still handled below.
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // Success fills the screen. A failure reply shows the server message as a toast, and
            // no reply at all shows a connection alert unless the activity is finishing.
            if(s.equals("true"))
            {
                if(model!=null)
                {
                    setData();
                }
            }
            else
            {
                if(model!=null)
                {
                    CommonUtilities.ShowToast(act,model.response.msg);
                }
                else
                {
                    if(!isFinishing()) {
                        CommonUtilities.conncetionAlert(Signup_Membership.this,getString(R.string.val_something));
                    }
                }
            }


        }
    }

    /**
     * Shows the payment result message in a non-cancelable alert, so OK is the only way to dismiss
     * it.
     */
    public void alertdialog(Context context,String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.app_name);
        builder.setIcon(R.mipmap.app_icon);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.ok_capital),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {



                // Parses the JSON in customer_detail, sets signup_fee_paid to "1" and writes it
                // back, so later reads of that preference see the fee as paid. This requires the
                // preference to hold valid JSON that includes user info.
                Gson gson = new Gson();
                LoginRespose model = gson.fromJson(
                    CommonUtilities.getPreference(act,"customer_detail"), LoginRespose.class);
                model.response.getUser_info().setSignup_fee_paid("1");
                String json = gson.toJson(model);
                CommonUtilities.setPreference(act,"customer_detail",json);

                if(fromSignup) {
                    // Coming from signup, isReload is set to "1" and the dashboard replaces this
                    // screen; otherwise the opener receives RESULT_OK.
                    CommonUtilities.isReload = "1";
                    Intent intent = new Intent(act, Dashboard_Activity.class);
                    startActivity(intent);
                    finish();

                }else {
                    Intent data = new Intent();
                    setResult(RESULT_OK, data);
                    finish();
                }
                // Here dialog is the alert's DialogInterface parameter, which shadows the progress
                // dialog field.
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        if(!act.isFinishing()) {
            alertDialog.show();
        }
    }
    public class paynow extends AsyncTask<String,Void,String>{
        /**
         * The task's own reply, separate from the activity's model field that setData reads.
         */
        ResponseModel model;
        @Override
        protected String doInBackground(String... strings) {
            ServerAccess serverAccess = new ServerAccess();
            String customerId = CommonUtilities.getPreference(act,"customer_id");
            model =   serverAccess.GetPay(Signup_Membership.this,customerId);
            if(model!=null && model.response.status.equals("Success"))
            {
                return "true";
            }
            else
            {
                return "false";
            }
        }
        @Override
        protected void onPreExecute() {
            if(!act.isFinishing()) {
                dialog.show();
            }
        }
        @Override
        protected void onPostExecute(String s)
        {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // Success passes the reply message to alertdialog, whose OK records the payment; a
            // failure reply is shown through CommonUtilities.alertdialog instead.
            if(s.equals("true"))
            {
                if(model!=null)
                {
                    alertdialog(act,model.response.msg);
                }
            }
            else
            {
                if(model!=null)
                {
                    CommonUtilities.alertdialog(Signup_Membership.this,model.response.msg);
                }
                else
                {
                    if (!isFinishing())
                    {
                        CommonUtilities.conncetionAlert(Signup_Membership.this,getString(R.string.val_something));
                    }
                }
            }
        }
    }
    /**
     * Left empty so the system back action does nothing; the screen is left through the back
     * arrow, pay later or the payment alert.
     */
    @Override
    public void onBackPressed() {
    }
    /**
     * Reads only the first member type. It requires at least one member type and at least four
     * listing options, because indices 0 to 3 are read directly.
     */
    public void setData() {
        signupfee.setText(model.response.getNotification_info().getSignup_fee());
        usertxt.setText(model.response.getNotification_info().getMember_types().get(0).getType_name());
        cond1.setText(model.response.getNotification_info().getMember_types().get(0).getListing_options()[0]);
        cond2.setText(model.response.getNotification_info().getMember_types().get(0).getListing_options()[1]);
        cond3.setText(model.response.getNotification_info().getMember_types().get(0).getListing_options()[2]);
        cond4.setText(model.response.getNotification_info().getMember_types().get(0).getListing_options()[3]);
        type_id = model.response.getNotification_info().getMember_types().get(0).getType_id();
        cond1.setVisibility(View.VISIBLE);
        cond2.setVisibility(View.VISIBLE);
        cond3.setVisibility(View.VISIBLE);
        cond4.setVisibility(View.VISIBLE);
        txtCondition.setText(model.response.getNotification_info().getMember_types().get(0).getCondition());

        ArrayList<String> carName = new ArrayList<>();
        ArrayList<String> carNameRate = new ArrayList<>();
        for(int j=0;j<model.response.getNotification_info().getMember_types().get(0).getCar_types().size(); j++)
        {
            carName.add(model.response.getNotification_info().getMember_types().get(0).getCar_types().get(j).getType_name());
            carNameRate.add(model.response.getNotification_info().getMember_types().get(0).getCar_types().get(j).getType_rate());
        }
        // Example: three car types give three rows and an array of length 4.
        myTextViews = new TextView[carName.size()+1];
        // Clearing first keeps a repeated call from stacking duplicate rows.
        layoutCarNameRate.removeAllViews();
        for (int i = 0; i < carName.size(); i++){
            // one row per car type: "name - rate"
            rowTextView = new TextView(act);
            rowTextView.setTextColor(Color.WHITE);
            // setTextSize(float) uses sp units, so this gives about 13.3sp.
            rowTextView.setTextSize(10*1.333f);

            rowTextView.setText(carName.get(i) + " - "+ carNameRate.get(i));

            layoutCarNameRate.addView(rowTextView);
            myTextViews[i] =rowTextView;
        }
    }
}
