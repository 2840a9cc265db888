/*
 * Event carrying the schedule detail view model that was edited.
 */
package com.lorbedor.presentation.eventbus.events.schedule;

import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;

/**
 * 日程编辑事件
 */
public class ScheduleEditEvent {
    public ScheduleDetailVM mScheduleDetailVM;
}
