package com.lorbedor.presentation.ui.addressbook.event;

import android.text.TextUtils;

import com.lorbedor.data.model.local.Contact;

/**
 * The new owner picked for a shared folder (member picker type 13), addressed to the screen
 * (class + folder id) that opened the picker.
 */
public class KnowledgeAdminSelectResultEvent {
    public Class mClass;
    public String mId;
    public Contact mContact;

    public KnowledgeAdminSelectResultEvent(Class clazz, String id, Contact contact) {
        mClass = clazz;
        mId = id;
        mContact = contact;
    }

    public boolean check(Class c, String id) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}
