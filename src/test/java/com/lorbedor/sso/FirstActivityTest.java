package com.lorbedor.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Job 12 (authorising an outside app): an app opens the SSO page with its key; the page shows the
 * signed-in user and offers their companies; after a company is chosen the app's token is asked
 * for, and an app the server does not know is refused: the page stays open and hands nothing back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FirstActivityTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        ApplicationComponent component = app.getApplicationComponent();
        RetrofitUtil.setBaseUrl(component.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        NetConstant.HOST = mServer.getHost();
        // signed in: the session the login's data source keeps (token, then the user's profile)
        component.globalEntity().setAuthEntity(
                component.useRepository().login("demo@example.com", "demo1234", app).toBlocking().first());
        component.globalEntity().setUser(component.useRepository().getMyInfo().toBlocking().first());
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void signedInUserChoosesACompanyAndAnUnknownAppIsRefused() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FirstActivity.class)
                .putExtra("app_key", "outside-app")
                .putExtra("app_secret", "secret")
                .putExtra("redirect_uri", "outside://callback");
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class, intent).setup().get();

        MaterialDialog companies = waitForCompanyDialog();
        assertNotNull("the user's companies are offered", companies);
        assertEquals("Demo User", ((TextView) activity.findViewById(R.id.sso_name_tv)).getText().toString());
        assertTrue(companies.getItems().contains("Example Co"));

        companies.getRecyclerView().measure(0, 0);
        companies.getRecyclerView().layout(0, 0, 1000, 1000);
        companies.getRecyclerView().findViewHolderForAdapterPosition(companies.getItems().indexOf("Example Co")).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Example Co", ((TextView) activity.findViewById(R.id.sso_net_tv)).getText().toString());

        activity.findViewById(R.id.sso_authorization_btn).performClick();
        long deadline = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse("a refused app gets no result", activity.isFinishing());
    }

    private static MaterialDialog waitForCompanyDialog() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof MaterialDialog && ((MaterialDialog) dialog).getItems() != null) {
                return (MaterialDialog) dialog;
            }
            Thread.sleep(20);
        }
        return null;
    }
}
