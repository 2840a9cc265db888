package com.lorbedor.presentation.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.net.apk.HomeApp;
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
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * Opening an app against stubs/server: the screen opened with only the app's id loads the app and
 * shows its name; an app that does not exist shows nothing of another app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AppDetailActivityTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        ApplicationComponent component = app.getApplicationComponent();
        RetrofitUtil.setBaseUrl(component.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        NetConstant.HOST = mServer.getHost();
        component.useRepository().login("demo@example.com", "demo1234", app).toBlocking().first();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void openingAnAppByItsIdLoadsAndShowsIt() throws Exception {
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class,
                Bundler.appDetailActivity(new HomeApp("p0000000-0000-4000-8000-000000000001"))
                        .intent(RuntimeEnvironment.getApplication()))
                .setup().get();
        idle();
        TextView name = detail.findViewById(R.id.tv_app_name);
        assertEquals("Purchase requests", name.getText().toString());
    }

    @Test
    public void anUnknownAppShowsNoName() throws Exception {
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class,
                Bundler.appDetailActivity(new HomeApp("p9999999-0000-4000-8000-000000000009"))
                        .intent(RuntimeEnvironment.getApplication()))
                .setup().get();
        idle();
        TextView name = detail.findViewById(R.id.tv_app_name);
        assertTrue(name.getText().toString(), name.getText().toString().isEmpty());
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
