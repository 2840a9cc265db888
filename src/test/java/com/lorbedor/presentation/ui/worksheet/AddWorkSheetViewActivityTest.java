/*
 * Opens the views list and the add-view screen through their Bundler intents, using the base
 * class's app, stub data and idle(). Saving is done through menu item 1, then both the
 * already-open list's adapter and the server's stored views are checked.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;

import in.workarounds.bundler.Bundler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Managing views: the views screen lists the worksheet's views; a table view added with a name
 * is stored at the server and appears in the open views list. A view without a name, or a board
 * without its group field, is not saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AddWorkSheetViewActivityTest extends WorksheetScreenTestBase {

    /**
     * start is handed to the screen as the view to begin from, null for a new one; idle lets the
     * screen's loading finish before the test acts.
     */
    private AddWorkSheetViewActivity openAdd(WorkSheetDetail detail, WorkSheetView start) throws Exception {
        AddWorkSheetViewActivity add = Robolectric.buildActivity(AddWorkSheetViewActivity.class,
                Bundler.addWorkSheetViewActivity(start, detail.template, null, APP_ID, WORKSHEET_ID).intent(mApp))
                .setup().get();
        idle();
        return add;
    }

    @Test
    public void anAddedViewIsStoredAndListed() throws Exception {
        WorkSheetDetail detail = detail();
        // Clears the static views list so nothing kept from an earlier test shows here.
        WorkSheetViewsListActivity.mWorkSheetViews = null;
        WorkSheetViewsListActivity views = Robolectric.buildActivity(WorkSheetViewsListActivity.class,
                Bundler.workSheetViewsListActivity(APP_ID, WORKSHEET_ID, detail.template, null, false, false, 1).intent(mApp))
                .setup().get();
        idle();
        RecyclerView list = views.findViewById(R.id.recycler_view);
        // The worksheet starts with two views.
        assertEquals(2, list.getAdapter().getItemCount());

        AddWorkSheetViewActivity add = openAdd(detail, null);
        ((EditText) add.findViewById(R.id.et_name)).setText("Open requests");
        // Menu item 1 is the save action; the list opened earlier reaching 3 shows it was updated
        // while open.
        shadowOf(add).clickMenuItem(1);
        idle();

        assertTrue(add.isFinishing());
        assertEquals(3, list.getAdapter().getItemCount());
        boolean stored = false;
        // Also checks the server, scanning every stored view for the new name.
        for (WorkSheetView view : mViewData.getWorkSheetViews(APP_ID, WORKSHEET_ID).toBlocking().first()) {
            stored |= "Open requests".equals(view.name);
        }
        assertTrue(stored);
    }

    @Test
    public void aViewWithoutNameOrBoardWithoutGroupIsNotSaved() throws Exception {
        WorkSheetDetail detail = detail();
        AddWorkSheetViewActivity unnamed = openAdd(detail, null);
        shadowOf(unnamed).clickMenuItem(1);
        idle();
        assertFalse(unnamed.isFinishing());

        WorkSheetView board = new WorkSheetView();
        board.viewType = AddWorkSheetViewActivity.VIEW_TYPE_BOARD;
        board.name = "Board";
        AddWorkSheetViewActivity ungrouped = openAdd(detail, board);
        shadowOf(ungrouped).clickMenuItem(1);
        idle();
        assertFalse(ungrouped.isFinishing());
        // The count still being 2 shows neither attempt reached the server, not just that both
        // screens stayed open.
        assertEquals(2, mViewData.getWorkSheetViews(APP_ID, WORKSHEET_ID).toBlocking().first().size());
    }
}
