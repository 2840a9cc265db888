/*
 * Robolectric tests of the place picker and its search helper. The first test puts a Listener on
 * the app's event bus, opens LocationActivity with a starting place passed through the bundler,
 * reads the shown text, picks confirm and checks the LocationSelectEvent the listener caught. The
 * second builds a place search and checks its query.
 */
package com.lorbedor.presentation.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.poisearch.PoiSearch;
import com.lorbedor.R;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.eventbus.events.map.LocationSelectEvent;

import in.workarounds.bundler.Bundler;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Picking a place: the screen shows the place it was opened with (the map itself may stay empty
 * where its native part cannot load) and confirm hands that place back to the screen that asked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LocationActivityTest {

    /**
     * Catches what confirm posts; event stays null until a LocationSelectEvent arrives, which the
     * null check after confirm relies on.
     */
    public static class Listener {
        LocationSelectEvent event;

        @Subscribe
        public void onSelected(LocationSelectEvent e) {
            event = e;
        }
    }

    @Test
    public void confirmHandsTheShownPlaceBackToTheCaller() throws Exception {
        // The asserts below expect 116.397 back as longitude and 39.908 as latitude.
        Location start = new Location("Head office", "1 Example Road", 116.397, 39.908, "GCJ02");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Listener listener = new Listener();
        MDEventBus.getBus().register(listener);
        // The bus is shared by the whole app, so the finally block takes the listener off even
        // when an assert fails.
        try {
            LocationActivity activity = Robolectric.buildActivity(LocationActivity.class,
                    Bundler.locationActivity("post-7", LocationActivityTest.class).initialLocation(start)
                            .intent(RuntimeEnvironment.getApplication())).setup().get();
            // Runs work the screen posted on the main looper during setup before its text is read.
            shadowOf(Looper.getMainLooper()).idle();

            String shown = ((TextView) activity.findViewById(R.id.location_selected)).getText().toString();
            assertTrue(shown.contains("Head office"));
            assertTrue(shown.contains("1 Example Road"));

            // Confirm is driven through the menu handler with a fake item that carries only the
            // id.
            activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_confirm));

            assertNotNull("no place was handed back", listener.event);
            // The id and caller class given to the bundler come back unchanged in the event.
            assertEquals("post-7", listener.event.id);
            assertEquals(LocationActivityTest.class, listener.event.mClass);
            assertEquals(39.908, listener.event.mLocation.getLatitude(), 1e-9);
            assertEquals(116.397, listener.event.mLocation.getLongitude(), 1e-9);
            assertTrue(activity.isFinishing());
        } finally {
            MDEventBus.getBus().unregister(listener);
        }
    }

    @Test
    public void aPlaceSearchLooksForTheTypedWordsAcrossTheCountry() {
        // The map library's privacy consent is set before the search is created.
        ServiceSettings.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true);
        ServiceSettings.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true);
        PoiSearch.Query query = com.lorbedor.presentation.ui.other.map.MapUtils
                .createPoiSearch(RuntimeEnvironment.getApplication(), "coffee").getQuery();
        assertEquals("coffee", query.getQueryString());
        // An empty city leaves the query unbound to any one city.
        assertEquals("", query.getCity());
    }
}
