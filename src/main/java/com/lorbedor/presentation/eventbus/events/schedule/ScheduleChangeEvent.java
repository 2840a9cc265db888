/*
 * Event pairing a schedule detail view model with the HandleType action applied to it.
 */
package com.lorbedor.presentation.eventbus.events.schedule;

import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;

public class ScheduleChangeEvent {
    public ScheduleDetailVM mScheduleDetailVM;
    public @HandleType
    int handleType;

}
