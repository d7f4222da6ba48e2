/*
 * Shows the signed-in customer's saved credit cards in a paged, pull-to-refresh list and lets the
 * user add, edit, remove or set a default card. A getCreditCards task fetches one page at a time:
 * page 1 builds a CreditCardAdapter over the response kept in creditCard, and later pages are
 * appended to the shared list, which is then swapped into that same response so the adapter sees
 * every loaded card. Row buttons go through the adapter's click callback to an edit screen or to
 * the UpdateDefaultCard and DeleteDefaultCard tasks. Each successful change, and each return from
 * the add or edit screen, resets pageCount to 1 and reloads from the first page. The fields
 * pageCount, callLazyLoad, flag and creditCardResponse are shared between the UI callbacks and the
 * tasks.
 */
package com.DaldeRen.paymentsetting;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.R;
import com.DaldeRen.adapter.RecyclerViewClick;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.login.Signup_Membership;
import com.DaldeRen.model.CreditCardResponse;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.serverAccess.ServerAccess;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCreditCards extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Created by setCreditCards on each first-page load; a later-page load calls
     * notifyDataSetChanged on it, so a first page must have succeeded before any later page
     * arrives.
     */
    public CreditCardAdapter adapter;

    RecyclerView listCreditCards;

    ConstraintLayout ivAddCard;

    TextView emptyCreditCards;

    LinearLayout progress;

    RecyclerView.LayoutManager mLayoutManager;

    //Progress dialog shown while a request is running.
    Dialog dialog;

    /**
     * Written by DeleteDefaultCard on its background thread and read again in its onPostExecute to
     * show the server message.
     */
    JSONObject deleteCardResponse;

    /**
     * Written by UpdateDefaultCard on its background thread and read again in its onPostExecute
     * for the message and for the error branch.
     */
    JSONObject updateDefaultResponse;

    //Variables that are used to store the values retrieved from the response parameter
    public CreditCardResponse creditCardResponse, creditCard;

    Dashboard_Activity act;

    private Context mActivity1;

    /**
     * Page requested most recently: reset to 1 by a refresh, a returning screen or a card change,
     * and raised by one for each scroll load. Each getCreditCards task compares its own page
     * number with it to drop stale responses.
     */
    int pageCount = 1;

    /**
     * Lets only one scroll-triggered load run at a time: cleared when a scroll load starts and set
     * again by a successful response.
     */
    boolean callLazyLoad = true;

    /**
     * Starts at 0 and is set to 1 by a pull-to-refresh or a scroll load; getCreditCards shows the
     * modal progress dialog only while it is 0, and nothing here sets it back to 0.
     */
    int flag = 0;

    /**
     * Page count worked out from the first page's total and page size.
     */
    int totalCount;

    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Every card loaded so far, in page order; cleared whenever loading restarts from page 1 so
     * that a reload does not append cards a second time.
     */
    ArrayList<CreditCardResponse.response.cards_info> list = new ArrayList<CreditCardResponse.response.cards_info>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.activity_mycreditcard, container, false);

        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refreshCreditCards);

        listCreditCards = (RecyclerView) rootView.findViewById(R.id.listCreditCards);

        ivAddCard = (ConstraintLayout) rootView.findViewById(R.id.ivAddCard);

        emptyCreditCards = (TextView) rootView.findViewById(R.id.txtemptyCreditCards);

        progress = (LinearLayout) rootView.findViewById(R.id.progress);

        listCreditCards.setHasFixedSize(true);
        // act is assigned in onAttach, which the fragment lifecycle runs before onCreateView, so
        // the layout manager and the progress dialog get the host activity.
        mLayoutManager = new LinearLayoutManager(act);
        listCreditCards.setLayoutManager(mLayoutManager);

        dialog = new Dialog(act);

        creditCardResponse = new CreditCardResponse();

        if (CommonUtilities.isConnectingToInternet(act)) {
            // The first load runs with flag still 0, so its onPreExecute shows the modal dialog.
            new getCreditCards(pageCount).execute();
        } else {
            CommonUtilities.alertdialog(act, getString(R.string.val_internet));
        }

        /* Click Event of Add Icon*/
        ivAddCard.setOnClickListener(this);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (CommonUtilities.isConnectingToInternet(act)) {
                    // The list and adapter are cleared before the page 1 request so the new first
                    // page does not land after stale rows; flag 1 keeps the modal dialog hidden
                    // because the swipe spinner already shows progress.
                    pageCount = 1;
                    flag = 1;
                    list.clear();
                    listCreditCards.setAdapter(null);
                    new getCreditCards(pageCount).execute();
                } else {
                    // Without this the swipe spinner would keep turning, since no task runs to
                    // stop it.
                    swipeRefreshLayout.setRefreshing(false);
                    CommonUtilities.alertdialog(act, getString(R.string.val_internet));
                }
            }
        });

        listCreditCards.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);

                // Only a downward scroll can reach the end of the list, so upward or zero scrolls
                // never trigger a load.
                if (dy > 0) {
                    int visibleItemCount = mLayoutManager.getChildCount();
                    int totalItemCount = mLayoutManager.getItemCount();
                    int pastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    // True once the last row is on screen. Example: 5 cards loaded, 3 rows
                    // visible, first visible at position 2, so 3 + 2 = 5 >= 5 and the next page is
                    // requested.
                    if (visibleItemCount + pastVisibleItem >= totalItemCount) {
                        // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when
                        // no row is laid out, and this check excludes that case.
                        if (pastVisibleItem >= 0) {
                            flag = 1;
                            if (CommonUtilities.isConnectingToInternet(act)) {
                                // Repeated scroll events while a page is in flight reach here with
                                // callLazyLoad false and start nothing, so pageCount rises by one
                                // per actual request.
                                if (callLazyLoad) {
                                    pageCount++;
                                    progress.setVisibility(View.VISIBLE);
                                    new getCreditCards(pageCount).execute();
                                    callLazyLoad = false;
                                }

                            } else {
                                swipeRefreshLayout.setRefreshing(false);
                                CommonUtilities.alertdialog(act, getString(R.string.val_internet));
                            }
                        }
                    }
                }

            }
        });

        setHasOptionsMenu(true);
        return rootView;

    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        mActivity1 = activity;
        if (activity instanceof Activity){
            // act is set only when the context is an Activity, and the cast then requires that
            // activity to be a Dashboard_Activity; onCreateView and every task use act.
            act = (Dashboard_Activity) activity;
        }

    }

    /**
     * Check if the creditcard is allowed or not based on pre-check value.
     * On click of add icon.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivAddCard:
                // With the stored splash_status "0" the add screen opens at once; any other value
                // first shows the stored splash_msg and opens it only after OK and a connectivity
                // check.
                if (CommonUtilities.getSecurity_Preference(act, "splash_status").equalsIgnoreCase("0")) {
                    // Request code 2 makes onActivityResult reload the list whatever result the
                    // add screen returns.
                    startActivityForResult(new Intent(act, AddCreditCard.class),2);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(act);
                    builder.setTitle(R.string.app_name);
                    builder.setIcon(R.mipmap.app_icon);
                    builder.setMessage(CommonUtilities.getSecurity_Preference(act, "splash_msg"));
                    builder.setCancelable(true);
                    builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (CommonUtilities.isConnectingToInternet(act)) {
                                if (act != null && !act.isFinishing()) {
                                    Intent i = new Intent(act, AddCreditCard.class);
                                    startActivityForResult(i,2);
                                }
                            } else {
                                CommonUtilities.alertdialog(act, getString(R.string.val_internet));
                            }
                            dialog.cancel();
                        }
                    });
                    builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Edit and add always reload; the membership screen reloads only on success
        if (requestCode != 1 && requestCode != 2 && (requestCode != 3 || resultCode != Activity.RESULT_OK)) {
            return;
        }
        if (CommonUtilities.isConnectingToInternet(act)) {
            // Restarts paging from page 1; the list and adapter are cleared first so reloaded
            // cards replace rather than extend what was shown.
            pageCount = 1;
            list.clear();
            listCreditCards.setAdapter(null);
            new getCreditCards(pageCount).execute();
        } else {
            CommonUtilities.alertdialog(act, getString(R.string.val_internet));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Hides three host menu items while this screen is shown; findItem expects the host
        // activity's menu to contain those ids.
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_logout).setVisible(false);
        menu.findItem(R.id.action_help).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }

    /**
     * Async Task to make HTTP Request
     */
    private class getCreditCards extends AsyncTask<String, Void, String> {

        /**
         * Read when the task object is constructed on the main thread, not when doInBackground
         * runs.
         */
        String customer_id = CommonUtilities.getPreference(act, "customer_id");

        int pageno;

        /**
         * Constructor
         */
        public getCreditCards(int pageCount) {
            pageno = pageCount;

        }

        /**
         * Background task
         */
        @Override
        protected String doInBackground(String... params) {
            String response;
            // Keys and values are parallel arrays: the key at each index pairs with the value at
            // the same index.
            String[] param_key = {"customer_id", CommonUtilities.key_page_no};
            String[] param_value = {customer_id, String.valueOf(pageno)};
            ServerAccess serverAccess = new ServerAccess();
            // Stored in the shared field so onPostExecute and setCreditCards can read it; a later
            // task overwrites it, which is one reason stale pages are dropped below.
            creditCardResponse = serverAccess.GetCreditCardsDetails(getActivity(), param_key, param_value);
            if (creditCardResponse != null) {
                // The result is "true" only when status equals "Success" exactly; a null response
                // or any other status yields "false".
                if (creditCardResponse.response.status.equals("Success")) {
                    response = "true";
                } else {
                    response = "false";
                }
            } else {
                response = "false";
            }
            return response;
        }

        /**
         * Post background
         */
        @Override
        protected void onPostExecute(String result) {
            try {
                // Dismissing can fail if the dialog's window is already gone; the exception is
                // only logged so the list update below still runs.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A response for a page other than the current one belongs to an earlier load.
            if (pageno != pageCount) {
                progress.setVisibility(View.GONE);
                return;
            }

            if (result.equals("true")) {
                // Reopens the scroll-load gate only after a successful response.
                callLazyLoad = true;
                Gson gson = new Gson();
                LoginRespose loginRespose = gson.fromJson(CommonUtilities.getPreference(act, "customer_detail"), LoginRespose.class);
                if (loginRespose != null) {
                    // When the stored login record says the signup fee is unpaid ("0") and the
                    // customer has at least one card, the membership screen opens with request
                    // code 3; a RESULT_OK from it reloads this list. getView() is checked so
                    // nothing is started once the view is gone.
                    if (loginRespose.response.getUser_info().getSignup_fee_paid().equals("0") && creditCardResponse.response.getTotal_count() != null && Integer.parseInt(creditCardResponse.response.getTotal_count()) >= 1) {
                        Intent intent = new Intent(act, Signup_Membership.class);
                        intent.putExtra("fromPaymentSettings", true);
                        if (getView() != null) {
                            startActivityForResult(intent, 3);
                        }
                    }
                }


                if (pageCount == 1) {
                    // Page total is rounded up. Example: total_count "7" and limit "5" give
                    // ceil(1.4) = 2 pages. Both values are parsed as numbers here, so a
                    // non-numeric value would throw.
                    Double totalPages = Math.ceil(Double.parseDouble(creditCardResponse.response.getTotal_count()) / Double.parseDouble(creditCardResponse.response.limit));
                    totalCount = totalPages.intValue();
                    // creditCard keeps this first-page response; the adapter built next holds the
                    // same object, which later pages update in place.
                    creditCard = creditCardResponse;
                    list.addAll(creditCard.response.getCards_info());
                    setCreditCards(creditCard);
                    swipeRefreshLayout.setRefreshing(false);
                    emptyCreditCards.setVisibility(View.GONE);
                } else {
                    progress.setVisibility(View.GONE);
                    // The new page's cards are appended to the running list, and that list then
                    // replaces the first response's cards so the adapter's row count covers every
                    // page.
                    list.addAll(creditCardResponse.response.getCards_info());
                    creditCard.response.setCards_info(list);
                    adapter.notifyDataSetChanged();
                }
            } else {
                progress.setVisibility(View.GONE);
                // A failed first page empties the screen and shows the server message when there
                // is one; the text stays as before when no response came back.
                if (pageCount == 1) {
                    list.clear();
                    listCreditCards.setAdapter(null);
                    emptyCreditCards.setVisibility(View.VISIBLE);
                    if (creditCardResponse != null) {
                        emptyCreditCards.setText(creditCardResponse.response.msg);
                    }
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    // A failed later page leaves the rows already shown in place and only removes
                    // the footer spinner.
                    emptyCreditCards.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Pre execute
         */
        @Override
        protected void onPreExecute() {
            // The modal dialog is shown only while flag is 0, which in this class means before any
            // refresh or scroll load.
            if (flag == 0) {
                if (!act.isFinishing()) {
                    dialog.show();
                }
            }
        }

        /* Set CreditCard into layout*/
        private void setCreditCards(CreditCardResponse cardResponse) {
            // Set data to list layout
            adapter = new CreditCardAdapter(cardResponse, new RecyclerViewClick() {
                @Override
                public void onClick(View v, final int position) {
                    // A click can arrive while the row is being removed or rebound, when its
                    // adapter position is NO_POSITION; such clicks are ignored.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (v.getId() == R.id.txtBtnEdit) {
                        Gson gson = new Gson();
                        // The selected card is passed to SetDefaultCard as JSON in a stored
                        // preference, not in the intent; request code 1 makes onActivityResult
                        // reload the list on return.
                        String CardDetails = gson.toJson(creditCard.response.getCards_info().get(position));
                        CommonUtilities.setPreference(act, "pref_creditcard_details", CardDetails);
                        Intent i = new Intent(act, SetDefaultCard.class);
                        startActivityForResult(i, 1);

                    } else if (v.getId() == R.id.txtBtnRemove) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(act);
                        builder.setMessage(R.string.are_you_sure_you_want_to_delete_card);
                        builder.setCancelable(true);
                        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (CommonUtilities.isConnectingToInternet(act)) {
                                    // The card id is looked up by position when OK is pressed,
                                    // from the cards held by creditCard at that moment.
                                    new DeleteDefaultCard(creditCard.response.getCards_info().get(position).card_id).execute();
                                } else {
                                    CommonUtilities.alertdialog(act, getString(R.string.val_internet));
                                }
                                dialog.cancel();
                            }
                        });
                        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alert = builder.create();
                        if (!act.isFinishing()) {
                            alert.show();
                        }
                    } else if (v.getId() == R.id.txtBtnSetAsDefault) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(act);
                        builder.setMessage(R.string.are_you_sure_you_want_to_set_as_default);
                        builder.setCancelable(true);
                        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (CommonUtilities.isConnectingToInternet(act)) {
                                    // The whole card record is handed to the task, which sends its
                                    // id and name.
                                    new UpdateDefaultCard(creditCard.response.getCards_info().get(position)).execute();
                                } else {
                                    CommonUtilities.alertdialog(act, getString(R.string.val_internet));
                                }
                                dialog.cancel();
                            }
                        });
                        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alert = builder.create();
                        if (!act.isFinishing()) {
                            alert.show();
                        }
                    }
                }
            });

            listCreditCards.setAdapter(adapter);
        }
    }

    /**
     * Async Task to make HTTP Request
     */
    class UpdateDefaultCard extends AsyncTask<String, Void, String> {

        CreditCardResponse.response.cards_info cards_info;

        /**
         * Constructor
         */
        public UpdateDefaultCard(CreditCardResponse.response.cards_info cards_info) {
            this.cards_info = cards_info;
        }

        /**
         * Background task
         */
        @Override
        protected String doInBackground(String... params) {
            String response;
            // Values are sent in this order: customer id, card id, card name, then the constant
            // "1".
            String[] param_value = {CommonUtilities.getPreference(act, "customer_id"), cards_info.card_id, cards_info.getCard_name(), "1"};
            ServerAccess serverAccess = new ServerAccess();
            updateDefaultResponse = serverAccess.getUpdateDefaultCard(act, param_value);
            if (updateDefaultResponse != null) {
                try {
                    // A reply without a "response" object or "status" field throws JSONException,
                    // giving a null result that onPostExecute treats as a failure.
                    if (updateDefaultResponse.getJSONObject("response").get("status").equals("Success")) {
                        response = "true";
                    } else {
                        response = "false";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    response = null;
                }
            } else {
                response = "false";
            }
            return response;
        }

        /**
         * Post background
         */
        @Override
        protected void onPostExecute(String result) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Comparing from the literal side handles the null result from a JSONException without
            // throwing.
            if ("true".equals(result)) {
                try {
                    if (updateDefaultResponse != null) {
                        CommonUtilities.ShowToast(act, "" + updateDefaultResponse.getJSONObject("response").get("msg").toString());
                        if (CommonUtilities.isConnectingToInternet(act)) {
                            pageCount = 1;
                            list.clear();
                            listCreditCards.setAdapter(null);
                            new getCreditCards(pageCount).execute();
                        } else {
                            CommonUtilities.alertdialog(act, getString(R.string.val_internet));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (updateDefaultResponse == null || updateDefaultResponse.optJSONObject("response") == null) {
                // No reply, or a reply without a "response" object, shows the generic connection
                // alert, provided the activity is not finishing.
                if (!act.isFinishing()) {
                    CommonUtilities.conncetionAlert(act, getString(R.string.val_something));
                }
            } else {
                // Otherwise the server's message is shown, falling back to the generic text when
                // "msg" is absent.
                CommonUtilities.ShowToast(act, updateDefaultResponse.optJSONObject("response").optString("msg", getString(R.string.val_something)));
            }
        }

        /**
         * Pre execute
         */
        @Override
        protected void onPreExecute() {
            // Unlike the list load, this task always shows the modal dialog while the activity is
            // alive.
            if (!act.isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Async Task to make HTTP Request
     */
    class DeleteDefaultCard extends AsyncTask<String, Void, String> {

        String card_id;

        /**
         * Constructor
         */
        public DeleteDefaultCard(String card_id) {
            this.card_id = card_id;
        }

        /**
         * Background task
         */
        @Override
        protected String doInBackground(String... params) {
            String response;
            String[] param_value = {CommonUtilities.getPreference(act, "customer_id"), card_id};
            ServerAccess serverAccess = new ServerAccess();
            // The stored reply is read again in onPostExecute for the toast text.
            deleteCardResponse = serverAccess.getDeleteDefaultCard(act, param_value);
            if (deleteCardResponse != null) {
                try {
                    // A missing "response" or "status" field throws JSONException and the result
                    // becomes null, which onPostExecute handles in its failure branch.
                    if (deleteCardResponse.getJSONObject("response").get("status").equals("Success")) {
                        response = "true";
                    } else {
                        response = "false";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    response = null;
                }
            } else {
                response = "false";
            }
            return response;
        }

        /**
         * Post background
         */
        @Override
        protected void onPostExecute(String result) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if ("true".equals(result)) {
                try {
                    if (deleteCardResponse != null) {
                        // On success the server message is shown and the list reloads from page 1
                        // so the removed card disappears.
                        CommonUtilities.ShowToast(act, "" + deleteCardResponse.getJSONObject("response").get("msg").toString());
                        if (CommonUtilities.isConnectingToInternet(act)) {
                            pageCount = 1;
                            list.clear();
                            listCreditCards.setAdapter(null);
                            new getCreditCards(pageCount).execute();
                        } else {
                            CommonUtilities.alertdialog(act, getString(R.string.val_internet));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    if (deleteCardResponse != null) {
                        // A failed delete shows the server's message; if the reply lacks
                        // "response" or "msg" the JSONException is logged and nothing is shown.
                        CommonUtilities.ShowToast(act, deleteCardResponse.getJSONObject("response").get("msg").toString());
                    } else {
                        if (!act.isFinishing()) {
                            // No reply at all shows the generic connection alert instead.
                            CommonUtilities.conncetionAlert(act, getString(R.string.val_something));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Pre execute
         */
        @Override
        protected void onPreExecute() {
            // Shows the modal dialog for every delete while the activity is alive.
            if (!act.isFinishing()) {
                dialog.show();
            }
        }
    }

    /* Holder Class to have reference to the objects in a particular row*/
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * One callback instance, created in setCreditCards, is shared by every row.
         */
        private RecyclerViewClick mListener;

        ImageView ImgCardType;

        TextView tvCardName, tvCardTypeName, tvCardNumber, tvExpiry, txtBtnEdit, txtBtnRemove, txtBtnSetAsDefault, txtIsDefaultCard;

        LinearLayout llCard;

        View viewTop, viewBottom;

        public ViewHolder(View view, RecyclerViewClick recyclerViewClick) {
            super(view);
            mListener = recyclerViewClick;

            tvCardName = (TextView) view.findViewById(R.id.tvCardName);
            tvCardTypeName = (TextView) view.findViewById(R.id.tvCardTypeName);
            tvCardNumber = (TextView) view.findViewById(R.id.tvCardNumber);
            tvExpiry = (TextView) view.findViewById(R.id.tvExpiry);
            txtBtnEdit = (TextView) view.findViewById(R.id.txtBtnEdit);
            txtBtnRemove = (TextView) view.findViewById(R.id.txtBtnRemove);
            txtBtnSetAsDefault = (TextView) view.findViewById(R.id.txtBtnSetAsDefault);
            txtIsDefaultCard = (TextView) view.findViewById(R.id.txtIsDefaultCard);
            ImgCardType = (ImageView) view.findViewById(R.id.ImgCardType);
            llCard = (LinearLayout) view.findViewById(R.id.llCard);
            viewTop = (View) view.findViewById(R.id.viewTop);
            viewBottom = (View) view.findViewById(R.id.viewBottom);

            // Only these three buttons forward clicks; the row itself has no listener, and the
            // callback tells them apart by view id.
            txtBtnEdit.setOnClickListener(this);
            txtBtnRemove.setOnClickListener(this);
            txtBtnSetAsDefault.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return NO_POSITION while the row is changing, which the
            // callback ignores.
            mListener.onClick(v, getAdapterPosition());
        }
    }

    /* CreditCard Adapter Class extends RecyclerView.Adapter*/
    public class CreditCardAdapter extends RecyclerView.Adapter<ViewHolder> {

        /**
         * The first-page response; after later pages its cards are replaced by the shared list, so
         * this adapter reads that list through the same object.
         */
        CreditCardResponse creditCard;

        protected RecyclerViewClick recyclerViewClick;

        public CreditCardAdapter(CreditCardResponse creditCard, RecyclerViewClick recyclerViewClick) {
            this.creditCard = creditCard;
            this.recyclerViewClick = recyclerViewClick;
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_creditcard, parent, false);
            ViewHolder viewHolder = new ViewHolder(v, recyclerViewClick);
            return viewHolder;
        }


        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // With fewer than two cards in the list, the remove button is drawn faded and made
            // non-clickable.
            if (creditCard.response.getCards_info().size() < 2) {
                int color = holder.txtBtnRemove.getCurrentTextColor();
                int colorwithalpha = Color.argb(0.3f, Color.red(color), Color.green(color), Color.blue(color));
                holder.txtBtnRemove.setTextColor(colorwithalpha);
                holder.txtBtnRemove.setAlpha(0.7f);
                holder.txtBtnRemove.setClickable(false);
            }
            // The holder name is preferred; when it is empty the card name is shown, and when both
            // are empty the row keeps whatever text it had.
            if (!TextUtils.isEmpty(creditCard.response.getCards_info().get(position).getCard_holder_name())) {
                holder.tvCardName.setText(creditCard.response.getCards_info().get(position).getCard_holder_name());
            } else if (!TextUtils.isEmpty(creditCard.response.getCards_info().get(position).getCard_name())) {
                holder.tvCardName.setText(creditCard.response.getCards_info().get(position).getCard_name());
            }
            // Without a card name the type label comes from the type code: "1", "2" and "3" each
            // have a label, and any other code leaves the label unchanged.
            if (TextUtils.isEmpty(creditCard.response.getCards_info().get(position).getCard_name())) {
                if (creditCard.response.getCards_info().get(position).getCard_type().equals("1")) {
                    holder.tvCardTypeName.setText("Visa Card");
                } else if (creditCard.response.getCards_info().get(position).getCard_type().equals("2")) {
                    holder.tvCardTypeName.setText("Master Card");
                } else if (creditCard.response.getCards_info().get(position).getCard_type().equals("3")) {
                    holder.tvCardTypeName.setText("Laser Card");
                }
            } else {
                holder.tvCardTypeName.setText(creditCard.response.getCards_info().get(position).getCard_name());
            }

            // Only codes "1" and "2" have an icon. Other codes show none.
            if (creditCard.response.getCards_info().get(position).getCard_type().equals("1")) {
                holder.ImgCardType.setImageResource(R.drawable.ic_visa);
            } else if (creditCard.response.getCards_info().get(position).getCard_type().equals("2")) {
                holder.ImgCardType.setImageResource(R.drawable.ic_mastercard);
            } else {
                holder.ImgCardType.setImageDrawable(null);
            }
            holder.tvCardNumber.setText(creditCard.response.getCards_info().get(position).getCard_number());
            holder.tvExpiry.setText(creditCard.response.getCards_info().get(position).getExpiry());
            // A Default value of "1" marks the default card: it gets the default label, a tinted
            // background and the top and bottom views, and hides its set-as-default button; every
            // other row shows the secondary style.
            if (creditCard.response.getCards_info().get(position).Default.equals("1")) {
                holder.txtIsDefaultCard.setText(act.getResources().getString(R.string.default_card));
                holder.txtBtnSetAsDefault.setVisibility(View.GONE);
                holder.llCard.setBackgroundColor(act.getResources().getColor(R.color.color_D6F1BF));
                holder.viewTop.setVisibility(View.VISIBLE);
                holder.viewBottom.setVisibility(View.VISIBLE);
            } else {
                holder.txtIsDefaultCard.setText(act.getResources().getString(R.string.secondary_card));
                holder.txtBtnSetAsDefault.setVisibility(View.VISIBLE);
                holder.llCard.setBackgroundColor(act.getResources().getColor(R.color.white));
                holder.viewTop.setVisibility(View.GONE);
                holder.viewBottom.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            // Row count follows the cards currently held by the response, which after later pages
            // is the combined list.
            return creditCard.response.getCards_info().size();
        }
    }
}
