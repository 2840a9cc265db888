/*
 * Drives FirstActivity through a whole authorisation against a local StubServer. Setup signs the
 * demo account in and stores its auth entity and profile in the global entity. The test then
 * starts the activity with the outside app's key, secret and redirect URI. It waits for the
 * company dialog, picks a row by clicking it, presses the authorise button and polls the main
 * looper until the activity finishes. The token in the result's JSON is then looked up in the
 * server's record for that outside app.
 */
package com.lorbedor.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import org.json.JSONObject;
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
 * Authorising an outside app: an app registered with the server opens the SSO page (which
 * other apps may start) with its key; the page shows the signed-in user and offers their
 * companies; after a company is chosen the app's token is asked for and handed back to the app.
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
    public void signedInUserChoosesACompanyAndTheAppGetsItsToken() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FirstActivity.class)
                .putExtra("app_key", "outside-app")
                .putExtra("app_secret", "outside-secret")
                .putExtra("redirect_uri", "outside://callback");
        // getActivityInfo reads the manifest entry, so this checks the exported flag; it throws if
        // the activity is not declared.
        assertTrue("other apps may start it", RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(intent.getComponent(), 0).exported);
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class, intent).setup().get();

        // The dialog is polled because it has no item list until the companies arrive.
        MaterialDialog companies = waitForCompanyDialog();
        assertNotNull("the user's companies are offered", companies);
        assertEquals("Choose the company to authorize", companies.getTitleView().getText().toString());
        assertEquals("Switch account", shadowOf(activity).getOptionsMenu().findItem(R.id.menu_sso_switchAccount).getTitle().toString());
        // The name view is awaited rather than read at once, as it is filled after setup returns.
        KnowledgeTestSupport.waitUntil(() -> "Demo User".equals(((TextView) activity.findViewById(R.id.sso_name_tv)).getText().toString()));
        assertTrue(companies.getItems().contains("Example Co"));

        // Measuring and laying out the list creates its row view holders;
        // findViewHolderForAdapterPosition returns null for a row without one, so the click needs
        // these steps first.
        companies.getRecyclerView().measure(0, 0);
        companies.getRecyclerView().layout(0, 0, 1000, 1000);
        companies.getRecyclerView().findViewHolderForAdapterPosition(companies.getItems().indexOf("Example Co")).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Example Co", ((TextView) activity.findViewById(R.id.sso_net_tv)).getText().toString());

        activity.findViewById(R.id.sso_authorization_btn).performClick();
        // The activity finishing is the signal that the token came back; idling every 20 ms, for
        // at most 10000 ms.
        long deadline = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result extra is a JSON string whose accessToken is the key the server's token map is
        // read with.
        String token = new JSONObject(shadowOf(activity).getResultIntent().getStringExtra("result")).getString("accessToken");
        assertEquals("the server gave the app a token for the user", "a0000000-0000-4000-8000-000000000001",
                mServer.getState().outsideApps.get("outside-app").tokens.get(token));
    }

    /**
     * Returns the latest dialog once it is a MaterialDialog with a non-null item list, which keeps
     * item-less dialogs from matching. Gives null after 10000 ms, which the caller's assertNotNull
     * reports.
     */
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
