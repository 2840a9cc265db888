/*
 * Declares paged member listing for one role, filtered by keywords, along with adding a list of
 * contacts and removing one.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.ArrayList;

/**
 * The members of a worksheet role: list, add and remove.
 */
public interface IWorkSheetMembersPresenter extends IPresenter {

    void getMembers(String worksheetId, String roleId, int pageIndex, String keywords);

    /**
     * Adds many contacts in one call, whereas removeMember takes only one.
     */
    void addMembers(String worksheetId, String roleId, ArrayList<Contact> contacts);

    void removeMember(String worksheetId, String roleId, Contact contact);
}
