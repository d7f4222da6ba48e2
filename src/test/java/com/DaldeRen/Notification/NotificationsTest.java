/*
 * Checks the notification screens against the in-process backend, whose NotificationsApi adds and
 * reads notification records. The list test opens the list from the dashboard's bell view, reads
 * row titles from the adapter's views, and checks that opening a row marks it read on the server.
 * The push tests start MyFirebaseMessagingService with an intent that carries the message fields
 * as extras. They then follow the activities it starts, through next or through the shadow
 * application.
 */
package com.DaldeRen.Notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.DaldeRen.AppTest;
import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.MyFirebaseMessagingService;
import com.DaldeRen.NotificationAlert_Activity;
import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.model.LoginRespose;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.backend.NotificationsApi;

/** The notification list from the dashboard, and a push message of the app's own type 3. */
public class NotificationsTest extends AppTest {

    @Test
    public void listShowsNotificationsAndOpeningOneMarksItRead() throws Exception {
        loginAs("1");
        Dashboard_Activity dashboard = Robolectric.buildActivity(Dashboard_Activity.class).setup().get();
        dashboard.findViewById(R.id.notificationimg).performClick();

        notification list = next(notification.class);
        ListView rows = list.findViewById(R.id.notiflist);
        // The adapter is set only once the server's list arrives, so the test waits both for it to
        // be non-null and for the customer's 4 rows.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 4);
        // Rows run newest first: GoRewards is at 0 and Welcome is last, at 3.
        assertEquals("GoRewards", title(rows, 0));
        assertEquals("Welcome", title(rows, 3));

        // "Booking confirmed", the second newest, is unread on the server.
        assertEquals("Booking confirmed", title(rows, 1));
        // Row 1 is tapped with its own adapter view; the position and the id are both 1.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);

        NotificationDetails details = next(NotificationDetails.class);
        assertEquals("Booking confirmed", ((TextView) details.findViewById(R.id.title)).getText().toString());
        // The read flag is set by a request from the details screen, so the test polls the backend
        // instead of asserting at once; the customer's notifications_count in the store then reads
        // 1.
        waitFor(() -> NotificationsApi.of(backend).byId("3").read);
        assertEquals("1", backend.store().customerById("1").get("notifications_count"));
    }

    @Test
    public void pushOfTypeThreeOpensItsAlertAndThenTheNotification() throws Exception {
        loginAs("1");
        // Added to the backend first so that the push carries a real id, which the details screen
        // loads and marks read.
        NotificationsApi.Notification sent = NotificationsApi.of(backend)
                .add("1", "Trip reminder", "Your trip starts in 30 minutes.");

        // The extras are the fields the service reads from a push; type "3" selects the
        // alert-then-notification path.
        Intent push = new Intent(app, MyFirebaseMessagingService.class)
                .putExtra("customer_id", "1")
                .putExtra("type", "3")
                .putExtra("title", sent.title)
                .putExtra("message", sent.message)
                .putExtra("push_message_id", sent.id);
        // create and startCommand run the service's lifecycle with the push intent, flags 0 and
        // start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);

        NotificationAlert_Activity alert = next(NotificationAlert_Activity.class);
        assertEquals(sent.message, ((TextView) alert.findViewById(R.id.txtMessage)).getText().toString());
        // Tapping OK on the alert is what starts NotificationDetails for the pushed notification.
        alert.findViewById(R.id.buttonok).performClick();

        NotificationDetails details = next(NotificationDetails.class);
        TextView title = details.findViewById(R.id.title);
        // The title arrives from the server after the screen opens, so the test waits for it, as
        // it does for the read flag.
        waitFor(() -> title.getText().toString().equals("Trip reminder"));
        waitFor(() -> NotificationsApi.of(backend).byId(sent.id).read);
    }

    /** A type 4 push (a trip under way) may come without report_submitted: the trip is still recorded and its alert opens. */
    @Test
    public void pushOfTypeFourWithoutReportSubmittedRecordsTheTrip() throws Exception {
        loginAs("1");
        Intent push = new Intent(app, MyFirebaseMessagingService.class)
                .putExtra("customer_id", "1")
                .putExtra("type", "4")
                .putExtra("booking_id", "1001");
        // This intent has no report_submitted extra.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);

        // The started intent is read directly rather than through next, and only its type extra is
        // checked.
        assertEquals("4", shadowOf(app).getNextStartedActivity().getStringExtra("type"));
        // customer_detail holds get_user_info's answer as saved by loginAs; the service has
        // written the booking id into its current_trip.
        LoginRespose stored = new Gson().fromJson(CommonUtilities.getPreference(app, "customer_detail"), LoginRespose.class);
        assertEquals("1001", stored.getResponse().getUser_info().current_trip);
    }

    /**
     * Each row view is built from the adapter without a recycled view, so the title comes from the
     * adapter's data.
     */
    private static String title(ListView rows, int position) {
        View row = rows.getAdapter().getView(position, null, rows);
        return ((TextView) row.findViewById(R.id.notiftxt)).getText().toString();
    }
}
