/*
 * Lists the chart date-range types as choices, checks the one equal to the report's current
 * rangeType, and returns the chosen range as the report in JSON. Fixed ranges finish at once with
 * rangeValue cleared. The two day-count types first open the value screen with a copy of the
 * report, and its RESULT_VALUE is passed back unchanged as this screen's result. Each choice works
 * on a JSON round-trip copy of mWorkSheetReport, so cancelling the value screen leaves the
 * launching report as it was.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.content.Intent;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReport;

import java.util.List;

import in.workarounds.bundler.Bundler;

/**
 * Picks the date range a chart counts over (its rangeType): today, this week … next year, or the
 * past / next so many days, whose number the value screen asks next. The result (RESULT_VALUE) is
 * the chart as JSON with the new range.
 */
public class SelectWorkSheetReportDateRangeActivity extends WorkSheetSimpleSelectActivity {

    /** Range types of a chart on the server. */
    public static final int RANGE_TODAY = 1;
    /**
     * The codes jump from 15 to 18; buildChoices offers exactly these seventeen constants.
     */
    public static final int RANGE_YESTERDAY = 2;
    public static final int RANGE_TOMORROW = 3;
    public static final int RANGE_THIS_WEEK = 4;
    public static final int RANGE_LAST_WEEK = 5;
    public static final int RANGE_NEXT_WEEK = 6;
    public static final int RANGE_THIS_MONTH = 7;
    public static final int RANGE_LAST_MONTH = 8;
    public static final int RANGE_NEXT_MONTH = 9;
    public static final int RANGE_THIS_QUARTER = 10;
    public static final int RANGE_LAST_QUARTER = 11;
    public static final int RANGE_NEXT_QUARTER = 12;
    public static final int RANGE_THIS_YEAR = 13;
    public static final int RANGE_LAST_YEAR = 14;
    public static final int RANGE_NEXT_YEAR = 15;
    public static final int RANGE_PAST_DAYS = 18;
    public static final int RANGE_NEXT_DAYS = 19;

    /**
     * Request code for the value screen, matched again in onActivityResult.
     */
    private static final int REQUEST_VALUE = 1;

    /**
     * Package-private so the generated Parser.into can assign it from the launch extra.
     */
    WorkSheetReport mWorkSheetReport;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        // When no report extra was passed, into leaves the field null; a blank report keeps the
        // rangeType reads below from failing.
        if (mWorkSheetReport == null) {
            mWorkSheetReport = new WorkSheetReport();
        }
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_date_range);
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        // The order of this array is the order of the rows on screen.
        int[] types = {RANGE_TODAY, RANGE_YESTERDAY, RANGE_TOMORROW, RANGE_THIS_WEEK, RANGE_LAST_WEEK, RANGE_NEXT_WEEK,
                RANGE_THIS_MONTH, RANGE_LAST_MONTH, RANGE_NEXT_MONTH, RANGE_THIS_QUARTER, RANGE_LAST_QUARTER, RANGE_NEXT_QUARTER,
                RANGE_THIS_YEAR, RANGE_LAST_YEAR, RANGE_NEXT_YEAR, RANGE_PAST_DAYS, RANGE_NEXT_DAYS};
        for (int type : types) {
            // The choice value is the type code as a decimal string, for example "18", which
            // onChoose parses back; a row is checked when its code equals the current rangeType.
            choices.add(new Choice(rangeName(type), String.valueOf(type), mWorkSheetReport.rangeType == type));
        }
    }

    /** The shown name of a range type. */
    String rangeName(int type) {
        switch (type) {
            case RANGE_TODAY:
                return getString(R.string.today);
            case RANGE_YESTERDAY:
                return getString(R.string.yesterday);
            case RANGE_TOMORROW:
                return getString(R.string.tomorrow);
            case RANGE_THIS_WEEK:
                return getString(R.string.this_week);
            case RANGE_LAST_WEEK:
                return getString(R.string.last_week);
            case RANGE_NEXT_WEEK:
                return getString(R.string.next_week);
            case RANGE_THIS_MONTH:
                return getString(R.string.this_month);
            case RANGE_LAST_MONTH:
                return getString(R.string.last_month);
            case RANGE_NEXT_MONTH:
                return getString(R.string.next_month);
            case RANGE_THIS_QUARTER:
                return getString(R.string.this_quarter);
            case RANGE_LAST_QUARTER:
                return getString(R.string.last_quarter);
            case RANGE_NEXT_QUARTER:
                return getString(R.string.next_quarter);
            case RANGE_THIS_YEAR:
                return getString(R.string.this_year);
            case RANGE_LAST_YEAR:
                return getString(R.string.last_year);
            case RANGE_NEXT_YEAR:
                return getString(R.string.next_year);
            case RANGE_PAST_DAYS:
                return getString(R.string.ws_past_days);
            case RANGE_NEXT_DAYS:
                return getString(R.string.ws_next_days);
            default:
                // Unknown codes get an empty label rather than an exception.
                return "";
        }
    }

    @Override
    protected void onChoose(Choice choice) {
        // Choice values are built by buildChoices as decimal strings of the codes.
        int type = Integer.parseInt(choice.value);
        if (type == RANGE_PAST_DAYS || type == RANGE_NEXT_DAYS) {
            WorkSheetReport report = copyReport();
            // An existing day count is kept only when the type stays the same. For example, past
            // 30 days picked again keeps "30", but switching to next days clears it, so the value
            // screen opens with no row checked.
            if (report.rangeType != type) {
                report.rangeValue = null;
            }
            report.rangeType = type;
            startActivityForResult(Bundler.selectWorkSheetReportDateRangeValueActivity(report).intent(this), REQUEST_VALUE);
            // Returning keeps this screen open until the value screen answers.
            return;
        }
        WorkSheetReport report = copyReport();
        report.rangeType = type;
        // Fixed ranges carry no day count.
        report.rangeValue = null;
        finishWithResult(new Gson().toJson(report));
    }

    private WorkSheetReport copyReport() {
        // Serialising and parsing back gives a separate object, so changes to the copy never touch
        // mWorkSheetReport.
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(mWorkSheetReport), WorkSheetReport.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled value screen, or one without data, leaves this list open for another pick.
        if (requestCode == REQUEST_VALUE && resultCode == RESULT_OK && data != null) {
            finishWithResult(data.getStringExtra(RESULT_VALUE));
        }
    }
}
