package com.lorbedor.presentation.ui.worksheet.event;

/**
 * The views of a worksheet were reordered.
 */
public class EventSortViews {
    public String workSheetId;

    public EventSortViews(String workSheetId) {
        this.workSheetId = workSheetId;
    }
}
