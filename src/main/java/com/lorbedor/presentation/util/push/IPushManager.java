/*
 * Declares the contract for a push manager: connect and disconnect calls for several push
 * services, lifecycle init and destroy, alias and registration-id queries, and two EventBus
 * subscriber methods for alias and connection-change events.
 */
package com.lorbedor.presentation.util.push;

import com.lorbedor.presentation.util.push.event.EventPushConnectionChanged;
import com.lorbedor.presentation.util.push.event.EventSetAliasChanged;

import org.greenrobot.eventbus.Subscribe;

public interface IPushManager {

    void registerChinaDefault();

    void connectMiPush(boolean fOpenCrashPush);

    void connectJPush();

    void connectHWPush();

    void connectFCMPush();

    void connectUmengPush();

    void connectVivoPush();

    void connect();

    void disconnect();

    void init();

    void destroy();

    void clearNotifications();

    String getAlias();

    boolean isAliasSet();

    String getJpushRegid();

    @Subscribe
    void onEventSetAliasChanged(EventSetAliasChanged event);

    @Subscribe
    void onEventPushConnectionChanged(EventPushConnectionChanged event);
}
