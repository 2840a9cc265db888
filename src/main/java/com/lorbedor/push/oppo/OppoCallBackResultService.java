/*
 * Handles results from the Heytap (OPPO) push SDK. A successful registration stores 7 under the
 * preference key last_register_success_notify_type and posts a connected
 * EventPushConnectionChanged. It also asks the SDK for notification and push status, and those
 * answers arrive in onGetNotificationStatus and onGetPushStatus. Those two callbacks request
 * notification permission or resume push when needed. A failed registration retries itself after a
 * delay, and the remaining callbacks only log.
 */
package com.lorbedor.push.oppo;

import android.os.Handler;
import android.util.Log;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.util.push.event.EventPushConnectionChanged;

/**
 * Oppo推送服务回调
 */
public class OppoCallBackResultService implements ICallBackResultService {
    /**
     * A responseCode of 0 is treated as success; any other value leads to a delayed retry.
     */
    @Override
    public void onRegister(int responseCode, String registerId, String packageName, String callbackParameter) {
        Log.d("OPPO推送", responseCode + "     onRegister    " + registerId);
        if (responseCode == 0) {
            HeytapPushManager.getNotificationStatus();
            HeytapPushManager.getPushStatus();
            LorbedorApp.getInstance().getApplicationComponent().preferenceManager().uPut("last_register_success_notify_type", 7);
            MDEventBus.getBus().post(new EventPushConnectionChanged(true, null, 7));
        } else {
            // new Handler() binds to the calling thread's Looper, so this callback must arrive on
            // a thread that has one. Each failure schedules another getRegister 2000 ms later, so
            // attempts continue until a 0 response comes back.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    HeytapPushManager.getRegister();
                }
            }, 2000);
        }
    }

    @Override
    public void onUnRegister(int responseCode, String packageName, String callbackParameter) {
        Log.d("OPPO推送", responseCode + "    onUnRegister");
    }

    @Override
    public void onSetPushTime(int responseCode, String pushTime) {
        Log.d("OPPO推送", "responseCode: " + responseCode + "   pushTime: " + pushTime + "    onSetPushTime");
    }

    @Override
    public void onGetPushStatus(final int responseCode, int status) {
        Log.d("OPPO推送", "responseCode: " + responseCode + "   status: " + status + "    onGetPushStatus");
        // Any status other than PUSH_STATUS_START (0), such as 1 (pause) or 2 (stop), triggers
        // resumePush. An exception from that call is only printed.
        if (status != PushStatus.PUSH_STATUS_START) {
            try {
                HeytapPushManager.resumePush();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onGetNotificationStatus(final int responseCode, final int status) {
        Log.d("OPPO推送", "responseCode: " + responseCode + "   status: " + status + "    onGetNotificationStatus");
        // Only STATUS_CLOSE (1) prompts the permission request; an open or any other status does
        // nothing.
        if (status == NotificatoinStatus.STATUS_CLOSE) {
            HeytapPushManager.requestNotificationPermission();
        }
    }

    @Override
    public void onError(int errorCode, String message, String packageName, String callbackParameter) {
        Log.d("OPPO推送", errorCode + "    onError");
    }

    /**
     * Values compared against the status argument of onGetPushStatus; only PUSH_STATUS_START is
     * read in this class.
     */
    public class PushStatus {

        public static final int PUSH_STATUS_START = 0;

        public static final int PUSH_STATUS_PAUSE = 1;

        public static final int PUSH_STATUS_STOP = 2;

    }

    public class NotificatoinStatus {
        /**
         * open.
         */
        public static final int STATUS_OPEN = 0;

        /**
         * close.
         */
        public static final int STATUS_CLOSE = 1;

    }


}
