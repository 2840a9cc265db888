package com.lorbedor.presentation.ui.camera2.event;

import android.text.TextUtils;

import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;

/**
 * A record was created from a scan: the new record.
 * Addressed to the screen (bus id + class) that opened the camera.
 */
public class EventScanCreateRowSuccess {
    public String mId;
    public Class mClass;
    public WorkSheetRecordHistoryEntity mWorkSheetRecordHistoryEntity;

    public EventScanCreateRowSuccess(String id, Class clazz, WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity) {
        this.mId = id;
        this.mClass = clazz;
        this.mWorkSheetRecordHistoryEntity = workSheetRecordHistoryEntity;
    }

    /**
     * True for the screen with this bus id and class.
     */
    public boolean check(String id, Class c) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}
