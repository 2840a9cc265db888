package com.lorbedor.presentation.ui.worksheet.event;

import android.text.TextUtils;

/**
 * Start scanning again.
 */
public class EventQrScanReStart {
    public String mId;
    public Class mClass;

    public EventQrScanReStart(String id, Class clazz) {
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
