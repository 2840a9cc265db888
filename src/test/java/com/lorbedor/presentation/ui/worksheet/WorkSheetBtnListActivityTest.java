package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.NewWorkSheetViewRecordListFragment;

import in.workarounds.bundler.Bundler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Record actions: the record's action sheet, opened as the record list opens it for a
 * picked row, shows its entries with their labels and deletes the row after confirmation; the
 * server then keeps it in the recycle bin.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkSheetBtnListActivityTest extends WorksheetScreenTestBase {

    @Test
    public void deleteMovesTheRowToTheRecycleBin() throws Exception {
        WorkSheetBtnListActivity activity = Robolectric.buildActivity(WorkSheetBtnListActivity.class,
                Bundler.workSheetBtnListActivity(APP_ID, WORKSHEET_ID, detail().mWorkSheetViews.get(0), ROW_CHAIRS, "Office chairs",
                        NewWorkSheetViewRecordListFragment.class, VIEW_ALL, false).intent(mApp)).setup().visible().get();
        waitUntil(() -> activity.findViewById(R.id.ll_lock).isShown() && activity.findViewById(R.id.ll_copy).isShown());
        // the manager's entries show with their labels, the row copy among them
        assertEquals("Lock", label(activity, R.id.ll_lock));
        assertEquals("Copy", label(activity, R.id.ll_copy));
        assertFalse(activity.findViewById(R.id.tv_no_btn_list).isShown());

        activity.findViewById(R.id.ll_delete).performClick();
        idle();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete this record?", confirm.getTitleView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(activity::isFinishing);

        assertEquals(2, rows(false).mCount);
        assertEquals(1, rows(true).mCount);
    }

    /** The label of a shown, sized entry. */
    static String label(Activity activity, int id) {
        ViewGroup entry = activity.findViewById(id);
        TextView text = (TextView) (entry.getChildAt(0) instanceof TextView ? entry.getChildAt(0) : entry.getChildAt(1));
        assertTrue(entry.isShown() && text.getWidth() > 0 && text.getGlobalVisibleRect(new android.graphics.Rect()));
        return text.getText().toString();
    }
}
