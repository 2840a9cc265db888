package com.lorbedor.presentation.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.WindowManager;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.common.ScreenshotGuardConfig;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import in.workarounds.bundler.Bundler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The company's screenshot policy: every screen of a signed-in user is protected (FLAG_SECURE)
 * while the stored policy forbids capture; the home screen fetches the setting of the user's
 * company from stubs/server (Acme Ltd forbids capture) and protects the open screens at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ScreenshotPolicyTest {

    private StubServer mServer;
    private ApplicationComponent mComponent;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        mComponent = app.getApplicationComponent();
        RetrofitUtil.setBaseUrl(mComponent.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        NetConstant.HOST = mServer.getHost();
        mComponent.useRepository().login("carol@example.com", "carol1234", app).toBlocking().first();
        mComponent.useRepository().updateCurUserInfo().toBlocking().first();
        NetConstant.API_SOCKET = mServer.getSocketUrl();
        // Signed in, as the sign-in screen ends.
        mComponent.globalManager().login();
        ScreenshotGuardConfig.getInstance().reset();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void theHomeFetchesTheCompanyPolicyAndTheOpenScreensFollowIt() throws Exception {
        // The policy stored from an earlier session allows capture.
        mComponent.preferenceManager().put("ANTI_SCREENSHOT_ENABLED", false);

        final boolean[] secureWhenShown = new boolean[1];
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new EmptyLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                secureWhenShown[0] = isSecure(activity);
            }
        });
        ActivityController<NewHomeActivity> controller = Robolectric.buildActivity(NewHomeActivity.class,
                Bundler.newHomeActivity().intent(RuntimeEnvironment.getApplication())).setup();
        NewHomeActivity home = controller.get();
        assertFalse("not protected when it shows", secureWhenShown[0]);

        // The company's setting from the server forbids capture: the open screens are protected at once ...
        idle();
        assertTrue(isSecure(home));
        assertTrue(mComponent.preferenceManager().get("ANTI_SCREENSHOT_ENABLED", false));
        // ... unless capture was allowed for this session.
        ScreenshotGuardConfig.getInstance().enableSessionCapture();
        assertFalse(isSecure(home));
        ScreenshotGuardConfig.getInstance().reset();
        ScreenshotGuardConfig.getInstance().setEnabled(true);
        assertTrue(isSecure(home));
        // Covered while away, the screen gets its own bar colours back on return.
        int statusBar = home.getWindow().getStatusBarColor();
        controller.pause().resume();
        assertEquals(statusBar, home.getWindow().getStatusBarColor());
    }

    private static boolean isSecure(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
    }

    private abstract static class EmptyLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    private static void idle() throws InterruptedException {
        // Requests answer on io threads and come back on the main looper.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
