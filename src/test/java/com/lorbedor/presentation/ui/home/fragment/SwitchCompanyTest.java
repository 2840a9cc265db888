/*
 * Drives the home screen against a local stub server to check that picking a second company in the
 * switch-company sheet replaces the workbench's apps. The test signs in through the repository,
 * then edits the stub server's state directly: it adds a company, links it to the account and
 * creates an app in it, so the sheet and the workbench read that data when the activity starts. A
 * navigation list holding only the workbench entry is stored before the activity is built, so the
 * workbench is the page shown. Two recursive view searches, one for visible text and one for the
 * first GridView, find the rows and the sheet, and waits poll through
 * KnowledgeTestSupport.waitUntil until the loaded text appears.
 */
package com.lorbedor.presentation.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.local.app.MyNavigation;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport;
import com.lorbedor.presentation.ui.home.NewHomeActivity;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import in.workarounds.bundler.Bundler;

import org.junit.After;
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
 * Switching the current company: a user in two companies picks the second one in the
 * workbench's switch-company sheet; the workbench then shows that company's apps, not the first's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SwitchCompanyTest {

    private StubServer mServer;

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void theChosenCompanysAppsAreShown() throws Exception {
        // The server's base URL and host go into the Retrofit instance and the NetConstant statics
        // before sign-in, so the login request and every later request from the activity reach
        // this server.
        mServer = StubServer.start(0);
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        ApplicationComponent component = app.getApplicationComponent();
        RetrofitUtil.setBaseUrl(component.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        NetConstant.HOST = mServer.getHost();
        // Blocking on first() makes sign-in finish before the stub state is edited and before the
        // activity that depends on the signed-in account is built.
        component.useRepository().login("demo@example.com", "demo1234", app).toBlocking().first();
        // After these edits the account lists two company ids; the sheet shows both before the
        // outside-cooperation entry, which gives the count of three checked below.
        State.Account demo = mServer.getState().findAccount("demo@example.com");
        State.Company second = new State.Company();
        second.companyId = "c0000000-0000-4000-8000-000000000099";
        second.companyName = "Second Co";
        mServer.getState().companies.put(second.companyId, second);
        demo.companyIds.add(second.companyId);
        // The app is created in the second company only, so its name appearing on the workbench
        // shows that the switch took effect.
        component.apkRepository().createApp(second.companyId, "Field visits", "0_lego", "#2196F3", null, null)
                .toBlocking().first();
        // Stored as JSON under CUSTOM_HOME_NAVIGATION before the activity is built, so the home
        // reads a single workbench entry.
        ArrayList<MyNavigation> stored = new ArrayList<>();
        stored.add(new MyNavigation(MyNavigation.NavigationType.WORK_SITE));
        component.preferenceManager().uPut("CUSTOM_HOME_NAVIGATION", new Gson().toJson(stored));
        // setup() takes the activity to the resumed state; the wait then holds until the first
        // company's app name is visible, meaning the workbench loaded for the company that starts
        // as current.
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class, Bundler.newHomeActivity().intent(app)).setup().get();
        View root = home.getWindow().getDecorView();
        KnowledgeTestSupport.waitUntil(() -> findText(root, "Purchase requests") != null);

        home.findViewById(R.id.ll_top_company).performClick();
        // the sheet's grid, whichever dialog (an update offer) opened after it
        GridView[] sheet = new GridView[1];
        // Looks through every shown dialog and keeps the grid of the first one that is still
        // showing and contains one; once sheet[0] is set, the null check leaves it unchanged for
        // later dialogs.
        KnowledgeTestSupport.waitUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (sheet[0] == null && dialog.isShowing()) {
                    sheet[0] = findGrid(dialog.getWindow().getDecorView());
                }
            }
            return sheet[0] != null;
        });
        GridView items = sheet[0];
        // Example Co, Second Co, then the outside-cooperation entry.
        assertEquals(3, items.getAdapter().getCount());
        // Position 1 is the second company, index 0 being the first; performItemClick hands the
        // child view at that position and its adapter id to the grid's item listener, as a tap
        // would.
        items.performItemClick(items.getChildAt(1), 1, items.getAdapter().getItemId(1));
        KnowledgeTestSupport.waitUntil(() -> findText(root, "Field visits") != null);

        // The company title shows the chosen name, and the old app's label is no longer visible
        // anywhere in the tree.
        assertEquals("Second Co", ((TextView) home.findViewById(R.id.tv_company)).getText().toString());
        assertNotNull("the second company's app is shown", findText(root, "Field visits"));
        assertNull("the first company's app is gone", findText(root, "Purchase requests"));
    }

    /**
     * Depth-first search for the first TextView whose text equals the argument exactly and which
     * isShown(); isShown is true only when the view and all its ancestors are visible and
     * attached, so the assertNull above checks that the old app is not visible rather than absent
     * from the tree. Returns null when nothing matches.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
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
     * Depth-first search returning the view itself if it is a GridView, else the first GridView
     * among its descendants in child order, or null.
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
}
