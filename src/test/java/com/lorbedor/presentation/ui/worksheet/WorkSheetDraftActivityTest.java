package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.Fragment;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.adapter.BaseLoadMoreRecyclerViewAdapter;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetDraftFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;

import in.workarounds.bundler.Bundler;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job "keep drafts and resume them": the new-record form's save-draft button keeps the row as a
 * draft, which the draft screen (opened as the worksheet's draft menu opens it) then lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkSheetDraftActivityTest extends WorksheetScreenTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void aSavedDraftIsListedOnTheDraftScreen() throws Exception {
        WorkSheetRecordDetailFragmentActivity add = Robolectric.buildActivity(WorkSheetRecordDetailFragmentActivity.class,
                Bundler.workSheetRecordDetailFragmentActivity(WORKSHEET_ID, 1, 1).mAppId(APP_ID)
                        .mClass(WorkSheetRecordDetailFragment.class).intent(mApp)).setup().get();
        idle();
        WorkSheetRecordDetailFragment form = WorkSheetRecordDetailFragmentActivityTest.find(add.getSupportFragmentManager());
        for (WorksheetTemplateControl c : form.getControls()) {
            if (WorkSheetRecordDetailFragmentActivityTest.TITLE.equals(c.mControlId)) {
                c.value = "Monitor (draft)";
            }
        }
        form.getView().findViewById(R.id.tv_save_draft).performClick();
        idle();
        assertEquals(3, rows(false).mCount);

        WorkSheetDraftActivity drafts = Robolectric.buildActivity(WorkSheetDraftActivity.class,
                Bundler.workSheetDraftActivity(APP_ID, WORKSHEET_ID, WorkSheetRecordDetailFragment.class, "bus",
                        NewWorkSheetViewTabFragment.class, VIEW_ALL).intent(mApp)).setup().get();
        idle();
        WorkSheetDraftFragment list = null;
        for (Fragment f : drafts.getSupportFragmentManager().getFragments()) {
            if (f instanceof WorkSheetDraftFragment) {
                list = (WorkSheetDraftFragment) f;
            }
        }
        assertNotNull(list);
        Field adapter = WorkSheetDraftFragment.class.getDeclaredField("mAdapter");
        adapter.setAccessible(true);
        BaseLoadMoreRecyclerViewAdapter<WorksheetRecordListEntity, ?> rows =
                (BaseLoadMoreRecyclerViewAdapter<WorksheetRecordListEntity, ?>) adapter.get(list);
        assertEquals(1, rows.getDataList().size());
    }
}
