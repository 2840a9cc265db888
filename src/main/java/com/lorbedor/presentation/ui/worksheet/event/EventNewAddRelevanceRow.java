/*
 * Carries the rows to link into the relation field mControl of row mRowId, along with two flags
 * set by the sender. The constructor stores every argument as given, so the lists are shared with
 * the caller and are not copied.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import java.util.ArrayList;

/**
 * Rows linked to a relation field of a row.
 */
public class EventNewAddRelevanceRow {
    public WorksheetTemplateControl mControl;
    public String mRowId;
    public ArrayList<WorksheetRecordListEntity> mAddList;
    /**
     * Stored by reference like mAddList, so changes the sender makes after posting are visible to
     * receivers.
     */
    public ArrayList<String> mSourceValues;
    public boolean needUpdateOriValue;
    public boolean needUploadData;

    public EventNewAddRelevanceRow(WorksheetTemplateControl control, String rowId, ArrayList<WorksheetRecordListEntity> addList, ArrayList<String> sourceValues, boolean needUpdateOriValue, boolean needUploadData) {
        this.mControl = control;
        this.mRowId = rowId;
        this.mAddList = addList;
        this.mSourceValues = sourceValues;
        this.needUpdateOriValue = needUpdateOriValue;
        this.needUploadData = needUploadData;
    }
}
