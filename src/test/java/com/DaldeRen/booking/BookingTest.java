package com.DaldeRen.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.AppTest;
import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.Map;

public class BookingTest extends AppTest {

    /** The customer has let the app follow the position (no fix is known). */
    @Before
    public void allowLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * From the dashboard's booking screen: a base from the nearby list, tomorrow 10:00 to 13:00,
     * the small car, then the driver, the trip insurance, the summary with the terms, the
     * pre-payment by card, and the confirmation, whose OK returns to the dashboard with the
     * booking the stand-in now holds.
     */
    @Test
    public void bookingACarFromTheSearchScreenToTheConfirmation() throws Exception {
        loginAs("1");
        backend.store().setPaymentsPaid(true);
        View screen = openBookingScreen();

        pickBase(screen, "Grand Canal Dock, Dublin");
        pick(screen.findViewById(R.id.layoutDepart), tomorrowAt(10));
        pick(screen.findViewById(R.id.layoutArrival), tomorrowAt(13));
        LinearLayout cars = cars(screen);
        waitFor(() -> cars.getChildCount() == 2);
        assertEquals("Small", ((TextView) cars.getChildAt(0).findViewById(R.id.carname)).getText().toString());
        cars.getChildAt(0).performClick();
        waitFor(() -> screen.findViewById(R.id.layoutCostArrivalAndDepart).getVisibility() == View.VISIBLE);
        assertEquals("\u20ac24.00", text(screen, R.id.txtVehicleEstimatedTotalValue));
        screen.findViewById(R.id.btnBookNow).performClick();

        booking_autorised_driver driver = next(booking_autorised_driver.class);
        // the drivers the stand-in gives for the customer; the first is picked
        waitFor(() -> "anna.berg@example.com".equals(text(driver.getWindow().getDecorView(), R.id.input_email)));
        driver.findViewById(R.id.btnBookNow).performClick();

        trip_insurance insurance = next(trip_insurance.class);
        waitFor(() -> "\u20ac4.50".equals(text(insurance.getWindow().getDecorView(), R.id.insuranceAmount)));
        insurance.findViewById(R.id.insuranceLayout).performClick();
        insurance.findViewById(R.id.btnContinue).performClick();

        make_booking_3 summary = next(make_booking_3.class);
        // a promo code applied, then removed, is not sent with the booking
        ((TextView) summary.findViewById(R.id.promoCode)).setText("FIVEOFF");
        summary.findViewById(R.id.promoLayout).performClick();
        waitForDialog(android.R.id.message).dismiss();
        assertEquals("FIVEOFF", text(summary.getWindow().getDecorView(), R.id.promoCode));
        summary.findViewById(R.id.promoLayout).performClick();
        summary.findViewById(R.id.llTermsConditions).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        summary.findViewById(R.id.book_btn).performClick();
        // ResponseFlag 3: the amount the card is charged, then the pre-payment
        Dialog prePayment = waitForDialog(R.id.prepaymenttxt);
        assertTrue(text(prePayment.getWindow().getDecorView(), R.id.prepaymenttxt).startsWith("\u20ac29.00 will be charged"));
        prePayment.findViewById(R.id.btnOK).performClick();
        Dialog confirmation = waitForDialog(R.id.txtbookingid);
        assertEquals("BOOKING n\u00ba1001", text(confirmation.getWindow().getDecorView(), R.id.txtbookingid));
        confirmation.findViewById(R.id.btnoK).performClick();

        Dashboard_Activity dashboard = next(Dashboard_Activity.class);
        assertEquals("1001", dashboard.getIntent().getStringExtra("booking_id"));
        Map<String, Object> booking = backend.store().bookings.get(0);
        assertEquals("101", booking.get("car_id"));
        assertEquals("1", booking.get("add_insurance"));
        assertEquals("29.00", booking.get("total_payable_amount"));
        assertEquals("", booking.get("promo_code_id"));
    }

