/*
 * Holds one department's id and name and carries them between Android components as a Parcel; the
 * parceling constructor reads back exactly what writeToParcel writes.
 */
package com.lorbedor.data.model.local;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A level of the department picker's path (the department opened at that level).
 */
public class DepartmentSelectTab implements Parcelable {

    public String departmentId;
    public String departmentName;

    public DepartmentSelectTab() {
    }

    /**
     * Reads the two strings in the order writeToParcel wrote them; swapping either side would put
     * the name into departmentId.
     */
    protected DepartmentSelectTab(Parcel in) {
        this.departmentId = in.readString();
        this.departmentName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.departmentId);
        dest.writeString(this.departmentName);
    }

    /**
     * Lets the platform rebuild tabs, and arrays of them, from a Parcel.
     */
    public static final Creator<DepartmentSelectTab> CREATOR = new Creator<DepartmentSelectTab>() {
        @Override
        public DepartmentSelectTab createFromParcel(Parcel source) {
            return new DepartmentSelectTab(source);
        }

        @Override
        public DepartmentSelectTab[] newArray(int size) {
            return new DepartmentSelectTab[size];
        }
    };
}
