/*
 * Implements IInvitationRepository by forwarding each call to the IInvitationService proxy with
 * the session token first; the proxy and the token are fetched on every call.
 */
package com.lorbedor.data.repository.invitation.impl;

import android.text.TextUtils;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.net.invitation.InvitationEntity;
import com.lorbedor.data.model.net.invitation.InvitationQrcodeEntity;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.net.invitation.IInvitationService;
import com.lorbedor.data.repository.invitation.IInvitationRepository;

import java.util.List;

import rx.Observable;

/**
 * A thin layer over IInvitationService that adds the current token; account ids go comma
 * separated.
 */
public class InvitationRepositoryImpl implements IInvitationRepository {

    private final ApiServiceProxy mApiServiceProxy;
    private final GlobalEntity mGlobalEntity;

    public InvitationRepositoryImpl(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        mApiServiceProxy = apiServiceProxy;
        mGlobalEntity = globalEntity;
    }

    private IInvitationService getService() {
        return mApiServiceProxy.getProxy(IInvitationService.class);
    }

    /**
     * Read when the method runs, not at subscription.
     */
    private String getToken() {
        return mGlobalEntity.getToken();
    }

    @Override
    public Observable<Void> inviteUserByAccountIds(String sourceId, int fromType, List<String> accountIds) {
        // accountIds must be non-null, because TextUtils.join walks it. For example, ["1", "2",
        // "3"] is sent as "1,2,3", and an empty list as an empty string.
        return getService().inviteUserByAccountIds(getToken(), sourceId, fromType, TextUtils.join(",", accountIds));
    }

    @Override
    public Observable<InvitationQrcodeEntity> getQrCodeEntity(String code) {
        // code is passed as given, with no parsing here.
        return getService().getQrCodeEntity(getToken(), code);
    }

    @Override
    public Observable<List<InvitationEntity>> getInvitationRecords(String sourceId, int pageIndex, int pageSize) {
        // pageIndex and pageSize are passed through as given; getInviteUserRecords takes the same
        // shape.
        return getService().getInvitationRecords(getToken(), sourceId, pageIndex, pageSize);
    }

    @Override
    public Observable<Boolean> deleteInviteLink(String linkId) {
        return getService().deleteInviteLink(getToken(), linkId);
    }

    @Override
    public Observable<InvitationEntity> getInviteLink(String sourceId, int fromType) {
        // fromType is forwarded as a plain int, and nothing here limits its values.
        return getService().getInviteLink(getToken(), sourceId, fromType);
    }

    @Override
    public Observable<Boolean> inviteUserByAccounts(String sourceId, int fromType, List<String> accounts) {
        // Joined the same way as in inviteUserByAccountIds, with the same non-null requirement on
        // accounts.
        return getService().inviteUserByAccounts(getToken(), sourceId, fromType, TextUtils.join(",", accounts));
    }

    @Override
    public Observable<List<InvitationEntity>> getInviteUserRecords(String sourceId, int pageIndex, int pageSize) {
        return getService().getInviteUserRecords(getToken(), sourceId, pageIndex, pageSize);
    }
}
