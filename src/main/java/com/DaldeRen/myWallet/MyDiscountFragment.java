/*
 * Shows the customer's discounts as a paged list, fetched from the "my_discounts" endpoint.
 * onAttach stores the host activity, which onViewCreated and setList use. setList builds the
 * adapter over the shared list, requests page 1 and adds a scroll listener that asks for later
 * pages. The response callbacks append each page to that list and notify the adapter, and an
 * adapter observer then switches between the list and the no-data text. pageCount, totalCount and
 * isLoading are shared by the scroll listener and the callbacks to keep one page request at a
 * time.
 */
package com.DaldeRen.myWallet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.R;
import com.DaldeRen.adapter.MyDiscountAdapter;
import com.DaldeRen.adapter.RecyclerViewItemClickListener;
import com.DaldeRen.config.CommonUtilities;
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

public class MyDiscountFragment extends Fragment {

    ExpandableListView expandableListView;

    private RecyclerViewItemClickListener mRecyclerViewItemClickListener;
    RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private MyDiscountAdapter myDiscountAdapter;
    /**
     * The same list object is given to the adapter and appended to by every successful page
     * response.
     */
    private ArrayList<myDiscountDetailsModel.DiscountsInfo> list = new ArrayList<>();

    Dashboard_Activity mActivity;
    TextView txtHeader,txtNoData;
    /**
     * Page number of the latest request, reset to 1 by setList and rolled back by onError.
     */
    int pageCount = 1;
    /**
     * With 0, the next page loads only once the last row is visible.
     */
    int threshold = 0;
    int flag = 0;
    /**
     * Number of pages, set from the page-1 response. It stays 0 until then, so scrolling requests
     * nothing.
     */
    int totalCount;
    Dialog dialog;
    AppBarLayout appBarLayout;
    CollapsingToolbarLayout collapsing_toolbar;
    LoginRespose loginRespose;
    private boolean isScrollable;
    /**
     * True from the moment a request is sent until one of its callbacks runs, so the scroll
     * listener sends no second request.
     */
    private boolean isLoading;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_discount, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        txtNoData = view.findViewById(R.id.txtNoData);
        txtHeader = view.findViewById(R.id.txtHeader);
        // Progress dialog that callMyDiscount shows only for page 1.
        dialog = new Dialog(getActivity());

        recyclerView = view.findViewById(R.id.discountRecyclerview);
        // The scroll listener casts the layout manager back to LinearLayoutManager, so it must
        // stay one.
        linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Item clicks are passed to a listener that does nothing.
        mRecyclerViewItemClickListener = new RecyclerViewItemClickListener() {
            @Override
            public void onClick(Object object, int pos, String from) {
            }
        };

