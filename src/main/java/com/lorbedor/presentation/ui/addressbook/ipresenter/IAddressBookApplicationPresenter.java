package com.lorbedor.presentation.ui.addressbook.ipresenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The address book as an app of the workbench: the user's organisations.
 */
public interface IAddressBookApplicationPresenter extends IPresenter {

    void getCompanies();
}
