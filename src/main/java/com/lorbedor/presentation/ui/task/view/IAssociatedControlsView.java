package com.lorbedor.presentation.ui.task.view;

import com.lorbedor.domain.viewdata.task.vm.AssociatedControlsVM;
import com.lorbedor.presentation.ui.base.IBaseLoadMoreView;

/**
 * Records a source can be linked to; after linking a task, its new members are added to it.
 */
public interface IAssociatedControlsView extends IBaseLoadMoreView {

    void showAddMemberToTaskSuccess(AssociatedControlsVM vm);
}
