/*
 * Loads file lists through KnowledgeViewData and keeps the latest one in mNodeList, which the view
 * reads back through getLocalFile after renderList. getMyFile, getRecentFile, getFilesByFolderId
 * and getStarFile each clear and refill that list on success, so whichever result arrives last is
 * what the view sees. getFilesByPosition instead hands its list straight to the view for download.
 * Rename, star, delete and move only call KnowledgeViewData and report back, leaving mNodeList
 * untouched. Rename, star and delete also echo a row position so the view can update that row
 * itself. Every request is bound to the view's destroy event.
 */
package com.lorbedor.presentation.ui.knowledge.presenter;

import com.lorbedor.R;
import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.knowledge.view.ICommonFileView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.rx.SimpleSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class CommonFilePresenter<T extends ICommonFileView> extends BasePresenter<T> implements ICommonFilePresenter {
    private KnowledgeViewData mKnowledgeViewData;
    /**
     * Shared by all four list loads; getLocalFile returns this same object, so anyone holding it
     * sees later loads replace its contents.
     */
    private List<Node> mNodeList = new ArrayList<>();

    public CommonFilePresenter(KnowledgeViewData knowledgeViewData) {
        mKnowledgeViewData = knowledgeViewData;
    }


    @Override
    public void getMyFile(String parentId, String searchKey, int offset, int size) {
        mKnowledgeViewData.getMyFiles(parentId, searchKey, offset, size)
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.loadingView(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<List<Node>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // An error leaves mNodeList as it was and is passed to the view.
                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e);
                    }

                    @Override
                    public void onNext(List<Node> nodeList) {
                        // Clearing first makes each result replace the previous one instead of
                        // appending to it, so a call with a later offset leaves only that page
                        // here.
                        mNodeList.clear();
                        mNodeList.addAll(nodeList);
                        mView.renderList();
                    }
                });
    }

    @Override
    public void getRecentFile(String searchKey) {
        mKnowledgeViewData.getRecentFiles(searchKey)
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.loadingView(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<List<Node>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // An error here changes nothing.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<Node> nodeList) {
                        mNodeList.clear();
                        mNodeList.addAll(nodeList);
                        mView.renderList();
                    }
                });
    }

    @Override
    public void getFilesByFolderId(String folderId, int type, String searchKey, int offset, int size) {
        mKnowledgeViewData.getNodes(folderId, type, searchKey, offset, size)
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.loadingView(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<List<Node>>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Only an APIException with error code 50005 is acted on, by showing a toast
                    // and closing the parent activity. Any other error is dropped without notice,
                    // and mNodeList keeps its previous contents.
                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof APIException) {
                            if (50005 == ((APIException) e).errorCode) {
                                util().toastor().showToast(R.string.error_code_50005);
                                mView.finishParentActivity();
                            }
                        }
                    }

                    @Override
                    public void onNext(List<Node> nodeList) {
                        mNodeList.clear();
                        mNodeList.addAll(nodeList);
                        mView.renderList();
                    }
                });
    }

    @Override
    public void getFilesByPosition(String rootNodeId) {
        mKnowledgeViewData.getAllNodesByPosition(rootNodeId)
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.loadingView(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<List<Node>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure reason is not passed on; the view only learns that the
                        // download listing failed.
                        mView.showDownloadFolderFailed();
                    }

                    @Override
                    public void onNext(List<Node> nodeList) {
                        // Bypasses mNodeList, so fetching a download listing does not change the
                        // list being browsed.
                        mView.loadDataForDownload(nodeList);
                    }
                });
    }

    @Override
    public void getStarFile(String searchKey, int offset, int size) {
        // Unlike the loads above, this relies on RxUtil.common(mView) and SimpleSubscriber instead
        // of explicit scheduler, loading and error steps. Its error handling is whatever those two
        // provide.
        mKnowledgeViewData.getStarFiles(searchKey, offset, size)
                .compose(bindToDestroyEvent())
                .compose(RxUtil.common(mView))
                .subscribe(new SimpleSubscriber<List<Node>>() {
                    @Override
                    public void onNext(List<Node> data) {
                        mNodeList.clear();
                        mNodeList.addAll(data);
                        mView.renderList();
                    }
                })
        ;
    }

    @Override
    public void renameFile(final int position, String nodeId, final String newFileName) {
        // position and newFileName are final so the callback can hand them back. The new name is
        // not written into mNodeList here, so the view must change its own row.
        mKnowledgeViewData.updateNodeName(nodeId, newFileName)
                .compose(bindToDestroyEvent())
                .compose(RxUtil.common(mView))
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        mView.onRenameFileSuccess(position, newFileName);
                    }
                });
    }


    @Override
    public void starFile(final int position, String fileId, final boolean isStar) {
        // As with renameFile, the view receives position and isStar and updates that row itself.
        mKnowledgeViewData.starNode(fileId, isStar)
                .compose(bindToDestroyEvent())
                .compose(RxUtil.common(mView))
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        mView.OnStarOptionSuccess(position, isStar);
                    }
                });
    }

    @Override
    public void deleteFile(String nodeId, final int position) {
        // The node is not removed from mNodeList; the view is only told which position went away.
        mKnowledgeViewData.deleteNode(nodeId)
                .compose(bindToDestroyEvent())
                .compose(RxUtil.common(mView))
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        mView.OnDeleteFileSuccess(position);
                    }
                });
    }

    @Override
    public List<Node> getLocalFile() {
        // Returns the live list rather than a copy, so stored references change on the next
        // successful load.
        return mNodeList != null ? mNodeList : new ArrayList<Node>();
    }

    @Override
    public void moveNode(String nodeId, String moveToNodeId, final int moveType) {
        // Like getMyFile, a failed move passes the exception itself to the view.
        mKnowledgeViewData.moveNode(nodeId, moveToNodeId, moveType)
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.loadingView(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        mView.OnMoveNodeSuccess();
                    }
                });
    }
}
