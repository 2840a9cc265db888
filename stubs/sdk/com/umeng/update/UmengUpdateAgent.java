// Stand-in for Umeng update's UmengUpdateAgent (not served by any registry; a retired Umeng SDK): the update server cannot be reached, so every check
// ends as a time-out (status 3) and no update is ever offered.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

    private static final int STATUS_TIMEOUT = 3;

    private static UmengUpdateListener listener;

    public static void setDefault() {
        listener = null;
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setDeltaUpdate(boolean deltaUpdate) {
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void update(Context context) {
        timedOut();
    }

    public static void silentUpdate(Context context) {
        timedOut();
    }

    public static void forceUpdate(Context context) {
        timedOut();
    }

    public static void showUpdateDialog(Context context, UpdateResponse updateResponse) {
    }

    private static void timedOut() {
        if (listener != null) {
            listener.onUpdateReturned(STATUS_TIMEOUT, null);
        }
    }
}
