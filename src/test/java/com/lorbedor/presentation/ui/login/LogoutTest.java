/*
 * Signs a demo account in against a local stub server, logs out through the global manager, and
 * polls until the server refuses the old token and the local session has dropped it. The Retrofit
 * instance and the static NetConstant addresses must point at the stub server before the login
 * call. Otherwise the login and profile requests go to whatever API address is configured.
 */
package com.lorbedor.presentation.ui.login;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * Logging out: the global manager's logout runs the application's hook (AppLike.onLogout),
 * which ends the session here and tells the server, whose token then stops working.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LogoutTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the stub server pick a free port; its base URL and host are read back from
        // it after it starts.
        mServer = StubServer.start(0);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void logoutEndsTheSessionOnBothSides() throws Exception {
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        ApplicationComponent component = app.getApplicationComponent();
        RetrofitUtil.setBaseUrl(component.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        NetConstant.HOST = mServer.getHost();
        // The login and the profile fetch each block on their first emission, in this order, so
        // the session holds a token before logout runs.
        component.globalEntity().setAuthEntity(
                component.useRepository().login("demo@example.com", "demo1234", app).toBlocking().first());
        component.globalEntity().setUser(component.useRepository().getMyInfo().toBlocking().first());
        // The token is kept here because the global entity's copy is expected to be null after
        // logout, yet the server still has to be asked about it.
        String token = component.globalEntity().getToken();

        component.globalManager().logout(null);

        boolean revoked = false;
        long deadline = System.currentTimeMillis() + 10000;
        // The loop goes on until both things hold: the server refuses the token and the local
        // token is null. It also stops after 10 s. For example, if the server refuses the token at
        // once but the local clear lands one round later, a second round runs.
        while ((!revoked || component.globalEntity().getToken() != null) && System.currentTimeMillis() < deadline) {
            // Runs the tasks posted to the main looper, so logout's callbacks get to run between
            // checks.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // A RuntimeException from liveToken is the only sign taken to mean that the server
                // no longer accepts the token.
                mServer.getState().liveToken(token);
            } catch (RuntimeException e) {
                revoked = true;
            }
            Thread.sleep(20);
        }
        // Both checks run after the loop, so a timeout shows up here as a failed assertion rather
        // than as a hang.
        assertTrue("the server still takes the token", revoked);
        assertNull(component.globalEntity().getToken());
    }
}
