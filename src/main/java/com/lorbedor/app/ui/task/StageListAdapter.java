/*
 * Labels each row of the stage-picking dialog with the name of the stage at the same index in the
 * creating activity's stage list.
 */
package com.lorbedor.app.ui.task;

import android.content.Context;
import android.widget.TextView;

import com.lorbedor.app.adapters.DialogListAdapter;

/**
 * The project's stages to put the new task in, by name.
 */
class StageListAdapter extends DialogListAdapter {

    private final TaskCreateActivity activity;

    StageListAdapter(TaskCreateActivity activity, Context context, int count) {
        // The row count is fixed here and is not read from stageList, so it must not exceed that
        // list's size when rows are drawn.
        super(context, count);
        this.activity = activity;
    }

    @Override
    public void setText(int position, TextView item) {
        item.setText(activity.stageList.get(position).getStageName());
    }
}
