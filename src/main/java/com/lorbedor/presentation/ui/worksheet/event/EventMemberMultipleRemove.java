/*
 * Carries the removed contacts plus the screen class and id they target, and has no check method,
 * so receivers compare mClass and mId themselves.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.data.model.local.Contact;
import java.util.ArrayList;

/**
 * Members removed from a member field.
 */
public class EventMemberMultipleRemove {
    public Class mClass;
    public String mId;
    public ArrayList<Contact> mSelectedContactList;

    public EventMemberMultipleRemove(Class clazz, String id, ArrayList<Contact> selectedContactList) {
        this.mClass = clazz;
        this.mId = id;
        this.mSelectedContactList = selectedContactList;
    }
}
