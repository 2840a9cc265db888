package com.lorbedor.presentation.ui.reactnative.event;

import android.text.TextUtils;

import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The attachment screen is left: the uploaded files and the knowledge files of the field
 * (mControlId), addressed to the screen (class + id) that opened it. mIsDragEnd: only the order
 * changed (saved on the server already).
 */
public class AttachmentUploadEvent {
    public List<AttachmentUploadInfo> mUploadInfos;
    public Class mClass;
    public String mId;
    public List<AttachmentUploadInfo> mUpLoadKcFiles;
    public String mControlId;
    public boolean mIsDragEnd;

    public AttachmentUploadEvent(List<AttachmentUploadInfo> uploadInfos, Class clazz, String id,
                                 List<AttachmentUploadInfo> upLoadKcFiles, String controlId) {
        this(uploadInfos, clazz, id, upLoadKcFiles, controlId, false);
    }

    public AttachmentUploadEvent(List<AttachmentUploadInfo> uploadInfos, Class clazz, String id,
                                 List<AttachmentUploadInfo> upLoadKcFiles, String controlId, boolean isDragEnd) {
        this.mUploadInfos = uploadInfos != null ? uploadInfos : new ArrayList<AttachmentUploadInfo>();
        this.mClass = clazz;
        this.mId = id;
        this.mUpLoadKcFiles = upLoadKcFiles != null ? upLoadKcFiles : new ArrayList<AttachmentUploadInfo>();
        this.mControlId = controlId;
        this.mIsDragEnd = isDragEnd;
    }

    /**
     * True for the screen class c with id.
     */
    public boolean check(Class c, String id) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}
