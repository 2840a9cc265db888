package com.lorbedor.presentation.ui.worksheet.event;

import android.text.TextUtils;

/**
 * Text scanned to link a row.
 */
public class EventQrScanAddRelevanceResult {
    public String content;
    public String mId;
    public Class mClass;

    public EventQrScanAddRelevanceResult(String content, String id, Class clazz) {
        this.content = content;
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
