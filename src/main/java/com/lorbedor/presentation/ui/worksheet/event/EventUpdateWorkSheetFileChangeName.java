/*
 * Carries the upload info of the renamed file, stored as mDeleteInfo, with eventBusId and the flag
 * mApiEditName. Receivers compare eventBusId themselves.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;

/**
 * A file of a field was renamed.
 */
public class EventUpdateWorkSheetFileChangeName {
    public String eventBusId;
    public AttachmentUploadInfo mDeleteInfo;
    public boolean mApiEditName;

    public EventUpdateWorkSheetFileChangeName(String eventBusId, AttachmentUploadInfo deleteInfo, boolean apiEditName) {
        this.eventBusId = eventBusId;
        this.mDeleteInfo = deleteInfo;
        this.mApiEditName = apiEditName;
    }
}
