package com.lorbedor.presentation.ui.workflow.event;

/**
 * Carries the number of workflow items waiting for the user, for the workflow message screen.
 */
public class EventUpdateTodoCount {
    public int mTodoCount;

    public EventUpdateTodoCount(int todoCount) {
        mTodoCount = todoCount;
    }
}
