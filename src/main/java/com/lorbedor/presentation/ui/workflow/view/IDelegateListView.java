package com.lorbedor.presentation.ui.workflow.view;

import com.lorbedor.data.model.net.workflow.DelegationListEntity;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

public interface IDelegateListView extends IBaseView {

    /**
     * The first page; canLoadMore when it was full.
     */
    void putDelegationList(List<DelegationListEntity> delegationList, boolean canLoadMore);

    /**
     * A further page, appended.
     */
    void loadMoreDelegation(List<DelegationListEntity> delegationList, boolean canLoadMore);

    void updateDelegation();
}
