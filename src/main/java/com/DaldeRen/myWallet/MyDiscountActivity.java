/*
 * Shows the customer's discount groups in a RecyclerView, loading them page by page from the
 * my_discounts request. onCreate sets up the views and calls setList, which builds the adapter
 * over the shared list, swaps in a no-data text when it is empty, fetches page 1 and adds a scroll
 * listener that requests the next page near the end. The request callbacks append each page, fix
 * the page total from page 1, and clear the flag that keeps requests from overlapping.
 */
package com.DaldeRen.myWallet;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.R;
import com.DaldeRen.adapter.MyDiscountAdapter;
import com.DaldeRen.adapter.RecyclerViewItemClickListener;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.model.myDiscountDetailsModel;
import com.DaldeRen.model.myDiscountModel;
import com.DaldeRen.serverAccess.ServerCall;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyDiscountActivity extends AppCompatActivity {
    TextView txtHeader;
    ExpandableListView expandableListView;
    RecyclerView recyclerView;
    LoginRespose loginRespose;
    private MyDiscountAdapter myDiscountAdapter;
    private RecyclerViewItemClickListener mRecyclerViewItemClickListener;
    private LinearLayoutManager linearLayoutManager;
    private boolean isScrollable;
    /**
     * Shared by reference with the adapter: callMyDiscount appends each page into this same
     * instance, so it must only be cleared or added to, never replaced.
     */
    private ArrayList<myDiscountDetailsModel.DiscountsInfo> list = new ArrayList();
    TextView txtNoData;
    /**
     * Last page requested; raised before a load-more call and stepped back by onError if that
     * later page fails.
     */
    int pageCount = 1;
    AppBarLayout appBarLayout;
    CollapsingToolbarLayout collapsing_toolbar;
    /**
     * totalCount is the page total from the first reply; flag is 1 while a later page is in
     * flight, blocking a second request; threshold is how many rows before the end loading starts.
     */
    int totalCount, threshold = 0, flag = 0;
    Dialog dialog;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my_discount);
        final View mainView = findViewById(R.id.mainCnt);
        EdgeToEdgeHelper.applyAllSideInsets(mainView);

        // Initialize the back arrow
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarbirthdate);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_arrow);
        }

        txtNoData = findViewById(R.id.txtNoData);
        txtHeader = findViewById(R.id.txtHeader);

        dialog = new Dialog(MyDiscountActivity.this);

        recyclerView = findViewById(R.id.discountRecyclerview);
        linearLayoutManager = new LinearLayoutManager(MyDiscountActivity.this);
        // The scroll listener in setList casts back to LinearLayoutManager, so the layout manager
        // must stay this type.
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The body is empty, so item clicks the adapter reports have no effect on this screen.
        mRecyclerViewItemClickListener = new RecyclerViewItemClickListener() {
            @Override
            public void onClick(Object object, int pos, String value) {
            }
        };

        setList();
    }

    /**
     * Builds the adapter over the cleared list, ties the no-data text to its item count, loads
     * page 1 and starts listening for scroll-driven paging.
     */
    private void setList() {
        Gson gson = new Gson();
        loginRespose = gson.fromJson(CommonUtilities.getPreference(MyDiscountActivity.this, "customer_detail"), LoginRespose.class);

        list.clear();
        myDiscountAdapter = new MyDiscountAdapter(list, MyDiscountActivity.this, mRecyclerViewItemClickListener);
        recyclerView.setAdapter(myDiscountAdapter);


        // notifyDataSetChanged reaches onChanged, so every reply, successful or not, rechecks
        // whether the list is empty.
        myDiscountAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            @Override
            public void onChanged() {
                super.onChanged();
                checkEmpty();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                checkEmpty();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                checkEmpty();
            }

            void checkEmpty() {
                txtNoData.setVisibility(myDiscountAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(myDiscountAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
            }
        });

        pageCount = 1;
        callMyDiscount(1);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lastPos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // Loads more only when no request is in flight, the last visible row is within
                // threshold rows of the end, and pages remain. Example: threshold 0, 10 rows,
                // pageCount 1, totalCount 3; showing position 9 requests page 2.
                if (flag == 0 && lastPos >= (list.size() - 1 - threshold) && totalCount > pageCount) {
                   // API Call for more data
                    if (CommonUtilities.isConnectingToInternet(MyDiscountActivity.this)) {
                        // pageCount rises before the call so onError can step it back, and flag
                        // turns 1 at once because onScrolled fires many times in one fling.
                        pageCount++;
                        flag = 1;
                        callMyDiscount(pageCount);
                    } else {
                        // Offline, pageCount and flag stay as they are, so a later scroll tries
                        // the same page again.
                        CommonUtilities.alertdialog(MyDiscountActivity.this, getString(R.string.val_internet));
                    }
                }
            }
        });
    }

    /**
     * Sends the page number and stored customer_id to my_discounts; success appends that page to
     * list, failure only resets paging state.
     */
    private void callMyDiscount(int pageNo) {
        Map<String, String> mMap = new HashMap<>();
        mMap.put(CommonUtilities.key_page_no, String.valueOf(pageNo));
        mMap.put("customer_id", CommonUtilities.getPreference(MyDiscountActivity.this, "customer_id"));

        // Later pages load without the blocking dialog; isFinishing is checked because showing a
        // dialog on a closing activity can throw a window token error.
        if (pageNo == 1 && dialog != null) {
            if (!dialog.isShowing() && !MyDiscountActivity.this.isFinishing())
                dialog.show();
        }

        ServerCall.getResponse(MyDiscountActivity.this, "my_discounts", mMap, false, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", "result:-- " + result);
                // flag clears first so paging can resume whatever the reply contains.
                flag = 0;
                // dismiss can throw IllegalArgumentException when the dialog's window is already
                // detached; the catch keeps that from ending the callback.
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A status other than Success leaves list untouched.
                myDiscountDetailsModel detailsModel = new Gson().fromJson(result, myDiscountDetailsModel.class);

                if (detailsModel.response.status.equals("Success")) {

                    // discount_desc holds HTML; compact mode separates block elements with single
                    // line breaks.
                    txtHeader.setText(Html.fromHtml(detailsModel.response.discount_desc, Html.FROM_HTML_MODE_COMPACT));

                    // The page total is fixed from page 1 only. total_count is parsed as a double
                    // so the division rounds up instead of truncating: "25" with limit 10 gives
                    // ceil(2.5) = 3 pages.
                    if (pageCount == 1) {
                        double pages = Math.ceil((Double.parseDouble(detailsModel.response.total_count)) / detailsModel.response.limit);
                        totalCount = (int) pages;
                    }

                    list.addAll(detailsModel.response.discounts_info);
                    CommonUtilities.writeLogs(MyDiscountActivity.this, "=== :: list :::" + list.size());
                    myDiscountAdapter.notifyDataSetChanged();
                } else {
                    // Notifying on a failed status still runs the empty check, so the no-data text
                    // appears when nothing has loaded.
                    myDiscountAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String result) {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("TAG", "onError:-- " + result);
                // Only later pages roll back: a failed page 3 returns pageCount to 2, so the next
                // qualifying scroll asks for page 3 again; a failed page 1 leaves pageCount at 1.
                if (pageNo > 1) {
                    pageCount--;
                }
                flag = 0;
            }
        });
    }

    /**
     * After 100 ms, lets the collapsing toolbar scroll away with the content only when the
     * RecyclerView can still scroll down; otherwise the flags are cleared and the toolbar stays
     * put.
     */
    private void updateAppBarLayout() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsing_toolbar.getLayoutParams();
                if (recyclerView.canScrollVertically(2) || recyclerView.canScrollVertically(1))
                    params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                            | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
                else
                    params.setScrollFlags(0);
                collapsing_toolbar.setLayoutParams(params);
            }
        }, 100);

    }

    /**
     * Expandable list adapter in which each myDiscountModel is a group and the entries of its
     * detailsModelArrayList are that group's children.
     */
    public class CustomExpandableListAdapter extends BaseExpandableListAdapter {

        private Context context;
        private ArrayList<myDiscountModel> list;

        public CustomExpandableListAdapter(Context context, ArrayList<myDiscountModel> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public Object getChild(int groupPosition, int childPosititon) {
            return this.list.get(groupPosition).detailsModelArrayList.get(childPosititon);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {

            // A new row is inflated only when no recycled view is offered; recycled rows are
            // refilled below.
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this.context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.row_discount_detail_list, null);
            }
            LinearLayout llView;
            TextView txtTitle, txtDesc;

            llView = convertView.findViewById(R.id.llView);
            txtTitle = convertView.findViewById(R.id.txtTitle);
            txtDesc = convertView.findViewById(R.id.txtDesc);

            final myDiscountDetailsModel model = (myDiscountDetailsModel) getChild(groupPosition, childPosition);

            txtTitle.setText(model.name);
            txtDesc.setText(model.desc);

            // Stripes by the group's parity, not the child's: every child of group 0 gets the gray
            // background, every child of group 1 the lime one.
            if (groupPosition % 2 == 0)
                llView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.rounded_border_grey_discount_detail_gray, null));
            else
                llView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.rounded_border_grey_discount_detail_lime, null));

            convertView.setPadding(0, 0, 0, 20);

            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return this.list.get(groupPosition).detailsModelArrayList.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return this.list.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return this.list.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {

            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this.context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.row_discount, null);
            }
            AppCompatImageView ivDiscount, ivArrow;
            AppCompatTextView txtTitle, txtDesc;

            ivDiscount = convertView.findViewById(R.id.ivDiscount);
            ivArrow = convertView.findViewById(R.id.ivArrow);
            txtTitle = convertView.findViewById(R.id.txtTitle);
            txtDesc = convertView.findViewById(R.id.txtDesc);

            final myDiscountModel model = (myDiscountModel) getGroup(groupPosition);

            ivDiscount.setImageResource(model.img);
            txtTitle.setText(model.name);
            txtDesc.setText(model.desc);

            // The arrow and description follow model.is_expanded, which is separate from the
            // list's isExpanded used for padding below, so callers must keep that flag in step.
            if (model.is_expanded) {
                ivArrow.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.mipmap.ic_icon_up, null));
                txtDesc.setVisibility(View.VISIBLE);
            } else {
                ivArrow.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.mipmap.ic_icon_down, null));
                txtDesc.setVisibility(View.GONE);
            }

            // An expanded group drops its bottom gap so its children sit right under it; a
            // collapsed one keeps 20 px before the next group.
            if (isExpanded)
                convertView.setPadding(0, 0, 0, 0);
            else
                convertView.setPadding(0, 0, 0, 20);

            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Returning true lets the list deliver clicks on child rows.
            return true;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu and hide its items
        getMenuInflater().inflate(R.menu.menu_forgotpwd, menu);
        // Items inflated without a group id fall in group 0, so this hides them while returning
        // true still creates the menu.
        menu.setGroupVisible(0, false);
        return true;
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
        // finish runs before the superclass's back handling, so the screen closes even when that
        // handling is taken over by a registered callback.
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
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
