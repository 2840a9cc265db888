/*
 * Holds the full workbench data in one public, reassignable field; the constructor only stores the
 * reference it is given.
 */
package com.lorbedor.presentation.ui.app.event;

import com.lorbedor.data.model.net.apk.HomeAppsOutDataV2;

/**
 * 工作台应用集合已变化，携带新的工作台数据，接收方直接重新渲染
 */
public class EventAppCollectionRefresh {
    public HomeAppsOutDataV2 homeAppsOutDataV2;

    public EventAppCollectionRefresh(HomeAppsOutDataV2 homeAppsOutDataV2) {
        this.homeAppsOutDataV2 = homeAppsOutDataV2;
    }
}
