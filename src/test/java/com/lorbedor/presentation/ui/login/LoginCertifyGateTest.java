/*
 * Checks the unlock gate that stands in front of screens when gesture or fingerprint unlock is on.
 * No server is used here. The state is the settings held by the SafetyCertifyUtils singleton and
 * the app's unlocked flag, and tearDown turns both unlock modes off and forgets the gesture.
 * nextStarted finds the unlock screen among the activities a screen started. assertRow checks that
 * a settings row is laid out and labelled with the expected string.
 */
package com.lorbedor.presentation.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.presentation.ui.mine.GestureSettingsActivity;
import com.lorbedor.presentation.ui.mine.SafetySettingsConfigActivity;
import com.lorbedor.presentation.util.app.SafetyCertifyUtils;

import in.workarounds.bundler.Bundler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBiometricPrompt;

/**
 * Unlocking with a gesture: with gesture unlock on, a screen opened before the user has
 * unlocked sends them to the unlock screen; once unlocked, screens open without it, and the unlock
 * settings lead to the gesture's change and forget entries. With fingerprint unlock on, the unlock
 * screen opens the fingerprint prompt by itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LoginCertifyGateTest {

    @After
    public void tearDown() {
        // The unlock settings live in a singleton, so they are turned off here to keep later tests
        // from being sent to the unlock screen.
        SafetyCertifyUtils.getInstance().setGestureLoginStatus(false);
        SafetyCertifyUtils.getInstance().clearCurrentGesture();
        SafetyCertifyUtils.getInstance().setFingerprintLoginStatus(false);
    }

    @Test
    public void gestureUnlockGuardsScreensUntilPassed() {
        // A gesture is stored before gesture unlock is turned on, so the unlock screen has a
        // gesture to check against.
        SafetyCertifyUtils.getInstance().saveGesture("0124");
        SafetyCertifyUtils.getInstance().setGestureLoginStatus(true);
        // False means the user has not yet unlocked in this session, which is the state the gate
        // reacts to.
        LorbedorApp.getInstance().setLoginValidateSuccess(false);

        // RegisterActivity serves as an ordinary screen opened behind the gate.
        RegisterActivity locked = Robolectric.buildActivity(RegisterActivity.class,
                Bundler.registerActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        Intent certify = nextStarted(locked);
        assertNotNull("no unlock screen", certify);
        assertEquals(LoginCertifyActivity.class.getName(), certify.getComponent().getClassName());

        // Once the flag is true, a new instance of the same screen must open without being
        // redirected.
        LorbedorApp.getInstance().setLoginValidateSuccess(true);
        RegisterActivity unlocked = Robolectric.buildActivity(RegisterActivity.class,
                Bundler.registerActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        assertNull("unlocked screens open without the unlock screen", nextStarted(unlocked));

        // Configuring it (the page's bridge opens the settings): the gesture row opens the change
        // and forget entries, each a readable row.
        SafetySettingsConfigActivity config = Robolectric.buildActivity(SafetySettingsConfigActivity.class,
                Bundler.safetySettingsConfigActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        // Idling runs the layout and posted work, so isShown and the row heights reflect the page
        // as it is displayed.
        shadowOf(Looper.getMainLooper()).idle();
        // The gesture switch is shown while gesture unlock is on.
        assertTrue(config.findViewById(R.id.sw_gesture_action).isShown());
        assertRow(config.findViewById(R.id.ll_gesture_config), R.string.gesture_settings);
        config.findViewById(R.id.ll_gesture_config).performClick();
        // The gesture settings page is built from the intent that the click on the gesture row
        // started.
        GestureSettingsActivity gesture = Robolectric.buildActivity(GestureSettingsActivity.class,
                shadowOf(config).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertRow(gesture.findViewById(R.id.ll_change_gesture), R.string.gesture_change);
        assertRow(gesture.findViewById(R.id.ll_forget_gesture), R.string.gesture_forget);
    }

    @Test
    public void fingerprintUnlockOpensThePromptByItself() {
        // Only fingerprint unlock is on here; no gesture is stored.
        SafetyCertifyUtils.getInstance().setFingerprintLoginStatus(true);
        LorbedorApp.getInstance().setLoginValidateSuccess(false);

        RegisterActivity locked = Robolectric.buildActivity(RegisterActivity.class,
                Bundler.registerActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        // Built from the intent the locked screen started, so the unlock screen runs with the same
        // extras the gate gave it.
        LoginCertifyActivity certify = Robolectric.buildActivity(LoginCertifyActivity.class, nextStarted(locked)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(certify.findViewById(R.id.layout_finger_print).isShown());
        // A current prompt exists without any tap, which shows the unlock screen opened it itself.
        // Its title is the app's name.
        assertNotNull("no fingerprint prompt", ShadowBiometricPrompt.getCurrentPrompt());
        assertEquals(certify.getString(R.string.app_name), ShadowBiometricPrompt.getCurrentPrompt().getTitle().toString());
    }

    private static void assertRow(View row, int text) {
        // A non-zero height shows the row was actually laid out, not just set visible.
        assertTrue(row.isShown() && row.getHeight() > 0);
        // The label is taken to be the row's first child, so a row that is not a ViewGroup, or
        // whose first child is not a TextView, fails with a cast error.
        assertEquals(row.getContext().getString(text), ((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString());
    }

    private static Intent nextStarted(RegisterActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Other started activities are drained and skipped until the unlock screen is found; null
        // is returned when it is not in the queue.
        while (next != null && !LoginCertifyActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }
}
