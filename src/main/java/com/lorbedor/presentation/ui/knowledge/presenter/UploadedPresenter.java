/*
 * Reads the finished upload and download lists from KnowledgeViewData for the finished-transfers
 * view and removes entries from them by id. Each delete reads the stored list, drops the matching
 * entries in place and writes the shortened list back. Only after that write does it show the
 * list, so the view gets the list as stored. The view is always handed a new ArrayList, never the
 * list that was read.
 */
package com.lorbedor.presentation.ui.knowledge.presenter;

import com.lorbedor.data.cache.file.DownloadInfo;
import com.lorbedor.data.cache.file.UploadInfo;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.base.BaseListPresenter;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.knowledge.view.UploadedView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.rx.SimpleSubscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * The finished transfers kept on the device: finished uploads (loadUploadedList) and finished
 * downloads (loadData); deleting a finished download also deletes its file.
 */
public class UploadedPresenter extends BasePresenter<UploadedView> implements BaseListPresenter {

    private final KnowledgeViewData mKnowledgeViewData;

    public UploadedPresenter(KnowledgeViewData knowledgeViewData) {
        mKnowledgeViewData = knowledgeViewData;
    }

    public void loadUploadedList() {
        mKnowledgeViewData.getUploadedInfoList()
                .compose(RxUtil.<List<UploadInfo>>applyAsySchedulers())
                .compose(this.<List<UploadInfo>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<UploadInfo>>() {
                    @Override
                    public void onNext(List<UploadInfo> list) {
                        // A new ArrayList goes to the view, so the view's list and the list that
                        // was read are separate objects.
                        mView.showUploadedList(new ArrayList<>(list));
                    }
                });
    }

    public void loadData() {
        mKnowledgeViewData.getDownloadedInfoList()
                .compose(RxUtil.<List<DownloadInfo>>applyAsySchedulers())
                .compose(this.<List<DownloadInfo>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<DownloadInfo>>() {
                    @Override
                    public void onNext(List<DownloadInfo> list) {
                        mView.showDownloadList(new ArrayList<>(list));
                    }
                });
    }

    /**
     * ids are the entries' own ids (info.id), not service task ids with a u:/d: prefix. Ids that
     * match nothing remove nothing, and the list is written back anyway.
     */
    public void deleteLoadInfos(final ArrayList<String> ids) {
        mKnowledgeViewData.getDownloadedInfoList()
                .flatMap(new Func1<List<DownloadInfo>, Observable<List<DownloadInfo>>>() {
                    @Override
                    public Observable<List<DownloadInfo>> call(final List<DownloadInfo> list) {
                        // Entries are removed through the iterator, because removing from the list
                        // inside a for-each loop would throw ConcurrentModificationException.
                        for (Iterator<DownloadInfo> it = list.iterator(); it.hasNext(); ) {
                            DownloadInfo info = it.next();
                            if (ids.contains(info.id)) {
                                // An entry with no file path only leaves the list; nothing on disk
                                // is touched.
                                if (info.filePath != null) {
                                    new File(info.filePath).delete();
                                }
                                it.remove();
                            }
                        }
                        // The Boolean from the write is dropped and the shortened list is passed
                        // on instead, so the view shows the list only once the write has
                        // completed. Example: stored [a, b, c] with ids [b] is written and shown
                        // as [a, c].
                        return mKnowledgeViewData.updateDownloadedInfoList(list).map(new Func1<Boolean, List<DownloadInfo>>() {
                            @Override
                            public List<DownloadInfo> call(Boolean aBoolean) {
                                return list;
                            }
                        });
                    }
                })
                .compose(RxUtil.<List<DownloadInfo>>applyAsySchedulers())
                .compose(this.<List<DownloadInfo>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<DownloadInfo>>() {
                    @Override
                    public void onNext(List<DownloadInfo> list) {
                        mView.showDownloadList(new ArrayList<>(list));
                    }
                });
    }

    /**
     * Same steps as deleteLoadInfos, but for finished uploads, and no file is touched.
     */
    public void deleteUploadedInfos(final ArrayList<String> ids) {
        mKnowledgeViewData.getUploadedInfoList()
                .flatMap(new Func1<List<UploadInfo>, Observable<List<UploadInfo>>>() {
                    @Override
                    public Observable<List<UploadInfo>> call(final List<UploadInfo> list) {
                        for (Iterator<UploadInfo> it = list.iterator(); it.hasNext(); ) {
                            if (ids.contains(it.next().id)) {
                                it.remove();
                            }
                        }
                        return mKnowledgeViewData.updateUploadedInfoList(list).map(new Func1<Boolean, List<UploadInfo>>() {
                            @Override
                            public List<UploadInfo> call(Boolean aBoolean) {
                                return list;
                            }
                        });
                    }
                })
                .compose(RxUtil.<List<UploadInfo>>applyAsySchedulers())
                .compose(this.<List<UploadInfo>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<UploadInfo>>() {
                    @Override
                    public void onNext(List<UploadInfo> list) {
                        mView.showUploadedList(new ArrayList<>(list));
                    }
                });
    }
}
