package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetCalendarBottomRowAdapter;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarMonthViewFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarViewContainerFragment;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job "calendar view": a calendar view placed on the "Needed by" date lists, under the month, the
 * records due on the chosen day, each row showing its record's texts and no others; a listed
 * record opens on a tap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkSheetCalendarViewTest extends WorkSheetViewTypeTestBase {

    @Test
    public void listsTheRecordsOfTheChosenDayAndOpensOne() throws Exception {
        addFirstView(4, "Calendar", "{\"advancedSetting\":{\"calendarcids\":\"[{\\\"begin\\\":\\\"65a100000000000000000003\\\"}]\"}}");
        NewWorkSheetViewTabFragment tabs = openTabs();
        WorkSheetCalendarViewContainerFragment container = (WorkSheetCalendarViewContainerFragment) tabs.getFragmentByIndex(0);
        assertFalse(container.isError());
        WorkSheetCalendarMonthViewFragment month = (WorkSheetCalendarMonthViewFragment) container.getChildFragmentManager()
                .findFragmentById(com.lorbedor.R.id.fl_calendar_container);

        month.getSelectCalendar().set(2024, Calendar.FEBRUARY, 1);
        month.refresh();
        idle();
        RecyclerView rv = month.getView().findViewById(com.lorbedor.R.id.recycler_view);
        WorkSheetCalendarBottomRowAdapter adapter = (WorkSheetCalendarBottomRowAdapter) rv.getAdapter();
        assertEquals(1, adapter.getDataList().size());
        assertEquals(ROW_LAPTOP, adapter.getDataList().get(0).mRowId);

        laidOut(month.getView(), com.lorbedor.R.id.recycler_view);
        String row = shownTexts(rv.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(row, row.startsWith("Laptop for the new analyst|") && !row.contains("Left time"));
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        Intent next = shadowOf(tabs.getActivity()).getNextStartedActivity();
        assertEquals(WorkSheetRecordDetailFragmentActivity.class.getName(), next.getComponent().getClassName());
    }
}
