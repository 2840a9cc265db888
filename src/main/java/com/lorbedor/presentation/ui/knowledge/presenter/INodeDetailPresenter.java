package com.lorbedor.presentation.ui.knowledge.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Presenter contract for loading one knowledge node's detail by id.
 */
public interface INodeDetailPresenter extends IPresenter {

    void getNodeDetail(String nodeId);
}
