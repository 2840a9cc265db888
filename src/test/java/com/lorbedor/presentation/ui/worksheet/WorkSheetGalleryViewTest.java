package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetHistoryListAdapter;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.NewWorkSheetViewRecordListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job "browse records in a gallery view": a gallery view shows the server's rows as cards in a grid; a tapped card opens its record. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkSheetGalleryViewTest extends WorkSheetViewTypeTestBase {

    @Test
    public void showsTheRowsAsCardsAndOpensTheTappedOne() throws Exception {
        addFirstView(3, "Gallery", null);
        NewWorkSheetViewTabFragment tabs = openTabs();
        assertEquals(NEW_VIEW, tabs.getCurrentWroksheetView().viewId);

        NewWorkSheetViewRecordListFragment gallery = (NewWorkSheetViewRecordListFragment) tabs.getFragmentByIndex(0);
        RecyclerView rv = gallery.getView().findViewById(com.lorbedor.R.id.recycler_view);
        assertTrue(rv.getLayoutManager() instanceof GridLayoutManager);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        assertEquals(3, ((WorkSheetHistoryListAdapter) rv.getAdapter()).getDataList().size());

        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(tabs.getActivity()).getNextStartedActivity();
        assertEquals(WorkSheetRecordDetailFragmentActivity.class.getName(), next.getComponent().getClassName());
    }
}
