package com.lorbedor.presentation.ui.schedule.event;

/**
 * An event the user left, or (isDelete) deleted; the worksheet record drops its link to it.
 */
public class ScheduleExitEvent extends com.lorbedor.presentation.eventbus.events.schedule.ScheduleExitEvent {
    public boolean isDelete;
}
