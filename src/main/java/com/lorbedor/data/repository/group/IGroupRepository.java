/*
 * Declares the chat-group calls: reading the user's groups, a project's groups, and one group's
 * detail and members; creating chat or project groups; handling join requests; and changing
 * membership, admin rights and group settings. Each returns an RxJava 1 Observable, and
 * GroupRepositoryImpl supplies the token.
 */
package com.lorbedor.data.repository.group;

import com.lorbedor.data.model.local.Group;
import com.lorbedor.data.model.net.group.GroupDetail;
import com.lorbedor.data.model.net.group.GroupMember;

import java.util.List;

import rx.Observable;

/**
 * Chat groups on the server. The implementation adds the current token.
 */
public interface IGroupRepository {

    Observable<List<Group>> getMyGroups();

    Observable<GroupDetail> getGroupDetail(String groupId);

    Observable<List<GroupMember>> getGroupMembers(String groupId, String keywords, int pageIndex, int pageSize);

    /**
     * Takes only account ids; createGroup below also takes a name, a description, a project and an
     * approval flag.
     */
    Observable<GroupDetail> createChatGroup(List<String> accountIds);

    Observable<GroupDetail> createGroup(String groupName, String about, String projectId, List<String> accountIds, boolean isApproval);

    Observable<List<Group>> getProjectGroups(String projectId);

    Observable<List<GroupMember>> getGroupUnauditedMembers(String groupId);

    Observable<Boolean> passJoinGroup(String groupId, String accountId);

    Observable<Boolean> refuseJoinGroup(String groupId, String accountId);

    Observable<Integer> applyJoinGroup(String groupId);

    Observable<Boolean> removeGroupMember(String groupId, String accountId);

    Observable<Boolean> setGroupAdmin(String groupId, String accountId, boolean isAdmin);

    Observable<Boolean> exitGroup(String groupId);

    Observable<Boolean> closeGroup(String groupId);

    Observable<Boolean> updateGroup(String groupId, String groupName, String about, Boolean isApproval);
}
