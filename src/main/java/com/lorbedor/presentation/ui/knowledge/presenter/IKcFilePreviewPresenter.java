package com.lorbedor.presentation.ui.knowledge.presenter;

import com.lorbedor.data.cache.file.DownloadInfo;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.List;

/**
 * Preview of a knowledge file: star it, and keep the finished-download list (read once with
 * getDownloadedInfoList, then held in getLocalDownloadedInfos and saved with
 * updateDownloadedInfoList).
 */
public interface IKcFilePreviewPresenter extends IPresenter {

    void starFile(String nodeId, boolean star);

    void getDownloadedInfoList();

    List<DownloadInfo> getLocalDownloadedInfos();

    void updateDownloadedInfoList(List<DownloadInfo> downloadedInfos);
}
