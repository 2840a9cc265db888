/*
 * Event object that describes how a project list should be filtered: type holds one of the TYPE_
 * constants, and color goes with the colour choice.
 */
package com.lorbedor.presentation.ui.task.event;

public class EventProjectFilter {

    public static final int TYPE_PROGRESS = 0;
    public static final int TYPE_FINISH = 1;
    public static final int TYPE_DEADLINE = 2;
    public static final int TYPE_RECENT_UPDATE = 3;
    public static final int TYPE_COLOR = 4;

    public int type;

    public int color;

    public EventProjectFilter(int type) {
        this.type = type;
    }

    /**
     * Leaves type at its default of 0, which equals TYPE_PROGRESS.
     */
    public EventProjectFilter() {
    }
}
