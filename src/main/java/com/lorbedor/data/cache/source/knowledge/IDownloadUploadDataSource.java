package com.lorbedor.data.cache.source.knowledge;

import com.lorbedor.data.cache.file.DownloadInfo;
import com.lorbedor.data.cache.file.UploadInfo;

import java.util.List;

import rx.Observable;

/**
 * The knowledge center's transfer lists of the signed-in user: files being downloaded, finished
 * downloads, files being uploaded and finished uploads. Each list is replaced as a whole.
 */
public interface IDownloadUploadDataSource {

    Observable<List<DownloadInfo>> getDownloadInfoList();

    Observable<Boolean> updateDownloadInfoList(List<DownloadInfo> downloadInfos);

    Observable<List<DownloadInfo>> getDownloadedInfoList();

    Observable<Boolean> updateDownloadedInfoList(List<DownloadInfo> downloadedInfos);

    Observable<List<UploadInfo>> getUploadInfoList();

    Observable<Boolean> updateUploadInfoList(List<UploadInfo> uploadInfos);

    Observable<List<UploadInfo>> getUploadedInfoList();

    Observable<Boolean> updateUploadedInfoList(List<UploadInfo> uploadedInfos);
}
