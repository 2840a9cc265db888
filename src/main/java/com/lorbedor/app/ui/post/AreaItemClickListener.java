package com.lorbedor.app.ui.post;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.lorbedor.app.models.Group;

/**
 * A group of the share dialog is ticked or unticked (a group the post must go to stays ticked);
 * ticking a group unticks "everyone" and "only me".
 */
class AreaItemClickListener implements AdapterView.OnItemClickListener {

    private final SendPostActivity activity;
    private final ImageView tickImgMe;
    private final ImageView tickImgAll;

    AreaItemClickListener(SendPostActivity activity, ImageView tickImgMe, ImageView tickImgAll) {
        this.activity = activity;
        this.tickImgMe = tickImgMe;
        this.tickImgAll = tickImgAll;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Group group = activity.groupList.get(position);
        if (group.isRequired) {
            return;
        }
        group.isTick = !group.isTick;
        boolean anyTicked = false;
        for (Group g : activity.groupList) {
            anyTicked |= g.isTick;
        }
        activity.isFirstTick = !anyTicked && tickImgAll.getVisibility() == View.VISIBLE;
        if (anyTicked) {
            tickImgAll.setVisibility(View.INVISIBLE);
            tickImgMe.setVisibility(View.INVISIBLE);
        }
        activity.areaAdapter.notifyDataSetChanged();
    }
}
