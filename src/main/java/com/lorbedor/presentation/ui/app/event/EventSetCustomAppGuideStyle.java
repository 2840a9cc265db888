/*
 * Carries three values as public fields: the app id, the new mode as an int and the detail data,
 * each stored exactly as passed.
 */
package com.lorbedor.presentation.ui.app.event;

import com.lorbedor.data.model.net.app.AppDetailData;

/**
 * 应用导航样式已修改（currentMode 为新的显示模式，mAppDetailData 可能为空）
 */
public class EventSetCustomAppGuideStyle {
    public String appId;
    public int currentMode;
    public AppDetailData mAppDetailData;

    public EventSetCustomAppGuideStyle(String appId, int currentMode, AppDetailData appDetailData) {
        this.appId = appId;
        this.currentMode = currentMode;
        this.mAppDetailData = appDetailData;
    }
}
