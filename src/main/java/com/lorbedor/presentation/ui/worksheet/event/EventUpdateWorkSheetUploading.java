/*
 * Names the row and field whose files began uploading, and has no check method, so receivers match
 * both ids.
 */
package com.lorbedor.presentation.ui.worksheet.event;

/**
 * Files of a field started uploading.
 */
public class EventUpdateWorkSheetUploading {
    public String rowId;
    public String mControlId;

    public EventUpdateWorkSheetUploading(String rowId, String controlId) {
        this.rowId = rowId;
        this.mControlId = controlId;
    }
}
