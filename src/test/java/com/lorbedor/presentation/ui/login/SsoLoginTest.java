package com.lorbedor.presentation.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.GridView;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.home.NewHomeActivity;
import com.lorbedor.presentation.ui.other.WebViewActivity;
import com.lorbedor.presentation.ui.other.WebViewActivityBundler;
import com.lorbedor.presentation.util.app.MDH5Interface;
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
import org.robolectric.shadows.ShadowSystemClock;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import stubserver.StubServer;

/**
 * Signing in through a web page from the login sheet. SSO: the organisation's page signs a member
 * in and sends the browser on to the lorbedor://ssocallback link with a token, which the web view
 * hands to the system, which opens RouterActivity, which hands it to the login page. SMS: the page
 * has the server send a code to the phone; with the code it hands the page's token to the app.
 * Either way the login page signs in with the token and opens home.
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
    public void ssoPageSendsTheBrowserBackToTheAppSignedIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent page = tapOtherLogin(login, 200);
        String url = page.getStringExtra(WebViewActivityBundler.Keys.M_URL);
        assertTrue(url.endsWith("orgsso/sso"));

        // the page's form, filled in by a member of an organisation that signs in through SSO
        assertTrue(read(open(url, null)).contains("<form"));
        HttpURLConnection signedIn = open(url, "account=carol@example.com&password=carol1234");
        assertEquals(302, signedIn.getResponseCode());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        WebView view = find(web.getWindow().getDecorView(), WebView.class);
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, signedIn.getHeaderField("Location")));
        Intent callback = shadowOf(web).getNextStartedActivity();
        ResolveInfo target = login.getPackageManager().resolveActivity(callback, 0);
        assertEquals(RouterActivity.class.getName(), target.activityInfo.name);
        RouterActivity router = Robolectric.buildActivity(RouterActivity.class, callback.setClassName(login, target.activityInfo.name)).setup().get();
        assertTrue(router.isFinishing());

        assertEquals(NewHomeActivity.class.getName(), waitForStartedActivity(login).getComponent().getClassName());
        assertEquals("carol@example.com", mComponent.globalEntity().getCurUser().email);
    }

    @Test
    public void smsPageSignsInWithTheCodeTheServerSent() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent page = tapOtherLogin(login, 100);
        String url = page.getStringExtra(WebViewActivityBundler.Keys.M_URL);
        assertTrue(read(open(url, null)).contains("<form"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();

        // what the page's form does: the server sends a code to the phone (its outbox), the code signs in
        assertTrue(read(open(mServer.getHost() + "/h5/sms/send", "mobile=%2B8613800000004")).contains("\"success\":true"));
        String code = mServer.getState().verifyCodes.get("+8613800000004");
        String reply = read(open(mServer.getHost() + "/h5/sms/login", "mobile=%2B8613800000004&code=" + code));
        String token = com.google.gson.JsonParser.parseString(reply).getAsJsonObject().get("data").toString();
        String request = "{\"type\":\"native\",\"settings\":{\"action\":\"login\",\"accessTokenInfo\":" + token + "}}";
        ((MDH5Interface) shadowOf(find(web.getWindow().getDecorView(), WebView.class)).getJavascriptInterface("Android"))
                .MD_APP_REQUEST(android.util.Base64.encodeToString(request.getBytes(StandardCharsets.UTF_8), android.util.Base64.NO_WRAP));

        assertEquals(NewHomeActivity.class.getName(), waitForStartedActivity(login).getComponent().getClassName());
        assertEquals("carol@example.com", mComponent.globalEntity().getCurUser().email);
    }

    /** Picks the sign-in way (OemTypeEnumBiz codes) in the login page's "other ways" sheet; returns the web page it opens. */
    private static Intent tapOtherLogin(LoginActivity login, int type) {
        ((CheckBox) login.findViewById(R.id.cb_privacy_policies)).setChecked(true);
        login.findViewById(R.id.tv_third_login_label).performClick();
        GridView sheet = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridView.class);
        for (int i = 0; i < sheet.getAdapter().getCount(); i++) {
            if (sheet.getAdapter().getItem(i) instanceof MenuItem && ((MenuItem) sheet.getAdapter().getItem(i)).getItemId() == type) {
                sheet.performItemClick(null, i, type);
            }
        }
        Intent page = shadowOf(login).getNextStartedActivity();
        assertNotNull("the sheet offers it", page);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        return page;
    }

    /** A GET, or a form POST when form is given; redirects are not followed. */
    private static HttpURLConnection open(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        return c;
    }

    private static String read(HttpURLConnection c) throws Exception {
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Intent waitForStartedActivity(Activity activity) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100)); // the login page's animations
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("nobody was signed in");
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
