/*
 * Holds one department's name and id. Gson fills it from JSON through the serialized keys, and
 * Android components pass it around as a Parcelable. The two strings are written and read in the
 * same order, name then id.
 */
package com.lorbedor.data.model.net.contact;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ContactDepartment implements Parcelable {
    @SerializedName("department_name")
    public String department_name;

    @SerializedName("department_id")
    public String department_id;

    /**
     * Refills an existing instance from a parcel, reading the same name-then-id order that
     * writeToParcel writes.
     */
    public void readFromParcel(Parcel source) {
        department_name = source.readString();
        department_id = source.readString();
    }


    public ContactDepartment() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.department_name);
        dest.writeString(this.department_id);
    }

    protected ContactDepartment(Parcel in) {
        this.department_name = in.readString();
        this.department_id = in.readString();
    }

    public static final Parcelable.Creator<ContactDepartment> CREATOR = new Parcelable.Creator<ContactDepartment>() {
        @Override
        public ContactDepartment createFromParcel(Parcel source) {
            return new ContactDepartment(source);
        }

        @Override
        public ContactDepartment[] newArray(int size) {
            return new ContactDepartment[size];
        }
    };
}
