package com.lorbedor.presentation.ui.addressbook.ipresenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The user's organisations to choose from.
 */
public interface IChooseCompanyPresenter extends IPresenter {

    void getCompanies();
}
