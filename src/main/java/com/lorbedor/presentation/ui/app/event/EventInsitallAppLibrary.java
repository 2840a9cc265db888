/*
 * Pairs the app-library entry to install with the requesting page's class, both kept in public
 * fields exactly as passed.
 */
package com.lorbedor.presentation.ui.app.event;

import com.lorbedor.data.model.net.app.AppLibrary;

/**
 * 确认安装应用库中的应用；mClass 为打开安装对话框的页面
 */
public class EventInsitallAppLibrary {
    public AppLibrary mAppLibrary;
    public Class mClass;

    public EventInsitallAppLibrary(AppLibrary appLibrary, Class clazz) {
        this.mAppLibrary = appLibrary;
        this.mClass = clazz;
    }
}
