package com.lorbedor.presentation.ui.workflow.event;

/**
 * Posted when a workflow item screen was left, so to-do counts may have changed; mWorkId is that work ("" when unknown).
 */
public class EventRefreshWorkFlowTodoCount {
    public String mWorkId;

    public EventRefreshWorkFlowTodoCount(String workId) {
        mWorkId = workId;
    }
}
