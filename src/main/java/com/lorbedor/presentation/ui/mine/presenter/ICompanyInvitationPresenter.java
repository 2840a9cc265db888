package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * An invitation into a company: what the company lets a new member fill in, or a refusal.
 */
public interface ICompanyInvitationPresenter extends IPresenter {

    void getCompanySetting(String companyId);

    void refuseInvitation(String companyId);
}
