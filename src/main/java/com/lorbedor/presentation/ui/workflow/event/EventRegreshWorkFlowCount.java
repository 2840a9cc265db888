package com.lorbedor.presentation.ui.workflow.event;

import com.lorbedor.data.model.net.workflow.WorkFlowUnreadCount;

/**
 * Carries the workflow to-do counts just read, for screens that show them elsewhere (home).
 */
public class EventRegreshWorkFlowCount {
    public WorkFlowUnreadCount mWorkFlowUnreadCount;

    public EventRegreshWorkFlowCount(WorkFlowUnreadCount workFlowUnreadCount) {
        mWorkFlowUnreadCount = workFlowUnreadCount;
    }
}
