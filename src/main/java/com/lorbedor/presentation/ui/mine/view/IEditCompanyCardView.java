package com.lorbedor.presentation.ui.mine.view;

import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * The card a member has in a company (department, job, work site…): filled in when joining a
 * company, or checked by an administrator who approves a request to join.
 */
public interface IEditCompanyCardView extends IBaseView {

    void onJoinSuccess();

    /**
     * The administrator's decision was sent: agreed or refused.
     */
    void onApprovalFinished(boolean isAgree);
}
