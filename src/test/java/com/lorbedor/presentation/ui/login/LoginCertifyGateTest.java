package com.lorbedor.presentation.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.presentation.util.app.SafetyCertifyUtils;

import in.workarounds.bundler.Bundler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 10 (unlock with a gesture): with gesture unlock on, a screen opened before the user has
 * unlocked sends them to the unlock screen; once unlocked, screens open without it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LoginCertifyGateTest {

    @After
    public void tearDown() {
        SafetyCertifyUtils.getInstance().setGestureLoginStatus(false);
        SafetyCertifyUtils.getInstance().clearCurrentGesture();
    }

    @Test
    public void gestureUnlockGuardsScreensUntilPassed() {
        SafetyCertifyUtils.getInstance().saveGesture("0124");
        SafetyCertifyUtils.getInstance().setGestureLoginStatus(true);
        LorbedorApp.getInstance().setLoginValidateSuccess(false);

        RegisterActivity locked = Robolectric.buildActivity(RegisterActivity.class,
                Bundler.registerActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        Intent certify = nextStarted(locked);
        assertNotNull("no unlock screen", certify);
        assertEquals(LoginCertifyActivity.class.getName(), certify.getComponent().getClassName());

        LorbedorApp.getInstance().setLoginValidateSuccess(true);
        RegisterActivity unlocked = Robolectric.buildActivity(RegisterActivity.class,
                Bundler.registerActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        assertNull("unlocked screens open without the unlock screen", nextStarted(unlocked));
    }

    private static Intent nextStarted(RegisterActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && !LoginCertifyActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }
}
