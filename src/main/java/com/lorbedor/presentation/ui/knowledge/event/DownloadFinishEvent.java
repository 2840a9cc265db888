package com.lorbedor.presentation.ui.knowledge.event;

import com.lorbedor.data.cache.file.DownloadInfo;

import java.util.List;

/**
 * A download finished; downloadInfos is the whole finished-download list (an ArrayList).
 */
public class DownloadFinishEvent {
    public List<DownloadInfo> downloadInfos;

    public DownloadFinishEvent(List<DownloadInfo> downloadInfos) {
        this.downloadInfos = downloadInfos;
    }
}
