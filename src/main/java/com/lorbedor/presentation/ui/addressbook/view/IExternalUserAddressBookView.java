/*
 * View contract for a paged user list: each call gives the users and whether more pages follow.
 */
package com.lorbedor.presentation.ui.addressbook.view;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

public interface IExternalUserAddressBookView extends IBaseView {

    void renderUsers(List<Contact> users, boolean hasMore);
}
