package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.presentation.util.app.MDH5Interface;

import in.workarounds.bundler.Bundler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.State;

/**
 * Job "open a custom page": a custom page of the app, opened the way the app's bridge and buttons
 * open it, asks the server which app and section it belongs to and shows the server's page
 * HOST/mobile/customPage/app/section/page in its WebView with the MDH5Interface bridge ("Android").
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CustomPageActivityTest extends WorksheetScreenTestBase {

    static final String PAGE_ID = "s0000000-0000-4000-8000-0000000000f9";

    @Test
    public void showsThePageOfItsAppAndSection() throws Exception {
        State.AppWorksheet page = new State.AppWorksheet();
        page.worksheetId = PAGE_ID;
        page.name = "Dashboard";
        page.sectionId = SECTION_ID;
        mServer.getState().appExtra(APP_ID).sections.get(0).worksheets.add(page);

        CustomPageActivity activity = Robolectric.buildActivity(CustomPageActivity.class,
                Bundler.customPageActivity(new AppWorkSheet(PAGE_ID, "Dashboard")).intent(mApp)).setup().get();
        idle();

        WebView webView = (WebView) activity.getWebView();
        assertTrue(shadowOf(webView).getJavascriptInterface("Android") instanceof MDH5Interface);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(mServer.getHost() + "/mobile/customPage/" + APP_ID + "/" + SECTION_ID + "/" + PAGE_ID + "?"));
    }
}
