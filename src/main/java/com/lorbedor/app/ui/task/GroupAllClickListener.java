/*
 * Toggles the share dialog's "all colleagues" flag on the creating activity and shows or hides its
 * tick image to match.
 */
package com.lorbedor.app.ui.task;

import android.view.View;
import android.widget.ImageView;

/**
 * "All colleagues" in the share dialog is ticked or unticked.
 */
class GroupAllClickListener implements View.OnClickListener {

    private final TaskCreateActivity activity;
    private final ImageView imgAll;

    GroupAllClickListener(TaskCreateActivity activity, ImageView imgAll) {
        this.activity = activity;
        this.imgAll = imgAll;
    }

    @Override
    public void onClick(View v) {
        activity.isShareToAll = !activity.isShareToAll;
        // INVISIBLE rather than GONE keeps the tick's space, so the row does not shift when
        // toggled.
        imgAll.setVisibility(activity.isShareToAll ? View.VISIBLE : View.INVISIBLE);
    }
}
