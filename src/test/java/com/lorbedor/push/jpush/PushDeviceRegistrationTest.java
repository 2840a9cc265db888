/*
 * Signs in against a local StubServer, starts the push manager's JPush connection, then feeds
 * MyJPushReceiver a hand-built alias result to drive the server registration. Setup points
 * Retrofit and both NetConstant fields at the server, and teardown stops it. The expected alias is
 * the user id with its hyphens removed. The test waits until the manager's alias flag and the
 * server's account record both show it.
 */
package com.lorbedor.push.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.jpush.android.api.JPushMessage;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import stubserver.StubServer;

/**
 * After sign-in the push manager connects JPush (the default channel here) with the user's id as
 * alias; when JPush reports the alias set (MyJPushReceiver), the device is registered with the
 * server under that alias.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PushDeviceRegistrationTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        ApplicationComponent component = ((LorbedorApp) RuntimeEnvironment.getApplication()).getApplicationComponent();
        RetrofitUtil.setBaseUrl(component.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        NetConstant.HOST = mServer.getHost();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void aSetJPushAliasRegistersTheDeviceWithTheServer() throws Exception {
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        ApplicationComponent component = app.getApplicationComponent();
        // Login and the profile refresh both block on their first item, so the user id read next
        // is already stored.
        component.useRepository().login("demo@example.com", "demo1234", app).toBlocking().first();
        component.useRepository().updateCurUserInfo().toBlocking().first();
        String userId = component.globalEntity().getCurUserId();

        component.pushManager().init();
        component.pushManager().connectJPush();
        // Three seconds of looper passes give the connect work time to post back before the alias
        // is compared.
        idle(3000);
        assertEquals(userId.replace("-", ""), component.pushManager().getAlias());

        // The test fills the message's action and errorCode fields by reflection, using the values
        // it treats as a successful alias operation.
        JPushMessage result = new JPushMessage();
        set(result, "action", 2);
        set(result, "errorCode", 0);
        new MyJPushReceiver().onAliasOperatorResult(app, result);
        KnowledgeTestSupport.waitUntil(() -> component.pushManager().isAliasSet()
                && mServer.getState().findAccount("demo@example.com").pushAliases.contains(userId.replace("-", "")));

        assertTrue(component.pushManager().isAliasSet());
        assertTrue(mServer.getState().findAccount("demo@example.com").pushAliases.contains(userId.replace("-", "")));
    }

    /**
     * Writes a private int field; getDeclaredField sees only fields declared on the target's own
     * class, so a field that lives in a superclass throws NoSuchFieldException.
     */
    private static void set(Object target, String name, int value) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.setInt(target, value);
    }

    /**
     * Idles about every 50 ms for the given time; 3000 gives 60 passes, and 0 or less gives none.
     */
    private static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
