/*
 * Builds NotificationCompat.Builder objects with a shared small icon, title, text, ticker, tap
 * intent, optional large icon and action buttons, and offers vibration helpers and a jump to the
 * system notification settings. On Android O and later each builder is bound to a channel id, the
 * preference-based overload choosing between the chat and other channels by type; before O, sound,
 * vibration and lights are set per notification from explicit flags or from the notification_sound
 * and notification_shake preferences. The builder overloads fill the static mNotificationManager
 * on first use, while the settings method fetches its own manager.
 */
package com.lorbedor.app.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.dalteza.assist.L;

public class NotificationUtil {

    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";

    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    /**
     * Channel id for builders whose type is 1; builders only refer to it, so on O and later the
     * channel has to be registered for notifications to show.
     */
    public static final String ChatMessageChannelId = "chat_message";

    public static final String OtherMessageChannelId = "other_message";

    /**
     * Channel id used by the flag-based builder and by gotoNotificationSetting on O and later.
     */
    public static final String ChannelDefaultId = "channelDefaultId";

    /**
     * Set lazily from the first context passed to a builder overload and kept, being static, for
     * the life of the process.
     */
    private static NotificationManager mNotificationManager;

    /**
     * 获取消息通知Builder
     *
     * @param context        上下文
     * @param title          通知标题
     * @param content        通知内容
     * @param contentPi      点击事件
     * @param bottomTitle    通知内容下方字提示（如：）
     * @param tag            消息的归档前缀
     * @param type           提醒类型
     * @param actions        通知按钮
     */
    public static NotificationCompat.Builder generateNotifyBuilder(Context context, String title, String content, PendingIntent contentPi, String bottomTitle, String tag, int type, NotificationCompat.Action... actions) {
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // Passes no large icon, so sound and vibration follow the stored preferences.
        return generateNotifyBuilder(context, (Bitmap) null, title, content, contentPi, bottomTitle, tag, type, actions);
    }

    /**
     * Collects the flags into one defaults bitmask, e.g. sound and lights without vibration give
     * DEFAULT_SOUND | DEFAULT_LIGHTS; the mask is applied only when non-zero, and on O and later
     * the ChannelDefaultId channel's settings govern alerts instead.
     */
    public static NotificationCompat.Builder generateNotifyBuilder(Context context, String title, String content, PendingIntent contentPi, boolean isSoundEnabled, boolean isVibrateEnabled, boolean isLightEnabled, String bottomTitle, String tag) {
        int defaults = 0;
        if (isSoundEnabled) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        NotificationCompat.Builder mBuilder = null;

        // 8.0产品兼容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder = new NotificationCompat.Builder(context, ChannelDefaultId);
        } else {
            mBuilder = new NotificationCompat.Builder(context);
        }
        mBuilder.setSmallIcon(getNotificationIcon())
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(title);

        if (isVibrateEnabled) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        if (isLightEnabled) {
            defaults |= Notification.DEFAULT_LIGHTS;
        }
        if (defaults != 0) {
            mBuilder.setDefaults(defaults);
        }

        if (contentPi != null) {
            mBuilder.setContentIntent(contentPi);
        }

