/*
 * Starts, cancels and checks downloads keyed by DownloadTaskModel.
 */
package com.lorbedor.domain.interactor.download;

import android.support.annotation.NonNull;

import com.lorbedor.data.repository.download.DownloadTaskModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;

public interface IDownloadInteractor {

    /**
     * Interface fields are implicitly public static final, so all implementations and callers
     * share this one concurrent map from models to their download observables.
     */
    Map<DownloadTaskModel, Observable<DownloadTaskModel>> mDownloadTaskModelMap = new ConcurrentHashMap<>();

    Observable<DownloadTaskModel> download(@NonNull DownloadTaskModel downloadTaskModel);

    Observable<Boolean> cancelDownload(@NonNull DownloadTaskModel downloadTaskModel);

    Observable<Boolean> isDownloading(@NonNull DownloadTaskModel downloadTaskModel);
}
