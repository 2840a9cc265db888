package com.lorbedor.app.ui.schedule;

import com.lorbedor.app.models.Recur;
import com.lorbedor.app.utils.ScheduleUtil;

/**
 * The repeat chosen: none, or the rule.
 */
class RepeatListener implements ScheduleUtil.OnRepeatSetListener {

    private final ScheduleCreateOrEditActivity activity;

    RepeatListener(ScheduleCreateOrEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRepeatSet(int isRecur, Recur recur) {
        activity.mSchedulePageData.isRecur = isRecur;
        activity.mSchedulePageData.recur = isRecur == 1 ? recur : null;
        activity.updateRepeat();
    }
}
