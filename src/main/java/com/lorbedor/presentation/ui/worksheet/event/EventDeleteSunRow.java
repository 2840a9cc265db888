/*
 * Carries the deleted sub-table row and its former position, and has no check method, so receivers
 * compare eventBusId themselves.
 */
package com.lorbedor.presentation.ui.worksheet.event;

/**
 * A sub-table row was deleted.
 */
public class EventDeleteSunRow {
    public String eventBusId;
    public String mRowId;
    public int mDeletePos;

    public EventDeleteSunRow(String eventBusId, String rowId, int deletePos) {
        this.eventBusId = eventBusId;
        this.mRowId = rowId;
        this.mDeletePos = deletePos;
    }
}
