package com.lorbedor.data.repository.schedule.impl;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.repository.schedule.IScheduleRepository;

/**
 * The calendar over the ApiServiceProxy with the current token of the GlobalEntity.
 */
public class ScheduleRepositoryImpl implements IScheduleRepository {

    private final ApiServiceProxy mApiServiceProxy;
    private final GlobalEntity mGlobalEntity;

    public ScheduleRepositoryImpl(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        mApiServiceProxy = apiServiceProxy;
        mGlobalEntity = globalEntity;
    }
}
