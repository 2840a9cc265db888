/*
 * Carries the app's detail data whose section and worksheet layout changed, in one public field
 * stored as given.
 */
package com.lorbedor.presentation.ui.app.event;

import com.lorbedor.data.model.net.app.AppDetailData;

/**
 * 应用的分组/工作表结构变化后，底部导航样式需要检查是否询问刷新
 */
public class EventNeedCheckShowTabChangeDialog {
    public AppDetailData mAppDetailData;

    public EventNeedCheckShowTabChangeDialog(AppDetailData appDetailData) {
        this.mAppDetailData = appDetailData;
    }
}
