package com.lorbedor.presentation.ui.addressbook.event;

import android.text.TextUtils;

import com.lorbedor.data.model.local.Contact;

/**
 * One contact found by the invite screen's search, addressed to the screen (class + id) that
 * opened it.
 */
public class ContactSingleSelectResultEvent {
    public Class mClass;
    public String mId;
    public Contact mSelectContact;

    public boolean check(Class c, String id) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}
