package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.FragmentManager;

import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;

import in.workarounds.bundler.Bundler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job "view a record": the record screen, opened the way the record list opens a row, loads that
 * row from the server into its detail fragment; in add mode it saves a new row to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkSheetRecordDetailFragmentActivityTest extends WorksheetScreenTestBase {

    static WorkSheetRecordDetailFragment find(FragmentManager fm) {
        return find(fm, WorkSheetRecordDetailFragment.class);
    }

    @Test
    public void showsTheOpenedRow() throws Exception {
        WorkSheetRecordDetailFragmentActivity activity = Robolectric.buildActivity(WorkSheetRecordDetailFragmentActivity.class,
                Bundler.workSheetRecordDetailFragmentActivity(WORKSHEET_ID, 1, 2).mRowId(ROW_LAPTOP).mSourceId(VIEW_ALL)
                        .mAppId(APP_ID).intent(mApp)).setup().get();
        idle();

        WorkSheetRecordDetailFragment detail = find(activity.getSupportFragmentManager());
        assertNotNull(detail);
        assertEquals(ROW_LAPTOP, detail.getCurrentRowId());
        RowDetailData row = detail.getRowDetailData();
        assertNotNull(row);
        assertEquals("Laptop for the new analyst", row.titleName);
    }

    static final String TITLE = "65a100000000000000000001";

    /** Job "add a record": add mode (sheetRecordType 1, as the H5 bridge opens it); the create button writes the row. */
    @Test
    public void theCreateButtonSavesTheNewRow() throws Exception {
        WorkSheetRecordDetailFragmentActivity activity = Robolectric.buildActivity(WorkSheetRecordDetailFragmentActivity.class,
                Bundler.workSheetRecordDetailFragmentActivity(WORKSHEET_ID, 1, 1).mAppId(APP_ID)
                        .mClass(WorkSheetRecordDetailFragment.class).intent(mApp)).setup().get();
        idle();
        WorkSheetRecordDetailFragment add = find(activity.getSupportFragmentManager());
        assertNotNull(add);
        WorksheetTemplateControl title = null;
        for (WorksheetTemplateControl c : add.getControls()) {
            if (TITLE.equals(c.mControlId)) {
                title = c;
            }
        }
        assertNotNull(title);
        title.value = "Standing desk";

        add.getView().findViewById(com.lorbedor.R.id.tv_create_worksheet_row).performClick();
        idle();

        assertEquals(4, rows(false).mCount);
    }
}
