/*
 * Tests the rental-in-progress screen of the dashboard. rentalInProgress seeds a started partner
 * booking with a given device type and door state, makes it the customer's current trip, signs in
 * and launches the partner flow, then waits until CarRentalInProgressFragment shows its return
 * button. The lock tests tap the status toggle and hold the lock image, checking the door state
 * both on screen and in the booking record. The return test goes through the car photos, the
 * parking photo, the checklist and the lock screen to the thank-you fragment.
 */
package com.DaldeRen.europcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.Map;

import stubs.backend.CarAccessApi;

/**
 * The rental in progress: the car locked and unlocked through the vehicle access library in its
 * mock mode, and by the service alone without Bluetooth; the return (photos, parking spot,
 * checklist, locking the car).
 */
public class CarRentalInProgressFragmentTest extends PartnerRentalTest {

    private static final Duration FULL_HOLD = Duration.ofMillis(5100);
    /** Taps on the status toggle closer together than a second are ignored. */
    private static final Duration TAP_GAP = Duration.ofMillis(1100);

    /**
     * Kept as a controller so the lock screen can be laid over the dashboard and the dashboard
     * brought back afterwards.
     */
    private ActivityController<Dashboard_Activity> dashboardScreen;
    private Dashboard_Activity dashboard;

    /** The customer's partner rental has started; the dashboard shows it. */
    private Map<String, Object> rentalInProgress(String deviceType, String doorStatus) throws IOException {
        Map<String, Object> booking = partnerBooking(deviceType, -30, 180);
        booking.put("booking_status", CarAccessApi.STARTED);
        booking.put("door_status", doorStatus);
        // Backend state is set before login and the booking preference after it, and both before
        // the dashboard opens.
        backend.store().customerById(CUSTOMER).set("current_trip", BOOKING);
        loginAs(CUSTOMER);
        CommonUtilities.setPreference(app, CommonUtilities.pref_eu_booking_id, BOOKING);
        dashboardScreen = open(Dashboard_Activity.class, new Intent(app, Dashboard_Activity.class));
        dashboard = dashboardScreen.get();
        // With true the flow lands on the rental in progress; the flow test passes false and lands
        // on the welcome.
        dashboard.launchEuropCarFlow(true, null);
        waitFor(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof CarRentalInProgressFragment
                && visible(view(R.id.btnStartReturn)));
        assertEquals("B-PR 7100", text(R.id.txtRegPlateCurrent));
        return booking;
    }

    @Test
    public void unlocksAndLocksThroughTheAccessLibraryInMockMode() throws IOException {
        Map<String, Object> booking = rentalInProgress("3", "locked");

        // The first tap connects; the second, a gap later, opens the hold panel.
        view(R.id.ivLockUnlock).performClick();
        waitFor(() -> visible(view(R.id.lblConnected)));
        passTime(TAP_GAP);
        view(R.id.ivLockUnlock).performClick();
        // The door is locked, so the panel asks for a hold to unlock it.
        assertTrue(visible(view(R.id.layoutOpenCarLiberkee)));
        assertEquals(app.getString(R.string.to_open_your_car_press_and_hold_this_button_until_the_car_unlocks), text(R.id.txtMsg));
        hold(view(R.id.imgLockUnlock), FULL_HOLD);
        waitFor(() -> app.getString(R.string.car_unlocked).equals(text(R.id.txtCarStatusLiberkee)));
        assertEquals("unlocked", booking.get("door_status"));
        waitFor(() -> accessLibraryReported("Doors unlocked"));
        // The panel closes once the unlock is confirmed, so the next tap opens it again, this time
        // for locking.
        assertFalse(visible(view(R.id.layoutOpenCarLiberkee)));

        passTime(TAP_GAP);
        view(R.id.ivLockUnlock).performClick();
        assertEquals(app.getString(R.string.to_lock_car_press_hold), text(R.id.txtMsg));
        hold(view(R.id.imgLockUnlock), FULL_HOLD);
        waitFor(() -> app.getString(R.string.car_locked).equals(text(R.id.txtCarStatusLiberkee)));
        assertEquals("locked", booking.get("door_status"));
        waitFor(() -> accessLibraryReported("Doors locked"));
    }

