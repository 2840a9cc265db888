package com.lorbedor.app.ui.schedule;

import android.view.View;
import android.widget.ImageView;

/**
 * "All colleagues" in the share dialog is ticked or unticked.
 */
class AllGroupClickListener implements View.OnClickListener {

    private final ScheduleCreateOrEditActivity activity;
    private final ImageView imgAll;

    AllGroupClickListener(ScheduleCreateOrEditActivity activity, ImageView imgAll) {
        this.activity = activity;
        this.imgAll = imgAll;
    }

    @Override
    public void onClick(View v) {
        activity.isShareToAll = !activity.isShareToAll;
        imgAll.setVisibility(activity.isShareToAll ? View.VISIBLE : View.INVISIBLE);
    }
}
