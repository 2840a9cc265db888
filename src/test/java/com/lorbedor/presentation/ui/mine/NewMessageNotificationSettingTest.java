/*
 * Walks from system settings to the push channel screen and checks what picking the in-app
 * connection changes: the stored preference, which rows show, and the intent the system-settings
 * row fires. The self-test screen is then built on its own. Its rows are compared with strings
 * formatted from the app's resources, so the check follows the localized text.
 */
package com.lorbedor.presentation.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.push.NewMessageNotificationSettingActivity;
import com.lorbedor.push.NotificationTypeManagerUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The push channel screen (system settings → push). Choosing the in-app connection stores
 * it as the registered channel and hides the push self-test row, and (Android 8+) shows the row to
 * the system's notification settings, not the in-app sound switches; the self-test screen shows
 * this device's channel and the one the server has (none: no device was registered with it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NewMessageNotificationSettingTest {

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
    public void choosingInAppConnectionIsStoredAndSelfTestShowsBothSides() throws Exception {
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_push_setting).performClick();
        Intent next = Shadows.shadowOf(settings).getNextStartedActivity();
        // The push row's intent is only recorded, and the channel screen is built from it.
        assertEquals(NewMessageNotificationSettingActivity.class.getName(), next.getComponent().getClassName());

        NewMessageNotificationSettingActivity activity = Robolectric.buildActivity(NewMessageNotificationSettingActivity.class, next).setup().get();
        // Before any choice the self-test row is visible, so the later GONE comes from the choice.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_own_test).getVisibility());
        ((RadioButton) activity.findViewById(R.id.rb_lorbedor_socket)).setChecked(true);

        // Reads the stored channel with 0 as the default; the int cast unboxes the value so both
        // sides compare as numbers.
        assertEquals(NotificationTypeManagerUtils.RegisterNotifyType.LorbedorSocket,
                (int) MeSession.component().preferenceManager().get("last_register_success_notify_type", 0));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_own_test).getVisibility());
        // Android 8+: the system's notification settings instead of the in-app sound switches.
        View systemSettings = activity.findViewById(R.id.notify_sound_set_8);
        // Height stays 0 until a layout pass has run, so the row is polled before its visibility
        // is judged.
        MeWait.until(() -> systemSettings.getHeight() > 0);
        assertTrue(systemSettings.isShown() && systemSettings.getHeight() > 0);
        assertTrue(MeViews.showsText(activity, activity.getString(R.string.notification_open_setting)));
        assertFalse(activity.findViewById(R.id.ll_sound_setting).isShown());
        systemSettings.performClick();
        // Only the android.settings. prefix is checked, so any system settings screen passes.
        assertTrue(Shadows.shadowOf(activity).getNextStartedActivity().getAction().startsWith("android.settings."));

        // Built directly, since its row on the channel screen is now hidden.
        OwnPushTestActivity test = Robolectric.buildActivity(OwnPushTestActivity.class).setup().get();
        TextView server = test.findViewById(R.id.tv_server_channel);
        // The server's side is fetched, so its text is empty until the reply is shown.
        MeWait.until(() -> server.getText().length() > 0);
        assertEquals(test.getString(R.string.push_info_local_channel, test.getString(R.string.push_channel_socket)),
                ((TextView) test.findViewById(R.id.tv_local_channel)).getText().toString());
        // Compares against the formatted resource text for the "none" channel rather than a
        // literal.
        assertEquals(test.getString(R.string.push_info_server_channel, test.getString(R.string.push_channel_none)),
                server.getText().toString());
    }
}
