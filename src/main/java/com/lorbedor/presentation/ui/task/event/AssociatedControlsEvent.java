package com.lorbedor.presentation.ui.task.event;

import android.text.TextUtils;

import com.lorbedor.data.model.net.task.RelevanceControl;

/**
 * A record picked on the linked-records screen, addressed to the screen (class + id) that opened it.
 */
public class AssociatedControlsEvent {
    public Class mClass;
    public String mId;
    public RelevanceControl mRelevanceControl;

    public AssociatedControlsEvent(Class clazz, String id, RelevanceControl relevanceControl) {
        mClass = clazz;
        mId = id;
        mRelevanceControl = relevanceControl;
    }

    public boolean check(Class c, String id) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}
