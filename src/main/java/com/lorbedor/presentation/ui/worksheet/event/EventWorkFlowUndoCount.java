package com.lorbedor.presentation.ui.worksheet.event;

/**
 * The number of open workflow items of a row.
 */
public class EventWorkFlowUndoCount {
    public String rowId;
    public int count;

    public EventWorkFlowUndoCount(String rowId, int count) {
        this.rowId = rowId;
        this.count = count;
    }
}
