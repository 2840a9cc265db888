/*
 * Carries the newly chosen records and the relation field they are added to. Both public fields
 * are stored as passed, and the list is the caller's own reference.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import java.util.ArrayList;

/**
 * Rows added to a relation field shown as a tab table.
 */
public class EventAddRelevanceRow {
    public ArrayList<WorksheetRecordListEntity> mAddList;
    public WorksheetTemplateControl mControl;

    public EventAddRelevanceRow(ArrayList<WorksheetRecordListEntity> addList, WorksheetTemplateControl control) {
        this.mAddList = addList;
        this.mControl = control;
    }
}
