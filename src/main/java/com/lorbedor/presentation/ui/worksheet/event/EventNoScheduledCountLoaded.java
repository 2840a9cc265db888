package com.lorbedor.presentation.ui.worksheet.event;

/**
 * The number of unscheduled rows of a calendar view.
 */
public class EventNoScheduledCountLoaded {
    public String wsId;
    public String viewId;
    public int count;

    public EventNoScheduledCountLoaded(String wsId, String viewId, int count) {
        this.wsId = wsId;
        this.viewId = viewId;
        this.count = count;
    }
}
