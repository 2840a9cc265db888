/*
 * Callbacks the cooperation presenter drives: renderView gets the app list, or null when loading
 * failed, and openInstalledApp or openWebApp launch the chosen app.
 */
package com.lorbedor.presentation.ui.cooperation.view;

import com.lorbedor.data.model.net.app.AccountApps;
import com.lorbedor.presentation.eventbus.events.EventUnReadCountUpdated;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface ICooperationView extends IBaseView {
    void renderView(AccountApps appAccountEntity);
    void openInstalledApp(String token,String packageName, String className);
    void onEventUnReadCountUpdated(EventUnReadCountUpdated event);
    void openAppStore();
    void openWebApp(String url);
}