    @Test
    public void withoutBluetoothTheServiceLocksTheCar() throws IOException {
        Map<String, Object> booking = rentalInProgress("2", "unlocked");

        // Device type "2" shows the scanning view instead of connecting; continuing the old flow
        // skips Bluetooth and goes straight to the hold panel.
        view(R.id.ivLockUnlock).performClick();
        assertTrue(visible(view(R.id.scanningViewLiberkee)));
        view(R.id.txtContinueOldFlow).performClick();
        assertTrue(visible(view(R.id.layoutOpenCarLiberkee)));
        assertEquals(app.getString(R.string.to_lock_car_press_hold), text(R.id.txtMsg));
        hold(view(R.id.imgLockUnlock), FULL_HOLD);
        // The box takes the command with the first request and has locked the car by the app's next one.
        waitWhileTimePasses(() -> !visible(view(R.id.layoutOpenCarLiberkee)));
        assertEquals(app.getString(R.string.car_locked), text(R.id.txtCarStatusLiberkee));
        assertEquals("locked", booking.get("door_status"));
    }

    @Test
    public void theCarIsReturnedWithPhotosParkingSpotAndChecklist() throws IOException {
        Map<String, Object> booking = rentalInProgress("3", "unlocked");

        view(R.id.btnStartReturn).performClick();
        CarImageActivity carImages = next(CarImageActivity.class);
        // Four corner photos, which the backend stores under close_car, as opposed to open_car at
        // the start of the rental.
        for (int corner : new int[]{R.id.consTopLeft, R.id.consTopRight, R.id.consBottomLeft, R.id.consBottomRight}) {
            carImages.findViewById(corner).performClick();
            takePhoto(carImages);
        }
        carImages.findViewById(R.id.btnSave).performClick();
        ParkingSlotActivity parking = next(ParkingSlotActivity.class);
        parking.findViewById(R.id.consParking).performClick();
        takePhoto(parking);
        parking.findViewById(R.id.btnSubmit).performClick();
        ChecklistActivity checklist = next(ChecklistActivity.class);
        assertEquals(4, CarAccessApi.of(backend).files(BOOKING, "close_car").size());
        assertEquals(1, CarAccessApi.of(backend).files(BOOKING, "parking_car").size());
        waitFor(() -> visible(checklist.findViewById(R.id.btnSubmit)));
        // A keyless car: the item about the key is not asked.
        assertEquals(4, ((RecyclerView) checklist.findViewById(R.id.recyclerChecklist)).getAdapter().getItemCount());

        checklist.findViewById(R.id.btnSubmit).performClick();
        // Submitting the checklist opens the lock screen over the dashboard, where the hold ends
        // the rental.
        ActivityController<CarLockUnlockActivity> lockScreen = covering(dashboardScreen, CarLockUnlockActivity.class);
        waitFor(() -> visible(lockScreen.get().findViewById(R.id.lblConnected)));
        hold(lockScreen.get().findViewById(R.id.imgLockUnlock), FULL_HOLD);
        // Returns to the dashboard so it resumes and can switch to the thank-you fragment.
        uncover(lockScreen, dashboardScreen);
        waitFor(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof ThankYouFragment);
        assertEquals(CarAccessApi.ENDED, booking.get("booking_status"));
        assertEquals("Thank you! Your rental has ended. We hope you enjoyed your trip.", text(R.id.txtMsg));
        // A licence check answer still on its way leaves the end's thank-you as it is.
        EventBus.getDefault().post(new BackgroundEvents(1, 1));
        // The condition is already true; the call only gives the posted event a chance to be
        // handled before the fragment is checked again.
        waitFor(() -> true);
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof ThankYouFragment);
    }

    /**
     * Lookups go through the dashboard, so the hold panel of the lock tests belongs to the
     * dashboard's own layout, unlike the separate lock screen of the return.
     */
    private View view(int id) {
        return dashboard.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }
}
