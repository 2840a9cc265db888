/*
 * A Robolectric test that follows navigation from the calendar home screen to the subscription
 * screen, signed in against a stub server. Robolectric records the intent the home screen fires
 * instead of starting the next activity. The test therefore builds the subscription activity from
 * that captured intent and reads the text of its first step.
 */
package com.lorbedor.presentation.ui.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lorbedor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import in.workarounds.bundler.Bundler;
import stubserver.StubServer;

/**
 * Subscribing to the calendar from another app. The calendar home (the cooperation tab's
 * calendar entry) opens the subscription screen, which shows the steps naming this app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ScheduleSubscribeActivityTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        ScheduleTestSupport.signIn(mServer, "demo@example.com", "demo1234");
    }

    @After
    public void tearDown() {
        ScheduleTestSupport.component().globalEntity().reset();
        mServer.stop();
    }

    @Test
    public void theHomeOpensTheSubscriptionSteps() {
        ScheduleActivity home = Robolectric.buildActivity(ScheduleActivity.class,
                Bundler.scheduleActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        home.findViewById(R.id.btn_schedule_home_subscribe).performClick();
        // getNextStartedActivity returns the intent the click asked to start, so its component
        // shows which screen home chose.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ScheduleSubscribeActivity.class.getName(), next.getComponent().getClassName());

        // Building from the captured intent gives the subscription screen exactly the extras home
        // passed.
        ScheduleSubscribeActivity subscribe = Robolectric.buildActivity(ScheduleSubscribeActivity.class, next).setup().get();
        ScheduleTestSupport.waitUntil(() -> subscribe.findViewById(R.id.tv_step_1) != null);
        String step = ((TextView) subscribe.findViewById(R.id.tv_step_1)).getText().toString();
        // The step text doubles as the failure message, so a mismatch shows what the screen
        // actually said.
        assertTrue(step, step.contains(subscribe.getString(R.string.app_name)));
    }
}
