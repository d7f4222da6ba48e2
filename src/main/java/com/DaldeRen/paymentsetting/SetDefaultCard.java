/*
 * Shows one saved payment card and lets the user rename it, mark it as default, or delete it.
 * onCreate reads the card from the "pref_creditcard_details" preference, setData fills the views,
 * and onClick dispatches between the default toggle, save and delete. Save and delete each run an
 * AsyncTask that calls ServerAccess with the customer id and the card's card_id while the progress
 * dialog is shown. When the server answers "Success", the task toasts the server message, sets
 * RESULT_OK and finishes so the calling screen can react. The Default string, "0" or "1", is
 * shared between the toggle and the update request.
 */
package com.DaldeRen.paymentsetting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.model.CreditCardResponse;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.serverAccess.ServerAccess;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class SetDefaultCard extends AppCompatActivity implements View.OnClickListener {

    /**
     * Deserialised once in onCreate; its card_id identifies the card in both the update and the
     * delete requests.
     */
    public CreditCardResponse.response.cards_info creditCardResponse;
    SetDefaultCard act;
    JSONObject updateDefaultResponse, deleteCardResponse;
    int REQUEST_CODE = 1;
    TextView tvCardUserNumber, tvCardUserName, tvCVVNumber, tvExpiryDate, tvName, tvCard, tvCVV, tvExpiry, tvSave, tvDelete;
    EditText tvCardTypeName;
    ImageView ivDefault;
    TextInputLayout tvCardName;
    LinearLayout layoutForDefault;
    Gson gson;
    Dialog dialog;
    /**
     * Holds the string form of the unchecked radio icon's resource id; onClick compares the icon's
     * tag against it to tell which icon is showing.
     */
    String isDefault;
    AlertDialog.Builder builder;
    /**
     * type is the card name put into the editable field; Default is the flag sent on save, ""
     * until setData sets it from the card.
     */
    String type = "", Default = "";
    String customer_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_default_card);
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));
        Toolbar toolbarDefaultCard = findViewById(R.id.toolbardefaultcard);
        setSupportActionBar(toolbarDefaultCard);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        act = this;
        gson = new Gson();
        dialog = new Dialog(act);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.mipmap.ic_back_arrow);
        }

        tvCardUserNumber = (TextView) findViewById(R.id.tvCardUserNumber);
        tvCardTypeName = (EditText) findViewById(R.id.tvCardTypeName);
        tvCardUserName = (TextView) findViewById(R.id.tvCardUserName);
        tvCVVNumber = (TextView) findViewById(R.id.tvCVVNumber);
        tvExpiryDate = (TextView) findViewById(R.id.tvExpiryDate);
        ivDefault = (ImageView) findViewById(R.id.ivDefault);
        tvName = (TextView) findViewById(R.id.tvName);
        tvCard = (TextView) findViewById(R.id.tvCard);
        tvCVV = (TextView) findViewById(R.id.tvCVV);
        tvExpiry = (TextView) findViewById(R.id.tvExpiry);
        tvCardName = (TextInputLayout) findViewById(R.id.tvCardName);
        layoutForDefault = (LinearLayout) findViewById(R.id.layoutForDefault);
        builder = new AlertDialog.Builder(act);
        tvSave = (TextView) findViewById(R.id.tvSave);
        tvDelete = (TextView) findViewById(R.id.tvDelete);


        creditCardResponse = gson.fromJson(CommonUtilities.getPreference(act, "pref_creditcard_details"), CreditCardResponse.response.cards_info.class);
        // The tag records which radio icon is currently shown.
        ivDefault.setTag(R.mipmap.insurance_radio_button);
        ivDefault.setImageResource(R.mipmap.insurance_radio_button);
        // The tag is an Integer resource id, so isDefault is its decimal string, and
        // String.valueOf of the tag in onClick produces the same string while the unchecked icon
        // is set.
        this.isDefault = ivDefault.getTag().toString();

        setData();
        setFont();
        // The toggle is wired only for a card that is not already default. For a default card,
        // setData shows the verified icon while the tag still names the unchecked one, but no
        // click can reach the toggle, so that mismatch is never compared. A Default value other
        // than "0" or "1" leaves the row inert and Default as "".
        if (creditCardResponse.Default.equals("0")) {
            layoutForDefault.setOnClickListener(this);

        }

        tvSave.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_forgotpwd, menu);
        menu.setGroupVisible(0, false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onBackPressed() {
        // Neither path sets a result, so the caller gets the default RESULT_CANCELED.
        finish();
        super.onBackPressed();
    }


    public void setData() {
        tvCardUserNumber.setText(creditCardResponse.card_number);
        tvCardUserName.setText(creditCardResponse.card_holder_name);
        tvCVVNumber.setText(creditCardResponse.cvv);
        tvExpiryDate.setText(creditCardResponse.expiry);

        if (creditCardResponse.Default.equals("0")) {
            ivDefault.setImageResource(R.mipmap.insurance_radio_button);
            Default = "0";
        } else if (creditCardResponse.Default.equals("1")) {
            ivDefault.setImageResource(R.mipmap.insurance_radio_button_verify);
            Default = "1";
        }
        // An empty stored card name is replaced by a label derived from card_type: for example,
        // name "" with type "2" gives "Master Card". Any code other than 1, 2 or 3 leaves type as
        // "", so the field is left empty.
        if (creditCardResponse.getCard_name().equals("")) {
            if (creditCardResponse.card_type.equals("1")) {
                type = "Visa Card";
            } else if (creditCardResponse.card_type.equals("2")) {
                type = "Master Card";
            } else if (creditCardResponse.card_type.equals("3")) {
                type = "Laser Card";
            }
        } else {
            type = creditCardResponse.getCard_name();
        }
        tvCardTypeName.setText(type);

    }


    public void setFont() {
        CommonUtilities.RemoveCharacter(tvCardTypeName, ",+[]&~#^|$%*!@/()-_\":;?{}=!$?×÷{}€£¥?%~`<>.", 20);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layoutForDefault) {
            // Each tap flips the icon and its tag together so the next comparison matches what is
            // shown: first tap shows verified and sets Default "1", second tap restores unchecked
            // and "0". The change is sent only when Save is tapped.
            if (String.valueOf(ivDefault.getTag()).equals(isDefault)) {
                ivDefault.setImageResource(R.mipmap.insurance_radio_button_verify);
                ivDefault.setTag(R.mipmap.insurance_radio_button_verify);
                Default = "1";

            } else {
                ivDefault.setImageResource(R.mipmap.insurance_radio_button);
                ivDefault.setTag(R.mipmap.insurance_radio_button);
                Default = "0";
            }

        } else if (id == R.id.tvSave) {

            // Without connectivity no task starts; an alert is shown instead.
            if (CommonUtilities.isConnectingToInternet(act)) {
                new UpdateDefaultCard().execute();
            } else {
                CommonUtilities.alertdialog(act, getString(R.string.val_internet));
            }

        } else if (id == R.id.tvDelete) {
            // The builder is a single field reused on every delete tap; message and buttons are
            // set again before each create, replacing the earlier listeners.
            builder.setMessage(R.string.are_you_sure_you_want_to_delete_card);
            builder.setCancelable(true);
            builder.setPositiveButton(getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            // The confirmation closes whether or not the delete request was
                            // started.
                            if (CommonUtilities.isConnectingToInternet(act)) {
                                new DeleteDefaultCard().execute();
                            } else {
                                CommonUtilities.alertdialog(act, getString(R.string.val_internet));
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
            // The dialog is shown only while the activity is not finishing.
            if (act.isFinishing() == false)
                alert11.show();
        }
    }

    class UpdateDefaultCard extends AsyncTask<String, Void, String> {
        /**
         * The typed name is read at construction on the UI thread, so doInBackground never touches
         * the widget.
         */
        String cardName = tvCardTypeName.getText().toString();

        @Override
        protected String doInBackground(String... params) {


            // customer_id is re-read on every request and stored in the activity field that the
            // delete task also writes.
            customer_id = CommonUtilities.getPreference(act, "customer_id");

            // The array has no keys, so its order of customer id, card id, name and default flag
            // carries the meaning.
            String value[] = new String[]
                    {
                            customer_id,
                            creditCardResponse.card_id,
                            cardName,
                            Default,

                    };
            updateDefaultResponse = new ServerAccess().getUpdateDefaultCard(act, value);
            if (updateDefaultResponse != null) {
                try {
                    // If "response" or "status" is missing, JSONException is caught and execution
                    // reaches the final return null, which onPostExecute treats as a failure.
                    if (updateDefaultResponse.getJSONObject("response").get("status").equals("Success")) {
                        return "true";
                    } else {
                        return "false";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            } else {
                return "false";
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            try {
                // The isShowing check also covers the case where onPreExecute skipped showing the
                // dialog because the activity was finishing.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (final IllegalArgumentException e) {
                e.printStackTrace();
            } catch (final Exception e) {
                e.printStackTrace();
            }
            // There are three outcomes: success toasts the server msg and finishes with RESULT_OK;
            // no response or no "response" object shows a connection alert; otherwise the server's
            // msg, or the val_something string when it has none, is toasted.
            if ("true".equals(result)) {

                try {
                    if (updateDefaultResponse != null) {
                        CommonUtilities.ShowToast(act, updateDefaultResponse.getJSONObject("response").get("msg") + "");
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (updateDefaultResponse == null || updateDefaultResponse.optJSONObject("response") == null) {
                if (act.isFinishing() == false)
                    CommonUtilities.conncetionAlert(act, getString(R.string.val_something));
            } else {
                CommonUtilities.ShowToast(act, updateDefaultResponse.optJSONObject("response").optString("msg", getString(R.string.val_something)));
            }
        }

        @Override
        protected void onPreExecute() {
            if (act.isFinishing() == false)
                dialog.show();

        }
    }

    class DeleteDefaultCard extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {


            // Same customer id lookup as the update task, writing the shared field.
            customer_id = CommonUtilities.getPreference(act, "customer_id");

            String value[] = new String[]
                    {
                            customer_id,
                            creditCardResponse.card_id,

                    };
            deleteCardResponse = new ServerAccess().getDeleteDefaultCard(act, value);
            if (deleteCardResponse != null) {
                try {
                    if (deleteCardResponse.getJSONObject("response").get("status").equals("Success")) {
                        return "true";
                    } else {
                        return "false";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            } else {
                return "false";
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (final IllegalArgumentException e) {
                e.printStackTrace();
            } catch (final Exception e) {
                e.printStackTrace();
            }
            // On success the screen closes with RESULT_OK after toasting the server message.
            if ("true".equals(result)) {

                try {
                    if (deleteCardResponse != null) {
                        CommonUtilities.ShowToast(act, deleteCardResponse.getJSONObject("response").get("msg") + "");
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {

                // On failure, a non-null response whose "response" object or msg is missing throws
                // JSONException here; it is caught and printed, and no message is shown.
                try {
                    if (deleteCardResponse != null) {
                        CommonUtilities.ShowToast(act, deleteCardResponse.getJSONObject("response").get("msg") + "");
                    } else if (act.isFinishing() == false) {

                        CommonUtilities.conncetionAlert(act, getString(R.string.val_something));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            if (act.isFinishing() == false)
                dialog.show();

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
