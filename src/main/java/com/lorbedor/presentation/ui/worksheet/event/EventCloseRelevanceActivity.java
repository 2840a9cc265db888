package com.lorbedor.presentation.ui.worksheet.event;

/**
 * The relation list opened from a row closed.
 */
public class EventCloseRelevanceActivity {
    public String mRowId;

    public EventCloseRelevanceActivity(String rowId) {
        this.mRowId = rowId;
    }
}
