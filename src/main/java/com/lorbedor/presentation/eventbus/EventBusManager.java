/*
 * Wraps register and unregister on the shared EventBus with an isRegistered check, so a repeat
 * registration or unregistering an unknown subscriber does nothing.
 */
package com.lorbedor.presentation.eventbus;

/**
 * Registers subscribers on the app-wide bus ({@link MDEventBus#getBus()}).
 */
public class EventBusManager {

    private static final EventBusManager INSTANCE = new EventBusManager();

    private EventBusManager() {
    }

    public static EventBusManager getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        // greenrobot EventBus throws on a second register of the same subscriber, and this check
        // avoids that.
        if (!MDEventBus.getBus().isRegistered(subscriber)) {
            MDEventBus.getBus().register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        if (MDEventBus.getBus().isRegistered(subscriber)) {
            MDEventBus.getBus().unregister(subscriber);
        }
    }
}
