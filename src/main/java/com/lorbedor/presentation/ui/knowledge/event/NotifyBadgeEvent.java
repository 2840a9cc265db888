package com.lorbedor.presentation.ui.knowledge.event;

/**
 * The number of transfers still running, for the badge of the transfer list.
 */
public class NotifyBadgeEvent {
    public int count;

    public NotifyBadgeEvent(int count) {
        this.count = count;
    }
}
