/*
 * Walks customer 1's wallet from the dashboard through its discounts, rewards and reward-history
 * screens and checks what each one shows. Each screen is reached by tapping a menu row or button
 * and then taking the activity that tap started. Its lists and labels are polled before any
 * assertion because they fill only after their data arrives.
 */
package com.DaldeRen.myWallet;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.PaymentsAppTest;
import com.DaldeRen.R;

import org.junit.Test;

/** The wallet's discounts and rewards. */
public class WalletTest extends PaymentsAppTest {

    @Test
    public void walletShowsTheCustomersDiscountsAndRewards() throws Exception {
        MyWalletFragment wallet = openSection(dashboardOf("1"), 4, MyWalletFragment.class);
        RecyclerView menu = wallet.getView().findViewById(R.id.walletRecyclerview);

        tap(menu, app.getString(R.string.my_discounts));
        MyDiscountActivity discounts = next(MyDiscountActivity.class);
        RecyclerView discountList = discounts.findViewById(R.id.discountRecyclerview);
        // The discount list fills after loading, so its size is polled before any row is read; the
        // two titles are then checked in their list order.
        waitFor(() -> discountList.getAdapter().getItemCount() == 2);
        assertEquals("Weekend saver", ((TextView) row(discountList, 0).findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Long trips", ((TextView) row(discountList, 1).findViewById(R.id.txtTitle)).getText().toString());

        tap(menu, app.getString(R.string.my_rewards));
        MyRewardsActivity rewards = next(MyRewardsActivity.class);
        TextView balance = rewards.findViewById(R.id.txtPointEarn);
        // Waits for the earned balance to read 150 before it reads the other point labels and the
        // three recent entries on the same screen.
        waitFor(() -> balance.getText().toString().equals("150"));
        assertEquals("50", ((TextView) rewards.findViewById(R.id.txtPoint)).getText().toString());
        assertEquals("50 points to go!", ((TextView) rewards.findViewById(R.id.lblSubRemainPoint)).getText().toString());
        RecyclerView recent = rewards.findViewById(R.id.listRewardsHistory);
        assertEquals(3, recent.getAdapter().getItemCount());

        rewards.findViewById(R.id.btnRewardHistory).performClick();
        RewardsPointHistoryActivity history = next(RewardsPointHistoryActivity.class);
        RecyclerView months = history.findViewById(R.id.listRewardsHistory);
        // The history list on the next screen is checked only by its count, three rows once
        // loaded.
        waitFor(() -> months.getAdapter().getItemCount() == 3);
    }
}
