package com.lorbedor.presentation.ui.worksheet.event;

/**
 * A row was changed by a custom button; handled when its workflow push was handled.
 */
public class EventWorkSheetRowBtnEdited {
    public String rowId;
    public String mEventBusId;
    public boolean mHandled;

    public EventWorkSheetRowBtnEdited(String rowId, String eventBusId, boolean handled) {
        this.rowId = rowId;
        this.mEventBusId = eventBusId;
        this.mHandled = handled;
    }
}
