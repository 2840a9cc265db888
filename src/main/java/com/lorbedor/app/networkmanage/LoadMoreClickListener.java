package com.lorbedor.app.networkmanage;

import android.view.View;

/**
 * The "load more" row of the admin list: loads the page after the rows shown.
 */
public class LoadMoreClickListener implements View.OnClickListener {

    private final AdminListActivity activity;

    public LoadMoreClickListener(AdminListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int pageSize = 20;
        int nextPage = activity.mAdapter.getCount() / pageSize + 1;
        activity.setGetProjectAdminEngine(activity.roleType, nextPage);
        activity.get(activity.mGetProjectAdminEngine);
    }
}
