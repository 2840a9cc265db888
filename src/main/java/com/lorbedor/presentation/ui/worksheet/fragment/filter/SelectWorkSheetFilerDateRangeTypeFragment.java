/*
 * Lists the date-range kinds in RANGE_TYPES order, one row each, with the current kind ticked.
 * Tapping a row stores the kind as the editing item's dateRange, sets dateRangeType to 1, and ends
 * the step.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.filter;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetCustomFilterUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * The value step of a "date is in" condition: the kinds of date range (today, yesterday, this
 * week …), worded by WorkSheetCustomFilterUtil.getRangeTypeFilterStr.
 */
public class SelectWorkSheetFilerDateRangeTypeFragment extends FilterStepFragment {

    /** The range kinds offered, in the order shown. */
    public static final int[] RANGE_TYPES = {1, 2, 3, 4, 5, 6, 7, 8, 9, 12, 13, 14, 15, 16, 17, 21, 22, 23, 31, 32, 33};

    @Arg
    int mSelectType;
    @Arg
    WorksheetTemplateControl mControl;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected void buildPage() {
        bindControl(mControl);
        mTvPageTitle.setText(R.string.ws2_date_range);
        // 0 means no kind was passed in, so the editing item's current dateRange decides the tick.
        if (mSelectType == 0) {
            mSelectType = editingItem().dateRange;
        }
        for (final int type : RANGE_TYPES) {
            String text = WorkSheetCustomFilterUtil.getRangeTypeFilterStr(type);
            // Kinds for which the util gives no text are left out, not shown as blank rows.
            if (text == null || text.length() == 0) {
                continue;
            }
            // Exactly one row is ticked, and only when mSelectType matches a listed kind that has
            // text.
            addRow(text, null, type == mSelectType, new Runnable() {
                @Override
                public void run() {
                    mSelectType = type;
                    editingItem().dateRange = type;
                    // dateRangeType is set together with dateRange each time a kind is chosen.
                    editingItem().dateRangeType = 1;
                    finishStep();
                }
            });
        }
    }
}
