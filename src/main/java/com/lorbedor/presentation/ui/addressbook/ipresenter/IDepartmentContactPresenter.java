package com.lorbedor.presentation.ui.addressbook.ipresenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The members of one department of an organisation.
 */
public interface IDepartmentContactPresenter extends IPresenter {

    void getDepartmentContacts(String companyId, String departmentName);
}
