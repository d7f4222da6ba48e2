/*
 * Drives the dashboard's change-PIN form for customer "1" and checks both the alert the app shows
 * and the PIN the backend then keeps. Setup signs in, sets the sign-in method, builds the
 * dashboard, opens the drawer entry by its title and waits for the form. Each test then fills the
 * three fields through apply, which waits for a fresh alert and returns its message.
 */
package com.DaldeRen.changepin;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.DaldeRen.AppTest;
import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Change PIN from the dashboard's drawer, for a customer who signs in with number and PIN. */
public class ChangePinTest extends AppTest {

    private Dashboard_Activity dashboard;

    @Before
    public void openChangePin() throws Exception {
        loginAs("1");
        // Set before the dashboard is built, so the preference is already in place when the
        // activity starts.
        CommonUtilities.setPreference(app, "pref_customer_login_with", "0");
        dashboard = Robolectric.buildActivity(Dashboard_Activity.class).setup().get();
        ListView drawer = dashboard.findViewById(R.id.list_slidermenu);
        String title = dashboard.getString(R.string.title_changepin);
        // The entry is matched by its shown title, not by a fixed position; if no title matches,
        // nothing is clicked and the form never appears.
        for (int i = 0; i < dashboard.nav_drawer_items.size(); i++) {
            if (dashboard.nav_drawer_items.get(i).itemname.equals(title)) {
                drawer.performItemClick(drawer.getAdapter().getView(i, null, drawer), i, i);
            }
        }
        waitFor(() -> dashboard.findViewById(R.id.edCurrentPin) != null);
    }

    @Test
    public void rightOldPinChangesIt() {
        assertEquals("Your PIN has been changed.", apply("1234", "4321", "4321"));
        assertEquals("4321", backend.store().customerById("1").pin);
        // Besides the stored PIN moving from 1234 to 4321, a successful change leaves the form's
        // new-PIN field empty.
        assertEquals("", ((EditText) dashboard.findViewById(R.id.edNewPin)).getText().toString());
    }

    @Test
    public void wrongOldPinIsRefused() {
        assertEquals("The current PIN is incorrect.", apply("9999", "4321", "4321"));
        assertEquals("1234", backend.store().customerById("1").pin);
    }

    /** Fills the PIN form, presses Apply and returns the message the app shows. */
    private String apply(String current, String newPin, String confirm) {
        ((EditText) dashboard.findViewById(R.id.edCurrentPin)).setText(current);
        ((EditText) dashboard.findViewById(R.id.edNewPin)).setText(newPin);
        ((EditText) dashboard.findViewById(R.id.edConfirmNewPin)).setText(confirm);
        // Remembered so that an alert already on screen before the tap is not taken as the answer.
        Dialog before = ShadowDialog.getLatestDialog();
        dashboard.findViewById(R.id.btnApply).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && message() != null);
        return message();
    }

    /** The message of the alert on screen, or null. */
    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when there is no dialog, when it is hidden, or when it has no standard message
        // view, so the wait keeps going.
        TextView text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }
}
