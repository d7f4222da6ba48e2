/*
 * Tests the trip screens reached from the dashboard's My trips for customer 1, with bookings put
 * straight into the backend's store as maps keyed by the app's JSON names. A helper builds a fresh
 * dashboard, taps the My trips drawer row, and waits for a page fragment's list to have rows;
 * tapping a row gives the details screen, where cancel, edit, resend, track, invoice and reopen
 * are driven. Many screens work on timers and dialogs, so waits either poll alone or also move the
 * main looper's clock on in half-second steps. Assertions check both what a screen shows and the
 * store's booking maps, which the backend updates in place.
 */
package com.DaldeRen.mytrips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.AppTest;
import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.R;
import com.DaldeRen.journey.ReOpenCarActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The trip screens from the dashboard's home section "My trips" against the backend stand-in:
 * the upcoming and past lists, a booking's details with cancel and change of times, a past
 * trip's details with its invoice and the reopening of its car, and an ended trip's details.
 */
public class TripsTest extends AppTest {

    /**
     * The same pattern writes the stored start and end dates and formats the expected values, so
     * string equality with the store holds.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** A seeded car of the booking area: a "Small" (8.00 an hour) at go base 1. */
    private static final String CAR = "101";
    /**
     * Replaced each time My trips is opened, so it always holds the most recently built dashboard.
     */
    private ActivityController<Dashboard_Activity> dashboard;

    @Before
    public void customer() throws IOException {
        // The static field on UpcomingTrip outlives a single test, so it is reset before every
        // test, together with signing in.
        UpcomingTrip.shouldCall = false;
        loginAs("1");
    }

    @Test
    public void upcomingListShowsTheCustomersBookings() {
        LocalDateTime day = LocalDateTime.now().plusDays(3).withHour(10).withMinute(0).withSecond(0).withNano(0);
        // All four bookings share one car; 5003 belongs to customer 2 and 5004 has status "3", and
        // only 5001 and 5002 are expected as rows.
        booking("5001", "1", day, day.plusHours(2), "1", "20.00");
        booking("5002", "1", day.plusDays(1), day.plusDays(1).plusHours(3), "1", "30.00");
        booking("5003", "2", day, day.plusHours(2), "1", "20.00");
        booking("5004", "1", day.plusHours(4), day.plusHours(5), "3", "10.00");

        ListView list = upcomingList();

        assertEquals(List.of("Booking n°5001", "Booking n°5002"), rows(list));
    }

    @Test
    public void cancellingShowsTheChargeThenRemovesTheBooking() {
        // The start is five hours out and the booking paid 40.00; the charge and refund asserted
        // below are 20.00 each.
        LocalDateTime soon = LocalDateTime.now().plusHours(5).withSecond(0).withNano(0);
        booking("5101", "1", soon, soon.plusHours(2), "1", "40.00");
        booking("5102", "1", soon.plusDays(3), soon.plusDays(3).plusHours(2), "1", "20.00");
        TripDetailsActivity details = openRow(upcomingList(), "Booking n°5101", TripDetailsActivity.class);

        details.findViewById(R.id.cancelimg).performClick();
        AlertDialog charge = alert("Cancellation charge: €20.00");
        assertTrue(message(charge).contains("Refund to your card: €20.00"));
        clickOk(charge);
        // the car's box takes the cancellation: the screen polls until it is done
        clickOk(alert("has been cancelled"));

        assertTrue(details.isFinishing());
        // The status is read back from the store, showing that the cancellation reached the
        // backend.
        assertEquals("3", booking("5101").get("booking_status"));
        // The dashboard is restarted, and the upcoming list is then polled until only the other
        // booking is left.
        dashboard.pause().stop().restart().start().resume();
        waitFor(() -> rows(currentList()).equals(List.of("Booking n°5102")));
    }

