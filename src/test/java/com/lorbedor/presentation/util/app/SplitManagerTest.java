/*
 * Checks that SplitManager's singleton keeps no strong reference to an activity passed to init
 * once that activity is destroyed, by watching a weak reference across forced collections.
 */
package com.lorbedor.presentation.util.app;

import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.ref.WeakReference;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SplitManagerTest {

    @Test
    public void initKeepsNoDestroyedActivity() throws InterruptedException {
        WeakReference<Activity> home = initAndDestroy();
        // System.gc() is only a request, so up to 50 rounds with 20 ms pauses, about one second,
        // are tried before the assertion.
        for (int i = 0; i < 50 && home.get() != null; i++) {
            System.gc();
            Thread.sleep(20);
        }
        assertNull("the destroyed activity is still held", home.get());
    }

    /**
     * Kept in its own method so that no local variable of the test still holds the activity or its
     * controller when collection is tried.
     */
    private static WeakReference<Activity> initAndDestroy() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        SplitManager.getInstance().init(controller.get());
        WeakReference<Activity> ref = new WeakReference<>(controller.get());
        controller.pause().stop().destroy();
        return ref;
    }
}
