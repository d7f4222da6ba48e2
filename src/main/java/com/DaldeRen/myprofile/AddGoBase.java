/*
 * Shows a paged list of bases fetched from the server for the stored customer_id, and lets the
 * user mark one as a favourite. onCreate starts GetGobases for page 1. Its onPostExecute stores
 * the reply in model, which GobaseAdapter reads for every row, and later pages are appended to
 * model's rows when a scroll reaches the footer. Tapping a row's icon runs LikeGobase, which
 * reports the like, sets is_favorite in the cached go_base_list preference, removes the row and
 * may reload page 1. Both tasks and the listeners share pageCount, flag and loadingPage to choose
 * the page to request and whether to show the dialog.
 */
package com.DaldeRen.myprofile;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.OnSingleClickListener;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.LikeBase;
import com.DaldeRen.model.go_base_search_list;
import com.DaldeRen.model.go_bases;
import com.DaldeRen.serverAccess.ServerAccess;
import com.google.gson.Gson;

import java.util.ArrayList;

public class AddGoBase extends AppCompatActivity {
    ListView listGoBases;
    Button btnGoBase;
    View footer;
    ProgressBar progressBar;
    /**
     * Page most recently requested. A result while this is 1 replaces model, and any higher value
     * appends to it.
     */
    int pageCount = 1;
    /**
     * Extra rows before the end at which the scroll listener asks for the next page; with 0 it
     * waits for the last data row.
     */
    int threshold = 0;
    /**
     * Stays 0 only until the first refresh or paging. Once set to 1 it is never reset, so
     * GetGobases shows the dialog only for the very first load.
     */
    int flag = 0;
    /**
     * True from GetGobases.onPreExecute until its onPostExecute, so the scroll listener cannot
     * start a second page fetch meanwhile.
     */
    boolean loadingPage = false;
    Dialog dialog;
    /**
     * Reply the adapter reads rows from; replaced by each page-1 result, and its bases_info grows
     * as later pages arrive.
     */
    public go_base_search_list model;
    GobaseAdapter adapter;
    /**
     * Number of pages, computed once from the page-1 reply and compared with pageCount before
     * paging.
     */
    int totalCount;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Working list used to merge pages; the adapter never reads it directly.
     */
    ArrayList<go_base_search_list.response.bases_info> list = new ArrayList<>();
    TextView empty;
    /**
     * Latest reply, written by GetGobases.doInBackground on the worker thread and read in its
     * onPostExecute.
     */
    public go_base_search_list goBase;
    int likeFlag = 0;
    TextView toolbar_title;
    private Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_go_base);
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));
        mActivity = this;
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true); // show back button on action bar
            actionBar.setHomeAsUpIndicator(R.mipmap.ic_back_arrow);
        }

        dialog = new Dialog(this);

        listGoBases = (ListView) findViewById(R.id.listGoBases);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        empty = (TextView) findViewById(R.id.txtempty);
        empty.setVisibility(View.GONE);
        listGoBases.setDivider(null);
        listGoBases.setDividerHeight(0);

        adapter = new GobaseAdapter();

        // Only the first fetch is started here; offline, an alert is shown and no adapter is ever
        // attached until a refresh succeeds.
        if (CommonUtilities.isConnectingToInternet(this)) {
            new GetGobases(pageCount).execute();

        } else {
            CommonUtilities.alertdialog(AddGoBase.this, getString(R.string.val_internet));

        }

        LayoutInflater inflater = (LayoutInflater)
                getSystemService(LAYOUT_INFLATER_SERVICE);
        // The footer row holds the paging spinner and stays invisible until a scroll asks for
        // another page.
        footer = inflater.inflate(R.layout.progressbar, null, false);
        progressBar = (ProgressBar) footer.findViewById(R.id.progressBar);
        empty = (TextView) findViewById(R.id.txtempty);
        empty.setVisibility(View.GONE);
        listGoBases.addFooterView(footer);
        progressBar.setVisibility(View.INVISIBLE);
        toolbar_title.setText(getString(R.string.add_gobases));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A pull-to-refresh starts over from page 1 without the blocking dialog.
                pageCount = 1;
                flag = 1;
                // After a later page has been merged, list is the same object as model's
                // bases_info, so this clear also empties the rows the adapter shows.
                list.clear();
                if (CommonUtilities.isConnectingToInternet(AddGoBase.this)) {
                    new GetGobases(pageCount).execute();

                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    CommonUtilities.alertdialog(AddGoBase.this, getString(R.string.val_internet));
                }

                // The list stays disabled until a successful page-1 result re-enables it; a failed
                // refresh leaves it disabled.
                listGoBases.setEnabled(false);
                // A failed later page removes the footer, so it is added back here for the next
                // round of paging.
                if (listGoBases.getFooterViewsCount() == 0) {
                    listGoBases.addFooterView(footer);
                }

            }
        });

        listGoBases.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // getCount includes the footer row. Fetching continues while pageCount is below
                // totalCount.
                if ((listGoBases.getLastVisiblePosition() >= listGoBases
                        .getCount() - 2 - threshold) && (totalCount > pageCount) && !loadingPage) {

                    // Example: 20 rows plus the footer give getCount 21, so with threshold 0 the
                    // fetch starts once position 19 is visible. With totalCount 3 this happens for
                    // pages 2 and 3 only.
                    pageCount++;
                    flag = 1;
                    progressBar.setVisibility(View.VISIBLE);
                    if (CommonUtilities.isConnectingToInternet(AddGoBase.this)) {
                        new GetGobases(pageCount).execute();

                    } else {
                        CommonUtilities.alertdialog(AddGoBase.this, getString(R.string.val_internet));
                    }

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_forgotpwd, menu);
        // Items in group 0 of the inflated menu are hidden on this screen.
        menu.setGroupVisible(0, false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {

            // Home and back both finish with RESULT_OK and an Intent carrying no extras, so the
            // caller gets the same result either way.
            Intent i = new Intent();
            setResult(RESULT_OK, i);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent();
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Fetches one page for the stored customer_id, sending pageno as a string. The worker returns
     * "true" only for a non-null reply whose status is exactly "Success".
     */
    public class GetGobases extends AsyncTask<String, Void, String> {
        int pageno;

        public GetGobases(int pageno) {
            this.pageno = pageno;
        }

        @Override
        protected String doInBackground(String... params) {

            ServerAccess access = new ServerAccess();
            goBase = access.getGobaseList(AddGoBase.this, CommonUtilities.getPreference(AddGoBase.this, "customer_id"), String.valueOf(pageno));

            if (goBase != null && goBase.response.status.equals("Success")) {
                return "true";
            }

            return "false";
        }

        @Override
        protected void onPostExecute(String result) {
            // Any exception from dismissing is printed and dropped so the result below is still
            // applied.
            try {

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (final IllegalArgumentException e) {
                e.printStackTrace();
            } catch (final Exception e) {
                e.printStackTrace();
            }

            // Cleared before the result is handled so the next scroll can request another page.
            loadingPage = false;
            if (result.equals("true")) {
                // The branch is chosen by the shared pageCount, not by this task's pageno.
                if (pageCount == 1) {
                    // total_count and limit arrive as strings; for example 45 and 20 give
                    // ceil(2.25) = 3 pages. A non-numeric value throws NumberFormatException here.
                    Double number = Math.ceil(Double.parseDouble(goBase.response.total_count) / Double.parseDouble(goBase.response.limit));
                    totalCount = number.intValue();
                    model = goBase;
                    // list keeps its own copy of page 1 while model keeps the reply's list.
                    list.addAll(model.response.getBases_info());
                    listGoBases.setAdapter(adapter);
                    swipeRefreshLayout.setRefreshing(false);
                    listGoBases.setEnabled(true);
                    empty.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.GONE);

                    // Existing rows are copied first and the new page appended, for example 20 +
                    // 20 = 40, then set back so model and list share the merged rows.
                    list = new ArrayList<>(model.response.getBases_info());
                    list.addAll(goBase.response.getBases_info());

                    model.response.setBases_info(list);


                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });

                }
            } else {
                // On failure the footer spinner is hidden in both cases.
                progressBar.setVisibility(View.GONE);
                if (pageCount == 1) {
                    // A failed page 1 detaches the adapter and shows the empty message in its
                    // place.
                    listGoBases.setAdapter(null);
                    empty.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    empty.setVisibility(View.GONE);
                    // A failed later page removes the footer, so no spinner remains at the end; a
                    // refresh adds it back.
                    listGoBases.removeFooterView(footer);
                }
            }


        }

        @Override
        protected void onPreExecute() {
            loadingPage = true;
            // The dialog appears only for the first load and only while the activity is not
            // finishing.
            if (flag == 0 && !AddGoBase.this.isFinishing()) {
                dialog.show();
            }

        }
    }

    /**
     * Every method reads model, so the adapter is attached only after a page-1 result has set it.
     */
    public class GobaseAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return model.response.getBases_info().size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are read by position from model instead of through this method.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                LayoutInflater vi = LayoutInflater.from(AddGoBase.this);
                view = vi.inflate(
                        R.layout.row_favourite_go_base, null);
                viewHolder.txtGoBase = (TextView) view.findViewById(R.id.txtGoBase);
                viewHolder.txtCity = (TextView) view.findViewById(R.id.txtCity);
                viewHolder.imglike = (ImageView) view.findViewById(R.id.imglike);
                view.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // A recycled row may still show the favourite icon from an earlier base, so the icon
            // is reset on every bind.
            viewHolder.imglike.setImageResource(R.mipmap.ic_unselected_gobase);

            viewHolder.txtGoBase.setText(model.response.getBases_info().get(position).base_name);
            viewHolder.txtCity.setText(model.response.getBases_info().get(position).address_line1);
            // The icon switches to favourite at once, before the server replies; position is the
            // one captured when this row was bound.
            viewHolder.imglike.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (CommonUtilities.isConnectingToInternet(mActivity)) {
                        viewHolder.imglike.setImageResource(R.mipmap.ic_favorite_gobase);
                        new LikeGobase(position).execute();
                    } else {
                        CommonUtilities.alertdialog(mActivity,
                                getString(R.string.val_internet));
                    }
                }
            });

            return view;
        }


        public class ViewHolder {
            TextView txtGoBase, txtCity;
            ImageView imglike;
        }
    }

    /**
     * Reports a like for the base at position, updates the cached base list and then drops the row
     * from this screen.
     */
    public class LikeGobase extends AsyncTask<String, Void, String> {

        /**
         * Holds the like reply; it shadows the activity's goBase field of the same name.
         */
        LikeBase goBase;
        int position;

        public LikeGobase(int position) {
            this.position = position;
        }

        @Override
        protected String doInBackground(String... params) {

            ServerAccess access = new ServerAccess();
            // model is read on the worker thread; the customer id, "1" and the row's base_id are
            // sent.
            goBase = access.likeGobase(AddGoBase.this, CommonUtilities.getPreference(AddGoBase.this, "customer_id"), "1", model.response.getBases_info().get(position).base_id);

            if (goBase != null && goBase.response.status.equals("Success")) {

                try {
                    // The cached JSON in go_base_list is parsed, edited and written back so its
                    // copy marks this base as a favourite too.
                    String gobaseInfo = CommonUtilities.getPreference(AddGoBase.this, "go_base_list");
                    if (!TextUtils.isEmpty(gobaseInfo)) {
                        go_bases AllGoBases = new Gson().fromJson(gobaseInfo, go_bases.class);
                        if (AllGoBases != null) {
                            if (AllGoBases.response != null) {
                                if (AllGoBases.response.bases_info != null) {
                                    if (AllGoBases.response.bases_info.all_bases != null) {
                                        for (int i = 0; i < AllGoBases.response.bases_info.all_bases.size(); i++) {
                                            String baseId = AllGoBases.response.bases_info.all_bases.get(i).base_id;
                                            // Base ids are matched ignoring case; only the first
                                            // match is updated before saving and returning.
                                            if (model.response.getBases_info().get(position).base_id.equalsIgnoreCase(baseId)) {
                                                AllGoBases.response.bases_info.all_bases.get(i).is_favorite = 1;
                                                String gobases = new Gson().toJson(AllGoBases);
                                                CommonUtilities.setPreference(AddGoBase.this, "go_base_list", gobases);
                                                return "true";
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    CommonUtilities.writeLogs(mActivity, "AddGoBase LikeGobase : Exception: " + e);
                    e.printStackTrace();
                }

                // Still "true" when no cached entry matched or parsing failed, since the server
                // already accepted the like.
                return "true";

            }


            return "false";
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

            if (result.equals("true")) {
                // The toast text comes from the server's like reply.
                CommonUtilities.ShowToast(AddGoBase.this, goBase.response.msg);

                // The row is removed locally instead of refetching the current page.
                model.response.getBases_info().remove(position);
                adapter.notifyDataSetChanged();

                // With no rows left, only the empty message is shown and paging restarts from page
                // 1 on the next fetch.
                if (model.response.getBases_info().size() == 0) {
                    pageCount = 1;
                    empty.setVisibility(View.VISIBLE);
                } else {
                    // Fewer rows left than one page (for example 19 with limit 20) reloads from
                    // page 1, since the server pages have moved up by the removed row.
                    if (model.response.getBases_info().size() < Integer.parseInt(model.response.limit)) {

                        if (CommonUtilities.isConnectingToInternet(AddGoBase.this)) {

                            // flag 1 keeps the blocking dialog away and shows the refresh spinner
                            // instead. list gets a new object, so model's rows stay untouched
                            // until the page-1 reply replaces model.
                            pageCount = 1;
                            flag = 1;
                            list = new ArrayList<>();
                            swipeRefreshLayout.setRefreshing(true);
                            new GetGobases(pageCount).execute();

                        } else {
                            CommonUtilities.alertdialog(AddGoBase.this, getString(R.string.val_internet));
                        }
                    }
                }


            } else {
                // Failures raise an alert only while the activity is not finishing.
                if (!isFinishing()) {
                    CommonUtilities.conncetionAlert(AddGoBase.this, getString(R.string.val_something));
                }
            }


        }

        @Override
        protected void onPreExecute() {
            // Unlike GetGobases, this dialog is not gated by flag and appears for every like.
            if (!isFinishing()) {
                dialog.show();
            }

        }
    }
}
