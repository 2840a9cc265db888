package com.lorbedor.presentation.ui.addressbook.presenter;

import com.lorbedor.presentation.ui.addressbook.ipresenter.IContactAddPresenter;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * The add-friends page: the invitation work is the invite page's own.
 */
public class ContactAddPresenter extends BasePresenter<IBaseView> implements IContactAddPresenter {

    public ContactAddPresenter() {
    }

    @Override
    public String getAccountId() {
        return getCurUserAccountId();
    }
}
