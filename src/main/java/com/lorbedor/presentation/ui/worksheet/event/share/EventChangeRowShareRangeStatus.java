/*
 * Carries a row's new share status, keyed by worksheet id and row id. The status is an int code
 * passed through unchanged, and nothing here checks its range.
 */
package com.lorbedor.presentation.ui.worksheet.event.share;

/**
 * The share range of a row changed.
 */
public class EventChangeRowShareRangeStatus {
    public String mWorksheetId;
    public String mRowId;
    public int mShareStatus;

    public EventChangeRowShareRangeStatus(String worksheetId, String rowId, int shareStatus) {
        this.mWorksheetId = worksheetId;
        this.mRowId = rowId;
        this.mShareStatus = shareStatus;
    }
}
