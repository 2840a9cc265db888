package com.lorbedor.presentation.ui.worksheet.event;

/**
 * A row was removed from the recycle bin for good.
 */
public class EventRemoveRowCompletelySuccess {
    public String mRowId;

    public EventRemoveRowCompletelySuccess(String rowId) {
        this.mRowId = rowId;
    }
}
