package com.lorbedor.presentation.ui.worksheet.event;

import android.text.TextUtils;

/**
 * A comment of a row was deleted; count is the new number.
 */
public class EventRowCommentDeleted {
    public int count;
    public Class mClass;
    public String mId;

    public EventRowCommentDeleted(int count, Class clazz, String id) {
        this.count = count;
        this.mClass = clazz;
        this.mId = id;
    }

    /**
     * True for the screen class c with id.
     */
    public boolean check(Class c, String id) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}
