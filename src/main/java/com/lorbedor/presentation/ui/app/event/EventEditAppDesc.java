/*
 * Carries the app's detail data in one public field, stored by reference as passed in.
 */
package com.lorbedor.presentation.ui.app.event;

import com.lorbedor.data.model.net.app.AppDetailData;

/**
 * 应用说明已保存
 */
public class EventEditAppDesc {
    public AppDetailData mAppDetailData;

    public EventEditAppDesc(AppDetailData appDetailData) {
        this.mAppDetailData = appDetailData;
    }
}
