// Stand-in for the Qiyu (NIM) SDK's NotificationExtraTypeEnum (not served by any registry): what a notification carries.
package com.qiyukf.nimlib.sdk.msg.constant;

public enum NotificationExtraTypeEnum {
    MESSAGE
}
