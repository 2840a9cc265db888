/*
 * Event holding one HomeAppsOutDataV2 in a public field; the constructor stores the reference as
 * given.
 */
package com.lorbedor.presentation.ui.home.event;

import com.lorbedor.data.model.net.apk.HomeAppsOutDataV2;

/**
 * 工作台分组的星标已修改
 */
public class EventChangeAppGroupMark {
    public HomeAppsOutDataV2 mHomeAppsOutDataV2;

    public EventChangeAppGroupMark(HomeAppsOutDataV2 homeAppsOutDataV2) {
        this.mHomeAppsOutDataV2 = homeAppsOutDataV2;
    }
}
