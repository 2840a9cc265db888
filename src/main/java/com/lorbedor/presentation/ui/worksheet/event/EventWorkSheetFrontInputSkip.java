package com.lorbedor.presentation.ui.worksheet.event;

import android.text.TextUtils;

/**
 * Skip the scan of the current field.
 */
public class EventWorkSheetFrontInputSkip {
    public Class mClass;
    public String mId;

    public EventWorkSheetFrontInputSkip(Class clazz, String id) {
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
