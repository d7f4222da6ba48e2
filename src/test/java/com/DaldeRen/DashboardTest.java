/*
 * Drives Dashboard_Activity for a logged-in customer against the in-process backend. Each test
 * seeds the backend's store, calls loginAs to leave the login state in preferences, and then
 * builds the dashboard either directly or through SplashScreen. Drawer rows are found by their
 * titles in nav_drawer_items and tapped through the drawer ListView, and waitFor lets server
 * replies posted to the main looper arrive. Sections are read back from the fragment container
 * once pending transactions have run. The partner rental flow is moved forward by posting events
 * to the default EventBus, as its screens would.
 */
package com.DaldeRen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.DaldeRen.New.LogInActivity;
import com.DaldeRen.changepin.ChangePin;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.europcar.BackgroundEvents;
import com.DaldeRen.europcar.BookingEvents;
import com.DaldeRen.europcar.CheckLicenceStatus;
import com.DaldeRen.europcar.ThankYouFragment;
import com.DaldeRen.europcar.WelcomeFragment;
import com.DaldeRen.europcar.YourBookingFragment;
import com.DaldeRen.login.webview_terms;
import com.DaldeRen.model.GCAppData;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class DashboardTest extends AppTest {

    @Test
    public void loggedInStartOpensTheDashboardWithTheCustomer() throws Exception {
        // The store is changed before loginAs because loginAs saves get_user_info's answer as
        // customer_detail, so the blank address has to be in the store by then.
        backend.store().customerById("1").set("address_line1", "");
        loginAs("1");
        // Starting from SplashScreen, rather than building the dashboard directly, checks that a
        // stored login takes the start straight to Dashboard_Activity; next waits for that intent
        // and launches it.
        Robolectric.buildActivity(SplashScreen.class).setup();
        Dashboard_Activity dashboard = next(Dashboard_Activity.class);

        assertEquals("Anna Berg", ((TextView) dashboard.findViewById(R.id.custname)).getText().toString());
        // Her profile has no address: she is asked to complete it.
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.tvlorem_ipsum).getVisibility());
        List<String> rows = drawerRows(dashboard);
        // The assertion message is the whole row list, so a failure shows which titles the drawer
        // had.
        assertTrue(rows.toString(), rows.contains("My Trips") && rows.contains("Change PIN") && rows.contains("Sign Out"));
        // The app settings the other screens read are loaded from the stand-in.
        waitFor(() -> !CommonUtilities.getPreference(app, "gc_app_data").isEmpty());
        // gc_app_data holds the reply's JSON as a string; Gson maps it onto GCAppData to read
        // max_card_limit.
        GCAppData appData = new Gson().fromJson(CommonUtilities.getPreference(app, "gc_app_data"), GCAppData.class);
        assertEquals(2, appData.response.app_data.max_card_limit);
    }

    @Test
    public void drawerItemsShowTheirScreens() throws Exception {
        loginAs("1");
        // Set before the dashboard is built, so the Guide row opens the backend's pages/guide,
        // which the last assertion compares against.
        CommonUtilities.setSecurity_Preference(app, "go_guide_url", backend.url() + "pages/guide");
        Dashboard_Activity dashboard = Robolectric.buildActivity(Dashboard_Activity.class).setup().get();

        choose(dashboard, "Vehicle Information");
        WebView page = dashboard.findViewById(R.id.webview);
        // The page body comes from the server after the tap, so the test waits until the WebView
        // has had data loaded with a base URL before checking its text.
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Our vehicles"));

        choose(dashboard, "Change PIN");
        // Change PIN swaps a fragment into this activity's container, while Guide below starts a
        // separate activity.
        assertTrue(section(dashboard) instanceof ChangePin);

        choose(dashboard, "Guide");
        webview_terms guide = next(webview_terms.class);
        assertEquals(backend.url() + "pages/guide", shadowOf((WebView) guide.findViewById(R.id.activity_main_webview)).getLastLoadedUrl());
    }

    @Test
    public void signOutEndsTheSessionAndReturnsToTheLogin() throws Exception {
        loginAs("1");
        // Read before signing out so that the backend's sessions map can be checked for this id
        // afterwards.
        String session = CommonUtilities.getSecurity_Preference(app, "login_history_id");
        Dashboard_Activity dashboard = Robolectric.buildActivity(Dashboard_Activity.class).setup().get();

        choose(dashboard, "Sign Out");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // next waits until LogInActivity has been started; the session and preference checks run
        // only after that.
        next(LogInActivity.class);
        assertFalse(backend.store().sessions.containsKey(session));
        assertEquals("", CommonUtilities.getPreference(app, "customer_id"));
    }

    @Test
    public void partnerRentalFollowsTheStepsItsScreensReport() throws Exception {
        loginAs("1");
        Dashboard_Activity dashboard = Robolectric.buildActivity(Dashboard_Activity.class).setup().get();

        // Opens the partner flow at its welcome page; the later steps are driven by events, not
        // taps.
        dashboard.launchEuropCarFlow(false, null);
        assertTrue(section(dashboard) instanceof WelcomeFragment);

        // Documents uploaded: the thank-you page with the server's message, and the licence check.
        EventBus.getDefault().post(new BookingEvents(2, "We are checking your documents."));
        // The thank-you page must show the message carried by the event, and the licence check is
        // read from the shadow application's queue of started services.
        assertTrue(section(dashboard) instanceof ThankYouFragment);
        assertEquals("We are checking your documents.", ((TextView) dashboard.findViewById(R.id.txtMsg)).getText().toString());
        assertEquals(CheckLicenceStatus.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // The licence is valid: the booking.
        EventBus.getDefault().post(new BackgroundEvents(1, 1));
        // The licence-valid event replaces the thank-you page with the booking page.
        assertTrue(section(dashboard) instanceof YourBookingFragment);
    }

    /**
     * Lists the titles in adapter order, so an index here is also the row's ListView position.
     */
    private static List<String> drawerRows(Dashboard_Activity dashboard) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < dashboard.nav_drawer_items.size(); i++) {
            rows.add(dashboard.nav_drawer_items.get(i).itemname);
        }
        return rows;
    }

    /** Taps the drawer row with this title. */
    private void choose(Dashboard_Activity dashboard, String title) {
        ListView list = dashboard.findViewById(R.id.list_slidermenu);
        // The position is the title's index in nav_drawer_items; a title that is not in the list
        // gives -1.
        int position = drawerRows(dashboard).indexOf(title);
        // A real row view from the adapter is passed in case the click listener reads it; the id
        // and the position are the same value.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // A condition that is always true idles the main looper once, which runs whatever the
        // click posted.
        waitFor(() -> true);
    }

    private static Fragment section(Dashboard_Activity dashboard) {
        // Applies a fragment replace committed by the click, so that findFragmentById returns the
        // new section and not the previous one.
        dashboard.getSupportFragmentManager().executePendingTransactions();
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }
}
