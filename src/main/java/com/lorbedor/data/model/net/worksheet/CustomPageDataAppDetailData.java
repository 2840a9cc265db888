/*
 * Bundles a custom page with its app's details so that both can be returned as one result.
 */
package com.lorbedor.data.model.net.worksheet;

import com.lorbedor.data.model.net.app.AppDetailData;

/**
 * A custom page with its app, loaded together.
 */
public class CustomPageDataAppDetailData {

    public CustomPageData mCustomPageData;
    public AppDetailData mAppDetailData;

    public CustomPageDataAppDetailData() {
    }

    /**
     * Both references are stored as given, without copying and without null checks.
     */
    public CustomPageDataAppDetailData(CustomPageData customPageData, AppDetailData appDetailData) {
        this.mCustomPageData = customPageData;
        this.mAppDetailData = appDetailData;
    }
}