    /** A base found by name in the search panel, typed as soon as the panel opens. */
    @Test
    public void aBaseIsFoundByNameInTheSearchPanel() throws Exception {
        loginAs("1");
        View screen = openBookingScreen();
        RecyclerView results = screen.findViewById(R.id.recyclerViewSearchLocation);
        waitFor(() -> results.getAdapter() != null);

        screen.findViewById(R.id.search_text).performClick();
        ((EditText) screen.findViewById(R.id.edtSearchTextLocation)).setText("cork");
        assertEquals(1, results.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.searchText).performClick();
        assertEquals("Patrick Street", text(screen, R.id.gobaseName));
    }

    /** An arrival before the departure is refused by the stand-in, whose message is shown. */
    @Test
    public void arrivalBeforeDepartureIsRefused() throws Exception {
        loginAs("1");
        View screen = openBookingScreen();

        pickBase(screen, "Grand Canal Dock, Dublin");
        pick(screen.findViewById(R.id.layoutDepart), tomorrowAt(13));
        pick(screen.findViewById(R.id.layoutArrival), tomorrowAt(10));

        Dialog alert = waitForDialog(android.R.id.message);
        assertEquals("The arrival must be after the departure.", text(alert.getWindow().getDecorView(), android.R.id.message));
        assertEquals(0, cars(screen).getChildCount());
    }

    /** A car type whose only car is taken then shows as unavailable, with the nearest free time. */
    @Test
    public void aTakenCarShowsTheNearestFreeTime() throws Exception {
        loginAs("2");
        backend.store().bookings.add(Map.of("booking_id", "900", "customer_id", "1", "car_id", "101",
                "booking_status", "1", "start_booking_date", format(tomorrowAt(9)), "end_booking_date", format(tomorrowAt(12))));
        View screen = openBookingScreen();

        pickBase(screen, "Grand Canal Dock, Dublin");
        pick(screen.findViewById(R.id.layoutDepart), tomorrowAt(10));
        pick(screen.findViewById(R.id.layoutArrival), tomorrowAt(13));
        LinearLayout cars = cars(screen);
        waitFor(() -> cars.getChildCount() == 2);

        View small = cars.getChildAt(0);
        assertEquals(View.VISIBLE, small.findViewById(R.id.header_msg).getVisibility());
        // 3 hours from 12:00, when the booking of the only small car ends
        assertEquals("12:00", text(small, R.id.fromTo));
        assertEquals("15:00", text(small, R.id.toTime));
        assertEquals(View.GONE, cars.getChildAt(1).findViewById(R.id.header_msg).getVisibility());
    }

    // ---------------------------------------------------------------------------------------

    /** The dashboard of the logged-in customer, on its first section: the booking screen. */
    private View openBookingScreen() {
        Dashboard_Activity dashboard = Robolectric.buildActivity(Dashboard_Activity.class).setup().get();
        Fragment shown = dashboard.getSupportFragmentManager().findFragmentById(R.id.container_body);
        assertTrue(shown instanceof Booking_fragment);
        return shown.requireView();
    }

    /** The row of car cards (car_availability) of the booking screen. */
    private static LinearLayout cars(View screen) {
        return (LinearLayout) ((ViewGroup) screen.findViewById(R.id.layoutCarHV)).getChildAt(0);
    }

    /** The base of that title from the nearby list. */
    private void pickBase(View screen, String title) {
        ListView list = screen.findViewById(R.id.gobaseList);
        waitFor(() -> {
            screen.findViewById(R.id.btn_gobas).performClick();
            return list.getAdapter() != null && list.getAdapter().getCount() > 0;
        });
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (title.equals(text(row, R.id.go_basename))) {
                list.performItemClick(row, i, i);
                assertEquals(title.substring(0, title.indexOf(',')), text(screen, R.id.gobaseName));
                return;
            }
        }
        throw new AssertionError("no base " + title);
    }

    /** Taps the view and sets the date, then the time, in the pickers it opens. */
    private void pick(View trigger, Calendar when) {
        trigger.performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        ((DatePicker) date.findViewById(R.id.date_picker)).updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        date.findViewById(R.id.btnOk).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog on screen that holds the view id. */
    private Dialog waitForDialog(int id) {
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            found[0] = d;
            return d != null && d.isShowing() && d.findViewById(id) != null;
        });
        return found[0];
    }

    private static Calendar tomorrowAt(int hour) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static String format(Calendar c) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ENGLISH).format(c.getTime());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
