/*
 * Carries the installed app in one public field, stored by reference; the constructor does no
 * check on it.
 */
package com.lorbedor.presentation.ui.app.event;

import com.lorbedor.data.model.net.apk.HomeApp;

/**
 * 应用安装成功（homeApp 可能为空）
 */
public class EventInstallAppSuccess {
    public HomeApp homeApp;

    public EventInstallAppSuccess(HomeApp homeApp) {
        this.homeApp = homeApp;
    }
}
