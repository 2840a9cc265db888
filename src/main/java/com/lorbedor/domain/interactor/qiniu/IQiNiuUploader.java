/*
 * Contract for Qiniu storage uploads returned as Observables: single-file upload with cancellation
 * and local-file deletion options, a configurable upload size limit, an oversize check that emits
 * a count, a token expiry check, and batch token retrieval that returns the same list type it
 * receives.
 */
package com.lorbedor.domain.interactor.qiniu;

import android.app.Application;

import com.lorbedor.data.model.net.worksheet.FileUploadGroupParam;
import com.qiniu.android.storage.UpCancellationSignal;

import java.util.List;

import rx.Observable;

public interface IQiNiuUploader {
    Observable<QiNiuUploadResult> upload(final Application application, final QiNiuUploadInfo uploadInfo,UpCancellationSignal upCancellationSignal, FileUploadGroupParam fileUploadGroupParam , boolean needDeletePhoto, boolean needDeleteVideo, boolean needDeFittersFile);

    void setFileUploadLimitSize(int sizeLimit);

    Observable<Integer> getUploadOverSize(Application application, QiNiuUploadInfo uploadInfo, FileUploadGroupParam fileUploadGroupParam);

    void checkTokenExpires();

    <T extends QiNiuUploadInfo> Observable<List<T>> getBatchUploadToken(Application application, List<T> uploadInfos, FileUploadGroupParam fileUploadGroupParam, boolean needCompres);
}
