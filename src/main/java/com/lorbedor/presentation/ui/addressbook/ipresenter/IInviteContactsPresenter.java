package com.lorbedor.presentation.ui.addressbook.ipresenter;

import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.List;

/**
 * Invites people of the phone book.
 */
public interface IInviteContactsPresenter extends IPresenter {

    void setSource(int inviteType, String sourceId);

    /**
     * Invites the phone numbers to the source.
     */
    void invite(List<String> phones);
}
