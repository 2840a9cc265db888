// Stand-in for the Qiyu customer-service SDK's EventCallback (not served by any registry): lets an event handler answer the SDK.
package com.qiyukf.unicorn.api.event;

public interface EventCallback<T> {
}
