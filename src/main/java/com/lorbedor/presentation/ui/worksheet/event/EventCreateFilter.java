/*
 * Wraps the newly created filter list, stored as given, for any screen that listens for new
 * filters.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;

/**
 * A filter was created.
 */
public class EventCreateFilter {
    public WorkSheetFilterList mWorkSheetFilterList;

    public EventCreateFilter(WorkSheetFilterList workSheetFilterList) {
        this.mWorkSheetFilterList = workSheetFilterList;
    }
}
