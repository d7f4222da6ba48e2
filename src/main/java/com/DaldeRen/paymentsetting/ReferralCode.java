/*
 * Shows the logged-in customer's referral details in a fragment. It parses the stored
 * "customer_detail" preference from JSON into a LoginRespose with Gson. The referral code,
 * message, usage and earned credits are filled in once in onCreateView. Tapping the code or the
 * copy label puts the code on the clipboard, and the share card opens a chooser carrying the
 * referral share message. The fragment also declares an AddPromoCode task using the same server
 * call as the promo-code screens, whose onPostExecute only dismisses the progress dialog.
 */
package com.DaldeRen.paymentsetting;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.OnSingleClickListener;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.model.PromoCodeResponse;
import com.DaldeRen.serverAccess.ServerAccess;
import com.google.gson.Gson;

public class ReferralCode extends Fragment {
    Activity act;
    CardView btnShare;
    TextView promotext, txtShare, pr1, txtCopyto, txtReferralUsage,txtEarnedCredit;
    Dialog dialog;
    EditText edPromoCode;
    LoginRespose model;
    String data;
    Gson gson;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_referral_code, container, false);
        btnShare = v.findViewById(R.id.btnShare);
        // act is captured here and used for the dialog, the preference read and the task.
        act = ReferralCode.this.getActivity();

        promotext = v.findViewById(R.id.promotext);
        txtShare = v.findViewById(R.id.txtShare);
        pr1 = v.findViewById(R.id.pr1);
        txtCopyto = v.findViewById(R.id.txtCopyto);
        txtReferralUsage = v.findViewById(R.id.txtReferralUsage);
        txtEarnedCredit = v.findViewById(R.id.txtEarnedCredit);

        dialog = new Dialog(act);
        model=new LoginRespose();
        // The stored string must be JSON for a LoginRespose that has a response with user info,
        // since the lines below dereference both without checks.
        data=CommonUtilities.getPreference(act,"customer_detail");
        gson=new Gson();
        model=gson.fromJson(data,LoginRespose.class);
        promotext.setText( model.response.getUser_info().referral_code );
        // referral_msg and earned_credits are rendered as HTML, while referral_code and
        // referral_usage are set as plain text.
        pr1.setText(Html.fromHtml(model.response.getUser_info().referral_msg));
        txtReferralUsage.setText(model.response.getUser_info().referral_usage);
        txtEarnedCredit.setText(Html.fromHtml(model.response.getUser_info().earned_credits));

        // This listener and the one on txtCopyto do the same thing: copy whatever text promotext
        // currently shows under the label "copy" and confirm with a short toast.
        promotext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("copy", promotext.getText());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getActivity(), getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show();
            }
        });
        txtCopyto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("copy", promotext.getText());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getActivity(), getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show();
            }
        });

        btnShare.setOnClickListener(new OnSingleClickListener() {


            @Override
            public void onSingleClick(View v) {
                // The shared flag in CommonUtilities is set before the chooser starts.
                CommonUtilities.isPermissionGranted = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The share sends referral_share_msg from the parsed details as plain text, not
                // the code shown in promotext.
                sendIntent.putExtra(Intent.EXTRA_TEXT, model.response.getUser_info().referral_share_msg);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, getString(R.string.share_referral_code)));
            }
        });


        setHasOptionsMenu(true);

        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // These three items must exist in the host's menu, since the results of findItem are used
        // without a null check.
        MenuItem menuItem = menu.findItem(R.id.action_search);
        menuItem.setVisible(false);
        MenuItem help = menu.findItem(R.id.action_help);
        help.setVisible(false);
        MenuItem logout = menu.findItem(R.id.action_logout);
        logout.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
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
            // Reads the stored customer id and the text of edPromoCode on the thread that creates
            // the task.
            customer_id = CommonUtilities.getPreference(act, "customer_id");
            promocode = edPromoCode.getText().toString();
        }

        @Override
        protected String doInBackground(String... params) {
            ServerAccess accessService = new ServerAccess();
            // Parallel arrays: index 0 pairs customer_id with its value, and index 1 pairs
            // promo_code with the code.
            String key[] = {"customer_id", "promo_code"};
            String value[] = {customer_id, promocode};
            model = accessService.GetPromoCodeResponse(getActivity(), key, value);

            // Gives "true" only for a non-null model whose status equals "Success" exactly;
            // onPostExecute here does not read the result.
            if (model != null && model.response.status.equals("Success"))
                return "true";
            else
                return "false";
        }

        @Override
        protected void onPostExecute(String result) {

            // Only the progress dialog is handled after the request; any exception from dismissing
            // it is printed.
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();

            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        @Override
        protected void onPreExecute() {
            // The dialog is shown before the request unless the host activity is finishing.
            if (!act.isFinishing()) {
                dialog.show();
            }
        }
    }



    @Override
    public void onStart() {
        super.onStart();
        ReferralCode.this.getActivity();
    }


}
