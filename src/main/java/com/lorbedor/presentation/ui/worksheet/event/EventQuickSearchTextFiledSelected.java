/*
 * Pairs a view with the fast filter item chosen on it. It has no id or check method, so receivers
 * identify the view from mWorkSheetView themselves.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;

/**
 * A fast filter item chosen on a view.
 */
public class EventQuickSearchTextFiledSelected {
    public WorkSheetView mWorkSheetView;
    public WorkSheetFilterItem mWorkSheetFilterItem;

    public EventQuickSearchTextFiledSelected(WorkSheetView workSheetView, WorkSheetFilterItem workSheetFilterItem) {
        this.mWorkSheetView = workSheetView;
        this.mWorkSheetFilterItem = workSheetFilterItem;
    }
}
