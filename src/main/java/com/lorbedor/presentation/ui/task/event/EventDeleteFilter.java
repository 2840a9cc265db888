package com.lorbedor.presentation.ui.task.event;

import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;

/**
 * A saved worksheet filter was deleted; its holders drop it from their lists.
 */
public class EventDeleteFilter {
    public WorkSheetFilterList mWorkSheetFilterList;

    public EventDeleteFilter(WorkSheetFilterList workSheetFilterList) {
        mWorkSheetFilterList = workSheetFilterList;
    }
}
