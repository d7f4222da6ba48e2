/*
 * Runs the app's start from SplashScreen against the in-process backend, which the base class
 * starts for each test. The first test follows the launcher intent through onboarding to
 * LogInActivity. The second stops the backend to get the connection alert, then starts it again
 * before the second Try again. The third turns on maintenance in the store to reach
 * Maintenance_Activity.
 */
package com.DaldeRen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.DaldeRen.New.LogInActivity;
import com.DaldeRen.New.onBoardingActivity;
import com.DaldeRen.config.CommonUtilities;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The start: launcher, server config, onboarding, login; a server that can't be reached; maintenance. */
public class StartTest extends AppTest {

    @Test
    public void launcherReachesLoginThroughOnboarding() {
        // Taking the launcher intent from the package manager checks that the manifest's launcher
        // entry is SplashScreen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(SplashScreen.class, launch).setup();

        onBoardingActivity onboarding = next(onBoardingActivity.class);
        // A security token is stored by the time onboarding opens, so the start has already
        // fetched one from the server.
        assertFalse(CommonUtilities.getSecurity_Preference(app, "security_token").isEmpty());
        // Three taps of the same button step through onboarding to the login screen.
        for (int step = 0; step < 3; step++) {
            onboarding.findViewById(R.id.btn).performClick();
        }
        next(LogInActivity.class);
    }

    @Test
    public void unreachableServerShowsTheConnectionAlertWhoseTryAgainAsksAgain() throws Exception {
        // Stopped before SplashScreen is built, so the first server call of the start fails.
        backend.stop();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(splash.getString(R.string.val_something), message.getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
        // Try again asks again: the server is still away, then it is back and the start goes on
        // with the configuration stored.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A failed retry shows a new dialog; waiting for one that differs from the first proves
        // the retry ran.
        waitFor(() -> ShadowDialog.getLatestDialog() != alert);
        // The restarted backend's URL may differ, so BASE_URL is pointed at it again before the
        // last Try again.
        CommonUtilities.BASE_URL = backend.start().url();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(onBoardingActivity.class);
        // This preference is filled from the server configuration, which shows that the retried
        // call succeeded.
        assertFalse(CommonUtilities.getSecurity_Preference(app, CommonUtilities.pref_ps_signup_url).isEmpty());
    }

    @Test
    public void serverInMaintenanceLeadsToMaintenanceScreen() {
        backend.store().setMaintenance(true, "Back at noon");
        Robolectric.buildActivity(SplashScreen.class).setup();

        Maintenance_Activity maintenance = next(Maintenance_Activity.class);
        TextView message = maintenance.findViewById(R.id.txtUm);
        // The message appears only after the maintenance screen's own server call answers, hence
        // the wait.
        waitFor(() -> message.getText().toString().equals("Back at noon"));
    }
}
