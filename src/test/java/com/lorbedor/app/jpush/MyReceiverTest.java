/*
 * Robolectric tests of MyReceiver. setUp makes ActivityManager report one running process named
 * MyReceiver.PACKAGE_NAME, so the receiver sees the app as running. One test sends an
 * opened-notification broadcast through onReceive and drains the activities the application
 * started. Another calls getIntent directly for each push type. The last sends a broadcast with no
 * payload. The helpers build PushResult values and collect started intents.
 */
package com.lorbedor.app.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The push receiver the manifest registers for JPush's broadcasts: opening a notification goes
 * to the screen its payload names (on top of home while the app runs); the routing rules for the
 * push types.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MyReceiverTest {

    private Application app;

    /**
     * Without this process entry, the receiver would not see the app as running, and the test on
     * the home-plus-task order would not hold.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = MyReceiver.PACKAGE_NAME;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }

    @Test
    public void openedTaskNotificationOpensTheTaskAboveHome() {
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        // The payload is JSON in EXTRA_EXTRA: type 10 with the task's entity id.
        push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":10,\"entityid\":\"task-1\"}");
        push.putExtra(JPushInterface.EXTRA_ALERT, "You have a new task");

        new MyReceiver().onReceive(app, push);

        List<Intent> started = startedActivities();
        // Exactly two intents, home and the task screen, and nothing else.
        assertEquals(2, started.size());
        // Started together (Robolectric lists a startActivities batch top first): the task over home.
        assertTrue(started.get(1).getComponent().getClassName().endsWith(".NewHomeActivity"));
        Intent detail = started.get(0);
        assertTrue(detail.getComponent().getClassName().endsWith(".TaskDetailActivity"));
        // extrasContain checks only that some extra carries "task-1"; the key name is not checked.
        assertTrue("the task's id goes with it", extrasContain(detail, "task-1"));
    }

    @Test
    public void pushTypesRouteToTheirScreens() {
        MyReceiver.PushResult calendar = push(MyReceiver.NotificationType.Calendar, null, null, null);
        assertTrue(MyReceiver.getIntent(app, calendar).getComponent().getClassName().endsWith(".MessageScheduleActivity"));

        // The same Message type routes by content: this content goes to MessageTaskActivity, while
        // "hello" below goes to MessageSystemActivity.
        MyReceiver.PushResult taskMessage = push(MyReceiver.NotificationType.Message, "m-1", "项目更新", null);
        assertTrue(MyReceiver.getIntent(app, taskMessage).getComponent().getClassName().endsWith(".MessageTaskActivity"));

        MyReceiver.PushResult otherMessage = push(MyReceiver.NotificationType.Message, "m-2", "hello", null);
        assertTrue(MyReceiver.getIntent(app, otherMessage).getComponent().getClassName().endsWith(".MessageSystemActivity"));

        // A Custom push with an empty url yields no intent at all.
        MyReceiver.PushResult customWithoutUrl = push(MyReceiver.NotificationType.Custom, null, null, "");
        assertNull(MyReceiver.getIntent(app, customWithoutUrl));

        // News does not open a screen of its own here; it falls back to home.
        MyReceiver.PushResult news = push(MyReceiver.NotificationType.News, "n-1", null, null);
        Intent home = MyReceiver.getIntent(app, news);
        assertNotNull(home);
        assertTrue(home.getComponent().getClassName().endsWith(".NewHomeActivity"));
    }

    @Test
    public void openedNotificationWithoutPayloadOpensNothing() {
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        push.putExtra(JPushInterface.EXTRA_ALERT, "no payload");

        new MyReceiver().onReceive(app, push);

        // Without EXTRA_EXTRA, opening the notification starts nothing.
        assertTrue(startedActivities().isEmpty());
    }

    private static MyReceiver.PushResult push(int type, String entityId, String content, String url) {
        MyReceiver.PushResult result = new MyReceiver.PushResult();
        result.type = type;
        result.entityid = entityId;
        result.content = content;
        result.url = url;
        return result;
    }

    /**
     * Each getNextStartedActivity call removes the intent it returns, so this drains the queue and
     * a second call returns an empty list.
     */
    private List<Intent> startedActivities() {
        List<Intent> started = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            started.add(next);
        }
        return started;
    }

    private static boolean extrasContain(Intent intent, String value) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return false;
        }
        for (String key : extras.keySet()) {
            // String.valueOf lets non-string extras match by their text; a null extra becomes
            // "null".
            if (value.equals(String.valueOf(extras.get(key)))) {
                return true;
            }
        }
        return false;
    }
}
