package com.lorbedor.presentation.ui.other.event;

import android.text.TextUtils;

import com.lorbedor.data.model.local.Company;

/**
 * An organisation was chosen in the company list opened by mClass (for the entity mId).
 */
public class CompanySelectEvent {
    public Class mClass;
    public String mId;
    public Company mCompany;

    public CompanySelectEvent(Class clazz, String id, Company company) {
        this.mClass = clazz;
        this.mId = id;
        this.mCompany = company;
    }

    /**
     * Whether the event answers the given opener.
     */
    public boolean check(Class clazz, String id) {
        return mClass != null && mClass.equals(clazz) && TextUtils.equals(mId, id);
    }
}
