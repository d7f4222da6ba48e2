package com.DaldeRen.MyCards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.PaymentsAppTest;
import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import stubs.backend.PaymentsApi;

/** Access cards: one is added by holding it to the reader of a car. */
@Config(shadows = MapsShadow.class)
public class AccessCardTest extends PaymentsAppTest {

    @Test
    public void accessCardIsAddedBySwipeAtACar() throws Exception {
        car("9001", "B-GO 901");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Dashboard_Activity dashboard = dashboardOf("2");
        MyCards cards = openSection(dashboard, 8, MyCards.class);
        TextView empty = cards.getView().findViewById(R.id.txtemptyMyCards);
        waitFor(() -> "You have not added an access card yet.".equals(empty.getText().toString()));

        cards.getView().findViewById(R.id.ivAddCard).performClick();
        AddMyCardMap map = Robolectric.buildActivity(AddMyCardMap.class, nextIntent()).setup().get();
        waitFor(() -> map.nearest_car_response != null);
        pick(map, "B-GO 901");
        assertEquals("B-GO 901", map.car_number.getText().toString());
        map.selectButton.performClick();

        Intent swipe = nextIntent();
        ActivityController<SwipeCardScreen> firstScreen = Robolectric.buildActivity(SwipeCardScreen.class, swipe).setup();
        SwipeCardScreen first = firstScreen.get();
        // Some time passes on the device before the first countdown tick, as on a phone.
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        waitFor(() -> first.cardSwipeStatusResponse != null);
        assertEquals("0", first.cardSwipeStatusResponse.response.cards_info.swipe_status);

        // One status request fails on the way; the screen asks again after the interval.
        CountDownTimer poll = first.timerInverse;
        CommonUtilities.BASE_URL = backend.url() + "down/";
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> first.timerInverse != poll);
        CommonUtilities.BASE_URL = backend.url();

        // The screen goes (as when it is turned): the old one neither polls nor cancels the request
        // when its minute is up, and the new one takes the request over.
        firstScreen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Time for a cancel request, had the old screen sent one, to reach the stand-in.
        Thread.sleep(500);
        SwipeCardScreen screen = Robolectric.buildActivity(SwipeCardScreen.class, swipe).setup().get();
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        waitFor(() -> screen.cardSwipeStatusResponse != null);

        assertTrue(PaymentsApi.of(backend).cardReaderRead("9001", "04A1B2C3D4", "9276001234567890"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Intent done = nextIntent();
        assertEquals(SwipeCardSuccess.class.getName(), done.getComponent().getClassName());
        SwipeCardSuccess success = Robolectric.buildActivity(SwipeCardSuccess.class, done).setup().get();
        success.findViewById(R.id.btnGotIt).performClick();

        Dashboard_Activity back = Robolectric.buildActivity(Dashboard_Activity.class, nextIntent()).setup().get();
        MyCards list = (MyCards) back.getSupportFragmentManager().findFragmentByTag("MyCards");
        ListView rows = list.getView().findViewById(R.id.listMyCards);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        TextView number = rows.getAdapter().getView(0, null, rows).findViewById(R.id.tvCardNumber);
        assertEquals("•••• 7890", number.getText().toString());
    }

    /** A car of the booking area's records at a go base, as the app's JSON names them. */
    private void car(String carId, String registration) {
        Map<String, Object> base = new LinkedHashMap<>();
        base.put("base_id", "9" + carId);
        base.put("base_name", "Test Base");
        base.put("address_line1", "Teststrasse 1");
        base.put("latitude", "52.5200");
        base.put("longitude", "13.4050");
        backend.store().goBases.add(base);
        Map<String, Object> car = new LinkedHashMap<>();
        car.put("car_id", carId);
        car.put("registration_number", registration);
        car.put("type_name", "Small");
        car.put("base_id", "9" + carId);
        backend.store().cars.add(car);
    }

    /** Picks the car's search suggestion, as the drop-down list hands it over. */
    private static void pick(AddMyCardMap map, String registration) {
        int position = 0;
        while (!map.search[position].startsWith(registration)) {
            position++;
        }
        AutoCompleteTextView search = map.autoComplete_searchtext;
        ListView dropDown = new ListView(map);
        dropDown.setAdapter(search.getAdapter());
        search.getOnItemClickListener().onItemClick(dropDown, null, position, position);
    }
}
