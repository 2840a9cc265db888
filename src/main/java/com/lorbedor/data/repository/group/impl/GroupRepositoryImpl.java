/*
 * Implements IGroupRepository by forwarding each call to the IGroupService proxy with the session
 * token first. The service proxy and the token are fetched afresh for every call. The only change
 * made to arguments is turning account id lists into one comma-separated string for the two create
 * calls.
 */
package com.lorbedor.data.repository.group.impl;

import android.text.TextUtils;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.Group;
import com.lorbedor.data.model.net.group.GroupDetail;
import com.lorbedor.data.model.net.group.GroupMember;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.net.group.IGroupService;
import com.lorbedor.data.repository.group.IGroupRepository;

import java.util.List;

import rx.Observable;

/**
 * A thin layer over IGroupService that adds the current token.
 */
public class GroupRepositoryImpl implements IGroupRepository {

    /**
     * getService asks this for IGroupService on every call.
     */
    private final ApiServiceProxy mApiServiceProxy;
    private final GlobalEntity mGlobalEntity;

    public GroupRepositoryImpl(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        mApiServiceProxy = apiServiceProxy;
        mGlobalEntity = globalEntity;
    }

    private IGroupService getService() {
        return mApiServiceProxy.getProxy(IGroupService.class);
    }

    /**
     * Read when the method is called, so the token in GlobalEntity at that moment is built into
     * the returned Observable.
     */
    private String getToken() {
        return mGlobalEntity.getToken();
    }

    @Override
    public Observable<List<Group>> getMyGroups() {
        return getService().getMyGroups(getToken());
    }

    @Override
    public Observable<GroupDetail> getGroupDetail(String groupId) {
        return getService().getGroupDetail(getToken(), groupId);
    }

    @Override
    public Observable<List<GroupMember>> getGroupMembers(String groupId, String keywords, int pageIndex, int pageSize) {
        // keywords, pageIndex and pageSize are passed through unchanged, with no defaults applied.
        return getService().getGroupMembers(getToken(), groupId, keywords, pageIndex, pageSize);
    }

    @Override
    public Observable<GroupDetail> createChatGroup(List<String> accountIds) {
        // accountIds must not be null here, because TextUtils.join iterates it. For example,
        // ["a1", "b2"] becomes "a1,b2", and an empty list becomes an empty string.
        return getService().createChatGroup(getToken(), TextUtils.join(",", accountIds));
    }

    @Override
    public Observable<GroupDetail> createGroup(String groupName, String about, String projectId, List<String> accountIds, boolean isApproval) {
        // Unlike createChatGroup, a null accountIds list is sent as an empty string, the same as
        // an empty list.
        return getService().createGroup(getToken(), groupName, about, projectId,
                accountIds != null ? TextUtils.join(",", accountIds) : "", isApproval);
    }

    @Override
    public Observable<List<Group>> getProjectGroups(String projectId) {
        return getService().getProjectGroups(getToken(), projectId);
    }

    @Override
    public Observable<List<GroupMember>> getGroupUnauditedMembers(String groupId) {
        return getService().getGroupUnauditedMembers(getToken(), groupId);
    }

    @Override
    public Observable<Boolean> passJoinGroup(String groupId, String accountId) {
        return getService().passJoinGroup(getToken(), groupId, accountId);
    }

    @Override
    public Observable<Boolean> refuseJoinGroup(String groupId, String accountId) {
        return getService().refuseJoinGroup(getToken(), groupId, accountId);
    }

    @Override
    public Observable<Integer> applyJoinGroup(String groupId) {
        // Emits an Integer rather than the Boolean that most other calls here emit; the value is
        // passed on from the service unchanged.
        return getService().applyJoinGroup(getToken(), groupId);
    }

    @Override
    public Observable<Boolean> removeGroupMember(String groupId, String accountId) {
        return getService().removeGroupMember(getToken(), groupId, accountId);
    }

    @Override
    public Observable<Boolean> setGroupAdmin(String groupId, String accountId, boolean isAdmin) {
        return getService().setGroupAdmin(getToken(), groupId, accountId, isAdmin);
    }

    @Override
    public Observable<Boolean> exitGroup(String groupId) {
        return getService().exitGroup(getToken(), groupId);
    }

    @Override
    public Observable<Boolean> closeGroup(String groupId) {
        return getService().closeGroup(getToken(), groupId);
    }

    @Override
    public Observable<Boolean> updateGroup(String groupId, String groupName, String about, Boolean isApproval) {
        // isApproval is a boxed Boolean, unlike the boolean in createGroup, so a caller can pass
        // null; it is forwarded as given.
        return getService().updateGroup(getToken(), groupId, groupName, about, isApproval);
    }
}
