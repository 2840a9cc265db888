/*
 * Shows a fixed list of day counts for the report it receives and checks the one whose string
 * equals rangeValue. On a pick, it returns a JSON copy of the report with rangeValue set to that
 * count as a string. The title follows rangeType: next days for RANGE_NEXT_DAYS, and past days for
 * any other value.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReport;

import java.util.List;

import in.workarounds.bundler.Bundler;

/**
 * Picks how many days a "past / next so many days" chart range spans (its rangeValue). The result
 * (RESULT_VALUE) is the chart as JSON with the value set.
 */
public class SelectWorkSheetReportDateRangeValueActivity extends WorkSheetSimpleSelectActivity {

    private static final int[] DAYS = {7, 14, 30, 90, 180, 365};

    WorkSheetReport mWorkSheetReport;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        if (mWorkSheetReport == null) {
            mWorkSheetReport = new WorkSheetReport();
        }
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(mWorkSheetReport.rangeType == SelectWorkSheetReportDateRangeActivity.RANGE_NEXT_DAYS
                ? R.string.ws_next_days : R.string.ws_past_days);
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        for (int days : DAYS) {
            String value = String.valueOf(days);
            // rangeValue is compared as text, so "30" checks the 30 row and a null value checks
            // none; getQuantityString picks the plural form by days and also fills days into the
            // label.
            choices.add(new Choice(getResources().getQuantityString(R.plurals.ws_days, days, days), value, value.equals(mWorkSheetReport.rangeValue)));
        }
    }

    @Override
    protected void onChoose(Choice choice) {
        Gson gson = new Gson();
        // The JSON round trip copies the report, so the injected one stays unchanged.
        WorkSheetReport report = gson.fromJson(gson.toJson(mWorkSheetReport), WorkSheetReport.class);
        report.rangeValue = choice.value;
        finishWithResult(gson.toJson(report));
    }
}
