package com.lorbedor.presentation.ui.task.event;

import com.lorbedor.data.model.local.Task;

/**
 * A task's fields changed; lists replace their copy.
 */
public class EventTaskModified {
    public Task task;

    public EventTaskModified(Task task) {
        this.task = task;
    }
}
