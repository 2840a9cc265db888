package com.lorbedor.presentation.ui.schedule.view;

import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;
import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * The member list of an event as its presenter drives it.
 */
public interface IScheduleMemberView extends IBaseView {

    /** The event with its members as they now are. */
    void onMembersChanged(ScheduleDetailVM scheduleDetailVM);
}
