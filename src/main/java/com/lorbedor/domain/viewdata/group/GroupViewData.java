package com.lorbedor.domain.viewdata.group;

import com.lorbedor.data.cache.source.chat.IChatDataSource;
import com.lorbedor.data.cache.source.group.IGroupDataSource;
import com.lorbedor.data.model.local.Group;
import com.lorbedor.data.model.net.group.GroupDetail;
import com.lorbedor.data.model.net.group.GroupMember;
import com.lorbedor.data.repository.group.IGroupRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * Chat groups for the screens: the user's groups, a group's detail and its members.
 */
public class GroupViewData {

    private final IGroupRepository mGroupRepository;
    private final IGroupDataSource mGroupDataSource;
    private final IChatDataSource mChatDataSource;

    @Inject
    public GroupViewData(IGroupRepository groupRepository, IGroupDataSource groupDataSource, IChatDataSource chatDataSource) {
        mGroupRepository = groupRepository;
        mGroupDataSource = groupDataSource;
        mChatDataSource = chatDataSource;
    }

    /**
     * The groups the user is in.
     */
    public Observable<List<Group>> getCommonGroupList() {
        return mGroupRepository.getMyGroups();
    }

    public Observable<GroupDetail> getGroupDetail(String groupId) {
        return mGroupRepository.getGroupDetail(groupId);
    }

    /**
     * Members matching keywords (null: all); pageIndex / pageSize -1 read every member.
     */
    public Observable<List<GroupMember>> getGroupMembers(String groupId, String keywords, int pageIndex, int pageSize) {
        return mGroupRepository.getGroupMembers(groupId, keywords, pageIndex, pageSize);
    }

    /**
     * A new group: personal (projectId empty) or of an organisation, with the given members.
     */
    public Observable<GroupDetail> createGroup(String groupName, String about, String projectId, List<String> accountIds,
                                               boolean isApproval) {
        return mGroupRepository.createGroup(groupName, about, projectId, accountIds, isApproval);
    }

    /**
     * The groups of an organisation.
     */
    public Observable<List<Group>> getCompanyGroups(String companyId) {
        return mGroupRepository.getProjectGroups(companyId);
    }

    /**
     * Asks to join the group: 1 joined, 2 waiting for approval.
     */
    public Observable<Integer> applyJoinGroup(String groupId) {
        return mGroupRepository.applyJoinGroup(groupId);
    }

    public Observable<Boolean> passJoinGroup(String groupId, String accountId) {
        return mGroupRepository.passJoinGroup(groupId, accountId);
    }

    public Observable<Boolean> refuseJoinGroup(String groupId, String accountId) {
        return mGroupRepository.refuseJoinGroup(groupId, accountId);
    }

    public Observable<Boolean> removeGroupMember(String groupId, String accountId) {
        return mGroupRepository.removeGroupMember(groupId, accountId);
    }

    public Observable<Boolean> setGroupAdmin(String groupId, String accountId, boolean isAdmin) {
        return mGroupRepository.setGroupAdmin(groupId, accountId, isAdmin);
    }

    public Observable<Boolean> exitGroup(String groupId) {
        return mGroupRepository.exitGroup(groupId);
    }

    /**
     * Dissolves the group.
     */
    public Observable<Boolean> closeGroup(String groupId) {
        return mGroupRepository.closeGroup(groupId);
    }

    /**
     * Changes name, description or the approval rule (null: unchanged).
     */
    public Observable<Boolean> updateGroup(String groupId, String groupName, String about, Boolean isApproval) {
        return mGroupRepository.updateGroup(groupId, groupName, about, isApproval);
    }
}
