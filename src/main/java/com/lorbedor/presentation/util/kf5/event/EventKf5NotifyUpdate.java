package com.lorbedor.presentation.util.kf5.event;

/**
 * The customer-service notification count changed; the notice views refresh.
 */
public class EventKf5NotifyUpdate {
    public int count;

    public EventKf5NotifyUpdate() {
    }

    public EventKf5NotifyUpdate(int count) {
        this.count = count;
    }
}
