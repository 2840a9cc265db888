// Stand-in for the Qiyu customer-service SDK's YSFOptions (not served by any registry): SDK options.
package com.qiyukf.unicorn.api;

import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.event.SDKEvents;

public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public UICustomization uiCustomization;
    public SDKEvents sdkEvents;
}
