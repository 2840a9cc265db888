package com.lorbedor.presentation.ui.addressbook.ipresenter;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.group.GroupMember;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.List;

/**
 * A group's members and the users asking to join it.
 */
public interface IGroupMemberPresenter extends IPresenter {

    /**
     * withPending: the requests to join are listed too (administrators).
     */
    void loadMembers(String groupId, String keywords, boolean withPending);

    void passJoin(String groupId, GroupMember member);

    void refuseJoin(String groupId, GroupMember member);

    void removeMember(String groupId, GroupMember member);

    void setAdmin(String groupId, GroupMember member, boolean isAdmin);

    void inviteMembers(String groupId, List<Contact> contacts);
}
