/*
 * Schedules one-shot wake-up alarms that deliver connect, disconnect and push-check broadcasts to
 * ConnectReceiver, which does the work and restarts this service to arm the next alarm. Chat
 * connect retries every 30000 ms until App.isConnected holds. A disconnect request delays the real
 * disconnect by 600000 ms (ten minutes), and a later connect request cancels that pending
 * disconnect. The public static checking flags are shared with ConnectReceiver and stop a second
 * connect or push alarm from being armed while one is pending.
 */
package com.lorbedor.app.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.lorbedor.app.common.App;
import com.lorbedor.app.receiver.ConnectReceiver;
import com.lorbedor.app.utils.JPushUtil;

public class ConnectService extends Service {

    public final static String TAG = ConnectService.class.getSimpleName();

    public final static String COMMAND_CHAT_CONNECT = "command_chat_connect";
    public final static String COMMAND_CHAT_DISCONNECT = "command_chat_disconnect";
    public final static String COMMAND_JPUSH_CONNECT = "command_jpush_connect";
    public final static int CHAT_DISCONNECT_DELAY = 10*60*1000; //10分钟后关闭聊天长连接
    public final static int JPUSH_CONNECT_CHECK_PERIOD = 30*1000; //默认30秒间隔连接检测时间
    public final static int CHAT_CONNECT_CHECK_PERIOD = 30*1000; //默认30秒间隔连接检测时间

    /**
     * Set when an alarm is armed and cleared by ConnectReceiver when it fires, or for chat also by
     * a disconnect request; being static, both reset to false if the process restarts.
     */
    public static boolean isChatConnectChecking = false;
    public static boolean isJPushConnectChecking = false;

    private PendingIntent connectPendingIntent;
    private PendingIntent disconnectPendingIntent;

    public static void actionStartChatConnect(Context context){
        Intent intent = new Intent(context,ConnectService.class);
        intent.setAction(COMMAND_CHAT_CONNECT);
        context.startService(intent);
    }

    public static void actionStartChatDisconnect(Context context){
        Intent intent = new Intent(context,ConnectService.class);
        intent.setAction(COMMAND_CHAT_DISCONNECT);
        context.startService(intent);
    }

    /**
     * startnow travels as the "immediate" extra: true applies the push start or stop at once,
     * while false only arms the next check.
     */
    public static void actionStartJPushConnect(Context context, boolean startnow) {
        Intent intent = new Intent(context, ConnectService.class);
        intent.setAction(COMMAND_JPUSH_CONNECT);
        intent.putExtra("immediate", startnow);
        context.startService(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing action does nothing; the base return value below lets the
        // system restart the service with a null intent.
        if(intent != null && !TextUtils.isEmpty(intent.getAction())) {
            AlarmManager alarmManager;
            long triggerAtTime;
            Intent receiverIntent;
            switch (intent.getAction()){
                case COMMAND_CHAT_CONNECT:
                    if(!App.isConnected){
                        if(!isChatConnectChecking) {
                            alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                            // Elapsed realtime keeps counting during sleep, and the WAKEUP type
                            // wakes the device when the alarm is due, 30000 ms from now.
                            triggerAtTime = SystemClock.elapsedRealtime() + CHAT_CONNECT_CHECK_PERIOD;
                            receiverIntent = new Intent(ConnectService.this, ConnectReceiver.class);
                            receiverIntent.setAction(COMMAND_CHAT_CONNECT);
                            // All three alarms share request code 0, but their intents differ by
                            // action, so each PendingIntent is distinct and re-arming one action
                            // replaces only its own alarm.
                            connectPendingIntent = PendingIntent.getBroadcast(this, 0, receiverIntent, 0);
                            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, connectPendingIntent);
                            isChatConnectChecking = true;
                        }
                    } else {
                        isChatConnectChecking = false;
                    }
                    // Any connect request cancels a pending delayed disconnect, so coming back
                    // within ten minutes keeps the chat connection open.
                    if(disconnectPendingIntent != null){
                        AlarmManager alarmManager1 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                        alarmManager1.cancel(disconnectPendingIntent);
                        disconnectPendingIntent = null;
                    }
                    break;
                case COMMAND_CHAT_DISCONNECT:
                    alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                    triggerAtTime = SystemClock.elapsedRealtime() + CHAT_DISCONNECT_DELAY;
                    receiverIntent = new Intent(ConnectService.this, ConnectReceiver.class);
                    receiverIntent.setAction(COMMAND_CHAT_DISCONNECT);
                    // The same PendingIntent replaces any earlier alarm, so each disconnect
                    // request restarts the ten-minute delay from now.
                    disconnectPendingIntent = PendingIntent.getBroadcast(this, 0, receiverIntent, 0);
                    alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,triggerAtTime,disconnectPendingIntent);
                    // Cancelling the retry alarm keeps a scheduled reconnect from undoing the
                    // disconnect, and clearing the flag lets the next connect request arm again.
                    if(connectPendingIntent != null){
                        AlarmManager alarmManager1 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                        alarmManager1.cancel(connectPendingIntent);
                        connectPendingIntent = null;
                        isChatConnectChecking = false;
                    }
                    break;
                case COMMAND_JPUSH_CONNECT:
                    boolean immediate = intent.getBooleanExtra("immediate", false);
                    // Without immediate, as when ConnectReceiver restarts the service, the
                    // receiver has just handled the push state, so only the next alarm is armed.
                    if (immediate && JPushUtil.isCheckJPushConnect()) {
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
                    if(!isJPushConnectChecking) {
                        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                        triggerAtTime = SystemClock.elapsedRealtime() + JPUSH_CONNECT_CHECK_PERIOD;
                        receiverIntent = new Intent(ConnectService.this, ConnectReceiver.class);
                        receiverIntent.setAction(COMMAND_JPUSH_CONNECT);
                        // This PendingIntent is not kept in a field, so no branch here cancels the
                        // push check alarm.
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, receiverIntent, 0);
                        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, pendingIntent);
                        isJPushConnectChecking = true;
                    }
                    break;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Removing the app's task triggers an immediate push start or stop and arms the check
        // alarm if none is pending.
        ConnectService.actionStartJPushConnect(this, true);
    }
}
