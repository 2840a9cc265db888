// Stand-in for the Qiyu customer-service SDK's EventProcessFactory (not served by any registry): picks the handler of an event.
package com.qiyukf.unicorn.api.event;

public interface EventProcessFactory {
    UnicornEventBase eventOf(int eventType);
}
