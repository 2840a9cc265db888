package com.lorbedor.app.ui.schedule;

import com.lorbedor.app.utils.ScheduleUtil;

/**
 * The reminder chosen: kind and how long before.
 */
class RemindListener implements ScheduleUtil.OnRemindSetListener {

    private final ScheduleCreateOrEditActivity activity;

    RemindListener(ScheduleCreateOrEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRemindSet(int remindType, int remindTime) {
        activity.mSchedulePageData.remindType = remindType;
        activity.mSchedulePageData.remindTime = remindTime;
        activity.updateRemind();
    }
}
