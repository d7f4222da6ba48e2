/*
 * Tests a normal booking's trip from the dashboard's Current Journey row: starting it, locking and
 * unlocking its doors, ending it through the end-trip checklist, and the ended-trip screen. One
 * test has a simulated Bluetooth box advertise the car and binds a real BluetoothLeService, then
 * checks the box's lock and immobilizer. The other has no box, so the backend opens the car; it
 * also checks that a booking starting in an hour is refused. Helpers store booking maps in the
 * backend store, open the journey view, confirm door dialogs and tick the four end-trip checks.
 * Where timers must fire, polling uses waitWhileTimePasses.
 */
package com.DaldeRen.journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.R;
import com.DaldeRen.config.BluetoothLeService;
import com.DaldeRen.europcar.PartnerRentalTest;
import com.DaldeRen.mytrips.EndTripDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

import stubs.backend.CarAccessApi;
import stubs.host.CarBox;

/**
 * A normal booking's trip in the dashboard's Current Journey: started, its doors locked and
 * unlocked, ended through the confirmation, and the ended trip shown.
 */
public class CurrentJourneyTest extends PartnerRentalTest {

    @Test
    public void aBluetoothCarIsOpenedLockedAndClosedThroughItsBox() throws IOException {
        Map<String, Object> booking = booking("801", "105", -5);
        // The booking's device token and session key are the Base64 of the very bytes the box is
        // built with, so the app and the box hold matching credentials.
        booking.put("device_token", Base64.encodeToString("token-of-booking-801".getBytes(), Base64.NO_WRAP));
        booking.put("session_key", Base64.encodeToString("session-key-801".getBytes(), Base64.NO_WRAP));
        CarBox box = new CarBox("QNR1005", "token-of-booking-801".getBytes(), "session-key-801".getBytes());
        box.advertise();
        // Binding to BluetoothLeService is answered with this instance's binder, so the dashboard
        // talks to a real service inside the test.
        BluetoothLeService service = Robolectric.setupService(BluetoothLeService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLeService.class), service.onBind(null));
        Dashboard_Activity dashboard = openJourney();

        click(dashboard, R.id.btnStartTrip);
        // Starting through the box takes timed steps, so the main looper's clock must run before
        // the trip panel appears.
        waitWhileTimePasses(() -> visible(dashboard.findViewById(R.id.llTrip)));
        assertTrue(box.isCentralLockOpen() && box.isImmobilizerOff());
        assertEquals("1", booking.get("started_via_bluetooth"));

        doors(dashboard, R.id.btnLock);
        // The booking map is the one in the backend store, so door_status shows what the app
        // reported to the backend.
        waitFor(() -> "locked".equals(booking.get("door_status")));
        assertTrue(!box.isCentralLockOpen());

