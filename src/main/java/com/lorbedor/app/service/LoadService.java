/*
 * Runs an upload queue and a download queue inside an Android started service that is driven by
 * intents. The static helpers wrap one or more info objects in a list and put it in an intent with
 * an action. onStartCommand switches on that action and calls the matching add, pause or remove
 * routine. Each continue routine starts Ready items in queue order while fewer than the cap are
 * Loading. notifyUI recounts active items after each change, keeps a foreground notification with
 * that count, and stops the service once none remain; finished items move to the done lists and
 * are broadcast.
 */
package com.lorbedor.app.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.app.NotificationCompat;
import android.text.TextUtils;

import com.lorbedor.R;
import com.lorbedor.app.manager.ConnectionPolicy;
import com.lorbedor.app.manager.LoadTaskStore;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.App;
import com.lorbedor.app.entity.DownloadInfo;
import com.lorbedor.app.entity.UploadInfo;
import com.lorbedor.app.enums.LoadStatus;
import com.lorbedor.app.models.FileCenterDataUsage;
import com.lorbedor.app.ui.filecenter.LoadListActivity;
import com.lorbedor.app.utils.ApiDataUtil;
import com.lorbedor.app.utils.NotificationUtil;
import com.lorbedor.app.utils.QiNiuUtil;
import com.dalteza.assist.NetworkUtil;
import com.dalteza.assist.Toastor;
import com.dalteza.log.L;
import com.dalteza.utils.DateUtil;
import com.dalteza.utils.FileUtil;
import com.dalteza.utils.SdCardUtil;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LoadService extends Service {
    /**
     * Broadcast action sent after every notifyUI, carrying the current active count under
     * PARAM_TASK_COUNT.
     */
    public static final String ACTION_NOTIFY_DOWNLOAD = "ACTION_NOTIFY_DOWNLOAD";
    /**
     * Finish broadcasts carry the finished item under EXTRA_UPLOAD_INFO or EXTRA_DOWNLOAD_INFO,
     * omitted when the item is null.
     */
    public static final String ACTION_FINISH_UPLOAD = "ACTION_FINISH_UPLOAD";
    public static final String ACTION_FINISH_DOWNLOAD = "ACTION_FINISH_DOWNLOAD";
    public static final String EXTRA_UPLOAD_INFO = "EXTRA_UPLOAD_INFO";
    public static final String EXTRA_DOWNLOAD_INFO = "EXTRA_DOWNLOAD_INFO";
    /**
     * Six command actions: each static helper pairs one of them with a list extra, and
     * onStartCommand switches on the same strings.
     */
    public static final String ACTION_START_UPLOAD = "ACTION_START_UPLOAD";
    public static final String ACTION_PAUSE_UPLOAD = "ACTION_PAUSE_UPLOAD";
    public static final String ACTION_REMOVE_UPLOAD = "ACTION_REMOVE_UPLOAD";
    public static final String ACTION_START_DOWNLOAD = "ACTION_START_DOWNLOAD";
    public static final String ACTION_PAUSE_DOWNLOAD = "ACTION_PAUSE_DOWNLOAD";
    public static final String ACTION_REMOVE_DOWNLOAD = "ACTION_REMOVE_DOWNLOAD";
    /**
     * Extra key for the count in the loading broadcast; this same string constant is also the
     * monitor most routines below synchronize on.
     */
    public static final String PARAM_TASK_COUNT = "task_count";
    /**
     * Caps on simultaneously Loading items per queue; with a cap of 1, a pass that finds one
     * upload already Loading stops before starting any Ready item.
     */
    final int MAX_UPLOADING = 1;
    final int MAX_DOWNLOADING = 1;
    /**
     * Passing one fixed id to startForeground means each notifyUI replaces the previous
     * notification rather than adding another.
     */
    final int NOTIFY_ID = 1050;
    /**
     * Number of Ready or Loading items across both queues as of the latest notifyUI; static and
     * public so it can be read without binding, since onBind returns null.
     */
    public static int sTaskCount = 0;
    /**
     * Extra keys used only between the static helpers and onStartCommand.
     */
    private static final String UPLOAD_INFO_LIST = "uploadInfoList";
    private static final String DOWNLOAD_INFO_LIST = "downloadInfoList";
    /**
     * Active queues and done lists, taken from LoadTaskStore in onCreate; finish routines move an
     * item from its active list to the front of its done list.
     */
    private List<UploadInfo> mUploadList;
    private List<UploadInfo> mUploadedList;
    private List<DownloadInfo> mDownloadList;
    private List<DownloadInfo> mDownloadedList;
    /**
     * Created lazily on the first notifyUI and reused for every later update.
     */
    private android.support.v7.app.NotificationCompat.Builder mNotifyBuilder;

    public LoadService() {
    }

    /**
     * Wraps one item so single and batch starts reach the service through the same list-based
     * intent.
     */
    public static void startUpload(Context context, UploadInfo info) {
        List<UploadInfo> files = new ArrayList<>();
        files.add(info);
        startUpload(context, files);
    }

    /**
     * The cast requires a Serializable List implementation, and a list that is not Serializable
     * throws ClassCastException here. The service may receive copies, so its routines match items
     * by indexOf and then work on the queued object.
     */
    public static void startUpload(Context context, List<UploadInfo> files) {
        Intent intent = new Intent(context, LoadService.class);
        intent.putExtra(UPLOAD_INFO_LIST, (Serializable) files);
        intent.setAction(ACTION_START_UPLOAD);
        context.startService(intent);
    }

    /**
     * Single-item form of the pause command, wrapped the same way as startUpload.
     */
    public static void pauseUpload(Context context, UploadInfo info) {
        List<UploadInfo> uploadInfoList = new ArrayList<>();
        uploadInfoList.add(info);
        pauseUpload(context, uploadInfoList);
    }

    public static void pauseUpload(Context context, List<UploadInfo> uploadInfoList) {
        Intent intent = new Intent(context, LoadService.class);
        intent.putExtra(UPLOAD_INFO_LIST, (Serializable) uploadInfoList);
        intent.setAction(ACTION_PAUSE_UPLOAD);
        context.startService(intent);
    }

    public static void removeUpload(Context context, UploadInfo info) {
        List<UploadInfo> infos = new ArrayList<>();
        infos.add(info);
        removeUpload(context, infos);
    }

    /**
     * Remove commands carry the list under the same extra key as start and pause; only the action
     * tells them apart.
     */
    public static void removeUpload(Context context, List<UploadInfo> infos) {
        Intent intent = new Intent(context, LoadService.class);
        intent.putExtra(UPLOAD_INFO_LIST, (Serializable) infos);
        intent.setAction(ACTION_REMOVE_UPLOAD);
        context.startService(intent);
    }

    public static void startDownload(Context context, DownloadInfo info) {
        List<DownloadInfo> files = new ArrayList<>();
        files.add(info);
        startDownload(context, files);
    }

    /**
     * Download commands use DOWNLOAD_INFO_LIST, so onStartCommand's download cases never read an
     * upload extra.
     */
    public static void startDownload(Context context, List<DownloadInfo> files) {
        Intent intent = new Intent(context, LoadService.class);
        intent.putExtra(DOWNLOAD_INFO_LIST, (Serializable) files);
        intent.setAction(ACTION_START_DOWNLOAD);
        context.startService(intent);
    }

    /**
     * Clears the finished byte count, progress and length to zero and queues the item again. It
     * first drops the item from App's downloadInfos; any exception there is printed and ignored so
     * the restart still happens.
     */
    public static void reDownload(Context context, DownloadInfo info) {
        try {
            App.getInstance().downloadInfos.remove(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
        info.setFinished(0);
        info.setProgress(0.0);
        info.setLength(0);
        startDownload(context, info);
    }

    public static void pauseDownload(Context context, DownloadInfo info) {
        List<DownloadInfo> downloadInfoList = new ArrayList<>();
        downloadInfoList.add(info);
        pauseDownload(context, downloadInfoList);
    }

    public static void pauseDownload(Context context, List<DownloadInfo> downloadInfoList) {
        Intent intent = new Intent(context, LoadService.class);
        intent.putExtra(DOWNLOAD_INFO_LIST, (Serializable) downloadInfoList);
        intent.setAction(ACTION_PAUSE_DOWNLOAD);
        context.startService(intent);
    }

    public static void removeDownload(Context context, DownloadInfo info) {
        List<DownloadInfo> infos = new ArrayList<>();
        infos.add(info);
        removeDownload(context, infos);
    }

    public static void removeDownload(Context context, List<DownloadInfo> infos) {
        Intent intent = new Intent(context, LoadService.class);
        intent.putExtra(DOWNLOAD_INFO_LIST, (Serializable) infos);
        intent.setAction(ACTION_REMOVE_DOWNLOAD);
        context.startService(intent);
    }

    public static void stop() {
    }

    /**
     * Loads the four lists once for each service instance; every later command works on these
     * references.
     */
    @Override
    public void onCreate() {
        L.d("上传下载Service______onCreate");
        super.onCreate();
        mDownloadList = LoadTaskStore.getDownloadList();
        mDownloadedList = LoadTaskStore.getDownloadedList();
        mUploadList = LoadTaskStore.getUploadList();
        mUploadedList = LoadTaskStore.getUploadedList();
    }

    /**
     * Returning null means clients cannot bind and must use the static helpers, which start the
     * service.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        L.d("上传下载Service______onBind");
        return null;
    }

    /**
     * Saves queue state before the service goes away, including after notifyUI calls stopSelf when
     * the last active item ends.
     */
    @Override
    public void onDestroy() {
        L.d("上传下载Service______onDestory");
        LoadTaskStore.save();
        super.onDestroy();
    }

    /**
     * Also saves when the app's task is removed from the recent-apps list.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        L.d("上传下载Service______onRemove");
        LoadTaskStore.save();
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Synchronized on the service instance, so command handling is serialized. A null intent,
     * which the system delivers when it restarts a sticky service, stops the service. An intent
     * with no action is ignored. Each case skips its work when its list extra is absent or null.
     */
    @Override
    public synchronized int onStartCommand(Intent intent, int flags, int startId) {
        L.d("上传下载Service______onStart");
        if (null == intent) {
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
        String action = intent.getAction();

        if (TextUtils.isEmpty(action)) {
            return super.onStartCommand(intent, flags, startId);
        }

        switch (action) {
            case ACTION_START_UPLOAD: {
                // This case has no hasExtra check; a missing extra yields null, which the test
                // below skips.
                List<UploadInfo> files = (List<UploadInfo>) intent.getSerializableExtra(UPLOAD_INFO_LIST);
                if (files != null)
                    addUpLoadTask(files);
                break;
            }


            case ACTION_PAUSE_UPLOAD:
                if (intent.hasExtra(UPLOAD_INFO_LIST)) {
                    List<UploadInfo> uploadInfoList = (List<UploadInfo>) intent.getSerializableExtra(UPLOAD_INFO_LIST);
                    if (uploadInfoList != null)
                        pauseUpLoadTask(uploadInfoList);
                }
                break;

            case ACTION_REMOVE_UPLOAD:
                if (intent.hasExtra(UPLOAD_INFO_LIST)) {
                    List<UploadInfo> infos = (List<UploadInfo>) intent.getSerializableExtra(UPLOAD_INFO_LIST);
                    if (infos != null) {
                        removeUploadTask(infos);
                    }
                }
                break;

            case ACTION_START_DOWNLOAD:
                if (intent.hasExtra(DOWNLOAD_INFO_LIST)) {
                    List<DownloadInfo> downloadInfoList = (List<DownloadInfo>) intent.getSerializableExtra(DOWNLOAD_INFO_LIST);
                    if (downloadInfoList != null) {
                        addDownLoadTask(downloadInfoList);
                    }
                }
                break;

            case ACTION_PAUSE_DOWNLOAD:
                if (intent.hasExtra(DOWNLOAD_INFO_LIST)) {
                    List<DownloadInfo> infos = (List<DownloadInfo>) intent.getSerializableExtra(DOWNLOAD_INFO_LIST);
                    if (infos != null)
                        pauseDownloadTask(infos);
                }
                break;

            case ACTION_REMOVE_DOWNLOAD:
                if (intent.hasExtra(DOWNLOAD_INFO_LIST)) {
                    List<DownloadInfo> infos = (List<DownloadInfo>) intent.getSerializableExtra(DOWNLOAD_INFO_LIST);
                    if (infos != null)
                        removeDownloadTask(infos);
                }
                break;

        }

        return super.onStartCommand(intent, flags, startId);
    }

    //region 上传逻辑
    private void addUpLoadTask(List<UploadInfo> files) {
        // Merges incoming items into the upload queue and skips nulls. An item that indexOf finds
        // is replaced by the queued instance so its existing state is reused; otherwise it is
        // appended. Either way it becomes Ready, so a paused queued item sent again resumes. The
        // queue is saved before continueUpLoadTask runs.
        synchronized (LoadService.class) {
            for (UploadInfo info : files) {
                if (info == null) {
                    continue;
                }
                int index = mUploadList.indexOf(info);
                if (index >= 0) {
                    info = mUploadList.get(index);
                } else {
                    mUploadList.add(info);
                }
                info.setLoadStatus(LoadStatus.Ready);
            }
            LoadTaskStore.save();
            continueUpLoadTask();
        }
    }

    final void continueUpLoadTask() {
        // Walks the queue in order. doUpload sets the item it starts to Loading, so the count
        // check on the next iteration ends the loop once MAX_UPLOADING is reached.
        synchronized (LoadService.class) {
            for (UploadInfo info : mUploadList) {
                if (getUploadingTaskCount() >= MAX_UPLOADING) {
                    break;
                }
                if (info.getLoadStatus() == LoadStatus.Ready) {
                    SdCardUtil.SDCardInfo sdCardInfo = SdCardUtil.getSDCardInfo();
                    Logger.d(info.getLength() + "____" + sdCardInfo.availableBytes);
                    // When the network check fails, or the length is not below the free bytes
                    // SdCardUtil reports, the item gets a toast and Pause, so later passes skip it
                    // until it is started again.
                    if (checkNetWork()) {
                        // Strict comparison: a length of 500 with 500 bytes available is refused.
                        if (info.getLength() < sdCardInfo.availableBytes)
                            doUpload(info);
                        else {
                            Toastor.showSingletonToast(App.getContext(), R.string.phone_ram_not_enough);
                            info.setLoadStatus(LoadStatus.Pause);
                            notifyUI();
                        }
                    } else {
                        Toastor.showSingletonToast(App.getContext(), R.string.no_wifi);
                        info.setLoadStatus(LoadStatus.Pause);
                        notifyUI();
                    }
                }
            }
        }
    }

    private int getUploadingTaskCount() {
        // Counts by scanning statuses each time, so it reflects changes made anywhere, including
        // listener code in this package.
        synchronized (LoadService.class) {
            int count = 0;
            for (UploadInfo info : mUploadList) {
                if (info.getLoadStatus() == LoadStatus.Loading) {
                    count++;
                }
            }
            return count;
        }
    }

    private int getDownloadingTaskCount() {
        synchronized (LoadService.class) {
            int count = 0;
            for (DownloadInfo info : mDownloadList) {
                if (info.getLoadStatus() == LoadStatus.Loading) {
                    count++;
                }
            }
            return count;
        }
    }

    private void pauseUpLoadTask(List<UploadInfo> uploadInfoList) {
        // Marks matching queued items Pause and sets their pause flag; items not found in the
        // queue are ignored. continueUpLoadTask then runs so a Ready item can take the freed slot;
        // pausing the one Loading upload lets the next Ready one start.
        synchronized (PARAM_TASK_COUNT) {
            for (UploadInfo info : uploadInfoList) {
                if (info == null) {
                    continue;
                }
                int index = mUploadList.indexOf(info);
                if (index >= 0) {
                    info = mUploadList.get(index);
                    info.setLoadStatus(LoadStatus.Pause);
                    // Pause status together with this flag makes failUploadTask leave the item's
                    // status alone.
                    info.setPause(true);
                }
            }
            notifyUI();
            continueUpLoadTask();
        }
    }

    private void removeUploadTask(List<UploadInfo> infos) {
        // Sets the pause flag on each matched queued item before removing it from the queue, then
        // refreshes the notification once. No new upload is started here.
        synchronized (PARAM_TASK_COUNT) {
            for (UploadInfo info : infos) {
                if (info == null) {
                    continue;
                }
                int index = mUploadList.indexOf(info);
                if (index >= 0) {
                    info = mUploadList.get(index);
                    info.setPause(true);
                    mUploadList.remove(info);
                }
            }
            notifyUI();
        }
    }

    final void finishUploadTask(UploadInfo info) {
        // Stamps the finish time and moves the item from the queue to the front of the uploaded
        // list, so newest comes first. It then broadcasts the item, refreshes the notification,
        // saves, and starts the next Ready upload. The method is package-visible, so other classes
        // in this package can call it.
        synchronized (PARAM_TASK_COUNT) {
            info.setTimeFinish(DateUtil.getStr(new Date(System.currentTimeMillis())));
            mUploadList.remove(info);
            mUploadedList.add(0, info);
            sendFinishUploadBroadcast(info);
            notifyUI();
            LoadTaskStore.save();
            continueUpLoadTask();
        }
    }

    final void failUploadTask(UploadInfo info, String msg) {
        // Does nothing for a null item or for one that is both flagged paused and in Pause status,
        // which is the state pauseUpLoadTask leaves. Otherwise it shows msg if not empty and sets
        // Fail. It does not start another upload.
        synchronized (PARAM_TASK_COUNT) {
            if (info != null && !(info.isPause() && info.getLoadStatus() == LoadStatus.Pause)) {
                if (!TextUtils.isEmpty(msg))
                    Toastor.showSingletonToast(App.getContext(), msg);
                info.setLoadStatus(LoadStatus.Fail);
                notifyUI();
            }
        }
    }

    private boolean checkNetWork() {
        // Returns true on Wi-Fi, or whenever ConnectionPolicy.isMobileBlocked() is false; no Wi-Fi
        // with mobile blocked gives false.
        return NetworkUtil.isWifiConnected(App.getContext()) || !ConnectionPolicy.isMobileBlocked();
    }

    private void doUpload(UploadInfo info) {
        // Sets Loading before the upload begins so the cap check counts this item. It uploads at
        // once only when QiNiu info is already held and getUsable() exceeds the length; usable 100
        // with length 100 fails this strict test and fetches info through getQiInfo.
        synchronized (PARAM_TASK_COUNT) {
            info.setPause(false);
            info.setLoadStatus(LoadStatus.Loading);
            notifyUI();
            if (info.getQiNiuInfo() != null && (info.getUsable() > info.getLength())) {
                uploadFile(info);
            } else {
                getQiInfo(info);
            }
        }
    }

    private void getQiInfo(UploadInfo info) {
        // Issues two requests: account usage from the usage endpoint, and QiNiuUtil.getInfo for
        // the item's server type. Each hands its result to a listener built with this service and
        // the item.
        synchronized (PARAM_TASK_COUNT) {
            ApiDataUtil.getForObject(ApiUrls.getUrl("/kc/get_account_usage.aspx"), null, FileCenterDataUsage.class, new AccountUsageListener(this, info));
            QiNiuUtil.getInfo(info.getServerType(), new QiNiuInfoListener(this, info));
        }
    }

    final void uploadFile(UploadInfo info) {
        // Passes the item's stored QiNiu info and the item to QiNiuUtil with separate success,
        // progress and failure listeners, each bound to this service and item. It is
        // package-visible so it can be called once the info is available.
        synchronized (PARAM_TASK_COUNT) {
            QiNiuUtil.uploadFile(info.getQiNiuInfo(), info, new UploadSuccessListener(this, info), new UploadProgressListener(this, info), new UploadFailListener(this, info));
        }
    }
    //endregion

    private void addDownLoadTask(List<DownloadInfo> list) {
        // Same merge as addUpLoadTask for downloads: nulls are skipped, known items are replaced
        // by their queued instance, new ones are appended. All become Ready, then the queue is
        // saved and continueDownloadTask runs.
        synchronized (PARAM_TASK_COUNT) {
            for (DownloadInfo info : list) {
                if (info == null) {
                    continue;
                }
                int index = mDownloadList.indexOf(info);
                if (index >= 0) {
                    info = mDownloadList.get(index);
                } else {
                    mDownloadList.add(info);
                }
                info.setLoadStatus(LoadStatus.Ready);
            }
            LoadTaskStore.save();
            continueDownloadTask();
        }
    }

    final void continueDownloadTask() {
        // Returns as soon as MAX_DOWNLOADING items are Loading. Ready items that lack network or
        // space only get a toast and stay Ready, so each later pass checks them again and shows
        // the toast again.
        synchronized (PARAM_TASK_COUNT) {
            for (DownloadInfo info : mDownloadList) {
                if (getDownloadingTaskCount() >= MAX_DOWNLOADING) {
                    return;
                }
                if (info.getLoadStatus() == LoadStatus.Ready) {
                    if (checkNetWork()) {
                        long free;
                        try {
                            // Measures free space in the download directory itself, unlike the
                            // upload path, which asks SdCardUtil for general card info.
                            free = SdCardUtil.getAvailableSize(FileUtil.getDownloadDir());
                        } catch (java.io.IOException e) { // no download folder: no room
                            free = 0;
                        }
                        // Strict comparison: a length equal to the free space is refused.
                        if (info.getLength() < free) {
                            doDownload(info);
                        } else {
                            Toastor.showSingletonToast(App.getContext(), R.string.phone_ram_not_enough);
                        }
                    } else {
                        Toastor.showSingletonToast(App.getContext(), R.string.no_wifi);
                    }
                }
            }
        }
    }

    private void pauseDownloadTask(List<DownloadInfo> infos) {
        // Marks matching queued downloads Pause and sets their pause flag, refreshes the
        // notification, then lets continueDownloadTask fill the freed slot.
        synchronized (PARAM_TASK_COUNT) {
            for (DownloadInfo info : infos) {
                if (info == null) {
                    continue;
                }
                int index = mDownloadList.indexOf(info);
                if (index >= 0) {
                    info = mDownloadList.get(index);
                    info.setLoadStatus(LoadStatus.Pause);
                    info.setPause(true);
                }
            }
            notifyUI();
            continueDownloadTask();
        }
    }

    private void removeDownloadTask(List<DownloadInfo> list) {
        // Flags and removes each matching queued download; notifyUI runs once for every item
        // actually removed.
        synchronized (PARAM_TASK_COUNT) {
            for (DownloadInfo info : list) {
                if (info == null) {
                    continue;
                }
                int index = mDownloadList.indexOf(info);
                if (index >= 0) {
                    info = mDownloadList.get(index);
                    info.setPause(true);
                    mDownloadList.remove(info);
                    notifyUI();
                }
            }
        }
    }

    final void finishDownloadTask(DownloadInfo info) {
        // Stamps the finish time, moves the item to the front of the downloaded list, broadcasts
        // it, refreshes the notification and saves. Unlike the upload path, it does not start the
        // next download.
        synchronized (PARAM_TASK_COUNT) {
            info.setTimeFinish(DateUtil.getStr(new Date(System.currentTimeMillis())));
            mDownloadList.remove(info);
            mDownloadedList.add(0, info);
            sendFinishDownloadBroadcast(info);
            notifyUI();
            LoadTaskStore.save();
        }
    }

    private void doDownload(DownloadInfo info) {
        // Null items are ignored. Otherwise it sets Loading and refreshes the notification before
        // handing the item to FileDownloader with a listener bound to this service and item.
        synchronized (PARAM_TASK_COUNT) {
            if (info == null) {
                return;
            }
            info.setPause(false);
            info.setLoadStatus(LoadStatus.Loading);
            notifyUI();
            FileDownloader.download(info, new DownloadListener(this, info));
        }
    }

    final void notifyUI() {
        // Counts Ready and Loading items in both queues and stores the total in sTaskCount; one
        // Loading upload and two Ready downloads give 3.
        synchronized (PARAM_TASK_COUNT) {
            if (mNotifyBuilder == null) {
                mNotifyBuilder = new NotificationCompat.Builder(this);
            }

            int count = 0;
            for (UploadInfo info : mUploadList) {
                if (info.getLoadStatus() == LoadStatus.Loading || info.getLoadStatus() == LoadStatus.Ready) {
                    count++;
                }
            }
            for (DownloadInfo info : mDownloadList) {
                if (info.getLoadStatus() == LoadStatus.Loading || info.getLoadStatus() == LoadStatus.Ready) {
                    count++;
                }
            }
            sTaskCount = count;
            // With nothing active it removes the notification, stops the service, and still
            // broadcasts, so receivers see a count of 0.
            if (count == 0) {
                stopForeground(true);
                stopSelf();
                sendLoadingBroadcast();
                return;
            }

            // The title is the count followed by fixed text, and the same string is used as the
            // ticker.
            String tip = count + "个任务正在进行";
            mNotifyBuilder.setSmallIcon(NotificationUtil.getNotificationIcon()).setContentTitle(tip).setContentText("点击查看").setTicker(tip);
            Intent i = new Intent(this, LoadListActivity.class);
            // Tapping opens LoadListActivity; FLAG_UPDATE_CURRENT keeps a single pending intent
            // and updates it in place.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
            mNotifyBuilder.setContentIntent(pendingIntent);
            // Calling startForeground on every update both keeps the service in the foreground and
            // refreshes the shown count.
            startForeground(NOTIFY_ID, mNotifyBuilder.build());
            sendLoadingBroadcast();
        }
    }

    private void sendLoadingBroadcast() {
        // Sends the count from sTaskCount, so the value notifyUI has just stored must be set
        // before this is called.
        Intent intent = new Intent(ACTION_NOTIFY_DOWNLOAD);
        intent.putExtra(PARAM_TASK_COUNT, sTaskCount);
        sendBroadcast(intent);
    }

    private void sendFinishDownloadBroadcast(DownloadInfo info) {
        // The extra is added only for a non-null item, so receivers must handle an intent without
        // it.
        Intent intent = new Intent(ACTION_FINISH_DOWNLOAD);
        if (info != null) {
            intent.putExtra(EXTRA_DOWNLOAD_INFO, info);
        }
        sendBroadcast(intent);
    }

    private void sendFinishUploadBroadcast(UploadInfo info) {
        // Upload counterpart of the download finish broadcast, with the same rule for a null item.
        Intent intent = new Intent(ACTION_FINISH_UPLOAD);
        if (info != null) {
            intent.putExtra(EXTRA_UPLOAD_INFO, info);
        }
        sendBroadcast(intent);
    }

}
