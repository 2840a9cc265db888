/*
 * Carries the app's updated detail data in one public field, stored as given.
 */
package com.lorbedor.presentation.ui.app.event;

import com.lorbedor.data.model.net.app.AppDetailData;

/**
 * 应用拥有者已变更
 */
public class EventChangeAppOwner {
    public AppDetailData appDetailData;

    public EventChangeAppOwner(AppDetailData appDetailData) {
        this.appDetailData = appDetailData;
    }
}
