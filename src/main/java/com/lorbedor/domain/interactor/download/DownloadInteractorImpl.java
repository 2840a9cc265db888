/*
 * Starts file downloads through the download repository and reports them as the caller's
 * DownloadTaskModel, whose TaskStatus is updated in place from each Progress. A started download's
 * observable stays in the interface's shared map until it completes, fails or is cancelled, and
 * download, cancelDownload and isDownloading all read that map. Status writes happen under this
 * singleton's lock.
 */
package com.lorbedor.domain.interactor.download;

import android.support.annotation.NonNull;

import com.lorbedor.data.repository.download.DownloadTaskModel;
import com.lorbedor.data.repository.download.IDownloadRepository;
import com.lorbedor.data.repository.download.Progress;
import com.lorbedor.data.repository.download.TaskStatus;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

@Singleton
public class DownloadInteractorImpl implements IDownloadInteractor {
    /**
     * Updates reach the subscriber at most once per 300 ms window, and each one is the latest
     * model of that window.
     */
    private final static int INTERVAL_DURATION = 300;

    private final IDownloadRepository mDownloadUploadRepository;

    @Inject
    public DownloadInteractorImpl(IDownloadRepository downloadUploadRepository) {
        mDownloadUploadRepository = downloadUploadRepository;
    }

    @Override
    public Observable<DownloadTaskModel> download(@NonNull final DownloadTaskModel downloadTaskModel) {
        // A model already in the map gets back the observable stored for it, not a second chain.
        if (mDownloadTaskModelMap.containsKey(downloadTaskModel)) {
            return mDownloadTaskModelMap.get(downloadTaskModel);
        }

        // 状态: -1 请求中, 0 完成, 1 失败, 2 下载中, 3 暂停
        Observable<DownloadTaskModel> observable = mDownloadUploadRepository.download(downloadTaskModel.getUrl(), downloadTaskModel.getFilePath(), downloadTaskModel.getFileSize(), downloadTaskModel.isOverwriteFile())
                .doOnRequest(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        synchronized (DownloadInteractorImpl.this) {
                            // -1 marks the request as sent before any Progress arrives.
                            downloadTaskModel.getTaskStatus().status = -1;
                        }
                    }
                })
                .doOnNext(new Action1<Progress>() {
                    @Override
                    public void call(Progress progress) {
                        synchronized (DownloadInteractorImpl.this) {
                            TaskStatus taskStatus = downloadTaskModel.getTaskStatus();
                            taskStatus.progress = progress.getProgress();
                            taskStatus.length = progress.getTotalLength();
                            // Complete wins over pause: a Progress that is both complete and
                            // paused gives 0, a paused one 3, otherwise 2.
                            taskStatus.status = progress.isComplete() ? 0 : progress.isPause() ? 3 : 2;

                            if (downloadTaskModel.getTaskStatus().status == 0) {
                                // Dropping the finished entry lets a later download call for the
                                // same model build a fresh chain.
                                IDownloadInteractor.mDownloadTaskModelMap.remove(downloadTaskModel);
                            }
                        }
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        synchronized (DownloadInteractorImpl.this) {
                            // 1 is failure, and the entry is dropped so the model no longer counts
                            // as downloading.
                            downloadTaskModel.getTaskStatus().status = 1;
                            IDownloadInteractor.mDownloadTaskModelMap.remove(downloadTaskModel);
                        }
                    }
                })
                .map(new Func1<Progress, DownloadTaskModel>() {
                    @Override
                    public DownloadTaskModel call(Progress progress) {
                        // Every emission is the same mutated model object, so subscribers read its
                        // current TaskStatus rather than a snapshot.
                        return downloadTaskModel;
                    }
                })
                .throttleLast(INTERVAL_DURATION, TimeUnit.MILLISECONDS);

        mDownloadTaskModelMap.put(downloadTaskModel, observable);
        return observable;
    }

    @Override
    public Observable<Boolean> cancelDownload(@NonNull final DownloadTaskModel downloadTaskModel) {
        // True when the model is not in the map or its entry was removed here, and false only if
        // the entry vanished between containsKey and remove. A model that was never started still
        // yields true and goes on to the repository's cancel.
        return Observable.just(!mDownloadTaskModelMap.containsKey(downloadTaskModel) || mDownloadTaskModelMap.remove(downloadTaskModel) != null)
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean aBoolean) {
                        return aBoolean
                                ? mDownloadUploadRepository.cancelDownload(downloadTaskModel.getUrl(), downloadTaskModel.getFilePath())
                                : Observable.just(false);
                    }
                });
    }

    @Override
    public Observable<Boolean> isDownloading(@NonNull DownloadTaskModel downloadTaskModel) {
        // The map is checked when this method is called, not when the result is subscribed to.
        return Observable.just(mDownloadTaskModelMap.containsKey(downloadTaskModel));
    }
}
