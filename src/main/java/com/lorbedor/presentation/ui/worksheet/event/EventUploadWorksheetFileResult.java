/*
 * Reports upload progress for field mControlId of row mRowId: the upload infos, how many have
 * completed, a percent and the mIsPaus flag. The constructor stores values as given and does not
 * validate them, so percent and mCompleteNum are whatever the sender computed.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import java.util.ArrayList;

/**
 * Upload progress of the files of a field.
 */
public class EventUploadWorksheetFileResult {
    public ArrayList<AttachmentUploadInfo> mUploadInfos;
    public int mCompleteNum;
    public double percent;
    public String mControlId;
    public String mRowId;
    public boolean mIsPaus;

    public EventUploadWorksheetFileResult(ArrayList<AttachmentUploadInfo> uploadInfos, int completeNum, double percent, String controlId, String rowId, boolean isPaus) {
        this.mUploadInfos = uploadInfos;
        this.mCompleteNum = completeNum;
        this.percent = percent;
        this.mControlId = controlId;
        this.mRowId = rowId;
        this.mIsPaus = isPaus;
    }
}
