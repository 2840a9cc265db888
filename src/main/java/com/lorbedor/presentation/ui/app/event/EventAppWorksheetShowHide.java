/*
 * Carries the sender class and the app id, both public fields stored exactly as given.
 */
package com.lorbedor.presentation.ui.app.event;

/**
 * 应用内隐藏项的显示开关已切换；mClass 为发出方，接收方据此忽略自己发出的事件
 */
public class EventAppWorksheetShowHide {
    public Class mClass;
    public String mAppId;

    public EventAppWorksheetShowHide(Class mClass, String appId) {
        this.mClass = mClass;
        this.mAppId = appId;
    }
}
