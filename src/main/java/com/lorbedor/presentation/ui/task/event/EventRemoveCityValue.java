package com.lorbedor.presentation.ui.task.event;

import android.text.TextUtils;

/**
 * The area picker's "remove" was tapped: the screen (class + row id) clears its area value.
 */
public class EventRemoveCityValue {
    public Class mClass;
    public String mRowId;

    public EventRemoveCityValue(Class clazz, String rowId) {
        mClass = clazz;
        mRowId = rowId;
    }

    public boolean check(Class c, String rowId) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mRowId, rowId);
    }
}
