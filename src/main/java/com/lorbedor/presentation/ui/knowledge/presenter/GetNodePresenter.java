/*
 * Turns a node id into a navigation step for the dialog host. getNodeDetail requests the node from
 * KnowledgeViewData, binds the request to the presenter's destroy event and applies RxUtil.common
 * to the view. The node that arrives picks the next screen; a failed request ends the same way as
 * a successful one, with the host closed.
 */
package com.lorbedor.presentation.ui.knowledge.presenter;

import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.other.presenter.IDialogActivityPresenter;
import com.lorbedor.presentation.ui.preview.PreviewUtil;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.rx.SimpleSubscriber;

/**
 * Opens a knowledge node by id from the dialog host screen: a folder as its node list, a picture in
 * the image preview, any other file in the file preview; the host closes afterwards.
 */
public class GetNodePresenter<T extends IBaseView> extends BasePresenter<T> implements IDialogActivityPresenter {

    /**
     * Source of node details; set once in the constructor.
     */
    private final KnowledgeViewData mKnowledgeViewData;

    public GetNodePresenter(KnowledgeViewData knowledgeViewData) {
        mKnowledgeViewData = knowledgeViewData;
    }

    @Override
    public void getNodeDetail(String nodeId) {
        mKnowledgeViewData.getNodeDetail(nodeId)
                .compose(this.<Node>bindToDestroyEvent())
                .compose(RxUtil.<Node>common(mView))
                .subscribe(new SimpleSubscriber<Node>() {
                    @Override
                    public void onNext(Node node) {
                        // Folders open as a node list rooted at the node, editable only when its
                        // can_insert flag is set; every other type goes to
                        // PreviewUtil.previewNode.
                        if (node.type == Node.TYPE_FOLDER) {
                            in.workarounds.bundler.Bundler.nodeListActivity(0)
                                    .rootNode(node)
                                    .editable(node.can_insert)
                                    .start(context());
                        } else {
                            PreviewUtil.previewNode(context(), node);
                        }
                        // Runs after the next screen has been started, in both branches.
                        mView.finishView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Keeps SimpleSubscriber's own error handling before closing, so a failed
                        // lookup does not leave the host open.
                        super.onError(e);
                        mView.finishView();
                    }
                });
    }
}
