package com.lorbedor.presentation.ui.worksheet.event;

import android.text.TextUtils;

/**
 * Share a row.
 */
public class EventWorkSheetRowShare {
    public String mRowId;
    public Class mClass;
    public String mId;

    public EventWorkSheetRowShare(String rowId, Class clazz, String id) {
        this.mRowId = rowId;
        this.mClass = clazz;
        this.mId = id;
    }

    /**
     * True for the id of the screen class c.
     */
    public boolean check(String id, Class c) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}
