/*
 * Passes each IApplicationRepository call to the IAppService from the ApiServiceProxy, placing the
 * token from the shared GlobalEntity ahead of the caller's arguments and returning the service's
 * Observable unchanged.
 */
package com.lorbedor.data.repository.app.impl;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.net.app.AccountApps;
import com.lorbedor.data.model.net.app.AppAuthEntity;
import com.lorbedor.data.model.net.app.AppCallbackUrl;
import com.lorbedor.data.net.app.IAppService;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.repository.app.IApplicationRepository;

import rx.Observable;

/**
 * A thin layer over IAppService that adds the current token.
 */
public class ApplicationRepositoryImpl implements IApplicationRepository {

    private final ApiServiceProxy mApiServiceProxy;
    private final GlobalEntity mGlobalEntity;

    /**
     * No null checks are made, so a missing collaborator shows up only at the first call.
     */
    public ApplicationRepositoryImpl(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        mApiServiceProxy = apiServiceProxy;
        mGlobalEntity = globalEntity;
    }

    private IAppService getService() {
        return mApiServiceProxy.getProxy(IAppService.class);
    }

    @Override
    public Observable<AccountApps> getAccountApps() {
        // The token is read at call time, so an Observable created before a token change still
        // carries the old value.
        return getService().getAccountApps(mGlobalEntity.getToken());
    }

    @Override
    public Observable<AppAuthEntity> getAppToken(String appKey, String companyId) {
        // appKey and companyId go through in the same order as the interface declares them.
        return getService().getAppToken(mGlobalEntity.getToken(), appKey, companyId);
    }

    @Override
    public Observable<AppCallbackUrl> getAppCallback(String appKey, String companyId) {
        return getService().getAppCallback(mGlobalEntity.getToken(), appKey, companyId);
    }
}
