package com.lorbedor.presentation.ui.other.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Presenter of the dialog host screen (DialogActivity): opens a knowledge node by id (type
 * GET_NODE_DETAIL). Bound by KnowledgeModule.providerIGetNodePresenter.
 */
public interface IDialogActivityPresenter extends IPresenter {

    void getNodeDetail(String nodeId);
}
