package com.lorbedor.domain.viewdata.workflow.vm;

import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.domain.viewdata.base.vm.ViewModel;

/**
 * List item of a to-do of the workflow list (batch selection).
 */
public class NewWorkflowDetailInfoEntityVM extends ViewModel<NewWorkflowDetailInfoEntity> {
}
