package com.lorbedor.presentation.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.app.ForceUpdateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * Job 30: system settings. "Check for update" asks the server through the upgrade manager: the
 * newer version the server publishes is offered with its notes (the update screen), and with none newer than the
 * app's it says so; turning "keep uploaded photos" off stores the inverse preference ("delete
 * after upload").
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

        activity.findViewById(R.id.ll_system_setting_update).performClick();
        Intent[] offer = new Intent[1];
        MeWait.until(() -> (offer[0] = shadowOf(activity).getNextStartedActivity()) != null);
        ForceUpdateActivity update = Robolectric.buildActivity(ForceUpdateActivity.class, offer[0]).setup().get();
        assertEquals("9.1.0", ((TextView) update.findViewById(R.id.tv_force_update_version)).getText().toString());
        assertEquals("the published version's notes", "Faster search and a new app language setting",
                ((TextView) update.findViewById(R.id.tv_force_update_log)).getText().toString());

        synchronized (mServer.getState()) {
            mServer.getState().latestVersion.addProperty("version_code", 0);
        }
        Thread.sleep(600); // one tap per 500 ms
        activity.findViewById(R.id.ll_system_setting_update).performClick();
        String noUpdate = activity.getString(R.string.no_update);
        MeWait.until(() -> MeViews.showsText(activity, noUpdate));
        assertTrue("nothing newer than this version: the no-update message", MeViews.showsText(activity, noUpdate));

        Switch photoSaved = activity.findViewById(R.id.sw_photo_saved);
        assertTrue(photoSaved.isChecked());
        photoSaved.setChecked(false);
        assertTrue(MeSession.component().preferenceManager().uGet("DELETE_UPLOAD_PHOTO", false));
        photoSaved.setChecked(true);
        assertFalse(MeSession.component().preferenceManager().uGet("DELETE_UPLOAD_PHOTO", true));
    }
}
