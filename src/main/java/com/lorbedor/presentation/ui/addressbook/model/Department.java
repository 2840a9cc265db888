/*
 * Groups a department name with its contacts as one expandable parent row whose children are those
 * contacts, and makes the group parcelable. writeToParcel writes the name and then the contact
 * list, and the Parcel constructor reads them back in that same order.
 */
package com.lorbedor.presentation.ui.addressbook.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lighters.library.expanddrag.Model.ParentListItem;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.util.PinYinUtil;

import java.util.ArrayList;
import java.util.List;

public class Department extends ParentListItem implements Parcelable {

    public String mName;
    /**
     * Starts as an empty list, so the name-only constructor still gives a non-null child list. The
     * two-argument constructor replaces it with the caller's own list object.
     */
    public List<Contact> mContacts = new ArrayList<>();

    public Department(String name) {
        mName = name;
    }

    public Department(String name, List<Contact> items) {
        mName = name;
        mContacts = items;
    }

    @Override
    public List<Contact> getChildItemList() {
        return mContacts;
    }

    @Override
    public boolean isInitiallyExpanded() {
        // Every department row starts collapsed.
        return false;
    }

    /**
     * Upper-cases whatever PinYinUtil.getInitial returns for the department name.
     */
    public String getInitialUpperCase() {
        return PinYinUtil.getInitial(mName).toUpperCase();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mName);
        dest.writeTypedList(this.mContacts);
    }

    /**
     * The reads must match the order of writeToParcel; swapping them would misread the parcel.
     */
    protected Department(Parcel in) {
        this.mName = in.readString();
        this.mContacts = in.createTypedArrayList(Contact.CREATOR);
    }

    public static final Creator<Department> CREATOR = new Creator<Department>() {
        @Override
        public Department createFromParcel(Parcel source) {
            return new Department(source);
        }

        @Override
        public Department[] newArray(int size) {
            return new Department[size];
        }
    };
}
