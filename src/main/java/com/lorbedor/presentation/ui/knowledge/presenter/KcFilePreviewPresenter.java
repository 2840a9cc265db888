/*
 * Serves both preview screens' requests to KnowledgeViewData. starFile reports success through
 * OnStarOptionSuccess; getDownloadedInfoList replaces mDownloadedInfos with the stored list and
 * calls loadDownloadedData; updateDownloadedInfoList writes a given list back and calls
 * updateDbFinish. The write leaves mDownloadedInfos unchanged, so the held list changes only on
 * the next load.
 */
package com.lorbedor.presentation.ui.knowledge.presenter;

import com.lorbedor.data.cache.file.DownloadInfo;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.knowledge.view.IKcFilePreviewView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.rx.SimpleSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of both knowledge previews (file and pictures).
 */
public class KcFilePreviewPresenter<T extends IKcFilePreviewView> extends BasePresenter<T> implements IKcPicPreviewPresenter {

    private final KnowledgeViewData mKnowledgeViewData;
    /**
     * Never null: it starts empty, and both load outcomes assign a list.
     */
    private List<DownloadInfo> mDownloadedInfos = new ArrayList<>();

    public KcFilePreviewPresenter(KnowledgeViewData knowledgeViewData) {
        mKnowledgeViewData = knowledgeViewData;
    }

    @Override
    public void starFile(String nodeId, final boolean star) {
        mKnowledgeViewData.starNode(nodeId, star)
                .compose(this.<Void>bindToDestroyEvent())
                .compose(RxUtil.<Void>common(mView))
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        // Passes back the requested state, since the server answer carries no
                        // value.
                        mView.OnStarOptionSuccess(star);
                    }
                });
    }

    @Override
    public void getDownloadedInfoList() {
        mKnowledgeViewData.getDownloadedInfoList()
                .compose(RxUtil.<List<DownloadInfo>>applyAsySchedulers())
                .compose(this.<List<DownloadInfo>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<DownloadInfo>>() {
                    @Override
                    public void onNext(List<DownloadInfo> downloadInfos) {
                        mDownloadedInfos = downloadInfos != null ? downloadInfos : new ArrayList<DownloadInfo>();
                        mView.loadDownloadedData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure also yields an empty list and still calls loadDownloadedData,
                        // so the view gets the callback either way.
                        mDownloadedInfos = new ArrayList<>();
                        mView.loadDownloadedData();
                    }
                });
    }

    @Override
    public List<DownloadInfo> getLocalDownloadedInfos() {
        // Returns the held list itself, not a copy, so changes made by the caller show up here.
        return mDownloadedInfos;
    }

    @Override
    public void updateDownloadedInfoList(List<DownloadInfo> downloadedInfos) {
        // Unlike the other requests, this one is not bound to the destroy event; an error gets
        // only SimpleSubscriber's default handling and no updateDbFinish.
        mKnowledgeViewData.updateDownloadedInfoList(downloadedInfos)
                .compose(RxUtil.<Boolean>applyAsySchedulers())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        mView.updateDbFinish();
                    }
                });
    }
}
