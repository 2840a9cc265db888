package com.lorbedor.presentation.ui.addressbook.ipresenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The members of a group, to pick from.
 */
public interface IGroupMemberSelectPresenter extends IPresenter {

    void getGroupMembers(String groupId);
}
