/*
 * Shows the running uploads and downloads stored on the device and turns the user's pause,
 * start-again and delete actions into commands for DownloadUploadService. loadTransmissionList
 * pairs the stored upload list with the stored download list and hands each pair to the view. The
 * other public methods only build a list of task ids and start the service through Bundler. The
 * change itself, and the lists that result from it, come from the service and not from this class.
 */
package com.lorbedor.presentation.ui.knowledge.presenter;

import com.lorbedor.data.cache.file.DownloadInfo;
import com.lorbedor.data.cache.file.LoadInfo;
import com.lorbedor.data.cache.file.UploadInfo;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.base.BaseListPresenter;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.knowledge.service.DownloadUploadService;
import com.lorbedor.presentation.ui.knowledge.view.LoadingView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.rx.SimpleSubscriber;

import java.util.ArrayList;
import java.util.List;

import in.workarounds.bundler.Bundler;

import rx.Observable;
import rx.functions.Func2;

/**
 * The running transfers: the lists DownloadUploadService keeps on the device; changes to them are
 * sent to the service, which carries them out and announces the new lists
 * (TransmissionUpdateEvent).
 */
public class LoadingPresenter extends BasePresenter<LoadingView> implements BaseListPresenter {

    private final KnowledgeViewData mKnowledgeViewData;

    public LoadingPresenter(KnowledgeViewData knowledgeViewData) {
        mKnowledgeViewData = knowledgeViewData;
    }

    public void loadTransmissionList() {
        // zip waits for one upload list and one download list and pairs them, so the view never
        // gets one list without the other. The pair travels as an Object[] with uploads at index 0
        // and downloads at index 1, which onNext casts back.
        Observable.zip(mKnowledgeViewData.getUploadInfoList(), mKnowledgeViewData.getDownloadInfoList(),
                new Func2<List<UploadInfo>, List<DownloadInfo>, Object[]>() {
                    @Override
                    public Object[] call(List<UploadInfo> uploadInfos, List<DownloadInfo> downloadInfos) {
                        return new Object[]{uploadInfos, downloadInfos};
                    }
                })
                .compose(RxUtil.<Object[]>applyAsySchedulers())
                .compose(this.<Object[]>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Object[]>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onNext(Object[] lists) {
                        mView.showLoadList((List<UploadInfo>) lists[0], (List<DownloadInfo>) lists[1]);
                    }
                });
    }

    /**
     * Pauses a running or waiting transfer, or starts a paused or failed one again.
     */
    public void switchTransfer(LoadInfo info) {
        // Waiting counts as active, so a waiting transfer is paused as well. Every other state
        // gets COMMAND_RESUME, and the service turns any state but running into waiting.
        boolean running = info.state == DownloadUploadService.STATE_RUNNING || info.state == DownloadUploadService.STATE_WAITING;
        sendCommand(running ? DownloadUploadService.COMMAND_PAUSE : DownloadUploadService.COMMAND_RESUME, ids(info));
    }

    public void switchAll(boolean pause) {
        // The *_ALL commands ignore the ids, so an empty list is enough here.
        sendCommand(pause ? DownloadUploadService.COMMAND_PAUSE_ALL : DownloadUploadService.COMMAND_RESUME_ALL, new ArrayList<String>());
    }

    public void deleteTransfers(List<? extends LoadInfo> infos) {
        ArrayList<String> ids = new ArrayList<>();
        for (LoadInfo info : infos) {
            // taskId adds a u: or d: prefix, so an upload and a download that share an id stay
            // apart. An empty infos list still starts the service, which then deletes nothing.
            ids.add(DownloadUploadService.taskId(info));
        }
        sendCommand(DownloadUploadService.COMMAND_DELETE, ids);
    }

    private ArrayList<String> ids(LoadInfo info) {
        ArrayList<String> ids = new ArrayList<>();
        ids.add(DownloadUploadService.taskId(info));
        return ids;
    }

    /**
     * Each call starts the service with a new intent. The service clears the previous command
     * before it reads this one, so one command never carries over into the next start.
     */
    private void sendCommand(int command, ArrayList<String> ids) {
        Bundler.downloadUploadService()
                .command(command)
                .commandIds(ids)
                .start(context());
    }
}
