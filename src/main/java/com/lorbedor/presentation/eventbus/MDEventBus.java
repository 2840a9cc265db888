/*
 * Returns greenrobot's lazily created process-wide default bus, so every caller shares one
 * instance.
 */
package com.lorbedor.presentation.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app-wide event bus.
 */
public class MDEventBus {

    private MDEventBus() {
    }

    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
