package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.user.GetApprovalUser;
import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * A member's card in a company (department, job, work site…): sent when joining a company (by its
 * code or by an invitation), or decided on by an administrator who approves a request to join.
 */
public interface IEditCompanyCardPresenter extends IPresenter {

    void joinCompanyByCode(String companyCode, Company.CompanyCard card, String verifyCode);

    void joinCompanyById(String companyId, Company.CompanyCard card);

    void agreeUserJoin(String companyId, GetApprovalUser user);

    void refuseUserJoin(String companyId, GetApprovalUser user);
}
