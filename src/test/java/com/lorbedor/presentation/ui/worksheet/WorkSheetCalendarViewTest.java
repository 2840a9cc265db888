package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetCalendarBottomRowAdapter;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarMonthViewFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarViewContainerFragment;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The calendar view: a calendar view placed on the "Needed by" date and coloured by Status lists,
 * under the month, the records due on the chosen day, each row showing its record's texts and no
 * others, its status on the status option's colour; a listed record opens on a tap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorkSheetCalendarViewTest extends WorkSheetViewTypeTestBase {

    @Test
    public void listsTheRecordsOfTheChosenDayAndOpensOne() throws Exception {
        addFirstView(4, "Calendar", "{\"advancedSetting\":{\"calendarcids\":\"[{\\\"begin\\\":\\\"65a100000000000000000003\\\"}]\",\"colorid\":\"" + STATUS + "\"}}");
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
        assertTrue(row, row.startsWith("Laptop for the new analyst|") && row.endsWith("|New|") && !row.contains("Left time"));
        View option = withText(rv.findViewHolderForAdapterPosition(1).itemView, "New");
        // the status chip as it is drawn (native graphics), read at its right end, clear of its text
        Bitmap shown = Bitmap.createBitmap(option.getWidth(), option.getHeight(), Bitmap.Config.ARGB_8888);
        option.draw(new Canvas(shown));
        assertEquals(Color.parseColor("#2196F3"), shown.getPixel(option.getWidth() - 40, option.getHeight() / 2));
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        Intent next = shadowOf(tabs.getActivity()).getNextStartedActivity();
        assertEquals(WorkSheetRecordDetailFragmentActivity.class.getName(), next.getComponent().getClassName());
    }
}
