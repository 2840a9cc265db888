/*
 * Lists a group's members together with its join requests, applies member changes through
 * GroupViewData and sends invitations through InvitationViewData. The four member actions share
 * one private pipeline, change, which runs the request through commonWithDialog(mView) and calls
 * onMembersChanged on the view when it emits. The listing uses common(mView) without the dialog.
 * Each action names the person by GroupMember.contactId or Contact.contactId, so a null member or
 * a null element of the contact list throws.
 */
package com.lorbedor.presentation.ui.addressbook.presenter;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.group.GroupMember;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.group.GroupMemberViewData;
import com.lorbedor.domain.viewdata.group.GroupViewData;
import com.lorbedor.domain.viewdata.group.vm.GroupMemberVM;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IGroupMemberPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IGroupMemberView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * A group's members and join requests: administrators let requests in or refuse them, remove
 * members and name administrators; members invite others.
 */
public class GroupMemberPresenter<T extends IGroupMemberView> extends BasePresenter<T> implements IGroupMemberPresenter {

    /**
     * from_type of a group invitation.
     */
    private static final int FROM_TYPE_GROUP = 1;

    private final GroupViewData mGroupViewData;
    private final GroupMemberViewData mGroupMemberViewData;
    private final InvitationViewData mInvitationViewData;

    public GroupMemberPresenter(GroupViewData groupViewData, GroupMemberViewData groupMemberViewData, InvitationViewData invitationViewData) {
        mGroupViewData = groupViewData;
        mGroupMemberViewData = groupMemberViewData;
        mInvitationViewData = invitationViewData;
    }

    @Override
    public void loadMembers(String groupId, String keywords, boolean withPending) {
        mGroupMemberViewData.getMembersAndPending(groupId, keywords, withPending)
                .compose(this.<List<List<GroupMemberVM>>>bindToDestroyEvent())
                .compose(RxUtil.<List<List<GroupMemberVM>>>common(mView))
                .subscribe(new SimpleSubscriber<List<List<GroupMemberVM>>>() {
                    @Override
                    public void onNext(List<List<GroupMemberVM>> lists) {
                        // getMembersAndPending must emit at least two lists: index 0 goes in as
                        // the first argument and index 1 as the second, a shorter outer list
                        // throws IndexOutOfBoundsException, and any further lists are ignored.
                        mView.renderMembers(lists.get(0), lists.get(1));
                    }
                });
    }

    @Override
    public void passJoin(String groupId, GroupMember member) {
        // A null member throws NullPointerException before any request is made, and the three
        // methods below behave the same way.
        change(mGroupViewData.passJoinGroup(groupId, member.contactId));
    }

    @Override
    public void refuseJoin(String groupId, GroupMember member) {
        change(mGroupViewData.refuseJoinGroup(groupId, member.contactId));
    }

    @Override
    public void removeMember(String groupId, GroupMember member) {
        change(mGroupViewData.removeGroupMember(groupId, member.contactId));
    }

    @Override
    public void setAdmin(String groupId, GroupMember member, boolean isAdmin) {
        change(mGroupViewData.setGroupAdmin(groupId, member.contactId, isAdmin));
    }

    @Override
    public void inviteMembers(String groupId, List<Contact> contacts) {
        // A null or empty selection returns at once, with no request and no call on the view.
        if (contacts == null || contacts.isEmpty()) {
            return;
        }
        List<String> accountIds = new ArrayList<>();
        for (Contact contact : contacts) {
            accountIds.add(contact.contactId);
        }
        // All ids go in one request with FROM_TYPE_GROUP; for example, two picked contacts give a
        // two-element list in picking order.
        mInvitationViewData.inviteUserByAccountIds(groupId, FROM_TYPE_GROUP, accountIds)
                .compose(this.<Void>bindToDestroyEvent())
                .compose(RxUtil.<Void>commonWithDialog(mView))
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        mView.onMembersChanged();
                    }
                });
    }

    /**
     * Shared by passJoin, refuseJoin, removeMember and setAdmin; the Boolean result is not read,
     * so onMembersChanged runs for whatever value is emitted.
     */
    private void change(Observable<Boolean> request) {
        request.compose(this.<Boolean>bindToDestroyEvent())
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        mView.onMembersChanged();
                    }
                });
    }
}
