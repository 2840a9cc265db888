package com.lorbedor.presentation.ui.worksheet.event;

/**
 * A worksheet of an app was deleted.
 */
public class EventDeleteWorksheet {
    public String appId;
    public String mWorksheetId;

    public EventDeleteWorksheet(String appId, String worksheetId) {
        this.appId = appId;
        this.mWorksheetId = worksheetId;
    }
}
