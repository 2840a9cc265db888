package com.lorbedor.presentation.ui.addressbook.ipresenter;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.List;

/**
 * An organisation's page: the user's subordinates there and inviting colleagues.
 */
public interface ICompanyPresenter extends IPresenter {

    void getSubordinates(String companyId);

    void inviteColleagues(String companyId, List<Contact> contacts);
}
