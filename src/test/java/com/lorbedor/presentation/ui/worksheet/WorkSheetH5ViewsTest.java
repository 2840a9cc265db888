package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetGunterViewFragment;
import com.lorbedor.presentation.util.app.MDH5Interface;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Hierarchy, Gantt, map and custom views: these views are the server's web pages in a
 * WebView with the MDH5Interface bridge ("Android"): Gantt at HOST/mobileGunter, hierarchy and map
 * at HOST/mobile/mobileView/app/section/worksheet/view, a custom view at HOST/nativeEmbedCustomWidget;
 * the server serves each page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkSheetH5ViewsTest extends WorkSheetViewTypeTestBase {

    @Test
    public void eachViewLoadsItsPageWithTheAppBridge() throws Exception {
        String custom = "65a1bbbb00000000000000f4", map = "65a1bbbb00000000000000f3";
        String hierarchy = "65a1bbbb00000000000000f2", gantt = "65a1bbbb00000000000000f1";
        addFirstView(custom, 21, "Custom", null);
        addFirstView(map, 8, "Map", null);
        addFirstView(hierarchy, 2, "Hierarchy", null);
        addFirstView(gantt, 5, "Gantt", null);
        NewWorkSheetViewTabFragment tabs = openTabs();
        String host = mServer.getHost();

        assertEquals(host + "/mobileGunter?appId=" + APP_ID + "&worksheetId=" + WORKSHEET_ID + "&viewId=" + gantt
                + "&hideAddRecord=1&ignorecase=1", page(tabs, 0));
        assertEquals(host + "/mobile/mobileView/" + APP_ID + "/" + SECTION_ID + "/" + WORKSHEET_ID + "/" + hierarchy
                + "?&hideAddRecord=1&ignorecase=1", page(tabs, 1));
        assertEquals(host + "/mobile/mobileView/" + APP_ID + "/" + SECTION_ID + "/" + WORKSHEET_ID + "/" + map
                + "?&hideAddRecord=1&ignorecase=1", page(tabs, 2));
        assertEquals(host + "/nativeEmbedCustomWidget?appId=" + APP_ID + "&worksheetId=" + WORKSHEET_ID + "&viewId=" + custom
                + "&hideAddRecord=1&ignorecase=1", page(tabs, 3));

        // the full-screen button opens the same page full screen
        ((WorkSheetGunterViewFragment) tabs.getFragmentByIndex(0)).getView().findViewById(com.lorbedor.R.id.rl_full_screen).performClick();
        idle();
        assertEquals(WorkSheetGunterViewFullActivity.class.getName(),
                shadowOf(tabs.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Selects the view's tab and answers the URL its page loaded, checking the bridge is in place
     * and that the server serves that page.
     */
    private String page(NewWorkSheetViewTabFragment tabs, int index) throws Exception {
        tabs.mViewPager.setCurrentItem(index);
        idle();
        WorkSheetGunterViewFragment f = (WorkSheetGunterViewFragment) tabs.getFragmentByIndex(index);
        WebView webView = f.getView().findViewById(com.lorbedor.R.id.webView);
        assertTrue(shadowOf(webView).getJavascriptInterface("Android") instanceof MDH5Interface);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals(url, 200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
        return url;
    }
}
