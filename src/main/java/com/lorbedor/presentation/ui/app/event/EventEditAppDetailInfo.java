/*
 * Carries the app's detail data after the edit in one public field, stored as given.
 */
package com.lorbedor.presentation.ui.app.event;

import com.lorbedor.data.model.net.app.AppDetailData;

/**
 * 应用信息（名称、图标、分组等）已修改
 */
public class EventEditAppDetailInfo {
    public AppDetailData mAppDetailData;

    public EventEditAppDetailInfo(AppDetailData appDetailData) {
        this.mAppDetailData = appDetailData;
    }
}
