package com.lorbedor.presentation.ui.workflow.presenter;

import com.lorbedor.data.model.net.workflow.DelegationListEntity;
import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The user's delegations, page by page, and ending one.
 */
public interface IDelegateListPresenter extends IPresenter {

    void getDelegationList();

    void refreshDelegationList();

    void loadMoreDelegationList();

    /**
     * Sends the delegation again with the given status (0 ends it).
     */
    void editDelegation(DelegationListEntity delegation, int status);
}
