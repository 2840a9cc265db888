package com.lorbedor.presentation.ui.addressbook.event;

import android.text.TextUtils;

import com.lorbedor.presentation.ui.map.Location;

/**
 * The place picked on the send-address screen, addressed to the screen (class + id) that opened
 * it.
 */
public class EventSendChatAddress {
    public Location mLocation;
    public Class mClass;
    public String mId;

    public EventSendChatAddress(Location location, Class clazz, String id) {
        mLocation = location;
        mClass = clazz;
        mId = id;
    }

    public boolean check(Class c, String id) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}
