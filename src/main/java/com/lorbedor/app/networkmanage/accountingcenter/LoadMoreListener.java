package com.lorbedor.app.networkmanage.accountingcenter;

import android.view.View;

/**
 * The "load more" row of the bought apps: loads the page after the rows shown.
 */
public class LoadMoreListener implements View.OnClickListener {

    private final PurchasedAppServiceActivity activity;

    public LoadMoreListener(PurchasedAppServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int pageSize = 10;
        activity.setGetDataRequestEngine(activity.list.size() / pageSize + 1);
        activity.get(activity.mGetDataRequestEngine);
    }
}
