/*
 * Handles a tap on the share dialog's "everyone" row: it unticks each group not marked required,
 * shows the everyone tick, hides the only-me tick and redraws the group list.
 */
package com.lorbedor.app.ui.post;

import android.view.View;
import android.widget.ImageView;

import com.lorbedor.app.models.Group;

/**
 * "Everyone" in the share dialog: ticked alone (groups, except a required one, and "only me" are
 * unticked).
 */
class AllAreaClickListener implements View.OnClickListener {

    private final SendPostActivity activity;
    private final ImageView tickImgAll;
    private final ImageView tickImgMe;

    AllAreaClickListener(SendPostActivity activity, ImageView tickImgAll, ImageView tickImgMe) {
        this.activity = activity;
        this.tickImgAll = tickImgAll;
        this.tickImgMe = tickImgMe;
    }

    @Override
    public void onClick(View v) {
        for (Group group : activity.groupList) {
            // Required groups keep their tick, so their ids still reach tickedGroupIds when the
            // dialog publishes.
            if (!group.isRequired) {
                group.isTick = false;
            }
        }
        activity.isFirstTick = true;
        tickImgAll.setVisibility(View.VISIBLE);
        tickImgMe.setVisibility(View.INVISIBLE);
        activity.areaAdapter.notifyDataSetChanged();
    }
}
