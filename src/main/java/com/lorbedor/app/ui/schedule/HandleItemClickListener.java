package com.lorbedor.app.ui.schedule;

import android.view.View;

import com.lorbedor.app.adapters.ScheduleCreateHandleAdapter;
import com.lorbedor.app.models.ScheduleCreateHandle;

/**
 * A shortcut of the editor opens its section (it slides in) and leaves the shortcuts: repeat
 * (its dialog opens), description, or sharing (the link for a schedule being edited, sharing to
 * the feed for a new one).
 */
class HandleItemClickListener implements ScheduleCreateHandleAdapter.OnItemClickListener {

    private final ScheduleCreateOrEditActivity activity;

    HandleItemClickListener(ScheduleCreateOrEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ScheduleCreateHandle handle, int position) {
        switch (handle.getType()) {
            case ScheduleCreateHandle.TYPE_REPEAT:
                show(activity.rlRepeat, activity.innerRlRepeat);
                activity.rlRepeat.performClick();
                break;
            case ScheduleCreateHandle.TYPE_DESC:
                show(activity.rlAbstract, activity.rlAbstract);
                activity.rlAbstract.requestFocus();
                break;
            case ScheduleCreateHandle.TYPE_SHARE:
                if (activity.type == ScheduleCreateOrEditActivity.ScheduleViewType.EDIT) {
                    show(activity.rlShare, activity.innerRlShare);
                } else {
                    show(activity.rlShareToTrend, activity.innerRlShareToTrend);
                }
                break;
        }
        activity.mScheduleCreateHandles.remove(handle);
        activity.mScheduleCreateHandleAdapter.notifyDataSetChanged();
    }

    private void show(View section, View inner) {
        section.setVisibility(View.VISIBLE);
        inner.startAnimation(activity.rightToLeftAnimation);
    }
}
