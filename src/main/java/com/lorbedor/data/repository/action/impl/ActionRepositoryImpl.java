/*
 * Forwards usage-log calls to the IActionService obtained from the ApiServiceProxy, reading the
 * token from the shared GlobalEntity on each call so the caller never handles it.
 */
package com.lorbedor.data.repository.action.impl;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.net.actionlog.ActionLogRequestBody;
import com.lorbedor.data.net.action.IActionService;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.repository.action.IActionRepository;

import rx.Observable;

/**
 * A thin layer over IActionService that adds the current token.
 */
public class ActionRepositoryImpl implements IActionRepository {

    private final ApiServiceProxy mApiServiceProxy;
    private final GlobalEntity mGlobalEntity;

    /**
     * Both collaborators are stored as given and neither is checked for null, so a missing one
     * fails only at the first repository call.
     */
    public ActionRepositoryImpl(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        mApiServiceProxy = apiServiceProxy;
        mGlobalEntity = globalEntity;
    }

    /**
     * No field keeps the service, so a proxy is requested on every call.
     */
    private IActionService getService() {
        return mApiServiceProxy.getProxy(IActionService.class);
    }

    @Override
    public Observable<Boolean> addLog(ActionLogRequestBody body) {
        // The token is read when addLog is called, not when the returned Observable is subscribed,
        // so a token changed in between is not picked up.
        return getService().addLog(mGlobalEntity.getToken(), body);
    }

    @Override
    public Observable<Boolean> updateActionInfo(String device, String osVersion, String appVersion, String screen, String language) {
        return getService().updateActionInfo(mGlobalEntity.getToken(), device, osVersion, appVersion, screen, language);
    }
}
