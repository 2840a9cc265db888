package com.lorbedor.presentation.ui.addressbook.ipresenter;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.List;

/**
 * Creates a group.
 */
public interface IGroupCreatePresenter extends IPresenter {

    CurUser getCurUser();

    /**
     * The organisations an organisation group can belong to.
     */
    void getCompanies();

    /**
     * company null: a personal group.
     */
    void createGroup(String groupName, String about, Company company, List<Contact> members, boolean isApproval);
}
