/*
 * Exercises the hold-to-open screen of a partner booking, opened with type "1" to start the trip
 * and "2" to end it. Each test seeds a booking record with partnerBooking, signs in and stores the
 * booking reply the screen reads, then holds the lock image and checks the status kept in that
 * record. Device type "3" goes through the access library and "1" through a CarBox that
 * DiscoverDevice finds. The last two tests check the refusals for a trip already started and for
 * one not yet due.
 */
package com.DaldeRen.europcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.util.Base64;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.DaldeRen.R;
import com.DaldeRen.config.BluetoothLeService;
import com.DaldeRen.config.CommonUtilities;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.Map;

import stubs.backend.CarAccessApi;
import stubs.host.CarBox;

/**
 * Start and end of a partner rental by holding the button: through the vehicle access library in
 * its mock mode, through the car's Bluetooth box, and refused by the service.
 */
public class CarLockUnlockActivityTest extends PartnerRentalTest {

    /**
     * Just over five seconds; every hold in this class uses it.
     */
    private static final Duration FULL_HOLD = Duration.ofMillis(5100);

    /** What the booking screen leaves before it opens the car: the booking as get_booking_info answers it. */
    private void bookingScreenSeen() throws IOException {
        loginAs(CUSTOMER);
        CommonUtilities.setPreference(app, CommonUtilities.pref_eu_booking_id, BOOKING);
        // Stores the raw get_booking_info reply, signed with the security token the login left
        // behind, so login must come first.
        CommonUtilities.setPreference(app, CommonUtilities.pref_eu_booking_detail, post("get_booking_info", "booking_id=" + BOOKING
                + "&security_token=" + CommonUtilities.getSecurity_Preference(app, "security_token")));
    }

    private CarLockUnlockActivity lockScreen(String type) {
        return open(CarLockUnlockActivity.class, new Intent(app, CarLockUnlockActivity.class).putExtra("type", type)).get();
    }

    @Test
    public void holdStartsAndEndsTheTripInMockMode() throws IOException {
        // The negative second argument puts the start behind now, unlike the 120 of the
        // not-yet-due test; the returned map is the live record, so later reads see the backend's
        // changes.
        Map<String, Object> booking = partnerBooking("3", -5, 180);
        bookingScreenSeen();

        CarLockUnlockActivity start = lockScreen("1");
        waitFor(() -> visible(start.findViewById(R.id.lblConnected)));
        hold(start.findViewById(R.id.imgLockUnlock), FULL_HOLD);
        waitFor(() -> visible(start.findViewById(R.id.txtMsgYourCarIsOpen)));
        assertEquals(CarAccessApi.STARTED, booking.get("booking_status"));
        waitFor(() -> accessLibraryReported("Doors unlocked"));

        CarLockUnlockActivity end = lockScreen("2");
        waitFor(() -> visible(end.findViewById(R.id.lblConnected)));
        hold(end.findViewById(R.id.imgLockUnlock), FULL_HOLD);
        waitFor(end::isFinishing);
        assertEquals(CarAccessApi.ENDED, booking.get("booking_status"));
        waitFor(() -> accessLibraryReported("Doors locked"));
    }

    @Test
    public void holdStartsAndEndsTheTripThroughTheBluetoothBox() throws IOException {
        Map<String, Object> booking = partnerBooking("1", -5, 180);
        // The device token and session key are the Base64 of the same bytes the box is built with,
        // so the app's credentials match the box and it can authenticate.
        booking.put("device_token", Base64.encodeToString("token-of-booking-9001-for-QNR7100".getBytes(), Base64.NO_WRAP));
        booking.put("session_key", Base64.encodeToString("session-key-9001".getBytes(), Base64.NO_WRAP));
        CarBox box = new CarBox("QNR7100", "token-of-booking-9001-for-QNR7100".getBytes(), "session-key-9001".getBytes());
        // Advertises before discovery starts, so the scan can find the box.
        box.advertise();
        bookingScreenSeen();

        // Binding is set up again before each DiscoverDevice, because the start screen is torn
        // down between the two runs.
        bluetoothService();
        open(DiscoverDevice.class, new Intent(app, DiscoverDevice.class).putExtra("type", "1"));
        // Gives the scan 600 ms to find the box and open the lock screen.
        passTime(Duration.ofMillis(600));
        ActivityController<CarLockUnlockActivity> startScreen = nextController(CarLockUnlockActivity.class);
        CarLockUnlockActivity start = startScreen.get();
        waitFor(() -> visible(start.findViewById(R.id.lblConnected)));
        assertTrue(box.isAuthenticated());
        hold(start.findViewById(R.id.imgLockUnlock), FULL_HOLD);
        waitFor(() -> visible(start.findViewById(R.id.txtMsgYourCarIsOpen)));
        assertTrue(box.isCentralLockOpen());
        assertTrue(box.isImmobilizerOff());
        assertEquals("1", booking.get("started_via_bluetooth"));
        // The start screen is taken through pause, stop and destroy before the end run, so only
        // the end screen is live.
        startScreen.pause().stop().destroy();

        bluetoothService();
        open(DiscoverDevice.class, new Intent(app, DiscoverDevice.class).putExtra("type", "2"));
        passTime(Duration.ofMillis(600));
        CarLockUnlockActivity end = next(CarLockUnlockActivity.class);
        waitFor(() -> visible(end.findViewById(R.id.lblConnected)));
        hold(end.findViewById(R.id.imgLockUnlock), FULL_HOLD);
        waitFor(end::isFinishing);
        // Ending closes the central lock and turns the immobiliser back on.
        assertFalse(box.isCentralLockOpen());
        assertFalse(box.isImmobilizerOff());
        assertEquals(CarAccessApi.ENDED, booking.get("booking_status"));
        assertEquals("1", booking.get("ended_via_bluetooth"));
    }

    @Test
    public void aTripThatHasStartedDoesNotStartAgain() throws IOException {
        Map<String, Object> booking = partnerBooking("2", -30, 180);
        // Marked started in the record itself, so a second start is refused with a toast rather
        // than a backend change.
        booking.put("booking_status", CarAccessApi.STARTED);
        bookingScreenSeen();

        CarLockUnlockActivity start = lockScreen("1");
        hold(start.findViewById(R.id.imgLockUnlock), FULL_HOLD);
        waitFor(() -> "Your trip has already started.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(visible(start.findViewById(R.id.txtMsgYourCarIsOpen)));
    }

    @Test
    public void aTripDoesNotStartBeforeItsTime() throws IOException {
        // Both offsets lie ahead of now, so the start is refused with an alert and the status
        // stays booked.
        Map<String, Object> booking = partnerBooking("2", 120, 300);
        bookingScreenSeen();

        CarLockUnlockActivity start = lockScreen("1");
        hold(start.findViewById(R.id.imgLockUnlock), FULL_HOLD);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("Your rental starts on"));
        assertEquals(CarAccessApi.BOOKED, booking.get("booking_status"));
        assertFalse(visible(start.findViewById(R.id.txtMsgYourCarIsOpen)));
    }

    /** The service the screen binds, as Android creates it for a binding. */
    private void bluetoothService() {
        BluetoothLeService service = Robolectric.setupService(BluetoothLeService.class);
        // Robolectric does not create services for bindService; the binder of this instance is
        // registered under the service's component so the screen's binding receives it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLeService.class), service.onBind(null));
    }
}
