/*
 * Carries a changed view with its app and worksheet ids, which receivers compare themselves.
 * mWorkSheetView is the sender's object, not a copy.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;

/**
 * A view of a worksheet was changed.
 */
public class EventUpdateWorksheetView {
    public String mAppId;
    public String mWorkSheetId;
    public WorkSheetView mWorkSheetView;

    public EventUpdateWorksheetView(String appId, String workSheetId, WorkSheetView workSheetView) {
        this.mAppId = appId;
        this.mWorkSheetId = workSheetId;
        this.mWorkSheetView = workSheetView;
    }
}
