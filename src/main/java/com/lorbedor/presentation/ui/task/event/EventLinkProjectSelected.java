package com.lorbedor.presentation.ui.task.event;

import android.text.TextUtils;

import com.lorbedor.data.model.net.task.Project;

/**
 * The project picked for a task on the project picker, addressed to the screen (class) and task.
 */
public class EventLinkProjectSelected {
    public Class<?> mFromClass;
    public String mTaskId;
    public Project mSelectedProject;

    public EventLinkProjectSelected(Class<?> fromClass, String taskId, Project selectedProject) {
        mFromClass = fromClass;
        mTaskId = taskId;
        mSelectedProject = selectedProject;
    }

    public boolean check(Class c, String taskId) {
        return mFromClass != null && mFromClass.equals(c) && TextUtils.equals(mTaskId, taskId);
    }
}
