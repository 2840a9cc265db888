package com.lorbedor.presentation.ui.schedule.presenter;

import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.Date;

public interface IScheduleListPresenter extends IPresenter {

    /** The events of [start, end] whose text holds the keyword (empty: all). */
    void getSchedules(Date start, Date end, String keyword);

    /** The invitations waiting for the user's answer. */
    void getUnconfirmedSchedules();

    void confirmSchedule(ScheduleDetailVM scheduleDetailVM, boolean accept, String reason);
}
