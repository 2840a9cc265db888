package com.lorbedor.presentation.ui.task.event;

import android.text.TextUtils;

import com.lorbedor.data.model.local.Task;

/**
 * The task picked to share, addressed to the screen (class + id) that opened the list.
 */
public class EventShareTaskSelected {
    public Class mClass;
    public String mId;
    public Task mTask;

    public EventShareTaskSelected(Class clazz, String id, Task task) {
        mClass = clazz;
        mId = id;
        mTask = task;
    }

    public boolean check(Class c, String id) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}
