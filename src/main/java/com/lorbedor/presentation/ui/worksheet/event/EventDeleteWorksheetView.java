/*
 * Carries the worksheet and view ids of a deleted view, and has no check method, so receivers
 * compare both ids themselves.
 */
package com.lorbedor.presentation.ui.worksheet.event;

/**
 * A view was deleted.
 */
public class EventDeleteWorksheetView {
    public String workSheetId;
    public String viewId;

    public EventDeleteWorksheetView(String workSheetId, String viewId) {
        this.workSheetId = workSheetId;
        this.viewId = viewId;
    }
}
