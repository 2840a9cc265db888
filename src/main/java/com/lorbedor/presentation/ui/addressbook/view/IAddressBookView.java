package com.lorbedor.presentation.ui.addressbook.view;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.Group;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

/**
 * The address book's first page (organisations, frequent contacts, groups) and the worksheet
 * member lists it shows in the member picker.
 */
public interface IAddressBookView extends IBaseView {

    /**
     * A null list leaves that block as it is.
     */
    void updatePage(List<Company> companyList, List<Contact> contactList, List<Group> groupList);

    /**
     * Appends the next page of worksheet members.
     */
    void reenderMoreContacts(List<Contact> contacts);

    void setHasMorePage(boolean hasMorePage);

    void setIsMoreLoading(boolean isMoreLoading);
}
