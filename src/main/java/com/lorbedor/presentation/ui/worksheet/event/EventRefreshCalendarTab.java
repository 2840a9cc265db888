package com.lorbedor.presentation.ui.worksheet.event;

/**
 * Reload the calendar views of a worksheet.
 */
public class EventRefreshCalendarTab {
    public String worksheetId;

    public EventRefreshCalendarTab(String worksheetId) {
        this.worksheetId = worksheetId;
    }
}
