/*
 * Queues attachment uploads per control id and runs them one at a time per control through
 * WorkManager. addFilesToUpload and retryUpload put items on a control's queue, startUpload hands
 * the head item to a FileUploadWorker, and the worker reports back through onFileUploaded, which
 * records the result, posts an EventH5AttachmentUploadResp and starts the next item. All
 * per-control maps are created together and read under the instance lock by the methods that
 * change them. The item object travels to the worker through WeakDataHolder.
 */
package com.lorbedor.presentation.ui.worksheet.service;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.gson.Gson;
import com.lorbedor.data.model.local.app.NewH5JsSdkRequest;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.worksheet.event.EventH5AttachmentUploadResp;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FileUploadManager {
    private static FileUploadManager instance;
    private final Context context;
    /**
     * Pending items per control id; the item being uploaded stays at the head until onFileUploaded
     * removes it.
     */
    private final Map<String, Deque<AttachmentUploadInfo>> uploadQueues;
    /**
     * Every new item added through addFilesToUpload, kept after upload so getUplodOrWaitUploads
     * can filter it by status.
     */
    private final Map<String, List<AttachmentUploadInfo>> uploadInfos;
    /**
     * True while a worker for that control has been enqueued and has not yet reported back.
     */
    private final Map<String, Boolean> isUploading;
    /**
     * Batch number per control id, advanced only by addLocalIndex and read by
     * getCurrentLocalIndex.
     */
    private final Map<String, Integer> localIndex;
    private final Map<String, List<AttachmentUploadInfo>> successfulUploads;
    private final Map<String, List<AttachmentUploadInfo>> failedUploads;
    /**
     * Request per control id, in insertion order; stored and returned as is, apart from the upload
     * queues.
     */
    private Map<String, NewH5JsSdkRequest> mChooseImageMap;
    private final Gson gson = new Gson();

    private FileUploadManager(Context context) {
        this.context = context.getApplicationContext();
        uploadQueues = new HashMap<>();
        isUploading = new HashMap<>();
        localIndex = new HashMap<>();
        successfulUploads = new HashMap<>();
        failedUploads = new HashMap<>();
        mChooseImageMap = new LinkedHashMap<>();
        uploadInfos = new HashMap<>();
    }

    /**
     * Synchronized lazy singleton; the application context is kept, so the Context passed on later
     * calls is ignored.
     */
    public static synchronized FileUploadManager getInstance(Context context) {
        if (instance == null) {
            instance = new FileUploadManager(context);
        }
        return instance;
    }

    public void addFilesToUpload(String controlId, ArrayList<AttachmentUploadInfo> fileInfos, boolean isAtFront) {
        synchronized (this) {
            // The five per-control structures are created together so later get() calls on them do
            // not return null.
            if (!uploadQueues.containsKey(controlId)) {
                uploadQueues.put(controlId, new LinkedList<>());
                uploadInfos.put(controlId, new ArrayList<>());
                isUploading.put(controlId, false);
                successfulUploads.put(controlId, new ArrayList<>());
                failedUploads.put(controlId, new ArrayList<>());
            }
            Deque<AttachmentUploadInfo> queue = uploadQueues.get(controlId);
            List<AttachmentUploadInfo> uploadInfos1 = uploadInfos.get(controlId);
            ArrayList<AttachmentUploadInfo> oldInfos = new ArrayList<>();
            // Items that already have a nodeId are only reported back for display; the others get
            // a localIndex, join the queue at the front or the back, and are recorded in
            // uploadInfos.
            for (int i = 0; i < fileInfos.size(); i++) {
                AttachmentUploadInfo uploadInfo = fileInfos.get(i);
                if (!TextUtils.isEmpty(uploadInfo.nodeId)) {
                    //有nodeId，证明是拉取旧数据，不放到队列中，只回调显示
                    oldInfos.add(uploadInfo);
                    continue;
                } else {
                    uploadInfo.localIndex = getCurrentLocalIndex(controlId, i);
                    if (isAtFront) {
                        queue.addFirst(uploadInfo);  //新上传的的置顶
                    } else {
                        queue.addLast(uploadInfo);
                    }
                    uploadInfos1.add(uploadInfo);
                }
            }
            //如果有老数据，直接回调给UI显示
            MDEventBus.getBus().post(new EventH5AttachmentUploadResp(controlId, new ArrayList<>(), getFailedUploads(controlId), getUplodOrWaitUploads(controlId), true, oldInfos));
            // The event is posted on every call, even when oldInfos is empty, so the UI receives
            // the current failed and pending lists before the upload starts.
            startUpload(controlId);
        }
    }

    //localIndex：(当前批次序号+1)*10000+list中的位置下标
    private Integer getCurrentLocalIndex(String controlId, int i) {
        // With no addLocalIndex call yet, getLocalIndex returns 1, so item 2 of a batch gets (1 +
        // 1) * 10000 + 2 = 20002; after one addLocalIndex call the same item gets 30002.
        return (getLocalIndex(controlId) + 1) * 10000 + i;
    }

    private void startUpload(String controlId) {
        synchronized (this) {
            Deque<AttachmentUploadInfo> queue = uploadQueues.get(controlId);
            // Returns early while an upload is in flight, which keeps each control to one worker
            // at a time.
            if (queue == null || queue.isEmpty() || isUploading.get(controlId)) {
                return;
            }
            isUploading.put(controlId, true);
            // peek, not poll: the item stays queued until onFileUploaded removes it, so deleteInfo
            // can still find it.
            AttachmentUploadInfo attachmentUploadInfo = queue.peek();
            String photoString = gson.toJson(attachmentUploadInfo);
            String uniqueKey = UUID.randomUUID().toString();
            // The object goes by reference through WeakDataHolder under a random key, and the
            // worker reads it back with that key from the input data.
            WeakDataHolder.getInstance().saveData(uniqueKey, attachmentUploadInfo);  //Data最多存10k，切勿用gson保存
            Data inputData = new Data.Builder()
                    .putString(FileUploadWorker.CONTROL_ID_KEY, controlId)
                    .putString(FileUploadWorker.FILE_INFO_KEY, photoString)
                    .putString(FileUploadWorker.UNIQUE_KEY, uniqueKey)
                    .build();
            OneTimeWorkRequest uploadWorkRequest = new OneTimeWorkRequest.Builder(FileUploadWorker.class)
                    .setInputData(inputData)
                    .addTag(controlId)
                    .build();
            WorkManager.getInstance(context).enqueue(uploadWorkRequest);
        }
    }

    public void onFileUploaded(String controlId, AttachmentUploadInfo uploadInfo, boolean isSuccess) {
        synchronized (this) {
            Deque<AttachmentUploadInfo> queue = uploadQueues.get(controlId);
            if (queue != null) {
                queue.remove(uploadInfo);
                // The flag must be cleared before startUpload is called below, or its guard would
                // return without starting the next item.
                isUploading.put(controlId, false);
                if (isSuccess) {
                    successfulUploads.get(controlId).add(uploadInfo);
                    ArrayList<AttachmentUploadInfo> successArray = new ArrayList<>();
                    successArray.add(uploadInfo);
                    MDEventBus.getBus().post(new EventH5AttachmentUploadResp(controlId, successArray, getFailedUploads(controlId), getUplodOrWaitUploads(controlId), false, null));
                } else {
                    failedUploads.get(controlId).add(uploadInfo);
                    MDEventBus.getBus().post(new EventH5AttachmentUploadResp(controlId, new ArrayList<>(), getFailedUploads(controlId), getUplodOrWaitUploads(controlId), false, null));
                }
                // Continues the chain: each finished upload, whether it succeeded or failed,
                // starts the next queued item of the same control.
                startUpload(controlId);
            }
        }
    }

    public void retryUpload(String controlId, AttachmentUploadInfo failInfo) {
        synchronized (this) {
            if (!uploadQueues.containsKey(controlId)) {
                uploadQueues.put(controlId, new LinkedList<>());
                uploadInfos.put(controlId, new ArrayList<>());
                isUploading.put(controlId, false);
                successfulUploads.put(controlId, new ArrayList<>());
                failedUploads.put(controlId, new ArrayList<>());
            }
            try {
                // Removed from the failed list first, so an item is never in the queue and the
                // failed list at the same time.
                failedUploads.get(controlId).remove(failInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Status goes back to 0 because the worker uploads only items whose status is 0; the
            // percent shown starts from zero again.
            failInfo.status = 0;
            failInfo.percent = 0.00;
            uploadQueues.get(controlId).offer(failInfo);  //FIFO，优先级没有新点的高
            startUpload(controlId);
        }
    }

    public List<AttachmentUploadInfo> getSuccessfulUploads(String controlId) {
        // Returns a new list, so callers can change it without touching the stored list; the items
        // themselves are shared.
        return successfulUploads.get(controlId) != null ? new ArrayList<>(successfulUploads.get(controlId)) : new ArrayList<>();
    }

    /**
     * Successful items (status 1) are left out; an unknown control id or an empty list gives an
     * empty list.
     */
    public ArrayList<AttachmentUploadInfo> getUplodOrWaitUploads(String controlId) {
        List<AttachmentUploadInfo> infos = uploadInfos.get(controlId);
        if (infos != null && infos.size() > 0) {
            ArrayList<AttachmentUploadInfo> uploadInfos1 = new ArrayList<>();
            for (AttachmentUploadInfo info : infos) {
                //等待上传、正在上传和上传失败的都需要显示
                if (info.status == 0 || info.status == 2 || info.status == 3) {
                    uploadInfos1.add(info);
                }
            }
            return uploadInfos1;
        }
        return new ArrayList<>();
    }

    public List<AttachmentUploadInfo> getFailedUploads(String controlId) {
        return failedUploads.get(controlId) != null ? new ArrayList<>(failedUploads.get(controlId)) : new ArrayList<>();
    }

    public void addLocalIndex(String controlId) {
        // Each call adds 1 to the current batch number, which reads as 1 before the first call.
        int index = getLocalIndex(controlId) + 1;
        localIndex.put(controlId, index);
    }

    public int getLocalIndex(String controlId) {
        // An unknown control id reads as batch 1 until addLocalIndex stores a value.
        return localIndex.containsKey(controlId) ? localIndex.get(controlId) : 1;
    }

    public void addRequestMapParam(String controlId, NewH5JsSdkRequest request) {
        mChooseImageMap.put(controlId, request);
    }

    public NewH5JsSdkRequest getRequestMapById(String controlId) {
        return mChooseImageMap.get(controlId);
    }

    /**
     * Removes the item from the queue, uploadInfos and the failed list, but not from
     * successfulUploads, then posts the refreshed lists.
     */
    public void deleteInfo(String controlId, AttachmentUploadInfo deleteInfo) {
        synchronized (this) {
            Deque<AttachmentUploadInfo> queue = uploadQueues.get(controlId);
            List<AttachmentUploadInfo> uploadInfos1 = uploadInfos.get(controlId);
            List<AttachmentUploadInfo> failUploadInfos = failedUploads.get(controlId);
            if (queue != null) {
                queue.remove(deleteInfo);
            }
            if (uploadInfos1 != null) {
                uploadInfos1.remove(deleteInfo);
            }
            if (failUploadInfos != null) {
                failUploadInfos.remove(deleteInfo);
            }
            MDEventBus.getBus().post(new EventH5AttachmentUploadResp(controlId, new ArrayList<>(), getFailedUploads(controlId), getUplodOrWaitUploads(controlId), false, null));
        }
    }
}
