// Stand-in for the Qiyu customer-service SDK's SDKEvents (not served by any registry): the app's event handlers.
package com.qiyukf.unicorn.api.event;

public class SDKEvents {
    public EventProcessFactory eventProcessFactory;
}
