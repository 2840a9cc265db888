/*
 * Tests the app-library flows. Unlike the address-book tests, setUp starts the stub server itself,
 * points Retrofit and NetConstant at it, and logs demo in through the use repository. One test
 * stores a custom home navigation holding the work site and checks that the app-library row opens
 * the market web page. The install helper refreshes the company list, opens the library app's
 * page, taps install and picks the only company offered. The two install tests compare the
 * server's app count for that company before and after: one expects an added app and the app page
 * to open, the other marks the company status 4 and expects the price dialog instead.
 */
package com.lorbedor.presentation.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.local.app.MyNavigation;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.home.AppCategoryListH5Activity;
import com.lorbedor.presentation.ui.home.NewHomeActivity;
import com.lorbedor.presentation.ui.other.WebViewActivity;
import com.lorbedor.presentation.ui.other.WebViewActivityBundler;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import stubserver.State;
import stubserver.StubServer;

/**
 * Installing an app from the app library: the workbench opens the library web page;
 * the library app's page, opened the way that page and install links open it, installs the app
 * into the chosen company and opens the installed app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ApkLibraryDetailActivityTest {

    /**
     * Ids of the library entry and the company that the stub server's state is expected to hold.
     */
    private static final String LIBRARY_ID = "l0000000-0000-4000-8000-000000000001";
    private static final String COMPANY_ID = "c0000000-0000-4000-8000-000000000001";

    private StubServer mServer;
    private ApplicationComponent mComponent;
    private LorbedorApp mApp;

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, so the base URL and host are read back from
        // the server rather than assumed.
        mServer = StubServer.start(0);
        mApp = (LorbedorApp) RuntimeEnvironment.getApplication();
        mComponent = mApp.getApplicationComponent();
        // Retrofit and the static NetConstant values are all pointed at the stub server, so
        // requests made either way reach it.
        RetrofitUtil.setBaseUrl(mComponent.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        NetConstant.HOST = mServer.getHost();
        // Blocks until the login emits, so the session exists before any page is built.
        mComponent.useRepository().login("demo@example.com", "demo1234", mApp).toBlocking().first();
    }

    @Test
    public void theWorkbenchOpensTheLibraryPage() throws Exception {
        ArrayList<MyNavigation> stored = new ArrayList<>();
        stored.add(new MyNavigation(MyNavigation.NavigationType.WORK_SITE));
        // Stored before the home page is built, so its navigation is read at creation and shows
        // the work-site entry with the app-library row.
        mComponent.preferenceManager().uPut("CUSTOM_HOME_NAVIGATION", new Gson().toJson(stored));
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class, Bundler.newHomeActivity().intent(mApp)).setup().get();
        idle();
        home.findViewById(R.id.ll_app_library).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page must open the market URL from getMarketUrl(false) and record
        // AppCategoryListH5Activity as the page it came from.
        assertEquals(NetConstant.getMarketUrl(false), WebViewActivityBundler.parse(page).mUrl());
        assertEquals(AppCategoryListH5Activity.class, WebViewActivityBundler.parse(page).mFromClass());
    }

    @Test
    public void installingPutsTheAppIntoTheChosenCompany() throws Exception {
        // Counting apps before the install keeps the assertion independent of how many apps the
        // seed gives the company.
        int before = mServer.getState().apps(COMPANY_ID).size();
        ApkLibraryDetailActivity activity = installIntoTheOnlyCompany();

        assertEquals(before + 1, mServer.getState().apps(COMPANY_ID).size());
        State.App installed = null;
        // The installed app is found by its name; the loop keeps the last match, and its appId
        // must be the one passed to the app page.
        for (State.App a : mServer.getState().apps(COMPANY_ID)) {
            if ("Asset register".equals(a.name)) {
                installed = a;
            }
        }
        assertNotNull(installed);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(installed.appId, AppDetailActivityBundler.parse(next).mHomeApp().appId);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anExpiredCompanyGetsThePriceDialogInstead() throws Exception {
        // Sets the company's status to 4 directly in the server state. For that company, the same
        // install steps end in the price dialog and add no app.
        mServer.getState().company(COMPANY_ID).status = 4;
        int before = mServer.getState().apps(COMPANY_ID).size();
        ApkLibraryDetailActivity activity = installIntoTheOnlyCompany();

        assertEquals(before, mServer.getState().apps(COMPANY_ID).size());
        // Nothing is started, so the next started activity is null.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The dialog's title is looked for by text in the whole decor view of the latest dialog.
        TextView title = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(R.string.price_dialog_company_expired_title));
        assertNotNull("the price dialog shows", title);
    }

    /** Opens the library app's page, taps install and picks the one company offered. */
    private ApkLibraryDetailActivity installIntoTheOnlyCompany() throws Exception {
        // The company list the home shell caches after login; the install picks from it.
        new CompanyViewData(mComponent.companyRepository(), mComponent.companyDataSource()).refreshCompanies().toBlocking().first();
        ApkLibraryDetailActivity activity = Robolectric.buildActivity(ApkLibraryDetailActivity.class,
                Bundler.apkLibraryDetailActivity(LIBRARY_ID).intent(mApp)).setup().get();
        idle();
        // The page has loaded the library entry by the time its name shows Asset register.
        assertEquals("Asset register", ((TextView) activity.findViewById(R.id.tv_library_name)).getText().toString());
        activity.findViewById(R.id.btn_library_install).performClick();
        idle();
        // The install opens a dialog with a grid of companies. It must offer exactly one, and its
        // first child is clicked with the adapter's id for position 0.
        GridView companies = findGrid(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals(1, companies.getAdapter().getCount());
        companies.performItemClick(companies.getChildAt(0), 0, companies.getAdapter().getItemId(0));
        idle();
        return activity;
    }

    /**
     * Depth-first search from view that returns the first TextView whose whole text equals text,
     * or null when none in the tree matches.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search that returns the first GridView in the tree under view, or null if there
     * is none.
     */
    private static GridView findGrid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                GridView found = findGrid(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs the main looper's queue 60 times with 20 ms sleeps, about 1.2 seconds in all, so that
     * work finished on other threads and posted back to the main thread gets run.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
