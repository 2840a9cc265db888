/*
 * Loads a group's detail for the settings page and applies edits, invitations, leaving and
 * dissolving. Edits and invitations end by calling getGroupDetail again, so the view is rendered
 * afresh from a new detail response rather than patched locally; leaving and dissolving only
 * report to the view. Each write runs through commonWithDialog(mView), and the reload after it
 * runs through common(mView). All requests are composed with bindToDestroyEvent.
 */
package com.lorbedor.presentation.ui.addressbook.presenter;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.group.GroupDetail;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.group.GroupViewData;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IGroupSettingPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IGroupSettingView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The settings of a group chat: administrators rename it and set whether joining needs
 * approval; members invite others and leave; administrators dissolve it. Each change shows the
 * group again.
 */
public class GroupSettingPresenter<T extends IGroupSettingView> extends BasePresenter<T> implements IGroupSettingPresenter {

    /**
     * The same from_type value that GroupMemberPresenter sends for group invitations; the two are
     * separate constants holding the same number.
     */
    private static final int FROM_TYPE_GROUP = 1;

    private final GroupViewData mGroupViewData;
    private final ChatViewData mChatViewData;
    private final InvitationViewData mInvitationViewData;
    private final CompanyViewData mCompanyViewData;

    public GroupSettingPresenter(GroupViewData groupViewData, ChatViewData chatViewData, InvitationViewData invitationViewData,
                                 CompanyViewData companyViewData) {
        mGroupViewData = groupViewData;
        mChatViewData = chatViewData;
        mInvitationViewData = invitationViewData;
        mCompanyViewData = companyViewData;
    }

    @Override
    public void getGroupDetail(String groupId) {
        mGroupViewData.getGroupDetail(groupId)
                .compose(this.<GroupDetail>bindToDestroyEvent())
                .compose(RxUtil.<GroupDetail>common(mView))
                .subscribe(new SimpleSubscriber<GroupDetail>() {
                    @Override
                    public void onNext(GroupDetail groupDetail) {
                        mView.renderGroupDetail(groupDetail);
                    }
                });
    }

    @Override
    public void updateGroupName(String groupId, String groupName) {
        // Only the name is given; the other two updateGroup arguments are null.
        change(groupId, mGroupViewData.updateGroup(groupId, groupName, null, null));
    }

    @Override
    public void updateApproval(String groupId, boolean isApproval) {
        // Only the approval flag is given; the name and the middle argument are null. That last
        // position takes null in updateGroupName, so isApproval is boxed here.
        change(groupId, mGroupViewData.updateGroup(groupId, null, null, isApproval));
    }

    @Override
    public void inviteMembers(final String groupId, List<Contact> contacts) {
        // A null or empty selection returns with no request and no reload.
        if (contacts == null || contacts.isEmpty()) {
            return;
        }
        List<String> accountIds = new ArrayList<>();
        for (Contact contact : contacts) {
            accountIds.add(contact.contactId);
        }
        mInvitationViewData.inviteUserByAccountIds(groupId, FROM_TYPE_GROUP, accountIds)
                .compose(this.<Void>bindToDestroyEvent())
                .compose(RxUtil.<Void>commonWithDialog(mView))
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        // Reloads the detail after inviting, where GroupMemberPresenter only calls
                        // onMembersChanged on its view.
                        getGroupDetail(groupId);
                    }
                });
    }

    @Override
    public void exitGroup(String groupId) {
        mGroupViewData.exitGroup(groupId)
                .compose(this.<Boolean>bindToDestroyEvent())
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        // No reload follows; the Boolean is not read and exitSuccess runs once
                        // onNext is reached.
                        mView.exitSuccess();
                    }
                });
    }

    @Override
    public void closeGroup(String groupId) {
        mGroupViewData.closeGroup(groupId)
                .compose(this.<Boolean>bindToDestroyEvent())
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        mView.closeSuccess();
                    }
                });
    }

    /**
     * groupId is final so the success callback can pass it to getGroupDetail; the emitted Boolean
     * is not read.
     */
    private void change(final String groupId, Observable<Boolean> request) {
        request.compose(this.<Boolean>bindToDestroyEvent())
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        getGroupDetail(groupId);
                    }
                });
    }
}
