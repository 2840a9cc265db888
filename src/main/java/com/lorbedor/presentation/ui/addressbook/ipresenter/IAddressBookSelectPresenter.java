package com.lorbedor.presentation.ui.addressbook.ipresenter;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.List;

/**
 * The member picker.
 */
public interface IAddressBookSelectPresenter extends IPresenter {

    /**
     * Fills in name and avatar of preselected contacts known only by id (from the local address
     * book).
     */
    void completeSelectedContacts(List<Contact> contacts);
}
