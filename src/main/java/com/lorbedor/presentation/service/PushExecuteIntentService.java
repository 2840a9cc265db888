package com.lorbedor.presentation.service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.lorbedor.R;
import com.lorbedor.app.utils.NotificationUtil;
import com.lorbedor.presentation.util.push.PushEntity;

import in.workarounds.bundler.Bundler;

/**
 * Carries out what a push received through a pass-through channel (the Umeng handler in AppLike)
 * asks for. Command 1: show the push as a notification whose tap opens its target (through
 * NotificationClickReceiver), with the push's badge number, and refresh the unread counts.
 */
public class PushExecuteIntentService extends IntentService {

    /**
     * Show the push as a notification.
     */
    public static final int COMMAND_NOTIFY = 1;

    int mCommand;
    PushEntity mPushEntity;

    public PushExecuteIntentService() {
        super("PushExecuteIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundler.inject(this, intent);
        if (mPushEntity == null) {
            return;
        }
        switch (mCommand) {
            case COMMAND_NOTIFY:
                notifyPush(mPushEntity);
                Bundler.unReadCountIntentService().start(this);
                break;
        }
    }

    private void notifyPush(PushEntity entity) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Chat pushes (they carry a session) go to the chat channel, the others to the other one.
        int type = entity.session != null ? 1 : 0;
        String channelId = type == 1 ? NotificationUtil.ChatMessageChannelId : NotificationUtil.OtherMessageChannelId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(new NotificationChannel(channelId, getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH));
        }
        // The push's own id is the request code, so each notification keeps its own push.
        PendingIntent contentIntent = PendingIntent.getBroadcast(this, entity.id,
                Bundler.notificationClickReceiver(entity).intent(this),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = NotificationUtil.generateNotifyBuilder(this,
                getString(R.string.app_name), entity.content, contentIntent, null, null, type);
        builder.setAutoCancel(true);
        if (entity.badgeNum > 0) {
            builder.setNumber(entity.badgeNum);
        }
        manager.notify(entity.id, builder.build());
    }
}
