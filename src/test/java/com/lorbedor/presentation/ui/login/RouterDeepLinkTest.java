package com.lorbedor.presentation.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.home.NewHomeActivity;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import stubserver.StubServer;

/**
 * Deep links (lorbedor://…, opened from a browser or another app) reach RouterActivity, which reads
 * the link and moves on, then closes.
 * Nobody is signed in at the start; a sign-in link signs in against stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RouterDeepLinkTest {

    private StubServer mServer;
    private ApplicationComponent mComponent;
    private ActivityController<LoginActivity> mLogin;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        mComponent = ((LorbedorApp) RuntimeEnvironment.getApplication()).getApplicationComponent();
        mComponent.globalEntity().reset();
        RetrofitUtil.setBaseUrl(mComponent.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        NetConstant.HOST = mServer.getHost();
        mComponent.preferenceManager().put("AGREE_PRIVACY", true);
    }

    @After
    public void tearDown() {
        if (mLogin != null) {
            mLogin.pause().stop().destroy();
        }
        // the signed-in app's chat socket and foreground hook would reach into the next test
        mComponent.socketManager().destroy();
        com.lorbedor.presentation.eventbus.MDEventBus.getBus().unregister(com.lorbedor.app.common.AppLike.getAppLike());
        mServer.stop();
    }

    @Test
    public void loginLinkOpensLoginPageWithTheAccount() throws Exception {
        // the link's "+" arrives as a space, which the router turns back into "+"; the server takes
        // the password plain or as the app encrypts it
        RouterActivity router = open("lorbedor://app/login?username=+442025550143&password=helen1234");

        Intent next = shadowOf(router).getNextStartedActivity();
        assertNotNull("the link opened no screen", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(router.isFinishing());

        // the page shows the account's own code beside the number and signs in with both
        mLogin = Robolectric.buildActivity(LoginActivity.class, next).setup();
        LoginActivity login = mLogin.get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_country_code).getVisibility());
        assertEquals("+44", ((TextView) login.findViewById(R.id.tv_country_code)).getText().toString());
        assertEquals("2025550143", ((TextView) login.findViewById(R.id.email)).getText().toString());
        Intent home = null;
        for (long end = System.currentTimeMillis() + 15000; home == null && System.currentTimeMillis() < end; ) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            home = shadowOf(login).getNextStartedActivity();
        }
        assertNotNull("signing in opened no screen", home);
        assertEquals(NewHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("helen@example.com", mComponent.globalEntity().getCurUser().email);
    }

    @Test
    public void unknownLinkWithoutSessionOpensLoginPage() {
        RouterActivity router = open("lorbedor://somewhere/else");

        Intent next = shadowOf(router).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(router.isFinishing());
    }

    /** Opens the link as a browser or another app does: the manifest says which activity takes it. */
    private static RouterActivity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no activity takes the link", target);
        assertEquals(RouterActivity.class.getName(), target.activityInfo.name);
        assertTrue(target.activityInfo.exported);
        intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        return Robolectric.buildActivity(RouterActivity.class, intent).setup().get();
    }
}
