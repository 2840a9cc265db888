package com.lorbedor.presentation.ui.addressbook.event;

import android.text.TextUtils;

import com.lorbedor.data.model.local.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts picked in the member picker (AddressBookSelectActivity), addressed to the screen
 * (class + id) that opened it.
 */
public class ContactSelectResultEvent {
    public Class mClass;
    public String mId;
    public ArrayList<Contact> mSelectedContactList;

    public ContactSelectResultEvent(Class clazz, String id, List<Contact> selectedContactList) {
        mClass = clazz;
        mId = id;
        mSelectedContactList = selectedContactList != null ? new ArrayList<>(selectedContactList) : new ArrayList<Contact>();
    }

    /**
     * True for the screen class c with id.
     */
    public boolean check(Class c, String id) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }

    /**
     * The first picked contact (single-select pickers), null when nothing was picked.
     */
    public Contact getSingleSelectedContact() {
        return mSelectedContactList == null || mSelectedContactList.isEmpty() ? null : mSelectedContactList.get(0);
    }
}
