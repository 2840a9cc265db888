package com.lorbedor.data.repository.role.impl;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.repository.role.IRoleRepository;

/**
 * Roles of apps and worksheets over the ApiServiceProxy with the current token of the GlobalEntity.
 */
public class RoleRepositoryImpl implements IRoleRepository {

    private final ApiServiceProxy mApiServiceProxy;
    private final GlobalEntity mGlobalEntity;

    public RoleRepositoryImpl(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        mApiServiceProxy = apiServiceProxy;
        mGlobalEntity = globalEntity;
    }
}
