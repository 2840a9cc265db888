package com.lorbedor.presentation.ui.worksheet.event;

import android.text.TextUtils;

/**
 * Go on scanning into the next relation field.
 */
public class EventQrScanAddRelevanceNextFiled {
    public String mId;
    public Class mClass;

    public EventQrScanAddRelevanceNextFiled(String id, Class clazz) {
        this.mId = id;
        this.mClass = clazz;
    }

    /**
     * True for the screen class c with id.
     */
    public boolean check(Class c, String id) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}
