/*
 * Adds a view grouped by the STATUS field as the first view, opens the worksheet screen on it, and
 * checks the group list adapter. A tap on a group starts the filtered row list. That list is built
 * from the started intent and laid out so its adapter can be read.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetHistoryListAdapter;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetNavGroupNameAdapter;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.NewWorkSheetViewRecordListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetViewGroupListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Browsing by navigation group: a view grouped by Status lists "All" and the status options;
 * tapping "Approved" opens the group's record list, which shows only the approved request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkSheetViewGroupListTest extends WorkSheetViewTypeTestBase {

    @Test
    public void tappingAGroupListsOnlyItsRecords() throws Exception {
        // The group is set with isAsc true, and the assertions expect Approved at position 2.
        addFirstView(0, "By group", "{\"navGroup\":[{\"controlId\":\"" + STATUS + "\",\"isAsc\":true}]}");
        NewWorkSheetViewTabFragment tabs = openTabs();
        WorkSheetViewGroupListFragment groups = (WorkSheetViewGroupListFragment) tabs.getFragmentByIndex(0);
        RecyclerView rv = groups.getView().findViewById(com.lorbedor.R.id.recylerView);
        layout(rv);
        WorkSheetNavGroupNameAdapter adapter = (WorkSheetNavGroupNameAdapter) rv.getAdapter();
        // Four entries: "All" and three status options.
        assertEquals(4, adapter.getItemCount());
        assertEquals("Approved", adapter.mDataList.get(2).name);

        // findViewHolderForAdapterPosition relies on the layout above; without it, it returns null
        // and this click throws.
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = shadowOf(tabs.getActivity()).getNextStartedActivity();
        assertEquals(WorkSheetGroupFilterRowListActivity.class.getName(), next.getComponent().getClassName());

        WorkSheetGroupFilterRowListActivity group = Robolectric.buildActivity(WorkSheetGroupFilterRowListActivity.class, next).setup().get();
        idle();
        NewWorkSheetViewRecordListFragment list = (NewWorkSheetViewRecordListFragment) group.getSupportFragmentManager()
                .findFragmentById(com.lorbedor.R.id.frame_container);
        RecyclerView rows = list.getView().findViewById(com.lorbedor.R.id.recycler_view);
        layout(rows);
        WorkSheetHistoryListAdapter rowsAdapter = (WorkSheetHistoryListAdapter) rows.getAdapter();
        // Only the chairs row is approved, so the filtered list holds just that row.
        assertEquals(1, rowsAdapter.getDataList().size());
        assertEquals(ROW_CHAIRS, rowsAdapter.getDataList().get(0).mRowId);
    }

    /**
     * An exact 1080x1920 measure and layout give the list a size, so rows bind and have view
     * holders.
     */
    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }
}
