/*
 * Robolectric test of Toastor: two singleton toasts in a row leave the second text as the latest
 * toast, and after setIsShow(false) showToast posts nothing. tearDown turns showing back on,
 * because the flag is static and would otherwise carry over into other tests.
 */
package com.dalteza.assist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastorTest {

    @After
    public void tearDown() {
        Toastor.setIsShow(true);
    }

    @Test
    public void singletonToastReplacesTextAndSilencedToastsShowNothing() {
        Context context = RuntimeEnvironment.getApplication();
        Toastor.showSingletonToast(context, "first");
        Toastor.showSingletonToast(context, "second");
        assertEquals("second", ShadowToast.getTextOfLatestToast());

        // Clearing the shadow's record means the null check sees only toasts made after silencing.
        ShadowToast.reset();
        Toastor.setIsShow(false);
        Toastor.showToast(context, "hidden");
        assertNull(ShadowToast.getLatestToast());
    }
}
