package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.NewWorkSheetViewRecordListFragment;

import in.workarounds.bundler.Bundler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job "record actions": the record's action sheet, opened as the record list opens it for a
 * picked row, deletes the row after confirmation; the server then keeps it in the recycle bin.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkSheetBtnListActivityTest extends WorksheetScreenTestBase {

    @Test
    public void deleteMovesTheRowToTheRecycleBin() throws Exception {
        WorkSheetBtnListActivity activity = Robolectric.buildActivity(WorkSheetBtnListActivity.class,
                Bundler.workSheetBtnListActivity(APP_ID, WORKSHEET_ID, detail().mWorkSheetViews.get(0), ROW_CHAIRS, "Office chairs",
                        NewWorkSheetViewRecordListFragment.class, VIEW_ALL, false).intent(mApp)).setup().get();
        idle();

        activity.findViewById(com.lorbedor.R.id.ll_delete).performClick();
        idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();

        assertEquals(2, rows(false).mCount);
        assertEquals(1, rows(true).mCount);
    }
}
