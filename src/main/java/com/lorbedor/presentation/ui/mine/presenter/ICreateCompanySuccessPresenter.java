package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.List;

/**
 * After a company was created: ask for a consultant, invite colleagues into it.
 */
public interface ICreateCompanySuccessPresenter extends IPresenter {

    void needConsultant(String companyId, boolean isNeed);

    void inviteColleague(String companyId, List<Contact> contacts);

    CurUser getCurUser();
}
