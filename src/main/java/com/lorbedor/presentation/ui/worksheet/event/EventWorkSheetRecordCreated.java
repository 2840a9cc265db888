/*
 * Carries a new or saved record from the screen that produced it, with routing data (a screen
 * class and an id) and flags for the follow-up. Listeners call check with their own class and id,
 * so each one reacts only to events meant for it. The short constructor fills the record, the
 * routing fields and the auto-submit and mIsAddSun flags. The long one also fills the upload beans
 * and the fields named Sun.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import android.text.TextUtils;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlUploadBean;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import java.util.ArrayList;

/**
 * A row was created (or a sub-table row saved).
 */
public class EventWorkSheetRecordCreated {
    public WorkSheetRecordHistoryEntity mWorkSheetRecordHistoryEntity;
    public Class mClass;
    public String mId;
    public String mBtnId;
    public boolean mIsAutoSubmit;
    public int mAutoCount;
    public boolean mIsAddSun;
    public ArrayList<WorkSheetControlUploadBean> mUploadControlBeans;
    public boolean mIsCreateOrUpdateSunRow;
    public boolean mCreateNext;
    public int mUpdateSunPosition;
    public String mUpdateSunRowCrlIds;
    /**
     * Neither constructor sets this, so it stays false unless assigned directly.
     */
    public boolean mIsFromDraft;

    /**
     * Leaves the later fields at their defaults: null list and ids, false flags and 0 position.
     */
    public EventWorkSheetRecordCreated(WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity, Class clazz, String id, String btnId, boolean isAutoSubmit, int autoCount, boolean isAddSun) {
        this.mWorkSheetRecordHistoryEntity = workSheetRecordHistoryEntity;
        this.mClass = clazz;
        this.mId = id;
        this.mBtnId = btnId;
        this.mIsAutoSubmit = isAutoSubmit;
        this.mAutoCount = autoCount;
        this.mIsAddSun = isAddSun;
    }

    public EventWorkSheetRecordCreated(WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity, Class clazz, String id, String btnId, boolean isAutoSubmit, int autoCount, boolean isAddSun, ArrayList<WorkSheetControlUploadBean> uploadControlBeans, boolean isCreateOrUpdateSunRow, boolean createNext, int updateSunPosition, String updateSunRowCrlIds) {
        this.mWorkSheetRecordHistoryEntity = workSheetRecordHistoryEntity;
        this.mClass = clazz;
        this.mId = id;
        this.mBtnId = btnId;
        this.mIsAutoSubmit = isAutoSubmit;
        this.mAutoCount = autoCount;
        this.mIsAddSun = isAddSun;
        this.mUploadControlBeans = uploadControlBeans;
        this.mIsCreateOrUpdateSunRow = isCreateOrUpdateSunRow;
        this.mCreateNext = createNext;
        this.mUpdateSunPosition = updateSunPosition;
        this.mUpdateSunRowCrlIds = updateSunRowCrlIds;
    }

    /**
     * True for the screen class c with id.
     */
    public boolean check(Class c, String id) {
        // A null mClass never matches. TextUtils.equals treats two null ids as equal, so a null
        // mId matches a null id.
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}
