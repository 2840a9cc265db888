/*
 * Receives JPush SDK callbacks; nearly every override just delegates to the base
 * JPushMessageReceiver, and a few add logging. Alias results and custom messages carry the app
 * logic. Alias outcomes are broadcast on MDEventBus as connection and alias events. Custom
 * messages first make sure the app socket is connected, then URL-decode their extra payload, parse
 * it into a PushEntity and store it through ChatPushHistroyUtils. No state is kept between
 * callbacks apart from the constant log tag.
 */
package com.lorbedor.push.jpush;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.util.push.PushEntity;
import com.lorbedor.presentation.util.push.event.EventPushConnectionChanged;
import com.lorbedor.presentation.util.push.event.EventSetAliasChanged;
import com.lorbedor.push.ChatPushHistroyUtils;
import com.dalteza.assist.L;

import java.net.URLDecoder;

public class MyJPushReceiver extends JPushMessageReceiver {

    /**
     * Log tag shared by the logging overrides; onAliasOperatorResult logs under its own tag string
     * instead.
     */
    private static final String PUSH_TAG = "jiguang";
    @Override
    public Notification getNotification(Context context, NotificationMessage notificationMessage) {
        return super.getNotification(context, notificationMessage);
    }

    @Override
    public void onGeofenceReceived(Context context, String s) {
        super.onGeofenceReceived(context, s);
    }

    @Override
    public void onGeofenceRegion(Context context, String s, double v, double v1) {
        super.onGeofenceRegion(context, s, v, v1);
    }

    @Override
    public void onInAppMessageClick(Context context, NotificationMessage notificationMessage) {
        super.onInAppMessageClick(context, notificationMessage);
    }

    @Override
    public void onInAppMessageShow(Context context, NotificationMessage notificationMessage) {
        super.onInAppMessageShow(context, notificationMessage);
    }

    @Override
    public boolean isNeedShowNotification(Context context, NotificationMessage notificationMessage, String s) {
        return super.isNeedShowNotification(context, notificationMessage, s);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean b, int i) {
        super.onNotificationSettingsCheck(context, b, i);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    /**
     * Only results whose action equals 2 post events; every result, whatever its action or
     * outcome, is also logged as JSON at the end.
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);

        jPushMessage.getSequence();
        int errorCode = jPushMessage.getErrorCode();
        if (jPushMessage.getAction() == 2) {
            // Success and failure each post a matching pair of events: EventPushConnectionChanged
            // with 8 as its third argument, and EventSetAliasChanged with the same boolean. The
            // third argument differs by receiver: 8 here, 7 in the OPPO callback and 3 in the
            // Xiaomi receiver.
            if (errorCode == JPushInterface.ErrorCode.SUCCESS) {
                L.d("jiguang onAliasOperatorResult", "alias 别名设置成功");
                MDEventBus.getBus().post(new EventPushConnectionChanged(true, null, 8));
                MDEventBus.getBus().post(new EventSetAliasChanged(true));
            }else {
                // The failure log serialises the whole message with Gson, so its error code and
                // other fields all appear in the log line.
                L.d("jiguang onAliasOperatorResult", "alias 别名设置失败:" + new Gson().toJson(jPushMessage));
                MDEventBus.getBus().post(new EventPushConnectionChanged(false, null, 8));
                MDEventBus.getBus().post(new EventSetAliasChanged(false));
            }
        }
        L.d("jiguang onAliasOperatorResult", new Gson().toJson(jPushMessage));
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onPropertyOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onPropertyOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        super.onMultiActionClicked(context, intent);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        super.onCommandResult(context, cmdMessage);
        L.d(PUSH_TAG,"onCommandResult:" + cmdMessage.toString());
    }

    /**
     * The connection flag is only logged here; in this receiver the connection events come from
     * the alias result instead.
     */
    @Override
    public void onConnected(Context context, boolean b) {
        super.onConnected(context, b);
        L.d(PUSH_TAG,"onConnected:" + b);
    }

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        L.d(PUSH_TAG,"onRegister:" + s);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageDismiss(context, notificationMessage);
    }

    @Override
    public void onNotifyMessageUnShow(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageUnShow(context, notificationMessage);
    }

    /**
     * Logs before delegating, unlike the other logging overrides, so the arrival is recorded even
     * if the base handling throws.
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        L.d(PUSH_TAG,"onNotifyMessageArrived:" + notificationMessage.toString());
        super.onNotifyMessageArrived(context, notificationMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
    }


    /**
     * Any failure below is caught and logged, so a bad payload is dropped without reaching the
     * history list. This covers a null extra, a decode error, and JSON that parses to no entity,
     * which throws when its type is read.
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);

        L.d(PUSH_TAG, "自定义消息内容：" + customMessage.extra);
        try {
            // The socket check runs before decoding, so a reconnect is attempted even when the
            // payload later fails to parse.
            if (!LorbedorApp.getInstance().getApplicationComponent().socketManager().isConnected()) {
                L.d("socket已断开，正在重新连接");
                LorbedorApp.getInstance().getApplicationComponent().socketManager().connect(false);
            }
            // The extra field holds URL-encoded JSON; for example %7B%22type%22%3A2%7D decodes to
            // {"type":2}. URLDecoder also turns '+' into a space, so an unencoded '+' in the
            // payload would be altered.
            String json = URLDecoder.decode(customMessage.extra, "UTF-8");

            Gson mGson = new Gson();
            PushEntity mPushEntity = mGson.fromJson(json, PushEntity.class);

            // Both branches add the entity to the history list, so type 2 and every other type are
            // stored the same way.
            if (mPushEntity.type == 2) {
                ChatPushHistroyUtils.getInstance().addPushToList(mPushEntity);
            } else {
                ChatPushHistroyUtils.getInstance().addPushToList(mPushEntity);
            }
        } catch (Exception e) {
            L.e(e);
        }
    }
}
