package com.lorbedor.presentation.ui.worksheet.event;

import android.text.TextUtils;

/**
 * The number of comments of a row.
 */
public class EventWorkRecordCommentCount {
    public int count;
    public Class mClass;
    public String mId;

    public EventWorkRecordCommentCount(int count, Class clazz, String id) {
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
