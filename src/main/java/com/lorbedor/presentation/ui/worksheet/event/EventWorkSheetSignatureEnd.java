/*
 * Carries the uploaded image of a drawn signature with an id and the control id it belongs to. It
 * has no check method, so any matching on mId is left to the receiver.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;

/**
 * A signature was drawn for a field.
 */
public class EventWorkSheetSignatureEnd {
    public String mId;
    public String mControlId;
    public AttachmentUploadInfo mImage;

    public EventWorkSheetSignatureEnd(String id, String controlId, AttachmentUploadInfo image) {
        this.mId = id;
        this.mControlId = controlId;
        this.mImage = image;
    }
}
