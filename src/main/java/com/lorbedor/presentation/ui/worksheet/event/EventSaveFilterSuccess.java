/*
 * Wraps the filter that was saved and has no id of its own, so receivers identify it from the
 * WorkSheetFilterList.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;

/**
 * A filter was saved.
 */
public class EventSaveFilterSuccess {
    public WorkSheetFilterList mWorkSheetFilterList;

    public EventSaveFilterSuccess(WorkSheetFilterList workSheetFilterList) {
        this.mWorkSheetFilterList = workSheetFilterList;
    }
}
