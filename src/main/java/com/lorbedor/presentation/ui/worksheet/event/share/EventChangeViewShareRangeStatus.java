package com.lorbedor.presentation.ui.worksheet.event.share;

/**
 * The share range of a view changed.
 */
public class EventChangeViewShareRangeStatus {
    public String mViewId;
    public int mShareRange;

    public EventChangeViewShareRangeStatus(String viewId, int shareRange) {
        this.mViewId = viewId;
        this.mShareRange = shareRange;
    }
}
