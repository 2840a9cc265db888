/*
 * Creates a folder under a given node and reports the outcome to its view. createNormalFolder
 * turns the node into parent and root ids. It sends them, with the name, type, color and tab
 * position, to KnowledgeViewData.addNode. The request passes through RxUtil's scheduler and
 * loading-view transformers and is bound to the destroy event. A created node goes to
 * onCreateNormalFolderSuccess, and an error's message goes to showMsg.
 */
package com.lorbedor.presentation.ui.knowledge.presenter;

import android.text.TextUtils;

import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.knowledge.view.ICommonFileActivityView;
import com.lorbedor.presentation.util.rx.RxUtil;

import rx.Subscriber;

public class CommonFileActivityPresenter<T extends ICommonFileActivityView> extends BasePresenter<T> implements ICommonFileActivityPresenter {
    private KnowledgeViewData mKnowledgeViewData;

    public CommonFileActivityPresenter(KnowledgeViewData knowledgeViewData) {
        mKnowledgeViewData = knowledgeViewData;
    }

    @Override
    public void createNormalFolder(String folderName, Node node, String uploadFolderType, int color, int tabPosition) {
        // The node's own ids are the default; node itself must not be null, since its fields are
        // read directly.
        String parentId = node.node_id;
        String rootId = node.root_id;
        // inside a shared folder root, the node itself is both parent and root
        if (node.node_id != null && TextUtils.equals(node.root_id, "share_folder_id_flag")) {
            parentId = node.node_id;
            rootId = node.node_id;
        }
        // creating at the top of "my files" has no parent or root
        if (node.node_id != null && TextUtils.equals(node.node_id, "file_node_mine_id")) {
            // This check runs second, so a node matching both markers ends up with null parent and
            // root.
            parentId = null;
            rootId = null;
        }
        mKnowledgeViewData.addNode(folderName, parentId, rootId, uploadFolderType, color, tabPosition)
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.loadingView(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<Node>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the message text reaches the view, and getMessage can be null for
                        // exceptions built without one.
                        mView.showMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(Node node) {
                        // This node shadows the method argument and is the folder returned by
                        // addNode.
                        mView.onCreateNormalFolderSuccess(node);
                    }
                });
    }

}
