/*
 * Adapts an IQiNiuUploader to the IQiNiuUploadManager contract by forwarding each call and
 * supplying the Application held since construction where the uploader needs one. Neither upload
 * overload reads a cached value for the DELETE_UPLOAD_PHOTO and DELETE_UPLOAD_VIDEO preferences;
 * each one reads both on every call, with a default of false. A changed preference therefore
 * applies to the next upload without rebuilding the manager. The manager keeps no state of its own
 * beyond its two references.
 */
package com.lorbedor.presentation.util.qiniu;

import android.app.Application;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.net.worksheet.FileUploadGroupParam;
import com.lorbedor.domain.interactor.qiniu.IQiNiuUploader;
import com.lorbedor.domain.interactor.qiniu.QiNiuUploadInfo;
import com.lorbedor.domain.interactor.qiniu.QiNiuUploadResult;
import com.qiniu.android.storage.UpCancellationSignal;

import java.util.List;

import rx.Observable;

public class QiNiuUploadManager implements IQiNiuUploadManager {
    private Application mApplication;
    private IQiNiuUploader mQiNiuUploader;

    public QiNiuUploadManager(Application application, IQiNiuUploader qiniuUploader) {
        this.mApplication = application;
        this.mQiNiuUploader = qiniuUploader;
    }

    @Override
    public Observable<QiNiuUploadResult> upload(QiNiuUploadInfo uploadInfo, UpCancellationSignal upCancellationSignal, boolean compressImg) {
        // Read from the app-wide preference manager on each call, so the values are current at
        // subscription-building time.
        boolean deleteUploadPhoto = LorbedorApp.getInstance().getApplicationComponent().preferenceManager().uGet("DELETE_UPLOAD_PHOTO", false);
        boolean deleteUploadVideo = LorbedorApp.getInstance().getApplicationComponent().preferenceManager().uGet("DELETE_UPLOAD_VIDEO", false);
        // No group parameter is available here, so null goes in its place; compressImg is
        // forwarded as given.
        return mQiNiuUploader.upload(mApplication, uploadInfo, upCancellationSignal, null, deleteUploadPhoto, deleteUploadVideo, compressImg);
    }

    @Override
    public Observable<QiNiuUploadResult> upload(QiNiuUploadInfo uploadInfo, FileUploadGroupParam fileUploadGroupParam, UpCancellationSignal upCancellationSignal) {
        boolean deleteUploadPhoto = LorbedorApp.getInstance().getApplicationComponent().preferenceManager().uGet("DELETE_UPLOAD_PHOTO", false);
        boolean deleteUploadVideo = LorbedorApp.getInstance().getApplicationComponent().preferenceManager().uGet("DELETE_UPLOAD_VIDEO", false);
        // This overload passes the group parameter through and always passes false for
        // compression.
        return mQiNiuUploader.upload(mApplication, uploadInfo, upCancellationSignal, fileUploadGroupParam, deleteUploadPhoto, deleteUploadVideo, false);
    }

    @Override
    public Observable<Integer> getUploadOverSize(QiNiuUploadInfo uploadInfo, FileUploadGroupParam fileUploadGroupParam) {
        return mQiNiuUploader.getUploadOverSize(mApplication, uploadInfo, fileUploadGroupParam);
    }

    @Override
    public <T extends QiNiuUploadInfo> Observable<List<T>> getBatchUploadToken(Application application, List<T> uploadInfoList, FileUploadGroupParam fileUploadGroupParam) {
        // Uses the caller's Application, not mApplication; the two batch-token methods differ only
        // in the final flag, true here and false in the NotRemoved variant.
        return mQiNiuUploader.getBatchUploadToken(application, uploadInfoList, fileUploadGroupParam, true);
    }

    @Override
    public <T extends QiNiuUploadInfo> Observable<List<T>> getBatchUploadTokenNotRemoved(Application application, List<T> uploadInfoList, FileUploadGroupParam fileUploadGroupParam) {
        // Same call as getBatchUploadToken apart from the final argument, which is false here.
        return mQiNiuUploader.getBatchUploadToken(application, uploadInfoList, fileUploadGroupParam, false);
    }

    @Override
    public void checkTokenExpires() {
        mQiNiuUploader.checkTokenExpires();
    }

    @Override
    public void setFileUploadLimitSize(int limitSize) {
        // The limit is stored by the uploader, not by this manager.
        mQiNiuUploader.setFileUploadLimitSize(limitSize);
    }
}
