/*
 * Declares upload operations that return RxJava Observables: single-file uploads that can be
 * cancelled through Qiniu's UpCancellationSignal, batch token fetches over lists of upload
 * descriptions, an over-size check, a token-expiry check and a size-limit setter.
 */
package com.lorbedor.presentation.util.qiniu;

import android.app.Application;

import com.lorbedor.data.model.net.worksheet.FileUploadGroupParam;
import com.lorbedor.domain.interactor.qiniu.QiNiuUploadInfo;
import com.lorbedor.domain.interactor.qiniu.QiNiuUploadResult;
import com.qiniu.android.storage.UpCancellationSignal;

import java.util.List;

import rx.Observable;

public interface IQiNiuUploadManager {

    /**
     * This overload takes a FileUploadGroupParam, while the next takes a compression flag instead.
     */
    Observable<QiNiuUploadResult> upload(QiNiuUploadInfo uploadInfo, FileUploadGroupParam fileUploadGroupParam, UpCancellationSignal upCancellationSignal);

    Observable<QiNiuUploadResult> upload(QiNiuUploadInfo uploadInfo, UpCancellationSignal upCancellationSignal, boolean compressImg);

    void checkTokenExpires();

    <T extends QiNiuUploadInfo> Observable<List<T>> getBatchUploadToken(Application application, List<T> uploadInfoList, FileUploadGroupParam fileUploadGroupParam);

    /**
     * Emits an Integer computed from the upload description and its group parameter.
     */
    Observable<Integer> getUploadOverSize(QiNiuUploadInfo uploadInfo, FileUploadGroupParam fileUploadGroupParam);

    void setFileUploadLimitSize(int limitSize);

    <T extends QiNiuUploadInfo> Observable<List<T>> getBatchUploadTokenNotRemoved(Application application, List<T> uploadInfoList, FileUploadGroupParam fileUploadGroupParam);
}
