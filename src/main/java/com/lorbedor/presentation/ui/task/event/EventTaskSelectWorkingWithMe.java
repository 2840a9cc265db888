package com.lorbedor.presentation.ui.task.event;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;

/**
 * A colleague picked on the "working with me" screen, addressed to the screen (class) that opened it.
 */
public class EventTaskSelectWorkingWithMe {
    public Class mClass;
    public Company mCompany;
    public Contact mContact;
    public boolean isSubordinate;

    public EventTaskSelectWorkingWithMe(Class clazz, Company company, Contact contact, boolean isSubordinate) {
        mClass = clazz;
        mCompany = company;
        mContact = contact;
        this.isSubordinate = isSubordinate;
    }

    public boolean check(Class c) {
        return mClass != null && mClass.equals(c);
    }
}
