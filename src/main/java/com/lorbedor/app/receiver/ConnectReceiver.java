/*
 * Handles the alarm broadcasts that ConnectService schedules: it does the actual chat connect or
 * disconnect and the push start or stop. It then clears the service's static checking flags and
 * restarts the service so that the next alarm gets armed. Chat retries repeat until
 * App.isConnected is true, and the push check re-arms on every firing.
 */
package com.lorbedor.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.lorbedor.app.manager.ChatConnectionManager;
import com.lorbedor.app.common.App;
import com.lorbedor.app.service.ConnectService;
import com.lorbedor.app.utils.JPushUtil;

public class ConnectReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()){
            case ConnectService.COMMAND_CHAT_CONNECT:
                if (!App.isConnected) {
                    ChatConnectionManager.connect();
                    // Clearing the flag before restarting the service is what lets the service arm
                    // a new alarm, since it schedules nothing while the flag is true.
                    ConnectService.isChatConnectChecking = false;
                    ConnectService.actionStartChatConnect(context);
                } else {
                    // Leaving the flag false without restarting the service ends the retry loop.
                    ConnectService.isChatConnectChecking = false;
                }
                break;
            case ConnectService.COMMAND_CHAT_DISCONNECT:
                if (App.isConnected){
                    ChatConnectionManager.disconnect();
                }
                break;
            case ConnectService.COMMAND_JPUSH_CONNECT:
                if (JPushUtil.isCheckJPushConnect()) {
                    if (JPushUtil.isPush()) {
                        if (JPushInterface.isPushStopped(App.getContext())) {
                            JPushInterface.resumePush(App.getContext());
                        } else {
                            JPushInterface.init(App.getContext());
                        }
                    } else {
                        if (!JPushInterface.isPushStopped(App.getContext())) {
                            JPushInterface.stopPush(App.getContext());
                        }
                    }
                }
                ConnectService.isJPushConnectChecking = false;
                // Passing false re-arms the next check without repeating the push change just made
                // above.
                ConnectService.actionStartJPushConnect(context, false);
                break;
        }
    }
}
