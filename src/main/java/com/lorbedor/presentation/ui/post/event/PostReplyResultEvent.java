package com.lorbedor.presentation.ui.post.event;

import android.text.TextUtils;

/**
 * A reply to post mId was sent from the composer opened by the screen of class mClass.
 */
public class PostReplyResultEvent {
    public Class mClass;
    public String mId;

    public PostReplyResultEvent(Class clazz, String id) {
        mClass = clazz;
        mId = id;
    }

    public boolean check(Class clazz, String id) {
        return mClass != null && mClass.equals(clazz) && TextUtils.equals(mId, id);
    }
}
