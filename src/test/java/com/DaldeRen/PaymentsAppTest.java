package com.DaldeRen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.myWallet.MyWalletFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * Helpers of the payment and wallet tests: the dashboard of a signed-in customer, its drawer
 * sections, list rows and the dialog on screen.
 */
public abstract class PaymentsAppTest extends AppTest {

    /** The dashboard as a finished login leaves it for the customer. */
    protected Dashboard_Activity dashboardOf(String customerId) throws Exception {
        loginAs(customerId);
        // What the start stores from the server configuration (card_auth_status 0: cards are
        // added without a notice first).
        CommonUtilities.setSecurity_Preference(app, "splash_status", "0");
        // A device has been up for a while: the screens ignore taps within a second of time 0.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        return Robolectric.buildActivity(Dashboard_Activity.class).setup().get();
    }

    /**
     * Taps the drawer row of R.array.nav_drawer_items[index] and returns the section's fragment.
     */
    protected <T extends Fragment> T openSection(Dashboard_Activity dashboard, int index, Class<T> type) {
        String title = dashboard.getResources().getStringArray(R.array.nav_drawer_items)[index];
        ListView drawer = dashboard.findViewById(R.id.list_slidermenu);
        int position = -1;
        for (int i = 0; i < dashboard.nav_drawer_items.size(); i++) {
            if (dashboard.nav_drawer_items.get(i).itemname.equals(title)) {
                position = i;
            }
        }
        assertTrue("no drawer row " + title, position >= 0);
        drawer.performItemClick(null, position, position);
        waitFor(() -> type.isInstance(dashboard.getSupportFragmentManager().findFragmentByTag(type.getSimpleName())));
        return type.cast(dashboard.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()));
    }

    /** The view of the row at position, laid out as on a phone screen. */
    protected View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the wallet entry with this name. */
    protected void tap(RecyclerView menu, String name) {
        for (int i = 0; i < MyWalletFragment.list.size(); i++) {
            if (MyWalletFragment.list.get(i).name.equals(name)) {
                row(menu, i).performClick();
                return;
            }
        }
        throw new AssertionError("no wallet entry " + name);
    }

    /** Waits for a dialog showing the view with this id, and returns the dialog. */
    protected Dialog dialogWith(int viewId) {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(viewId) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    /** The intent of the next activity the app started. */
    protected Intent nextIntent() {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }
}
