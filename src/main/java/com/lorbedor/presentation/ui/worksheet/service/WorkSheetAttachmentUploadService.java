/*
 * Runs attachment uploads in the background, one file at a time. Start intents set the fields.
 * Ordinary starts merge mUploadInfos into the master list mAllUploadInfos, then either pause the
 * current row's files or reset and start pending ones. Re-upload starts update batch ids and may
 * launch a single file. Status codes (0 pending, 1 done, 2 uploading, 3 failed, 4 paused, 5 after
 * MdQiniuOverException) drive scheduling. startUpload picks the first pending file, and each
 * upload's completion or error clears mUploadingInfo and calls startUpload again, so files run as
 * a chain. Progress is posted as EventUploadWorksheetFileResult on the event bus. Delete events
 * mark files paused, which the running upload's cancellation signal picks up.
 */
package com.lorbedor.presentation.ui.worksheet.service;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.utils.NetworkUtil;
import com.lorbedor.data.model.net.worksheet.FileUploadGroupParam;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.interactor.qiniu.MdQiniuOverException;
import com.lorbedor.domain.interactor.qiniu.QiNiuUploadResult;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.service.common.BaseService;
import com.lorbedor.presentation.ui.knowledge.component.DaggerKnowledgeComponent;
import com.lorbedor.presentation.ui.knowledge.service.DownloadUploadService;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteFileUpload;
import com.lorbedor.presentation.ui.worksheet.event.EventUploadWorksheetFileResult;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.dalteza.assist.L;
import com.dalteza.utils.FileUtil;
import com.qiniu.android.storage.UpCancellationSignal;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;

public class WorkSheetAttachmentUploadService extends BaseService {

    ArrayList<AttachmentUploadInfo> mUploadInfos = new ArrayList<>();//需要立即上传的文件
    /**
     * Every file the service knows, across all batches; nothing in this class removes entries.
     * updateView sorts it in place, and startUpload and the re-upload branch lock on it while
     * scanning.
     */
    ArrayList<AttachmentUploadInfo> mAllUploadInfos = new ArrayList<>();

