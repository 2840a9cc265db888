package com.lorbedor.presentation.ui.workflow.event;

import com.lorbedor.data.model.net.workflow.WorkflowFlowNodeEntity;

/**
 * The node a refusal goes back to, picked in SelectApprovalBackNodeActivity.
 */
public class EventSelectApprovalBackNode {
    public WorkflowFlowNodeEntity mWorkflowFlowNodeEntity;

    public EventSelectApprovalBackNode(WorkflowFlowNodeEntity workflowFlowNodeEntity) {
        mWorkflowFlowNodeEntity = workflowFlowNodeEntity;
    }
}
