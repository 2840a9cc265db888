package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;

/**
 * A file of a field was deleted in the preview.
 */
public class EventUpdateWorkSheetImagePreviewDelete {
    public String eventBusId;
    public AttachmentUploadInfo mDeleteInfo;

    public EventUpdateWorkSheetImagePreviewDelete(String eventBusId, AttachmentUploadInfo deleteInfo) {
        this.eventBusId = eventBusId;
        this.mDeleteInfo = deleteInfo;
    }
}
