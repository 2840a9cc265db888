package com.lorbedor.presentation.ui.addressbook.ipresenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The colleagues and departments of an organisation.
 */
public interface ICompanyColleaguePresenter extends IPresenter {

    /**
     * refresh: read the colleagues again from the server instead of the local address book.
     */
    void getColleagues(String companyId, boolean refresh);

    void getDepartments(String companyId);
}
