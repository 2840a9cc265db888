/*
 * Holds the saved draft's history entity, the draft row id, and the class and id of the screen
 * that saved it. check lets a receiver act only on drafts saved by its own screen.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import android.text.TextUtils;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;

/**
 * A row was saved as a draft.
 */
public class EventCreateDraftRows {
    public WorkSheetRecordHistoryEntity mWorkSheetRecordHistoryEntity;
    public Class mClass;
    public String mId;
    public String draftRowId;

    public EventCreateDraftRows(WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity, Class clazz, String id, String draftRowId) {
        this.mWorkSheetRecordHistoryEntity = workSheetRecordHistoryEntity;
        this.mClass = clazz;
        this.mId = id;
        this.draftRowId = draftRowId;
    }

    /**
     * True for the screen class c with id.
     */
    public boolean check(Class c, String id) {
        // A null mClass never matches. The ids are compared with TextUtils.equals, so two null ids
        // count as a match.
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}
