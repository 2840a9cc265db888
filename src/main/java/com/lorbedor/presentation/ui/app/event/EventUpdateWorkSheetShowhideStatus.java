/*
 * Carries the app id and the changed section list; the list is stored by reference, so the sender
 * decides whether receivers get a copy.
 */
package com.lorbedor.presentation.ui.app.event;

import com.lorbedor.data.model.net.app.AppSection;

import java.util.ArrayList;

/**
 * 应用工作表的显示/隐藏状态已修改，mNewDataList 为修改后的分组
 */
public class EventUpdateWorkSheetShowhideStatus {
    public String appId;
    public ArrayList<AppSection> mNewDataList;

    public EventUpdateWorkSheetShowhideStatus(String appId, ArrayList<AppSection> newDataList) {
        this.appId = appId;
        this.mNewDataList = newDataList;
    }
}
