package com.lorbedor.presentation.ui.schedule.event;

/**
 * The schedule screens' name for
 * {@link com.lorbedor.presentation.eventbus.events.schedule.ScheduleSelectEvent} (the same fields and
 * check); the chat and the worksheet record subscribe to this one.
 */
public class ScheduleSelectEvent extends com.lorbedor.presentation.eventbus.events.schedule.ScheduleSelectEvent {
}
