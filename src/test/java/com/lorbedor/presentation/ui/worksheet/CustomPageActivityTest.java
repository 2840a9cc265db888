package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.presentation.ui.app.AppDetailActivity;
import com.lorbedor.presentation.util.app.MDH5Interface;

import in.workarounds.bundler.Bundler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Opening a custom page: the app's seeded custom page "Dashboard", tapped in the app's list,
 * opens as a custom page, asks the server which app and section it belongs to, loads the page
 * and its app without an error and shows the server's page HOST/mobile/customPage/app/section/page
 * (which names the page by its id) in its WebView with the MDH5Interface bridge ("Android").
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CustomPageActivityTest extends WorksheetScreenTestBase {

    static final String PAGE_ID = "u0000000-0000-4000-8000-000000000001";

    @Test
    public void theAppsPageOpensWithThePageOfItsAppAndSection() throws Exception {
        AppDetailActivity app = Robolectric.buildActivity(AppDetailActivity.class,
                Bundler.appDetailActivity(new HomeApp(APP_ID)).intent(mApp)).setup().get();
        idle();
        View entry = withText(app.getWindow().getDecorView(), "Dashboard");
        while (!entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomPageActivity.class.getName(), next.getComponent().getClassName());

        CustomPageActivity activity = Robolectric.buildActivity(CustomPageActivity.class, next).setup().get();
        idle();
        WebView webView = (WebView) activity.getWebView();
        assertTrue(shadowOf(webView).getJavascriptInterface("Android") instanceof MDH5Interface);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(mServer.getHost() + "/mobile/customPage/" + APP_ID + "/" + SECTION_ID + "/" + PAGE_ID + "?"));
        assertNull(withText(activity.getWindow().getDecorView(), "Missing parameter appId"));
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<dt>pageId</dt><dd>" + PAGE_ID + "</dd>"));
        }
    }
}
