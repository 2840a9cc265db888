/*
 * IBaseView contract for members: it receives a page of member contacts, the contacts just added
 * and a removed contact.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

public interface IWorkSheetMembersView extends IBaseView {

    void renderMembers(ArrayList<Contact> members, int pageIndex);

    void addMembersSuccess(ArrayList<Contact> contacts);

    void removeMemberSuccess(Contact contact);
}
