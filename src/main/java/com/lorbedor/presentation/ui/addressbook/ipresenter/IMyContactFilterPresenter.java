package com.lorbedor.presentation.ui.addressbook.ipresenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The filters of the contact list: all, friends, or one organisation.
 */
public interface IMyContactFilterPresenter extends IPresenter {

    void getCompanies();
}
