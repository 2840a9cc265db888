/*
 * Contract the file preview view uses to star a node, load node detail and read the download and
 * upload lists. The void methods work asynchronously, while getLocalNodeDetail, getIsPic and
 * getLocalDownloadedInfos return cached results.
 */
package com.lorbedor.presentation.ui.knowledge.presenter;

import com.lorbedor.data.cache.file.DownloadInfo;
import com.lorbedor.data.cache.file.UploadInfo;
import com.lorbedor.data.model.net.knowledge.NodeDetail;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.List;

import rx.Observable;

public interface IFilePreviewPresenter extends IPresenter {

    void starFile(String nodeId, boolean star);

    void getNodeDetail(String nodeId);

    NodeDetail getLocalNodeDetail();

    Boolean getIsPic();

    Observable<List<DownloadInfo>> getDownloadingInfoList();

    void getDownloadedInfoList();

    void updateDownloadedInfoList(List<DownloadInfo> downloadedInfos);

    List<DownloadInfo> getLocalDownloadedInfos();

    Observable<List<UploadInfo>> getUploadingInfoList();

    Observable<List<UploadInfo>> getUploadedInfoList();
}
