package com.lorbedor.presentation.ui.addressbook.ipresenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The members of one department of an organisation.
 */
public interface IDepartmentContactListPresenter extends IPresenter {

    void getDepartmentContacts(String companyId, String departmentName);
}
