/*
 * Presenter for the file preview screen, built on KnowledgeViewData. Calls that fetch or change
 * data run through RxUtil's schedulers, and most also run through the loading view and the
 * lifecycle binding. starFile, getDownloadedInfoList and updateDownloadedInfoList report back by
 * calling mView. getNodeDetail and getDownloadedInfoList store their results in fields that
 * getLocalNodeDetail, getIsPic and getLocalDownloadedInfos read synchronously, so a read made
 * before the async result arrives sees null, false or an empty list. The downloading, uploading
 * and uploaded lists are returned as raw Observables for the caller to subscribe to.
 */
package com.lorbedor.presentation.ui.knowledge.presenter;

import com.lorbedor.data.cache.file.DownloadInfo;
import com.lorbedor.data.cache.file.UploadInfo;
import com.lorbedor.data.model.net.knowledge.NodeDetail;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.knowledge.view.IFilePreviewView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.dalteza.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class FilePreviewPresenter<T extends IFilePreviewView> extends BasePresenter<T> implements IFilePreviewPresenter {

    /**
     * Set only when node detail arrives; it stays false until then and whenever
     * FileUtils.isPicture rejects the node name.
     */
    private boolean isPic = false;
    private KnowledgeViewData mKnowledgeViewData;
    private NodeDetail mNodeDetail;
    /**
     * Null until getDownloadedInfoList delivers a value; getLocalDownloadedInfos covers that null.
     */
    private List<DownloadInfo> mDownloadedInfos;

    public FilePreviewPresenter(KnowledgeViewData knowledgeViewData) {
        mKnowledgeViewData = knowledgeViewData;
    }

    @Override
    public void starFile(String nodeId, final boolean star) {
        // The view hears back only in onNext, with the star value captured from the argument
        // rather than read from the response.
        mKnowledgeViewData
                .starNode(nodeId, star)
                .compose(RxUtil.<Void>applyAsySchedulers())
                .compose(RxUtil.<Void>loadingView(mView))
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        mView.OnStarOptionSuccess(star);
                    }
                });
    }

    @Override
    public void getNodeDetail(String nodeId) {
        // The response is mapped with NodeDetail::from, and the result is stored rather than
        // pushed to the view.
        mKnowledgeViewData
                .getNodeDetail(nodeId).map(NodeDetail::from)
                .compose(RxUtil.<NodeDetail>applyAsySchedulers())
                .compose(RxUtil.<NodeDetail>loadingView(mView))
                .compose(this.<NodeDetail>bindToLifecycle())
                .subscribe(new Subscriber<NodeDetail>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(NodeDetail nodeDetail) {
                        mNodeDetail = nodeDetail;
                        // isPic is derived from the loaded node's name, and getIsPic returns this
                        // cached flag.
                        isPic = FileUtils.isPicture(mNodeDetail.node_name);
                    }

                });
    }

    @Override
    public NodeDetail getLocalNodeDetail() {
        return mNodeDetail;
    }

    @Override
    public Boolean getIsPic() {
        // Autoboxes the primitive flag, so the result is never null.
        return isPic;
    }

    @Override
    public Observable<List<DownloadInfo>> getDownloadingInfoList() {
        // Returned with no scheduler, loading or lifecycle transformers, so the subscriber chooses
        // threading and handles unsubscription.
        return mKnowledgeViewData.getDownloadInfoList();
    }

    @Override
    public void getDownloadedInfoList() {
        mKnowledgeViewData
                .getDownloadedInfoList()
                .compose(RxUtil.<List<DownloadInfo>>applyAsySchedulers())
                .compose(RxUtil.<List<DownloadInfo>>loadingView(mView))
                .compose(this.<List<DownloadInfo>>bindToLifecycle())
                .subscribe(new Subscriber<List<DownloadInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<DownloadInfo> downloadInfos) {
                        // A null list is replaced by an empty one, so mDownloadedInfos is non-null
                        // once any value is delivered and loadDownloadedData can read it.
                        if (downloadInfos == null) {
                            downloadInfos = new ArrayList<>();
                        }
                        mDownloadedInfos = downloadInfos;
                        mView.loadDownloadedData();
                    }
                });
    }

    @Override
    public void updateDownloadedInfoList(List<DownloadInfo> downloadedInfos) {
        // Unlike the other calls here, no loading view or lifecycle binding is composed in; the
        // view is told through updateDbFinish when a value is emitted.
        mKnowledgeViewData
                .updateDownloadedInfoList(downloadedInfos)
                .compose(RxUtil.<Boolean>applyAsySchedulers())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        mView.updateDbFinish();
                    }
                });
    }

    @Override
    public List<DownloadInfo> getLocalDownloadedInfos() {
        // Before any delivery, each call returns a new empty list, so changes made to it are not
        // kept.
        return mDownloadedInfos == null ? new ArrayList<DownloadInfo>() : mDownloadedInfos;
    }

    @Override
    public Observable<List<UploadInfo>> getUploadingInfoList() {
        return mKnowledgeViewData.getUploadInfoList();
    }

    @Override
    public Observable<List<UploadInfo>> getUploadedInfoList() {
        return mKnowledgeViewData.getUploadedInfoList();
    }
}
