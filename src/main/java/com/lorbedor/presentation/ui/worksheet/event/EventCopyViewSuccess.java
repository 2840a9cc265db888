/*
 * Holds the worksheet id and the copied view as given. The field names have no m prefix, unlike
 * most events here.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;

/**
 * A view was copied.
 */
public class EventCopyViewSuccess {
    public String workSheetId;
    public WorkSheetView workSheetView;

    public EventCopyViewSuccess(String workSheetId, WorkSheetView workSheetView) {
        this.workSheetId = workSheetId;
        this.workSheetView = workSheetView;
    }
}
