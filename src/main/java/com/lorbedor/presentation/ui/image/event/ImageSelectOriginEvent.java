package com.lorbedor.presentation.ui.image.event;

import android.text.TextUtils;

/**
 * "Send original picture" was switched on or off in the picture selector of the screen
 * (class + id).
 */
public class ImageSelectOriginEvent {
    public Class mClass;
    public String mId;
    public boolean mOrigin;

    public ImageSelectOriginEvent(Class clazz, String id, boolean origin) {
        this.mClass = clazz;
        this.mId = id;
        this.mOrigin = origin;
    }

    /**
     * True for the screen class c with id.
     */
    public boolean check(Class c, String id) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}
