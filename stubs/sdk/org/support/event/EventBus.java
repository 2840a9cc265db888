// Stand-in for the help-centre/chat SDK's repackaged copy of EventBus (org.support.event, not served by any registry): the SDK's own bus, made
// from the served greenrobot EventBus; it is separate from the app's bus.
package org.support.event;

public class EventBus extends org.greenrobot.eventbus.EventBus {

    private static volatile EventBus defaultInstance;

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }
}
