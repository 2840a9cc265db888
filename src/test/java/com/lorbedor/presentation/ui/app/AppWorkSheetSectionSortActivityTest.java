/*
 * Checks that reordering sections reaches the server. With the client pointed at a stub server and
 * the demo account logged in, the test adds a second section through the repository and fetches
 * the app detail to hand to the sort screen. It moves a row by calling the screen's
 * ItemTouchHelper callback directly, then presses back. It polls the looper until the screen
 * finishes and reads the section order from the server state.
 */
package com.lorbedor.presentation.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import in.workarounds.bundler.Bundler;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * An app's section order: dragging the second section above the first and leaving
 * with back saves the new order on the server and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AppWorkSheetSectionSortActivityTest {

    private static final String APP_ID = "p0000000-0000-4000-8000-000000000001";

    private StubServer mServer;

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void draggedOrderIsSavedOnBack() throws Exception {
        mServer = StubServer.start(0);
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        ApplicationComponent component = app.getApplicationComponent();
        RetrofitUtil.setBaseUrl(component.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        NetConstant.HOST = mServer.getHost();
        component.useRepository().login("demo@example.com", "demo1234", app).toBlocking().first();
        // Adding a section first gives the app two sections to swap; the returned id identifies
        // the new one.
        String added = component.apkRepository().addAppSection(APP_ID, "Reports").toBlocking().first();
        // Fetched after the add, so the detail handed to the screen lists both sections, with the
        // original at index 0.
        AppDetailData detail = component.apkRepository().getAppDetail(APP_ID).toBlocking().first();
        String first = detail.appSections.get(0).appSectionId;

        AppWorkSheetSectionSortActivity activity = Robolectric.buildActivity(AppWorkSheetSectionSortActivity.class,
                Bundler.appWorkSheetSectionSortActivity(detail).intent(app)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Two rows: the original section plus the added one.
        assertEquals(2, list.getAdapter().getItemCount());
        // The drag the screen's ItemTouchHelper reports: the last row moved onto the first.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(0)))
                .onMove(list, list.findViewHolderForAdapterPosition(1), list.findViewHolderForAdapterPosition(0));
        activity.onBackPressed();
        // Polls up to 10 seconds, idling every 20 ms, until the screen finishes.
        long end = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(activity.isFinishing());
        // After the move, the added section must be first on the server and the original second.
        assertEquals(added, mServer.getState().appExtra(APP_ID).sections.get(0).sectionId);
        assertEquals(first, mServer.getState().appExtra(APP_ID).sections.get(1).sectionId);
    }
}
