/*
 * Drives one NewWorkSheetViewTabActivity end to end against the stub server. The record list
 * fragment is reached through the tab fragment, and its RecyclerView is laid out by hand so its
 * rows have view holders. Robolectric only records the activity a long press asks for, so the
 * button-list screen is built from that captured intent. Back in the first activity the test picks
 * two rows and confirms the delete dialog, then reads both the live rows and the recycle bin from
 * the server through the base class.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.NewWorkSheetViewRecordListFragment;

import in.workarounds.bundler.Bundler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Acting on many records at once: in a worksheet's list view, a long press on a record opens
 * its button list, whose "Batch operation" puts the view into check mode; the records picked
 * there and deleted from the check mode's bar (after confirming) go to the recycle bin at the
 * server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorksheetRecordBatchOperationActivityTest extends WorksheetScreenTestBase {

    /**
     * Measures and lays the view out at exactly 1080 by 1920 pixels; without a layout pass the
     * RecyclerView has made no holders and findViewHolderForAdapterPosition returns null.
     */
    private static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    @Test
    public void recordsPickedInCheckModeAreDeleted() throws Exception {
        AppWorkSheet sheet = new AppWorkSheet(WORKSHEET_ID);
        sheet.workSheetName = "Purchase requests";
        sheet.appId = APP_ID;
        NewWorkSheetViewTabActivity activity = Robolectric.buildActivity(NewWorkSheetViewTabActivity.class,
                Bundler.newWorkSheetViewTabActivity(APP_ID, sheet, SECTION_ID).intent(mApp)).setup().get();
        idle();
        NewWorkSheetViewTabFragment tabs = (NewWorkSheetViewTabFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        NewWorkSheetViewRecordListFragment list = (NewWorkSheetViewRecordListFragment) tabs.getFragmentByIndex(0);
        RecyclerView rows = list.getView().findViewById(R.id.recycler_view);
        layOut(rows);
        View bar = activity.findViewById(R.id.rl_list_variable_action_bar);
        assertEquals(View.GONE, bar.getVisibility());

        rows.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        idle();
        Intent buttons = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkSheetBtnListActivity.class.getName(), buttons.getComponent().getClassName());
        WorkSheetBtnListActivity sheetScreen = Robolectric.buildActivity(WorkSheetBtnListActivity.class, buttons).setup().get();
        idle();
        // A click on ll_piliang, followed by idling, must show the action bar that was hidden
        // before, together with its delete text.
        sheetScreen.findViewById(R.id.ll_piliang).performClick();
        idle();

        assertEquals(View.VISIBLE, bar.getVisibility());
        TextView delete = activity.findViewById(R.id.tv_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // The rows are laid out again before each tap, because once the adapter's data changes
        // findViewHolderForAdapterPosition returns null until the next layout.
        layOut(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        layOut(rows);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // Of the three seeded rows, the two picked at positions 0 and 1 are now in the bin and one
        // stays live: 3 - 2 = 1.
        assertEquals(1, rows(false).mCount);
        assertEquals(2, rows(true).mCount);
    }
}
