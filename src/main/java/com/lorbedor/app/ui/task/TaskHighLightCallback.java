package com.lorbedor.app.ui.task;

import com.lorbedor.app.core.UserPreferences;
import com.lorbedor.bubble.BubbleHighLight;

/**
 * The "stick a project" guide: once shown it is marked seen.
 */
class TaskHighLightCallback implements BubbleHighLight.HighLightShowCallback {

    private final TaskActivity activity;

    TaskHighLightCallback(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        UserPreferences.setStickyGuideShown();
    }

    @Override
    public void onDismiss() {
        activity.mHighLight = null;
    }
}
