/*
 * Runs one attachment upload for FileUploadManager as a WorkManager task. doWork fetches the item
 * stored under the unique key, reports a failure at once when the network check fails, and
 * otherwise starts a Qiniu upload whose Rx callbacks update the item's status, percent and file
 * name parts. The result reaches the manager through onFileUploaded in those callbacks, which is
 * what lets the next queued item start.
 */
package com.lorbedor.presentation.ui.worksheet.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.utils.NetworkUtil;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.interactor.qiniu.QiNiuUploadResult;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.dalteza.assist.L;
import com.dalteza.utils.FileUtil;
import com.qiniu.android.storage.UpCancellationSignal;

public class FileUploadWorker extends Worker {
    /**
     * Input data keys; they must match the names FileUploadManager.startUpload uses when it builds
     * the request.
     */
    public static final String CONTROL_ID_KEY = "controlId";
    public static final String FILE_INFO_KEY = "fileInfo";
    public static final String UNIQUE_KEY = "unique_key";

    public FileUploadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        String controlId = getInputData().getString(CONTROL_ID_KEY);
        String fileInfoJson = getInputData().getString(FILE_INFO_KEY);
        String uniqueKey = getInputData().getString(UNIQUE_KEY);
        Gson gson = new Gson();
        // The same key that startUpload stored the item under in WeakDataHolder.
        AttachmentUploadInfo uploadInfo = (AttachmentUploadInfo) WeakDataHolder.getInstance().getData(uniqueKey);
        // With no usable network the item is marked failed (status 3) and reported, so the manager
        // clears its uploading flag and moves on.
        if (!checkNetWork()) {
            LorbedorApp.getInstance().getApplicationComponent().toastor().showToast(R.string.no_wifi);
            uploadInfo.status = 3;
            FileUploadManager.getInstance(getApplicationContext()).onFileUploaded(controlId, uploadInfo, false);
            return Result.failure();
        }
        try {
            startUpload(uploadInfo, controlId);
            // Success here means only that the upload was started; its outcome is reported later
            // through onFileUploaded from the subscriber callbacks.
            return Result.success();
        } catch (Exception e) {
            e.printStackTrace();
            FileUploadManager.getInstance(getApplicationContext()).onFileUploaded(controlId, uploadInfo, false);
            return Result.failure();
        }
    }

    private void startUpload(AttachmentUploadInfo info, String controlId) {
        // Only a waiting item (status 0) is uploaded; it is marked uploading (status 2) first, and
        // any other status returns without uploading.
        if (info.status == 0) {
            info.status = 2;
        } else {
            return;
        }
        LorbedorApp.getInstance().getApplicationComponent()
                .qiNiuUploadManage()
                .upload(info, null, new UpCancellationSignal() {
                    @Override
                    public boolean isCancelled() {
                        // The upload is cancelled once something sets the item's status to 4.
                        return info.status == 4;
                    }
                })
                .compose(RxUtil.applyAsySchedulers())
                .subscribe(new SimpleSubscriber<QiNiuUploadResult>() {
                    @Override
                    public void onNext(QiNiuUploadResult qiNiuUploadResult) {
                        // Records the time of the first progress event only; later events leave it
                        // unchanged.
                        if (info.uploadTime == 0) {
                            info.uploadTime = System.currentTimeMillis();
                        }
                        info.setPercent(qiNiuUploadResult.percent);
                        L.d(String.format("Attachment: %s => %f", info.filename, info.percent));
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Splits the key into folder, name and extension, e.g. "a/b/c.JPG" gives
                        // filePath "a/b/", filename "c" and ext ".jpg".
                        if (info.result) {
                            info.status = 1;
                            int index1 = info.key.lastIndexOf('/');
                            int index2 = info.key.lastIndexOf('.');
                            String filepath = info.key.substring(0, index1 + 1);
                            String filename = info.key.substring(index1 + 1, index2);
                            String ext = info.key.substring(index2).toLowerCase();
                            info.filePath = filepath;
                            info.filename = filename;
                            info.ext = ext;
                        } else {
                            info.status = 3;
                        }
                        // ext is then set again from the key through FileUtil, whatever the result
                        // was.
                        info.ext = FileUtil.getFileExtension(info.key);
                        L.d(String.format("Attachment: %s => success = %s  key = %s", info.filename, String.valueOf(info.result), info.key));
                        System.out.println("Uploaded file: " + info.originalFileFullPath + " for controlId: " + controlId);
                        // Passes info.result as the success flag, so a completed upload with a
                        // false result is recorded as failed.
                        FileUploadManager.getInstance(getApplicationContext()).onFileUploaded(controlId, info, info.result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        L.d("Attachment upload error:" + e.getMessage());
                        info.status = 3;
                        info.percent = 0.00;
                        FileUploadManager.getInstance(getApplicationContext()).onFileUploaded(controlId, info, false);
                    }
                });
    }

    /**
     * Wi-Fi always passes; without Wi-Fi the check fails only when the
     * "knowledge_center_only_wifi" preference is true, which defaults to false.
     */
    private boolean checkNetWork() {
        if (!NetworkUtil.isActiveWifiConnected(LorbedorApp.getContext())) {
            IPreferenceManager preferenceManager = LorbedorApp.getInstance().getApplicationComponent().preferenceManager();
            return !preferenceManager.get("knowledge_center_only_wifi", false);
        }
        return true;
    }
}
