package com.lorbedor.presentation.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorbedor.data.model.net.app.AppDetailData;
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

import stubserver.StubServer;

/**
 * Editing an app's description (opened from the description sheet to save on the
 * server): the editor's content is saved as the app's description and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class EditAppDescriptionActivityTest {

    private static final String APP_ID = "p0000000-0000-4000-8000-000000000001";

    private StubServer mServer;

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void theEditedDescriptionIsSaved() throws Exception {
        mServer = StubServer.start(0);
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        ApplicationComponent component = app.getApplicationComponent();
        RetrofitUtil.setBaseUrl(component.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        NetConstant.HOST = mServer.getHost();
        component.useRepository().login("demo@example.com", "demo1234", app).toBlocking().first();

        AppDetailData detail = new AppDetailData();
        detail.appId = APP_ID;
        detail.projectId = "c0000000-0000-4000-8000-000000000001";
        detail.name = mServer.getState().apps.get(APP_ID).name;
        // The screen's keyboard watcher stays on: the looper must go idle with it.
        EditAppDescriptionActivity activity = Robolectric.buildActivity(EditAppDescriptionActivity.class,
                Bundler.editAppDescriptionActivity(detail, true).intent(app)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The editor page hands its content to the screen's JavaScript interface.
        activity.Save("Orders and deliveries");
        long end = System.currentTimeMillis() + 10000;
        // The screen closes as soon as it hands the text to the presenter; the save may still be
        // on its way to the server then, and its answer on the way back.
        while ((!activity.isFinishing() || !"Orders and deliveries".equals(detail.description))
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(activity.isFinishing());
        assertEquals("Orders and deliveries", mServer.getState().apps.get(APP_ID).describe);
        assertEquals("Orders and deliveries", detail.description);
    }
}
