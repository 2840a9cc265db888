package com.lorbedor.presentation.ui.worksheet.share;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Switch;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabFragment;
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

import stubserver.StubServer;

/**
 * Job "share a view": copying the link of a worksheet that is not shared yet first switches its
 * sharing on at the server (the switch turns on), then puts the worksheet's public link on the
 * clipboard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorksheetShareActivityTest {

    private static final String APP_ID = "p0000000-0000-4000-8000-000000000001";
    private static final String WORKSHEET_ID = "s0000000-0000-4000-8000-000000000001";
    private static final String VIEW_ALL = "65a1bbbb0000000000000001";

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
    public void copyingTheLinkSwitchesSharingOnAndCopiesThePublicLink() throws Exception {
        WorksheetShareActivity activity = Robolectric.buildActivity(WorksheetShareActivity.class,
                Bundler.worksheetShareActivity(NewWorkSheetViewTabFragment.class, "bus", WORKSHEET_ID, false, APP_ID, VIEW_ALL, null)
                        .mWorksheetName("Purchase requests")
                        .intent(RuntimeEnvironment.getApplication()))
                .setup().get();
        idle();
        Switch share = activity.findViewById(R.id.sw_share);
        assertFalse(share.isChecked());

        activity.findViewById(R.id.tv_share_copy_link).performClick();
        idle();

        assertTrue(share.isChecked());
        assertTrue(AppUtil.readClipboard().endsWith("/public/worksheet/" + WORKSHEET_ID));
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
