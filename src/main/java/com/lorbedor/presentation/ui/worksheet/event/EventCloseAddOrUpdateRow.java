package com.lorbedor.presentation.ui.worksheet.event;

/**
 * The add or edit record screen opened for id closed.
 */
public class EventCloseAddOrUpdateRow {
    public String mId;

    public EventCloseAddOrUpdateRow(String id) {
        this.mId = id;
    }
}
