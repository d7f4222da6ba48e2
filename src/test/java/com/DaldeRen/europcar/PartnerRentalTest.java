package com.DaldeRen.europcar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.DaldeRen.AppTest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import stubs.backend.CarAccessApi;

/**
 * Partner rental tests: a phone with Bluetooth LE, location permission and a GPS fix, and a
 * partner booking of customer 1 (logged in) on the stand-in.
 */
public abstract class PartnerRentalTest extends AppTest {

    protected static final String CUSTOMER = "1";
    protected static final String BOOKING = "9001";
    private int photos;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void phone() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter.getDefaultAdapter().enable();
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        ShadowLocationManager location = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.5200);
        fix.setLongitude(13.4050);
        fix.setTime(System.currentTimeMillis());
        location.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // The phone has been on for a while: the screens ignore taps within a second of boot time 0.
        passTime(Duration.ofSeconds(5));
    }

    /**
     * A partner booking of the customer for a car whose box is reached through the vehicle access
     * library ("3"), a Bluetooth box ("1") or only remotely ("2"), from start to end (minutes from
     * now), terms accepted.
     */
    protected Map<String, Object> partnerBooking(String deviceType, long startMinutes, long endMinutes) {
        Map<String, Object> car = new LinkedHashMap<>();
        car.put("car_id", "71");
        car.put("registration_number", "B-PR 7100");
        car.put("car_name", "Compact Hybrid");
        car.put("colour", "White");
        car.put("vehicle_device_type", deviceType);
        car.put("is_bluetooth_car", "2".equals(deviceType) ? "0" : "1");
        car.put("device_qnr", "QNR7100");
        backend.store().cars.add(car);
        DateTimeFormatter stamp = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        LocalDateTime start = LocalDateTime.now().plusMinutes(startMinutes);
        LocalDateTime end = LocalDateTime.now().plusMinutes(endMinutes);
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("booking_id", BOOKING);
        b.put("customer_id", CUSTOMER);
        b.put("car_id", "71");
        b.put("booking_status", CarAccessApi.BOOKED);
        b.put("is_eu_trip", "1");
        b.put("eu_rental_terms", "1");
        b.put("parking_slot", "P2-14");
        b.put("start_booking_date", start.format(stamp));
        b.put("end_booking_date", end.format(stamp));
        backend.store().bookings.add(b);
        backend.store().customerById(CUSTOMER).set("allow_eu_user", "1");
        backend.store().customerById(CUSTOMER).set("eu_booking_id", BOOKING);
        return b;
    }

    /** Presses the view and holds it for the given time, as a finger would. */
    protected static void hold(View view, Duration duration) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 0, 0));
        passTime(duration);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Like AppTest.next, but hands back the controller, to take the screen through its lifecycle. */
    protected <T extends Activity> ActivityController<T> nextController(Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return open(type, started[0]);
    }

    /**
     * The next screen, which covers the one beneath: Android stops that one (its fragments' state
     * saved) until the covering screen has gone.
     */
    protected <T extends Activity> ActivityController<T> covering(ActivityController<?> beneath, Class<T> type) {
        ActivityController<T> top = nextController(type);
        beneath.pause().stop();
        return top;
    }

    /** The covering screen has finished and goes; the screen beneath is started again. */
    protected void uncover(ActivityController<?> top, ActivityController<?> beneath) {
        waitFor(top.get()::isFinishing);
        top.pause().stop().destroy();
        beneath.restart().resume();
    }

    @Override
    protected <T extends Activity> T next(Class<T> type) {
        return nextController(type).get();
    }

    /** Starts a screen as Android would. */
    protected <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen;
    }

    /**
     * The screens leave (their EventBus subscriptions with them), so that the next test does not
     * reach them.
     */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
    }

    /** The camera of the image picker the screen opened hands back a photo (a small JPEG file). */
    protected void takePhoto(Activity screen) throws IOException {
        File file = new File(app.getFilesDir(), "photo" + (++photos) + ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", file);
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(app).clearNextStartedActivities();
    }

    /** Lets the main looper's clock run on, with what falls due on it. */
    protected static void passTime(Duration duration) {
        ShadowLooper.idleMainLooper(duration.toMillis(), TimeUnit.MILLISECONDS);
    }

    /** Waits for the condition while the main looper's clock runs on (polls with timers). */
    protected void waitWhileTimePasses(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            passTime(Duration.ofMillis(500));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** True once the vehicle access library has reported the event (the app logs each one). */
    protected static boolean accessLibraryReported(String message) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg != null && log.msg.endsWith("Event Message>>> " + message));
    }

    protected static boolean visible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
