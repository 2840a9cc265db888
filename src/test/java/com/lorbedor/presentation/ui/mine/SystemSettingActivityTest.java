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
 * Job 30: system settings. "Check for update" asks the server through the upgrade manager and,
 * with no newer version published, says so; turning "keep uploaded photos" off stores the
 * inverse preference ("delete after upload").
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SystemSettingActivityTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        MeSession.signIn(mServer);
        MeSession.startHome();
    }

    @After
    public void tearDown() {
        MeSession.component().globalEntity().reset();
        mServer.stop();
    }

    @Test
    public void checkUpdateSaysNoUpdateAndPhotoSwitchStoresInversePreference() throws Exception {
        SystemSettingActivity activity = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        String noUpdate = activity.getString(R.string.no_update);

        activity.findViewById(R.id.ll_system_setting_update).performClick();
        MeWait.until(() -> MeViews.showsText(activity, noUpdate));
        assertTrue("the no-update message is shown", MeViews.showsText(activity, noUpdate));

        Switch photoSaved = activity.findViewById(R.id.sw_photo_saved);
        assertTrue(photoSaved.isChecked());
        photoSaved.setChecked(false);
        assertTrue(MeSession.component().preferenceManager().uGet("DELETE_UPLOAD_PHOTO", false));
        photoSaved.setChecked(true);
        assertFalse(MeSession.component().preferenceManager().uGet("DELETE_UPLOAD_PHOTO", true));
    }
}
