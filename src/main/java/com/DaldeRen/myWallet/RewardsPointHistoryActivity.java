/*
 * Shows a customer's reward-points history as month groups, loaded one page at a time from the
 * "my_rewards_history" server call. onCreate wires the views, setData builds the adapter over the
 * shared list and attaches a scroll listener, and then the first page is requested.
 * Pull-to-refresh resets to page 1 and clears the list, and reaching the bottom of the scroll view
 * requests the next page. Responses are applied only if their page still matches pageCount. The
 * first page fixes the page total, and later pages are appended after merging a month that runs
 * across the page boundary.
 */
package com.DaldeRen.myWallet;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.DaldeRen.R;
import com.DaldeRen.adapter.RewardsHistoryHeaderAdapter;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.GCAppData;
import com.DaldeRen.model.RewardsHistory;
import com.DaldeRen.serverAccess.ServerCall;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RewardsPointHistoryActivity extends AppCompatActivity {
    private AppCompatTextView txtTitle,lblPoint;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView listRewardsHistory;
    ProgressBar progressBar;
    Dialog dialog;
    /**
     * When true, first-page loads show the blocking dialog; pull-to-refresh sets it false so only
     * the swipe indicator shows.
     */
    boolean setShowLoader=true;
    /**
     * Set when a request starts and cleared when a response for the current page arrives; while it
     * is true the scroll listener sends no request.
     */
    private boolean isLoading = false;
    /**
     * Set once the current page equals totalCount.
     */
    private boolean isLastPage = false;
    RewardsHistoryHeaderAdapter rewardsHistoryHeaderAdapter;
    /**
     * The adapter is built over this same list, so every add, remove or clear must be followed by
     * notifyDataSetChanged.
     */
    ArrayList<RewardsHistory.Response.RewardsHistoryData> list=new ArrayList<>();
    /**
     * One-based number of the last page requested.
     */
    int pageCount=1;
    NestedScrollView layoutNestedScroll;
    RewardsHistory rewardsHistory;
    /**
     * Number of pages, computed from the first page's response; it stays 0 until then, so the
     * scroll listener cannot ask for page 2 before page 1 arrives.
     */
    int totalCount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewards_point_history);
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));
        EdgeToEdgeHelper.applyBottomAndSideInsets(findViewById(R.id.mainView));
        setSupportActionBar((Toolbar) findViewById(R.id.toolbarbirthdate));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_arrow);
        }
        txtTitle = findViewById(R.id.txtTitle);
        lblPoint=findViewById(R.id.lblPoint);
        progressBar=findViewById(R.id.progressBar);
        listRewardsHistory = findViewById(R.id.listRewardsHistory);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        layoutNestedScroll = findViewById(R.id.layoutNestedScroll);
        dialog = new Dialog(this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (CommonUtilities.isConnectingToInternet(RewardsPointHistoryActivity.this)) {
                    // The list is cleared and the adapter notified before the request so stale
                    // rows never sit next to the new first page.
                    pageCount=1;
                    list.clear();
                    rewardsHistoryHeaderAdapter.notifyDataSetChanged();
                    setShowLoader = false;
                    callRewardHistory(pageCount);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    CommonUtilities.alertdialog(RewardsPointHistoryActivity.this, getString(R.string.val_internet));
                }
            }
        });
        setData();
        if (isFinishing()) {
            dialog.show();
        }
        // The first page is requested only after setData has created the adapter that the response
        // handlers use.
        callRewardHistory(pageCount);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_forgotpwd, menu);
        menu.setGroupVisible(0, false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * The requested page is captured as a final parameter, so each callback can tell whether
     * pageCount has moved on since it was sent.
     */
    void callRewardHistory(final int pageCount){
        isLoading = true;
        Map<String, String> map = new HashMap<>();
        map.put(CommonUtilities.key_page_no, String.valueOf(pageCount));
        map.put("customer_id",CommonUtilities.getPreference(RewardsPointHistoryActivity.this,"customer_id"));
        // Only page 1 uses the dialog; later pages use the progress bar shown by the scroll
        // listener.
        if (pageCount==1) {
            if ( setShowLoader) {
                if (dialog != null) {
                    if (!dialog.isShowing()) {
                        if (!isFinishing()) {
                            dialog.show();
                        }
                    }
                }
            }
        }
        ServerCall.getResponse(this, "my_rewards_history", map, false, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                // A late response is dropped. If a refresh happens while page 3 is loading,
                // pageCount becomes 1, so the page 3 reply (3 ≠ 1) changes nothing.
                if (pageCount != RewardsPointHistoryActivity.this.pageCount) {
                    return;
                }
                isLoading=false;
                rewardsHistory = new Gson().fromJson(result, RewardsHistory.class);
               if(rewardsHistory!=null&&rewardsHistory.response.status.equals("Success")) {
                   try {
                       if (dialog.isShowing()) {
                           dialog.dismiss();
                       }

                   } catch (IllegalArgumentException ex) {
                       ex.printStackTrace();
                   }
                   // On the first load totalCount is still 0 here, because it is only recomputed
                   // below.
                   if (RewardsPointHistoryActivity.this.pageCount == totalCount) {
                       isLastPage = true;
                   }
                   if (RewardsPointHistoryActivity.this.pageCount == 1) {
                       // The page total is rounded up. For example, total_count "23" with limit 10
                       // gives 2.3, so ceil makes 3 pages.
                       double totalRows = Double.parseDouble(rewardsHistory.response.total_count);
                       double pages = totalRows / rewardsHistory.response.limit;
                       pages = Math.ceil(pages);
                       totalCount = (int) (pages);
                       list.addAll(rewardsHistory.response.rewards_history_data);
                       // A failed first-page response detaches the adapter, so a later successful
                       // load must attach it again.
                       if (listRewardsHistory.getAdapter() == null) {
                           listRewardsHistory.setAdapter(rewardsHistoryHeaderAdapter);
                       }
                       swipeRefreshLayout.setRefreshing(false);
                       rewardsHistoryHeaderAdapter.notifyDataSetChanged();
                   } else {
                       // merge a month that continues from the previous page into one entry
                       for (RewardsHistory.Response.RewardsHistoryData rewardsHistoryData : rewardsHistory.response.rewards_history_data) {
                           if (!list.isEmpty()) {
                               // If the list's last month equals this incoming month, the old
                               // entry's rows and the new rows are combined.
                               if (RewardsPointHistoryActivity.this.list.get(RewardsPointHistoryActivity.this.list.size() - 1).month.equals(rewardsHistoryData.month)) {
                                   ArrayList<RewardsHistory.Response.RewardsHistoryData.RewardHistory> rewardHistories = new ArrayList<>();
                                   rewardHistories.addAll(RewardsPointHistoryActivity.this.list.get(RewardsPointHistoryActivity.this.list.size() - 1).reward_history);
                                   rewardHistories.addAll(rewardsHistoryData.reward_history);
                                   // The old entry is removed and the incoming one carries both
                                   // sets of rows. For example, "March" with 4 rows followed by a
                                   // page starting with "March" with 3 rows leaves a single March
                                   // entry with 7 rows when addAll runs below.
                                   list.remove(list.get(RewardsPointHistoryActivity.this.list.size()-1));

                                   rewardsHistoryData.setReward_history(rewardHistories);

                               }
                           }

                       }
                       progressBar.setVisibility(View.GONE);

                       list.addAll(rewardsHistory.response.rewards_history_data);

                       rewardsHistoryHeaderAdapter.notifyDataSetChanged();
                   }
               }else{
                   try {
                       if (dialog.isShowing()) {
                           dialog.dismiss();
                       }

                   } catch (IllegalArgumentException ex) {
                       ex.printStackTrace();
                   } catch (Exception ex) {
                       ex.printStackTrace();

                   }
                   progressBar.setVisibility(View.GONE);
                   // When page 1 fails, the adapter is removed so nothing from an earlier load
                   // stays visible.
                   if(RewardsPointHistoryActivity.this.pageCount==1){
                       listRewardsHistory.setAdapter(null);
                       swipeRefreshLayout.setRefreshing(false);
                   }
               }
            }

            @Override
            public void onError(String error) {
                if (pageCount != RewardsPointHistoryActivity.this.pageCount) {
                    return;
                }
                isLoading=false;
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }

                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
                swipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                // On failure pageCount goes back one page. If page 3 fails, it returns to 2, so
                // the next bottom hit asks for page 3 again.
                if (pageCount > 1) {
                    RewardsPointHistoryActivity.this.pageCount = pageCount - 1;
                }
            }
        });
    }
    private void setData() {

        // The cached app data is read from the "gc_app_data" preference as JSON, and only its
        // rewards expiry title is used here.
        GCAppData gcAppData=new Gson().fromJson(CommonUtilities.getPreference(this,"gc_app_data"), GCAppData.class);
        if(gcAppData.response!=null){
            lblPoint.setText(gcAppData.response.app_data.rewards_expiry_title);
        }
        // The adapter receives the activity's list itself, not a copy, so later changes to list
        // reach the RecyclerView through the notify calls.
        rewardsHistoryHeaderAdapter = new RewardsHistoryHeaderAdapter(RewardsPointHistoryActivity.this, list);
        listRewardsHistory.setAdapter(rewardsHistoryHeaderAdapter);
        listRewardsHistory.setNestedScrollingEnabled(true);
        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listRewardsHistory.setLayoutManager(layoutManager);
        // load the next page once the scroll view reaches its bottom
        layoutNestedScroll.getViewTreeObserver().addOnScrollChangedListener(() -> {

            // The scroll view's last child is its content. diff is the gap between that content's
            // bottom and the bottom of the visible area, and it reaches 0 when the view is
            // scrolled to the end.
            View view = layoutNestedScroll.getChildAt(layoutNestedScroll.getChildCount() - 1);
            Log.d("CategoryNeswList", layoutNestedScroll.getChildCount() + " child");

            int diff = (view.getBottom() - (layoutNestedScroll.getHeight() + layoutNestedScroll
                    .getScrollY()));
            if (diff == 0 && !isLoading) {

                // pageCount is incremented before the request, so each bottom hit asks for the
                // next page while the page total is above the current page.
                if (totalCount > pageCount) {
                    // Connectivity is checked before pageCount is incremented, so an offline
                    // bottom hit leaves the page number unchanged.
                    if (CommonUtilities.isConnectingToInternet(RewardsPointHistoryActivity.this)) {
                        pageCount +=1;
                        // The progress bar is hidden again by whichever callback handles this
                        // page's response.
                        progressBar.setVisibility(View.VISIBLE);
                        callRewardHistory(pageCount);
                    } else {
                        CommonUtilities.alertdialog(this, getString(R.string.val_internet));
                    }
                }
            }
        });



    }
}
