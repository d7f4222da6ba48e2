package com.DaldeRen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.serverAccess.ServerCall;
import com.android.volley.RequestQueue;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubs.backend.Backend;

/**
 * Base of the app's tests: the backend stand-in runs in-process on a free loopback port and the
 * base-URL setting points at it. Server replies arrive on Volley/AsyncTask threads and post to the
 * main looper, so tests wait with {@link #waitFor}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final String UDID = "test-device";
    protected Backend backend;
    protected Application app;

    @Before
    public void startBackend() throws IOException {
        backend = new Backend(0).start();
        CommonUtilities.BASE_URL = backend.url();
        app = RuntimeEnvironment.getApplication();
        // The host's part: Android creates the content providers of the manifest; Picasso takes
        // its context from its provider.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.DaldeRen.com.squareup.picasso");
    }

    @After
    public void stopBackend() throws ReflectiveOperationException {
        // The request queue outlives the test: a reply still on its way must not reach the next one.
        Field queue = ServerCall.class.getDeclaredField("queue");
        queue.setAccessible(true);
        if (queue.get(null) != null) {
            ((RequestQueue) queue.get(null)).cancelAll(request -> true);
        }
        backend.stop();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the app started, checked for its class and launched as Android would. */
    protected <T extends Activity> T next(Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /**
     * Leaves the state a finished login leaves: the device's security token, the session id and
     * the customer as get_user_info answers it.
     */
    protected void loginAs(String customerId) throws IOException {
        String token = backend.store().issueSecurityToken(UDID);
        CommonUtilities.setSecurity_Preference(app, "udid", UDID);
        CommonUtilities.setSecurity_Preference(app, "security_token", token);
        CommonUtilities.setSecurity_Preference(app, "login_history_id",
                backend.store().startSession(backend.store().customerById(customerId)));
        CommonUtilities.setPreference(app, "customer_id", customerId);
        CommonUtilities.setPreference(app, "customer_detail",
                post("get_user_info", "customer_id=" + customerId + "&security_token=" + token));
        CommonUtilities.setBooleanPreference(app, "login_varify", true);
    }

    /** A form POST to the stand-in with the common params, as the app sends them. */
    protected String post(String request, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "webservice.php?request="
                + URLEncoder.encode(request, "UTF-8")).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write((form + "&device_type=2&app_version=2.1.1&udid=" + UDID).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
