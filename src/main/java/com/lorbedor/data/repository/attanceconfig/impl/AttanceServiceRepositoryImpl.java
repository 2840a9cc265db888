/*
 * Holds the ApiServiceProxy and GlobalEntity that the other repositories use, but declares no
 * calls, so neither field is read anywhere in this class.
 */
package com.lorbedor.data.repository.attanceconfig.impl;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.repository.attanceconfig.IAttanceServiceRepository;

/**
 * The attendance configuration over the ApiServiceProxy with the current token of the GlobalEntity.
 */
public class AttanceServiceRepositoryImpl implements IAttanceServiceRepository {

    private final ApiServiceProxy mApiServiceProxy;
    private final GlobalEntity mGlobalEntity;

    /**
     * Stores both arguments without a check.
     */
    public AttanceServiceRepositoryImpl(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        mApiServiceProxy = apiServiceProxy;
        mGlobalEntity = globalEntity;
    }
}
