package com.lorbedor.presentation.ui.worksheet.event;

/**
 * A worksheet of an app was copied.
 */
public class EventCopyWorksheetSuccess {
    public String mAppId;

    public EventCopyWorksheetSuccess(String appId) {
        this.mAppId = appId;
    }
}
