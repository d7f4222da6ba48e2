/*
 * Fragment that fetches the customer's saved cards from the server, lists them, and lets the user
 * delete a non-default card or open the add-card screen. Each request is an AsyncTask:
 * onPreExecute shows the shared dialog, doInBackground calls ServerAccess with the stored
 * customer_id, and onPostExecute dismisses the dialog and updates the views on the main thread. A
 * successful load keeps the response in myCardsResponse, and the adapter reads its rows from that
 * same object. A later delete therefore edits that object in place and notifies the adapter.
 */
package com.DaldeRen.MyCards;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.model.DeleteCardResponse;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.MyCardsResponse;
import com.DaldeRen.serverAccess.ServerAccess;

import java.util.ArrayList;

public class MyCards extends Fragment {
    /**
     * Set in onAttach by casting the host, so the fragment must already be attached to a
     * Dashboard_Activity when onCreateView and the tasks use it.
     */
    Dashboard_Activity act;
    public MyCardsResponse myCardsResponse;
    CardView ivAddCard;
    private Context mContext;
    Dialog dialog;
    ListView listMyCards;
    public MyCardAdapter adapter;
    /**
     * Refers to the same object as myCardsResponse after each successful load; setMyCards builds
     * the adapter from it.
     */
    public MyCardsResponse CardsResponse;
    public DeleteCardResponse deleteCardsResponse;
    /**
     * Collects the cards of successful loads. It is cleared before a refresh and on a failed load,
     * so addAll does not append a second copy of the same cards.
     */
    ArrayList<MyCardsResponse.Cards_info> list = new ArrayList<>();
    TextView emptyMyCards;
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_my_cards, container, false);
        listMyCards = (ListView) view.findViewById(R.id.listMyCards);
        swipeRefreshLayout = view.findViewById(R.id.refreshCreditCards);
        emptyMyCards = view.findViewById(R.id.txtemptyMyCards);
        ivAddCard = view.findViewById(R.id.ivAddCard);

        // Needs act, so onAttach must have run first; this one dialog is shown while any request
        // of this fragment is in flight.
        dialog = new Dialog(act);
        myCardsResponse = new MyCardsResponse();
        setHasOptionsMenu(false);

        // Loads only when a connection is reported; otherwise an alert is shown instead and the
        // list stays empty.
        if (CommonUtilities.isConnectingToInternet(act)) {
            new getMyCards().execute();
        } else {
            CommonUtilities.alertdialog(act, getString(R.string.val_internet));
        }

        setHasOptionsMenu(true);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Dropping the rows and the adapter first stops the old cards from showing while
                // the new request runs.
                list.clear();
                listMyCards.setAdapter(null);

                if (CommonUtilities.isConnectingToInternet(act)) {
                    new getMyCards().execute();
                } else {
                    CommonUtilities.alertdialog(act, getString(R.string.val_internet));
                }
            }
        });

        ivAddCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(act, AddMyCardMap.class);
                // Opens the add-card screen with request code 2.
                startActivityForResult(intent, 2);
            }
        });

        // The flag is reset before the click, so one setting of it opens the add-card screen once
        // rather than on every view creation.
        if (CommonUtilities.getBooleanPreference(act, "key_is_add_card")) {

            CommonUtilities.setBooleanPreference(act, "key_is_add_card", false);

            ivAddCard.performClick();
        }


        // Removing "goto" from the arguments consumes the request, so rebuilding the view with the
        // same arguments does not open the add-card screen again.
        if (getArguments() != null) {
            String goTo = getArguments().getString("goto");
            if ("add_card".equals(goTo)) {
                getArguments().remove("goto");
                ivAddCard.callOnClick();
            }
        }

        return view;

    }

    /**
     * Hides the search, help and logout items on this screen; each findItem has to find its item
     * in the menu the host inflated.
     */
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {

        MenuItem item;
        item = menu.findItem(R.id.action_search);
        item.setVisible(false);
        item = menu.findItem(R.id.action_help);
        item.setVisible(false);
        item = menu.findItem(R.id.action_logout);
        item.setVisible(false);

        super.onCreateOptionsMenu(menu, menuInflater);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The cast requires the host to be a Dashboard_Activity; any other Activity throws
        // ClassCastException here.
        if (context instanceof Activity) {
            act = (Dashboard_Activity) context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Loads the card list. customer_id is read from preferences when the task is created on the
     * main thread, and doInBackground returns "true" only for a non-null response whose status is
     * "Success".
     */
    class getMyCards extends AsyncTask<String, Void, String> {

        String customer_id = CommonUtilities.getPreference(act, "customer_id");

        @Override
        protected String doInBackground(String... params) {
            ServerAccess access = new ServerAccess();
            myCardsResponse = access.GetMyCards(getActivity(), customer_id);

            // A null response is treated as a failed load, so onPostExecute shows the empty state.
            if (myCardsResponse == null) return "false";

            if (myCardsResponse.response.status.equals("Success")) {
                return "true";
            } else {
                return "false";
            }
        }

        @Override
        protected void onPostExecute(String s) {

            // Dismissing can throw once the dialog's window is gone; the exception is only logged,
            // so the result below is still applied.
            try {
                if (dialog.isShowing())
                    dialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // On success the rows come from the response. On failure the list is emptied and the
            // server's msg, when a response exists, is shown in place of the list.
            if (s.equals("true")) {
                CardsResponse = myCardsResponse;
                list.addAll(CardsResponse.response.cards_info);

                setMyCards(CardsResponse);
                // Stops the refresh spinner for both the first load and a pull-to-refresh.
                swipeRefreshLayout.setRefreshing(false);
                emptyMyCards.setVisibility(View.GONE);
            } else {
                list.clear();
                listMyCards.setAdapter(null);
                emptyMyCards.setVisibility(View.VISIBLE);

                if (myCardsResponse != null) {
                    emptyMyCards.setText(myCardsResponse.response.msg);
                }
                swipeRefreshLayout.setRefreshing(false);
            }
        }

        @Override
        protected void onPreExecute() {
            // The dialog is not shown on a finishing activity.
            if (!act.isFinishing()) {
                dialog.show();
            }
        }

    }

    /**
     * Each load gets a new adapter bound to the given response object, not to list.
     */
    private void setMyCards(MyCardsResponse CardsResponse) {
        adapter = new MyCardAdapter(CardsResponse);
        listMyCards.setAdapter(adapter);
    }

    /**
     * Reads rows straight from the response's cards_info, so a row disappears when it is removed
     * from that list and notifyDataSetChanged is called.
     */
    public class MyCardAdapter extends BaseAdapter {
        MyCardsResponse myCardsResponse;

        public MyCardAdapter(MyCardsResponse response) {
            this.myCardsResponse = response;
        }

        @Override
        public int getCount() {
            return myCardsResponse.response.cards_info.size();
        }

        @Override
        public Object getItem(int position) {
            return myCardsResponse.response.cards_info.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Gives one view type per row but never zero, since a ListView needs at least one type
            // even with no rows: 3 cards give 3 types, 0 cards give 1.
            return getCount() != 0 ? getCount() : 1;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row carries its ViewHolder in the tag, so the child lookups run only when
            // a row is first inflated.
            if (convertView == null) {

                holder = new ViewHolder();

                convertView = LayoutInflater.from(act).inflate(R.layout.row_access_card, null);
                holder.tvCardName = (TextView) convertView.findViewById(R.id.tvCardName);
                holder.tvCardNumber = (TextView) convertView.findViewById(R.id.tvCardNumber);
                holder.Imgdelete = (ImageView) convertView.findViewById(R.id.Imgdelete);

                holder.Imgdelete.setVisibility(View.VISIBLE);
                holder.Imgdelete.setImageResource(R.mipmap.ic_delete_green);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // A new listener is set on each bind so that it captures the current position, because
            // a recycled row may now show another card. The delete is confirmed first, then
            // deleteMyCards runs with that card's smart_card_id.
            holder.Imgdelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.app_name);
                    builder.setIcon(R.mipmap.app_icon);
                    builder
                            .setMessage(getString(R.string.are_you_sure_you_want_to_delete_this_card));
                    builder.setCancelable(false);
                    builder.setPositiveButton(getString(R.string.yes),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                    new deleteMyCards(myCardsResponse.response.cards_info.get(position).smart_card_id).execute();

                                }
                            });
                    builder.setNegativeButton(getString(R.string.no),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            });
                    AlertDialog confirmDialog = builder.create();
                    if (!act.isFinishing()) {
                        confirmDialog.show();
                    }
                }
            });

            holder.tvCardNumber.setText(myCardsResponse.response.cards_info.get(position).display_card_number);
            holder.tvCardName.setText(myCardsResponse.response.cards_info.get(position).card_type_name);

            // The default card cannot be deleted
            if (myCardsResponse.response.cards_info.get(position).is_default == 1) {
                holder.Imgdelete.setVisibility(View.GONE);
            } else {
                // Visibility is set in both branches because a recycled row may have been hidden
                // earlier for a default card.
                holder.Imgdelete.setVisibility(View.VISIBLE);
            }


            return convertView;
        }

        public class ViewHolder {
            ImageView Imgdelete;
            TextView tvCardNumber, tvCardName;
        }

    }

    /**
     * Deletes one card by smart_card_id and, on success, removes it from the list on screen.
     */
    class deleteMyCards extends AsyncTask<String, Void, String> {
        String cardid;

        public deleteMyCards(String cardid) {
            this.cardid = cardid;
        }

        String customer_id = CommonUtilities.getPreference(act, "customer_id");

        @Override
        protected String doInBackground(String... params) {
            ServerAccess access = new ServerAccess();
            deleteCardsResponse = access.DeleteMyCards(getActivity(), customer_id, cardid);

            // Only a status of "Success" leads to removing the card locally.
            if (deleteCardsResponse.response.status.equals("Success")) {
                return "true";
            } else {
                return "false";
            }
        }

        @Override
        protected void onPostExecute(String s) {

            try {
                if (dialog.isShowing())
                    dialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (s.equals("true")) {

                // Removes entries whose smart_card_id equals cardid from myCardsResponse, the
                // object the adapter was built from after the last successful load, then redraws
                // the list.
                for (int i = 0; i < myCardsResponse.response.cards_info.size(); i++) {

                    if (myCardsResponse.response.cards_info.get(i).smart_card_id.equals(cardid)) {
                        myCardsResponse.response.cards_info.remove(i);
                    }

                }

                adapter.notifyDataSetChanged();

                // Shows the message returned in the delete response's cards_info.
                Toast.makeText(act, "" + deleteCardsResponse.response.cards_info.message, Toast.LENGTH_SHORT).show();
            } else {
                // A failed delete leaves the rows on screen as they are.
                swipeRefreshLayout.setRefreshing(false);
            }
        }

        @Override
        protected void onPreExecute() {
            // As in the load task, the dialog is skipped while the activity is finishing.
            if (!act.isFinishing()) {
                dialog.show();
            }
        }

    }


}
