/*
 * Carries an id and a class, which check compares against the receiver's own.
 */
package com.lorbedor.presentation.ui.app.event;

import android.text.TextUtils;

/**
 * 文件选择页被取消
 */
public class EventSelectV4Cancel {
    public String mId;
    public Class mClass;

    public EventSelectV4Cancel(String id, Class clazz) {
        this.mId = id;
        this.mClass = clazz;
    }

    /**
     * 只接受发给自己的事件：类相同且 id 相同
     */
    public boolean check(String id, Class clazz) {
        // A null mClass never matches; ids are compared with TextUtils.equals, so two null ids
        // count as equal.
        return mClass != null && mClass.equals(clazz) && TextUtils.equals(mId, id);
    }
}
