/*
 * Forwards each delegation call to the IDelegationService from ApiServiceProxy, with the token
 * from GlobalEntity placed first. Request bodies and paging values pass through unchanged, and
 * results come back as the service returns them.
 */
package com.lorbedor.data.repository.workflow.impl;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.net.workflow.DelegationListEntity;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.net.workflow.IDelegationService;
import com.lorbedor.data.repository.workflow.IDelegationRepository;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * A thin layer over IDelegationService that adds the current token.
 */
public class DelegationRepositoryImpl implements IDelegationRepository {

    private final ApiServiceProxy mApiServiceProxy;
    private final GlobalEntity mGlobalEntity;

    public DelegationRepositoryImpl(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        mApiServiceProxy = apiServiceProxy;
        mGlobalEntity = globalEntity;
    }

    /**
     * Looked up again on every call rather than stored, so each request uses whatever the proxy
     * returns at that moment.
     */
    private IDelegationService getService() {
        return mApiServiceProxy.getProxy(IDelegationService.class);
    }

    @Override
    public Observable<Boolean> addDelegation(RequestBody body) {
        // The token is read when addDelegation is invoked, not when the returned Observable is
        // subscribed; the same holds for the other three methods.
        return getService().addDelegation(mGlobalEntity.getToken(), body);
    }

    @Override
    public Observable<Boolean> editDelegation(RequestBody body) {
        return getService().editDelegation(mGlobalEntity.getToken(), body);
    }

    @Override
    public Observable<List<DelegationListEntity>> getDelegationList(int pageIndex, int pageSize) {
        return getService().getDelegationList(mGlobalEntity.getToken(), pageIndex, pageSize);
    }

    @Override
    public Observable<List<DelegationListEntity>> getListByPrincipals(RequestBody body) {
        return getService().getListByPrincipals(mGlobalEntity.getToken(), body);
    }
}
