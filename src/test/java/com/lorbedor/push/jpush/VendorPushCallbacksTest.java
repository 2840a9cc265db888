/*
 * Calls the Xiaomi and Oppo callback classes directly with the Robolectric application. It then
 * checks their effects: the activity start recorded by the shadow application, and the event
 * posted on MDEventBus together with the preference written. Listener keeps the last
 * EventPushConnectionChanged it gets. message sets MiPushMessage content by reflection.
 */
package com.lorbedor.push.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.login.WelcomeActivity;
import com.lorbedor.presentation.util.push.PushEntity;
import com.lorbedor.presentation.util.push.event.EventPushConnectionChanged;
import com.lorbedor.push.oppo.OppoCallBackResultService;
import com.lorbedor.push.xiaomi.MiPushReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.net.URLEncoder;

/**
 * The vendor channels' callbacks: a tapped Xiaomi notification opens the app on the push's
 * target (a payload that does not parse opens nothing); a successful Oppo registration is kept
 * as the channel and announced as channel 7.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class VendorPushCallbacksTest {

    public static class Listener {
        EventPushConnectionChanged event;

        @Subscribe
        public void on(EventPushConnectionChanged e) {
            event = e;
        }
    }

    @Test
    public void aTappedXiaomiNotificationOpensItsTarget() throws Exception {
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        // The JSON payload is URL-encoded before it is set as content, so the receiver is given it
        // in encoded form.
        MiPushMessage message = message(URLEncoder.encode("{\"type\":10,\"entityid\":\"task-1\",\"url\":\"http://x/task\"}", "UTF-8"));
        new MiPushReceiver().onNotificationMessageClicked(app, message);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName(app, WelcomeActivity.class), opened.getComponent());
        PushEntity entity = opened.getParcelableExtra("push_entity");
        assertEquals("task-1", entity.entityid);
        assertEquals(10, entity.type);

        // This content is neither a valid percent escape nor JSON. getNextStartedActivity already
        // consumed the earlier start, so null here means this call started nothing.
        new MiPushReceiver().onNotificationMessageClicked(app, message("%zz-not-json"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aSuccessfulOppoRegistrationIsKeptAsTheChannel() {
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        Listener listener = new Listener();
        MDEventBus.getBus().register(listener);
        // The event is asserted only after unregistering, so it must be posted during onRegister
        // itself; finally keeps the listener off the shared bus even if onRegister throws.
        try {
            new OppoCallBackResultService().onRegister(0, "oppo-reg", app.getPackageName(), null);
        } finally {
            MDEventBus.getBus().unregister(listener);
        }
        assertEquals(7, listener.event.pushType);
        assertEquals(true, listener.event.isConnected);
        assertEquals(7, app.getApplicationComponent().preferenceManager().uGet("last_register_success_notify_type", 0));
    }

    private static MiPushMessage message(String content) throws Exception {
        MiPushMessage message = new MiPushMessage();
        Field f = MiPushMessage.class.getDeclaredField("content");
        f.setAccessible(true);
        f.set(message, content);
        return message;
    }
}
