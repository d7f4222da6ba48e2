/*
 * Shows the signed-in customer's referral code, referral message, usage and earned credits, lets
 * the user copy the code to the clipboard, and opens a system share sheet with a share message.
 * onCreate parses the stored "customer_detail" preference once into model; the text views and the
 * share button both read from that object, so the preference must already hold the login response
 * JSON before this screen opens. AddPromoCode posts the customer id and a promo code to the server
 * in the background, showing the shared progress dialog before the request and dismissing it
 * afterwards.
 */
package com.DaldeRen.paymentsetting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.OnSingleClickListener;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.model.PromoCodeResponse;
import com.DaldeRen.serverAccess.ServerAccess;
import com.google.gson.Gson;

public class ReferralCodeActivity extends AppCompatActivity {

    EditText edPromoCode;
    TextView txtCopyto, txtEarnedCredit, txtReferralUsage, promotext, pr1;
    CardView btnShare;
    TextView txtShare;
    Dialog dialog;
    LoginRespose model;
    String data;
    Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_code);
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));
        Toolbar toolbar = findViewById(R.id.toolbarbirthdate);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_arrow);
        }

        btnShare = (CardView) findViewById(R.id.btnShare);
        promotext = (TextView) findViewById(R.id.promotext);
        txtShare = (TextView) findViewById(R.id.txtShare);
        pr1 = (TextView) findViewById(R.id.pr1);
        txtCopyto = (TextView) findViewById(R.id.txtCopyto);
        txtReferralUsage = (TextView) findViewById(R.id.txtReferralUsage);
        txtEarnedCredit = (TextView) findViewById(R.id.txtEarnedCredit);


        dialog = new Dialog(this);
        model = new LoginRespose();
        // The stored JSON is parsed into a LoginRespose, replacing the empty instance above; every
        // field shown below comes from its response user_info.
        data = CommonUtilities.getPreference(this, "customer_detail");
        gson = new Gson();
        model = gson.fromJson(data, LoginRespose.class);
        promotext.setText(model.response.getUser_info().referral_code);
        // The referral message and earned credits are rendered as HTML markup, while the code and
        // usage text are set as plain text.
        pr1.setText(Html.fromHtml(model.response.getUser_info().referral_msg));
        txtReferralUsage.setText(model.response.getUser_info().referral_usage);
        txtEarnedCredit.setText(Html.fromHtml(model.response.getUser_info().earned_credits));
        // Tapping the code itself and tapping the copy label below do the same thing: copy the
        // text currently shown in promotext, under the label "copy", and confirm with a short
        // toast.
        promotext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("copy", promotext.getText());//label is user visible label of data.
                clipboard.setPrimaryClip(clip);
                //Displays a notification as a toast
                Toast.makeText(ReferralCodeActivity.this, getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show();
            }
        });

        txtCopyto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("copy", promotext.getText());//label is user visible label of data.
                clipboard.setPrimaryClip(clip);
                //Displays a notification as a toast
                Toast.makeText(ReferralCodeActivity.this, getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show();
            }
        });
        btnShare.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                CommonUtilities.isPermissionGranted = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text is the server-supplied referral_share_msg, not the code shown on
                // screen.
                sendIntent.putExtra(Intent.EXTRA_TEXT, model.response.getUser_info().referral_share_msg);
                sendIntent.setType("text/plain");
                // The chooser wrapper lets the user pick a target app each time, titled with the
                // share_referral_code string.
                startActivity(Intent.createChooser(sendIntent, getString(R.string.share_referral_code)));
            }
        });

    }

    /**
     * Its fields are initialised when the task is constructed on the UI thread, so the customer id
     * and the typed promo code are captured before doInBackground runs. The key and value arrays
     * are parallel by index, pairing "customer_id" and "promo_code" with their values.
     */
    public class AddPromoCode extends AsyncTask<String, Void, String> {
        String customer_id = CommonUtilities.getPreference(ReferralCodeActivity.this, "customer_id");
        String promocode = edPromoCode.getText().toString();
        PromoCodeResponse model;

        @Override
        protected String doInBackground(String... strings) {

            String key[] = new String[]
                    {
                            "customer_id",
                            "promo_code"
                    };
            String value[] = new String[]
                    {
                            customer_id,
                            promocode
                    };

            ServerAccess serverAccess = new ServerAccess();
            model = serverAccess.GetPromoCodeResponse(ReferralCodeActivity.this, key, value);
            // The result is "true" only when a response came back and its status is exactly
            // "Success". A null response, for example from a failed request, gives "false".
            if (model != null && model.response.status.equals("Success")) {
                return "true";
            } else
                return "false";


        }

        @Override
        protected void onPostExecute(String result) {

            // onPostExecute only closes the progress dialog and does not read result, so both
            // outcomes look the same on screen.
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

        @Override
        protected void onPreExecute() {
            if (isFinishing() == false)
                dialog.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_forgotpwd, menu);
        // Group 0 is hidden, so the shared menu shows no items and the toolbar keeps only its up
        // arrow.
        menu.setGroupVisible(0, false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {

            // The toolbar's up arrow behaves exactly like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


}
