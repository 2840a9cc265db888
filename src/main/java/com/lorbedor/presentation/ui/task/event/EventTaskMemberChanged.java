package com.lorbedor.presentation.ui.task.event;

import com.lorbedor.data.model.local.Task;

/**
 * The members (or the person in charge) of a task changed; carries the task with its new members.
 */
public class EventTaskMemberChanged {
    public Task task;

    public EventTaskMemberChanged(Task task) {
        this.task = task;
    }
}
