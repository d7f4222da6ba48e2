/*
 * Builds the wallet screen: a two-column grid of menu tiles plus credit and deposit panels. Which
 * panels and tiles appear depends on the profile_type, registration_type, employee_role,
 * billing_type and payment_method of the customer record stored in preferences. onViewCreated
 * finds the views, forwards any pending deep link to its screen, creates the tile click handler
 * and then calls setList, which needs that handler. Each onResume asks the server for fresh user
 * info and updates the credit and deposit amounts and the notifications badge in place, using the
 * adapter that setList built. The tile list is a static field shared by every instance.
 */
package com.DaldeRen.myWallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.New.SubscriptionWebViewActivity;
import com.DaldeRen.Notification.notification;
import com.DaldeRen.R;
import com.DaldeRen.adapter.MyWalletItemAdapter;
import com.DaldeRen.adapter.RecyclerViewItemClickListener;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.OnSingleClickListener;
import com.DaldeRen.getIP;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.GCAppData;
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.model.myWalletModel;
import com.DaldeRen.paymentsetting.MyCreditCardsActivity;
import com.DaldeRen.paymentsetting.PromoCodeActivity;
import com.DaldeRen.paymentsetting.ReferralCodeActivity;
import com.DaldeRen.serverAccess.ServerCall;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class MyWalletFragment extends Fragment {

    RecyclerView recyclerView;
    /**
     * Created in onViewCreated and handed to the adapter in setList, so it must exist before
     * setList runs.
     */
    private RecyclerViewItemClickListener mRecyclerViewItemClickListener;
    /**
     * Set in onAttach; every other method reaches resources, preferences and navigation through
     * it.
     */
    Dashboard_Activity mActivity;
    LoginRespose loginRespose;
    GCAppData gCAppData;
    Dialog dialog;
    getIP getip;
    private MyWalletItemAdapter myWalletItemAdapter;
    private TextView txtBtnAddCredit, txtDeposit, txtCredit;
    private LinearLayout layoutDeposit, layoutCredit;
    /**
     * Stable ids stored in each tile's itemNumber. Removal and lookup search by these ids rather
     * than by position, because tiles removed for some users shift the positions of the rest.
     */
    public final static int MENU_REWARD = 0,
            MENU_CARDS = 1,
            MENU_DISCOUNTS = 2,
            MENU_SUBSCRIPTION = 3,
            MENU_NOTIFICATIONS = 4,
            MENU_REFER = 5;

    /**
     * Static, so it outlives any one fragment and is shared between instances. setList clears it
     * before refilling it, and callMenuDetails edits its entries in place.
     */
    public static ArrayList<myWalletModel> list = new ArrayList<>();

    public MyWalletFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_my_wallet, container, false);
    }

    //Setup click listeners here
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dialog = new Dialog(getActivity());
        // The IP helper is kept so that callMenuDetails can send the device address on each
        // resume.
        getip = new getIP(mActivity);
        txtBtnAddCredit = view.findViewById(R.id.txtBtnAddCredit);
        txtCredit = view.findViewById(R.id.txtCredit);
        txtDeposit = view.findViewById(R.id.txtDeposit);
        layoutCredit = view.findViewById(R.id.layoutCredit);
        layoutDeposit = view.findViewById(R.id.layoutDeposit);

        txtBtnAddCredit.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent(mActivity, PromoCodeActivity.class);
                startActivity(intent);
            }
        });

        recyclerView = view.findViewById(R.id.walletRecyclerview);
        // Two columns; CenterLastItemDecoration would need the same span count to compute its
        // padding.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // A pending deep link opens its screen once and is then reset to an empty string, so
        // returning here does not open it again.
        if (Objects.equals(CommonUtilities.isFromDeepLink, "payment_settings")) {
            Intent intent = new Intent(mActivity, MyCreditCardsActivity.class);
            startActivity(intent);
            CommonUtilities.isFromDeepLink = "";
        } else if (Objects.equals(CommonUtilities.isFromDeepLink, "refer_a_friend")) {
            Intent intent = new Intent(mActivity, ReferralCodeActivity.class);
            startActivity(intent);
            CommonUtilities.isFromDeepLink = "";
        }
        // Tiles are routed by comparing their display name, case-insensitively, with the same
        // string resources setList used for the names. A name that matches none of them does
        // nothing.
        mRecyclerViewItemClickListener = new RecyclerViewItemClickListener() {
            @Override
            public void onClick(Object object, int position, String flag) {
                myWalletModel model = (myWalletModel) object;
                if (model.name.equalsIgnoreCase(mActivity.getResources().getString(R.string.my_rewards))) {
                    Intent intent = new Intent(mActivity, MyRewardsActivity.class);
                    startActivity(intent);
                } else if (model.name.equalsIgnoreCase(mActivity.getResources().getString(R.string.mycard))) {
                    Intent intent = new Intent(mActivity, MyCreditCardsActivity.class);
                    startActivity(intent);
                } else if (model.name.equalsIgnoreCase(mActivity.getResources().getString(R.string.my_discounts))) {
                    Intent intent = new Intent(mActivity, MyDiscountActivity.class);
                    startActivity(intent);
                } else if (model.name.equalsIgnoreCase(mActivity.getResources().getString(R.string.my_subscription))) {
                    Intent intent = new Intent(mActivity, SubscriptionWebViewActivity.class);
                    startActivity(intent);
                } else if (model.name.equalsIgnoreCase(mActivity.getResources().getString(R.string.my_notifications))) {
                    Intent intent = new Intent(mActivity, notification.class);
                    startActivity(intent);
                } else if (model.name.equalsIgnoreCase(mActivity.getResources().getString(R.string.refer_afriend))) {
                    Intent intent = new Intent(mActivity, ReferralCodeActivity.class);
                    startActivity(intent);
                }
            }
        };
        // Must run after the listener is assigned above, because the adapter is created with it.
        setList();
    }

    private void setList() {
        list.clear();
        // Both records are parsed from JSON saved in preferences. A missing gc_app_data leaves
        // gCAppData null and the discount badge at 0.
        loginRespose = new Gson().fromJson(CommonUtilities.getPreference(mActivity, "customer_detail"), LoginRespose.class);
        gCAppData = new Gson().fromJson(CommonUtilities.getPreference(mActivity, "gc_app_data"), GCAppData.class);

        // The credit panel shows for profile_type "1" when registration_type is "1" or
        // employee_role is "2". Repeating the profile check inside does not change that result.
        if (Objects.equals(loginRespose.response.getUser_info().profile_type, "1") && (Objects.equals(loginRespose.response.getUser_info().registration_type, "1") ||
                (Objects.equals(loginRespose.response.getUser_info().profile_type, "1") && Objects.equals(loginRespose.response.getUser_info().employee_role, "2")))) {
            layoutCredit.setVisibility(View.VISIBLE);
        } else {
            layoutCredit.setVisibility(View.GONE);
        }
        // The deposit panel shows only for profile "2" with registration "1" and role "2".
        if (Objects.equals(loginRespose.response.getUser_info().profile_type, "2") && Objects.equals(loginRespose.response.getUser_info().registration_type, "1")
                && Objects.equals(loginRespose.response.getUser_info().employee_role, "2")) {
            layoutDeposit.setVisibility(View.VISIBLE);
        } else {
            layoutDeposit.setVisibility(View.GONE);
        }

        // Tiles are added in menu-id order before any removal; the last argument is "1" for every
        // tile.
        list.add(new myWalletModel(MENU_REWARD, R.mipmap.reward, mActivity.getResources().getString(R.string.my_rewards), 0, "1"));
        list.add(new myWalletModel(MENU_CARDS, R.mipmap.cards, mActivity.getResources().getString(R.string.mycard), 0, "1"));
        int discount_count = 0;
        if (gCAppData != null) {
            // An empty or "0" total gives 0; any other text is parsed as an int, so "3" gives a
            // badge of 3.
            discount_count = TextUtils.isEmpty(gCAppData.response.app_data.getTotal_discounts()) || gCAppData.response.app_data.getTotal_discounts().equals("0") ? 0 : Integer.parseInt(gCAppData.response.app_data.getTotal_discounts());
        }
        list.add(new myWalletModel(MENU_DISCOUNTS, R.mipmap.discounts, mActivity.getResources().getString(R.string.my_discounts), discount_count, "1"));
        // The subscription tile is added only when show_subscription_menu is exactly "1".
        if (loginRespose != null && !TextUtils.isEmpty(loginRespose.response.user_info.show_subscription_menu) && "1".equals(loginRespose.response.user_info.show_subscription_menu)) {
            list.add(new myWalletModel(MENU_SUBSCRIPTION, R.mipmap.subscription, mActivity.getResources().getString(R.string.my_subscription), 0, "1"));
        }
        int notification_count = 0;
        if (loginRespose != null) {
            // Same rule as the discount count: an empty or "0" value gives 0, and anything else is
            // parsed.
            notification_count = TextUtils.isEmpty(loginRespose.response.getUser_info().getNotifications_count()) || loginRespose.response.getUser_info().getNotifications_count().equals("0") ? 0 : Integer.parseInt(loginRespose.response.getUser_info().getNotifications_count());
        }
        list.add(new myWalletModel(MENU_NOTIFICATIONS, R.mipmap.notifications, mActivity.getResources().getString(R.string.my_notifications), notification_count, "1"));
        list.add(new myWalletModel(MENU_REFER, R.mipmap.refer, mActivity.getResources().getString(R.string.refer_afriend), 0, "1"));
        if (loginRespose != null) {
            // Any billing_type other than "1" drops the rewards tile.
            if (!loginRespose.response.getUser_info().getBilling_type().equals("1")) {
                // Each menu id appears at most once, so the loop removes the first match and
                // breaks before the shifted indices are read.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).itemNumber == MyWalletFragment.MENU_REWARD) {
                        list.remove(i);
                        break;
                    }
                }
            }
            // Profile "2" drops the refer tile.
            if (loginRespose.response.getUser_info().getProfile_type().equals("2")) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).itemNumber == MyWalletFragment.MENU_REFER) {
                        list.remove(i);
                        break;
                    }
                }
            }
            // In this chain, the cards tile is removed for profile "1" with registration "2" and
            // role "1", and for every profile "2" combination of registration and role "1" or "2".
            // The one exception is profile "2", registration "1", role "2", which keeps the tile
            // when payment_method is "1".
            if (loginRespose.response.getUser_info().getProfile_type().equals("1")
                    && loginRespose.response.getUser_info().getRegistration_type().equals("2")
                    && loginRespose.response.getUser_info().getEmployee_role().equals("1")) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).itemNumber == MyWalletFragment.MENU_CARDS) {
                        list.remove(i);
                        break;
                    }
                }
            } else if (loginRespose.response.getUser_info().getProfile_type().equals("2")
                    && loginRespose.response.getUser_info().getRegistration_type().equals("1")
                    && loginRespose.response.getUser_info().getEmployee_role().equals("2")) {
                // For this combination the cards tile survives only when payment_method is "1".
                if (!loginRespose.response.getUser_info().getPayment_method().equals("1")) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).itemNumber == MyWalletFragment.MENU_CARDS) {
                            list.remove(i);
                            break;
                        }
                    }
                }
            } else if (loginRespose.response.getUser_info().getProfile_type().equals("2")
                    && loginRespose.response.getUser_info().getRegistration_type().equals("2")
                    && loginRespose.response.getUser_info().getEmployee_role().equals("1")) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).itemNumber == MyWalletFragment.MENU_CARDS) {
                        list.remove(i);
                        break;
                    }
                }
            } else if (loginRespose.response.getUser_info().getProfile_type().equals("2")
                    && loginRespose.response.getUser_info().getRegistration_type().equals("2")
                    && loginRespose.response.getUser_info().getEmployee_role().equals("2")) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).itemNumber == MyWalletFragment.MENU_CARDS) {
                        list.remove(i);
                        break;
                    }
                }
            } else if (loginRespose.response.getUser_info().getProfile_type().equals("2")
                    && loginRespose.response.getUser_info().getRegistration_type().equals("1")
                    && loginRespose.response.getUser_info().getEmployee_role().equals("1")) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).itemNumber == MyWalletFragment.MENU_CARDS) {
                        list.remove(i);
                        break;
                    }
                }
            } else if (!loginRespose.response.getUser_info().getProfile_type().equals("1")) {
                // Reached when no case above matched and the profile is not "1". It removes the
                // refer tile; for profile "2" that tile is already gone, so the loop finds
                // nothing.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).itemNumber == MyWalletFragment.MENU_REFER) {
                        list.remove(i);
                        break;
                    }
                }
            }
        }
        // The adapter is given the shared list itself, so later in-place edits show up after a
        // notify call.
        myWalletItemAdapter = new MyWalletItemAdapter(list, mActivity, mRecyclerViewItemClickListener);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are turned off on the line above, so notifyItemChanged for the badge
        // redraws the tile without a cross-fade. The cast holds because a DefaultItemAnimator was
        // set in onViewCreated.
        recyclerView.setAdapter(myWalletItemAdapter);
    }

    /**
     * Adds the fragment on top of container_body, using its simple class name as both the tag and
     * the back-stack entry name so that back pops it. The commit is skipped when the activity is
     * finishing, and is otherwise allowed even after state was saved.
     */
    private void openFragment(Fragment fragment) {
        FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();

        transaction.add(R.id.container_body, fragment, fragment.getClass().getSimpleName());
        transaction.addToBackStack(fragment.getClass().getSimpleName());
        if (!mActivity.isFinishing())
            transaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        // Hides the logout action while this screen's menu is being built.
        menu.findItem(R.id.action_logout).setVisible(false);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // As in the rewards screen, the host must be a Dashboard_Activity or the cast throws.
            mActivity = (Dashboard_Activity) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, after onViewCreated, so myWalletItemAdapter exists
        // by the time the reply arrives.
        callMenuDetails();
    }

    private void callMenuDetails() {
        Map<String, String> params = new HashMap<>();
        // The request is keyed by the customer_id saved in preferences, together with the IP from
        // the helper made in onViewCreated.
        params.put("customer_id", CommonUtilities.getPreference(mActivity, "customer_id"));
        params.put("IPAddress", getip.NetwordDetect());
        ServerCall.getResponse(mActivity, "get_user_info", params, false, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                LoginRespose model = new Gson().fromJson(response, LoginRespose.class);
                // A reply that parses to null, or whose status is not "Success", leaves the
                // amounts and badge as they were.
                if (model != null) {
                    if (model.response.status.equals("Success")) {
                        // Amounts are shown exactly as the server sends them, prefixed with a euro
                        // sign.
                        txtCredit.setText("€" + model.response.getUser_info().credits);
                        txtDeposit.setText("€" + model.response.getUser_info().deposit_amount);
                        for (int i = 0; i < list.size(); i++) {
                            // Only the notifications row's count is replaced and redrawn.
                            if (list.get(i).itemNumber == MENU_NOTIFICATIONS) {
                                String count = model.response.getUser_info().getNotifications_count();
                                // An empty count becomes 0; any other text is parsed, so "12"
                                // gives a badge of 12.
                                list.get(i).notification_count = TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count);
                                myWalletItemAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String message) {
                // Errors thrown while dismissing are printed and ignored; this call shows no
                // dialog itself, so the dismiss applies only if one is already up.
                try {
                    if (dialog.isShowing())
                        dialog.dismiss();
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Adds horizontal insets to the last tile only, sized from the free width left in its row.
     */
    public class CenterLastItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;

        public CenterLastItemDecoration(Context context, int spanCount) {
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View itemView, RecyclerView parent, RecyclerView.State state) {
            // Every other item keeps the zero offsets that outRect arrives with.
            if (parent.getChildAdapterPosition(itemView) == parent.getAdapter().getItemCount() - 1) {
                int spanIndex = ((GridLayoutManager.LayoutParams) itemView.getLayoutParams()).getSpanIndex();
                int spanSize = ((GridLayoutManager.LayoutParams) itemView.getLayoutParams()).getSpanSize();
                int itemWidth = itemView.getWidth();
                int spaceWidth = parent.getWidth();
                int columns = spanCount / spanSize;
                // For example, spanCount 2 and spanSize 1 give 2 columns; a 1000 px parent with
                // 400 px items leaves 200 px, which is 50 px per side. Before the item is laid out
                // its width is 0, so the whole parent width is divided instead, giving 250 px
                // here.
                int sidePadding = (spaceWidth - itemWidth * columns) / (columns * 2);
                // The first column gets the full padding on the outside and half on the inside: 50
                // left and 25 right in the example. The last column mirrors that, and middle
                // columns get half on both sides.
                if (spanIndex == 0) {
                    outRect.left = sidePadding;
                    outRect.right = sidePadding / 2;
                } else if (spanIndex == spanCount - 1) {
                    outRect.left = sidePadding / 2;
                    outRect.right = sidePadding;
                } else {
                    outRect.left = sidePadding / 2;
                    outRect.right = outRect.left;
                }
            }
        }
    }
}
