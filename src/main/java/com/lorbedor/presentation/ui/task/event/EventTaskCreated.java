package com.lorbedor.presentation.ui.task.event;

import android.text.TextUtils;

import com.lorbedor.data.model.local.Task;

/**
 * A task was created from the create screen opened by the screen (class + id).
 */
public class EventTaskCreated {
    public Class mClass;
    public String mId;
    public Task mTask;

    public EventTaskCreated(Class clazz, String id, Task task) {
        mClass = clazz;
        mId = id;
        mTask = task;
    }

    public boolean check(Class c, String id) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}
