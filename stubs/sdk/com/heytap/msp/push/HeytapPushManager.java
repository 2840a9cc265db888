// Stand-in for the OPPO (HeyTap) push SDK's HeytapPushManager (not served by any registry): this is no
// OPPO device with a push service, so push is not supported and no request gets a result.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
    }

    public static void getRegister() {
    }

    /** Null: not registered. */
    public static String getRegisterID() {
        return null;
    }

    public static void getPushStatus() {
    }

    public static void getNotificationStatus() {
    }

    public static void pausePush() {
    }

    public static void resumePush() {
    }

    public static void requestNotificationPermission() {
    }
}
