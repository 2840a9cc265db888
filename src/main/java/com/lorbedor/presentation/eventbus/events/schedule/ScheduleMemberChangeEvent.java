/*
 * Event carrying the schedule detail view model whose member list changed.
 */
package com.lorbedor.presentation.eventbus.events.schedule;

import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;

/**
 * 日程成员列表更新
 */
public class ScheduleMemberChangeEvent {
    public ScheduleDetailVM mScheduleDetailVM;
}
