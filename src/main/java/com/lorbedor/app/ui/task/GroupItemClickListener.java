/*
 * Flips the tick of one group in the share dialog's list and redraws the dialog's list.
 */
package com.lorbedor.app.ui.task;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.lorbedor.app.models.Group;

/**
 * A group of the share dialog is ticked or unticked.
 */
class GroupItemClickListener implements AdapterView.OnItemClickListener {

    private final TaskCreateActivity activity;
    private final ImageView imgAll;

    GroupItemClickListener(TaskCreateActivity activity, ImageView imgAll) {
        this.activity = activity;
        this.imgAll = imgAll;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position indexes groupList directly, so the dialog adapter's rows must be in
        // the same order as that list.
        Group group = activity.groupList.get(position);
        group.isTick = !group.isTick;
        // Any manual toggle clears this flag, whichever group was touched and whichever way.
        activity.isFirstTick = false;
        activity.groupDialogAdapter.notifyDataSetChanged();
    }
}
