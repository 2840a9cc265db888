/*
 * Checks the chart date-range picker, which hands the edited report back as JSON under
 * RESULT_VALUE. The pastThirtyDays helper builds a report that already holds a day count, and the
 * tap helper lays the list out and taps a row by adapter position. The first test taps a fixed
 * range and decodes the activity's result. The second taps "past days" and runs the day-count
 * screen it starts. It then delivers that screen's result back to the picker by hand, because
 * Robolectric does not pass results between activities on its own.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReport;

import in.workarounds.bundler.Bundler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The date range of a chart: a fixed range ends the picker with the chart's new range and drops
 * the day count of an earlier "past days" range; "past days" first asks how many days, and the
 * count comes back with the range.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SelectWorkSheetReportDateRangeActivityTest {

    /**
     * The report starts as "past days" with a count of "30" and an id. A fixed range must then
     * show the count dropped and the id kept.
     */
    private static WorkSheetReport pastThirtyDays() {
        WorkSheetReport report = new WorkSheetReport();
        report.id = "report1";
        report.rangeType = SelectWorkSheetReportDateRangeActivity.RANGE_PAST_DAYS;
        report.rangeValue = "30";
        return report;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row without a view, so the list is laid
     * out first. The 4000-pixel height is meant to give rows up to position 15 a view.
     */
    private static void tap(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void aFixedRangeComesBackWithoutTheDayCount() {
        SelectWorkSheetReportDateRangeActivity activity = Robolectric.buildActivity(SelectWorkSheetReportDateRangeActivity.class,
                Bundler.selectWorkSheetReportDateRangeActivity(pastThirtyDays()).intent(RuntimeEnvironment.getApplication()))
                .setup().get();
        tap(activity, 6);          // this month

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The picker returns the whole report as Gson JSON rather than separate extras, so the
        // result is decoded back into a WorkSheetReport.
        WorkSheetReport picked = new Gson().fromJson(shadow.getResultIntent()
                .getStringExtra(WorkSheetSimpleSelectActivity.RESULT_VALUE), WorkSheetReport.class);
        assertEquals(SelectWorkSheetReportDateRangeActivity.RANGE_THIS_MONTH, picked.rangeType);
        // A field Gson does not find in the JSON stays null, so this holds whether the picker
        // cleared the count or left it out.
        assertNull(picked.rangeValue);
        // The id must pass through unchanged, so the caller can still tell which chart the range
        // belongs to.
        assertEquals("report1", picked.id);
    }

    @Test
    public void pastDaysAsksTheCountAndReturnsIt() {
        // The report starts as "this year" with no count, so a "30" in the result can only come
        // from the day-count screen.
        WorkSheetReport thisYear = new WorkSheetReport();
        thisYear.rangeType = SelectWorkSheetReportDateRangeActivity.RANGE_THIS_YEAR;
        SelectWorkSheetReportDateRangeActivity range = Robolectric.buildActivity(SelectWorkSheetReportDateRangeActivity.class,
                Bundler.selectWorkSheetReportDateRangeActivity(thisYear).intent(RuntimeEnvironment.getApplication()))
                .setup().get();
        tap(range, 15);            // past days

        // The picker starts the count screen for a result. The recorded intent both builds that
        // screen and, at the receiveResult call, names the request being answered.
        Intent valueIntent = shadowOf(range).getNextStartedActivityForResult().intent;
        SelectWorkSheetReportDateRangeValueActivity value = Robolectric.buildActivity(SelectWorkSheetReportDateRangeValueActivity.class,
                valueIntent).setup().get();
        tap(value, 2);             // 30 days
        // The count screen only stores its result on itself, and nothing forwards it to the
        // picker.
        Intent result = shadowOf(value).getResultIntent();

        // Robolectric finds the request code started with valueIntent and calls the picker's
        // onActivityResult. The picker then sets its own result, which is read next.
        shadowOf(range).receiveResult(valueIntent, Activity.RESULT_OK, result);
        WorkSheetReport picked = new Gson().fromJson(shadowOf(range).getResultIntent()
                .getStringExtra(WorkSheetSimpleSelectActivity.RESULT_VALUE), WorkSheetReport.class);
        assertEquals(SelectWorkSheetReportDateRangeActivity.RANGE_PAST_DAYS, picked.rangeType);
        assertEquals("30", picked.rangeValue);
    }
}
