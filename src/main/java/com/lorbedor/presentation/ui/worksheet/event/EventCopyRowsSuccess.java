/*
 * Carries the worksheet id, the row id, the record entity and its history entity, all stored as
 * given. worksheetId and rowId have no m prefix, unlike the two entity fields, so read them by
 * these exact names.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;

/**
 * A row was copied; the copy and the source.
 */
public class EventCopyRowsSuccess {
    public String worksheetId;
    public String rowId;
    public WorksheetRecordListEntity mEntity;
    public WorkSheetRecordHistoryEntity mHistoryEntity;

    public EventCopyRowsSuccess(String worksheetId, String rowId, WorksheetRecordListEntity entity, WorkSheetRecordHistoryEntity historyEntity) {
        this.worksheetId = worksheetId;
        this.rowId = rowId;
        this.mEntity = entity;
        this.mHistoryEntity = historyEntity;
    }
}
