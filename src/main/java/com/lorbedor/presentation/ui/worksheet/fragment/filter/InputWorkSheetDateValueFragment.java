/*
 * Lets the user pick the day or days of a date filter condition and writes them into the condition
 * being edited. buildPage ties the editing item to the field, takes the rule from the arguments or
 * from the item, and reads back any days already stored. renderDays shows one row, or two for a
 * range rule, each opening the date picker. setDay keeps a picked day in mStart or mEnd and
 * redraws, and confirm copies them into the item before finishStep hands the condition on.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.filter;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.widget.DatePicker;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;

import java.util.Calendar;
import java.util.Locale;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * The value step of a date rule: one day ("on", "before", "after" …) or, for the "between" rules,
 * a first and a last day, each picked with the date picker. Days are kept as yyyy-MM-dd.
 */
public class InputWorkSheetDateValueFragment extends FilterStepFragment {

    /**
     * 0 means not given; buildPage then takes the rule from the editing item instead of writing
     * it.
     */
    @Arg
    int mRuleType;
    /**
     * Written to the item's dateRange on confirm, where 0 is replaced by 18.
     */
    @Arg
    int mRangeType;
    @Arg
    WorksheetTemplateControl mControl;

    /**
     * Working copies of the days; they reach the editing item only in confirm, so leaving without
     * confirming keeps the item's days unchanged.
     */
    private String mStart;
    private String mEnd;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    /**
     * Two date and two general between rules take a first and a last day; every other rule takes a
     * single day.
     */
    private boolean isRange() {
        return mRuleType == WorkSheetFilterItem.FilterType.DateBetween || mRuleType == WorkSheetFilterItem.FilterType.DateNBetween
                || mRuleType == WorkSheetFilterItem.FilterType.Between || mRuleType == WorkSheetFilterItem.FilterType.NBetween;
    }

    @Override
    protected void buildPage() {
        // Runs first so the item belongs to this field before its rule and days are read; a
        // different field id resets the id, name and type.
        bindControl(mControl);
        WorkSheetFilterItem item = editingItem();
        if (mRuleType == 0) {
            mRuleType = item.filterType;
        } else {
            item.filterType = mRuleType;
        }
        mTvPageTitle.setText(mControl == null ? getString(R.string.ws2_select_date) : mControl.mControlName);
        // A range rule reads minValue and maxValue; a single-day rule reads value and leaves mEnd
        // null.
        if (isRange()) {
            mStart = item.minValue;
            mEnd = item.maxValue;
        } else {
            mStart = item.value;
        }
        renderDays();
        showConfirm(new Runnable() {
            @Override
            public void run() {
                confirm();
            }
        });
    }

    private void renderDays() {
        clearRows();
        // An empty day shows a prompt instead: the min prompt for a range, the select-date prompt
        // otherwise.
        addRow(TextUtils.isEmpty(mStart) ? getString(isRange() ? R.string.ws2_input_min : R.string.ws2_select_date) : mStart, null, false, new Runnable() {
            @Override
            public void run() {
                pick(true);
            }
        });
        if (isRange()) {
            addRow(TextUtils.isEmpty(mEnd) ? getString(R.string.ws2_input_max) : mEnd, null, false, new Runnable() {
                @Override
                public void run() {
                    pick(false);
                }
            });
        }
    }

    private void pick(final boolean first) {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on the current day, not on the day already chosen.
        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Calendar months start at 0, hence month + 1: month index 2 with day 5 gives a
                // string ending in -03-05. Locale.US keeps the digits ASCII.
                setDay(first, String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Sets the first (or only) or the last day of the condition, as yyyy-MM-dd.
     */
    public void setDay(boolean first, String day) {
        if (first) {
            mStart = day;
        } else {
            mEnd = day;
        }
        renderDays();
    }

    /**
     * Writes the days into the condition and finishes the step.
     */
    public void confirm() {
        WorkSheetFilterItem item = editingItem();
        item.filterType = mRuleType;
        // A range type of 0 is stored as 18; any other value passes through unchanged.
        item.dateRange = mRangeType == 0 ? 18 : mRangeType;
        if (isRange()) {
            item.minValue = mStart;
            item.maxValue = mEnd;
        } else {
            item.value = mStart;
        }
        // With a host, the host picks the next step; on its own, the condition is posted as an
        // event and the page is popped or its activity finished.
        finishStep();
    }
}
