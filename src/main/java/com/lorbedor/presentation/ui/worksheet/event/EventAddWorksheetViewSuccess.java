/*
 * Carries the added view along with its app and worksheet ids. The three public fields are set
 * once in the constructor and are not checked for null.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;

/**
 * A view was added to a worksheet.
 */
public class EventAddWorksheetViewSuccess {
    public String mAppId;
    public String mWorkSheetId;
    public WorkSheetView mWorkSheetView;

    public EventAddWorksheetViewSuccess(String appId, String workSheetId, WorkSheetView workSheetView) {
        this.mAppId = appId;
        this.mWorkSheetId = workSheetId;
        this.mWorkSheetView = workSheetView;
    }
}
