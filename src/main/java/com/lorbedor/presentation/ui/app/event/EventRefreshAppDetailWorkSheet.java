/*
 * Carries only the id of the app whose worksheets should be reloaded.
 */
package com.lorbedor.presentation.ui.app.event;

/**
 * 重新加载某应用的工作表列表
 */
public class EventRefreshAppDetailWorkSheet {
    public String appId;

    public EventRefreshAppDetailWorkSheet(String appId) {
        this.appId = appId;
    }
}
