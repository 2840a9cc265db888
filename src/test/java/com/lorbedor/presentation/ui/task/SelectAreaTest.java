/*
 * Opens NewSelectAreaDialogFragment in a bare FragmentActivity and taps a province and then a city
 * in its dialog, under Robolectric with a signed-in stub server. The test class itself is
 * registered on MDEventBus. onCity therefore receives the EventSelectedCity the picker posts and
 * keeps it in mPicked for the assertion.
 */
package com.lorbedor.presentation.ui.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.task.event.EventSelectedCity;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import in.workarounds.bundler.Bundler;
import stubserver.StubServer;

/**
 * Picking an area (province and city) in the picker a record's area field opens: the provinces of
 * the country, then the cities of the one tapped; the city tapped goes to the field and the
 * picker closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SelectAreaTest {

    private StubServer mServer;
    private EventSelectedCity mPicked;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        // Registering here and unregistering in tearDown stops this instance from receiving events
        // after its test ends.
        MDEventBus.getBus().register(this);
    }

    @After
    public void tearDown() {
        MDEventBus.getBus().unregister(this);
        mServer.stop();
    }

    @Subscribe
    public void onCity(EventSelectedCity event) {
        // Keeps only events that match this class and the "field-1" id given to the picker.
        if (event.check(SelectAreaTest.class, "field-1")) {
            mPicked = event;
        }
    }

    @Test
    public void aProvinceThenACityIsPicked() {
        TaskTestSupport.signIn(mServer, "demo@example.com", "demo1234");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewSelectAreaDialogFragment picker = Bundler.newSelectAreaDialogFragment(23, "field-1", SelectAreaTest.class, false).create();
        picker.show(host.getSupportFragmentManager(), "");
        // Idling the main looper lets the fragment transaction run, so getDialog returns the shown
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();

        View sheet = picker.getDialog().getWindow().getDecorView();
        TaskTestSupport.tap(sheet, 0, "Guangdong");
        TaskTestSupport.tap(sheet, 0, "Guangzhou");
        // Both conditions are needed: the city event has arrived, and the picker is no longer
        // added, meaning it has closed.
        TaskTestSupport.waitUntil(() -> mPicked != null && !picker.isAdded());
        assertEquals("China/Guangdong/Guangzhou", mPicked.mProvinceCity.path);
    }
}
