package com.lorbedor.data.model.net.worksheet;

/**
 * A worksheet detail with a page of its records, loaded together.
 */
public class WorkSheetDetailAndEntities {

    public WorkSheetDetail mWorkSheetDetail;
    public WorkSheetRecordHistoryEntity mWorkSheetRecordHistoryEntity;

    public WorkSheetDetailAndEntities() {
    }

    public WorkSheetDetailAndEntities(WorkSheetDetail workSheetDetail, WorkSheetRecordHistoryEntity entity) {
        this.mWorkSheetDetail = workSheetDetail;
        this.mWorkSheetRecordHistoryEntity = entity;
    }
}
