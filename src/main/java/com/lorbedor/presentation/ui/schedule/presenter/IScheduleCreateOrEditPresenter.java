package com.lorbedor.presentation.ui.schedule.presenter;

import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface IScheduleCreateOrEditPresenter extends IPresenter {

    /** Checks the event (title, start before end) and creates it (no id yet) or saves it. */
    void saveSchedule(ScheduleDetailVM scheduleDetailVM);
}
