package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetHistoryListAdapter;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.NewWorkSheetViewRecordListFragment;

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

    private NewWorkSheetViewTabActivity open() throws Exception {
        AppWorkSheet sheet = new AppWorkSheet(WORKSHEET_ID);
        sheet.workSheetName = "Purchase requests";
        sheet.appId = APP_ID;
        NewWorkSheetViewTabActivity activity = Robolectric.buildActivity(NewWorkSheetViewTabActivity.class,
                Bundler.newWorkSheetViewTabActivity(APP_ID, sheet, SECTION_ID).intent(mApp))
                .setup().get();
        idle();
        return activity;
    }

    /** Job "browse records": the first view lists the server's rows; tapping one opens that record. */
    @Test
    public void listsTheRowsAndOpensTheTappedRecord() throws Exception {
        NewWorkSheetViewTabActivity activity = open();
        NewWorkSheetViewTabFragment tabs = (NewWorkSheetViewTabFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.lorbedor.R.id.frame_container);
        NewWorkSheetViewRecordListFragment list = (NewWorkSheetViewRecordListFragment) tabs.getFragmentByIndex(0);
        RecyclerView rv = list.getView().findViewById(com.lorbedor.R.id.recycler_view);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        assertEquals(3, ((WorkSheetHistoryListAdapter) rv.getAdapter()).getDataList().size());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkSheetRecordDetailFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getExtras());
    }

    @Test
    public void opensOnTheFirstViewAndSwitchesToTheNext() throws Exception {
        NewWorkSheetViewTabActivity activity = open();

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
