package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.lorbedor.data.model.net.app.AppWorkSheet;

import in.workarounds.bundler.Bundler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job "open a worksheet and switch views": the worksheet screen, opened the way the app home opens
 * it, loads the worksheet's views from the server into its tabs, starts on the first and moves to
 * the second when its tab page is selected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NewWorkSheetViewTabActivityTest extends WorksheetScreenTestBase {

    @Test
    public void opensOnTheFirstViewAndSwitchesToTheNext() throws Exception {
        AppWorkSheet sheet = new AppWorkSheet(WORKSHEET_ID);
        sheet.workSheetName = "Purchase requests";
        sheet.appId = APP_ID;
        NewWorkSheetViewTabActivity activity = Robolectric.buildActivity(NewWorkSheetViewTabActivity.class,
                Bundler.newWorkSheetViewTabActivity(APP_ID, sheet, SECTION_ID).intent(mApp))
                .setup().get();
        idle();

        NewWorkSheetViewTabFragment tabs = (NewWorkSheetViewTabFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.lorbedor.R.id.frame_container);
        assertNotNull(tabs);
        assertEquals(VIEW_ALL, tabs.getCurrentWroksheetView().viewId);
        assertEquals(2, tabs.mViewPager.getAdapter().getCount());

        tabs.mViewPager.setCurrentItem(1);
        idle();
        assertEquals(VIEW_BY_STATUS, tabs.getCurrentWroksheetView().viewId);
        assertEquals("By status", tabs.getCurrentWroksheetView().name);
    }
}
