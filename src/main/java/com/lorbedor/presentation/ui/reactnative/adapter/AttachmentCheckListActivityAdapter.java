package com.lorbedor.presentation.ui.reactnative.adapter;

import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;

import java.util.ArrayList;

/**
 * The attachment list of a record's file field. The record screen only uses its action callbacks
 * (the field's tiles in WorkSheetRecordDetailControlAdapter report through them).
 */
public class AttachmentCheckListActivityAdapter {

    public interface OnUploadAction {
        /** The "add" tile: choose how to add a file. */
        void showWayDialog();

        void onReUpload(AttachmentUploadInfo info);

        void onDelete(AttachmentUploadInfo info);

        void onPreview(AttachmentUploadInfo info, ArrayList<AttachmentUploadInfo> infoList);
    }
}
