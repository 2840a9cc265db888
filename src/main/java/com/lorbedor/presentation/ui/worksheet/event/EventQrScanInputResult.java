package com.lorbedor.presentation.ui.worksheet.event;

import android.text.TextUtils;

/**
 * Text scanned (or typed on the scanner) for a field.
 */
public class EventQrScanInputResult {
    public String content;
    public String mId;
    public Class mClass;
    public boolean mIsFrontInput;
    public boolean mIsHandInput;

    public EventQrScanInputResult(String content, String id, Class clazz, boolean isFrontInput, boolean isHandInput) {
        this.content = content;
        this.mId = id;
        this.mClass = clazz;
        this.mIsFrontInput = isFrontInput;
        this.mIsHandInput = isHandInput;
    }

    /**
     * True for the screen class c with id.
     */
    public boolean check(Class c, String id) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}
