package com.lorbedor.presentation.ui.camera2.event;

import android.text.TextUtils;

import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;

import java.util.ArrayList;

/**
 * The in-app camera's photos/videos were uploaded: the uploaded files.
 * Addressed to the screen (bus id + class) that opened the camera.
 */
public class EventWorkSheetAttachmentUpload {
    public String mId;
    public Class mClass;
    public ArrayList<AttachmentUploadInfo> mAttachmentUploadInfos;

    public EventWorkSheetAttachmentUpload(String id, Class clazz, ArrayList<AttachmentUploadInfo> attachmentUploadInfos) {
        this.mId = id;
        this.mClass = clazz;
        this.mAttachmentUploadInfos = attachmentUploadInfos;
    }

    /**
     * True for the screen with this bus id and class.
     */
    public boolean check(String id, Class c) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}
