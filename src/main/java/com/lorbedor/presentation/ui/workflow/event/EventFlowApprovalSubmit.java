package com.lorbedor.presentation.ui.workflow.event;

/**
 * Posted when an approval action (pass, refuse, sign, forward, transfer, revoke) was sent for a work; mWorkId is that work ("" when unknown).
 */
public class EventFlowApprovalSubmit {
    public String mWorkId;

    public EventFlowApprovalSubmit(String workId) {
        mWorkId = workId;
    }
}
