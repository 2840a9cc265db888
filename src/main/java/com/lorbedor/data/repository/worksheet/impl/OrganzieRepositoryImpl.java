/*
 * Fetches organisation role lists for a project. Each method gets the worksheet service from the
 * API proxy and forwards its arguments, with the token placed first. Nothing is cached or
 * transformed here, so paging, filtering and errors reach the caller in the service's Observable
 * unchanged.
 */
package com.lorbedor.data.repository.worksheet.impl;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.ProjectRole;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.net.worksheet.IWorksheetService;
import com.lorbedor.data.repository.worksheet.IOrganzieRepository;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;

/**
 * Organisation roles through the worksheet service, with the current access token.
 */
public class OrganzieRepositoryImpl implements IOrganzieRepository {

    private final ApiServiceProxy mApiServiceProxy;
    private final GlobalEntity mGlobalEntity;

    @Inject
    public OrganzieRepositoryImpl(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        mApiServiceProxy = apiServiceProxy;
        mGlobalEntity = globalEntity;
    }

    private IWorksheetService getService() {
        return mApiServiceProxy.getProxy(IWorksheetService.class);
    }

    @Override
    public Observable<ArrayList<ProjectRole>> getOrganizes(String projectId, String orgRoleGroupId, String keywords, int pageIndex, int pageSize) {
        // The token is read at each call rather than kept from construction, so a token replaced
        // after sign-in is the one sent.
        return getService().getOrganizes(mGlobalEntity.getToken(), projectId, orgRoleGroupId, keywords, pageIndex, pageSize);
    }

    @Override
    public Observable<ArrayList<ProjectRole>> getOrgRoleGroups(String projectId) {
        // Same pattern, without the paging or keyword filter.
        return getService().getOrgRoleGroups(mGlobalEntity.getToken(), projectId);
    }
}
