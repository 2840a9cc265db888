package com.lorbedor.presentation.ui.addressbook.event;

import android.text.TextUtils;

/**
 * The colleague picker (member picker type 11) was closed: mSuccess is true when contacts were
 * picked (and sent as a ContactSelectResultEvent), false when the user left without picking.
 */
public class InviteWorkmateFinishEvent {
    public Class mClass;
    public String mId;
    public boolean mSuccess;

    public InviteWorkmateFinishEvent(Class clazz, String id, boolean success) {
        mClass = clazz;
        mId = id;
        mSuccess = success;
    }

    public boolean check(Class c, String id) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}
