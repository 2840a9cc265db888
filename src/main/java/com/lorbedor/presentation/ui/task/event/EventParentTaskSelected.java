package com.lorbedor.presentation.ui.task.event;

import com.lorbedor.data.model.local.Task;

/**
 * The parent picked for a task on the parent picker, addressed to the screen (class) and the task.
 */
public class EventParentTaskSelected {
    public Class mFromClass;
    public Task mFromTask;
    public Task selectedParentTask;

    public EventParentTaskSelected(Class fromClass, Task fromTask, Task selectedParentTask) {
        mFromClass = fromClass;
        mFromTask = fromTask;
        this.selectedParentTask = selectedParentTask;
    }
}
