/*
 * Lets a user type a promo code and submit it to the server for the stored customer, as a
 * fragment. A text watcher keeps the apply card disabled while the field is empty. A click runs
 * checkValidation, which checks the field and connectivity and then starts an AddPromoCode task.
 * The task reads the customer id and code on the UI thread, calls the server in the background,
 * then reports through alertPromoCode and clears the field. Confirming a successful code switches
 * the host to the drawer entry with itemNumber 6, so the host must be a Dashboard_Activity or the
 * cast throws.
 */
package com.DaldeRen.paymentsetting;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.PromoCodeResponse;
import com.DaldeRen.serverAccess.ServerAccess;

public class PromoCode extends Fragment implements View.OnClickListener {
    Activity act;
    EditText edPromoCode;
    CardView ivAddPromo;
    TextView txtApply;
    ScrollView snackbar_action;
    ConstraintLayout constraint;

    /**
     * Progress dialog shared with the task: onPreExecute shows it and onPostExecute dismisses it.
     */
    Dialog dialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.promo_code, container, false);
        snackbar_action = view.findViewById(R.id.snackbar_action9);

        edPromoCode = view.findViewById(R.id.edPromoCode);
        ivAddPromo = view.findViewById(R.id.ivAddPromo);
        txtApply = view.findViewById(R.id.txtApply);
        constraint = view.findViewById(R.id.constraint);

        // act is captured once and used by the watcher, the alert and the task; it must be set
        // before the Dialog below, which is built from it.
        act = getActivity();
        dialog = new Dialog(act);


        ivAddPromo.setOnClickListener(this);
        setHasOptionsMenu(true);

        // The card starts disabled because the field starts empty, so a click cannot reach
        // checkValidation until the watcher below sees text.
        ivAddPromo.setEnabled(false);
        edPromoCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The state comes from the whole field, not from s; for example, deleting the last
                // character of "A" leaves "", which disables the card and restores the colours of
                // the disabled state.
                if (edPromoCode.getText().toString().equals("")) {
                    ivAddPromo.setEnabled(false);
                    ivAddPromo.setCardBackgroundColor(ContextCompat.getColor(act, R.color.color_D6F1BF));
                    txtApply.setTextColor(ContextCompat.getColor(act, R.color.color_82AF8F));

                } else {
                    ivAddPromo.setEnabled(true);
                    ivAddPromo.setCardBackgroundColor(ContextCompat.getColor(act, R.color.lime));
                    txtApply.setTextColor(ContextCompat.getColor(act, R.color.black));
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

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // These three items must exist in the menu the host inflated, because the results of
        // findItem are used without a null check.
        MenuItem menuItem = menu.findItem(R.id.action_search);
        menuItem.setVisible(false);
        MenuItem help = menu.findItem(R.id.action_help);
        help.setVisible(false);
        MenuItem logout = menu.findItem(R.id.action_logout);
        logout.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onClick(View v) {
        // Only the apply card is registered with this listener, so it has the only case.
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
        // An empty field stops here with a snackbar, and the network check is only reached once a
        // code is present.
        if (!checkPromoCode()) {
            return;
        }
        if (CommonUtilities.isConnectingToInternet(act)) {
            // A new task is created on each click, since an AsyncTask instance can be executed
            // only once.
            new AddPromoCode().execute();
        } else {
            CommonUtilities.alertdialog(act, getString(R.string.val_internet));
        }
    }

    /**
     * Check the promo code here...
     *
     * @return true if a promo code has been entered
     */
    public boolean checkPromoCode() {
        // isEmpty only rejects "", so a code of only spaces such as " " passes and is sent.
        if (TextUtils.isEmpty(edPromoCode.getText().toString())) {
            CommonUtilities.showSnackbar(snackbar_action, getString(R.string.please_enter_promo_code));
            CommonUtilities.hideSoftKeyboard(act);
            return false;
        }
        return true;
    }

    /**
     * validCheck is the string "true" or "false" passed by the task, not a boolean, and it decides
     * what the OK button does.
     */
    public void alertPromoCode(Context ctx, String message, final String validCheck) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(ctx);
        builder1.setTitle(R.string.app_name);
        builder1.setIcon(R.mipmap.app_icon);
        builder1.setMessage(message);
        builder1.setCancelable(true);

        builder1.setPositiveButton(
                act.getString(R.string.ok_capital),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (validCheck.equals("true")) {
                            // on success, open the drawer item with item number 6
                            for (int position = 0; position < ((Dashboard_Activity) act).nav_drawer_items.size(); position++) {
                                if (((Dashboard_Activity) act).nav_drawer_items.get(position).itemNumber == 6) {
                                    ((Dashboard_Activity) act).selectItem(position);
                                    break;
                                }
                            }
                        } else {
                            // A failed code only closes the alert and leaves the user on this
                            // screen to try again.
                            dialog.cancel();
                        }
                    }

                });



        AlertDialog alert = builder1.create();
        // The alert is not shown while the activity is finishing, so no window is attached to an
        // activity that is being torn down.
        if(!act.isFinishing()) {
            alert.show();
        }
    }

    /**
     * Get the promocode response using asynktask so the method is defined here
     *
     */
    public class AddPromoCode extends
            AsyncTask<String, Void, String> {
        /**
         * Written in doInBackground and read in onPostExecute, which runs after doInBackground
         * returns.
         */
        PromoCodeResponse model;
        String customer_id, promocode;

        /**
         * Constructor method of AddPromoCode...
         */
        public AddPromoCode() {
            // The constructor runs on the thread that creates the task, here the UI thread during
            // a click, so the preference and the field text are read there rather than in
            // doInBackground.
            customer_id = CommonUtilities.getPreference(act, "customer_id");
            promocode = edPromoCode.getText().toString();
        }

        @Override
        protected String doInBackground(String... params) {
            ServerAccess accessService = new ServerAccess();
            // key and value are parallel arrays: index 0 pairs customer_id with its value, and
            // index 1 pairs promo_code with the typed code.
            String key[] = {"customer_id", "promo_code"};
            String value[] = {customer_id, promocode};
            model = accessService.GetPromoCodeResponse(getActivity(), key, value);

            // "true" requires a returned model whose status equals "Success" exactly. A null model
            // or any other status gives "false", and onPostExecute tells those two cases apart by
            // checking model again.
            if (model != null && model.response.status.equals("Success"))
                return "true";
            else
                return "false";
        }

        @Override
        protected void onPostExecute(String result) {

            // Dismissal is guarded, so an exception thrown while dismissing is only printed and
            // the result is still shown below.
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

                // Fee lines are added only for the type "pricing_scheme", giving msg, a blank
                // line, then three lines for the signup, monthly and annual fees in euros. For any
                // other type the alert shows msg followed by two newlines.
                if (model.response.promo_code_info.getType() != null && model.response.promo_code_info.getType().equals("pricing_scheme")) {
                    CommonUtilities.hideSoftKeyboard(act);
                    message += "Signup Fee : €" + model.response.promo_code_info.getSignup_fee() + "\n";
                    message += "Monthly Membership Fee : €" + model.response.promo_code_info.getMonthly_membership_fee() + "\n";
                    message += "Annual Membership Fee : €" + model.response.promo_code_info.getAnnual_membership_fee();

                }

                alertPromoCode(act, message, "true");

            } else {
                // A non-null model means the server answered but not with "Success", so its
                // message is shown and OK only closes the alert. A null model gets the generic
                // val_something alert instead.
                if (model != null) {
                    alertPromoCode(act, model.response.getMsg(), "false");
                } else {
                    if (!act.isFinishing()) {
                        CommonUtilities.conncetionAlert(act, act.getString(R.string.val_something));
                    }
                }
            }

            // The field is cleared after every outcome, and the watcher then disables the card
            // again.
            edPromoCode.setText("");
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the dialog is up for the whole
            // request unless the activity is finishing.
            if (!act.isFinishing()) {
                dialog.show();
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }


}
