package com.lorbedor.presentation.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.net.login.AuthEntity;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.home.NewHomeActivity;
import com.lorbedor.presentation.ui.task.TaskCreateActivity;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

/**
 * The start route with a saved session: a launcher shortcut (shortcut_id extra) opens the home
 * screen and then the home screen again carrying the shortcut, which opens the page it creates with.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WelcomeShortcutTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        ApplicationComponent component = app.getApplicationComponent();
        RetrofitUtil.setBaseUrl(component.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        NetConstant.HOST = mServer.getHost();
        // a session saved by an earlier sign-in
        AuthEntity auth = component.useRepository().login("demo@example.com", "demo1234", app).toBlocking().first();
        CurUser user = component.useRepository().getMyInfo().toBlocking().first();
        auth.curUserId = user.contactId;
        user.curUserId = user.contactId;
        auth.save();
        user.save();
    }

    @After
    public void tearDown() {
        mServer.stop();
        // the session is kept in statics; leave nobody signed in for the next test class
        ((LorbedorApp) RuntimeEnvironment.getApplication()).getApplicationComponent().globalEntity().reset();
        com.raizlabs.android.dbflow.sql.language.SQLite.delete(AuthEntity.class).execute();
    }

    @Test
    public void taskShortcutOpensHomeWithTheShortcut() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class).putExtra("shortcut_id", "task");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, start).setup().get();
        ShadowActivity shadow = shadowOf(welcome);

        Intent latest = null;
        long deadline = System.currentTimeMillis() + 10000;
        while (latest == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            latest = shadow.getNextStartedActivity();
            Thread.sleep(20);
        }
        assertNotNull("the saved session opened no screen", latest);
        assertEquals(NewHomeActivity.class.getName(), latest.getComponent().getClassName());
        Intent other = shadow.getNextStartedActivity();
        assertNotNull("the shortcut was not passed on", other);
        assertEquals(NewHomeActivity.class.getName(), other.getComponent().getClassName());
        // the shortcut's home intent is started after the plain one (the shadow hands back the latest first)
        assertEquals("task", latest.getStringExtra("shortcut_id"));
        assertNull(other.getStringExtra("shortcut_id"));

        // the home screen the shortcut reaches opens the new-task page
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class, latest).setup().get();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertNotNull("home stayed put", page);
        assertEquals(TaskCreateActivity.class.getName(), page.getComponent().getClassName());
    }
}
