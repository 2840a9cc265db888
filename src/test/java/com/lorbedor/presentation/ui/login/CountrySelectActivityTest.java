/*
 * Checks that the country list screen loads its countries from a stub server and that tapping one
 * posts a SelectCountryEvent and closes the screen. The test class subscribes itself to the app's
 * event bus for the length of each test and collects the events it receives. waitForCountry polls
 * the RecyclerView, forcing a layout each round, until the row with the wanted dialling code has a
 * bound view holder or 10 s pass.
 */
package com.lorbedor.presentation.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.login.adapteritem.CountryItemAdapterItem;
import com.lorbedor.presentation.ui.login.event.SelectCountryEvent;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import in.workarounds.bundler.Bundler;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Registration's country code: the country list screen fetches the countries from the
 * server, lists them, and choosing one hands its dialling code on (SelectCountryEvent) and closes
 * the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CountrySelectActivityTest {

    private StubServer mServer;
    /**
     * Filled by onSelectCountry; a new list comes with each test instance.
     */
    private final List<SelectCountryEvent> mEvents = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        ApplicationComponent component = ((LorbedorApp) RuntimeEnvironment.getApplication()).getApplicationComponent();
        // Pointing the app at the server the way the API setting's save() does.
        RetrofitUtil.setBaseUrl(component.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        NetConstant.HOST = mServer.getHost();
        // Registering on the shared bus lets onSelectCountry receive posts; unregistering in
        // tearDown keeps a finished test object off the bus.
        MDEventBus.getBus().register(this);
    }

    @After
    public void tearDown() {
        MDEventBus.getBus().unregister(this);
        mServer.stop();
    }

    @Subscribe
    public void onSelectCountry(SelectCountryEvent event) {
        // Events are recorded rather than asserted here, so the test can check both their count
        // and their content.
        mEvents.add(event);
    }

    @Test
    public void choosingACountryFromTheServersListHandsItsCodeOn() throws Exception {
        CountrySelectActivity activity = Robolectric.buildActivity(CountrySelectActivity.class,
                Bundler.countrySelectActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        CountryItemAdapterItem japan = waitForCountry(list, 81);
        assertNotNull("the server's country 81 is listed", japan);

        japan.itemView.performClick();
        // Idling runs the work the click posted to the main looper, such as posting the event and
        // finishing the screen.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one event: a single tap must not post twice.
        assertEquals(1, mEvents.size());
        assertEquals(81, mEvents.get(0).getCountryCodeVM().getData().code);
        assertTrue("the list closes after a choice", activity.isFinishing());
    }

    private static CountryItemAdapterItem waitForCountry(RecyclerView list, int code) throws InterruptedException {
        // The deadline is in real time, because the server's answer arrives on other threads.
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(0, 0);
            // Without a measure and layout nothing is bound, and findViewHolderForAdapterPosition
            // returns null. The 5000 px height lets many rows bind, but rows beyond it stay
            // unfound.
            list.layout(0, 0, 1080, 5000);
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                // Holders of other types, or holders with no bound data yet, are skipped rather
                // than cast or dereferenced.
                if (holder instanceof CountryItemAdapterItem
                        && ((CountryItemAdapterItem) holder).getCountryCodeVM() != null
                        && ((CountryItemAdapterItem) holder).getCountryCodeVM().getData().code == code) {
                    return (CountryItemAdapterItem) holder;
                }
            }
            Thread.sleep(20);
        }
        // Returning null lets the caller's assertNotNull report that the code was not listed in
        // time.
        return null;
    }
}
