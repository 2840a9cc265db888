package com.lorbedor.presentation.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.net.login.AuthEntity;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.home.NewHomeActivity;
import com.lorbedor.presentation.ui.other.WebViewActivity;
import com.lorbedor.presentation.ui.other.WebViewActivityBundler;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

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
 * Third-party login through the organisation's SSO: the login sheet opens the SSO H5 page; the
 * page comes back through the lorbedor://ssocallback link with a token, which RouterActivity hands
 * to the login page, which signs in with it and opens home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SsoLoginTest {

    private StubServer mServer;
    private ApplicationComponent mComponent;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        // the event bus is static: drop login pages that earlier tests left registered on it
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        mComponent = ((LorbedorApp) RuntimeEnvironment.getApplication()).getApplicationComponent();
        mComponent.globalEntity().reset();
        RetrofitUtil.setBaseUrl(mComponent.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        NetConstant.HOST = mServer.getHost();
        mComponent.preferenceManager().put("AGREE_PRIVACY", true);
        mComponent.preferenceManager().put("private_deploy_soo_login", true); // the server offers SSO
    }

    @After
    public void tearDown() {
        mServer.stop();
        mComponent.globalEntity().reset();
        mComponent.preferenceManager().put("private_deploy_soo_login", false);
    }

    @Test
    public void ssoItemOpensSsoPageAndCallbackSignsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_privacy_policies)).setChecked(true);
        RecyclerView third = login.findViewById(R.id.rv_third_login);
        third.measure(0, 0);
        third.layout(0, 0, 1000, 300);
        int sso = OemTypeEnumBiz.getThirdLoginTypeList().indexOf(200);
        assertTrue("the login sheet offers SSO", sso >= 0);

        third.findViewHolderForAdapterPosition(sso).itemView.performClick();
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra(WebViewActivityBundler.Keys.M_URL).endsWith("orgsso/sso"));

        // the SSO page ends on the app's link, carrying a token the server issued
        AuthEntity issued = mComponent.useRepository().login("demo@example.com", "demo1234", login).toBlocking().first();
        Intent callback = new Intent(Intent.ACTION_VIEW, Uri.parse("lorbedor://ssocallback?access_token="
                + issued.access_token + "&refresh_token=" + issued.refresh_token + "&expire_in=3600"));
        callback.setClass(login, RouterActivity.class);
        RouterActivity router = Robolectric.buildActivity(RouterActivity.class, callback).setup().get();
        assertTrue(router.isFinishing());

        Intent next = null;
        long deadline = System.currentTimeMillis() + 15000;
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(login).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertNotNull("the SSO token signed nobody in", next);
        assertEquals(NewHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("demo@example.com", mComponent.globalEntity().getCurUser().email);
    }
}
