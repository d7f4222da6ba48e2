/*
 * Runs the same promo-code screen as a standalone activity: the same layout, watcher, validation
 * and AddPromoCode task, with its own toolbar, up navigation and analytics. After a successful
 * code, the alert's OK button leaves the screen through onBackPressed instead of switching drawer
 * items. onStart reports the activity start to Google Analytics and sends a screen view named
 * "Promo Code", and onStop reports the stop. The activity itself is the context for preferences,
 * dialogs, colours and the server call.
 */
package com.DaldeRen.paymentsetting;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.DaldeRen.MyApplication;
import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.PromoCodeResponse;
import com.DaldeRen.serverAccess.ServerAccess;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;

public class PromoCodeActivity extends AppCompatActivity implements
        View.OnClickListener {
    EditText edPromoCode;
    CardView ivAddPromo;
    TextView txtApply;
    ScrollView snackbar_action;
    ConstraintLayout constraint;

    Dialog dialog;


    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promo_code);
        // Window insets are applied on all four sides to the root view mainCnt of the layout.
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));

        // The toolbar from the layout becomes the action bar before getSupportActionBar is used
        // below; without this the null check would skip the up arrow.
        Toolbar toolbar_forgot = (Toolbar) findViewById(R.id.toolbarbirthdate);
        setSupportActionBar(toolbar_forgot);
        MyApplication application = (MyApplication) getApplication();
        // The returned tracker is not kept here; onStart fetches it again to send the screen view.
        application.getDefaultTracker();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The up arrow arrives as android.R.id.home in onOptionsItemSelected, which routes it
            // to onBackPressed.
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_arrow);
        }

        snackbar_action = findViewById(R.id.snackbar_action9);

        edPromoCode = findViewById(R.id.edPromoCode);
        ivAddPromo = findViewById(R.id.ivAddPromo);
        txtApply = findViewById(R.id.txtApply);
        constraint = findViewById(R.id.constraint);

        // The progress dialog is tied to this activity and shared with the task's onPreExecute and
        // onPostExecute.
        dialog = new Dialog(this);


        ivAddPromo.setOnClickListener(this);


        // The card starts disabled because the field starts empty, so it can only be clicked after
        // the watcher sees text.
        ivAddPromo.setEnabled(false);
        edPromoCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The state comes from the whole field after each change; for example, clearing
                // "AB" to "" disables the card and restores the colours of the disabled state.
                if (edPromoCode.getText().toString().equals("")) {
                    ivAddPromo.setEnabled(false);
                    ivAddPromo.setCardBackgroundColor(ContextCompat.getColor(PromoCodeActivity.this, R.color.color_D6F1BF));
                    txtApply.setTextColor(ContextCompat.getColor(PromoCodeActivity.this, R.color.color_82AF8F));

                } else {
                    ivAddPromo.setEnabled(true);
                    ivAddPromo.setCardBackgroundColor(ContextCompat.getColor(PromoCodeActivity.this, R.color.lime));
                    txtApply.setTextColor(ContextCompat.getColor(PromoCodeActivity.this, R.color.black));
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The apply card is the only view registered with this listener.
        switch (v.getId()) {
            case R.id.ivAddPromo:
                checkValidation();
                break;
        }

    }

    /**
     * Check the validation here...
     */
    public void checkValidation() {
        // An empty field ends here with a snackbar; connectivity is only checked once a code is
        // present.
        if (!checkPromoCode()) {
            return;
        }
        if (CommonUtilities.isConnectingToInternet(this)) {
            // A fresh task is needed each time, since an AsyncTask instance can be executed only
            // once.
            new AddPromoCode().execute();
        } else {
            CommonUtilities.alertdialog(this, getString(R.string.val_internet));
        }
    }

    /**
     * Check the promo code here...
     *
     * @return true if a promo code has been entered
     */
    public boolean checkPromoCode() {
        // isEmpty only rejects "", so whitespace-only input such as " " is treated as a code and
        // sent.
        if (TextUtils.isEmpty(edPromoCode.getText().toString())) {
            CommonUtilities.showSnackbar(snackbar_action, getString(R.string.please_enter_promo_code));
            CommonUtilities.hideSoftKeyboard(this);
            return false;
        }
        return true;
    }

    /**
     * validCheck is the string "true" or "false" from the task and decides what OK does.
     */
    public void alertPromoCode(Context ctx, String message, final String validCheck) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(ctx);
        builder1.setTitle(R.string.app_name);
        builder1.setIcon(R.mipmap.app_icon);
        builder1.setMessage(message);
        builder1.setCancelable(true);

        builder1.setPositiveButton(
                getString(R.string.ok_capital),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (validCheck.equals("true")) {
                            // On success, OK goes through onBackPressed, which finishes the
                            // activity and returns to the previous screen.
                            PromoCodeActivity.this.onBackPressed();
                        } else {
                            dialog.cancel();
                        }
                    }

                });

        AlertDialog alert = builder1.create();
        // The alert is skipped while the activity is finishing, so no window is added to an
        // activity on its way out.
        if(!isFinishing()) {
            alert.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_forgotpwd, menu);
        // Hides every item inflated without a group id (group Menu.NONE), so those entries of
        // menu_forgotpwd do not show in the toolbar.
        menu.setGroupVisible(Menu.NONE, false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The home id is the up arrow enabled in onCreate, so it behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // finish is called before super; the up arrow and a successful alert both reach here.
        finish();
        super.onBackPressed();
    }

    /**
     * Get the promocode response using asynktask so the method is defined here
     *
     */
    public class AddPromoCode extends
            AsyncTask<String, Void, String> {
        PromoCodeResponse model;
        String customer_id, promocode;

        /**
         * Constructor method of AddPromoCode...
         */
        public AddPromoCode() {
            // The constructor runs on the UI thread during the click, so the stored customer id
            // and the field text are captured before the background work starts.
            customer_id = CommonUtilities.getPreference(PromoCodeActivity.this, "customer_id");
            promocode = edPromoCode.getText().toString();
        }

        @Override
        protected String doInBackground(String... params) {
            ServerAccess accessService = new ServerAccess();
            // Parallel arrays: index 0 sends the customer id and index 1 sends the typed code.
            String key[] = {"customer_id", "promo_code"};
            String value[] = {customer_id, promocode};
            model = accessService.GetPromoCodeResponse(PromoCodeActivity.this, key, value);

            // "true" needs a non-null model whose status equals "Success" exactly; anything else
            // is "false", and onPostExecute checks model again to separate a server refusal from
            // no response.
            if (model != null && model.response.status.equals("Success"))
                return "true";
            else
                return "false";
        }

        @Override
        protected void onPostExecute(String result) {

            // Any exception from dismissing is printed so that the result handling below still
            // runs.
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();

            } catch (Exception e) {
                e.printStackTrace();

            }

            if (result.equals("true")) {
                String message = "";
                message = model.response.getMsg() + "\n\n";

                // Fee lines are added only for the type "pricing_scheme": msg, a blank line, then
                // signup, monthly and annual fees prefixed with €. The keyboard is hidden only in
                // this branch.
                if (model.response.promo_code_info.getType() != null && model.response.promo_code_info.getType().equals("pricing_scheme")) {
                    CommonUtilities.hideSoftKeyboard(PromoCodeActivity.this);
                    message += "Signup Fee : €" + model.response.promo_code_info.getSignup_fee() + "\n";
                    message += "Monthly Membership Fee : €" + model.response.promo_code_info.getMonthly_membership_fee() + "\n";
                    message += "Annual Membership Fee : €" + model.response.promo_code_info.getAnnual_membership_fee();

                }

                alertPromoCode(PromoCodeActivity.this, message, "true");

            } else {
                // A non-null model is a refusal from the server, shown with OK that only closes
                // the alert. A null model gets the generic val_something alert, unless the
                // activity is finishing.
                if (model != null) {
                    alertPromoCode(PromoCodeActivity.this, model.response.getMsg(), "false");
                } else {
                    if (!isFinishing()) {
                        CommonUtilities.conncetionAlert(PromoCodeActivity.this, getString(R.string.val_something));
                    }
                }
            }

            // Cleared after every outcome, so the watcher disables the card until a new code is
            // typed.
            edPromoCode.setText("");
        }

        @Override
        protected void onPreExecute() {
            // Shown on the UI thread before doInBackground starts, unless the activity is
            // finishing.
            if (!isFinishing()) {
                dialog.show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        // The start is reported before super.onStart, and a screen view hit is sent on every
        // start, so coming back to this activity sends another one.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
        super.onStart();

        ((MyApplication) getApplication()).getDefaultTracker().setScreenName("Promo Code");
        ((MyApplication) getApplication()).getDefaultTracker().send(
                new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onStop() {
        // Paired with reportActivityStart in onStart, reported before super.onStop.
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
        super.onStop();
    }


}
