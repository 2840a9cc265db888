package com.lorbedor.app.networkmanage;

import com.lorbedor.R;
import com.lorbedor.app.views.SlidingTabLayout;

/**
 * The tab colours of the user approval: a light indicator and no dividers.
 */
public class TabColorizerListener implements SlidingTabLayout.TabColorizer {

    private final UserApproveListActivity activity;

    public TabColorizerListener(UserApproveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getIndicatorColor(int position) {
        return activity.getResources().getColor(R.color.white_alpha60);
    }

    @Override
    public int getDividerColor(int position) {
        return 0;
    }
}
