package com.lorbedor.presentation.ui.worksheet.event;

import android.text.TextUtils;

/**
 * Creating a row from the scan-to-select flow was cancelled.
 */
public class EventCancelCreateExitSelectRow {
    public String mId;
    public Class mClass;

    public EventCancelCreateExitSelectRow(String id, Class clazz) {
        this.mId = id;
        this.mClass = clazz;
    }

    /**
     * True for the id of the screen class c.
     */
    public boolean check(String id, Class c) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}
