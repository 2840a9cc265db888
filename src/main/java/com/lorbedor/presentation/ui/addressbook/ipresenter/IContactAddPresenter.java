package com.lorbedor.presentation.ui.addressbook.ipresenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The add-friends page.
 */
public interface IContactAddPresenter extends IPresenter {

    /**
     * The signed-in user: friend invitations invite to this account.
     */
    String getAccountId();
}
