/*
 * Checks that a worksheet whose first view is a gallery shows the test server's rows as grid cards
 * and that tapping a card opens the record screen. The view is added before openTabs builds the
 * tab screen, and each card is checked through the texts shownTexts collects from it.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetHistoryListAdapter;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.NewWorkSheetViewRecordListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Browsing records in a gallery view: a gallery view shows the server's rows as cards in a
 * grid, each with its record's texts and no others; a tapped card opens its record.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkSheetGalleryViewTest extends WorkSheetViewTypeTestBase {

    @Test
    public void showsTheRowsAsCardsAndOpensTheTappedOne() throws Exception {
        addFirstView(3, "Gallery", null);
        NewWorkSheetViewTabFragment tabs = openTabs();
        // The added view has to be the current one, or the fragment at index 0 below would belong
        // to another view.
        assertEquals(NEW_VIEW, tabs.getCurrentWroksheetView().viewId);

        NewWorkSheetViewRecordListFragment gallery = (NewWorkSheetViewRecordListFragment) tabs.getFragmentByIndex(0);
        // The list is used only after layout, because findViewHolderForAdapterPosition returns
        // null for positions with no bound view.
        RecyclerView rv = laidOut(gallery.getView(), com.lorbedor.R.id.recycler_view);
        assertTrue(rv.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(3, ((WorkSheetHistoryListAdapter) rv.getAdapter()).getDataList().size());

        // The card at position 1 must start with the title and formatted price, joined as
        // shownTexts joins them, and must hold none of the other fields' names or values.
        String card = shownTexts(rv.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(card, card.startsWith("Office chairs|USD450.00|"));
        assertFalse(card, card.matches(".*(Sub title|Third title|Four title| record|Sub value|Chekbox).*"));
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Robolectric records the tap's startActivity instead of running it, so the test reads the
        // record screen's intent here.
        Intent next = shadowOf(tabs.getActivity()).getNextStartedActivity();
        assertEquals(WorkSheetRecordDetailFragmentActivity.class.getName(), next.getComponent().getClassName());
    }
}
