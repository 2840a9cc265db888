package com.lorbedor.presentation.ui.task.event;

import android.text.TextUtils;

/**
 * The department picker's "remove" was tapped: the screen (class + id) clears its department value.
 */
public class EventRemoveDepartment {
    public Class mClass;
    public String mId;

    public EventRemoveDepartment(Class clazz, String id) {
        mClass = clazz;
        mId = id;
    }

    public boolean check(Class c, String id) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}
