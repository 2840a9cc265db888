/*
 * Handles Xiaomi push SDK callbacks and forwards each handled callback except onReceiveMessage to
 * JPush's PluginXiaomiPlatformsReceiver, so JPush processes the same events. Pass-through messages
 * reconnect the app socket if needed and store the decoded PushEntity through
 * ChatPushHistroyUtils. Arrived notifications post EventPushReceived, plus EventKf5NewMessage for
 * types 99997 and 99998. Clicked notifications are handed to NotificationManagerImpl.jump, and
 * register and set-alias command results become connection and alias events. Every payload is
 * URL-decoded JSON, parsed with Gson in one callback and fastjson in the others.
 */
package com.lorbedor.push.xiaomi;

import android.content.Context;

import cn.jpush.android.service.PluginXiaomiPlatformsReceiver;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.mine.event.EventPushReceived;
import com.lorbedor.presentation.util.kf5.event.EventKf5NewMessage;
import com.lorbedor.presentation.util.notification.NotificationManagerImpl;
import com.lorbedor.presentation.util.push.PushEntity;
import com.lorbedor.presentation.util.push.event.EventPushConnectionChanged;
import com.lorbedor.presentation.util.push.event.EventSetAliasChanged;
import com.lorbedor.push.ChatPushHistroyUtils;
import com.lorbedor.push.PushResult;
import com.dalteza.assist.L;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.net.URLDecoder;

public class MiPushReceiver extends PushMessageReceiver {
    
    /**
     * Reused for every pass-through message; the notification callbacks parse with fastjson
     * instead.
     */
    private Gson mGson;

    public MiPushReceiver() {
        mGson = new Gson();
    }

    /**
     * Each forwarding callback passes its context and message on to this plugin receiver, so JPush
     * sees the event alongside this class's own handling.
     */
    final PluginXiaomiPlatformsReceiver JpushXMReceiver = new PluginXiaomiPlatformsReceiver();
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
        JpushXMReceiver.onReceivePassThroughMessage(context, message);
        L.d("push", "推送的内容是：" + message.getContent());
        // Any failure is caught and logged, so the message is dropped. This covers a null content,
        // a decode error, and a payload that parses to no entity, which throws when its type is
        // read.
        try {
            // The reconnect happens before decoding, so even an unparsable message triggers it.
            if (!LorbedorApp.getInstance().getApplicationComponent().socketManager().isConnected()) {
                L.d("socket已断开，正在重新连接");
                LorbedorApp.getInstance().getApplicationComponent().socketManager().connect(false);
            }
            String json = URLDecoder.decode(message.getContent(), "UTF-8");
            PushEntity mPushEntity = mGson.fromJson(json, PushEntity.class);
            // Both branches add to the history list, so every type is stored the same way.
            if (mPushEntity.type == 2) {
                ChatPushHistroyUtils.getInstance().addPushToList(mPushEntity);
            } else {
                ChatPushHistroyUtils.getInstance().addPushToList(mPushEntity);
            }
        } catch (Exception e) {
            L.e(e);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
        JpushXMReceiver.onNotificationMessageArrived(context, message);
        L.d("小米通知消息：" + message.toString());
        // Posted for every arrived notification, before and regardless of parsing.
        MDEventBus.getBus().post(new EventPushReceived());
        PushResult result = null;
        try {
            // A decode or parse exception is logged and leaves result null, so no further event is
            // posted.
            result = JSON.parseObject(URLDecoder.decode(message.getContent(), "UTF-8"), PushResult.class);
            if(result == null){
                return;
            }
        } catch (Exception e) {
            L.e(e);
        }
        if (result != null) {
            // Only types 99997 and 99998 are acted on, and the type itself is passed on. For
            // example, type 99998 posts EventKf5NewMessage(99998), while any other type does
            // nothing.
            switch (result.type) {
                case 99997:
                case 99998:
                    MDEventBus.getBus().post(new EventKf5NewMessage(result.type));
                    break;
            }
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
        JpushXMReceiver.onNotificationMessageClicked(context, message);
        PushEntity entity = null;
        try {
            String str = URLDecoder.decode(message.getContent(), "UTF-8");
            entity = JSON.parseObject(str, PushEntity.class);
        } catch (Exception e) {
            L.e(e);
        }
        // The jump happens only when decoding and parsing succeeded and produced a non-null
        // entity.
        if (entity != null) {
            L.i("push消息" + entity);
            NotificationManagerImpl.jump(context, entity);
        }
    }

    /**
     * Not forwarded to the JPush plugin, unlike the other message callbacks.
     */
    @Override
    public void onReceiveMessage(Context context, MiPushMessage message) {
        super.onReceiveMessage(context, message);
    }

    /**
     * Does not call super; it forwards to the JPush plugin, then acts only on the register and
     * set-alias commands and ignores all others.
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        JpushXMReceiver.onCommandResult(context, message);
        switch (message.getCommand()) {
            case "register":
                // A result code of 0 means success. On failure the code and reason are joined with
                // no separator, so code 22 with reason timeout yields 22timeout. This receiver
                // passes 3 as the third argument.
                if (message.getResultCode() == 0L) {
                    MDEventBus.getBus().post(new EventPushConnectionChanged(true, null, 3));
                } else {
                    MDEventBus.getBus().post(new EventPushConnectionChanged(false, message.getResultCode() + message.getReason(), 3));
                }
                break;
            case "set-alias":
                if (message.getResultCode() == 0L) {
                    MDEventBus.getBus().post(new EventSetAliasChanged(true));
                } else {
                    MDEventBus.getBus().post(new EventSetAliasChanged(false));
                }
                break;
        }
    }
}
