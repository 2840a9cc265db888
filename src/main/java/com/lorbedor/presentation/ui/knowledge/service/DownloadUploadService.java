/*
 * Drives both transfer queues from one loop. onStartCommand adds the transfers the intent carries,
 * applies its command, then calls listsChanged and schedule. schedule starts the first startable
 * entry of each queue. Every end of a transfer (finished, failed or stopped) clears mCurrentUpload
 * or mCurrentDownload, and the paths that end a transfer on their own call schedule again, which
 * stops the service once neither queue runs. The in-memory lists are the working state, and every
 * list change is written to the device on one background thread so the writes keep their order.
 */
package com.lorbedor.presentation.ui.knowledge.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.utils.NetworkUtil;
import com.lorbedor.data.cache.file.DownloadInfo;
import com.lorbedor.data.cache.file.LoadInfo;
import com.lorbedor.data.cache.file.UploadInfo;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.worksheet.FileUploadGroupParam;
import com.lorbedor.data.repository.download.DownloadTaskModel;
import com.lorbedor.domain.interactor.qiniu.QiNiuUploadInfo;
import com.lorbedor.domain.interactor.qiniu.QiNiuUploadResult;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.knowledge.component.DaggerKnowledgeComponent;
import com.lorbedor.presentation.ui.knowledge.event.DownloadFinishEvent;
import com.lorbedor.presentation.ui.knowledge.event.FinishUploadEvent;
import com.lorbedor.presentation.ui.knowledge.event.NotifyBadgeEvent;
import com.lorbedor.presentation.ui.knowledge.event.TransmissionUpdateEvent;
import com.lorbedor.presentation.ui.knowledge.event.UploadFinishEvent;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.dalteza.assist.L;
import com.dalteza.utils.DateUtil;
import com.dalteza.utils.FileUtil;
import com.qiniu.android.storage.UpCancellationSignal;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The knowledge center's transfers: files handed in with toUploadInfos are uploaded to the file
 * store and added to their folder (parentId / rootId; both null: my files), files handed in with
 * toDownloadInfos are downloaded into the download folder. One upload and one download run at a
 * time, the others wait in order. The running lists are kept on the device after every change, so
 * the transfer list shows them (TransmissionUpdateEvent while they change); finished ones move to
 * the finished lists (UploadFinishEvent / DownloadFinishEvent). command acts on the transfers named
 * in commandIds (pause, start again, delete) or on all of them.
 * <p>
 * A transfer's state (LoadInfo.state, mirrored in loadStatus): STATE_WAITING, STATE_PAUSED,
 * STATE_FINISHED, STATE_RUNNING, STATE_FAILED, STATE_WAIT_WIFI (queued while the wifi-only setting
 * holds it back).
 */
@RequireBundler
public class DownloadUploadService extends Service {

    /**
     * These values are stored with the lists and read back in onCreate, so changing a number
     * changes the meaning of lists saved by an earlier run.
     */
    public static final int STATE_WAITING = 0;
    public static final int STATE_PAUSED = 1;
    public static final int STATE_FINISHED = 2;
    public static final int STATE_RUNNING = 3;
    public static final int STATE_FAILED = 4;
    public static final int STATE_WAIT_WIFI = 5;

    /**
     * 0 means no command: onStartCommand resets command to 0 and runs it only when another value
     * arrived.
     */
    public static final int COMMAND_PAUSE = 1;
    public static final int COMMAND_RESUME = 2;
    public static final int COMMAND_DELETE = 3;
    public static final int COMMAND_PAUSE_ALL = 4;
    public static final int COMMAND_RESUME_ALL = 5;

    /**
     * The type of the file store upload (a document: sent as it is, never compressed).
     */
    private static final int UPLOAD_TYPE = 3;
    /**
     * Minimum gap in milliseconds between progress events.
     */
    private static final long EVENT_INTERVAL = 300;

    /**
     * Transfers not finished yet, for the badge of the transfer list.
     */
    public static int sOnProgressCount;

