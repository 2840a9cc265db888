package com.lorbedor.presentation.ui.knowledge.event;

import com.lorbedor.data.cache.file.DownloadInfo;
import com.lorbedor.data.cache.file.UploadInfo;

import java.util.List;

/**
 * The transfers still running changed (progress, state, added, removed); both lists are whole and
 * never null.
 */
public class TransmissionUpdateEvent {
    public List<UploadInfo> uploadList;
    public List<DownloadInfo> downloadList;

    public TransmissionUpdateEvent(List<UploadInfo> uploadList, List<DownloadInfo> downloadList) {
        this.uploadList = uploadList;
        this.downloadList = downloadList;
    }
}
