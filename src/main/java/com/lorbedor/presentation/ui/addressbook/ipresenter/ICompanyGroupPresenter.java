package com.lorbedor.presentation.ui.addressbook.ipresenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The groups of an organisation.
 */
public interface ICompanyGroupPresenter extends IPresenter {

    void getCompanyGroups(String companyId);
}
