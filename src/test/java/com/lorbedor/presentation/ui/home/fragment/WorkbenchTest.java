/*
 * Exercises the workbench page of the home activity against a stub server in four cases: opening
 * an app from its tile and checking its detail screen, switching to the outside-cooperation entry
 * and keeping it, an account with no organisation, and restarts when the server cannot be reached.
 * setUp starts the server and points Retrofit and NetConstant at it; each test then calls
 * openHome, which signs in, stores a workbench-only navigation list and builds the activity. Views
 * are found by exact text or by type through two recursive searches, and idle() drains the main
 * looper repeatedly with short sleeps so that late responses are delivered before assertions.
 */
package com.lorbedor.presentation.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.app.MyNavigation;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport;
import com.lorbedor.presentation.ui.app.AppDetailActivity;
import com.lorbedor.presentation.ui.app.AppDetailActivityBundler;
import com.lorbedor.presentation.ui.home.NewHomeActivity;
import com.lorbedor.presentation.ui.home.adapter.MyHomeGroupAppOutV2Adapter;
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

import stubserver.StubServer;

/**
 * The workbench page of the home shell against stubs/server: the company's app opens from its
 * tile (one bought from the app market and unpaid shows as expired), and the switch-company sheet
 * changes the organisation shown and remembers it; an account in no organisation sees the empty
 * workbench, not an error; a workbench whose apps cannot be fetched stops loading.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkbenchTest {

    /**
     * The id the detail screen must receive from the tapped tile; it is compared with the id
     * parsed back out of the started intent.
     */
    private static final String APP_ID = "p0000000-0000-4000-8000-000000000401";

    private StubServer mServer;
    private ApplicationComponent mComponent;
    /**
     * Set by each test from openHome; the polling lambdas read the decor view through it.
     */
    private NewHomeActivity mHome;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test gets a fresh server; sign-in is left to openHome
        // because the tests use different accounts.
        mServer = StubServer.start(0);
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        mComponent = app.getApplicationComponent();
        RetrofitUtil.setBaseUrl(mComponent.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        NetConstant.HOST = mServer.getHost();
    }

    /** Signs the account in and opens its home with the workbench as the only entry, so it is the page shown. */
    private NewHomeActivity openHome(String email, String password) throws Exception {
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        // Blocks until the login request is answered, so the activity is built only after sign-in.
        mComponent.useRepository().login(email, password, app).toBlocking().first();
        ArrayList<MyNavigation> stored = new ArrayList<>();
        stored.add(new MyNavigation(MyNavigation.NavigationType.WORK_SITE));
        // A JSON list with the single WORK_SITE entry, stored before the activity reads it, makes
        // the workbench the only page.
        mComponent.preferenceManager().uPut("CUSTOM_HOME_NAVIGATION", new Gson().toJson(stored));
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class, Bundler.newHomeActivity().intent(app)).setup().get();
        // After setup() the activity is resumed; idle() then gives 60 rounds of looper draining
        // with 20 ms sleeps, about 1.2 s, for the first requests to come back.
        idle();
        return home;
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void theCompanysAppOpensFromItsTile() throws Exception {
        mHome = openHome("demo@example.com", "demo1234");
        // Waits for the label, then clicks its parent, the tile, rather than the TextView itself.
        KnowledgeTestSupport.waitUntil(() -> findText(mHome.getWindow().getDecorView(), "Visitor log") != null);
        TextView name = findText(mHome.getWindow().getDecorView(), "Visitor log");
        ((View) name.getParent()).performClick();

        // getNextStartedActivity returns the intent the click started without launching it and
        // takes it off the shadow's queue.
        Intent next = shadowOf(mHome).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AppDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(APP_ID, AppDetailActivityBundler.parse(next).mHomeApp().appId);
        // Bought from the app market and unpaid, the app shows as expired: its More menu offers no copy.
        AppDetailActivity app = Robolectric.buildActivity(AppDetailActivity.class, next).setup().get();
        // The title is filled later; the loop calls idle() until it has text or 10 seconds of wall
        // clock pass, each idle() taking about 1.2 s, and a timeout then shows up as a failed
        // assertEquals.
        TextView title = app.findViewById(R.id.tv_app_name);
        long end = System.currentTimeMillis() + 10000;
        while (title.getText().length() == 0 && System.currentTimeMillis() < end) {
            idle();
        }
        assertEquals("Visitor log", title.getText().toString());
        // The More menu opens in its own window rather than a Dialog, so the search walks every
        // root view that WindowManagerGlobal holds.
        app.findViewById(R.id.overflow_menus).performClick();
        // the menu's window, whichever window (an update dialog) opened after it
        View[] more = new View[1];
        // Each pass keeps the last window in the returned list whose tree contains the Members
        // entry, so an unrelated window such as an update dialog is skipped.
        KnowledgeTestSupport.waitUntil(() -> {
            for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
                more[0] = findText(window, "Members") != null ? window : more[0];
            }
            return more[0] != null;
        });
        // The missing copy entry in that menu is what marks the app as expired here.
        assertNull("an expired app offers Copy app", findText(more[0], "Copy app"));
    }

    @Test
    public void switchingCompanyShowsAndRemembersTheChosenOne() throws Exception {
        mHome = openHome("demo@example.com", "demo1234");
        TextView companyName = mHome.findViewById(R.id.tv_company);
        // Before any switch, the header shows the account's only company.
        assertEquals("Example Co", companyName.getText().toString());

        // The sheet is found the same way as in the company-switch test: the grid of the first
        // showing dialog that has one.
        mHome.findViewById(R.id.ll_top_company).performClick();
        // the sheet's grid, whichever dialog (an update offer) opened after it
        GridView[] sheet = new GridView[1];
        KnowledgeTestSupport.waitUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (sheet[0] == null && dialog.isShowing()) {
                    sheet[0] = findGrid(dialog.getWindow().getDecorView());
                }
            }
            return sheet[0] != null;
        });
        GridView items = sheet[0];
        // Example Co, then the outside-cooperation entry.
        assertEquals(2, items.getAdapter().getCount());
        // With one company, position 1 is the outside-cooperation entry.
        items.performItemClick(items.getChildAt(1), 1, items.getAdapter().getItemId(1));
        idle();

        // The header then shows the outside-cooperation label, and the choice is saved as JSON
        // under my_home_app_company_json with a companyId equal to the company_outside_id string
        // resource, which the last test relies on as the kept organisation.
        String outside = mHome.getString(R.string.cooperation_outside);
        assertEquals(outside, companyName.getText().toString());
        Company remembered = new Gson().fromJson(mComponent.preferenceManager().uGet("my_home_app_company_json", ""), Company.class);
        assertEquals(mHome.getString(R.string.company_outside_id), remembered.companyId);
    }

    @Test
    public void anAccountWithoutAnOrganisationSeesAnEmptyWorkbench() throws Exception {
        // The wait ends on either the empty tips or the error text, so the assertNull below
        // reports the error instead of a timeout.
        mHome = openHome("helen@example.com", "helen1234");
        View root = mHome.getWindow().getDecorView();
        String empty = mHome.getString(R.string.new_my_home_app_empty_tips);
        KnowledgeTestSupport.waitUntil(() -> findText(root, empty) != null || findText(root, "Missing parameter projectId") != null);
        assertNull("the workbench shows an error", findText(root, "Missing parameter projectId"));
        TextView tips = findText(root, empty);
        // This findText does not check visibility, so isShown and a positive height are checked
        // here to prove the tips are laid out and visible, not just present.
        assertTrue("the empty workbench is shown", tips.isShown() && tips.getHeight() > 0);
    }

    @Test
    public void theWorkbenchOpenedWithoutTheServerStopsLoading() throws Exception {
        mHome = openHome("demo@example.com", "demo1234");
        KnowledgeTestSupport.waitUntil(() -> findText(mHome.getWindow().getDecorView(), "Visitor log") != null);
        // the next start finds the kept organisation, but its apps cannot be fetched
        RetrofitUtil.setBaseUrl(mComponent.retrofit(), "http://127.0.0.1:1/");
        // After one normal load, Retrofit's base URL points where nothing answers; the second
        // activity, built with the first as context, finds the kept organisation in preferences
        // but cannot fetch its apps.
        NewHomeActivity again = Robolectric.buildActivity(NewHomeActivity.class, Bundler.newHomeActivity().intent(mHome)).setup().get();
        idle();
        // The recycler still holding the skeleton adapter type, together with the refresh layout
        // no longer refreshing, means loading ended without content instead of spinning on.
        RecyclerView apps = again.findViewById(R.id.recyclerview);
        assertTrue("the skeleton still covers the workbench", apps.getAdapter() instanceof MyHomeGroupAppOutV2Adapter);
        assertFalse("the workbench still refreshes", ((RefreshLayout) again.findViewById(R.id.swipe_refreshlayout)).isRefreshing());

        // a start with no organisation kept yet cannot fetch the organisations either
        mComponent.preferenceManager().uPut("my_home_app_company_json", "");
        // With the stored company JSON emptied, this start must first fetch the organisations,
        // which also fails against the unreachable address, and the skeleton adapter stays in
        // place.
        NewHomeActivity first = Robolectric.buildActivity(NewHomeActivity.class, Bundler.newHomeActivity().intent(mHome)).setup().get();
        idle();
        apps = first.findViewById(R.id.recyclerview);
        assertTrue("the skeleton still covers the workbench", apps.getAdapter() instanceof MyHomeGroupAppOutV2Adapter);
    }

    /**
     * Depth-first search for the first TextView whose text equals the argument exactly, with no
     * visibility check, so hidden views also match; callers that need visibility check isShown or
     * height themselves. Returns null when nothing matches.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the view itself if it is a GridView, else the first GridView among its descendants
     * in child order, or null.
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
     * Each call runs 60 rounds of draining the main looper's queued tasks, each followed by a 20
     * ms sleep, about 1.2 s in all; the sleeps let work finishing elsewhere post back to the
     * looper between rounds.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
