package com.lorbedor.presentation.ui.knowledge.event;

import com.lorbedor.data.cache.file.UploadInfo;

import java.util.List;

/**
 * An upload finished; uploadList is the whole finished-upload list (an ArrayList).
 */
public class UploadFinishEvent {
    public List<UploadInfo> uploadList;

    public UploadFinishEvent(List<UploadInfo> uploadList) {
        this.uploadList = uploadList;
    }
}
