/*
 * Flips the "open apps as H5 pages" switch from whatever state it starts in, then checks both
 * stored preferences. h5_start_from_app must equal the switch, and
 * H5_DISABLE_REFRESH_RECOVERY_TEST must be its inverse. Flipping back must change the stored value
 * again.
 */
package com.lorbedor.presentation.ui.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;

import com.lorbedor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The H5 mode screen (Me tab) stores "open apps as H5 pages" and its companion flag
 * (H5_DISABLE_REFRESH_RECOVERY_TEST is the inverse of the switch).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class H5ModeConfigActivityTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        MeSession.signIn(mServer);
    }

    @After
    public void tearDown() {
        MeSession.component().globalEntity().reset();
        mServer.stop();
    }

    @Test
    public void startFromAppSwitchIsStored() {
        H5ModeConfigActivity activity = Robolectric.buildActivity(H5ModeConfigActivity.class).setup().get();
        Switch fromApp = activity.findViewById(R.id.sw_h5_start_form_app);
        // The test flips the current state rather than setting a fixed one, so it works whichever
        // value is already stored.
        fromApp.setChecked(!fromApp.isChecked());
        boolean on = fromApp.isChecked();
        // The default passed is the opposite of the expected value, so a missing key cannot pass.
        // For example, if the switch starts off, on is true and the preference must read true with
        // a default of false.
        assertTrue(MeSession.component().preferenceManager().get("h5_start_from_app", !on) == on);
        // Here the default is on, so the companion flag passes only if it was written as !on.
        assertTrue(MeSession.component().preferenceManager().get("H5_DISABLE_REFRESH_RECOVERY_TEST", on) == !on);
        fromApp.setChecked(!on);
        // After flipping back, the stored value must no longer equal the earlier on; the default
        // of on would also fail if the key had been removed.
        assertFalse(MeSession.component().preferenceManager().get("h5_start_from_app", on) == on);
    }
}
