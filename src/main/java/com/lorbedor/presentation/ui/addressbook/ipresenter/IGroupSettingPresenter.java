package com.lorbedor.presentation.ui.addressbook.ipresenter;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.List;

/**
 * The settings of a group chat: name, approval rule, members, leaving and dissolving.
 */
public interface IGroupSettingPresenter extends IPresenter {

    void getGroupDetail(String groupId);

    void updateGroupName(String groupId, String groupName);

    void updateApproval(String groupId, boolean isApproval);

    void inviteMembers(String groupId, List<Contact> contacts);

    void exitGroup(String groupId);

    void closeGroup(String groupId);
}
