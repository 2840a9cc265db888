package com.lorbedor.presentation.ui.worksheet.event;

/**
 * The number of rows of a view changed.
 */
public class EventWorksheetRowNumChange {
    public String viewId;

    public EventWorksheetRowNumChange(String viewId) {
        this.viewId = viewId;
    }
}
