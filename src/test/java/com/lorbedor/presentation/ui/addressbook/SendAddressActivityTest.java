/*
 * Tests the address page and its search page, with location permissions granted and the GPS
 * provider enabled. pickHarbourOffice opens the search from the address page, types a word and
 * waits for the search page to build its PoiSearch.Query, which is read by reflection. It then
 * answers that query itself with one place and picks it. After that pick, the Upload_Address test
 * checks that the stub server stored the place on cfg-7 and that confirming the dialog closes the
 * page. The Text_input_address test catches the address event with a subscriber on the app's event
 * bus. Two further tests feed a failed place search and a failed location update.
 */
package com.lorbedor.presentation.ui.addressbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.lorbedor.R;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.EventSendChatAddress;
import com.lorbedor.presentation.ui.addressbook.fragment.LocationListSelectorFragment;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

import in.workarounds.bundler.Bundler;
import stubserver.StubServer;

/**
 * Sending a place; setting an attendance address. On the address page a place is searched (the map
 * SDK's search answers through its callback, given here) and the place picked on the search page
 * becomes the chosen address. Opened for a scanned attendance code (with the app pointed at the
 * server on its API setting page), uploading it stores it on that configuration and the page
 * confirms and closes; opened by a field, sending hands it to the field.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SendAddressActivityTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = ContactsTestSupport.startServer();
        ContactsTestSupport.signIn(mServer, "demo@example.com", "demo1234");
        // Granting both location permissions and enabling GPS keeps the pages' location steps from
        // stopping at a permission prompt or a disabled provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        ContactsTestSupport.component().globalEntity().reset();
        mServer.stop();
    }

    /**
     * Subscriber that keeps the last address event it receives. Its class is also passed as
     * mClass, so the event's check can match it together with the field id.
     */
    public static class Caller {
        EventSendChatAddress event;

        @Subscribe
        public void onAddress(EventSendChatAddress e) {
            event = e;
        }
    }

    private SendAddressActivity open(SendAddressActivityBundler.Builder builder) {
        return Robolectric.buildActivity(SendAddressActivity.class, builder.intent(RuntimeEnvironment.getApplication())).setup().get();
    }

    /** On the page's search, types a word; the map SDK answers with one place, which is picked. */
    private void pickHarbourOffice(SendAddressActivity page) {
        ContactsTestSupport.waitUntil(() -> page.findViewById(R.id.linearlayout_search_address) != null);
        ContactsTestSupport.click(page.findViewById(R.id.linearlayout_search_address));
        // The search page is not launched automatically; its intent is taken from the address
        // page's queue and built into a real activity below.
        Intent searchIntent = shadowOf(page).getNextStartedActivity();
        assertEquals(SearAddressActivity.class.getName(), searchIntent.getComponent().getClassName());
        SearAddressActivity search = Robolectric.buildActivity(SearAddressActivity.class, searchIntent).setup().get();
        ((android.widget.TextView) search.findViewById(R.id.search_src_text)).setText("Harbour");
        // Typing the word makes the search page build its query. Only once that field is set can a
        // result be created for the same query object.
        ContactsTestSupport.waitUntil(() -> query(search) != null);
        ArrayList<PoiItem> pois = new ArrayList<>();
        pois.add(new PoiItem("p1", new LatLonPoint(31.2304, 121.4737), "Harbour Office", "1 Quay Road"));
        // The map SDK's search does not run here, so its callback is called directly with a
        // one-page result holding the single place.
        search.onPoiSearched(PoiResult.createPagedResult(query(search), null, Collections.emptyList(),
                Collections.emptyList(), 1, 1, pois), 1000);
        ContactsTestSupport.waitUntil(() -> ContactsTestSupport.findText(search, "Harbour Office") != null);
        ContactsTestSupport.click(ContactsTestSupport.findText(search, "Harbour Office"));
        // Picking a place on the search page finishes it, which passes the place back to the
        // address page.
        assertTrue(search.isFinishing());
    }

    @Test
    public void placePickedInTheSearchIsUploadedAsTheAttendanceAddress() throws Exception {
        // Points the app at the stub server through its API setting page, which the upload path
        // uses.
        ContactsTestSupport.pointWithApiSetting(mServer);
        SendAddressActivity page = open(Bundler.sendAddressActivity("cfg-7", SendAddressActivity.Type.Upload_Address));
        pickHarbourOffice(page);

        String upload = page.getString(R.string.upload); // the toolbar's button
        ContactsTestSupport.waitUntil(() -> ContactsTestSupport.findText(page, upload) != null);
        ContactsTestSupport.click(ContactsTestSupport.findText(page, upload));
        // The stub server keeps uploaded configurations by id. The stored text for cfg-7 must
        // contain both the place's title and its address snippet.
        ContactsTestSupport.waitUntil(() -> mServer.getState().attanceConfigs.containsKey("cfg-7"));
        String config = mServer.getState().attanceConfigs.get("cfg-7");
        assertTrue(config, config.contains("Harbour Office") && config.contains("1 Quay Road"));
        // The confirmation appears asynchronously, so the wait covers the dialog showing and its
        // positive button being visible before the click.
        ContactsTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).isShown());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void placePickedInTheSearchIsSentToTheCaller() {
        Caller caller = new Caller();
        // Registered before the page opens and unregistered in finally, so the subscriber does not
        // stay on the shared bus after a failure.
        MDEventBus.getBus().register(caller);
        try {
            // No configuration id is passed in this mode; mClass and mId tag the event so that
            // only the matching caller and field accept it.
            SendAddressActivity page = open(Bundler.sendAddressActivity(null, SendAddressActivity.Type.Text_input_address)
                    .mClass(Caller.class).mId("field-1"));
            pickHarbourOffice(page);
            assertEquals("the toolbar offers Send only", 1, shadowOf(page).getOptionsMenu().size());
            shadowOf(page).clickMenuItem(R.id.action_send);

            assertNotNull(caller.event);
            // check must accept the pair given when the page was opened, Caller.class with
            // field-1.
            assertTrue(caller.event.check(Caller.class, "field-1"));
            assertEquals("Harbour Office", caller.event.mLocation.getTitle());
            assertTrue(page.isFinishing());
        } finally {
            MDEventBus.getBus().unregister(caller);
        }
    }

    /** A place search that fails (no network) answers with an error code and no result. */
    @Test
    public void failedPlaceSearchLeavesTheAddressPageOpen() {
        SendAddressActivity page = open(Bundler.sendAddressActivity("cfg-7", SendAddressActivity.Type.Upload_Address));
        // A one-element array lets the polling lambda hand out the fragment it finds, since a
        // lambda cannot assign a local variable.
        LocationListSelectorFragment[] list = new LocationListSelectorFragment[1];
        ContactsTestSupport.waitUntil(() -> {
            // The place list is a child fragment of whatever fragment sits in the container, so
            // the search goes one fragment manager down.
            for (Fragment f : page.getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager().getFragments()) {
                if (f instanceof LocationListSelectorFragment) list[0] = (LocationListSelectorFragment) f;
            }
            return list[0] != null;
        });
        // The failure is delivered as a null result together with the SDK's network-exception
        // code.
        list[0].onPoiSearched(null, AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
        // After the failure nothing is selected, and the page stays open rather than finishing.
        assertTrue(list[0].getSelectedList().isEmpty());
        assertFalse(page.isFinishing());
    }

    /** A later location update that fails keeps the city of the last fix for the search. */
    @Test
    public void searchKeepsTheCityOfTheLastFixWhenAnUpdateFails() {
        SearAddressActivity search = Robolectric.buildActivity(SearAddressActivity.class,
                Bundler.searAddressActivity("").intent(RuntimeEnvironment.getApplication())).setup().get();
        // The first update is a successful fix with a city. The second carries a
        // connection-failure error code, and the query built afterwards must still use the first
        // fix's city.
        AMapLocation fix = new AMapLocation("lbs");
        fix.setCity("Hangzhou");
        search.locationListener.onLocationChanged(fix);
        AMapLocation failed = new AMapLocation("lbs");
        failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_CONNECTION);
        search.locationListener.onLocationChanged(failed);
        ((android.widget.TextView) search.findViewById(R.id.search_src_text)).setText("Harbour");
        ContactsTestSupport.waitUntil(() -> query(search) != null);
        assertEquals("Hangzhou", query(search).getCity());
    }

    /**
     * Reads the search page's private query field by reflection. A missing or renamed field
     * becomes an AssertionError, so tests that depend on it fail instead of waiting forever.
     */
    private static PoiSearch.Query query(SearAddressActivity search) {
        try {
            Field f = SearAddressActivity.class.getDeclaredField("query");
            f.setAccessible(true);
            return (PoiSearch.Query) f.get(search);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
