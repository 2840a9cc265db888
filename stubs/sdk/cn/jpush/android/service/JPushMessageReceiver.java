// Stand-in for the JPush SDK's JPushMessageReceiver (not served by any registry): the callbacks a
// push receiver overrides; no push service calls them, and the base versions do nothing.
package cn.jpush.android.service;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Declares the callbacks a push receiver subclass overrides, but its onReceive ignores every
 * broadcast, so none of them is ever called. In the JPush SDK, onReceive hands each broadcast on
 * to the matching callback, such as onMessage or onNotifyMessageArrived.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /** Null: the default notification. */
    public Notification getNotification(Context context, NotificationMessage notificationMessage) {
        return null;
    }

    public void onGeofenceReceived(Context context, String geofence) {
    }

    public void onGeofenceRegion(Context context, String geofence, double longitude, double latitude) {
    }

    public void onInAppMessageClick(Context context, NotificationMessage notificationMessage) {
    }

    public void onInAppMessageShow(Context context, NotificationMessage notificationMessage) {
    }

    public boolean isNeedShowNotification(Context context, NotificationMessage notificationMessage, String type) {
        return true;
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onPropertyOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotifyMessageUnShow(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }
}
