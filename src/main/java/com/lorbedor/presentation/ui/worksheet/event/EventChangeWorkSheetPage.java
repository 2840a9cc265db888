package com.lorbedor.presentation.ui.worksheet.event;

/**
 * Switch the worksheet screen to one of its views.
 */
public class EventChangeWorkSheetPage {
    public String worksheetId;
    public String viewId;

    public EventChangeWorkSheetPage(String worksheetId, String viewId) {
        this.worksheetId = worksheetId;
        this.viewId = viewId;
    }
}
