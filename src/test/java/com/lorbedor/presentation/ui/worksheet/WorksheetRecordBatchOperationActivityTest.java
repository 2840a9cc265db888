package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;

import in.workarounds.bundler.Bundler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job "act on many records at once": in the batch screen, selecting all records and deleting them
 * (after confirming) moves every one to the recycle bin at the server; deleting with nothing
 * selected asks nothing and deletes nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorksheetRecordBatchOperationActivityTest extends WorksheetScreenTestBase {

    private WorksheetRecordBatchOperationActivity open() throws Exception {
        WorkSheetDetail detail = detail();
        WorksheetRecordBatchOperationActivity activity = Robolectric.buildActivity(WorksheetRecordBatchOperationActivity.class,
                Bundler.worksheetRecordBatchOperationActivity(WORKSHEET_ID, NewWorkSheetViewTabFragment.class, "bus", null, 1, APP_ID,
                        VIEW_ALL, detail.template, detail.mWorkSheetViews.get(0), null, true, true).intent(mApp))
                .setup().get();
        idle();
        return activity;
    }

    @Test
    public void deletingAllSelectedRecordsMovesThemToTheBin() throws Exception {
        WorksheetRecordBatchOperationActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());

        activity.findViewById(R.id.cb_select_all).performClick();
        activity.findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(0, rows(false).mCount);
        assertEquals(3, rows(true).mCount);
    }

    @Test
    public void deletingWithNothingSelectedDeletesNothing() throws Exception {
        WorksheetRecordBatchOperationActivity activity = open();
        activity.findViewById(R.id.tv_delete).performClick();
        idle();

        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(3, rows(false).mCount);
    }
}
