/*
 * Lists the nodes of one knowledge folder as AppEntityData rows. getFiles asks KnowledgeViewData
 * for the folder's nodes in a single call and maps each node's id and name onto an entity. It then
 * hands the list to IAppEntityListView.renderEntities. The request goes through the same
 * RxUtil.common and destroy-event composition as the other presenters in this package.
 */
package com.lorbedor.presentation.ui.apk.presenter.impl;

import com.lorbedor.data.model.net.apk.AppEntityData;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.apk.presenter.IAppEntityFilesListPresenter;
import com.lorbedor.presentation.ui.apk.view.IAppEntityListView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The files in an application's knowledge folder.
 */
public class AppEntityFilesPresenter<T extends IAppEntityListView> extends BasePresenter<T> implements IAppEntityFilesListPresenter {

    /**
     * Passed as the last getNodes argument. getFiles makes exactly one request and never asks for
     * more, so nodes beyond that single response are not listed.
     */
    private static final int PAGE_SIZE = 100;

    private final APKViewData mApkViewData;
    private final KnowledgeViewData mKnowledgeViewData;

    public AppEntityFilesPresenter(APKViewData apkViewData, KnowledgeViewData knowledgeViewData) {
        mApkViewData = apkViewData;
        mKnowledgeViewData = knowledgeViewData;
    }

    @Override
    public void getFiles(String folderId) {
        // Only folderId varies between calls; every other argument is fixed.
        mKnowledgeViewData.getNodes(folderId, 0, "", 0, PAGE_SIZE)
                .compose(RxUtil.<List<Node>>common(mView))
                .compose(this.<List<Node>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<Node>>() {
                    @Override
                    public void onNext(List<Node> nodes) {
                        ArrayList<AppEntityData> entities = new ArrayList<>();
                        // A null node list renders as an empty list rather than failing.
                        if (nodes != null) {
                            for (Node node : nodes) {
                                AppEntityData entity = new AppEntityData();
                                // The node id goes into worksheetId, the same field the worksheet
                                // and project presenters fill with their ids.
                                entity.worksheetId = node.node_id;
                                entity.name = node.node_name;
                                entities.add(entity);
                            }
                        }
                        // Called for every emission, including an empty list.
                        mView.renderEntities(entities);
                    }
                });
    }
}