        return mBuilder;
    }


    /**
     * 获取消息通知Builder
     *
     * @param context        上下文
     * @param largeIcon      通知图标
     * @param title          通知标题
     * @param content        通知内容
     * @param contentPi      点击事件
     * @param bottomTitle    通知内容下方字提示（如：）
     * @param tag            消息的归档前缀
     * @param type           提醒类型
     * @param actions        通知按钮
     */
    public static NotificationCompat.Builder generateNotifyBuilder(Context context, Bitmap largeIcon, String title, String content, PendingIntent contentPi, String bottomTitle, String tag, int type, NotificationCompat.Action... actions) {
        // Both preferences default to true, so an unset one keeps sound or vibration on.
        boolean isSoundEnabled = LorbedorApp.getInstance().getApplicationComponent().preferenceManager().get("notification_sound", true);
        boolean isShakeEnabled = LorbedorApp.getInstance().getApplicationComponent().preferenceManager().get("notification_shake", true);
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        NotificationCompat.Builder mBuilder = null;

        // 8.0产品兼容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Type 1 picks the chat channel and any other type the other-message channel; on O and
            // later alert behaviour comes from that channel, which is why the block below runs
            // only before O.
            String channel = getCurrentMessageChannel(type);
            L.d("当前提醒渠道：" + channel);
            mBuilder = new NotificationCompat.Builder(context, channel);
        } else {
            mBuilder = new NotificationCompat.Builder(context);
        }
        mBuilder.setSmallIcon(getNotificationIcon())
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(title);

        // 8.0以下设置
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Lights are on in every branch; the four cases add sound, vibration, both or neither,
            // e.g. sound off with shake on gives DEFAULT_VIBRATE | DEFAULT_LIGHTS.
            if (isSoundEnabled && !isShakeEnabled) {
                mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
            } else if (isShakeEnabled && !isSoundEnabled) {
                mBuilder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
            } else if (isSoundEnabled && isShakeEnabled) {
                mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
            } else {
                mBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
            }
            mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);

            //设置声音
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // The default notification sound URI is also set directly, but only when sound is
            // enabled.
            if (isSoundEnabled) {
                mBuilder.setSound(soundUri);
            }
        }

        if (largeIcon != null) {
            mBuilder.setLargeIcon(largeIcon);
        }

        //设置点击通知意图
        if (contentPi != null) {
            mBuilder.setContentIntent(contentPi);
        }

        // 点击按钮
        if (actions != null && actions.length > 0) {
            // Null entries are skipped, so callers may pass optional buttons as null; a null or
            // empty array adds none.
            for (int i = 0; i < actions.length; i++) {
                NotificationCompat.Action action = actions[i];
                if (action != null) {
                    mBuilder.addAction(action);
                }
            }
        }

        return mBuilder;
    }

    /**
     * 获取当前提醒渠道ID，类型1为聊天消息
     */
    private static String getCurrentMessageChannel(int type) {
        if (type == 1) {
            return ChatMessageChannelId;
        } else {
            return OtherMessageChannelId;
        }
    }

    /**
     * 根据传入的时长进行震动
     *
     * @param context      调用本法的上下文
     * @param milliseconds 时长
     */
    public static void vibrate(Context context, long milliseconds) {
        // Calls the platform Vibrator directly, which needs the VIBRATE permission.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }

    /**
     * 根据传入频率进行重复震动
     *
     * @param context   调用本法的上下文
     * @param pattern   频率 , 比如 new long[] {100, 300, 500, 3000, 10, 20}
     * @param isRepeate 开始重复的下标，-1为不重复
     */
    public static void vibrate(Context context, long[] pattern, int isRepeate) {
        // Entries alternate off and on durations in milliseconds, starting with an off period.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(pattern, isRepeate);
    }

    public static void cancelVibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Also stops a repeating pattern started by the method above.
        vibrator.cancel();
    }

    public void setCustomRingtone(Context context, NotificationCompat.Builder mBuilder, int resId) {
        mBuilder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + resId));
    }

    /**
     * 通知是否被允许
     */
    public static boolean isNotificationEnabled(Context context) {
        // Reports the app-level notification switch, not the state of any single channel.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * On O and later opens the settings page of the ChannelDefaultId channel; if the channel
     * lookup or the launch throws, the catch opens the general system settings. Before O it opens
     * the app notification settings and passes the package and uid under both the Settings extra
     * keys and app_package and app_uid.
     */
    public static void gotoNotificationSetting(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {// android 8.0引导
                NotificationChannel mChannel = mNotificationManager.getNotificationChannel(NotificationUtil.ChannelDefaultId);
                intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, pkg);
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, mChannel.getId());
                context.startActivity(intent);
            } else {// android 8.0以下
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, pkg);
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, uid);
                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", uid);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);//部分特殊定制的手机不支持跳转,跳转到系统设置页面
            context.startActivity(intent);
            L.e(e);
        }
    }

    /**
     * Single small icon used by every builder in this class.
     */
    public static int getNotificationIcon() {
        return R.drawable.md_app_icon_white_transparent;
    }
}
