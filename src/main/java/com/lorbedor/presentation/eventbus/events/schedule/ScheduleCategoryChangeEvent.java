/*
 * Event pairing a schedule category view model with the HandleType action applied to it.
 */
package com.lorbedor.presentation.eventbus.events.schedule;

import com.lorbedor.domain.viewdata.schedule.vm.ScheduleCategoryVM;

public class ScheduleCategoryChangeEvent {
    public ScheduleCategoryVM scheduleCategoryVm;
    public @HandleType
    int handleType;
}
