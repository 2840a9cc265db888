package com.lorbedor.presentation.util.notification;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.login.WelcomeActivity;
import com.lorbedor.presentation.util.push.PushEntity;

/**
 * {@link INotificationManager} over the system notification service.
 */
public class NotificationManagerImpl implements INotificationManager {

    /** Channel of chat and work notices. */
    public static final String CHANNEL_MESSAGE = "message";

    private final Application mApplication;

    public NotificationManagerImpl(Application application) {
        mApplication = application;
    }

    /**
     * Opens the app for a tapped push: the start screen hands the push ("push_entity") on to
     * the home screen, which opens what it points to.
     */
    public static void jump(Context context, PushEntity entity) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.putExtra("push_entity", entity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private NotificationManager manager() {
        return (NotificationManager) mApplication.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager() != null) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_MESSAGE,
                    mApplication.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            manager().createNotificationChannel(channel);
        }
    }

    @Override
    public void destroy() {
        if (manager() != null) {
            manager().cancelAll();
        }
    }
}
