/*
 * Flips the tick on the tapped group in the activity's share-dialog list and redraws the dialog,
 * writing straight into the activity's shared fields.
 */
package com.lorbedor.app.ui.schedule;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.lorbedor.app.models.Group;

/**
 * A group of the share dialog is ticked or unticked.
 */
class ShareGroupItemClickListener implements AdapterView.OnItemClickListener {

    private final ScheduleCreateOrEditActivity activity;
    private final ImageView imgAll;

    ShareGroupItemClickListener(ScheduleCreateOrEditActivity activity, ImageView imgAll) {
        this.activity = activity;
        this.imgAll = imgAll;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes activity.groupList directly, so the dialog adapter must list the
        // groups in the same order.
        Group group = activity.groupList.get(position);
        group.isTick = !group.isTick;
        activity.isFirstTick = false;
        activity.groupDialogAdapter.notifyDataSetChanged();
    }
}
