package com.lorbedor.domain.viewdata.schedule;

import com.lorbedor.data.repository.schedule.IScheduleRepository;
import com.lorbedor.data.util.IResUtil;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;

/**
 * The calendar list for the screens. ViewDataModule binds it; no screen asks anything of it yet.
 */
public class ScheduleListViewData {

    private final IScheduleRepository mScheduleRepository;
    private final IResUtil mResUtil;
    private final IPreferenceManager mPreferenceManager;

    public ScheduleListViewData(IScheduleRepository scheduleRepository, IResUtil resUtil, IPreferenceManager preferenceManager) {
        mScheduleRepository = scheduleRepository;
        mResUtil = resUtil;
        mPreferenceManager = preferenceManager;
    }
}
