package com.lorbedor.presentation.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/**
 * Opening an app against stubs/server: the screen opened with only the app's id loads the app and
 * shows its name, and none of the error, join, maintenance or role-preview bars; an app whose roles
 * don't include the user says so and offers to apply to join, which sends the request; copying an
 * app from its More menu makes a server copy that keeps the custom page as a custom page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AppDetailActivityTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        ApplicationComponent component = app.getApplicationComponent();
        RetrofitUtil.setBaseUrl(component.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        NetConstant.HOST = mServer.getHost();
        component.useRepository().login("demo@example.com", "demo1234", app).toBlocking().first();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void openingAnAppByItsIdLoadsAndShowsIt() throws Exception {
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class,
                Bundler.appDetailActivity(new HomeApp("p0000000-0000-4000-8000-000000000001"))
                        .intent(RuntimeEnvironment.getApplication()))
                .setup().get();
        idle();
        TextView name = detail.findViewById(R.id.tv_app_name);
        assertEquals("Purchase requests", name.getText().toString());
        for (int id : new int[]{R.id.ll_error, R.id.tv_apply_join, R.id.ll_fixed_tips, R.id.ll_debug_container, R.id.sw_show_worksheet_hided}) {
            assertFalse(detail.getResources().getResourceEntryName(id) + " shows", detail.findViewById(id).isShown());
        }
    }

    @Test
    public void anAppTheUserIsNotMemberOfOffersToApplyToJoin() throws Exception {
        String boardMinutes = "p0000000-0000-4000-8000-000000000301";
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class,
                Bundler.appDetailActivity(new HomeApp(boardMinutes)).intent(RuntimeEnvironment.getApplication()))
                .setup().get();
        idle();
        TextView name = detail.findViewById(R.id.tv_app_name);
        assertTrue(name.getText().toString(), name.getText().toString().isEmpty());
        TextView message = detail.findViewById(R.id.tv_error_msg);
        assertTrue(message.isShown());
        assertEquals(detail.getString(R.string.app_not_member_no_permission), message.getText().toString());
        TextView apply = detail.findViewById(R.id.tv_apply_join);
        assertTrue("no apply button", apply.isShown() && apply.getHeight() > 0);

        apply.performClick();
        for (int i = 0; i < 8 && apply.isEnabled(); i++) {
            idle();
        }
        assertFalse(apply.isEnabled());
        synchronized (mServer.getState()) {
            assertEquals("a0000000-0000-4000-8000-000000000001",
                    mServer.getState().appExtra(boardMinutes).applies.get(0).accountId);
        }
    }

    @Test
    public void copyingAnAppFromItsMoreMenuCopiesItsWorksheetsAndCustomPages() throws Exception {
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class,
                Bundler.appDetailActivity(new HomeApp("p0000000-0000-4000-8000-000000000001"))
                        .intent(RuntimeEnvironment.getApplication()))
                .setup().get();
        idle();
        View more = detail.findViewById(R.id.overflow_menus);
        assertTrue("no More entry", more.isShown() && more.getWidth() > 0);
        more.performClick();
        idle();
        ArrayList<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        ArrayList<View> found = new ArrayList<>();
        windows.get(windows.size() - 1).findViewsWithText(found, "Copy app", View.FIND_VIEWS_WITH_TEXT);
        View row = (View) found.get(0).getParent().getParent().getParent();
        assertTrue("no Copy app entry", row.isShown() && row.getWidth() > 0);
        ListView entries = (ListView) row.getParent();
        entries.performItemClick(row, entries.getPositionForView(row), 0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals(detail.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        synchronized (mServer.getState()) {
            State.App copied = null;
            for (State.App a : mServer.getState().apps.values()) {
                copied = "Purchase requests-Copy".equals(a.name) ? a : copied;
            }
            boolean page = false;
            for (State.AppSection s : mServer.getState().appExtra(copied.appId).sections) {
                for (State.AppWorksheet w : s.worksheets) {
                    page |= "Dashboard".equals(w.name) && w.type == 1;
                }
            }
            assertTrue("the copy lost its custom page", page);
        }
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
