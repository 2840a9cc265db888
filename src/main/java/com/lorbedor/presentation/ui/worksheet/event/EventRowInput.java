package com.lorbedor.presentation.ui.worksheet.event;

import android.text.TextUtils;

/**
 * A value entered for a field on another screen.
 */
public class EventRowInput {
    public Class mClass;
    public String mId;
    public String value;

    public EventRowInput(Class clazz, String id, String value) {
        this.mClass = clazz;
        this.mId = id;
        this.value = value;
    }

    /**
     * True for the screen class c with id.
     */
    public boolean check(Class c, String id) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}