        endTrip(dashboard, booking);
        assertEquals("1", booking.get("ended_via_bluetooth"));
        assertTrue(!box.isImmobilizerOff());
    }

    @Test
    public void withoutBluetoothTheServiceOpensTheCarAndAnEarlyStartIsRefused() throws IOException {
        Map<String, Object> later = booking("803", "101", 60);
        // The trackmycar extra and booking id open the dashboard on booking 803 directly, without
        // the drawer row.
        Dashboard_Activity early = open(Dashboard_Activity.class, new Intent(app, Dashboard_Activity.class)
                .putExtra("trackmycar", "trackmycar").putExtra("booking_id", "803")).get();
        waitFor(() -> visible(early.findViewById(R.id.btnStartTrip)));
        click(early, R.id.btnStartTrip);
        // The refusal dialog is recognised by its call button, as some other dialog may be the
        // latest one first.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnCall) != null);
        String refusal = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMsg)).getText().toString();
        assertTrue(refusal, refusal.startsWith("Your trip starts on"));
        // A refused start leaves the booking's status BOOKED in the backend.
        assertEquals(CarAccessApi.BOOKED, later.get("booking_status"));

        // A second booking that started five minutes ago, on car 103; no box advertises it, so the
        // backend opens the car.
        Map<String, Object> booking = booking("802", "103", -5);
        Dashboard_Activity dashboard = openJourney();
        click(dashboard, R.id.btnStartTrip);
        // the box opens the car by the second poll
        waitWhileTimePasses(() -> visible(dashboard.findViewById(R.id.llTrip)));
        assertEquals("unlocked", booking.get("door_status"));
        assertTrue(visible(dashboard.findViewById(R.id.llCheckList)));
        // The checklist shown after the car opens is skipped to reach the door buttons.
        click(dashboard, R.id.btnSkipCheckList);

        doors(dashboard, R.id.btnLock);
        waitWhileTimePasses(() -> getString(R.string.car_locked).equals(text(dashboard, R.id.txtDoorStatus)));
        doors(dashboard, R.id.btnUnlock);
        waitWhileTimePasses(() -> getString(R.string.car_unlocked).equals(text(dashboard, R.id.txtDoorStatus)));

        // 60 km driven: 10 beyond the small car's 50 at 0.25
        backend.store().cars.stream().filter(c -> "103".equals(c.get("car_id"))).findFirst().get().put("mileage", "60");
        EndTripDetailActivity ended = endTrip(dashboard, booking);
        waitFor(() -> "60 km".equals(text(ended, R.id.km)));
        // The booking's 40.00 plus 10 km beyond the included 50, at 0.25 each, gives 40.00 + 2.50
        // = 42.50.
        assertEquals("42.50", booking.get("total_payable_amount"));
    }

    /** A booking of customer 1 (logged in) for the car, from minutes from now for three hours. */
    private Map<String, Object> booking(String id, String carId, long startMinutes) throws IOException {
        // Customer 1 is logged in before each booking is stored, so every booking made here
        // belongs to the logged-in customer.
        loginAs(CUSTOMER);
        DateTimeFormatter stamp = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("booking_id", id);
        b.put("customer_id", CUSTOMER);
        b.put("car_id", carId);
        // base_id is copied from the car row in the store; get() throws NoSuchElementException
        // when no car has this id.
        b.put("base_id", backend.store().cars.stream().filter(car -> carId.equals(car.get("car_id"))).findFirst().get().get("base_id"));
        b.put("booking_status", CarAccessApi.BOOKED);
        b.put("start_booking_date", LocalDateTime.now().plusMinutes(startMinutes).format(stamp));
        // The end is 180 minutes after the start: for -5 the trip runs from five minutes ago to
        // 175 minutes ahead. Both are local times without a zone.
        b.put("end_booking_date", LocalDateTime.now().plusMinutes(startMinutes + 180).format(stamp));
        // The base amount that the mileage test expects to grow to 42.50.
        b.put("total_payable_amount", "40.00");
        backend.store().bookings.add(b);
        return b;
    }

    /** The dashboard, and its drawer row Current Journey, which shows the trip's car. */
    private Dashboard_Activity openJourney() {
        Dashboard_Activity dashboard = open(Dashboard_Activity.class, new Intent(app, Dashboard_Activity.class)).get();
        ListView list = dashboard.findViewById(R.id.list_slidermenu);
        String title = getString(R.string.title_Current_journey);
        // Drawer items fill in after the dashboard opens, and the row is found by its title, so
        // the test does not rely on its index.
        waitFor(() -> dashboard.nav_drawer_items.stream().anyMatch(item -> title.equals(item.itemname)));
        int position = dashboard.nav_drawer_items.indexOf(dashboard.nav_drawer_items.stream().filter(item -> title.equals(item.itemname)).findFirst().get());
        // performItemClick needs a row view; getView builds one for the position, which is also
        // passed as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        waitFor(() -> visible(dashboard.findViewById(R.id.btnStartTrip)));
        return dashboard;
    }

    /** Taps the door button and confirms. */
    private void doors(Dashboard_Activity dashboard, int button) {
        click(dashboard, button);
        // Waits for a showing AlertDialog, as an earlier dialog may still be recorded as the
        // latest.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Ticks every point of the end-trip confirmation, confirms, and waits for the ended trip. */
    private EndTripDetailActivity endTrip(Dashboard_Activity dashboard, Map<String, Object> booking) {
        click(dashboard, R.id.btnEndTrip);
        // The end-trip dialog is recognised by its check list, RvEndTripPopup.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.RvEndTripPopup) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView checks = dialog.findViewById(R.id.RvEndTripPopup);
        // The RecyclerView lays out its four rows only as the looper runs, so the count is polled
        // while time passes.
        waitWhileTimePasses(() -> checks.getChildCount() == 4);
        for (int i = 0; i < 4; i++) {
            // Each check is ticked by tapping its row container clEndTripPopup; all four are
            // ticked before confirming.
            checks.getChildAt(i).findViewById(R.id.clEndTripPopup).performClick();
        }
        dialog.findViewById(R.id.btnConfirmEndTripe).performClick();
        // next() fails unless the app's next started screen is EndTripDetailActivity.
        EndTripDetailActivity ended = next(EndTripDetailActivity.class);
        // The status is read from the store's map, which the backend set to ENDED on the end
        // request.
        assertEquals(CarAccessApi.ENDED, booking.get("booking_status"));
        return ended;
    }

    private void click(android.app.Activity screen, int id) {
        View view = screen.findViewById(id);
        view.performClick();
        // The condition is already true; the call is made only for the work waitFor does while
        // checking.
        waitFor(() -> true);
    }

    private String getString(int id) {
        return app.getString(id);
    }

    private static String text(android.app.Activity screen, int id) {
        // Throws ClassCastException if the view with this id is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
