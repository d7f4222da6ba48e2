/*
 * Walks the partner rental through the dashboard and the activities it opens, checking each screen
 * in turn and the backend record that the steps change. The first test starts from the welcome and
 * uploads four licence photos. It then runs the licence-check service by hand until an approval
 * lets the booking show, accepts the terms, photographs the car and holds the lock screen until
 * the rental is in progress. The second test opens the partner sign-up page with a token
 * registered in the backend and checks that the page signs the customer in and opens the welcome.
 */
package com.DaldeRen.europcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.Map;

import stubs.backend.CarAccessApi;

/**
 * The partner rental from the welcome to the rental in progress: welcome, licence documents,
 * licence check, booking (and where to find the car), rental terms, photos of the car, opening
 * the car in mock mode; and the partner's sign-up page, which signs the customer in. The photo
 * previews (ImageView.setImageURI of a file) need the host's native graphics.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PartnerRentalFlowTest extends PartnerRentalTest {

    private Dashboard_Activity dashboard;

    @Test
    public void fromTheWelcomeToTheRentalInProgress() throws IOException {
        Map<String, Object> booking = partnerBooking("3", -5, 180);
        // The terms flag is set to "0" on the record before login; the terms screen is accepted
        // later in this run.
        booking.put("eu_rental_terms", "0");
        loginAs(CUSTOMER);
        ActivityController<Dashboard_Activity> dashboardScreen = open(Dashboard_Activity.class, new Intent(app, Dashboard_Activity.class));
        dashboard = dashboardScreen.get();
        dashboard.launchEuropCarFlow(false, null);
        waitFor(() -> current() instanceof WelcomeFragment);

        dashboard.findViewById(R.id.btnContinue).performClick();
        waitFor(() -> current() instanceof UploadLicenceFragment);
        // Each group opens a dialog whose take-photo button starts the capture that takePhoto
        // answers.
        for (int group : new int[]{R.id.grpFront, R.id.grpBack, R.id.grpSelfie, R.id.grpPassport}) {
            dashboard.findViewById(group).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btnTakePhoto).performClick();
            takePhoto(dashboard);
        }
        dashboard.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> current() instanceof ThankYouFragment);
        // "0" is the status right after submission; the check below keeps the thank-you on screen
        // until it becomes "1".
        assertEquals("0", backend.store().customerById(CUSTOMER).get("licence_status"));

        // The licence check runs in the background until the licence is approved.
        ServiceController<CheckLicenceStatus> licenceCheck = Robolectric.buildService(CheckLicenceStatus.class, shadowOf(app).getNextStartedService());
        licenceCheck.create().startCommand(0, 1);
        waitFor(() -> true);
        assertTrue(current() instanceof ThankYouFragment);
        backend.store().customerById(CUSTOMER).set("licence_status", "1");
        // Time passes until the check sees the approval and the dashboard moves to the booking
        // with its next button.
        waitWhileTimePasses(() -> current() instanceof YourBookingFragment && visible(dashboard.findViewById(R.id.btnNext)));
        assertEquals("B-PR 7100", ((TextView) dashboard.findViewById(R.id.txtRegPlate)).getText().toString());

        // The how-to-open link shows the pick-up instruction in its own activity; the booking
        // stays on the dashboard behind it.
        dashboard.findViewById(R.id.txtHowToOpen).performClick();
        EuFindMyCarActivity findCar = next(EuFindMyCarActivity.class);
        assertEquals("Your car is parked at the partner's pick-up area. Show this screen at the exit.",
                ((TextView) findCar.findViewById(R.id.txtInstruction)).getText().toString());

        dashboard.findViewById(R.id.btnNext).performClick();
        AcceptTermsActivity terms = next(AcceptTermsActivity.class);
        terms.findViewById(R.id.btnAccept).performClick();
        CarImageActivity carImages = next(CarImageActivity.class);
        for (int corner : new int[]{R.id.consTopLeft, R.id.consTopRight, R.id.consBottomLeft, R.id.consBottomRight}) {
            carImages.findViewById(corner).performClick();
            takePhoto(carImages);
        }
        carImages.findViewById(R.id.btnSave).performClick();
        // By the time the lock screen is over the dashboard, the four corner photos are stored
        // under open_car.
        ActivityController<CarLockUnlockActivity> lockScreen = covering(dashboardScreen, CarLockUnlockActivity.class);
        assertEquals(4, CarAccessApi.of(backend).files(BOOKING, "open_car").size());

        waitFor(() -> visible(lockScreen.get().findViewById(R.id.lblConnected)));
        hold(lockScreen.get().findViewById(R.id.imgLockUnlock), Duration.ofMillis(5100));
        // The open car's screen leaves after the service's interval; the dashboard shows the step it was sent.
        waitFor(() -> visible(lockScreen.get().findViewById(R.id.txtMsgYourCarIsOpen)));
        passTime(Duration.ofMinutes(2));
        uncover(lockScreen, dashboardScreen);
        waitFor(() -> current() instanceof CarRentalInProgressFragment && visible(dashboard.findViewById(R.id.btnStartReturn)));
        assertEquals(CarAccessApi.STARTED, booking.get("booking_status"));
        assertEquals("B-PR 7100", ((TextView) dashboard.findViewById(R.id.txtRegPlateCurrent)).getText().toString());
        // The service built by hand is also destroyed by hand at the end of the run.
        licenceCheck.destroy();
    }

    @Test
    public void theFinishedPartnerSignUpSignsInAndOpensThePartnerRental() {
        partnerBooking("3", 60, 240);
        // Registers the page token for the customer and booking; no login is done in this test, so
        // the sign-in asserted below comes from the page.
        CarAccessApi.of(backend).partnerSignup("rental-7f3a", CUSTOMER, BOOKING, true);
        CommonUtilities.setSecurity_Preference(app, "udid", UDID);
        // The device id, and a token the backend issued for it, are in place before the page
        // opens.
        CommonUtilities.setSecurity_Preference(app, "security_token", backend.store().issueSecurityToken(UDID));

        // The extras give the page token, the name of the header and the backend's sign-up page.
        open(EuSignup.class, new Intent(app, EuSignup.class).putExtra(EuSignup.EXTRA_TOKEN, "rental-7f3a")
                .putExtra(EuSignup.EXTRA_HEADER, "X-Rental-Token").putExtra(EuSignup.EXTRA_ENDPOINT, backend.url() + "pages/partner-signup"));
        dashboard = next(Dashboard_Activity.class);
        waitFor(() -> current() instanceof WelcomeFragment);
        assertEquals(CUSTOMER, CommonUtilities.getPreference(app, "customer_id"));
        assertTrue(CommonUtilities.getBooleanPreference(app, "login_varify"));
    }

    private Fragment current() {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }
}
