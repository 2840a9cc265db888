package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;

/**
 * The fields a card view shows were changed.
 */
public class EventChangeCardShowFiled {
    public WorkSheetView mWorkSheetView;

    public EventChangeCardShowFiled(WorkSheetView workSheetView) {
        this.mWorkSheetView = workSheetView;
    }
}
