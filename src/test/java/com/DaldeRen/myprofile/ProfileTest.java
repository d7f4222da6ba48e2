/*
 * Tests the dashboard's profile section for customer 1 against the test backend: the name and
 * photo change, an email already taken, adding an authorised driver, and adding and removing a
 * favourite go base. Robolectric does not launch the activities a screen starts, so each test
 * takes the started intent, builds that screen itself with Robolectric.buildActivity, and hands
 * its result back through the shadow's receiveResult. The dashboard's controller is kept in a
 * field so that backToDashboard can run it through a restart after another screen closes. Every
 * wait polls, because data arrives after loading and some listeners act only through the main
 * looper.
 */
package com.DaldeRen.myprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.DaldeRen.AppTest;
import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.login.CropImage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import stubs.backend.Store;

/**
 * The profile section of the dashboard against the backend stand-in, as Anna (customer 1) uses it.
 */
public class ProfileTest extends AppTest {

    /**
     * Set by openProfile and driven later by backToDashboard, so a test must open the profile
     * before it returns to the dashboard.
     */
    private ActivityController<Dashboard_Activity> dashboard;

    /** Signs in as Anna, starts the dashboard and taps its Profile row. */
    private Dashboard_Activity openProfile() throws Exception {
        loginAs("1");
        dashboard = Robolectric.buildActivity(Dashboard_Activity.class).setup();
        Dashboard_Activity act = dashboard.get();
        ListView drawer = act.findViewById(R.id.list_slidermenu);
        String profile = act.getString(R.string.title_profile);
        // Finds the Profile row by its title string rather than a fixed position, so the test does
        // not depend on the drawer's order.
        for (int i = 0; i < act.nav_drawer_items.size(); i++) {
            if (profile.equals(act.nav_drawer_items.get(i).itemname)) {
                shadowOf(drawer).performItemClick(i);
            }
        }
        // The full-name view exists and has text only once the profile section has loaded the
        // customer, so this is the sign that the section is ready.
        waitFor(() -> act.findViewById(R.id.tvDisplayFullName) != null
                && ((TextView) act.findViewById(R.id.tvDisplayFullName)).getText().length() > 0);
        return act;
    }

