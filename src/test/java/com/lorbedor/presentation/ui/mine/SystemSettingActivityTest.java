package com.lorbedor.presentation.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.presentation.ui.app.ForceUpdateActivity;
import com.lorbedor.presentation.ui.home.NewHomeActivity;
import com.lorbedor.presentation.ui.home.fragment.MyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import in.workarounds.bundler.Bundler;
import stubserver.StubServer;

/**
 * System settings, opened from the Me tab (which takes the account's language, English as
 * the app's texts, without asking): the language row and the app's version read right. "Check for
 * update" asks the server through the upgrade manager: the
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
        MeSession.component().globalManager().login(); // as the login screen does
    }

    @After
    public void tearDown() {
        MeSession.component().globalEntity().reset();
        mServer.stop();
    }

    @Test
    public void checkUpdateSaysNoUpdateAndPhotoSwitchStoresInversePreference() throws Exception {
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class,
                Bundler.newHomeActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        MyFragment me = MeSession.openMeTab(home);
        // the Me tab takes the account's language; it is the app's own (English): nothing to ask
        MeWait.until(() -> LanguageUtil.getSetLanguageType() != 0);
        String question = home.getString(R.string.language_compare_title);
        assertFalse("no language question", ShadowDialog.getShownDialogs().stream().anyMatch(d ->
                d instanceof MaterialDialog && question.contentEquals(((MaterialDialog) d).getTitleView().getText())));
        me.getView().findViewById(R.id.ll_system_setting).performClick();
        SystemSettingActivity activity = Robolectric.buildActivity(SystemSettingActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("English", ((TextView) activity.findViewById(R.id.tv_language)).getText().toString());
        assertEquals("Current version(9.0.0-1740)",
                ((TextView) activity.findViewById(R.id.tv_system_setting_update_version)).getText().toString());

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
        assertEquals("its label names it, not the switch too", "", photoSaved.getText().toString());
        assertEquals("", ((Switch) activity.findViewById(R.id.sw_video_saved)).getText().toString());
        assertTrue(photoSaved.isChecked());
        photoSaved.setChecked(false);
        assertTrue(MeSession.component().preferenceManager().uGet("DELETE_UPLOAD_PHOTO", false));
        photoSaved.setChecked(true);
        assertFalse(MeSession.component().preferenceManager().uGet("DELETE_UPLOAD_PHOTO", true));
    }
}
