/*
 * Builds the bubble guide on TaskActivity's add-task button, keeps it in mAddTaskHighLight and
 * shows it.
 */
package com.lorbedor.app.ui.task;

import com.lorbedor.R;
import com.lorbedor.bubble.BubbleHighLight;

/**
 * Shows the "add a task" guide on the add button.
 */
class AddTaskGuideRunnable implements Runnable {

    private final TaskActivity activity;

    AddTaskGuideRunnable(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The screen may be closing by the time this runs; then no bubble is built.
        if (activity.isFinishing()) {
            return;
        }
        activity.mAddTaskHighLight = new BubbleHighLight(activity, activity.findViewById(R.id.fam_task),
                activity.getString(R.string.gen2_task_add_guide));
        // Set before show, so the callback's show hook marks the guide seen.
        activity.mAddTaskHighLight.setShowCallback(activity.mAddTaskHighLightShowCallback);
        activity.mAddTaskHighLight.show();
    }
}
