package com.lorbedor.presentation.ui.camera2.event;

import android.text.TextUtils;

import com.lorbedor.data.model.net.worksheet.WorkSheetOcrOutData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;

import java.util.ArrayList;

/**
 * The recognition result of photos taken for an OCR control, with the uploaded photos and the
 * control, addressed to the screen (bus id + class) that opened the camera.
 */
public class EventOCRControlBackData {
    public WorkSheetOcrOutData mWorkSheetOcrOutData;
    public String mId;
    public Class mClass;
    public ArrayList<AttachmentUploadInfo> mQiniuInfo;
    public WorksheetTemplateControl mOcrControl;

    public EventOCRControlBackData(WorkSheetOcrOutData workSheetOcrOutData, String id, Class clazz,
                                   ArrayList<AttachmentUploadInfo> qiniuInfo, WorksheetTemplateControl ocrControl) {
        this.mWorkSheetOcrOutData = workSheetOcrOutData;
        this.mId = id;
        this.mClass = clazz;
        this.mQiniuInfo = qiniuInfo;
        this.mOcrControl = ocrControl;
    }

    /**
     * True for the screen with this bus id and class.
     */
    public boolean check(String id, Class c) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}
