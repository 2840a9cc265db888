/*
 * Carries one reference to the app detail data; the constructor neither copies nor checks it.
 */
package com.lorbedor.presentation.ui.app.event;

import com.lorbedor.data.model.net.app.AppDetailData;

/**
 * 应用分组已重新排序，mAppDetailData.appSections 为新的顺序
 */
public class EventSectionSort {
    public AppDetailData mAppDetailData;

    public EventSectionSort(AppDetailData appDetailData) {
        this.mAppDetailData = appDetailData;
    }
}
