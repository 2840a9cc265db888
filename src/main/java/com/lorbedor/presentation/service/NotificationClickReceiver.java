package com.lorbedor.presentation.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorbedor.presentation.util.notification.NotificationManagerImpl;
import com.lorbedor.presentation.util.push.PushEntity;

import in.workarounds.bundler.Bundler;

/**
 * Gets the broadcast of a tapped push notification (PushExecuteIntentService shows them) and
 * opens what the push points to.
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    PushEntity mPushEntity;

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.setExtrasClassLoader(PushEntity.class.getClassLoader());
        Bundler.inject(this, intent.getExtras());
        if (mPushEntity != null) {
            NotificationManagerImpl.jump(context, mPushEntity);
        }
    }
}
