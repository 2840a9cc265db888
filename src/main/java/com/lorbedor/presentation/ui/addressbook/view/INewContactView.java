package com.lorbedor.presentation.ui.addressbook.view;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

/**
 * New friends: the friend requests received and the recommended contacts.
 */
public interface INewContactView extends IBaseView {

    void renderNewContacts(List<Contact> applyContacts, List<Contact> commendContacts);
}
