/*
 * Handles a tap on the share dialog's only-me row: it unticks every group, hides the everyone
 * tick, shows the only-me tick and redraws the list.
 */
package com.lorbedor.app.ui.post;

import android.view.View;
import android.widget.ImageView;

import com.lorbedor.app.models.Group;

/**
 * "Only me" in the share dialog: ticked alone (everyone and the groups are unticked).
 */
class MeAreaClickListener implements View.OnClickListener {

    private final SendPostActivity activity;
    private final ImageView tickImgAll;
    private final ImageView tickImgMe;

    MeAreaClickListener(SendPostActivity activity, ImageView tickImgAll, ImageView tickImgMe) {
        this.activity = activity;
        this.tickImgAll = tickImgAll;
        this.tickImgMe = tickImgMe;
    }

    @Override
    public void onClick(View v) {
        for (Group group : activity.groupList) {
            // Unlike the everyone row, required groups are unticked too, so publishing finds no
            // group ids and picks type 3.
            group.isTick = false;
        }
        activity.isFirstTick = false;
        tickImgAll.setVisibility(View.INVISIBLE);
        tickImgMe.setVisibility(View.VISIBLE);
        activity.areaAdapter.notifyDataSetChanged();
    }
}