    /**
     * Filled by Bundler.inject from each start intent; all four arguments are optional.
     */
    @Arg
    @Required(false)
    ArrayList<UploadInfo> toUploadInfos;

    @Arg
    @Required(false)
    ArrayList<DownloadInfo> toDownloadInfos;

    @Arg
    @Required(false)
    int command;

    @Arg
    @Required(false)
    ArrayList<String> commandIds;

    @Inject
    KnowledgeViewData mKnowledgeViewData;

    /**
     * Queues in order of arrival, and schedule starts from the front. Finished entries leave them,
     * so they hold waiting, running, paused, failed and wait-wifi transfers.
     */
    private final List<UploadInfo> mUploadList = new ArrayList<>();
    private final List<DownloadInfo> mDownloadList = new ArrayList<>();
    /**
     * A single thread for writes to the device, so two list writes never overlap and they run in
     * the order they were issued.
     */
    private final ExecutorService mDbExecutor = Executors.newSingleThreadExecutor();
    private final Scheduler mDbScheduler = Schedulers.from(mDbExecutor);

    /**
     * At most one upload and one download run at a time. These fields point at the running entry
     * inside the lists and are compared by identity in pause.
     */
    private UploadInfo mCurrentUpload;
    private Subscription mUploadSubscription;
    private DownloadInfo mCurrentDownload;
    private DownloadTaskModel mCurrentDownloadTask;
    private Subscription mDownloadSubscription;
    /**
     * Time of the last TransmissionUpdateEvent; both progressChanged and listsChanged set it.
     */
    private long mLastEventTime;

