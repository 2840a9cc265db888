package com.lorbedor.presentation.ui.addressbook.ipresenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Finds an account by its phone number or e-mail address; an unknown one can be invited.
 */
public interface IContactSearchPresenter extends IPresenter {

    void searchContact(String keyword);

    /**
     * Invites the phone number or e-mail address to become a friend.
     */
    void inviteAccount(String account);
}
