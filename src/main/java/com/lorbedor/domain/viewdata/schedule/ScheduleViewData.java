package com.lorbedor.domain.viewdata.schedule;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.repository.schedule.IScheduleRepository;

/**
 * A calendar event for the screens. ViewDataModule binds it; no screen asks anything of it yet.
 */
public class ScheduleViewData {

    private final IScheduleRepository mScheduleRepository;
    private final GlobalEntity mGlobalEntity;

    public ScheduleViewData(IScheduleRepository scheduleRepository, GlobalEntity globalEntity) {
        mScheduleRepository = scheduleRepository;
        mGlobalEntity = globalEntity;
    }
}
