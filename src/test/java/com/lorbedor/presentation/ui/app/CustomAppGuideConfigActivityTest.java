/*
 * Tests the navigation-style screen against a stub server. The test starts the server, points the
 * client at it, logs in and opens the screen for the app with starting mode 0. It taps the grid
 * option and sends the confirm menu item, then polls the looper until the screen finishes. Finally
 * it reads showMode from the server's app extras.
 */
package com.lorbedor.presentation.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import in.workarounds.bundler.Bundler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import stubserver.StubServer;

/**
 * An app's navigation style (opened from the app screen with its current mode):
 * choosing the grid style and confirming stores it on the server and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CustomAppGuideConfigActivityTest {

    private static final String APP_ID = "p0000000-0000-4000-8000-000000000001";

    private StubServer mServer;

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void choosingGridStyleIsSaved() throws Exception {
        mServer = StubServer.start(0);
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        ApplicationComponent component = app.getApplicationComponent();
        RetrofitUtil.setBaseUrl(component.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        NetConstant.HOST = mServer.getHost();
        component.useRepository().login("demo@example.com", "demo1234", app).toBlocking().first();

        // The second argument is the mode the screen starts from.
        CustomAppGuideConfigActivity activity = Robolectric.buildActivity(CustomAppGuideConfigActivity.class,
                Bundler.customAppGuideConfigActivity(APP_ID, 0).intent(app)).setup().get();
        // Tapping the grid option selects it before confirming.
        activity.findViewById(R.id.ll_grade).performClick();
        // Called directly with a fake menu item carrying the confirm id, as a toolbar tap would.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_confirm));
        long end = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(activity.isFinishing());
        // The grid choice must arrive on the server as show mode 1.
        assertEquals(1, mServer.getState().appExtra(APP_ID).showMode);
    }
}
