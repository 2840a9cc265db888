/*
 * Turns on the hide-mobile switch on the privacy screen and checks the flag in the cached user and
 * on the server, with the e-mail flag and switch unchanged.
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
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Hiding the mobile number on the privacy screen is sent to the server and kept in the
 * cached user; the e-mail switch is left as it was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PrivacySettingActivityTest {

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
    public void hidingTheMobileNumberIsSavedOnServerAndInCachedUser() throws Exception {
        PrivacySettingActivity activity = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        Switch hideMobile = activity.findViewById(R.id.sw_hide_mobile);
        Switch hideEmail = activity.findViewById(R.id.sw_hide_email);
        // The screen loads its settings behind a dialog. A latest dialog that exists but no longer
        // shows means loading is done, so the switch state is read after it.
        MeWait.until(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(hideMobile.isChecked());

        hideMobile.setChecked(true);
        // The cached user is polled until the change has reached it.
        MeWait.until(() -> MeSession.component().globalEntity().getCurUser().isPrivateMobile);

        assertTrue(MeSession.component().globalEntity().getCurUser().isPrivateMobile);
        assertFalse(MeSession.component().globalEntity().getCurUser().isPrivateEmail);
        // Read back from the server, so the flag was sent and not only cached.
        assertTrue(MeSession.component().useRepository().getMyInfo().toBlocking().first().isPrivateMobile);
        assertFalse(hideEmail.isChecked());
    }
}
