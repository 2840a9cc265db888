package com.lorbedor.presentation.ui.camera2.event;

import android.text.TextUtils;

import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;

/**
 * A photo for an OCR control that recognises through its own API was uploaded: the uploaded file.
 * Addressed to the screen (bus id + class) that opened the camera.
 */
public class EventOCRControlApiBackData {
    public String mId;
    public Class mClass;
    public AttachmentUploadInfo mQiniuInfo;

    public EventOCRControlApiBackData(String id, Class clazz, AttachmentUploadInfo qiniuInfo) {
        this.mId = id;
        this.mClass = clazz;
        this.mQiniuInfo = qiniuInfo;
    }

    /**
     * True for the screen with this bus id and class.
     */
    public boolean check(String id, Class c) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}
