// Stand-in for the Qiyu customer-service SDK's Unicorn (not served by any registry): the chat service is not installed, so the
// SDK never initialises, sign-in fails, and there is no chat and no unread message.
package com.qiyukf.unicorn.api;

import android.content.Context;

import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.api.msg.OnPushMessageListener;

public class Unicorn {

    /** Failure code the stand-in reports: the service is not available. */
    private static final int NOT_AVAILABLE = 1000;

    public static boolean config(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        return false;
    }

    public static void initSdk(RequestCallback<Boolean> callback) {
        callback.onFailed(NOT_AVAILABLE);
    }

    public static boolean isInit() {
        return false;
    }

    public static void setUserInfo(YSFUserInfo userInfo, RequestCallback<Void> callback) {
        callback.onFailed(NOT_AVAILABLE);
    }

    public static void logout() {
    }

    public static void toggleNotification(boolean on) {
    }

    public static void addPushMessageListener(OnPushMessageListener listener) {
    }

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
    }

    public static int getUnreadCount() {
        return 0;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
    }
}
