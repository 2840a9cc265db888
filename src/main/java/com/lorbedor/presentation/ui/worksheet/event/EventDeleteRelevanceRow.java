/*
 * Holds the relation field, the id of the row that owns it, the removed row's id and its position,
 * and the mUpdateOriValue flag. Each is stored exactly as passed to the constructor.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

/**
 * A row was removed from a relation field.
 */
public class EventDeleteRelevanceRow {
    public WorksheetTemplateControl mControl;
    public String mRowId;
    public String mDeleteRowId;
    public int mDeletePostion;
    public boolean mUpdateOriValue;

    public EventDeleteRelevanceRow(WorksheetTemplateControl control, String rowId, String deleteRowId, int deletePostion, boolean updateOriValue) {
        this.mControl = control;
        this.mRowId = rowId;
        this.mDeleteRowId = deleteRowId;
        this.mDeletePostion = deletePostion;
        this.mUpdateOriValue = updateOriValue;
    }
}