    /**
     * The id a transfer is named by in commandIds.
     */
    public static String taskId(LoadInfo info) {
        // Example: an upload with id 7 is u:7 and a download with id 7 is d:7, so a command for
        // one never matches the other.
        return (info instanceof UploadInfo ? "u:" : "d:") + info.id;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private ApplicationComponent app() {
        return LorbedorApp.getInstance().getApplicationComponent();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must come first, because the stored lists below are read through
        // mKnowledgeViewData.
        DaggerKnowledgeComponent.builder()
                .applicationComponent(app())
                .build()
                .inject(this);
        // Lists left by an earlier run: what was running then is paused now.
        List<UploadInfo> uploads = mKnowledgeViewData.getUploadInfoList().toBlocking().first();
        // toBlocking holds onCreate until each stored list is read, so the queues are filled
        // before onStartCommand adds to them.
        List<DownloadInfo> downloads = mKnowledgeViewData.getDownloadInfoList().toBlocking().first();
        for (UploadInfo info : uploads) {
            // A paused entry is skipped by schedule, so it waits for a resume command instead of
            // starting on its own.
            if (info.state == STATE_RUNNING) {
                setState(info, STATE_PAUSED);
            }
            mUploadList.add(info);
        }
        for (DownloadInfo info : downloads) {
            if (info.state == STATE_RUNNING) {
                setState(info, STATE_PAUSED);
            }
            mDownloadList.add(info);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The fields keep their values from the previous start. Clearing them stops a missing
        // argument from repeating the earlier command or adding the same transfers again.
        toUploadInfos = null;
        toDownloadInfos = null;
        command = 0;
        commandIds = null;
        // A null intent leaves every argument empty, so only listsChanged and schedule run.
        if (intent != null) {
            Bundler.inject(this, intent);
        }
        // Transfers are added before the command runs, so a command in the same intent also acts
        // on the transfers just added.
        if (toUploadInfos != null) {
            for (UploadInfo info : toUploadInfos) {
                addUpload(info);
            }
        }
        if (toDownloadInfos != null) {
            for (DownloadInfo info : toDownloadInfos) {
                addDownload(info);
            }
        }
        if (command != 0) {
            runCommand(command, commandIds != null ? commandIds : new ArrayList<String>());
        }
        // Runs on every start, even when nothing changed, so listeners get the current lists and
        // badge count. schedule may then start work or stop the service.
        listsChanged();
        schedule();
        // If the process dies, the service is not restarted; the next onCreate pauses what was
        // running.
        return START_NOT_STICKY;
    }

    private void addUpload(UploadInfo info) {
        // An upload with no id gets a random UUID so taskId can name it.
        if (TextUtils.isEmpty(info.id)) {
            info.id = UUID.randomUUID().toString();
        }
        info.uploaded = false;
        info.finished = false;
        info.progress = 0;
        // A caller can hand in loadStatus STATE_WAIT_WIFI to queue the entry behind the wifi-only
        // setting; any other incoming status becomes waiting.
        setState(info, info.loadStatus == STATE_WAIT_WIFI ? STATE_WAIT_WIFI : STATE_WAITING);
        mUploadList.add(info);
    }

    private void addDownload(DownloadInfo info) {
        // contains uses DownloadInfo.equals, the same test downloadFinished uses to replace an
        // older finished entry.
        if (info.isFolder || mDownloadList.contains(info)) {
            return;
        }
        try {
            // Example: name a.pdf gives the download folder plus /a.pdf, so files with the same
            // name share one path. If the folder cannot be got, the entry is logged and dropped.
            info.filePath = FileUtil.getDownloadDir() + "/" + info.name;
        } catch (IOException e) {
            L.e(e);
            return;
        }
        info.finished = false;
        info.progress = 0;
        // size is a display string; when it is missing it is derived from fileLength.
        if (TextUtils.isEmpty(info.size)) {
            info.size = FileUtil.getFormatSize(info.fileLength);
        }
        setState(info, info.loadStatus == STATE_WAIT_WIFI ? STATE_WAIT_WIFI : STATE_WAITING);
        mDownloadList.add(info);
    }

    private void runCommand(int command, List<String> ids) {
        // The loop walks a copy of both queues, so COMMAND_DELETE can remove from mUploadList and
        // mDownloadList without ConcurrentModificationException.
        List<LoadInfo> all = new ArrayList<>();
        all.addAll(mUploadList);
        all.addAll(mDownloadList);
        for (LoadInfo info : all) {
            // named is matched against u:/d: ids; the _ALL commands ignore it.
            boolean named = ids.contains(taskId(info));
            switch (command) {
                case COMMAND_PAUSE:
                    if (named) {
                        pause(info);
                    }
                    break;
                case COMMAND_PAUSE_ALL:
                    pause(info);
                    break;
                case COMMAND_RESUME:
                    // Resume only makes the entry waiting. It starts later, once schedule finds it
                    // first in its queue and the network allows it. Failed and wait-wifi entries
                    // become waiting too.
                    if (named && info.state != STATE_RUNNING) {
                        setState(info, STATE_WAITING);
                    }
                    break;
                case COMMAND_RESUME_ALL:
                    if (info.state != STATE_RUNNING) {
                        setState(info, STATE_WAITING);
                    }
                    break;
                case COMMAND_DELETE:
                    if (named) {
                        // A running transfer is stopped before it leaves its queue, so no callback
                        // keeps working on an entry that is no longer listed.
                        pause(info);
                        if (info instanceof UploadInfo) {
                            mUploadList.remove(info);
                        } else {
                            mDownloadList.remove(info);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void pause(LoadInfo info) {
        // Identity check: only the running entry's work is cancelled. stopUpload clears
        // mCurrentUpload, so the next schedule may start another upload.
        if (info == mCurrentUpload) {
            stopUpload();
        }
        if (info == mCurrentDownload) {
            stopDownload();
        }
        if (info.state != STATE_FINISHED) {
            setState(info, STATE_PAUSED);
        }
    }

    /**
     * state and loadStatus always get the same value here. addUpload and addDownload read the
     * caller's loadStatus before this overwrites it.
     */
    private static void setState(LoadInfo info, int state) {
        info.state = state;
        info.loadStatus = state;
    }

    private boolean netAllowed() {
        // The wifi-only preference defaults to off. Example: with the setting on and only mobile
        // data active, this gives false and every entry stays queued.
        boolean onlyWifi = app().preferenceManager().get("knowledge_center_only_wifi", false);
        return !onlyWifi || NetworkUtil.isActiveWifiConnected(this);
    }

    private boolean canStart(LoadInfo info, boolean netAllowed) {
        // Only STATE_WAITING and STATE_WAIT_WIFI can start, and both need the network to be
        // allowed. A waiting entry that is held back stays waiting; it does not become wait-wifi.
        return info.state == STATE_WAITING ? netAllowed : info.state == STATE_WAIT_WIFI && netAllowed;
    }

    /**
     * Starts the next waiting upload and download when none is running; stops the service when
     * nothing runs.
     */
    private void schedule() {
        boolean netAllowed = netAllowed();
        // Each queue is scanned from the front, so the oldest startable entry wins and paused or
        // failed ones are passed over.
        if (mCurrentUpload == null) {
            for (UploadInfo info : mUploadList) {
                if (canStart(info, netAllowed)) {
                    startUpload(info);
                    break;
                }
            }
        }
        if (mCurrentDownload == null) {
            for (DownloadInfo info : mDownloadList) {
                if (canStart(info, netAllowed)) {
                    startDownload(info);
                    break;
                }
            }
        }
        // With nothing running the service stops, even if entries wait for wifi. They are picked
        // up only when the service is started again.
        if (mCurrentUpload == null && mCurrentDownload == null) {
            stopSelf();
        }
    }

    // ------------------------------------------------------------------ uploads

    private void startUpload(final UploadInfo info) {
        mCurrentUpload = info;
        // The state is set before the upload begins because the cancellation signal reads it: once
        // pause sets any other state, isCancelled becomes true.
        setState(info, STATE_RUNNING);
        listsChanged();
        final QiNiuUploadInfo qiNiuInfo = new QiNiuUploadInfo(info.filePath, UPLOAD_TYPE, true);
        mUploadSubscription = app().qiNiuUploadManage()
                .upload(qiNiuInfo, (FileUploadGroupParam) null, new UpCancellationSignal() {
                    @Override
                    public boolean isCancelled() {
                        return info.state != STATE_RUNNING;
                    }
                })
                .compose(RxUtil.<QiNiuUploadResult>applyAsySchedulers())
                .subscribe(new Subscriber<QiNiuUploadResult>() {
                    @Override
                    public void onCompleted() {
                        // Completion alone does not mean success; only when the result flag on
                        // qiNiuInfo is set does the file go on to be added as a node.
                        if (qiNiuInfo.result) {
                            addUploadedNode(info, qiNiuInfo.getUrl());
                        } else {
                            uploadFailed(info);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        uploadFailed(info);
                    }

                    @Override
                    public void onNext(QiNiuUploadResult result) {
                        // percent is a fraction scaled to bytes. Example: 0.25 of a 4,000,000-byte
                        // file gives progress 1,000,000.
                        info.progress = (long) (result.percent * info.fileLength);
                        progressChanged();
                    }
                });
    }

    /**
     * The stored file becomes a file of its folder.
     */
    private void addUploadedNode(final UploadInfo info, String url) {
        // The upload stays current until the node is added. mUploadSubscription now holds this
        // request, so stopUpload cancels it too.
        mUploadSubscription = mKnowledgeViewData.addNode(url, info.rootId, info.parentId, info.name, info.fileLength, Node.TYPE_FILE)
                .compose(RxUtil.<Node>applyAsySchedulers())
                .subscribe(new Subscriber<Node>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        uploadFailed(info);
                    }

                    @Override
                    public void onNext(Node node) {
                        uploadFinished(info, node);
                    }
                });
    }

    private void uploadFinished(final UploadInfo info, Node node) {
        // The current fields are cleared first, so the schedule call at the end can start the next
        // upload.
        mCurrentUpload = null;
        mUploadSubscription = null;
        info.node = node;
        info.url = node.file_path;
        info.progress = info.fileLength;
        info.uploaded = true;
        info.finished = true;
        info.checked = false;
        info.finishTime = DateUtil.getStr(new Date(System.currentTimeMillis()));
        setState(info, STATE_FINISHED);
        // The entry leaves the running list before listsChanged, so the stored running list no
        // longer holds it.
        mUploadList.remove(info);
        // The finished list is read, the entry is put at the front (newest first) and the list is
        // written back on the database thread. Both events are posted on the main thread after the
        // write.
        mKnowledgeViewData.getUploadedInfoList()
                .flatMap(new Func1<List<UploadInfo>, Observable<List<UploadInfo>>>() {
                    @Override
                    public Observable<List<UploadInfo>> call(final List<UploadInfo> uploaded) {
                        uploaded.add(0, info);
                        return mKnowledgeViewData.updateUploadedInfoList(uploaded).map(new Func1<Boolean, List<UploadInfo>>() {
                            @Override
                            public List<UploadInfo> call(Boolean aBoolean) {
                                return uploaded;
                            }
                        });
                    }
                })
                .subscribeOn(mDbScheduler)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<UploadInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                    }

                    @Override
                    public void onNext(List<UploadInfo> uploaded) {
                        MDEventBus.getBus().post(new UploadFinishEvent(new ArrayList<>(uploaded)));
                        MDEventBus.getBus().post(new FinishUploadEvent());
                    }
                });
        // These calls do not wait for the finished-list write, so the next upload may start before
        // that write ends.
        listsChanged();
        schedule();
    }

    private void uploadFailed(UploadInfo info) {
        // Only a running entry turns failed; a state that was already changed, such as paused, is
        // kept.
        if (info.state == STATE_RUNNING) {
            setState(info, STATE_FAILED);
        }
        // The failure may belong to an entry that is no longer current. In that case the current
        // fields are left to the transfer that holds them.
        if (mCurrentUpload == info) {
            mCurrentUpload = null;
            mUploadSubscription = null;
        }
        listsChanged();
        schedule();
    }

    private void stopUpload() {
        // Unsubscribing stops delivery to the subscriber, so no completion or failure arrives for
        // the stopped upload. The caller sets its state.
        if (mUploadSubscription != null) {
            mUploadSubscription.unsubscribe();
        }
        mUploadSubscription = null;
        mCurrentUpload = null;
    }

    // ------------------------------------------------------------------ downloads

    private void startDownload(final DownloadInfo info) {
        mCurrentDownload = info;
        setState(info, STATE_RUNNING);
        listsChanged();
        // overwriteFile(true) replaces any file already at filePath, including an earlier download
        // with the same name.
        mCurrentDownloadTask = new DownloadTaskModel.Builder()
                .url(info.url)
                .fileSize(info.fileLength)
                .filePath(info.filePath)
                .overwriteFile(true)
                .build();
        mDownloadSubscription = app().downloadInteractor()
                .download(mCurrentDownloadTask)
                .compose(RxUtil.<DownloadTaskModel>applyAsySchedulers())
                .subscribe(new Subscriber<DownloadTaskModel>() {
                    @Override
                    public void onCompleted() {
                        // Unlike uploads, completion alone counts as a finished download.
                        downloadFinished(info);
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        // The same failure handling as uploadFailed, written inline.
                        if (info.state == STATE_RUNNING) {
                            setState(info, STATE_FAILED);
                        }
                        if (mCurrentDownload == info) {
                            mCurrentDownload = null;
                            mDownloadSubscription = null;
                        }
                        listsChanged();
                        schedule();
                    }

                    @Override
                    public void onNext(DownloadTaskModel model) {
                        // Progress comes from the task status in the unit of fileLength, which it
                        // is set to at finish.
                        info.progress = model.getTaskStatus().progress;
                        progressChanged();
                    }
                });
    }

    private void downloadFinished(final DownloadInfo info) {
        mCurrentDownload = null;
        mDownloadSubscription = null;
        // Progress is set to fileLength so the finished entry shows as complete, whatever the last
        // progress event said.
        info.progress = info.fileLength;
        info.finished = true;
        info.checked = false;
        info.finishTime = DateUtil.getStr(new Date(System.currentTimeMillis()));
        setState(info, STATE_FINISHED);
        mDownloadList.remove(info);
        mKnowledgeViewData.getDownloadedInfoList()
                .flatMap(new Func1<List<DownloadInfo>, Observable<List<DownloadInfo>>>() {
                    @Override
                    public Observable<List<DownloadInfo>> call(final List<DownloadInfo> downloaded) {
                        // A file downloaded again replaces its older entry.
                        for (Iterator<DownloadInfo> it = downloaded.iterator(); it.hasNext(); ) {
                            if (it.next().equals(info)) {
                                it.remove();
                            }
                        }
                        // Newest first, as with uploads.
                        downloaded.add(0, info);
                        return mKnowledgeViewData.updateDownloadedInfoList(downloaded).map(new Func1<Boolean, List<DownloadInfo>>() {
                            @Override
                            public List<DownloadInfo> call(Boolean aBoolean) {
                                return downloaded;
                            }
                        });
                    }
                })
                .subscribeOn(mDbScheduler)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<DownloadInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                    }

                    @Override
                    public void onNext(List<DownloadInfo> downloaded) {
                        MDEventBus.getBus().post(new DownloadFinishEvent(new ArrayList<>(downloaded)));
                    }
                });
        listsChanged();
        schedule();
    }

