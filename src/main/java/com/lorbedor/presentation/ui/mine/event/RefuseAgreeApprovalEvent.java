package com.lorbedor.presentation.ui.mine.event;

/**
 * Outcome of approving a request to join a company (EditCompanyCardActivity, type 3): agreed or
 * refused, for the company projectId.
 */
public class RefuseAgreeApprovalEvent {

    public boolean isAgree;

    public String projectId;

    public RefuseAgreeApprovalEvent(boolean isAgree, String projectId) {
        this.isAgree = isAgree;
        this.projectId = projectId;
    }
}
