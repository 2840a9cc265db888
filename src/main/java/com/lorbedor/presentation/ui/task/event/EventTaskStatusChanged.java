package com.lorbedor.presentation.ui.task.event;

import com.lorbedor.data.model.local.Task;

/**
 * A task was finished or reopened.
 */
public class EventTaskStatusChanged {
    public Task mTask;

    public EventTaskStatusChanged(Task task) {
        mTask = task;
    }
}
