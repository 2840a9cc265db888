/*
 * Opens the worksheet screen, taps its view-all icon and builds the views list from the started
 * intent. The screen is kept so its tabs can be checked alongside the list and the server. The
 * test copies the first view, then deletes the copy while System.err is captured so the output can
 * be searched for the pager's count message. Finally it drags the first row below the second with
 * raw touch events and checks the order the server returns.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;

import in.workarounds.bundler.Bundler;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Managing views: in the views list (opened from the worksheet screen) the manager's long
 * press on a view offers copy and delete; both reach the server and the list and the worksheet
 * screen's view tabs follow. The
 * manager reorders the views by dragging one by its handle, and the server keeps the new order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkSheetViewsListActivityTest extends WorksheetScreenTestBase {

    @Test
    public void copyAViewThenDeleteTheCopyThenReorder() throws Exception {
        AppWorkSheet sheet = new AppWorkSheet(WORKSHEET_ID);
        sheet.appId = APP_ID;
        NewWorkSheetViewTabActivity screen = Robolectric.buildActivity(NewWorkSheetViewTabActivity.class,
                Bundler.newWorkSheetViewTabActivity(APP_ID, sheet, SECTION_ID).intent(mApp)).setup().get();
        idle();
        NewWorkSheetViewTabFragment tabs = (NewWorkSheetViewTabFragment) screen.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        tabs.getView().findViewById(R.id.iv_view_all).performClick();
        WorkSheetViewsListActivity activity = Robolectric.buildActivity(WorkSheetViewsListActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // There are two seeded views, VIEW_ALL then VIEW_BY_STATUS, as checked after the delete.
        assertEquals(2, list.getAdapter().getItemCount());

        longPressAndChoose(list, 0, 1); // copy "All requests"
        assertEquals(3, list.getAdapter().getItemCount());
        // The copy is counted in three places: the list, the server and the screen's pager.
        assertEquals(3, mViewData.getWorkSheetViews(APP_ID, WORKSHEET_ID).toBlocking().first().size());
        assertEquals(3, tabs.mViewPager.getAdapter().getCount());

        // delete the copy, after confirming; the worksheet screen drops its tab without the pager's count error (caught and printed)
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The old stream is restored in finally, so a failure here leaves System.err as it was.
        PrintStream err = System.err;
        System.setErr(new PrintStream(printed, true));
        try {
            // Position 2 is the copy, added at the end. Action 2 asks to delete it, and the
            // confirm dialog's positive button carries the delete out.
            longPressAndChoose(list, 2, 2);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        } finally {
            System.setErr(err);
        }
        assertFalse(printed.toString(), printed.toString().contains("without calling PagerAdapter#notifyDataSetChanged"));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, tabs.mViewPager.getAdapter().getCount());
        List<WorkSheetView> left = mViewData.getWorkSheetViews(APP_ID, WORKSHEET_ID).toBlocking().first();
        assertEquals(2, left.size());
        assertEquals(VIEW_ALL, left.get(0).viewId);
        assertEquals(VIEW_BY_STATUS, left.get(1).viewId);

        // the manager drags the first view below the second by its handle
        View handle = list.getChildAt(0).findViewById(R.id.iv_selected);
        assertTrue(handle.isShown() && handle.getHeight() > 0);
        // The touch point is one pixel inside the handle's left edge and the first row's top.
        float x = handle.getLeft() + 1, y = list.getChildAt(0).getTop() + 1;
        // The down event gives the list a touch start before the handle's long click begins the
        // drag.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        handle.performLongClick();
        // Moves 10 pixels at a time up to two row heights, idling after each move so the list
        // handles it. For example, a 100-pixel row gives 20 moves, ending at y + 200.
        for (int dy = 10; dy <= 2 * list.getChildAt(0).getHeight(); dy += 10) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, dy, MotionEvent.ACTION_MOVE, x, y + dy, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, x, y + 2 * list.getChildAt(0).getHeight(), 0));
        // Lets delayed work from the drop run before the server is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idle();
        left = mViewData.getWorkSheetViews(APP_ID, WORKSHEET_ID).toBlocking().first();
        assertEquals(VIEW_BY_STATUS, left.get(0).viewId);
        assertEquals(VIEW_ALL, left.get(1).viewId);
    }

    private static void longPressAndChoose(RecyclerView list, int position, int action) throws Exception {
        // measure(0, 0) followed by a 1000x2000 layout creates the rows, and getChildAt(position)
        // assumes every row fits.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(position).performLongClick();
        AlertDialog actions = (AlertDialog) ShadowDialog.getLatestDialog();
        // The action index is passed as both the position and the id.
        actions.getListView().performItemClick(null, action, action);
        idle();
    }
}