        setList();
    }

    /**
     * Resets the list and adapter, hooks up the empty-state observer, loads page 1 and adds the
     * paging scroll listener. Each call adds another scroll listener to the same RecyclerView.
     */
    private void setList() {
        loginRespose = new Gson().fromJson(CommonUtilities.getPreference(mActivity, "customer_detail"), LoginRespose.class);
        // Clearing before building the adapter keeps rows from an earlier call out of the new
        // list.
        list.clear();
        myDiscountAdapter = new MyDiscountAdapter(list, mActivity, mRecyclerViewItemClickListener);
        recyclerView.setAdapter(myDiscountAdapter);

        // notifyDataSetChanged reaches onChanged, so every response, success or error, re-checks
        // emptiness. For example, if page 1 returns no discounts, the count is 0, txtNoData shows
        // and the list hides.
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
        // Reset before the first request, so the page-1 response sets totalCount.
        pageCount = 1;
        callMyDiscount(pageCount);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Index of the last row on screen, compared with the last index of the list.
                int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // totalCount stays 0 until the first response arrives, so scrolling cannot trigger
                // a load before page 1 has been counted. After that, the next page is requested
                // while pageCount is below totalCount and no page request is pending.
                if (!isLoading && lastVisibleItemPosition >= list.size() - 1 - threshold && totalCount > pageCount) {
                    // Connectivity is checked before pageCount grows, so an offline scroll keeps
                    // the same page and a later scroll retries it.
                    if (CommonUtilities.isConnectingToInternet(getActivity())) {
                        // Advanced before the call. If the call fails, onError takes it back.
                        pageCount++;
                        flag = 1;
                        callMyDiscount(pageCount);
                    } else
                        CommonUtilities.alertdialog(getActivity(), getString(R.string.val_internet));

                }

            }
        });
    }

    /**
     * pageNo is the page number sent as the page parameter.
     */
    private void callMyDiscount(int pageNo) {
        // Set before the request goes out, so scroll events that arrive while it is pending are
        // ignored.
        isLoading = true;
        Map<String, String> params = new HashMap<>();
        params.put(CommonUtilities.key_page_no, String.valueOf(pageNo));
        params.put("customer_id", CommonUtilities.getPreference(mActivity, "customer_id"));
        // The dialog shows only for the first page, only when not already showing, and not while
        // the activity is finishing. Later pages load without it.
        if (pageNo==1 && dialog!=null && !dialog.isShowing() && !mActivity.isFinishing()){
            dialog.show();
        }
        ServerCall.getResponse(mActivity, "my_discounts", params, false, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", "result:-- " + result);
                // Cleared first, so even if parsing below throws, scrolling can still request
                // pages.
                isLoading = false;
                // Dismiss errors are caught and printed so they cannot stop the list update.
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Gson gson = new Gson();
                myDiscountDetailsModel model = gson.fromJson(result, myDiscountDetailsModel.class);
                // Any status other than "Success" adds no rows. It only re-notifies, which leaves
                // the empty-state check in place.
                if (model.response.status.equals("Success")) {
                    // The header text is parsed as HTML and rewritten from every successful page.
                    txtHeader.setText(Html.fromHtml(model.response.discount_desc,Html.FROM_HTML_MODE_COMPACT));
                    // Only the first page sets the page count. For example, total_count "45" with
                    // limit 10 gives ceil(4.5) = 5, so scrolling can request pages 2 to 5.
                    if (pageCount == 1) {
                        double pages = Math.ceil(Double.parseDouble(model.response.total_count) / model.response.limit);
                        totalCount = (int) pages;
                    }

                    // Pages are appended, so rows stay in server order across pages.
                    list.addAll(model.response.discounts_info);
                    CommonUtilities.writeLogs(mActivity,"=== :: list :::"+list.size());
                    // This triggers the observer's onChanged, which updates the no-data text and
                    // list visibility.
                    myDiscountAdapter.notifyDataSetChanged();

                } else {
                    myDiscountAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(String result) {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("TAG", "onError:-- " + result);
                isLoading = false;
                // Puts pageCount back so the next scroll asks for the failed page again. For
                // example, a failed page 3 sets pageCount to 2. If page 1 fails, totalCount stays
                // 0 and no further page is requested.
                if (pageNo > 1) {
                    pageCount = pageNo - 1;
                }
                // Re-runs the empty check so the no-data text shows when nothing has loaded.
                myDiscountAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * After 100 ms, lets the collapsing toolbar scroll away only if the list can still scroll
     * down. collapsing_toolbar and recyclerView are read when the delayed task runs, not when it
     * is posted.
     */
    private void updateAppBarLayout() {
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsing_toolbar.getLayoutParams();

            //set scroll flag on collapsing toolbar, if recycler view can scroll
            if (recyclerView.canScrollVertically(2) || recyclerView.canScrollVertically(1)) {
                params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                        | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            } else {
                // With no scroll flags, the collapsing toolbar stays in place instead of
                // collapsing with the list.
                params.setScrollFlags(0);
            }
            // Setting the params again applies the changed flags.
            collapsing_toolbar.setLayoutParams(params);
        },100);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        // Expects the menu built by the host to contain action_logout, which is hidden while this
        // screen shows.
        menu.findItem(R.id.action_logout).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Any Activity host is cast to Dashboard_Activity, so the host must be that class or the
        // cast throws.
        if (context instanceof Activity) {
            mActivity = (Dashboard_Activity) context;
        }
    }

    /**
     * Two-level list adapter. Each myDiscountModel in list is a group, and that group's
     * detailsModelArrayList holds its child rows.
     */
    public class CustomExpandableListAdapter extends BaseExpandableListAdapter {

        ArrayList<myDiscountDetailsModel> detailsModelArrayList = new ArrayList<>();

        private Context context;
        private ArrayList<myDiscountModel> list;

        public CustomExpandableListAdapter(Context context, ArrayList<myDiscountModel> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getGroupCount() {
            return this.list.size();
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
        public Object getChild(int groupPosition, int childPosition) {
            return this.list.get(groupPosition).detailsModelArrayList.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are just positions, which matches hasStableIds returning false.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            // Recycled views are reused, and a row is inflated only when none is passed in.
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.row_discount, null);
            }

            AppCompatImageView ivDiscount = convertView.findViewById(R.id.ivDiscount);
            AppCompatImageView ivArrow = convertView.findViewById(R.id.ivArrow);
            AppCompatTextView txtTitle = convertView.findViewById(R.id.txtTitle);
            AppCompatTextView txtDesc = convertView.findViewById(R.id.txtDesc);


            myDiscountModel model = (myDiscountModel) getGroup(groupPosition);
            ivDiscount.setImageResource(model.img);
            txtTitle.setText(model.name);
            txtDesc.setText(model.desc);

            // The arrow and description follow the model's is_expanded flag, while the padding
            // below follows the list's own isExpanded argument.
            if (model.is_expanded) {
                ivArrow.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(),
                        R.mipmap.ic_icon_up, null));
                txtDesc.setVisibility(View.VISIBLE);
            } else {
                ivArrow.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(),
                        R.mipmap.ic_icon_down, null));
                txtDesc.setVisibility(View.GONE);
            }


            // A collapsed group gets a 20 px gap below it. An expanded group gets none, so its
            // children sit directly under it.
            if (isExpanded) {
                convertView.setPadding(0, 0, 0, 0);
            } else {
                convertView.setPadding(0, 0, 0, 20);
            }


            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild
                , View convertView, ViewGroup parent) {

            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this.context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.row_discount_detail_list, null);
            }

            LinearLayout llView = convertView.findViewById(R.id.llView);
            TextView txtTitle = convertView.findViewById(R.id.txtTitle);
            TextView txtDesc = convertView.findViewById(R.id.txtDesc);

            myDiscountDetailsModel model = (myDiscountDetailsModel) getChild(groupPosition, childPosition);
            txtTitle.setText(model.name);
            txtDesc.setText(model.desc);
            // Background alternates by group, not by child. Children of even groups (0, 2, …) use
            // the gray border and children of odd groups use the lime one.
            if (groupPosition % 2 == 0)
                llView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.rounded_border_grey_discount_detail_gray, null));
            else
                llView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.rounded_border_grey_discount_detail_lime, null));


            // Each child row gets a 20 px gap below it.
            convertView.setPadding(0, 0, 0, 20);

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