    private void stopDownload() {
        if (mDownloadSubscription != null) {
            mDownloadSubscription.unsubscribe();
        }
        if (mCurrentDownloadTask != null) {
            // Besides unsubscribing, the task is cancelled in the download interactor on the io
            // scheduler; only an error of that cancel is logged.
            app().downloadInteractor().cancelDownload(mCurrentDownloadTask).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    L.e(e);
                }

                @Override
                public void onNext(Boolean aBoolean) {
                }
            });
        }
        // The fields are cleared at once, without waiting for the cancel, so schedule can start
        // another download right away.
        mDownloadSubscription = null;
        mCurrentDownloadTask = null;
        mCurrentDownload = null;
    }

    // ------------------------------------------------------------------ lists

    private void progressChanged() {
        // Example: with the last event at t, progress at t+100 and t+250 posts nothing, and
        // progress at t+320 posts and becomes the new mark.
        long now = System.currentTimeMillis();
        if (now - mLastEventTime >= EVENT_INTERVAL) {
            mLastEventTime = now;
            // Copies are posted because the queues keep changing after the event is sent.
            MDEventBus.getBus().post(new TransmissionUpdateEvent(new ArrayList<>(mUploadList), new ArrayList<>(mDownloadList)));
        }
    }

    /**
     * Keeps the running lists on the device and tells the transfer list and the badge.
     */
    private void listsChanged() {
        // Snapshots are taken now, because the write runs later on mDbScheduler and must not see
        // later changes.
        final List<UploadInfo> uploads = new ArrayList<>(mUploadList);
        final List<DownloadInfo> downloads = new ArrayList<>(mDownloadList);
        // concat writes the uploads and then the downloads. The single-thread scheduler keeps
        // successive calls in order, so the last write holds the newest state.
        Observable.concat(mKnowledgeViewData.updateUploadInfoList(uploads), mKnowledgeViewData.updateDownloadInfoList(downloads))
                .subscribeOn(mDbScheduler)
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                    }
                });
        // The count covers every queued entry, paused and failed ones included.
        sOnProgressCount = uploads.size() + downloads.size();
        // This resets the progress throttle, since this event already carries the newest progress.
        mLastEventTime = System.currentTimeMillis();
        MDEventBus.getBus().post(new TransmissionUpdateEvent(uploads, downloads));
        MDEventBus.getBus().post(new NotifyBadgeEvent(sOnProgressCount));
    }

    @Override
    public void onDestroy() {
        // Running work is stopped, but entries keep STATE_RUNNING in memory and in the stored
        // lists; the next onCreate turns them into paused.
        stopUpload();
        stopDownload();
        // shutdown lets writes already queued finish but accepts no new ones.
        mDbExecutor.shutdown();
        super.onDestroy();
    }
}
