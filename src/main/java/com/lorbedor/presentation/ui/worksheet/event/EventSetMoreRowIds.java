package com.lorbedor.presentation.ui.worksheet.event;

import java.util.ArrayList;

/**
 * The ids of the rows after uniqueId, for next/previous.
 */
public class EventSetMoreRowIds {
    public String mUniqueId;
    public ArrayList<String> allRowIds;

    public EventSetMoreRowIds(String uniqueId, ArrayList<String> allRowIds) {
        this.mUniqueId = uniqueId;
        this.allRowIds = allRowIds;
    }
}
