// Stand-in for the Qiyu (NIM) SDK's StatusBarNotificationConfig (not served by any registry): how message notifications look;
// the stand-in shows none.
package com.qiyukf.nimlib.sdk;

import com.qiyukf.nimlib.sdk.msg.constant.NotificationExtraTypeEnum;

public class StatusBarNotificationConfig {
    public int notificationSmallIconId;
    public Class<?> notificationEntrance;
    public NotificationExtraTypeEnum notificationExtraType;
}
