/*
 * Carries only the id of the deleted app in a public field.
 */
package com.lorbedor.presentation.ui.app.event;

/**
 * 应用已删除
 */
public class EventAppDeleted {
    public String appId;

    public EventAppDeleted(String appId) {
        this.appId = appId;
    }
}
