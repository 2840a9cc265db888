package com.lorbedor.presentation.ui.schedule.view;

import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

/**
 * A list of events (calendar day, range, search, invitations) as its presenter fills it.
 */
public interface IScheduleListView extends IBaseView {

    void showSchedules(List<ScheduleDetailVM> schedules);

    /** An invitation of the list was answered. */
    void onConfirmed(ScheduleDetailVM scheduleDetailVM, boolean accept);
}
