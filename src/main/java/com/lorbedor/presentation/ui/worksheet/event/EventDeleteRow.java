package com.lorbedor.presentation.ui.worksheet.event;

/**
 * A row was deleted (from the view viewId, empty when not known).
 */
public class EventDeleteRow {
    public String rowId;
    public String viewId = "";

    public EventDeleteRow(String rowId) {
        this.rowId = rowId;
    }

    public EventDeleteRow(String rowId, String viewId) {
        this.rowId = rowId;
        this.viewId = viewId;
    }
}
