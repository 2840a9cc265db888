package com.lorbedor.app.ui.task;

import com.lorbedor.app.core.UserPreferences;
import com.lorbedor.bubble.BubbleHighLight;

/**
 * The "add a task" guide: once shown it is marked seen.
 */
class AddTaskHighLightCallback implements BubbleHighLight.HighLightShowCallback {

    private final TaskActivity activity;

    AddTaskHighLightCallback(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        UserPreferences.setAddTaskGuideShown();
    }

    @Override
    public void onDismiss() {
        activity.mAddTaskHighLight = null;
    }
}
