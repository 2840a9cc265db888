/*
 * Uploads a drawn signature file to Qiniu storage, registers the uploaded key as the user's sign
 * image, and can load the last saved signature. doUpload changes the caller's AttachmentUploadInfo
 * inside the upload callbacks, updating its status, percent, preview URL, upload time and
 * extension, and it hands that same object to the view at the end. On success the chain runs
 * upload, then onCompleted, then uploadSign, then renderUploadResult. On failure it goes straight
 * to renderUploadResult.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.text.TextUtils;

import com.lorbedor.data.model.net.worksheet.SignImage;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.interactor.qiniu.QiNiuUploadResult;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetSignatureBoardPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetSignatureBoardView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.dalteza.utils.FileUtil;
import com.qiniu.android.storage.UpCancellationSignal;

import java.io.File;

import rx.Subscriber;

public class WorkSheetSignatureBoardPresenter<T extends IWorkSheetSignatureBoardView> extends BasePresenter<T> implements IWorkSheetSignatureBoardPresenter {


    private final WorksheetViewData mWorkSheetViewData;
    private final PassportViewData mPassportViewData;

    public WorkSheetSignatureBoardPresenter(WorksheetViewData viewData,PassportViewData passportViewData){
        mWorkSheetViewData = viewData;
        mPassportViewData = passportViewData;
    }

    @Override
    public void doUpload(AttachmentUploadInfo info) {
        // status codes: 1 complete, 2 uploading, 3 error, 4 cancelled
        info.status = 2;
        // The signal reads info.status at each check rather than a copy, so setting the status to
        // 4 elsewhere stops the upload at its next check.
        UpCancellationSignal cancellationSignal = new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return info.status == 4;
            }
        };
        // The upload emits progress results, and onNext runs for each one, updating the shared
        // info in place.
        util().qiNiuUploadManage()
                .upload(info, cancellationSignal,false)
                .compose(RxUtil.<QiNiuUploadResult>applyAsySchedulers())
                .subscribe(new SimpleSubscriber<QiNiuUploadResult>() {

                    @Override
                    public void onNext(QiNiuUploadResult qiNiuUploadResult) {
                        // A value of 0 means the time is unset, so the time is stamped at the
                        // first progress event and kept for the rest of the upload.
                        if (info.uploadTime == 0) {
                            info.uploadTime = System.currentTimeMillis();
                        }
                        info.setPercent(qiNiuUploadResult.percent);
                        // The preview URL is copied only when it is non-empty, so a later event
                        // with an empty URL does not erase an earlier one.
                        if (!TextUtils.isEmpty(qiNiuUploadResult.previewUrl)) {
                            info.preview_url = qiNiuUploadResult.previewUrl;
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Success or failure comes from info.result, not from this callback.
                        // uploadSign only runs when the upload succeeded.
                        if (info.result) {
                            info.status = 1;
                        } else {
                            info.status = 3;
                        }
                        // The extension is taken from the upload key and is set for both outcomes.
                        info.ext = FileUtil.getFileExtension(info.key);


                        if (info.result) {
                            try {
                                // On success the local file is deleted and its path is replaced
                                // with the remote preview URL. File.delete returns false instead
                                // of throwing, so the catch mostly covers a null path, since new
                                // File(null) throws a NullPointerException.
                                new File(info.originalFileFullPath).delete();
                                info.originalFileFullPath = info.preview_url;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The status is already 1 at this point, so even if registering the
                            // sign image fails, the view still receives info marked as complete.
                            uploadSign(info);
                        } else {
                            mView.renderUploadResult(info);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error, uploadSign is not called. The status and the percent are
                        // reset and the view is notified.
                        super.onError(e);
                        // The percent is reset to 0 so the view does not show partial progress for
                        // a failed upload.
                        info.status = 3;
                        info.percent = 0;
                        mView.renderUploadResult(info);

                    }
                });

    }

    private void uploadSign(final AttachmentUploadInfo info) {
        // The key is registered with the fixed argument 4. The view is rendered on either
        // completion or error, so both paths end in renderUploadResult; the Boolean passed to
        // onNext is ignored.
        mPassportViewData.editSignImage(4,info.key)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        mView.renderUploadResult(info);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.renderUploadResult(info);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }
                });

    }

    @Override
    public void getLastSign() {
        mPassportViewData.getSignImage()
                .compose(RxUtil.<SignImage>commonWithDialogDelay(mView))
                .compose(this.<SignImage>bindToDestroyEvent())
                .subscribe(new Subscriber<SignImage>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SignImage signImage) {
                        mView.renderLastUploadResult(signImage);
                    }
                });
    }
}
