/*
 * Shows the customer's saved payment cards in a paged list and lets the user add, edit, remove or
 * set a default card. The getCreditCards task fetches one page for the stored customer id. Page 1
 * builds a fresh adapter, and later pages are appended to the shared list, which is pushed back
 * into the held response the adapter reads. Scrolling to the bottom raises pageCount and loads the
 * next page, and callLazyLoad holds back further loads until a page succeeds. Successful remove
 * and set-default tasks, and returns from the add, edit and membership screens, reset to page 1
 * and reload.
 */
package com.DaldeRen.paymentsetting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.DaldeRen.R;
import com.DaldeRen.adapter.RecyclerViewClick;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.NumberToWordsConverter;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.login.Signup_Membership;
import com.DaldeRen.model.CreditCardResponse;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.GCAppData;
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.serverAccess.ServerAccess;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also implements OnItemClickListener, but its handler does nothing; only onClick for the add-card
 * view acts.
 */
public class MyCreditCardsActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {


    /**
     * View references looked up once in onCreate and reused by the tasks and listeners below.
     */
    RecyclerView listCreditCards;
    ConstraintLayout ivAddCard;
    TextView emptyCreditCards;
    TextView txtHeader;

    Dialog dialog;
    /**
     * Rebuilt by setCreditCards on each successful page-1 load; later pages call
     * notifyDataSetChanged on this same instance.
     */
    public CreditCardAdapter adapter;
    /**
     * creditCardResponse holds the latest server reply, written by each getCreditCards task;
     * creditCard keeps the page-1 reply as the adapter's data source, and later pages' cards are
     * merged into it.
     */
    public CreditCardResponse creditCardResponse, creditCard;
    /**
     * Accumulates the cards of every page loaded since the last reload; reload paths clear it
     * before requesting page 1 again.
     */
    ArrayList<CreditCardResponse.response.cards_info> list = new ArrayList<CreditCardResponse.response.cards_info>();
    /**
     * Kept as a field so the scroll listener can read child and item counts without casting.
     */
    RecyclerView.LayoutManager mLayoutManager;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Page count derived from the page-1 reply, e.g. 7 cards with a limit of 5 gives 2.
     */
    int totalCount;
    /**
     * The page most recently requested. It starts at 1, reloads reset it to 1, and the scroll
     * listener raises it. getCreditCards compares its own page against this to drop stale results.
     */
    int pageCount = 1;
    /**
     * Lets only one next-page request run at a time. The scroll listener clears it when it starts
     * a request, and a successful result sets it again.
     */
    boolean callLazyLoad = true;
    /**
     * While 0, getCreditCards shows the blocking dialog before loading. Refresh and lazy load set
     * it to 1 because those use the swipe spinner or the progress row instead. Nothing in the
     * class sets it back to 0.
     */
    int flag = 0;
    /**
     * Footer indicator shown while a later page loads and hidden when any result arrives.
     */
    LinearLayout progress;
    LinearLayout mainView;
    /**
     * Card total from the latest successful page reply, compared against maxCard before adding.
     */
    private int totalCardCount;

