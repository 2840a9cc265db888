package com.lorbedor.presentation.ui.mine.view;

import com.lorbedor.data.model.net.company.CompanySetting;
import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * An invitation to join a company: show the company, then join or refuse.
 */
public interface ICompanyInvitationView extends IBaseView {

    void renderCompany(CompanySetting companySetting);

    void onInvitationRefused();
}