    @Test
    public void editingMovesTheBookingToTheNewTimes() {
        LocalDateTime day = LocalDateTime.now().plusDays(2).withHour(10).withMinute(0).withSecond(0).withNano(0);
        booking("5201", "1", day, day.plusHours(2), "1", "20.00");
        TripDetailsActivity details = openRow(upcomingList(), "Booking n°5201", TripDetailsActivity.class);
        LocalDateTime newDay = day.plusDays(1);

        // The new times are the next day, 09:00 to 11:00, in place of 10:00 to 12:00.
        pickTimes(details, newDay.withHour(9), newDay.withHour(11));
        details.findViewById(R.id.doneimg).performClick();
        clickOk(alert("Your booking has been changed."));

        assertEquals("09h00", text(details, R.id.txt_start_time));
        assertEquals("11h00", text(details, R.id.txt_time_end));
        Map<String, Object> b = booking("5201");
        assertEquals(newDay.withHour(9).format(TIME), b.get("start_booking_date"));
        assertEquals(newDay.withHour(11).format(TIME), b.get("end_booking_date"));
    }

    @Test
    public void editIsRefusedWhenTheCarIsTakenThen() {
        LocalDateTime day = LocalDateTime.now().plusDays(2).withHour(10).withMinute(0).withSecond(0).withNano(0);
        booking("5301", "1", day, day.plusHours(2), "1", "20.00");
        // Customer 2 holds the same car the next day from 08:00 to 10:00, which overlaps the
        // requested 09:00 to 11:00.
        booking("5302", "2", day.plusDays(1).withHour(8), day.plusDays(1).withHour(10), "1", "20.00");
        TripDetailsActivity details = openRow(upcomingList(), "Booking n°5301", TripDetailsActivity.class);

        pickTimes(details, day.plusDays(1).withHour(9), day.plusDays(1).withHour(11));
        details.findViewById(R.id.doneimg).performClick();

        assertNotNull(alert("The car is already booked"));
        // After the refusal both the screen and the store keep the original 10:00 start.
        assertEquals("10h00", text(details, R.id.txt_start_time));
        assertEquals(day.format(TIME), booking("5301").get("start_booking_date"));
    }

    @Test
    public void aDearerChangeIsPaidBeforeItIsMade() {
        // The backend is set to accept payments before the change that needs one.
        backend.store().setPaymentsPaid(true);
        LocalDateTime day = LocalDateTime.now().plusDays(2).withHour(10).withMinute(0).withSecond(0).withNano(0);
        booking("5251", "1", day, day.plusHours(2), "1", "20.00");
        TripDetailsActivity details = openRow(upcomingList(), "Booking n°5251", TripDetailsActivity.class);

        // Only the end moves, from 12:00 to 16:00, which makes the booking cost more than was
        // paid.
        pickTimes(details, day, day.withHour(16));
        details.findViewById(R.id.doneimg).performClick();
        // The prepayment prompt is a dialog found by the view it contains, not by its type.
        Dialog prePayment = shownDialogWith(R.id.prepaymenttxt);
        assertTrue(((TextView) prePayment.findViewById(R.id.prepaymenttxt)).getText().toString().contains("more than you paid"));
        prePayment.findViewById(R.id.btnOK).performClick();
        clickOk(alert("Your booking has been changed."));

        assertEquals("16h00", text(details, R.id.txt_time_end));
        assertEquals(day.withHour(16).format(TIME), booking("5251").get("end_booking_date"));
        // 6 hours instead of 2 at 8.00 an hour: 32.00 more
        assertEquals("52.00", booking("5251").get("total_payable_amount"));
    }

