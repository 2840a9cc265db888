// Stand-in for the Xiaomi push SDK's MiPushClient (not served by any registry): registers nothing, so
// no register result and no message ever arrives.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void unregisterPush(Context context) {
    }

    public static void setAlias(Context context, String alias, String category) {
    }

    public static void unsetAlias(Context context, String alias, String category) {
    }

    public static void clearNotification(Context context) {
    }

    /** Null: not registered. */
    public static String getRegId(Context context) {
        return null;
    }
}
