package com.lorbedor.presentation.ui.task.event;

/**
 * A task was deleted or left; lists drop it.
 */
public class EventTaskDeleted {
    public String taskId;

    public EventTaskDeleted(String taskId) {
        this.taskId = taskId;
    }
}
