/*
 * Loads a node for the detail screen and then loads its parent to show where the node lies. The
 * two requests run one after the other, because the parent id is read from the first result.
 */
package com.lorbedor.presentation.ui.knowledge.presenter;

import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.knowledge.view.INodeDetailView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.rx.SimpleSubscriber;

/**
 * The node and then the folder it is in (its location).
 */
public class NodeDetailPresenter<T extends INodeDetailView> extends BasePresenter<T> implements INodeDetailPresenter {

    private final KnowledgeViewData mKnowledgeViewData;

    public NodeDetailPresenter(KnowledgeViewData knowledgeViewData) {
        mKnowledgeViewData = knowledgeViewData;
    }

    @Override
    public void getNodeDetail(final String nodeId) {
        mKnowledgeViewData.getNodeDetail(nodeId)
                .compose(this.<Node>bindToDestroyEvent())
                .compose(RxUtil.<Node>common(mView))
                .subscribe(new SimpleSubscriber<Node>() {
                    @Override
                    public void onNext(Node node) {
                        mView.renderNode(node);
                        // The location request starts only after the node is rendered, since it
                        // needs the node's parent_id.
                        getLocation(node);
                    }
                });
    }

    private void getLocation(Node node) {
        // A node without parent_id has no folder above it. The view gets null as its location and
        // no second request is made.
        if (node.parent_id == null) {
            mView.renderLocation(null);
            return;
        }
        // This request uses applyAsySchedulers instead of RxUtil.common(mView), so it does not go
        // through the common transformer the node request uses.
        mKnowledgeViewData.getNodeDetail(node.parent_id)
                .compose(RxUtil.<Node>applyAsySchedulers())
                .compose(this.<Node>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Node>() {
                    @Override
                    public void onNext(Node parent) {
                        mView.renderLocation(parent);
                    }
                });
    }
}
