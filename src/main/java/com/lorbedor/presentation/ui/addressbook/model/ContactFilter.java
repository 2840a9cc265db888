/*
 * Filter state for contacts: all, friends only, or one company. A company is kept only while the
 * type is COMPANY.
 */
package com.lorbedor.presentation.ui.addressbook.model;

import com.lorbedor.data.model.local.Company;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ContactFilter {

    private int mType = Type.ALL;
    private Company mCompany;

    public void setCompany(Company company) {
        mCompany = company;
    }

    /**
     * Any type other than COMPANY sets the company to null, so setType(FRIEND) after setCompany
     * drops it. setCompany alone never changes the type.
     */
    public void setType(int type) {
        mType = type;
        if (type != Type.COMPANY) {
            mCompany = null;
        }
    }

    public Company getCompany() {
        return mCompany;
    }

    public int getType() {
        return mType;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int ALL = 0;
        int FRIEND = 1;
        int COMPANY = 2;
    }
}
