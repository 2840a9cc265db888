/*
 * Sets the layout of each tab view as the sliding tab layout builds it, so that every tab takes
 * the same share of the strip.
 */
package com.lorbedor.app.networkmanage;

import android.view.View;

import com.lorbedor.app.views.SlidingTabLayout;

/**
 * The tabs of the group management split the width evenly.
 */
public class GroupTabInitializer implements SlidingTabLayout.InitViewListener {

    private final GroupActivity activity;

    public GroupTabInitializer(GroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitView(int position, View tabView) {
        // A width of 0 with weight 1f makes the LinearLayout parent divide its width by weight, so
        // three tabs each get a third. MATCH_PARENT fills the strip's height.
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(0,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        tabView.setLayoutParams(params);
    }
}
