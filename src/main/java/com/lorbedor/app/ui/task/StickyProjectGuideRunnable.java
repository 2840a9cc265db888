/*
 * Builds the bubble guide that points at the project list and shows it, unless the activity is
 * already closing.
 */
package com.lorbedor.app.ui.task;

import com.lorbedor.R;
import com.lorbedor.bubble.BubbleHighLight;

/**
 * Shows the "stick a project" guide on the project list.
 */
class StickyProjectGuideRunnable implements Runnable {

    private final TaskActivity activity;

    StickyProjectGuideRunnable(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This may run after the activity has started closing, and a guide must not be attached to
        // a closing window.
        if (activity.isFinishing()) {
            return;
        }
        activity.mHighLight = new BubbleHighLight(activity, activity.rvProject,
                activity.getString(R.string.gen2_task_sticky_guide));
        // The callback is set before show(), so it is in place when the bubble appears.
        activity.mHighLight.setShowCallback(activity.mHighLightShowCallback);
        activity.mHighLight.show();
    }
}
