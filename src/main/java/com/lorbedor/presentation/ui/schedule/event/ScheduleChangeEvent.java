/*
 * Pairs a schedule detail view model with an integer handling type in public mutable fields.
 */
package com.lorbedor.presentation.ui.schedule.event;

import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;

public class ScheduleChangeEvent {
    public ScheduleDetailVM mScheduleDetailVM;
    public int handleType;
}
