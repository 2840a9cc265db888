/*
 * Event carrying a schedule detail view model on exit.
 */
package com.lorbedor.presentation.eventbus.events.schedule;

import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;

public class ScheduleExitEvent {
    public ScheduleDetailVM mScheduleDetailVM;
}
