/*
 * Actions the event detail screen calls: load an event at a given occurrence time, answer its
 * invitation with a reason, delete it or leave it.
 */
package com.lorbedor.presentation.ui.schedule.presenter;

import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface IScheduleDetailPresenter extends IPresenter {

    void getScheduleDetail(String scheduleId, String recurTime);

    void confirmSchedule(ScheduleDetailVM scheduleDetailVM, boolean accept, String reason);

    void deleteSchedule(ScheduleDetailVM scheduleDetailVM);

    void exitSchedule(ScheduleDetailVM scheduleDetailVM);
}