    /**
     * Set by a re-upload start; isReUpload chooses the re-upload branch in onStartCommand.
     */
    AttachmentUploadInfo reUploadInfo;
    boolean isReUpload;
    boolean mPauseAll;
    /**
     * Together with mControlId, selects the files that pauseAllTask and delete events act on.
     */
    String mRowId;
    String mControlId;
    FileUploadGroupParam fileUploadGroupParam;
    /**
     * Batch id of the file most recently started. Callbacks post progress only for files in this
     * batch, so once a file from a newer batch starts, an older upload's callbacks stop calling
     * updateView.
     */
    private String mUploadTimesId;
    // The file whose transfer is running, or null; it starts the next file when it ends.
    private AttachmentUploadInfo mUploadingInfo;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerKnowledgeComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        MDEventBus.getBus().register(this);
        addAllInfo();
    }

    private void addAllInfo() {
        if (mUploadInfos != null && !mUploadInfos.isEmpty()) {
            trueAddFiles(mUploadInfos);
        }
    }

    /**
     * Merges by uploadUUID. A known file takes the new batch id and status, forced to 1 if its
     * percent is already 1; the file being uploaded keeps its status. Unknown files are appended
     * in input order. Only mAllUploadInfos is searched, so two entries in infos with the same uuid
     * are both appended.
     */
    private void trueAddFiles(ArrayList<AttachmentUploadInfo> infos) {
        // New files go into a separate list and are added after the scan, because adding to
        // mAllUploadInfos while iterating it would throw ConcurrentModificationException.
        ArrayList<AttachmentUploadInfo> addInfo = new ArrayList<>();
        for (AttachmentUploadInfo fileInfo : infos) {
            boolean contain = false;
            for (AttachmentUploadInfo downInfo : mAllUploadInfos) {
                if (downInfo.uploadUUID.equals(fileInfo.uploadUUID)) {
                    contain = true;
                    downInfo.uploadTimesId = fileInfo.uploadTimesId;
                    if (downInfo != mUploadingInfo) {
                        downInfo.status = fileInfo.status;
                    }
                    if (downInfo.percent == 1f){
                        downInfo.status = 1;
                    }
                    break;
                }
            }
            if (!contain) {
                addInfo.add(fileInfo);
            }
        }
        mAllUploadInfos.addAll(addInfo);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart without an intent carries no file list, so the service stops itself instead of
        // resuming.
        if (intent == null) {
            stopSelf();
            return super.onStartCommand(null, flags, startId);
        }
        Bundler.inject(this, intent);
        if (isReUpload) {
            // Re-upload only updates the batch ids of known files from mUploadInfos and adds no
            // unknown files. It then copies batch id and status from reUploadInfo onto the
            // matching entry.
            if (reUploadInfo != null) {
                L.d("hyq", "重新上传附件的timesId:" + reUploadInfo.uploadTimesId);
                for (AttachmentUploadInfo fileInfo : mUploadInfos) {
                    for (AttachmentUploadInfo downInfo : mAllUploadInfos) {
                        if (downInfo.uploadUUID.equals(fileInfo.uploadUUID)) {
                            downInfo.uploadTimesId = fileInfo.uploadTimesId;
                        }
                    }
                }
                synchronized (mAllUploadInfos) {
                    for (AttachmentUploadInfo downInfo : mAllUploadInfos) {
                        if (downInfo.uploadUUID.equals(reUploadInfo.uploadUUID)) {
                            downInfo.uploadTimesId = reUploadInfo.uploadTimesId;
                            downInfo.status = reUploadInfo.status;
                            // Only a requested status of 0 starts the file. It goes straight to
                            // doUpload without the mUploadingInfo check in startUpload, then
                            // becomes mUploadingInfo itself.
                            if (reUploadInfo.status == 0) {
                                if (!checkNetWork()) {
                                    util().toastor().showToast(R.string.no_wifi);
                                    reUploadInfo.status = 0;
                                } else {
                                    doUpload(downInfo);
                                }
                            }
                            break;
                        }
                    }
                }
            }
        } else {
            // A normal start merges the new files first, so the pause or start pass sees them.
            addAllInfo();
            if (mPauseAll) {
                pauseAllTask();
            } else {
                startAllTask();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Files that are not done, failed or paused go back to 0; that includes files at 2 and at 5,
     * but not the file being uploaded. Then the first pending file is started.
     */
    private void startAllTask() {
        if (mAllUploadInfos.size() == 0 && mAllUploadInfos.size() == 0) {
            return;
        }
        //将所有任务都开启
        synchronized (DownloadUploadService.class) {
            for (AttachmentUploadInfo downloadInfo : mAllUploadInfos) {
                if ((downloadInfo.status != 1) &&
                        (downloadInfo.status != 3) &&
                        (downloadInfo.status != 4) && downloadInfo != mUploadingInfo) {
                    downloadInfo.status = 0;
                }
            }
        }
        // Returns at once while a file is uploading; the next file then starts when that upload
        // completes, fails or is cancelled.
        startUpload();
    }

    /**
     * Marks pending or uploading files of the current row and control as paused (4). A file with a
     * null controlId or rowId throws inside the try and is skipped, so the loop goes on. If the
     * running file is paused, its cancellation signal stops it and reschedules; the startUpload
     * call here returns because mUploadingInfo is still set.
     */
    private void pauseAllTask() {
        if (mAllUploadInfos == null || mAllUploadInfos.size() ==0){
            return;
        }
        synchronized (DownloadUploadService.class) {
            for (AttachmentUploadInfo downloadInfo : mAllUploadInfos) {
                try{
                    if (downloadInfo.controlId.equals(mControlId) && downloadInfo.rowId.equals(mRowId)){
                        if ((downloadInfo.status == 2) ||
                                (downloadInfo.status == 0)) {
                            downloadInfo.status = 4;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        startUpload();
    }


    /**
     * 开始上传任务
     */
    private void startUpload() {
        // Starts at most one upload per call: the first file in list order whose status is 0, and
        // none while a file is uploading. Without Wi-Fi under the Wi-Fi-only setting it returns
        // and starts nothing.
        if (mAllUploadInfos.size() == 0 && mAllUploadInfos.size() == 0 || mUploadingInfo != null) {
            return;
        }
        synchronized (mAllUploadInfos) {
            for (AttachmentUploadInfo info : mAllUploadInfos) {
                if (info.status == 4) {
                    continue;
                }
                // Partial progress marks an unpaused file as uploading, which keeps it from being
                // picked: a file at percent 0.4 and status 0 becomes 2 and is passed over.
                if (info.percent < 1 && info.percent > 0) {
                    info.status = 2;
                }
                if (info.status == 0) {
                    if (!checkNetWork()) {
                        util().toastor().showToast(R.string.no_wifi);
                        // Status stays 0 so a later call can pick the file again.
                        info.status = 0;
                        return;
                    }
                    doUpload(info);
                    break;
                }
            }
        }
    }

    private void doUpload(AttachmentUploadInfo info) {
        if (FileUtil.isVideo(info.filePath)) {
            doUpLoadTask(info);
        } else {
            doUpLoadTask(info);
        }
    }

    /**
     * 附件状态 0 未开始上传  1.已完成上传  2.正在上传  3.上传失败  4.已暂停
     */
    private void doUpLoadTask(AttachmentUploadInfo info) {
        // Also stops a second start of a file that is already running, or that startUpload marked
        // 2 for partial progress.
        if (info.status == 2) {
            return;
        }
        L.d("hyq", "第" + mAllUploadInfos.indexOf(info) + "个附件开始上传,  批次：" + info.uploadTimesId + "  文件地址:" + info.filePath);
        info.status = 2;
        // The slot is claimed before the upload begins, so a startUpload call made meanwhile
        // starts nothing else.
        mUploadingInfo = info;
        mUploadTimesId = info.uploadTimesId;
        // The upload polls this signal on its worker thread, often more than once. Once the file is
        // paused it returns true and, the first time only, has the main thread (where the list is
        // changed and sorted) call startAllTask so scheduling moves on.
        util().qiNiuUploadManage().upload(info, fileUploadGroupParam, new UpCancellationSignal() {
            private final AtomicBoolean mRescheduled = new AtomicBoolean();

            @Override
            public boolean isCancelled() {
                if (info.status == 4) {
                    L.d(mAllUploadInfos.indexOf(info) + "-->index" + "文件取消上传");
                    if (mRescheduled.compareAndSet(false, true)) {
                        new Handler(Looper.getMainLooper()).post(() -> startAllTask());
                    }
                    return true;
                }
                return (info.status == 4);
            }
        }).compose(RxUtil.applyAsySchedulers())
                .subscribe(new SimpleSubscriber<QiNiuUploadResult>() {
                    @Override
                    public void onNext(QiNiuUploadResult result) {
                        // uploadTime 0 means unset, so the first progress event stamps the start
                        // time.
                        if (info.uploadTime == 0) {
                            info.uploadTime = System.currentTimeMillis();
                        }
                        info.setPercent(result.percent);
                        L.d(String.format("Attachment: %s => %f", info.filename, info.percent));
                        if (info.uploadTimesId.equals(mUploadTimesId)) {
                            updateView(info);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // info.result is never assigned in this class; its value at completion
                        // decides done (1) or failed (3).
                        if (info.result) {
                            info.status = 1;//完成
                        } else {
                            info.status = 3;
                        }
                        info.ext = FileUtil.getFileExtension(info.key);
                        L.d(String.format("Attachment: %s => success = %s  key = %s", info.filename, String.valueOf(info.result), info.key));
                        if (info.uploadTimesId.equals(mUploadTimesId)) {
                            updateView(info);
                        }
                        // Freeing the slot and calling startUpload is what chains the files: each
                        // completion or error starts the next pending file.
                        mUploadingInfo = null;
                        startUpload();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An MdQiniuOverException gives status 5, which startAllTask resets to 0,
                        // while 3 stays failed until a re-upload. Percent goes back to 0 so the
                        // reset file is not treated as partly uploaded and marked 2.
                        info.status = 3;
                        if (e instanceof MdQiniuOverException){
                            info.status = 5;
                        }
                        info.percent = 0;
                        if (info.uploadTimesId.equals(mUploadTimesId)) {
                            updateView(info);
                        }
                        mUploadingInfo = null;
                        startUpload();
                        L.d("hyq", "第" + mAllUploadInfos.indexOf(info) + "个附件上传出错:" + e.getMessage() + "   批次：" + info.uploadTimesId);
                    }
                });
    }

    @Subscribe
    public void onEventDeleteFileUpload(EventDeleteFileUpload event) {
        if (event.mRowId.equals(mRowId) && event.mControlId.equals(mControlId)) {
            L.d("");
            if (event.mUploadInfo != null && !TextUtils.isEmpty(event.mUploadInfo.uploadUUID)) {
                AttachmentUploadInfo allAttachment = findFileByUUID(event.mUploadInfo.uploadUUID, mAllUploadInfos);
                if (allAttachment != null) {
                    if (allAttachment.status == 2 || allAttachment.status == 0) {//正在上传或未开始的改为暂停
                        allAttachment.status = 4;
                    }
                }
                AttachmentUploadInfo uploadAttachment = findFileByUUID(event.mUploadInfo.uploadUUID, mUploadInfos);
                if (uploadAttachment != null) {
                    if (uploadAttachment.status == 2 || uploadAttachment.status == 0) {//正在上传或未开始的改为暂停
                        uploadAttachment.status = 4;
                    }
                }
            }
        }
    }

    /**
     * Returns the first entry with the given uuid, or null when there is none or the list is null
     * or empty; id must not be null.
     */
    private AttachmentUploadInfo findFileByUUID(String id, ArrayList<AttachmentUploadInfo> list) {
        if (list == null || list.size() <= 0) {
            return null;
        }
        for (AttachmentUploadInfo item : list) {
            if (id.equals(item.uploadUUID)) {
                return item;
            }
        }
        return null;
    }

    private void updateView(AttachmentUploadInfo fileInfo) {
        // Sorting uses AttachmentUploadInfo's own ordering and reorders the master list that
        // startUpload scans.
        Collections.sort(mAllUploadInfos);
        int fileNumberComplete = 0;
        for (AttachmentUploadInfo info : mAllUploadInfos) {
            // Copies progress onto every non-knowledge entry sharing the uuid, and counts finished
            // files across all batches, not just this one. With five files known and two at status
            // 1, the event carries 2 and the log shows 3 unfinished.
            if (!info.isKnowledge && info.uploadUUID.equals(fileInfo.uploadUUID)) {
                info.percent = fileInfo.percent;
                info.status = fileInfo.status;
                info.key = fileInfo.key;
            }
            if (info.status == 1) {
                fileNumberComplete++;
            }
        }
        // The event lists only the files of fileInfo's batch, in sorted order.
        MDEventBus.getBus().post(new EventUploadWorksheetFileResult(getInfosByTimesId(fileInfo.uploadTimesId), fileNumberComplete, fileInfo.percent, fileInfo.controlId, fileInfo.rowId, mPauseAll));
        L.d("后台上传任务：已完成个数：" + fileNumberComplete + "  未完成个数：" + (mAllUploadInfos.size() - fileNumberComplete));
    }

    private ArrayList<AttachmentUploadInfo> getInfosByTimesId(String timesId) {
        ArrayList<AttachmentUploadInfo> infos = new ArrayList<>();
        for (AttachmentUploadInfo item : mAllUploadInfos) {
            if (item.uploadTimesId.equals(timesId)) {
                infos.add(item);
            }
        }
        return infos;
    }

    private boolean checkNetWork() {
        // Returns false only when not on active Wi-Fi and the Wi-Fi-only preference is on. The
        // preference defaults to false, so mobile data is allowed unless it is set.
        boolean available = true;
        if (!NetworkUtil.isActiveWifiConnected(LorbedorApp.getContext())) {//未在WIFI状态下开启
            boolean isOnlyWifi = util().preferenceManager().get("knowledge_center_only_wifi", false);
            if (isOnlyWifi) {//开启了仅仅在Wifi下同步
                available = false;
            }
        }
        return available;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering delete events to a destroyed service.
        MDEventBus.getBus().unregister(this);
    }
}
