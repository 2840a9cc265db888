package com.lorbedor.presentation.ui.worksheet.event;

import android.text.TextUtils;
import com.lorbedor.data.model.local.Contact;

/**
 * The owner chosen for a row.
 */
public class EventUpdateRowOwner {
    public Class mClass;
    public String mId;
    public Contact mNewOwner;

    public EventUpdateRowOwner(Class clazz, String id, Contact newOwner) {
        this.mClass = clazz;
        this.mId = id;
        this.mNewOwner = newOwner;
    }

    /**
     * True for the screen class c with id.
     */
    public boolean check(Class c, String id) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}