    /**
     * Replies from the set-default and delete tasks. Each is written in doInBackground and read
     * again in onPostExecute.
     */
    JSONObject updateDefaultResponse, deleteCardResponse;
    GCAppData gCAppData;
    /**
     * Card limit from the stored app data; 0 means no limit was found, and onClick then skips the
     * limit check.
     */
    private int maxCard = 0;
    /**
     * The limit in words, shared by the header text and the limit snackbar.
     */
    String numberInWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycreditcard);
        // Pads the root container by the system bar insets on all four sides so content is not
        // drawn under them.
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));

        setSupportActionBar((Toolbar) findViewById(R.id.toolbarbirthdate));
        if (null != getSupportActionBar()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_arrow);
        }
        swipeRefreshLayout = findViewById(R.id.refreshCreditCards);
        listCreditCards = findViewById(R.id.listCreditCards);
        ivAddCard = findViewById(R.id.ivAddCard);
        emptyCreditCards = findViewById(R.id.txtemptyCreditCards);
        txtHeader = findViewById(R.id.txtHeader);
        progress = findViewById(R.id.progress);
        mainView = findViewById(R.id.mainView);

        listCreditCards.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        listCreditCards.setLayoutManager(mLayoutManager);

        dialog = new Dialog(MyCreditCardsActivity.this);
        // Reads the cached app data JSON. If parsing yields null, maxCard stays 0 and the header
        // says "multiple".
        String json = CommonUtilities.getPreference(this, "gc_app_data");
        gCAppData = new Gson().fromJson(json, GCAppData.class);
        if (gCAppData != null) {
            maxCard = gCAppData.response.app_data.max_card_limit;
        }
        // The converter's words are lowercased so they read mid-sentence. A limit of 0 or less
        // falls back to the word "multiple".
        if (maxCard > 0) {
            numberInWord = NumberToWordsConverter.numberToWords(maxCard).toLowerCase();

        } else {
            numberInWord = "multiple";

        }
        txtHeader.setText("You can add " + numberInWord + " payment cards. One must be set as the default payment method.");
        // Gives the field a non-null value before the first task replaces it.
        creditCardResponse = new CreditCardResponse();
        // First load of page 1. flag is still 0 here, so the blocking dialog is shown.
        if (CommonUtilities.isConnectingToInternet(this))
            new getCreditCards(pageCount).execute();
        else
            CommonUtilities.alertdialog(MyCreditCardsActivity.this, getString(R.string.val_internet));

        ivAddCard.setOnClickListener(this);
        // Pull-to-refresh starts over from page 1. It clears the list and detaches the adapter so
        // old rows vanish, and sets flag to 1 so the swipe spinner replaces the blocking dialog.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (CommonUtilities.isConnectingToInternet(MyCreditCardsActivity.this)) {
                    pageCount = 1;
                    flag = 1;
                    list.clear();
                    listCreditCards.setAdapter(null);
                    new getCreditCards(pageCount).execute();
                } else {
                    // Offline: the spinner is stopped here because no task will stop it.
                    swipeRefreshLayout.setRefreshing(false);
                    CommonUtilities.alertdialog(MyCreditCardsActivity.this, getString(R.string.val_internet));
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


                // Only downward scrolls can reach the end, so upward scrolls are ignored.
                if (dy > 0) { //check for scroll down
                    int visibleItemCount = mLayoutManager.getChildCount();
                    int totalItemCount = mLayoutManager.getItemCount();
                    int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    // load the next page once the end of the list is reached
                    if ((visibleItemCount + firstVisibleItemPosition >= totalItemCount) && firstVisibleItemPosition >= 0) {

                        flag = 1;
                        if (CommonUtilities.isConnectingToInternet(MyCreditCardsActivity.this)) {
                            // Further scroll events during a load skip the request because the
                            // flag stays false until a page succeeds.
                            if (callLazyLoad) {
                                pageCount++;
                                progress.setVisibility(View.VISIBLE);
                                new getCreditCards(pageCount).execute();
                                callLazyLoad = false;
                            }
                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                            CommonUtilities.alertdialog(MyCreditCardsActivity.this, getString(R.string.val_internet));

                        }
                    }

                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivAddCard) {

            // With a limit of 3 and 3 cards already saved, the snackbar shows and no add screen
            // opens. A limit of 0 never blocks.
            if (maxCard != 0 && totalCardCount >= maxCard) {
                CommonUtilities.showSnackbar(mainView, "You can add maximum " + numberInWord + " payment cards.");
                return;
            }
            addCard();

        }
    }

    private void addCard() {
        // Stored status "0" opens the add screen directly. Any other value first shows the stored
        // message, and OK opens the add screen if the device is online.
        if (CommonUtilities.getSecurity_Preference(MyCreditCardsActivity.this, "splash_status").equalsIgnoreCase("0")) {
            // Request code 2 makes onActivityResult reload the list when the add screen returns.
            startActivityForResult(new Intent(MyCreditCardsActivity.this, AddCreditCard.class), 2);

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(MyCreditCardsActivity.this);

            builder.setTitle(R.string.app_name);
            builder.setIcon(R.mipmap.app_icon);
            builder.setMessage(CommonUtilities.getSecurity_Preference(MyCreditCardsActivity.this, "splash_msg"));
            builder.setCancelable(true);

            builder.setPositiveButton(getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            if (CommonUtilities.isConnectingToInternet(MyCreditCardsActivity.this)) {
                                // Skips starting the add screen if the activity is already closing
                                // when OK is pressed.
                                if (!MyCreditCardsActivity.this.isFinishing()) {
                                    Intent intent = new Intent(MyCreditCardsActivity.this, AddCreditCard.class);
                                    startActivityForResult(intent, 2);
                                }
                            } else {
                                CommonUtilities.alertdialog(MyCreditCardsActivity.this, getString(R.string.val_internet));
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

            AlertDialog alertDialog = builder.create();

            alertDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 1 (edit screen) and 2 (add screen) reload whatever the result code; code 3
        // (membership screen) needs RESULT_OK. The reload leaves flag as it is, so the blocking
        // dialog shows only while flag is still 0.
        switch (requestCode) {
            case 1:
            case 2:
            case 3:
                // the membership screen (3) only triggers a reload when it finished successfully
                if (requestCode != 3 || resultCode == RESULT_OK) {
                    if (CommonUtilities.isConnectingToInternet(this)) {
                        pageCount = 1;
                        list.clear();
                        listCreditCards.setAdapter(null);
                        new getCreditCards(pageCount).execute();
                    } else {
                        CommonUtilities.alertdialog(MyCreditCardsActivity.this, getString(R.string.val_internet));
                    }

                }
                break;
        }
    }

    /**
     * Fetches one page of cards for the stored customer and updates the list on the UI thread.
     * Page 1 replaces the adapter; later pages append.
     */
    private class getCreditCards extends AsyncTask<String, Void, String> {

        int pageno;
        /**
         * Read when the task is constructed on the UI thread, not in the background.
         */
        String customer_id = CommonUtilities.getPreference(MyCreditCardsActivity.this, "customer_id");

        public getCreditCards(int pageno) {
            this.pageno = pageno;
        }

        @Override
        protected String doInBackground(String... param) {

            // Keys and values are parallel arrays: the customer id, then the page number under the
            // shared page-number key.
            String[] key = new String[]{"customer_id", CommonUtilities.key_page_no};
            String[] value = new String[]{customer_id, String.valueOf(pageno)};
            ServerAccess serverAccess=new ServerAccess();
            // Stored in the activity field rather than a local. onPostExecute reads that field
            // back.
            creditCardResponse=serverAccess.GetCreditCardsDetails(MyCreditCardsActivity.this,key,value);

            // Only an exact "Success" status counts. The card total is kept for the add-limit
            // check before returning.
            if (creditCardResponse != null && creditCardResponse.response.status.equals("Success")) {

                totalCardCount = Integer.parseInt(creditCardResponse.response.getTotal_count());
                return "true";
            } else
                return "false";

        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Dismissal is wrapped so an error from a dialog no longer attached to a window is
                // only logged.
                if (dialog.isShowing())
                    dialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (final Exception e) {
                e.printStackTrace();
            }
            // A result for a page other than the current one belongs to a load that a reload has
            // since replaced, so it is dropped.
            if (pageno != pageCount) {
                progress.setVisibility(View.GONE);
                return;
            }
            if (result.equals("true")) {
                // A successful page re-opens lazy loading for the next scroll to the end.
                callLazyLoad = true;
                Gson gson = new Gson();
                String json = CommonUtilities.getPreference(MyCreditCardsActivity.this, "customer_detail");
                LoginRespose loginRespose = gson.fromJson(json, LoginRespose.class);
                if (loginRespose != null) {
                    // If the stored customer details show the signup fee as "0" and the server
                    // reports at least one card, the membership screen opens with request code 3.
                    // For example, a total_count of "1" opens it, and a successful return reloads
                    // the list.
                    if (loginRespose.response.getUser_info().getSignup_fee_paid().equals("0")) {
                        if (creditCardResponse.response.getTotal_count() != null && Integer.parseInt(creditCardResponse.response.getTotal_count()) >= 1) {
                            Intent intent = new Intent(MyCreditCardsActivity.this, Signup_Membership.class);
                            intent.putExtra("fromPaymentSettings", true);
                            startActivityForResult(intent, 3);
                        }
                    }
                }
                if (pageCount == 1) {
                    // Page count is the ceiling of total over limit, e.g. total 12 and limit 5
                    // gives ceil(2.4) = 3.
                    Double totalPages = Math.ceil(Double.parseDouble(creditCardResponse.response.getTotal_count()) / Double.parseDouble(creditCardResponse.response.limit));

                    totalCount = totalPages.intValue();

                    // The page-1 reply becomes the adapter's backing object. Its own card list is
                    // shown first, and list gets a copy of the same cards for merging later pages.
                    creditCard = creditCardResponse;
                    list.addAll(creditCard.response.getCards_info());
                    setCreditCards(creditCard);

                    swipeRefreshLayout.setRefreshing(false);
                    emptyCreditCards.setVisibility(View.GONE);
                } else {
                    progress.setVisibility(View.GONE);
                    // Appends this page, then installs list as the card list of the page-1 reply.
                    // The adapter reads that reply on every bind, so after notifyDataSetChanged it
                    // shows all pages, e.g. 5 + 2 cards gives 7 rows.
                    list.addAll(creditCardResponse.response.getCards_info());

                    creditCard.response.setCards_info(list);
                    adapter.notifyDataSetChanged();
                }

            } else {
                // On failure callLazyLoad stays false, so scrolling requests nothing more until a
                // reload succeeds.
                progress.setVisibility(View.GONE);
                // A failed first page clears the rows and shows the empty text with the server
                // message when a reply exists. A failed later page keeps the rows already shown.
                if (pageCount == 1) {

                    list.clear();
                    listCreditCards.setAdapter(null);
                    emptyCreditCards.setVisibility(View.VISIBLE);
                    if (creditCardResponse != null)
                        emptyCreditCards.setText(creditCardResponse.response.msg);
                    swipeRefreshLayout.setRefreshing(false);
                } else
                    emptyCreditCards.setVisibility(View.GONE);

            }
        }

        @Override
        protected void onPreExecute() {

            // The blocking dialog is shown only for loads started while flag is 0, and never once
            // the activity is finishing.
            if (flag == 0) {

                if (!(MyCreditCardsActivity.this.isFinishing())) {
                    dialog.show();
                }
            }
        }

        /**
         * Creates the adapter and one click callback for all rows. The callback tells the row's
         * buttons apart by view id.
         */
        private void setCreditCards(CreditCardResponse cardsResponse) {

            adapter = new CreditCardAdapter(cardsResponse, new RecyclerViewClick() {
                @Override
                public void onClick(View view, final int position) {
                    // The holder reports NO_POSITION while its row is not bound to an adapter
                    // position, so the click is ignored.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }

                    if (view.getId() == R.id.txtBtnEdit) {

                        // Saves the tapped card as JSON under pref_creditcard_details, then opens
                        // SetDefaultCard with request code 1 so its return reloads the list.
                        String json =new Gson().toJson(creditCard.response.getCards_info().get(position));
                        CommonUtilities.setPreference(MyCreditCardsActivity.this,"pref_creditcard_details",json);

                        Intent intent = new Intent(MyCreditCardsActivity.this, SetDefaultCard.class);
                        startActivityForResult(intent, 1);


                    } else if (view.getId() == R.id.txtBtnRemove) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MyCreditCardsActivity.this);

                        builder.setMessage(R.string.are_you_sure_you_want_to_delete_card);
                        builder.setCancelable(true);

                        builder.setPositiveButton(getString(R.string.ok),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        if (CommonUtilities.isConnectingToInternet(MyCreditCardsActivity.this))
                                            new DeleteDefaultCard(creditCard.response.getCards_info().get(position).card_id).execute();
                                        else {
                                            CommonUtilities.alertdialog(MyCreditCardsActivity.this, getString(R.string.val_internet));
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

                        AlertDialog alertDialog = builder.create();

                        // Dialogs are not shown for a finishing activity.
                        if (!MyCreditCardsActivity.this.isFinishing()) {
                            alertDialog.show();
                        }
                    } else if (view.getId() == R.id.txtBtnSetAsDefault) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(MyCreditCardsActivity.this);

                        builder.setMessage(R.string.are_you_sure_you_want_to_set_as_default);
                        builder.setCancelable(true);

                        builder.setPositiveButton(getString(R.string.ok),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        if (CommonUtilities.isConnectingToInternet(MyCreditCardsActivity.this))
                                            new UpdateDefaultCard(creditCard.response.getCards_info().get(position)).execute();
                                        else {
                                            CommonUtilities.alertdialog(MyCreditCardsActivity.this, getString(R.string.val_internet));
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

                        AlertDialog alertDialog = builder.create();

                        if (!MyCreditCardsActivity.this.isFinishing()) {
                            alertDialog.show();
                        }
                    }

                }
            });
            listCreditCards.setAdapter(adapter);

        }

    }

    /**
     * Asks the server to make one card the default. On success it reloads the list from page 1;
     * otherwise it shows the server's message or a generic alert.
     */
    class UpdateDefaultCard extends AsyncTask<String, Void, String> {

        CreditCardResponse.response.cards_info cards_info;

        public UpdateDefaultCard(CreditCardResponse.response.cards_info cards_info) {
            this.cards_info = cards_info;
        }

        @Override
        protected String doInBackground(String... param) {


            // Values sent in order: customer id, card id, card name and a fixed "1".
            String[] value = new String[]{CommonUtilities.getPreference(MyCreditCardsActivity.this, "customer_id"), cards_info.card_id, cards_info.getCard_name(), "1"};
            ServerAccess serverAccess=new ServerAccess();
            updateDefaultResponse=serverAccess.getUpdateDefaultCard(MyCreditCardsActivity.this,value);
            // A null reply returns "false". A reply missing the response or status keys throws
            // JSONException, which falls through to return null, and onPostExecute treats null as
            // failure.
            if (updateDefaultResponse != null) {
                try {
                    if (updateDefaultResponse.getJSONObject("response").get("status").equals("Success")) {
                        return "true";
                    } else {
                        return "false";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else
                return "false";
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                if (dialog.isShowing())
                    dialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (final Exception e) {
                e.printStackTrace();
            }
            // Comparing with the literal first means a null result takes the failure branch
            // without throwing.
            if ("true".equals(result)) {
                try {

                    if (updateDefaultResponse != null) {


                        CommonUtilities.ShowToast(MyCreditCardsActivity.this, String.valueOf(updateDefaultResponse.getJSONObject("response").get("msg")));
                        // After a success toast the list restarts at page 1 so the new default's
                        // row styling is redrawn from server data.
                        if (CommonUtilities.isConnectingToInternet(MyCreditCardsActivity.this)) {
                            pageCount = 1;
                            list.clear();
                            listCreditCards.setAdapter(null);
                            new getCreditCards(pageCount).execute();
                        } else {
                            CommonUtilities.alertdialog(MyCreditCardsActivity.this, getString(R.string.val_internet));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // A non-success status shows the server's message, as in DeleteDefaultCard.
                if (updateDefaultResponse == null || updateDefaultResponse.optJSONObject("response") == null) {
                    if (!MyCreditCardsActivity.this.isFinishing()) {
                        CommonUtilities.conncetionAlert(MyCreditCardsActivity.this, getString(R.string.val_something));
                    }
                } else {
                    CommonUtilities.ShowToast(MyCreditCardsActivity.this, updateDefaultResponse.optJSONObject("response").optString("msg", getString(R.string.val_something)));
                }
            }
        }

        @Override
        protected void onPreExecute() {

            // Unlike page loads, this dialog ignores flag and shows whenever the activity is not
            // finishing.
            if (!(MyCreditCardsActivity.this.isFinishing())) {
                dialog.show();
            }
        }
    }

    /**
     * Deletes one card by id with the same success and failure handling. Failure shows the
     * server's message in an alert dialog rather than a toast.
     */
    class DeleteDefaultCard extends AsyncTask<String, Void, String> {

        String card_id;

        public DeleteDefaultCard(String card_id) {
            this.card_id = card_id;
        }

        @Override
        protected String doInBackground(String... param) {

            // Values sent in order: customer id, then card id.
            String[] value = new String[]{CommonUtilities.getPreference(MyCreditCardsActivity.this, "customer_id"), card_id};
            ServerAccess serverAccess=new ServerAccess();
            deleteCardResponse=serverAccess.getDeleteDefaultCard(MyCreditCardsActivity.this,value);
            // Same result rules as UpdateDefaultCard: "true", "false", or null after a
            // JSONException.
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

            } else
                return "false";
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                if (dialog.isShowing())
                    dialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (final Exception e) {
                e.printStackTrace();
            }
            // On success the removed card disappears because the whole list is fetched again from
            // page 1.
            if ("true".equals(result)) {
                try {

                    if (deleteCardResponse != null) {

                        CommonUtilities.ShowToast(MyCreditCardsActivity.this, String.valueOf(deleteCardResponse.getJSONObject("response").get("msg")));
                        if (CommonUtilities.isConnectingToInternet(MyCreditCardsActivity.this)) {
                            pageCount = 1;
                            list.clear();
                            listCreditCards.setAdapter(null);
                            new getCreditCards(pageCount).execute();
                        } else
                            CommonUtilities.alertdialog(MyCreditCardsActivity.this, getString(R.string.val_internet));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {

                try {
                    // If the reply lacks the response or msg key, the JSONException is only logged
                    // and no message is shown.
                    if (deleteCardResponse != null)
                        CommonUtilities.alertdialog(MyCreditCardsActivity.this, deleteCardResponse.getJSONObject("response").get("msg").toString());
                    else if (!MyCreditCardsActivity.this.isFinishing()) {
                        CommonUtilities.conncetionAlert(MyCreditCardsActivity.this, getString(R.string.val_something));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected void onPreExecute() {

            if (!(MyCreditCardsActivity.this.isFinishing())) {
                dialog.show();
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates a shared menu but hides group 0. Menu items declared without a group belong to
        // group 0, so those do not appear.
        getMenuInflater().inflate(R.menu.menu_forgotpwd, menu);
        menu.setGroupVisible(0, false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The activity is finished before the default back handling runs.
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Binds rows straight from the held response's card list on each call. Replacing that list
     * with setCards_info takes effect after notifyDataSetChanged.
     */
    public class CreditCardAdapter extends RecyclerView.Adapter<ViewHolder> {

        CreditCardResponse creditCard;
        protected RecyclerViewClick recyclerViewClick;

        public CreditCardAdapter(CreditCardResponse creditCard, RecyclerViewClick recyclerViewClick) {
            this.creditCard = creditCard;
            this.recyclerViewClick = recyclerViewClick;


        }

        @Override

        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View listItem = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_creditcard, parent, false);

            return new ViewHolder(listItem, recyclerViewClick);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {


            // With fewer than two cards the remove button is dimmed and made unclickable. This
            // runs after the holder's setOnClickListener, which turns clickability on, so the
            // false value stays in effect.
            if (creditCard.response.getCards_info().size() < 2) {
                holder.txtBtnRemove.setAlpha((float) 0.7);
                holder.txtBtnRemove.setClickable(false);

            }
            // Shows the holder name, or the card name if the holder name is empty. When both are
            // empty the text is left as it was.
            if (!TextUtils.isEmpty(creditCard.response.getCards_info().get(position).getCard_holder_name())) {
                holder.tvCardName.setText(creditCard.response.getCards_info().get(position).getCard_holder_name());

            } else if (!TextUtils.isEmpty(creditCard.response.getCards_info().get(position).getCard_name())) {
                holder.tvCardName.setText(creditCard.response.getCards_info().get(position).getCard_name());
            }

            // The type label uses the card name when present, otherwise the type code: "1" Visa,
            // "2" Master, "3" Laser. Other codes leave the label unchanged.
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

            // Only codes "1" and "2" have icons. Other codes clear the image so a reused row does
            // not keep an earlier card's icon.
            if (creditCard.response.getCards_info().get(position).getCard_type().equals("1")) {
                holder.ImgCardType.setImageResource(R.drawable.ic_visa);
            } else if (creditCard.response.getCards_info().get(position).getCard_type().equals("2")) {
                holder.ImgCardType.setImageResource(R.drawable.ic_mastercard);
            } else {
                // no icon for other card types
                holder.ImgCardType.setImageDrawable(null);
            }
            holder.tvCardNumber.setText(creditCard.response.getCards_info().get(position).getCard_number());
            holder.tvExpiry.setText(creditCard.response.getCards_info().get(position).getExpiry());
            // A Default value of "1" marks the default card: default label, no set-as-default
            // button, green background and the top and bottom views shown. Any other value gets
            // the secondary styling.
            if (creditCard.response.getCards_info().get(position).Default.equals("1")) {

                holder.txtIsDefaultCard.setText(getResources().getString(R.string.default_card));
                holder.txtBtnSetAsDefault.setVisibility(View.GONE);
                holder.llCard.setBackgroundColor(getResources().getColor(R.color.color_D6F1BF));
                holder.viewTop.setVisibility(View.VISIBLE);

                holder.viewBottom.setVisibility(View.VISIBLE);


            } else {
                holder.txtIsDefaultCard.setText(getResources().getString(R.string.secondary_card));
                holder.txtBtnSetAsDefault.setVisibility(View.VISIBLE);
                holder.llCard.setBackgroundColor(getResources().getColor(R.color.white));
                holder.viewTop.setVisibility(View.GONE);

                holder.viewBottom.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            // Row count is read from the same list the binds use, so appended pages are counted
            // once notified.
            return creditCard.response.getCards_info().size();
        }
    }

    /**
     * Holds one row's views, looked up once. The edit, remove and set-default buttons are routed
     * to the shared callback together with the row's current position.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txtIsDefaultCard, tvCardTypeName, tvCardName, tvCardNumber, tvExpiry, txtBtnEdit, txtBtnRemove, txtBtnSetAsDefault;
        ImageView ImgCardType;
        LinearLayout llCard;
        View viewTop, viewBottom;
        private final RecyclerViewClick mListener;

        public ViewHolder(View itemView, RecyclerViewClick listener) {
            super(itemView);

            mListener = listener;

            // get the reference of item view's
            tvCardName = itemView.findViewById(R.id.tvCardName);
            tvCardTypeName = itemView.findViewById(R.id.tvCardTypeName);
            tvCardNumber = itemView.findViewById(R.id.tvCardNumber);
            tvExpiry = itemView.findViewById(R.id.tvExpiry);
            txtBtnEdit = itemView.findViewById(R.id.txtBtnEdit);
            txtBtnRemove = itemView.findViewById(R.id.txtBtnRemove);
            txtBtnSetAsDefault = itemView.findViewById(R.id.txtBtnSetAsDefault);
            txtIsDefaultCard = itemView.findViewById(R.id.txtIsDefaultCard);
            ImgCardType = itemView.findViewById(R.id.ImgCardType);
            llCard = itemView.findViewById(R.id.llCard);
            viewTop = itemView.findViewById(R.id.viewTop);
            viewBottom = itemView.findViewById(R.id.viewBottom);
            txtBtnEdit.setOnClickListener(this);
            txtBtnRemove.setOnClickListener(this);
            txtBtnSetAsDefault.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // Sends the position at click time, which can be NO_POSITION; the callback checks for
            // that.
            mListener.onClick(v, getAdapterPosition());
        }
    }


}
