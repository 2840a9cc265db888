/*
 * Names the row, the field and the upload to stop. All three public fields are stored as given,
 * with no null checks.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;

/**
 * Stop uploading a file of a field.
 */
public class EventDeleteFileUpload {
    public String mRowId;
    public String mControlId;
    public AttachmentUploadInfo mUploadInfo;

    public EventDeleteFileUpload(String rowId, String controlId, AttachmentUploadInfo uploadInfo) {
        this.mRowId = rowId;
        this.mControlId = controlId;
        this.mUploadInfo = uploadInfo;
    }
}
