package com.lorbedor.presentation.ui.other.event;

import android.text.TextUtils;

/**
 * A video was recorded: the file path and its duration in milliseconds, addressed to the screen
 * (class + id) that asked for the recording.
 */
public class EventVideoRecordEnd {
    public String filePath;
    public long duration;
    public Class mClass;
    public String mId;

    public EventVideoRecordEnd(String filePath, long duration, Class clazz, String id) {
        this.filePath = filePath;
        this.duration = duration;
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
