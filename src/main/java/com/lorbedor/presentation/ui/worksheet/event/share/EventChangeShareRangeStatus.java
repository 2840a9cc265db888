package com.lorbedor.presentation.ui.worksheet.event.share;

/**
 * The share range of a worksheet changed.
 */
public class EventChangeShareRangeStatus {
    public String mWorksheetId;
    public int mShareRange;

    public EventChangeShareRangeStatus(String worksheetId, int shareRange) {
        this.mWorksheetId = worksheetId;
        this.mShareRange = shareRange;
    }
}
