/*
 * Carries only the id of the app the user left.
 */
package com.lorbedor.presentation.ui.app.event;

/**
 * 已离开应用的全部角色，不再是应用成员
 */
public class EventRoleExitApp {
    public String appId;

    public EventRoleExitApp(String appId) {
        this.appId = appId;
    }
}