    @Test
    public void bookingDetailsResendTheConfirmation() {
        LocalDateTime day = LocalDateTime.now().plusDays(2).withHour(10).withMinute(0).withSecond(0).withNano(0);
        booking("5261", "1", day, day.plusHours(2), "1", "20.00");
        TripDetailsActivity details = openRow(upcomingList(), "Booking n°5261", TripDetailsActivity.class);

        // the invoice row is a past trip's only
        assertEquals(View.GONE, details.findViewById(R.id.btnshare).getVisibility());
        // The toast's text names customer 1's email address, so the confirmation is checked to go
        // to the signed-in customer.
        details.findViewById(R.id.resendmailimg).performClick();

        waitFor(() -> "The booking confirmation has been sent to anna.berg@example.com.".equals(ShadowToast.getTextOfLatestToast()));
        // My trips opened again from the drawer is a fresh list, though a row was tapped.
        assertEquals(List.of("Booking n°5261"), rows(upcomingList()));
    }

    @Test
    public void trackingTheCarOpensTheDashboardOnIt() {
        LocalDateTime soon = LocalDateTime.now().plusHours(1).withSecond(0).withNano(0);
        booking("5271", "1", soon, soon.plusHours(2), "1", "20.00");
        // The GPS provider is reported as enabled before the track tap.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        TripDetailsActivity details = openRow(upcomingList(), "Booking n°5271", TripDetailsActivity.class);

        details.findViewById(R.id.track).performClick();

        Intent[] started = new Intent[1];
        // The assignment inside the lambda stores the intent in the one-element array, because a
        // lambda cannot assign a local variable.
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Dashboard_Activity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("trackmycar", started[0].getStringExtra("trackmycar"));
        assertEquals("5271", started[0].getStringExtra("booking_id"));
    }

    @Test
    public void pastTripShowsItsDetailsInvoiceAndReopensItsCar() throws IOException {
        LocalDateTime ended = LocalDateTime.now().minusMinutes(5).withSecond(0).withNano(0);
        // The booking ended five minutes ago, making it a past trip; the map returned is the one
        // held in the store, so the puts below reach the backend.
        Map<String, Object> b = booking("5401", "1", ended.minusHours(3), ended, "4", "36.50");
        b.put("total_used_km", "42");
        b.put("rewards_earned_points", "12");
        b.put("door_status", "locked");
        openMyTrips();
        // The past-trip button is polled because the My trips section builds it after the drawer
        // tap.
        waitFor(() -> dashboard.get().findViewById(R.id.btnPastTrip) != null);
        dashboard.get().findViewById(R.id.btnPastTrip).performClick();
        // Page 1 is the past-trip list.
        TripDetailsActivity details = openRow(pageList(1), "Booking n°5401", TripDetailsActivity.class);

        assertEquals("Small", text(details, R.id.carname));
        assertEquals("Toyota Yaris 201-D-1001", text(details, R.id.cartype));
        assertEquals("42km", text(details, R.id.txt_distance));
        assertEquals("12 points", text(details, R.id.txtReward));
        RecyclerView cost = details.findViewById(R.id.rvCost);
        // The cost list must be on screen and have laid out exactly two rows.
        assertTrue(cost.isShown() && cost.getChildCount() == 2);
        assertEquals(details.getString(R.string.reopen_the_vehicle), text(details, R.id.btnLostAndFound));
        details.findViewById(R.id.btnshare).performClick();
        Intent invoice = shadowOf(app).getNextStartedActivity();
        // The invoice opens as a view of a URL on the test backend.
        assertEquals(backend.url() + "invoices/invoice-5401.pdf", invoice.getDataString());
        try (InputStream pdf = new URL(invoice.getDataString()).openStream()) {
            // The PDF is fetched over the real URL and decoded as windows-1252, which can encode
            // the euro sign, so the total can be matched as text.
            assertTrue(new String(pdf.readAllBytes(), Charset.forName("windows-1252")).contains("Total paid: \u20AC36.50"));
        }

        details.findViewById(R.id.btnLostAndFound).performClick();
        ReOpenCarActivity reopen = next(ReOpenCarActivity.class);
        // The long click starts the unlock; the progress bar must be visible straight away, before
        // the result alert arrives.
        reopen.findViewById(R.id.rlLockUnlock).performLongClick();
        assertEquals(View.VISIBLE, reopen.findViewById(R.id.circularProgressBar).getVisibility());
        assertNotNull(alert("Car unlocked"));
        assertEquals(reopen.getString(R.string.close_the_vehicle), text(reopen, R.id.toolbar_title));
        // The backend changed door_status in the very map that was seeded, so the map shows the
        // new value.
        assertEquals("unlocked", b.get("door_status"));
    }

