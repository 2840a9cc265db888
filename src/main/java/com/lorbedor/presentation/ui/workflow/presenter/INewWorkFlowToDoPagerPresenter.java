package com.lorbedor.presentation.ui.workflow.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The workflow screen around the to-do pages: whether the user has handed their approvals to a
 * trustee (shown as a notice that leads to the delegation list).
 */
public interface INewWorkFlowToDoPagerPresenter extends IPresenter {

    void getDelegationList();
}
