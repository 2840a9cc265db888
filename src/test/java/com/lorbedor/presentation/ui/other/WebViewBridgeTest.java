/*
 * Drives WebViewActivity against a stub server: the sign-up flow, a malformed bridge request, the
 * options menu under launch extras, an in-app link, and a worksheet address. Pages never run
 * script under Robolectric, so the tests do by hand what a page would. They post its forms over
 * HTTP with post() and call the bridge object registered as "Android". Then they check the next
 * started intent, toasts or the fetched HTML. setUp points Retrofit and the NetConstant addresses
 * at a fresh stub first, and idle() gives main-thread work queued from other threads time to run.
 */
package com.lorbedor.presentation.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.Menu;
import android.webkit.WebView;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.login.LoginActivity;
import com.lorbedor.presentation.ui.login.LoginActivityBundler;
import com.lorbedor.presentation.ui.task.ProjectTaskListActivity;
import com.lorbedor.presentation.ui.task.ProjectTaskListActivityBundler;
import com.lorbedor.presentation.util.app.H5StartConfigUtils;
import com.lorbedor.presentation.util.app.MDH5Interface;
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
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/**
 * H5 pages with the JS bridge: the web view screen loads the server's sign-up page, the page signs
 * the user up and tells the app through the bridge; the app then opens the login page with the new
 * account. The options menu follows the launch options. A link to a screen of the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WebViewBridgeTest {

    /**
     * A fresh stub per test, started in setUp and stopped in tearDown.
     */
    private StubServer mServer;

    /**
     * Retrofit's base address and the static API and HOST addresses are all set before any
     * activity is built, so every address the app derives leads to the stub.
     */
    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        ApplicationComponent component = app.getApplicationComponent();
        RetrofitUtil.setBaseUrl(component.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        NetConstant.HOST = mServer.getHost();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void signUpPageRegistersThroughTheBridgeAndOpensLogin() throws Exception {
        // Derived from NetConstant.HOST, which setUp pointed at the stub.
        String url = NetConstant.getRegisterUrl();
        // The page the app opens is the server's, and it answers the app through the bridge.
        String page = get(url);
        // The served page mentions both the bridge method and the action the test will send
        // through it.
        assertTrue(page.contains("MD_APP_REQUEST"));
        assertTrue(page.contains("registerSuccess"));

        // LoginActivity.class is given at launch; the bridge's later registerSuccess is expected
        // to start that screen.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                Bundler.webViewActivity(url, LoginActivity.class, null).intent(RuntimeEnvironment.getApplication()))
                .setup().get();
        idle();
        WebView webView = activity.getWebView();
        assertNotNull(webView);
        // The shadow records the address without fetching it, so the page content was checked
        // separately above.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        // What the page's form does: sign up on the server, then call the bridge.
        assertTrue(post(mServer.getHost() + "/h5/register", "account=erin@example.com&password=erin1234&fullname=Erin")
                .contains("\"success\":true"));
        // The bridge is registered under the JavaScript name "Android".
        Object bridge = shadowOf(webView).getJavascriptInterface("Android");
        assertTrue(bridge instanceof MDH5Interface);
        // MD_APP_REQUEST takes Base64 text; NO_WRAP keeps it on one line, the way a page would
        // pass it.
        String request = "{\"type\":\"native\",\"settings\":{\"action\":\"registerSuccess\",\"account\":\"erin@example.com\",\"password\":\"erin1234\"}}";
        ((MDH5Interface) bridge).MD_APP_REQUEST(Base64.encodeToString(request.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        idle();

        // The started intent is only recorded; LoginActivity is never created, so its extras are
        // read with its bundler.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the bridge opened no screen", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("erin@example.com", LoginActivityBundler.parse(next).account());
        // The account now signs in on the server.
        assertTrue(post(mServer.getBaseUrl() + "oauth2/access_token",
                "grant_type=password&username=erin%40example.com&password=erin1234&app_key=YOUR_APP_KEY&app_secret=YOUR_APP_SECRET")
                .contains("access_token"));
    }

    /**
     * The request decodes to JSON with no "type" key: the bridge shows the data_parse_error toast
     * and leaves the page open.
     */
    @Test
    public void aBridgeRequestWithoutTypeSaysItCannotBeReadAndKeepsThePage() throws Exception {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                Bundler.webViewActivity(mServer.getHost() + "/help", null, null).intent(RuntimeEnvironment.getApplication()))
                .setup().get();
        idle();
        MDH5Interface bridge = (MDH5Interface) shadowOf(activity.getWebView()).getJavascriptInterface("Android");
        bridge.MD_APP_REQUEST(Base64.encodeToString("{\"sessonId\":\"s1\"}".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        idle();
        assertEquals(activity.getString(R.string.data_parse_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /**
     * Two launches differ by one extra each: mShowShareItem(false) must drop only the item at
     * Menu.FIRST + 13 and keep the one at Menu.FIRST + 10, while mHideOption(true) must leave out
     * the Menu.FIRST + 10 item.
     */
    @Test
    public void optionsMenuFollowsTheLaunchOptions() throws Exception {
        String url = mServer.getHost() + "/help";
        WebViewActivity withOptions = Robolectric.buildActivity(WebViewActivity.class,
                Bundler.webViewActivity(url, null, null).mShowShareItem(false).intent(RuntimeEnvironment.getApplication()))
                .setup().get();
        Menu menu = new RoboMenu(withOptions);
        withOptions.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(android.view.Menu.FIRST + 10));
        assertNull("share was switched off", menu.findItem(android.view.Menu.FIRST + 13));

        WebViewActivity hidden = Robolectric.buildActivity(WebViewActivity.class,
                Bundler.webViewActivity(url, null, null).mHideOption(true).intent(RuntimeEnvironment.getApplication()))
                .setup().get();
        Menu none = new RoboMenu(hidden);
        hidden.onCreateOptionsMenu(none);
        // Holds when the menu is empty or lacks that item.
        assertFalse(none.size() > 0 && none.findItem(android.view.Menu.FIRST + 10) != null);
    }

    /**
     * No bridge call is made: building the activity with this address and idling is enough to
     * start the project list, with the project id taken from the address's trailing p1.
     */
    @Test
    public void taskCenterFolderLinkOpensItsProject() throws Exception {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                Bundler.webViewActivity("https://www.app.example/apps/task/center_folderId=p1", null, null)
                        .intent(RuntimeEnvironment.getApplication())).setup().get();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the link opened no screen", next);
        assertEquals(ProjectTaskListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p1", ProjectTaskListActivityBundler.parse(next).projectId());
    }

    @Test
    public void aWorksheetViewOpensTheServersPageOfThatSheetAndView() throws Exception {
        // A bare activity serves as the caller so the started intent can be read from its shadow.
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // Only the sheet id s1 and view id v1 are checked in the fetched page; a1 is not.
        H5StartConfigUtils.getInstance().intoH5AppWorkSheetView("a1", "s1", "v1", caller);
        String page = get(WebViewActivityBundler.parse(shadowOf(caller).getNextStartedActivity()).mUrl());
        assertTrue(page, page.contains("<dt>worksheetId</dt><dd>s1</dd>"));
        assertTrue(page, page.contains("<dt>viewId</dt><dd>v1</dd>"));
    }

    /**
     * HttpURLConnection throws from getInputStream on an error status, so a failed GET ends the
     * test here.
     */
    private static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Unlike get(), reads the error body for status 400 and up, so callers can assert on its text
     * instead of catching an exception.
     */
    private static String post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Thirty rounds of idling with 20 ms sleeps, about 600 ms, so work posted to the main looper
     * from other threads is picked up and run.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