    @Test
    public void endedTripDetailsOpenFromItsBookingId() {
        LocalDateTime ended = LocalDateTime.now().minusDays(1).withSecond(0).withNano(0);
        Map<String, Object> b = booking("5501", "1", ended.minusHours(2), ended, "4", "25.00");
        b.put("total_used_km", "18");
        b.put("rewards_earned_points", "25");
        // A second ended booking sits in the store, so the screen has to pick out the one named in
        // its intent.
        booking("5502", "1", ended.minusDays(1), ended.minusDays(1).plusHours(1), "4", "10.00");
        // The screen is started on its own with only a booking_id extra, without a dashboard
        // behind it.
        Intent push = new Intent(app, EndTripDetailActivity.class).putExtra("booking_id", "5501");
        ActivityController<EndTripDetailActivity> screen = Robolectric.buildActivity(EndTripDetailActivity.class, push).setup();
        EndTripDetailActivity details = screen.get();

        // The car name is polled because the details load after the screen starts.
        waitFor(() -> text(details, R.id.carname).equals("Small"));
        assertEquals("€25.00", text(details, R.id.euro));
        assertEquals("18 km", text(details, R.id.km));
        assertEquals("25 points", text(details, R.id.txtEarnedCredit));
        details.onBackPressed();
        // Backing out starts the dashboard.
        assertEquals(Dashboard_Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    // -----------------------------------------------------------------------------------------

    /** A booking of the test car in the stand-in's store, with the app's JSON names. */
    private Map<String, Object> booking(String id, String customerId, LocalDateTime start, LocalDateTime end, String status, String paid) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("booking_id", id);
        b.put("customer_id", customerId);
        b.put("car_id", CAR);
        b.put("base_id", "1");
        b.put("booking_status", status);
        b.put("start_booking_date", start.format(TIME));
        b.put("end_booking_date", end.format(TIME));
        b.put("total_payable_amount", paid);
        // Added by reference, so later puts on the returned map, and the backend's own changes,
        // show up in both places.
        backend.store().bookings.add(b);
        return b;
    }

    private Map<String, Object> booking(String id) {
        for (Map<String, Object> b : backend.store().bookings) {
            if (id.equals(b.get("booking_id"))) {
                return b;
            }
        }
        // An unknown id fails the test instead of returning null.
        throw new AssertionError("no booking " + id);
    }

    /** The dashboard's drawer row "My trips": the upcoming page comes first; its list once loaded. */
    private ListView upcomingList() {
        // A new dashboard is built on each call, so an earlier tap on a row carries over nothing,
        // as the resend test asserts.
        openMyTrips();
        return pageList(0);
    }

    private void openMyTrips() {
        dashboard = Robolectric.buildActivity(Dashboard_Activity.class).setup();
        Dashboard_Activity act = dashboard.get();
        ListView drawer = act.findViewById(R.id.list_slidermenu);
        String myTrips = act.getString(R.string.title_My_trips);
        // Finds the row by its title string rather than a fixed position.
        for (int i = 0; i < act.nav_drawer_items.size(); i++) {
            if (myTrips.equals(act.nav_drawer_items.get(i).itemname)) {
                shadowOf(drawer).performItemClick(i);
            }
        }
    }

    /** The list of the trip page (0 upcoming, 1 past) once it has rows. */
    private ListView pageList(int page) {
        ListView[] list = new ListView[1];
        // The wait moves the clock on, so lists that load on timers can fill.
        waitWithClock(() -> {
            // the trip pages are fragments of the activity (MyPagerAdapter), tagged "f" + page
            Fragment f = dashboard.get().getSupportFragmentManager().findFragmentByTag("f" + page);
            list[0] = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.list);
            // A list with no rows yet counts as not ready, so the wait also covers loading.
            return list[0] != null && !rows(list[0]).isEmpty();
        });
        return list[0];
    }

