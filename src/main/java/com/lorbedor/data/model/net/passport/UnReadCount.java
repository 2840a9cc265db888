package com.lorbedor.data.model.net.passport;

import com.lorbedor.data.model.net.workflow.WorkFlowUnreadCount;

/**
 * Unread counters of the home page.
 */
public class UnReadCount {

    public WorkFlowUnreadCount mWorkFlowUnreadCount;
}
