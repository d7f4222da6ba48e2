/*
 * Shows the signed-in customer's favourite bases as a paged list. GetFavouriteGobases fetches one
 * page at a time from the server, and GobaseAdapter draws the rows from the shared model. The
 * first page sets totalCount and model, and each later page is appended to list, which is then
 * written back into model. Pull-to-refresh, a RESULT_OK return from AddGoBase, and removing a
 * favourite all restart paging by setting pageCount back to 1. Tapping a row's heart runs
 * LikeGobase, which sends the removal, clears is_favorite in the cached "go_base_list" preference
 * and drops the row.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.OnSingleClickListener;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.GoBase;
import com.DaldeRen.model.LikeBase;
import com.DaldeRen.model.go_bases;
import com.DaldeRen.serverAccess.ServerAccess;
import com.google.gson.Gson;

import java.util.ArrayList;

public class FavouriteGoBase extends AppCompatActivity {

    private Activity mActivity;
    /**
     * model holds the response the adapter reads and is set only by a successful page-1 load.
     * goBase holds the latest response of any page; it is written in the background and read in
     * onPostExecute.
     */
    public GoBase model, goBase;
    TextView empty, toolbar_title;
    View footer;
    Dialog dialog;
    /**
     * pageCount is the highest page requested so far. threshold is how many rows before the end
     * start the next request. flag stays 0 until a refresh, scroll load or removal sets it to 1;
     * while it is 0, each fetch shows the blocking dialog.
     */
    int pageCount = 1, threshold = 0, flag = 0;
    ProgressBar progressBar;
    /**
     * Collects favourites across pages. A later page appends its rows here, and this list then
     * becomes model's favourite list.
     */
    ArrayList<GoBase.response.favourite_bases> list = new ArrayList<>();
    GobaseAdapter adapter;
    /**
     * Number of pages, worked out from the page-1 response as total_count divided by limit,
     * rounded up.
     */
    int totalCount;
    ListView listGoBases;
    CardView btnGoBase;
    SwipeRefreshLayout swipeRefreshLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_go_base);

		View mainCnt = findViewById(R.id.mainCnt);
		EdgeToEdgeHelper.applyAllSideInsets(mainCnt);

		
        mActivity = this;

        Toolbar mToolBar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(R.mipmap.ic_back_arrow);
        }
        dialog = new Dialog(this);

        listGoBases = findViewById(R.id.listGoBases);
        btnGoBase = findViewById(R.id.btnGoBase);

        toolbar_title = findViewById(R.id.toolbar_title);
        swipeRefreshLayout = findViewById(R.id.swiperefresh);
        empty = findViewById(R.id.txtempty);
        empty.setVisibility(View.GONE);
        listGoBases.setDivider(null);
        listGoBases.setDividerHeight(0);
        // The list and its children stay disabled until the first page arrives and calls
        // setEnabled(true).
        enableDisableView(listGoBases, false);

        adapter = new GobaseAdapter();
        // The adapter is attached only when page 1 succeeds, so with no connection the list stays
        // without an adapter.
        if (CommonUtilities.isConnectingToInternet(this)) {
            new GetFavouriteGobases(pageCount).execute();
        } else {
            CommonUtilities.alertdialog(this, getString(R.string.val_internet));
        }
        //For ListView footer
        LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The footer holds the progress bar that shows while a later page is loading; it stays
        // invisible until a scroll load starts.
        footer = mInflater.inflate(R.layout.progressbar, null, false);
        progressBar = footer.findViewById(R.id.progressBar);
        empty = findViewById(R.id.txtempty);
        empty.setVisibility(View.GONE);
        listGoBases.addFooterView(footer);
        progressBar.setVisibility(View.INVISIBLE);
        toolbar_title.setText(getString(R.string.my_favourite_gobases_));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listGoBases.getVisibility() == View.GONE)
                    listGoBases.setVisibility(View.VISIBLE);

                // A refresh clears list and restarts at page 1. flag 1 keeps the dialog hidden
                // because the swipe spinner already shows progress.
                pageCount = 1;
                flag = 1;
                list.clear();
                if (CommonUtilities.isConnectingToInternet(FavouriteGoBase.this)) {
                    new GetFavouriteGobases(pageCount).execute();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    CommonUtilities.alertdialog(FavouriteGoBase.this, getString(R.string.val_internet));
                }
                listGoBases.setEnabled(false);
                // The footer is removed when a later page fails, so it is added back on a
                // refresh when it is missing.
                if (listGoBases.getFooterViewsCount() == 0)
                    listGoBases.addFooterView(footer);
            }
        });

        listGoBases.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // getCount includes the footer. For example, with 10 rows, a count of 11 and
                // threshold 0, this fires once the last visible position reaches 10, which is the
                // footer.
                if (listGoBases.getLastVisiblePosition() >= listGoBases.getCount() - 1 - threshold) {
                    // The check runs before the increment. For example, with totalCount 3,
                    // requests go out while pageCount is 1 or 2, for pages 2 and 3.
                    if (totalCount > pageCount && progressBar.getVisibility() != View.VISIBLE) {
                        // Requiring the progress bar to be hidden stops a second page request
                        // while one is still loading.
                        pageCount++;
                        flag = 1;
                        progressBar.setVisibility(View.VISIBLE);
                        new GetFavouriteGobases(pageCount).execute();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        btnGoBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FavouriteGoBase.this, AddGoBase.class);
                // Request code 1 is the one onActivityResult checks before it reloads the list.
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When AddGoBase returns RESULT_OK, the list reloads from page 1 so the change appears.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            pageCount = 1;
            list.clear();
            if (CommonUtilities.isConnectingToInternet(getApplicationContext())) {
                new GetFavouriteGobases(pageCount).execute();
            } else {
                CommonUtilities.alertdialog(this, getString(R.string.val_internet));
            }
            listGoBases.setEnabled(false);
            if (listGoBases.getFooterViewsCount() == 0)
                listGoBases.addFooterView(footer);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_forgotpwd, menu);
        // Hides every item in group 0 of the inflated menu, so only the up arrow is left.
        menu.setGroupVisible(0, false);
        return true;
    }

    public void changeActivity() {
        Intent in = new Intent(this, Dashboard_Activity.class);
        startActivity(in);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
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
     * pageno is fixed when the task is created, while onPostExecute reads the shared pageCount to
     * tell a first-page load from an appended page.
     */
    public class GetFavouriteGobases extends AsyncTask<String, Void, String> {
        int pageno;

        public GetFavouriteGobases(int pageno) {
            this.pageno = pageno;
        }

        @Override
        protected void onPreExecute() {
            // Only a load made while flag is still 0 shows the dialog; refreshes and scroll loads
            // rely on the spinner or the footer.
            if (flag == 0 && !isFinishing())
                dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            // The result goes into the outer goBase field, which onPostExecute reads on the UI
            // thread.
            goBase = new ServerAccess().getFavouriteGoBase(FavouriteGoBase.this, CommonUtilities.getPreference(FavouriteGoBase.this, "customer_id"),String.valueOf(pageno));
            // Returns "true" only for a non-null response whose status is "Success"; an error
            // response and an empty page are treated the same.
            if (goBase != null && goBase.response.getStatus().equals("Success")) {
                return "true";
            } else {
                return "false";
            }
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                // Errors while dismissing are caught so that they cannot stop the list update
                // below.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A later page that finishes after paging restarted from page 1 belongs to the old
            // data and is dropped.
            if (pageno != 1 && pageCount == 1) {
                progressBar.setVisibility(View.GONE);
                return;
            }

            if (s.equals("true")) {
                // The branch follows pageCount, not pageno, so a page-1 reply handles the reset of
                // the whole list.
                if (pageCount == 1) {
                    // For example, total_count 25 and limit 10 give ceil(2.5) = 3 pages.
                    Double total = Math.ceil(Double.parseDouble(goBase.response.getTotal_count()) / Double.parseDouble(goBase.response.getLimit()));
                    totalCount = total.intValue();
                    // model's favourite list is the response's own list, while list receives
                    // copies of the same items. The two are separate objects until a later page
                    // merges them.
                    model = goBase;
                    list.addAll(model.response.getFavourite_bases());
                    // Setting the adapter again on each page-1 result redraws the list from the
                    // top.
                    listGoBases.setAdapter(adapter);
                    swipeRefreshLayout.setRefreshing(false);
                    listGoBases.setEnabled(true);
                    empty.setVisibility(View.GONE);
                    listGoBases.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                    // Later pages go onto list, and model is pointed at list so the adapter's
                    // count covers every page loaded.
                    list.addAll(goBase.response.getFavourite_bases());
                    model.response.setFavourite_bases(list);
                    adapter.notifyDataSetChanged();
                }
            } else {
                progressBar.setVisibility(View.GONE);
                // If page 1 fails, the list is replaced by the empty text. If a later page fails,
                // the footer is removed and the rows already loaded stay.
                if (pageCount == 1) {
                    listGoBases.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    empty.setVisibility(View.GONE);
                    listGoBases.removeFooterView(footer);
                }
            }
        }
    }

    /**
     * getCount reads model, so this adapter only works once a page-1 load has set model, which is
     * the only point where it is attached.
     */
    public class GobaseAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return model.response.getFavourite_bases().size();
        }

        @Override
        public Object getItem(int position) {
            // Rows read model directly by position, so getItem is not used for binding.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            View view = convertView;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(FavouriteGoBase.this).inflate(R.layout.row_favourite_go_base, null);
                viewHolder.txtGoBase = view.findViewById(R.id.txtGoBase);
                viewHolder.txtCity = view.findViewById(R.id.txtCity);
                viewHolder.imglike = view.findViewById(R.id.imglike);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Recycled rows keep the last icon shown, so the filled heart is set again on every
            // bind.
            viewHolder.imglike.setImageResource(R.mipmap.ic_favorite_gobase);
            viewHolder.txtGoBase.setText(model.response.getFavourite_bases().get(position).getBase_name());
            viewHolder.txtCity.setText(model.response.getFavourite_bases().get(position).getAddress_line1());
            // The listener is attached again on each bind so it captures this row's current
            // position. The icon turns unselected straight away, before the server replies.
            viewHolder.imglike.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (CommonUtilities.isConnectingToInternet(mActivity)) {
                        viewHolder.imglike.setImageResource(R.mipmap.ic_unselected_gobase);
                        new LikeGobase(position).execute();
                    } else {
                        CommonUtilities.alertdialog(mActivity, getString(R.string.val_internet));
                    }
                }
            });
            return view;
        }

        public class ViewHolder {
            ImageView imglike;
            TextView txtGoBase, txtCity;
        }
    }

    /**
     * Removes the favourite at position. It sends "0" with the base's id, the same value it later
     * writes into is_favorite in the cached list.
     */
    public class LikeGobase extends AsyncTask<String, Void, String> {
        /**
         * This goBase shadows the activity's field, so the favourites response held there is not
         * replaced.
         */
        LikeBase goBase;
        int position;

        public LikeGobase(int position) {
            this.position = position;
        }

        @Override
        protected void onPreExecute() {
            if (!isFinishing())
                dialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            goBase = new ServerAccess().likeGobase(FavouriteGoBase.this, CommonUtilities.getPreference(FavouriteGoBase.this, "customer_id"), "0",model.response.getFavourite_bases().get(position).getBase_id());
            if (goBase != null && goBase.response.status.equals("Success")) {
                try {
                    // Keeps the cached "go_base_list" JSON in step. It clears is_favorite on the
                    // first entry whose base_id matches, ignoring case, and saves it back. Any
                    // exception here is only logged, and the task still returns "true".
                    String go_bases_json = CommonUtilities.getPreference(FavouriteGoBase.this, "go_base_list");
                    if (!TextUtils.isEmpty(go_bases_json)) {
                        Gson gson = new Gson();
                        go_bases model = gson.fromJson(go_bases_json, go_bases.class);

                        if (model != null && model.response != null && model.response.bases_info != null && model.response.bases_info.all_bases != null) {
                            for (int i = 0; i < model.response.bases_info.all_bases.size(); i++) {
                                String base_id = model.response.bases_info.all_bases.get(i).base_id;
                                // FavouriteGoBase.this.model is needed because the local variable
                                // model shadows the activity's field.
                                if (FavouriteGoBase.this.model.response.getFavourite_bases().get(position).getBase_id().equalsIgnoreCase(base_id)) {
                                    model.response.bases_info.all_bases.get(i).is_favorite = 0;
                                    Gson gson1 = new Gson();
                                    String go_bases_json_updated = gson1.toJson(model);
                                    CommonUtilities.setPreference(FavouriteGoBase.this, "go_base_list", go_bases_json_updated);
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    CommonUtilities.writeLogs(mActivity, "FavouriteGoBase LikeGobase : Exception: " + e);
                    e.printStackTrace();
                }
                return "true";
            } else {
                return "false";
            }
        }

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
            if (result.equals("true")) {
                // onPostExecute already runs on the UI thread, so runOnUiThread runs this block
                // right away.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtilities.ShowToast(FavouriteGoBase.this, goBase.response.msg);
                        // When only page 1 is loaded, model's list and list are separate objects,
                        // so the item is removed from both. After a later page they are the same
                        // object, and the single removal below is enough.
                        if (model.response.getFavourite_bases() != list)
                            list.remove(model.response.getFavourite_bases().get(position));
                        model.response.getFavourite_bases().remove(position);
                        adapter.notifyDataSetChanged();
                        listGoBases.requestLayout();

                        // When no rows are left, the empty text is shown and paging is reset to 1.
                        if (model.response.getFavourite_bases().size()==0){
                            pageCount = 1;
                            empty.setVisibility(View.VISIBLE);
                        }
                        else if (model.response.getFavourite_bases().size()<Integer.parseInt(model.response.getLimit())){
                            if (CommonUtilities.isConnectingToInternet(FavouriteGoBase.this)) {
                                pageCount = 1;
                                flag = 1;
                                // list is replaced, not cleared, so the rows in model stay on
                                // screen until page 1 returns.
                                list = new ArrayList<>();
                                swipeRefreshLayout.setRefreshing(true);
                                new GetFavouriteGobases(pageCount).execute();
                            } else {
                                CommonUtilities.alertdialog(FavouriteGoBase.this, getString(R.string.val_internet));
                            }
                        }
                    }
                });

            } else {
                // A failed removal shows a general error, but only while the activity is still
                // open.
                if (!isFinishing())
                    CommonUtilities.conncetionAlert(FavouriteGoBase.this, getString(R.string.val_something));
            }
        }
    }

    /**
     * Sets the enabled state on the view and then, recursively, on every descendant when the view
     * is a ViewGroup.
     */
    public void enableDisableView(View view, boolean enabled) {
        view.setEnabled(enabled);

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;

            for (int idx = 0; idx < group.getChildCount(); idx++) {
                enableDisableView(group.getChildAt(idx), enabled);
            }
        }
    }
}
