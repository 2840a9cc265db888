package com.lorbedor.presentation.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.eventbus.events.EventUnReadCountUpdated;
import com.lorbedor.presentation.ui.login.WelcomeActivity;
import com.lorbedor.presentation.util.push.PushEntity;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import in.workarounds.bundler.Bundler;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import stubserver.StubServer;

/**
 * A push that a pass-through channel hands to the app (AppLike's Umeng handler starts
 * PushExecuteIntentService with command 1) against stubs/server: it is shown as a notification with
 * its badge number, its tap opens the app on the push's target, and the unread counters are fetched
 * again and posted for the badges.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PushNotificationTest {

    private static final String PROCESS_ID = "w0000000-0000-4000-8000-000000000001";

    private StubServer mServer;
    private LorbedorApp mApp;
    private ApplicationComponent mComponent;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        mApp = (LorbedorApp) RuntimeEnvironment.getApplication();
        mComponent = mApp.getApplicationComponent();
        // Pointing the app at the server the way the API setting's save() does.
        RetrofitUtil.setBaseUrl(mComponent.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        NetConstant.HOST = mServer.getHost();
        mComponent.useRepository().login("demo@example.com", "demo1234", mApp).toBlocking().first();
        mComponent.useRepository().updateCurUserInfo().toBlocking().first();
        MDEventBus.getBus().removeStickyEvent(EventUnReadCountUpdated.class);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void aPushIsNotifiedItsTapOpensItsTargetAndTheBadgesAreRefreshed() throws Exception {
        // Something happened on the server that the push tells of: the user started a workflow.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "{\"processId\":\"" + PROCESS_ID + "\",\"title\":\"Laptop\"}");
        mComponent.workflowRepository().startProcessByPbc(body).toBlocking().first();

        PushEntity push = new PushEntity(7, "entity-1", "http://127.0.0.1/workflow/entity-1");
        push.content = "Laptop: waiting for approval";
        push.badgeNum = 3;
        Intent start = Bundler.pushExecuteIntentService(1, push).intent(mApp);
        PushExecuteIntentService service = Robolectric.buildService(PushExecuteIntentService.class, start).create().get();
        service.onHandleIntent(start);

        // Shown as a notification with the push's text and badge number.
        ShadowNotificationManager notifications = shadowOf((NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(1, notifications.getAllNotifications().size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals(push.content, shadowOf(notification).getContentText().toString());
        assertEquals(3, notification.number);

        // The unread counters are fetched again: the new workflow is among the user's own.
        Intent refresh = shadowOf(mApp).getNextStartedService();
        assertEquals(new ComponentName(mApp, UnReadCountIntentService.class), refresh.getComponent());
        Robolectric.buildService(UnReadCountIntentService.class, refresh).create().get().onHandleIntent(refresh);
        EventUnReadCountUpdated counts = MDEventBus.getBus().getStickyEvent(EventUnReadCountUpdated.class);
        assertNotNull(counts);
        assertEquals(1, counts.mUnReadCount.mWorkFlowUnreadCount.mMyCreateCount);

        // Tapping it opens the app on the push: the start screen gets it to hand on to the home.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(new ComponentName(mApp, NotificationClickReceiver.class), tap.getComponent());
        new NotificationClickReceiver().onReceive(mApp, tap);
        Intent opened = shadowOf(mApp).getNextStartedActivity();
        assertEquals(new ComponentName(mApp, WelcomeActivity.class), opened.getComponent());
        PushEntity target = opened.getParcelableExtra("push_entity");
        assertEquals(push.url, target.url);
        assertEquals(push.entityid, target.entityid);
    }

    @Test
    public void signedOutNoCountsArePostedAndAPushWithoutEntityShowsNothing() throws Exception {
        // A push without its content shows nothing.
        Intent empty = Bundler.pushExecuteIntentService(1, null).intent(mApp);
        Robolectric.buildService(PushExecuteIntentService.class, empty).create().get().onHandleIntent(empty);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE));
        assertTrue(notifications.getAllNotifications().isEmpty());

        // Signed out: there is nothing to count, so the badges get no counts.
        mComponent.globalEntity().reset();
        Intent refresh = Bundler.unReadCountIntentService().intent(mApp);
        Robolectric.buildService(UnReadCountIntentService.class, refresh).create().get().onHandleIntent(refresh);
        assertNull(MDEventBus.getBus().getStickyEvent(EventUnReadCountUpdated.class));
    }
}
