package com.lorbedor.presentation.ui.workflow.view;

import com.lorbedor.data.model.net.workflow.DelegationListEntity;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

public interface INewWorkFlowToDoPagerView extends IBaseView {

    /**
     * The user's delegations that are in force (empty when none).
     */
    void renderDelegations(List<DelegationListEntity> delegations);
}
