package com.lorbedor.presentation.ui.chat.event;

import android.text.TextUtils;

import com.lorbedor.data.model.local.chat.Session;

import java.util.ArrayList;

/**
 * Chats were picked on ChatSelectActivity and the messages sent to them, addressed to the screen
 * (class + id) that opened the picker.
 */
public class EventChatSelectResult {
    public final ArrayList<Session> mSessionList;
    public final Class mClass;
    public final String mId;

    public EventChatSelectResult(ArrayList<Session> sessionList, Class clazz, String id) {
        mSessionList = sessionList;
        mClass = clazz;
        mId = id;
    }

    public boolean check(Class c, String id) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}
