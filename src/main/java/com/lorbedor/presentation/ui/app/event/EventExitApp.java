/*
 * Carries only the id of the app that was left.
 */
package com.lorbedor.presentation.ui.app.event;

/**
 * 已退出应用
 */
public class EventExitApp {
    public String appId;

    public EventExitApp(String appId) {
        this.appId = appId;
    }
}
