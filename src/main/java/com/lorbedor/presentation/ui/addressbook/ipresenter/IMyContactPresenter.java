package com.lorbedor.presentation.ui.addressbook.ipresenter;

import com.lorbedor.presentation.ui.addressbook.model.ContactFilter;
import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The user's contacts: friends, the colleagues of one organisation, or all of them.
 */
public interface IMyContactPresenter extends IPresenter {

    /**
     * refresh: read again from the server instead of the local address book.
     */
    void getContacts(ContactFilter filter, boolean refresh);
}
