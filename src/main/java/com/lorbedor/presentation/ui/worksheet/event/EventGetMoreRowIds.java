package com.lorbedor.presentation.ui.worksheet.event;

/**
 * Ask the list for the ids of the rows after uniqueId.
 */
public class EventGetMoreRowIds {
    public String mUniqueId;

    public EventGetMoreRowIds(String uniqueId) {
        this.mUniqueId = uniqueId;
    }
}