    private ListView currentList() {
        // Unlike pageList this does not wait, so callers poll it inside a wait of their own.
        return dashboard.get().getSupportFragmentManager().findFragmentByTag("f0").getView().findViewById(R.id.list);
    }

    /** The booking numbers of the list's rows, in order. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // A missing adapter yields an empty list, and rows without a booking view are skipped.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView booking = row == null ? null : row.findViewById(R.id.txtBooking);
            if (booking != null) {
                rows.add(booking.getText().toString());
            }
        }
        return rows;
    }

    /** Taps the row and returns the screen it opens, its delayed start run. */
    private <T extends android.app.Activity> T openRow(ListView list, String booking, Class<T> type) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView text = row == null ? null : row.findViewById(R.id.txtBooking);
            if (text != null && text.getText().toString().equals(booking)) {
                // performItemClick passes the same row view, position and id that a real tap
                // would.
                list.performItemClick(row, i, adapter.getItemId(i));
                T screen = next(type);
                // Moves the main looper on by 200 ms so the screen's delayed start runs before it
                // is returned.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                return screen;
            }
        }
        throw new AssertionError("no row " + booking);
    }

    /** Edit, then departure and arrival through the date and time pickers. */
    private void pickTimes(TripDetailsActivity details, LocalDateTime departure, LocalDateTime arrival) {
        // Edit mode has to be switched on before the start and end buttons open their pickers.
        details.findViewById(R.id.editimg).performClick();
        details.findViewById(R.id.startbutton).performClick();
        pick(departure);
        details.findViewById(R.id.endbutton).performClick();
        pick(arrival);
    }

    private void pick(LocalDateTime time) {
        Dialog dateDialog = ShadowDialog.getLatestDialog();
        DatePicker date = dateDialog.findViewById(R.id.date_picker);
        // LocalDateTime months run from 1 to 12 and DatePicker months from 0, so June (6) is
        // passed as 5.
        date.updateDate(time.getYear(), time.getMonthValue() - 1, time.getDayOfMonth());
        dateDialog.findViewById(R.id.btnOk).performClick();
        // Confirming the date opens the time picker, which by then is the latest dialog.
        TimePickerDialog timeDialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timeDialog.updateTime(time.getHour(), time.getMinute());
        timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the posted listener work, so the chosen time reaches the screen before the
        // next pick.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The alert showing a message with this text, waited for while the main looper's clock moves
     * on (the screens poll on timers).
     */
    private AlertDialog alert(String text) {
        AlertDialog[] found = new AlertDialog[1];
        // The wait moves the clock on because some screens poll the backend on timers before they
        // show their alert.
        waitWithClock(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // The alert is matched on part of its message, across every dialog shown so far,
                // so a message that also holds amounts or names still matches.
                if (d instanceof AlertDialog && d.isShowing() && message((AlertDialog) d).contains(text)) {
                    found[0] = (AlertDialog) d;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The dialog showing this view, once shown. */
    private Dialog shownDialogWith(int viewId) {
        Dialog[] found = new Dialog[1];
        // The wait polls without moving the clock, since the prompt follows the button click on
        // the main looper.
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(viewId) != null) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The dialog's positive button; its click reaches the listener through the main looper. */
    private static void clickOk(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling delivers the button's click to the dialog's listener, so the screen has reacted
        // before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message(AlertDialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        // An alert with no message view counts as an empty string, so matching on it always fails.
        return message == null ? "" : message.getText().toString();
    }

    private void waitWithClock(BooleanSupplier condition) {
        // The deadline is ten seconds of real time; inside it the looper's clock runs ahead by 500
        // ms per round, so a five-second app timer fires within ten rounds.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            try {
                // The short real sleep gives work on other threads, such as network replies, time
                // to arrive between rounds.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