    /** The next activity the screen started for a result. */
    private Intent startedForResult(Activity screen) {
        // A one-element array lets the lambda keep the intent it found from one poll to the next.
        Intent[] started = new Intent[1];
        waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
            // getNextStartedActivityForResult removes the entry it returns, so a null from a later
            // poll must not wipe out an intent already found.
            started[0] = next == null ? started[0] : next.intent;
            return started[0] != null;
        });
        return started[0];
    }

    /** Back on the dashboard after a screen it started has closed. */
    private void backToDashboard() {
        // The stop, restart and resume steps run the dashboard's restart and resume callbacks, as
        // a device would when a screen it started closes.
        dashboard.pause().stop().restart().start().resume();
    }

    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /**
     * Take Photo on the profile picture: the camera writes a red picture to the file the app
     * shares through its FileProvider, the crop screen keeps it and the app uploads it.
     */
    private void takeProfilePhoto(Dashboard_Activity act) throws Exception {
        // Both permissions are granted before the tap, so no permission prompt comes between the
        // tap and the picture dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        act.findViewById(R.id.ivUser).performClick();
        // The first item of the picture dialog starts the camera for a result; that intent is then
        // taken from the activity's queue.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = startedForResult(act);
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // Writes the picture as a JPEG at quality 90 to the URI the app passed in EXTRA_OUTPUT,
        // which is where the app reads the photo back once the camera returns.
        try (OutputStream out = app.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result's data intent is empty because the picture is already in the output file.
        shadowOf(act).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Intent crop = startedForResult(act);
        // The crop screen is built from the exact intent the dashboard started, so it sees the
        // same extras.
        CropImage cropScreen = Robolectric.buildActivity(CropImage.class, crop).setup().get();
        cropScreen.findViewById(R.id.btnOk).performClick();
        waitFor(cropScreen::isFinishing);
        // Only once the crop screen has finished does the dashboard get its result, which leads to
        // the upload.
        shadowOf(act).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void nameAndPhotoChangedShowOnTheProfileAfterGetUserInfo() throws Exception {
        Dashboard_Activity act = openProfile();
        assertEquals("Anna Berg", text(act, R.id.tvDisplayFullName));
        takeProfilePhoto(act);

        act.findViewById(R.id.imgUpdateProfile).performClick();
        act.findViewById(R.id.llFullName).performClick();
        FullNameChange edit = next(FullNameChange.class);
        ((EditText) edit.findViewById(R.id.edFirstName)).setText("Annika");
        ((EditText) edit.findViewById(R.id.edLastName)).setText("Lindqvist");
        edit.findViewById(R.id.btnFullNameChange).performClick();
        waitFor(edit::isFinishing);
        // The backend's record is checked directly to confirm that the change reached the server
        // before the stored profile is altered.
        assertEquals("Lindqvist", backend.store().customerById("1").get("last_name"));
        // The screen also writes the new name into the stored profile; that copy goes back to the
        // old name, so what the profile then shows is what get_user_info answers.
        String stored = CommonUtilities.getPreference(app, "customer_detail");
        CommonUtilities.setPreference(app, "customer_detail", stored.replace("Annika", "Anna").replace("Lindqvist", "Berg"));

        backToDashboard();
        // The name is polled because the profile reloads only after the restart.
        waitFor(() -> text(act, R.id.tvDisplayFullName).equals("Annika Lindqvist"));
        // The photo is loaded back from the server (Picasso's replies come on its clock).
        ImageView picture = act.findViewById(R.id.ivUser);
        waitFor(() -> {
            // Each poll moves the main looper's clock on by 250 ms, so the image loader's delayed
            // replies get delivered.
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            // The drawable is matched by its simple class name rather than by type, which tells
            // the loaded picture apart from whatever was shown before it.
            return picture.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
        });
        Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        int centre = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // Only the centre pixel is checked, with wide limits, because JPEG is lossy: pure red
        // written as 255, 0, 0 may come back as, say, 252, 1, 3, and that still passes.
        assertTrue(Color.red(centre) > 200 && Color.green(centre) < 50 && Color.blue(centre) < 50);
    }

    @Test
    public void anEmailAlreadyUsedByAnotherCustomerIsRefused() throws Exception {
        loginAs("1");
        // The email screen is built on its own after sign-in; the dashboard is not needed to reach
        // it.
        EmailChange edit = Robolectric.buildActivity(EmailChange.class).setup().get();
        ((EditText) edit.findViewById(R.id.edEmail)).setText("driver@example.com");
        edit.findViewById(R.id.btnEmailChange).performClick();
        // Any toast ends the wait; the next assertion then checks that it is the refusal text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("This email address is already registered with another account", ShadowToast.getTextOfLatestToast());
        // After a refusal the screen must stay open and customer 1's stored email must stay as it
        // was.
        assertFalse(edit.isFinishing());
        assertEquals("anna.berg@example.com", backend.store().customerById("1").email());
    }

    @Test
    public void aDriverAddedAppearsInTheList() throws Exception {
        Dashboard_Activity act = openProfile();
        act.findViewById(R.id.btnAuthorisedDrivers).performClick();
        // One row before the add, counted without the list's footer.
        waitFor(() -> drivers(act.findViewById(R.id.listDrivers)) == 1);
        ListView list = act.findViewById(R.id.listDrivers);

        act.findViewById(R.id.btnAddDriver).performClick();
        // The dialog is polled until it is showing, because getButton is only usable on a dialog
        // that has been shown.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button starts the new-driver form for a result; that intent feeds both the
        // form's build and the result handed back later.
        Intent started = startedForResult(act);
        ActivityController<AddDriverDetail> form = Robolectric.buildActivity(AddDriverDetail.class, started).setup();

        // Each section helper opens one row's AddDriver screen, runs the fill, applies it and
        // returns to the form, so the sections are entered one after another.
        section(form, R.id.layoutFullName, add -> {
            ((EditText) add.findViewById(R.id.edFirstName)).setText("Tom");
            ((EditText) add.findViewById(R.id.edLastName)).setText("Kurz");
        });
        section(form, R.id.layoutEmail, add -> ((EditText) add.findViewById(R.id.edEmail)).setText("tom.kurz@example.com"));
        section(form, R.id.layoutPhone, add -> {
            ((TextView) add.findViewById(R.id.tvCountryCode)).setText("+49");
            ((EditText) add.findViewById(R.id.edPhone)).setText("1761234567");
        });
        section(form, R.id.layoutDate, add -> ((EditText) add.findViewById(R.id.edDateOfBirth)).setText("02/02/1990"));
        section(form, R.id.layoutAddress, add -> {
            ((EditText) add.findViewById(R.id.edAddressLine1)).setText("Hauptstrasse 5");
            ((EditText) add.findViewById(R.id.edCity)).setText("Potsdam");
            ((EditText) add.findViewById(R.id.edCityOrCounty)).setText("Brandenburg");
            ((EditText) add.findViewById(R.id.edZipCode)).setText("14467");
        });
        section(form, R.id.layoutLicenceDetails, add -> {
            ((EditText) add.findViewById(R.id.edLicenceNo)).setText("K123456789");
            // Months are zero-based here, as DatePickerDialog.updateDate takes them, so 2031, 5,
            // 30 is 30 June 2031 and 2012, 3, 1 is 1 April 2012.
            pickDate(add.findViewById(R.id.edLicenceExpiry), 2031, 5, 30);
            pickDate(add.findViewById(R.id.edLicenceIssueDate), 2012, 3, 1);
        });
        AddDriverDetail detail = form.get();
        ((android.widget.Spinner) detail.findViewById(R.id.spn_country)).setSelection(1);
        // Idling the main looper lets the spinner's posted selection callback run before Save is
        // clicked.
        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.txtSave).performClick();
        waitFor(detail::isFinishing);

        // A null data intent with RESULT_OK is all the dashboard is given; the new driver must
        // then come from reloading the list from the backend.
        shadowOf(act).receiveResult(started, Activity.RESULT_OK, null);
        // Two rows means the original driver plus the new one, and the new one is expected at
        // index 1.
        waitFor(() -> drivers(list) == 2);
        TextView name = list.getAdapter().getView(1, null, list).findViewById(R.id.txtDriver);
        assertEquals("Tom Kurz", name.getText().toString());
    }

    /** Rows of the driver list, without its loading footer. */
    private static int drivers(ListView list) {
        // A missing list or adapter counts as zero, so this can be polled before the list loads;
        // for example, an adapter count of 2 with one footer gives 1.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** Taps a row of the new-driver form, fills its AddDriver screen and applies it. */
    private void section(ActivityController<AddDriverDetail> form, int row, Consumer<AddDriver> fill) {
        form.get().findViewById(row).performClick();
        AddDriver add = next(AddDriver.class);
        fill.accept(add);
        // The button named btnBirthdateChange is the one that applies each AddDriver section,
        // whatever the section is.
        add.findViewById(R.id.btnBirthdateChange).performClick();
        waitFor(add::isFinishing);
        // Pausing and resuming the form runs its resume callback after each AddDriver screen
        // closes, as returning to it on a device would.
        form.pause().resume();
    }

    private static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        // The latest dialog is taken to be the date picker the field's click just opened.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling delivers the positive button's posted click handling, so the field has its date
        // before the next step.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aGoBaseAddedToTheFavouritesAndRemoved() throws Exception {
        Store store = backend.store();
        // Adding a base before the profile opens means it is part of the list the add screen
        // loads.
        store.goBases.add(base("901", "Hafen Nord", "Am Kai 1"));
        Dashboard_Activity act = openProfile();
        act.findViewById(R.id.imgUpdateProfile).performClick();
        act.findViewById(R.id.llFavGoBases).performClick();
        FavouriteGoBase favourites = next(FavouriteGoBase.class);
        // The empty label becoming visible shows that the customer has no favourite bases yet.
        waitFor(() -> favourites.findViewById(R.id.txtempty).getVisibility() == View.VISIBLE);

        favourites.findViewById(R.id.btnGoBase).performClick();
        Intent started = startedForResult(favourites);
        AddGoBase add = Robolectric.buildActivity(AddGoBase.class, started).setup().get();
        ListView all = add.findViewById(R.id.listGoBases);
        // The row index is waited for because the list of all bases fills after loading.
        int row = waitForRow(all, "Hafen Nord");
        tapHeart(all, row);
        // The base leaving the list of all bases is taken as the sign that the backend accepted it
        // as a favourite.
        waitFor(() -> rowOf(all, "Hafen Nord") < 0);
        add.onBackPressed();
        // The favourites screen gets its result only after the add screen has been backed out, and
        // its list is then expected to show the new base.
        shadowOf(favourites).receiveResult(started, Activity.RESULT_OK, null);

        ListView list = favourites.findViewById(R.id.listGoBases);
        int favourite = waitForRow(list, "Hafen Nord");
        tapHeart(list, favourite);
        waitFor(() -> favourites.findViewById(R.id.txtempty).getVisibility() == View.VISIBLE);
        // Once the empty label shows again, the base is also checked to be missing from the
        // favourites list.
        assertTrue(rowOf(list, "Hafen Nord") < 0);
    }

    /**
     * The heart of a go base row. Its listener drops a tap within a second of the last one it took,
     * counted from the device's start, so the clock first moves on as a device's would have.
     */
    private static void tapHeart(ListView list, int row) {
        // Two seconds is more than the one-second window, so each call's tap is taken even when
        // two taps follow one another in the same test.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        list.getAdapter().getView(row, null, list).findViewById(R.id.imglike).performClick();
    }

    /**
     * The keys match the JSON names the app reads for a go base; LinkedHashMap keeps them in the
     * order they were put.
     */
    private static Map<String, Object> base(String id, String name, String address) {
        Map<String, Object> base = new LinkedHashMap<>();
        base.put("base_id", id);
        base.put("base_name", name);
        base.put("address_line1", address);
        return base;
    }

    private int waitForRow(ListView list, String name) {
        int[] row = {-1};
        // The assignment inside the condition stores the index that the successful poll found.
        waitFor(() -> (row[0] = rowOf(list, name)) >= 0);
        return row[0];
    }

    /**
     * Each row is built fresh with getView and no view to reuse, so rows off screen count too;
     * rows without a title view are skipped.
     */
    private static int rowOf(ListView list, String name) {
        if (list.getAdapter() == null) {
            return -1;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView title = row == null ? null : row.findViewById(R.id.txtGoBase);
            // contentEquals compares against the view's CharSequence, so styled text matches as
            // well as plain strings.
            if (title != null && name.contentEquals(title.getText())) {
                return i;
            }
        }
        return -1;
    }
}
